// Plain declaration of the csj ad SDK's base video activity (com.bumptech.glide.MultiTask kind 3, which nothing
// reaches).
package com.byazt.wv;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public class TTBaseVideoActivity extends Activity {
    public AtomicBoolean gv = new AtomicBoolean();
    public int hl_2;
}
