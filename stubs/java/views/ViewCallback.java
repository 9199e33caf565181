// Plain declaration of a library click callback implemented by com.bumptech.glide.MultiCallback (onViewClick, dead
// code of an unidentified library). Not wired into anything.
package views;

import android.view.View;

public interface ViewCallback {
    void onViewClick(View view);
}
