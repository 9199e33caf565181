/*
 * Applies one of six end-of-animation state updates to a TTSevenScreenWebPageActivity, chosen by
 * the n fixed at construction. Each branch writes the activity's H, I, J and Q fields or changes
 * the visibility of its Y and N views directly. The animation that owns this listener must
 * therefore be built with the n that matches it.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.byazt.as.BottomGradientHintView;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    /**
     * Values 0 to 4 pick fixed branches, and any other value hides both N and Y.
     */
    public final int n;
    public final TTSevenScreenWebPageActivity activity;

    public AnimationEndListener(TTSevenScreenWebPageActivity activity, int n) {
        this.n = n;
        this.activity = activity;
    }

    private void onAnimationEndInternal() {
        int branch = this.n;
        TTSevenScreenWebPageActivity ctx = this.activity;
        switch (branch) {
            case 0: {
                ctx.H = false;
                ctx.I = false;
                ctx.J = false;
                ctx.finish();
                return;
            }
            case 1: {
                ctx.I = true;
                ctx.J = false;
                // In this branch Q is set to 0 and D is called with that same 0; Y is hidden only
                // when it is not null.
                ctx.Q = 0.0f;
                BottomGradientHintView hint = ctx.Y;
                if (hint != null) {
                    hint.setVisibility(View.GONE);
                }
                ctx.D(0.0f);
                return;
            }
            case 2: {
                ctx.I = false;
                ctx.J = false;
                // Q takes the current value of K, here and also in branch 4.
                ctx.Q = ctx.K;
                return;
            }
            case 3: {
                // Unlike branch 1, this branch and the ones after it use Y, and the last one also
                // N, without a null check, so these must be set before such an animation ends.
                ctx.Y.i();
                return;
            }
            case 4: {
                ctx.H = true;
                ctx.J = false;
                ctx.Q = ctx.K;
                ctx.Y.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                ctx.N.setVisibility(View.GONE);
                ctx.Y.setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.onAnimationEndInternal();
    }
}
