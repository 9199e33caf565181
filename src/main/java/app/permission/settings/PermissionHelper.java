/*
 * Static utilities used by the permission flow. They map requested permissions to a
 * settings-screen intent and check whether all of them are granted. They also detect MIUI,
 * HarmonyOS and MIUI optimization through system properties and reflection. Separate helpers cover
 * image tasks: watermarking, then downscaling and JPEG/Base64 encoding. Others copy to the
 * clipboard, build a PendingIntent and resume coroutine continuations. Permission lookups all go
 * through the shared activityHelper instance, so intent choice and grant checks follow its rules.
 */
package app.permission.settings;

import app.storage.CoroutineResult;
import app.storage.ContinuationState;
import app.storage.MediaFileUtilsKt;
import coroutine.ContextLambdas;
import coroutine.EmptyExecutionContext;
import coroutine.ExecutionContext;
import coroutine.ResumeTarget;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.quavitra.appstore.activitys.DownloadManagerActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Properties;

import provider.PermissionProvider;

public abstract class PermissionHelper implements PermissionProvider {

    /**
     * Single shared provider. getPermissionIntent uses it to build intents and areAllGranted uses
     * it to check grants.
     */
    public static final ActivityIntentHelper activityHelper = new ActivityIntentHelper();

    /**
     * SpecialPermissionHelper reads only the first entry. It matches that entry as a substring of
     * the lowercased brand or manufacturer.
     */
    public static final String[] BRAND_KEYWORDS = {"honor"};
    public static final String[] OPPO_ROM_PROPERTIES = {"ro.build.version.opporom", "ro.build.version.oplusrom.display"};

    /**
     * Returns a new ARGB_8888 copy of src with a text mark in the bottom-right corner. It returns
     * null for null input.
     */
    public static Bitmap addWatermark(Bitmap src) {
        if (src == null) {
            return null;
        }

        int width = src.getWidth();
        int height = src.getHeight();

        // 图片宽度至少400px才加水印
        if (width < 400) {
            // The same object is returned here. bitmapToBase64 relies on this identity to decide
            // whether to recycle.
            return src;
        }

        // 创建一个新的和SRC长度宽度一样大的位图
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmap);
        // 在 0，0坐标开始画入src
        cv.drawBitmap(src, 0, 0, null);

        // 设置默认的画笔
        Paint mPaint = new Paint();
        mPaint.setColor(Color.RED);
        // Text size scales with width. An 800px-wide image gets 20px text.
        mPaint.setTextSize(width / 40f);
        // 设置透明度 0~255
        mPaint.setAlpha(0x96);
        // 设置抗锯齿
        mPaint.setAntiAlias(true);
        // 设置粗体
        mPaint.setFakeBoldText(true);
        // 设置阴影样式
        mPaint.setShadowLayer(1f, 2f, 2f, Color.BLACK);

        // 画水印
        Rect mBounds = new Rect();
        String watermarkString = "APPSTORE.EXAMPLE";
        mPaint.getTextBounds(watermarkString, 0, watermarkString.length(), mBounds);
        // Places the text's right edge 20px from the right border and its baseline 20px above the
        // bottom.
        cv.drawText(watermarkString, 0 + width - mBounds.width() - 20, 0 + height - 20, mPaint);

        return bitmap;
    }

    /**
     * Encodes a bitmap as a single-line Base64 JPEG. The bitmap is downscaled to at most 800px
     * wide and watermarked first. The caller's bitmap ends up recycled on every path, so it must
     * not be used afterwards. Returns null on null input or on any exception.
     */
    public static String bitmapToBase64(Bitmap sourceBitmap) {

        if (sourceBitmap == null) {
            return null;
        }
        try {

            // 目标宽度不能大于800
            final int TARGET_WIDTH = 800;
            // 尺寸要缩小
            float scale = Math.min((float) TARGET_WIDTH / sourceBitmap.getWidth(), 1f);

            int targetWidth = Math.round(sourceBitmap.getWidth() * scale);
            int targetHeight = Math.round(sourceBitmap.getHeight() * scale);

            Bitmap resultBitmap;

            if (scale < 1) {
                // 压缩
                resultBitmap = Bitmap.createScaledBitmap(sourceBitmap, targetWidth, targetHeight, true);
                // The original is freed once a separate scaled copy exists.
                if (sourceBitmap != resultBitmap) {
                    sourceBitmap.recycle();
                }
            } else {
                resultBitmap = sourceBitmap;
            }

            boolean addWatermark = !TextUtils.isEmpty("APPSTORE.EXAMPLE");
            Bitmap tempBitmap = resultBitmap;
            if (addWatermark) {
                tempBitmap = addWatermark(resultBitmap);
            }
            // addWatermark returns a new bitmap when the width is 400 or more. The unmarked one is
            // then freed here.
            if (tempBitmap != resultBitmap) {
                resultBitmap.recycle();
            }
            resultBitmap = tempBitmap;


            // 压缩质量
            int quality = 75;
            //压缩字节
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 75. NO_WRAP keeps the Base64 output on one line.
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] bitmapBytes = baos.toByteArray();
            String base64 = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);

            try {
                baos.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Frees the final bitmap. When no new bitmap was created, this is the caller's
            // original.
            resultBitmap.recycle();
            return base64;
        } catch (Exception ex) {
            ex.printStackTrace();
            // On failure the source is freed unless an earlier step already recycled it.
            if (!sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
            }
        }
        return null;
    }

    /**
     * Puts text on the clipboard as plain text with no label. Any exception is only logged.
     */
    public static void copyToClipboard(Context context, String text) {

        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, text);
            manager.setPrimaryClip(clipData);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds an immutable PendingIntent that opens DownloadManagerActivity with request code 0.
     * Returns null if creation throws.
     */
    public static PendingIntent createManagerPendingIntent(Context context) {
        try {
            Intent intent = new Intent(context, DownloadManagerActivity.class);
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取 SystemProperty 的属性参数
     *
     * @return 参数 如果不存在，返回空字符串
     */
    public static String getSystemProperty(String propName) {
        // Tries three sources in order and moves on only while the result is still empty: the
        // getprop command, then /system/build.prop, then reflection. An empty name, or no source
        // with a value, yields an empty string.
        if (!TextUtils.isEmpty(propName)) {
            String line = "";
            BufferedReader input = null;

            // 读取命令行输出的属性
            try {
                Process p = Runtime.getRuntime().exec("getprop " + propName);
                input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
                // readLine may return null when there is no output. TextUtils.isEmpty treats that
                // like an empty string and moves to the next source.
                line = input.readLine();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (TextUtils.isEmpty(line)) {
                // 读取 /system/build.prop 文件属性
                Properties properties = new Properties();
                // Reads the properties file under the system root directory. A missing key becomes
                // an empty string.
                try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                    properties.load(in);
                    line = properties.getProperty(propName, "");
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                    line = "";
                } catch (IOException ex) {
                    ex.printStackTrace();
                    line = "";
                }

                if (TextUtils.isEmpty(line)) {
                    // 读取系统属性
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        // Reflection on SystemProperties is only attempted below Android P. On
                        // later versions an empty value stays empty.
                        try {
                            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                            Method getMethod = systemProperties.getMethod("get", String.class, String.class);
                            line = (String) getMethod.invoke(systemProperties, propName, "");
                        } catch (ClassNotFoundException ex) {
                            ex.printStackTrace();
                            line = "";
                        } catch (InvocationTargetException ex) {
                            ex.printStackTrace();
                            line = "";
                        } catch (NoSuchMethodException ex) {
                            ex.printStackTrace();
                            line = "";
                        } catch (IllegalAccessException ex) {
                            ex.printStackTrace();
                            line = "";
                        }
                    }
                }
            }
            return line;
        }
        return "";
    }

    /**
     * Chooses one settings intent for a set of permissions. An empty list opens the app settings
     * page. A list containing any entry of SpecialPermissions.MANAGE_STORAGE goes through the
     * size-based switch. Any other single permission goes to the provider. Other lists of two or
     * more go to app settings built with the list.
     */
    public static Intent getPermissionIntent(Activity activity, ArrayList<String> requestList) {
        if (requestList.isEmpty()) {
            return MediaFileUtilsKt.buildAppSettingsIntent(activity, null);
        } else if (!requestList.isEmpty()) {
            boolean foundManageStorage = false;
            for (String permission : requestList) {
                // One matching entry is enough to take the special-permission path.
                if (PermissionUtils.containsPermission(SpecialPermissions.MANAGE_STORAGE, permission)) {
                    foundManageStorage = true;
                    break;
                }
            }

            PermissionIntentProvider originIntentProvider = activityHelper;

            if (foundManageStorage) {
                int permissionCount = requestList.size();
                switch (permissionCount) {
                    // Three entries map to the MANAGE_EXTERNAL_STORAGE screen only on Android 11
                    // and later, and only when exactly the three storage permissions are present.
                    case 3:
                        if (com.bumptech.glide.AndroidVersion.isAndroid11()
                                && PermissionUtils.containsPermission(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")
                                && PermissionUtils.containsPermission(requestList, "android.permission.READ_EXTERNAL_STORAGE")
                                && PermissionUtils.containsPermission(requestList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            return originIntentProvider.getSettingsIntent(activity, "android.permission.MANAGE_EXTERNAL_STORAGE");
                        } else {
                            break;
                        }
                    case 2:
                        // Below Android 13, a request for both notification permissions maps to
                        // the single notification settings screen.
                        if (!com.bumptech.glide.AndroidVersion.isAndroid13()
                                && PermissionUtils.containsPermission(requestList, "android.permission.NOTIFICATION_SERVICE")
                                && PermissionUtils.containsPermission(requestList, "android.permission.POST_NOTIFICATIONS")) {
                            return originIntentProvider.getSettingsIntent(activity, "android.permission.NOTIFICATION_SERVICE");
                        } else {
                            break;
                        }
                    case 1:
                        // A single special permission opens its own dedicated screen.
                        return originIntentProvider.getSettingsIntent(activity, requestList.get(0));
                    default:
                        break;
                }
                // Reached when the switch broke out without a match, for example with four or more
                // entries.
                return MediaFileUtilsKt.buildAppSettingsIntent(activity, null);
            } else if (requestList.size() == 1) {

                String singlePermission = requestList.get(0);

                return originIntentProvider.getSettingsIntent(activity, singlePermission);
            }

            // Lists of two or more permissions with no special entry are passed whole to the app
            // settings builder.
            return MediaFileUtilsKt.buildAppSettingsIntent(activity, requestList);
        }
        return null;
    }

    /**
     * True only for the values 1 and 2.
     */
    public static final boolean isTargetState(int rsN) {
        return rsN == 1 || rsN == 2;
    }

    /**
     * 没有权限列表返回 false
     */
    public static boolean areAllGranted(Context context, ArrayList<String> requestPermission) {
        // 没有权限列表返回 false
        if (requestPermission.isEmpty()) {
            return false;
        }
        for (String permission : requestPermission) {
            if (!activityHelper.isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false below Android 10 or on any failure. Otherwise it compares the reported OS
     * brand with "Harmony", ignoring case.
     */
    public static boolean isHarmonyOs() {
        if (!com.bumptech.glide.AndroidVersion.isAndroid10()) {
            return false;
        }
        try {
            final Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is called as a static method, with the class object passed as the
            // receiver.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(String.valueOf(osBrand));
        } catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * True when the MIUI version-name property has any non-empty value.
     */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Reads persist.sys.miui_optimization as a boolean. The default is false when ro.miui.cts is
     * "1" and true otherwise. Any reflection failure yields true.
     */
    public static boolean isMiuiOptimizationEnabled() {
        boolean isOpt;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            if ("1".equals(String.valueOf(get.invoke(clazz, "ro.miui.cts", "")))) {
                isOpt = false;
            } else {
                isOpt = true;
            }

            Method invoke = clazz.getMethod("getBoolean", String.class, boolean.class);
            // getBoolean's result is stringified and parsed back, so any non-"true" text becomes
            // false.
            isOpt = Boolean.parseBoolean(String.valueOf(invoke.invoke(
                    clazz, "persist.sys.miui_optimization", isOpt)));

        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            isOpt = true;
        } catch (InvocationTargetException ex) {
            ex.printStackTrace();
            isOpt = true;
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
            isOpt = true;
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
            isOpt = true;
        }
        return isOpt;
    }

    /**
     * 合并两个上下文：右侧为空上下文时直接返回左侧
     */
    public static ExecutionContext plusContext(ExecutionContext left, ExecutionContext right) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(right, "context");
        // Throws if right is null. An empty right context returns left unchanged. Otherwise right
        // is folded onto left with ContextLambdas.COMBINE.
        return right == EmptyExecutionContext.INSTANCE ? left : (ExecutionContext) right.fold(left, ContextLambdas.COMBINE);
    }


    //这部分是协程有关的
    public static final void dispatchResume(CoroutineResult task, ResumeTarget delegate, boolean useMode) {
        // Takes the task's stored state once. A stored exception is wrapped as a failure result;
        // otherwise the successful value is passed on.
        Object state = task.takeState();
        Throwable exception = task.getExceptionalResult(state);
        Object result = exception != null ? coroutine.CoroutineCalls.createFailure(exception) : task.getSuccessfulResult(state);
        // Without useMode the result goes straight to the delegate. With useMode the delegate must
        // be a d_2, or the cast throws.
        if (!useMode) {
            delegate.resumeWith(result);
        } else {
            kotlinx.coroutines.internal.d_2 dispatchedContinuation = (kotlinx.coroutines.internal.d_2) delegate;
            ResumeTarget it = dispatchedContinuation.e;
            ExecutionContext context = it.getContext();
            Object countOrElement = kotlinx.coroutines.internal.a.f(context, dispatchedContinuation.g);
            // A ContinuationState is only obtained when f returns something other than a.e.
            // Otherwise recoverResult stays null.
            ContinuationState recoverResult = countOrElement != kotlinx.coroutines.internal.a.e
                    ? coroutine.CoroutineCalls.updateUndispatchedCompletion(it, context, countOrElement) : null;

            try {
                dispatchedContinuation.e.resumeWith(result);
            } finally {
                // Runs even if resumeWith throws. It calls a.c unless a ContinuationState exists
                // and its clearThreadContext returns false.
                if (recoverResult == null || recoverResult.clearThreadContext()) {
                    kotlinx.coroutines.internal.a.c(context, countOrElement);
                }

            }

        }
    }

}
