// Plain declaration of Glide's DefaultOnHeaderDecodedListener, for the dead Glide code in
// download.callback.CallbackAdapter (AnimatedWebpDecoder). Not wired into anything.
package image;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;

public class SizedDecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    public SizedDecodeListener(int width, int height, Options options) {
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
    }
}
