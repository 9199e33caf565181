/*
 * Bundles many unrelated callback roles into one class. The int kind chosen at construction picks
 * the role and what data holds, and each interface method casts data to the type its role needs.
 * The constructors fix some pairings: kind 22 wraps a BaseActivity, 23 a Fragment, 14 a ValueSet,
 * 7 owns a ResourceStore, and 12 holds default ConfigValues. Some kinds nest: kind 9 holds a
 * kind-7 instance, and the int-only constructor otherwise builds a kind-5 child that points back
 * to its parent. Methods that do not switch on kind, such as the splash callbacks and encode,
 * assume data already has their type.
 */
package com.bumptech.glide;

import android.app.Fragment;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import adapters.HandlerAdapter;
import binder.BinderCallback;
import binder.BinderFetcher;
import binder.BinderReader;
import cache.DigestHolder;
import cache.ResourceStore;
import app.devtools.listeners.GlideImageListener;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.reflect.ReflectionHelper;
import faults.BinderException;
import app.listeners.DialogActionListener;
import app.listeners.DialogClickListener;
import loading.AdapterFactory;
import loading.AdapterRegistry;
import loading.ModelAdapter;
import loading.TypedAdapter;
import app.permission.settings.PermissionHelper;
import app.permission.settings.ResultCallback;
import app.permission.settings.ResultDispatcher;
import requests.FragmentNode;
import settings.ConfigValues;
import views.ViewCallback;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.byazt.b.z;
import com.byazt.cr.hl;
import com.byazt.lc.qp;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;
import com.quavitra.appstore.activitys.DetailActivity;
import com.quavitra.appstore.activitys.MainActivity;
import com.quavitra.appstore.activitys.SplashActivity;
import com.quavitra.appstore.activitys.developer_tools.AppBannerActivity;
import com.quavitra.appstore.activitys.developer_tools.AppScreenshotActivity;
import com.quavitra.appstore.activitys.developer_tools.ImageColorPickerActivity;
import com.quavitra.appstore.models.AppDetailResp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

// 多功能处理器，按 kind 区分实现的多种回调角色
public final class MultiCallback implements FactoryPools.Factory, ObjectConstructor, AdapterFactory, Encoder, FragmentNode, com.byazt.dp.i_2, BinderCallback, ViewCallback, ResultDispatcher, ResultCallback, SplashListener, OnResultCallbackListener {

    /**
     * Set only by the constructors. callBinder, onGranted, onDenied, createAdapter, toString and
     * onResult switch on it, and each default branch catches every kind not named there.
     */
    public int kind; // 角色类型，用来区分不同的处理方式
    /**
     * Its meaning and type depend on kind. Every method casts it without checking, so a method
     * called on an instance of the wrong kind throws ClassCastException.
     */
    public Object data;

    /**
     * Stores both values as given. The caller must pair each kind with the type its methods cast
     * data to, for example kind 27 with an AppBannerActivity or kind 15 with a BinderReader.
     */
    public MultiCallback(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    /**
     * onDenied uses this form to hand an activity to SystemUtils.startActivityForResult.
     */
    public MultiCallback(BaseActivity target) {
        this(22, target);
    }

    /**
     * Kind 23 is the same kind of wrapper, around a framework Fragment instead of an activity.
     */
    public MultiCallback(Fragment target) {
        this(23, target);
    }

    /**
     * Kind 14. A null argument leaves data null, so hasValues() is false and the getters return ""
     * or 0.
     */
    public MultiCallback(ValueSet object) {
        this.kind = 14;
        if (object != null) {
            // A null result for key 8424 skips the rebuild, and the argument itself becomes data.
            SparseArray sparseArray = object.objectValue(8424, SparseArray.class);
            ValueSet v = null;
            // Prefers the ValueSet built from the SparseArray under key 8424, but only when that
            // array is non-empty and the build gives a result. Otherwise it keeps the argument
            // itself.
            if (sparseArray != null && sparseArray.size() > 0) {
                // The rebuild can still give null, and that case also falls back to the argument.
                v = z.i(sparseArray).d();
            }
            if (v != null) {
                this.data = v;
            } else {
                this.data = object;
            }
        }
    }

    public MultiCallback(int kind) {
        this.kind = kind;
        // Kind 9 holds a kind-7 instance, which owns its own ResourceStore. Kind 12 holds fresh
        // default options. Any other kind holds a kind-5 instance that points back to this one.
        switch (kind) {
            case 9:
                data = new MultiCallback();
                break;
            case 12:
                // Kind 12 starts from these presets. copyOptions later copies them, or any changed
                // values, field by field into a new ConfigValues.
                ConfigValues options = new ConfigValues();
                options.restricted = false;
                options.style = 0;
                options.notifyEnabled = true;
                options.verbose = false;
                options.compat = false;
                options.level = 2;
                options.status = 0;
                options.controller = null;
                data = options;
                break;
            default:
                // The child's data is this outer instance, whose kind is already set, so the two
                // objects refer to each other. A kind-5 child falls to the default branch of
                // createAdapter and wraps this parent in a HandlerAdapter.
                data = new MultiCallback(5, this);
        }
    }

    /**
     * Hands itself to the ResourceStore, so the store can reach back to this kind-7 instance.
     */
    public MultiCallback() {
        kind = 7;
        data = new ResourceStore(this);
    }

    /**
     * Finishes the activity in both branches, but only when it has an intent.
     */
    @Override
    public final void i(int i) {
        // data must be a TTNativePageActivity, and the int argument is not used. Nothing happens
        // at all when the activity has no intent.
        TTNativePageActivity tTNativePageActivity = (TTNativePageActivity) data;
        Intent intent = tTNativePageActivity.getIntent();
        if (intent != null) {
            // Read once for the check. The else branch reads the static field again for each call,
            // and then sets it to null.
            Reference reference = TTNativePageActivity.R;
            // Relaunches as a web page activity with the same extras unless the replace-dialog
            // flag is set and the static reference still holds a live object.
            if (!intent.getBooleanExtra("is_replace_dialog", false) || reference == null || reference.get() == null) {
                Class<?> cls;
                // The video variant is chosen only when both checks on cv_2 pass.
                if (hl.d(tTNativePageActivity.cv_2) && com.byazt.xd.h_2.q(tTNativePageActivity.cv_2)) {
                    cls = TTVideoWebPageActivity.class;
                } else {
                    cls = TTWebPageActivity.class;
                }
                Intent intent2 = new Intent(tTNativePageActivity, cls);
                // Copies every extra of the original intent onto the new one, so the web page
                // activity receives the same arguments.
                intent2.putExtras(intent);
                try {
                    // The launch goes through the activity's y field. Any Throwable it raises is
                    // logged under the TTNativePageActivity tag, and the activity still finishes
                    // below.
                    com.byazt.lc.d_2.i(tTNativePageActivity.y, intent2, null);
                } catch (Throwable th) {
                    qp.d("TTNativePageActivity", th);
                }
            } else {
                ((com.byazt.uq.z) TTNativePageActivity.R.get()).i(false);
                ((com.byazt.uq.z) TTNativePageActivity.R.get()).i(com.byazt.xd.h_2.pw(tTNativePageActivity.cv_2), false);
                // Cleared so that a later launch cannot reach the same object again.
                TTNativePageActivity.R = null;
            }
            // Finishing after either branch replaces this page with the web page activity or ends
            // it after the dialog path.
            tTNativePageActivity.finish();
        }
    }

    @Override
    public String callBinder(IBinder iBinder) throws RemoteException {
        // Kind 15 reads through a BinderReader; every other kind fetches through a BinderFetcher.
        switch (kind) {
            case 15:
                // BinderException and RemoteException pass through unchanged. Any other exception
                // becomes a BinderException, so callers only see those two types from either
                // branch.
                try {
                    return ((BinderReader) data).read(iBinder);
                } catch (BinderException | RemoteException e) {
                    throw e;
                } catch (Exception e) {
                    throw new BinderException(e);
                }
            default:
                try {
                    return ((BinderFetcher) data).fetch(iBinder);
                } catch (BinderException | RemoteException e) {
                    throw e;
                } catch (Exception e) {
                    throw new BinderException(e);
                }
        }
    }

    @Override
    public void onGranted(boolean allGranted) {
        // Kind 24 belongs to the detail screen; every other kind belongs to the main screen.
        switch (kind) {
            case 24:
                // For kind 24, data is a DialogClickListener. Its target is the DetailActivity and
                // its data is the AppDetailResp passed to startDownload.
                DialogClickListener dialogListener = (DialogClickListener) data;
                if (allGranted) {
                    ((DetailActivity) dialogListener.target).showToast(R.string.permission_granted);
                } else {
                    ((DetailActivity) dialogListener.target).showToastText("获取部分权限成功，但部分权限未正常授予");
                }
                // The download starts whether or not every permission was granted.
                DialogClickListener dialogListener2 = (DialogClickListener) data;
                ((DetailActivity) dialogListener2.target).startDownload((AppDetailResp) dialogListener2.data);
                break;

            default:
                // For other kinds, data is a DialogActionListener whose object is the
                // MainActivity. Only a toast is shown, and no download follows.
                DialogActionListener dialogListener3 = (DialogActionListener) data;
                if (allGranted) {
                    ((MainActivity) dialogListener3.object).showToast(R.string.permission_granted);
                } else {
                    ((MainActivity) dialogListener3.object).showToastText("获取部分权限成功，但部分权限未正常授予");
                }
                break;
        }
    }

    @Override
    public Object create() {
        // Each call builds a new DigestHolder around its own MessageDigest instance, so holders
        // handed out separately never share digest state.
        try {
            // Java platforms must support SHA-256, so the RuntimeException is not expected in
            // practice.
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDenied(ArrayList permissions, boolean doNotAskAgain) {
        switch (kind) {
            case 24:
                // Same layout as in onGranted: a DialogClickListener with the DetailActivity as
                // target and the AppDetailResp as data.
                DialogClickListener dialogListener = (DialogClickListener) data;
                // The settings screen opens only when the user chose not to be asked again. A
                // plain denial just shows a short failure toast.
                if (doNotAskAgain) {
                    ((DetailActivity) dialogListener.target).showToast(R.string.permission_denied);
                    try {
                        DetailActivity activity = (DetailActivity) ((DialogClickListener) data).target;
                        Intent permissionIntent = PermissionHelper.getPermissionIntent(activity, permissions);
                        // Opens the permission settings screen with request code 1025, using a
                        // kind-22 wrapper around the activity.
                        SystemUtils.startActivityForResult(new MultiCallback(activity), permissionIntent, 1025);
                    } catch (Exception e) {
                        // A failure to open settings is only printed, and the download below still
                        // starts.
                        e.printStackTrace();
                    }
                } else {
                    ((DetailActivity) dialogListener.target).showToastText("获取权限失败");
                }
                // Runs after both branches, so the download starts even though permissions were
                // denied.
                DialogClickListener dialogListener2 = (DialogClickListener) data;
                ((DetailActivity) dialogListener2.target).startDownload((AppDetailResp) dialogListener2.data);
                break;

            default:
                DialogActionListener dialogListener3 = (DialogActionListener) data;
                if (doNotAskAgain) {
                    ((MainActivity) dialogListener3.object).showToast(R.string.permission_denied);
                    try {
                        MainActivity activity = (MainActivity) ((DialogActionListener) data).object;
                        Intent permissionIntent = PermissionHelper.getPermissionIntent(activity, permissions);
                        // Same as the detail case, but no download follows.
                        SystemUtils.startActivityForResult(new MultiCallback(activity), permissionIntent, 1025);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ((MainActivity) dialogListener3.object).showToastText("获取权限失败");
                }
                break;
        }
    }

    // 开屏广告被点击时取消超时任务
    @Override
    public final void onClick() {
        // data must be the SplashActivity. Removing the task means the pending timeoutTask no
        // longer runs on the activity's handler once the ad is clicked.
        SplashActivity splashActivity = (SplashActivity) data;
        splashActivity.handler.removeCallbacks(splashActivity.timeoutTask);
    }

    // 开屏广告展示时取消超时任务
    @Override
    public final void onShow() {
        SplashActivity splashActivity = (SplashActivity) data;
        splashActivity.handler.removeCallbacks(splashActivity.timeoutTask);
    }

    @Override
    public final void onClose() {
        // Closing the ad and failing to load it both lead to the main screen.
        SplashActivity.navigateToMain((SplashActivity) data);
    }

    /**
     * Unlike onClose and onFailure, a cancel does not move on from the splash screen.
     */
    @Override
    public final void onCancel() {}

    /**
     * The error code and message are ignored. Any load failure is treated like closing the ad.
     */
    @Override
    public final void onFailure(int i, String str) {
        SplashActivity.navigateToMain((SplashActivity) data);
    }

    @Override
    public ModelAdapter createAdapter(AdapterRegistry registry) {
        // The registry is not used. In both branches data must be a MultiCallback, which the
        // adapter receives.
        switch (kind) {
            case 6:
                // Kind 6 gives a TypedAdapter over data; every other kind gives a HandlerAdapter.
                return new TypedAdapter(1, (MultiCallback) data);
            default:
                return new HandlerAdapter((MultiCallback) data);
        }
    }

    // 以下方法读取 ValueSet 中的数据

    public final boolean hasValues() {
        // A null or empty ValueSet counts as having no values.
        Object obj = this.data;
        return obj != null && !((ValueSet) obj).isEmpty();
    }

    public final String getAppName() {
        // All three getters share this guard, so they return "" or 0 instead of casting a missing
        // ValueSet.
        if (hasValues()) {
            return ((ValueSet) this.data).stringValue(8003);
        }
        return "";
    }

    public final int getVersionCode() {
        if (hasValues()) {
            // With no values this returns 0, which a caller cannot tell apart from a stored
            // version code of 0.
            return ((ValueSet) this.data).intValue(8561);
        }
        return 0;
    }

    public final String getDeveloperName() {
        if (hasValues()) {
            return ((ValueSet) this.data).stringValue(8010);
        }
        return "";
    }

    /**
     * 复制一份当前的配置对象
     * */
    public final ConfigValues copyOptions() {
        // Every field is taken from the source, so the preset values below are all overwritten.
        // Reference-typed fields end up shared with the source rather than duplicated.
        ConfigValues options2 = (ConfigValues) data;
        // data must be a ConfigValues, as set by the kind-12 constructor. The source object is
        // read but never changed.
        ConfigValues options = new ConfigValues();
        options.restricted = false;
        options.style = 0;
        options.notifyEnabled = true;
        options.verbose = false;
        options.compat = false;

        options.code = options2.code;
        options.label = options2.label;
        options.restricted = options2.restricted;
        options.tags = options2.tags;
        options.payload = options2.payload;
        options.style = options2.style;
        options.notifyEnabled = options2.notifyEnabled;
        options.verbose = options2.verbose;
        options.channels = options2.channels;
        options.compat = options2.compat;
        options.extension = options2.extension;
        options.callback = options2.callback;
        // status and level get no preset here, unlike in the kind-12 constructor, and are taken
        // only from the source.
        options.status = options2.status;
        options.level = options2.level;
        options.extras = options2.extras;
        options.controller = options2.controller;
        return options;
    }

    /**
     * View clicks are ignored for every kind.
     */
    @Override
    public final void onViewClick(View view) {

    }

    // 以下是图片选择库的回调处理

    @Override
    public final void onResult(ArrayList arrayList) {
        String compressPath;
        switch (this.kind) {
            case 27:
                // Uses only the first picked item, so an empty list throws. The compressed path is
                // used when non-empty, otherwise the real path.
                compressPath = ((LocalMedia) arrayList.get(0)).getCompressPath();
                String path = TextUtils.isEmpty(compressPath) ? ((LocalMedia) arrayList.get(0)).getRealPath() : compressPath;
                // The banner screen and the screenshot screen differ only in the activity type and
                // the GlideImageListener index, 0 here and 1 below. Each listener is given this
                // instance.
                Glide.with(((AppBannerActivity) this.data).getApplicationContext()).load(path).listener(new GlideImageListener(0, this)).into(((AppBannerActivity) this.data).screenshotImage);
                break;

            case 28:
                compressPath = ((LocalMedia) arrayList.get(0)).getCompressPath();
                String path2 = TextUtils.isEmpty(compressPath) ? ((LocalMedia) arrayList.get(0)).getRealPath() : compressPath;
                Glide.with(((AppScreenshotActivity) this.data).getApplicationContext()).load(path2).listener(new GlideImageListener(1, this)).into(((AppScreenshotActivity) this.data).screenshotImage);
                break;

            // For every other kind, data must be an ImageColorPickerActivity. The decode task
            // receives this instance and the whole picked list.
            default:
                ((ImageColorPickerActivity) this.data).showLoading();
                // Decoding the picked image runs off the main thread while the loading indicator
                // shows.
                new Thread(new androidx.constraintlayout.motion.widget.PickedImageDecodeTask(8, this, arrayList)).start();
                break;
        }
    }

    /**
     * Copies the stream to the file through a pooled 64 KB buffer. Returns false on any
     * IOException. The input stream is left open for the caller.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        // The parameter data shadows the field. The stream comes from the argument, and this.data
        // must be the ArrayPool.
        InputStream is = (InputStream) data;
        // 从对象池中取出可复用的字节数组
        ArrayPool arrayPool = (ArrayPool) this.data;
        // The pool may return an array longer than requested, and each read fills as much of it as
        // the stream gives.
        byte[] bytes = arrayPool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);

        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            while (true) {
                int read = is.read(bytes);
                if (read == -1) {
                    break;
                }
                os.write(bytes, 0, read);
            }
            // Closing inside the try means an IOException during close also counts as a failure,
            // because success is set only after it.
            os.close();
            success = true;
        } catch (IOException e) {
            // The failure is logged only when debug logging is enabled for this tag.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Covers the path where the copy threw before the first close.
            if (os != null) {
                try {
                    // After a successful copy this second close runs on a stream that is already
                    // closed, which FileOutputStream treats as doing nothing.
                    os.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer always goes back to the pool, even after a failure.
            arrayPool.put(bytes);
        }
        return success;
    }

    @Override
    public String toString() {
        // Kinds 10 and 11 append their fragment, and kind 17 shows only the wrapped field.
        switch (kind) {
            case 10:
                // The fragment's own toString is appended after the default object text.
                return super.toString() + "{fragment=" + ((RequestManagerFragment) data) + "}";
            case 11:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) data) + "}";
            case 17:
                return ((Field) data).toString();
            default:
                return super.toString();
        }
    }

    /**
     * For "data:image/png;base64,...", the header is everything before the first comma and must
     * end in ";base64". A null argument throws NullPointerException.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        // 检查字符串是否有正确的头（例如，"data:image"）
        if (!dataUrl.startsWith("data:image")) {
            // The prefix check is case-sensitive, so a URL starting with "DATA:image" is rejected.
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 查找逗号，这是数据开始的地方
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // 检查数据的格式
        String header = dataUrl.substring(0, commaIndex);
        // For "data:image/png;base64,AAAA" the first comma is at index 21. The header is
        // "data:image/png;base64", which passes, and the payload starts at index 22.
        if(!header.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // Base64.decode throws IllegalArgumentException on malformed input, the same type as the
        // checks above.
        byte[] decode = Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT);
        // The stream holds the whole decoded payload in memory, and closing it has no effect, so
        // callers may skip that.
        return new ByteArrayInputStream(decode);
    }

    @Override
    public Object construct() {
        try {
            // data must be a constructor that takes no arguments.
            return ((Constructor) this.data).newInstance(new Object[0]);
        } catch (InstantiationException e) {
            // InstantiationException, raised for example for an abstract class, is kept as the
            // cause. The message names the constructor through ReflectionHelper.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) this.data) + "' with no args", e);
        } catch (InvocationTargetException e2) {
            // Reports the constructor's own exception, not the reflective wrapper.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) this.data) + "' with no args", e2.getCause());
        } catch (IllegalAccessException e3) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
        }
    }

}
