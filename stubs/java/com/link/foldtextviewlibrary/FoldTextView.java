// Plain stand-in for the FoldTextView library's view (not served): a TextView with the fields that
// com.bumptech.glide.MultiTask kind 4 (the library's own dead code) touches. Not wired into anything.
package com.link.foldtextviewlibrary;

import android.content.Context;
import android.widget.TextView;

public class FoldTextView extends TextView {
    public int animOffset;
    public TextView tvContent;

    public FoldTextView(Context context) {
        super(context);
    }
}
