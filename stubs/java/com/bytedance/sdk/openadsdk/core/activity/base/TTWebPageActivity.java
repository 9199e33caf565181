// Plain declaration of the csj ad SDK's web landing page activity (named by com.bumptech.glide.MultiCallback kind
// 13, which nothing reaches).
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;

public class TTWebPageActivity extends Activity {
}
