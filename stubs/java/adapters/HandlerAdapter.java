// Plain declaration of Glide's DataUrlLoader, for the dead Glide code in com.bumptech.glide.MultiCallback.
// Not wired into anything.
package adapters;

import com.bumptech.glide.MultiCallback;

import loading.ModelAdapter;

public class HandlerAdapter implements ModelAdapter {
    public HandlerAdapter(MultiCallback opener) {
    }
}
