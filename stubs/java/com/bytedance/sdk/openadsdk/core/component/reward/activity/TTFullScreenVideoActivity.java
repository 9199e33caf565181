// Plain declaration of the csj ad SDK's full-screen video activity (named by com.bumptech.glide.MultiTask kind 3,
// which nothing reaches).
package com.bytedance.sdk.openadsdk.core.component.reward.activity;

import com.byazt.wv.TTBaseVideoActivity;

public class TTFullScreenVideoActivity extends TTBaseVideoActivity {
}
