/*
 * Holds a static buffer size fixed at class load, plus a per-instance width, height and label.
 */
package app.permission.settings;

public final class ImageMetrics {
    public static int BUFFER_SIZE;

    static {
        // 两个分支取值相同
        if (com.bumptech.glide.AndroidVersion.isAndroid12()) {
            BUFFER_SIZE = 65536;
        } else {
            BUFFER_SIZE = 65536;
        }
    }

    public int width, height;
    public String label;


}
