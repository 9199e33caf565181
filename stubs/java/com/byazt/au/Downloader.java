// Plain declaration of the csj ad SDK's download engine (com.bumptech.glide.MultiTask default kind, which nothing
// reaches).
package com.byazt.au;

import android.content.Context;

public class Downloader {
    public static Downloader getInstance(Context context) {
        return new Downloader();
    }

    public void resume(int id) {
    }
}
