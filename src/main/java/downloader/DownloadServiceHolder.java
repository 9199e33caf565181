/*
 * A lazily created singleton holding state that PartDownloadCallback reads and updates: the calls
 * to cancel, part states keyed by file name, and the cancelled flag that turns failures into
 * pauses. download starts a single-part transfer, and stopTransfers ends all of them.
 */
package downloader;

import android.content.Context;

import com.quavitra.ads.api.ServerRedirect;

import listener.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import utils.HashUtils;

/**
 * Shared state of the download service: the http client, the running calls and, per part-file
 * name, whether that part is still transferring.
 */
public final class DownloadServiceHolder {
    private static DownloadServiceHolder instance;

    /**
     * The ServerRedirect interceptor from the ad library applies to every download made with this
     * client.
     */
    public final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerRedirect()).build();
    /**
     * Thread-safe collections are used because OkHttp callbacks remove entries from worker threads
     * while stopTransfers iterates and clears them.
     */
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    public final Map<String, Boolean> partStates = new ConcurrentHashMap<>();
    /**
     * volatile, so callback threads see a stop at once. download does not reset it, so after
     * stopTransfers only setCancelled(false) makes later failures report as failures again instead
     * of pauses.
     */
    public volatile boolean cancelled = false;

    /**
     * synchronized, so two threads cannot both create a holder.
     */
    public static synchronized DownloadServiceHolder getInstance() {
        if (instance == null) {
            instance = new DownloadServiceHolder();
        }
        return instance;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * true stops every running transfer: the calls are cancelled (their parts report paused) and
     * the part states are cleared, so the scheduler sees no active transfer.
     */
    public void stopTransfers(boolean stop) {
        if (!stop) {
            return;
        }
        cancelled = true;
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
        partStates.clear();
    }

    /**
     * Downloads the url in one piece into a fresh part file, saved like a split download.
     */
    public void download(Context context, String url, String arg2, DownloadListener listener) {
        // The part name is HashUtils.hash(url) plus ".cache", and the file goes under
        // cacheDir/Download.
        String partName = HashUtils.hash(url) + ".cache";
        File partFile = new File(context.getCacheDir(), "Download" + File.separator + partName);
        // Deleting first matters because the callback appends to the file, and any leftover bytes
        // would be counted and merged.
        partFile.delete();
        ArrayList<File> partFiles = new ArrayList<>();
        partFiles.add(partFile);
        Call call = client.newCall(new Request.Builder().url(url).build());
        calls.add(call);
        partStates.put(partName, Boolean.TRUE);
        // totalLength -1 tells the callback to take the response's content length. The one-element
        // array is the byte counter shared by all parts.
        call.enqueue(new PartDownloadCallback(this, listener, url, -1L, partFile, partName, new long[]{0L}, partFiles, arg2, context));
    }
}
