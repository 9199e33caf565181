/*
 * Sets the static instance, initializes the ad SDK and sets the global language at startup. A
 * UserBean is stored by Java serialization in the private file userInfo, and its save time in
 * seconds goes under the token_time preference; isTokenValid reads both to judge token age. A
 * single-thread executor runs MessageTasks that report through a Handler tied to a
 * BottomNavigationView.
 */
package com.quavitra.appstore;

import callbacks.OaidCallback;
import callbacks.TaskHandlerCallback;

import config.LanguageConfig;

import callbacks.MessageTask;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bumptech.glide.SystemUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.models.UserBean;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MainApplication extends Application {
    public boolean adInitialized = false;
    /**
     * Last Future from startTask, reused while it has not finished.
     */
    public Future pendingTask;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(); // 单线程执行器

    public static MainApplication instance;

    public final String getLang() {
        String lang;
        try {
            // Falls back to "zh" if the resource lookup throws.
            lang = getResources().getString(R.string.lang);
        } catch (Exception e) {
            lang = "zh";
            e.printStackTrace();
        }
        return lang;
    }

    public final UserBean readUserInfo() {
        Object user = null;
        if (!getFileStreamPath("userInfo").exists()) {
            return null;
        }

        ObjectInputStream objectStream = null;
        FileInputStream fileStream = null;

        try {
            fileStream = openFileInput("userInfo");
            objectStream = new ObjectInputStream(fileStream);
            user = objectStream.readObject();
        } catch (FileNotFoundException ignored) {
        } catch (Exception ex) {
            ex.printStackTrace();
            // 旧版本序列化的数据无法读取时删除
            if (ex instanceof InvalidClassException) {
                // After the file is deleted, later calls return null at the exists check.
                getFileStreamPath("userInfo").delete();
            }
        } finally {
            // If opening failed, a stream is still null here, and the exception from close is
            // ignored.
            try {
                objectStream.close();
            } catch (Exception ignored) {
            }
            try {
                fileStream.close();
            } catch (Exception ignored) {
            }
        }
        return (UserBean) user;
    }

    public final void initAds() {
        String appId = "YOUR_APP_ID";
        GAD.setDev(false);
        // adInitialized is set after preInit but before init.
        GAD.preInit(this, appId, "geekapp");
        adInitialized = true;
        GAD.init(this,appId,"geekapp", new OaidCallback(this));

        try {
            // The OAID is requested only when the provider reports support; any error is printed
            // and startup continues.
            if(SystemUtils.getOaidProvider(getApplicationContext()).isOaidSupported()){
                SystemUtils.getOaidProvider(getApplicationContext()).getOaid(new OaidCallback(this));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final boolean isTokenValid(){
        UserBean user = readUserInfo();
        if(user != null && !TextUtils.isEmpty(user.token)){
            // A missing token_time reads as 0, so the computed age is the full epoch seconds and
            // the token is rejected.
            int time = PreferenceUtils.getPrefInt(instance, "token_time", 0);
            // token保存时间距今不超过29天即视为有效
            long sub = Math.abs(System.currentTimeMillis()/1000 - time);
            // 29 days is 2,505,600 seconds; a token saved 30 days ago (2,592,000) fails.
            if(sub < 29*24*3600) {
               return true;
            }
        }
        return false;
    }

    public boolean loginFlag = false;

    public final Future startTask(BottomNavigationView menu) {
        // A new task is submitted only when none exists or the last one is done; otherwise the
        // running Future is returned, so repeated calls add no duplicates.
        if (pendingTask == null || pendingTask.isDone()) {
            MessageTask task = new MessageTask(4, this,
                    new Handler(new TaskHandlerCallback(this,menu)));
            pendingTask = executor.submit(task);
        }
        return pendingTask;
    }

    public final void saveObject(Serializable u) {
        FileOutputStream fos = null;
        ObjectOutputStream os = null;
        try {
            // 序列化
            fos = openFileOutput("userInfo", Context.MODE_PRIVATE);
            os = new ObjectOutputStream(fos);
            os.writeObject(u);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                os.close();
            } catch (Exception ignored) {

            }
            try {
                fos.close();
            } catch (Exception ignored) {

            }
        }
    }

    public final void saveUser(UserBean user) {
        if(user != null) {
            saveObject(user);
            // The int cast of epoch seconds is the value isTokenValid reads back.
            PreferenceUtils.setPrefInt(instance, "token_time", (int) (System.currentTimeMillis() / 1000));
        }else{
            // A null user writes an empty UserBean and leaves token_time unchanged.
            saveObject(new UserBean());
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The instance is set before initAds and the language are set up.
        MainApplication.instance = this;
        initAds();
        // Unlike getLang, this has no fallback if the resource lookup throws.
        LanguageConfig.language = getString(R.string.lang);
    }

}
