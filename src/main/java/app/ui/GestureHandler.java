/*
 * Turns gestures into actions on a TTSevenScreenWebPageActivity, gated by n. With n equal to 0, a
 * single tap or a scroll calls B when H is true and J is false, and reports the event as handled;
 * otherwise the superclass defaults apply. With any other n, onDown records the touch Y in P and
 * the top margin of T in Q, under the same H and not-J condition.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final int n;
    public final TTSevenScreenWebPageActivity activity;

    public GestureHandler(TTSevenScreenWebPageActivity activity, int n) {
        this.n = n;
        this.activity = activity;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        if (this.n != 0) {
            return super.onSingleTapUp(e);
        }
        TTSevenScreenWebPageActivity ctx = this.activity;
        // It returns false when H is false or J is true, so a tap while J is set is left
        // unhandled.
        boolean handled = false;
        if (ctx.H) {
            boolean busy = ctx.J;
            if (!busy) {
                ctx.B();
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (this.n != 0) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
        TTSevenScreenWebPageActivity ctx = this.activity;
        boolean handled = false;
        if (ctx.H) {
            boolean busy = ctx.J;
            if (!busy) {
                // B can run for each scroll event that passes the check, not only once per drag.
                ctx.B();
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // onDown returns true for every n, whether or not the state was recorded.
        if (this.n != 0) {
            TTSevenScreenWebPageActivity ctx = this.activity;
            if (ctx.H && !ctx.J) {
                float y = e.getY();
                ctx.P = y;
                // T must carry FrameLayout.LayoutParams or this cast throws; Q stores the int
                // margin as a float, so 120 becomes 120.0.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ctx.T.getLayoutParams();
                float top = params.topMargin;
                ctx.Q = top;
            }
        }
        return true;
    }
}
