/*
 * Serves as both the compression engine and the result listener for the single-image gallery
 * picker that WebBridge.selectPicture opens. The picker first hands the chosen files to
 * onStartCompress and then delivers the final list to onResult. onResult shows loading through the
 * bridge and passes the list to a MessageTask with code 13 on a new background thread.
 */
package app.store;

import android.content.Context;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import callbacks.MessageTask;
import download.callback.CallbackAdapter;

import java.util.ArrayList;

public final class PictureSelectCallback implements OnResultCallbackListener, CompressFileEngine {
    public final WebBridge bridge;

    public PictureSelectCallback(WebBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void
    onCancel() {

    }

    @Override
    public final void
    onResult(ArrayList result) {
        // Loading is requested before the worker thread starts; showLoading posts the spinner to
        // the UI thread itself.
        bridge.showLoading();
        new Thread(new MessageTask(13, this, result)).start();
    }

    @Override
    public final void
    onStartCompress(Context context, ArrayList uris, OnKeyValueResultCallbackListener call) {
        top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(context);
        // Files of 100 KB or smaller are left uncompressed.
        builder.ignoreBy(100);
        builder.load(uris);
        // Completion is reported through a CallbackAdapter that wraps the picker's call listener,
        // tagged 24.
        builder.setCompressListener(new CallbackAdapter(this, call, 24));
        builder.launch();
    }
}
