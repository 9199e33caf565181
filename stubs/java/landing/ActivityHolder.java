// Plain declaration of a csj ad SDK landing-page task's captured state (com.bumptech.glide.MultiTask kind 2,
// which nothing reaches).
package landing;

import com.byazt.vk.BaseLandingPageActivity;

public class ActivityHolder {
    public BaseLandingPageActivity activity;
}
