/*
 * Drives the deep link test screen by action: 0 closes it, 1 opens the typed URI with an
 * ACTION_VIEW intent, and 2, 3, 4 and any other value fill the URI and package fields with preset
 * examples. Before a test launch, the URI and package name are written to preferences under the
 * SchemeTestActivity simple name plus "_inputText" and "_inputPackageName".
 */
package app.devtools.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.developer_tools.SchemeTestActivity;

/**
 * Click handler for Deeplink Test screen.
 */
public final class SchemeTestClickListener implements View.OnClickListener {

    private static final int FINISH = 0;
    private static final int TEST = 1;
    private static final int EXAMPLE_CROSSHAIR = 2;
    private static final int EXAMPLE_TAOBAO = 3;
    private static final int EXAMPLE_JD = 4;

    public final int action;
    public final SchemeTestActivity activity;

    public SchemeTestClickListener(SchemeTestActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SchemeTestActivity a = activity;
        switch (action) {
            case FINISH:
                a.finish();
                break;

            case TEST:
                try {
                    String text = a.inputTextLayout.getEditText().getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        String packageName = a.packageNameLayout.getEditText().getText().toString();

                        // Inputs are stored before the launch, so they are kept even when no app
                        // can open the link.
                        PreferenceUtils.setPrefString(a.getApplicationContext(),
                                SchemeTestActivity.class.getSimpleName() + "_inputText", text);
                        PreferenceUtils.setPrefString(a.getApplicationContext(),
                                SchemeTestActivity.class.getSimpleName() + "_inputPackageName", packageName);

                        Uri uri = Uri.parse(text);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // A non-empty package limits the intent to that app. An empty one lets the
                        // system pick any handler.
                        if (!TextUtils.isEmpty(packageName)) {
                            intent.setPackage(packageName);
                        }
                        // NEW_TASK starts the target in its own task rather than stacking it on
                        // this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        a.startActivity(intent);
                    } else {
                        // An empty URI field launches nothing and stores nothing.
                        a.showToast(R.string.tip_input_content);
                    }
                } catch (Exception e) {
                    // Any launch failure, such as no activity being able to handle the URI, is
                    // reported with the app-not-installed message.
                    e.printStackTrace();
                    a.showToast(R.string.app_not_installed);
                }
                break;

            case EXAMPLE_CROSSHAIR:
                a.inputTextLayout.getEditText().setText("market://details?id=com.example.custom.crosshair.aim");
                // This preset clears the package field, so its launch is not tied to one app.
                a.packageNameLayout.getEditText().setText("");
                break;

            case EXAMPLE_TAOBAO:
                a.inputTextLayout.getEditText().setText(R.string.scheme_tb_example);
                a.packageNameLayout.getEditText().setText("com.taobao.taobao");
                break;

            case EXAMPLE_JD:
                a.inputTextLayout.getEditText().setText(R.string.scheme_jd_example);
                a.packageNameLayout.getEditText().setText("com.jingdong.app.mall");
                break;

            // Every action value not matched above selects this last preset.
            default: // Douyin example
                a.inputTextLayout.getEditText().setText("snssdk1128://lynxview?surl=https%3A%2F%2Flf-dy-sourcecdn-tos.bytegecko.com%2Fobj%2Fbyte-gurd-source%2F1325%2Fgecko%2Fresource%2Ffe_lynx_distribution_landing%2Fapp%2Ftemplate.js&hide_nav_bar=1&hide_status_bar=1&token=AGymKvDBljc");
                a.packageNameLayout.getEditText().setText("com.ss.android.ugc.aweme");
                break;
        }
    }
}
