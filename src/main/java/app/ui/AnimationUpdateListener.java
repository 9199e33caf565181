/*
 * Forwards each frame of a ValueAnimator to a TTSevenScreenWebPageActivity. The n fixed at
 * construction decides how the animated value is read: as an Integer position passed to C, or as a
 * Float alpha applied to both N and Y. Values 0, 1 and 3, and any value outside 0 to 4, take the
 * position path, while 2 and 4 take the alpha path.
 */
package app.ui;

import android.animation.ValueAnimator;

import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int n;
    public final TTSevenScreenWebPageActivity activity;

    public AnimationUpdateListener(TTSevenScreenWebPageActivity activity, int n) {
        this.n = n;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int branch = this.n;
        TTSevenScreenWebPageActivity ctx = this.activity;
        switch (branch) {
            case 0: {
                // The animator must produce Integer values, as ValueAnimator.ofInt does; a Float
                // here throws ClassCastException on the first frame.
                int position = (Integer) animation.getAnimatedValue();
                ctx.C(position);
                return;
            }
            case 1: {
                int position = (Integer) animation.getAnimatedValue();
                ctx.C(position);
                return;
            }
            case 2: {
                // The value is read twice but does not change within one callback, so N and Y
                // always get the same alpha, and the animator must produce Float values.
                float alpha = (Float) animation.getAnimatedValue();
                ctx.N.setAlpha(alpha);
                alpha = (Float) animation.getAnimatedValue();
                ctx.Y.setAlpha(alpha);
                return;
            }
            case 3: {
                int position = (Integer) animation.getAnimatedValue();
                ctx.C(position);
                return;
            }
            case 4: {
                float alpha = (Float) animation.getAnimatedValue();
                ctx.N.setAlpha(alpha);
                alpha = (Float) animation.getAnimatedValue();
                ctx.Y.setAlpha(alpha);
                return;
            }
            default: {
                int position = (Integer) animation.getAnimatedValue();
                ctx.C(position);
            }
        }
    }
}
