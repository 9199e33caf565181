// Stand-in for the csj ad SDK's express ad interaction listener (ExpressAdInteractionListener).
package m0;

import android.view.View;

public interface b0_2 {
    void onAdClicked(View view, int interactionType);

    void onAdShow(View view, int interactionType);

    void onRenderFail(View view, String message, int code);

    void onRenderSuccess(View view, float width, float height);
}
