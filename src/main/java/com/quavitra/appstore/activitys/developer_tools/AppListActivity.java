/*
 * Lists installed apps with a live filter on app name or package name. onCreate shows a loading
 * state and starts a background thread that runs a MultiTask with code 11. The handler is built on
 * a MessageCallback with code 5. filterApps rebuilds the visible list from allList on every call
 * and creates the adapter and item listener the first time it runs.
 */
package com.quavitra.appstore.activitys.developer_tools;

import app.devtools.listeners.ActivityTextWatcher;
import app.devtools.listeners.HomeItemClickListener;
import app.listeners.FinishClickListener;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bumptech.glide.MultiTask;
import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;

import java.util.ArrayList;
import java.util.Map;

import callbacks.MessageCallback;

/**
 * 查询本机安装的应用
 */
public class AppListActivity extends BaseActivity {

    /**
     * It is built during construction on the main thread, so its messages are handled on the UI
     * thread.
     */
    public final Handler handler = new Handler(new MessageCallback(5, this));
    public ListView listView;
    /**
     * This is the adapter's backing list, so it is cleared and refilled in place and never
     * replaced.
     */
    public final ArrayList list = new ArrayList();//当前显示的app
    public SimpleAdapter adapter = null;//配置器
    public final ArrayList allList = new ArrayList();//查询到的所有app信息
    public String searchKey = "";

    /**
     * 过滤应用
     */
    public static void filterApps(AppListActivity activity) {
        activity.list.clear();
        /**
         * 获取显示信息：此处使用ListView；
         * list数据来源： 要求返回两个数据：appName/packageName
         */
        if (activity.adapter == null){
            // The adapter is created lazily, which needs listView to be assigned already, as it is
            // in onCreate.
            activity.adapter = new SimpleAdapter(activity, activity.list, android.R.layout.simple_list_item_2,
                    new String[]{"appName", "packageName"},
                    new int[]{android.R.id.text1, android.R.id.text2});
            //适配
            activity.listView.setAdapter(activity.adapter);
            //设置条目点击事件
            activity.listView.setOnItemClickListener(new HomeItemClickListener(activity, 0));
        }
        if (TextUtils.isEmpty(activity.searchKey)){
            activity.list.addAll(activity.allList);
            activity.adapter.notifyDataSetChanged();
        }else {
            for (Object data : activity.allList) {
                Map<String, Object> map = ((Map<String, Object>) data);
                String appName = (String) map.get("appName");
                String packageName = (String) map.get("packageName");
                if (appName == null) appName = "";
                if (packageName == null) packageName = "";
                if (!appName.toLowerCase().contains(activity.searchKey.toLowerCase())
                        && !packageName.toLowerCase().contains(activity.searchKey.toLowerCase()))
                    continue;
                activity.list.add(map);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dev_app_list);
        MaterialToolbar materialToolbar= this.findViewById(R.id.topAppBar);
        materialToolbar.setNavigationOnClickListener(new FinishClickListener(this, 8));//设置返回按钮监听事件
        //list列表
        listView = findViewById(R.id.listView);
        EditText searchEt = this.findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new ActivityTextWatcher(this, 0));
        showLoading();
        new Thread(new MultiTask(11, this)).start();
    }


}
