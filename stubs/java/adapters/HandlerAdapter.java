// Plain declaration of Glide's DataUrlLoader, for the dead Glide code in com.bumptech.glide.c_2.
// Not wired into anything.
package adapters;

import com.bumptech.glide.c_2;

import loading.ModelAdapter;

public class HandlerAdapter implements ModelAdapter {
    public HandlerAdapter(c_2 opener) {
    }
}
