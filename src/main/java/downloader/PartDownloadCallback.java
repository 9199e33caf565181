/*
 * Handles one OkHttp call of a download that may be split into parts. All parts of a url share the
 * downloaded array, the partFiles list and the holder. Each callback marks its own part idle in
 * holder.partStates when it ends. Only a callback that then finds every part idle, and the bytes
 * on disk reaching the total, merges the files through MediaFileUtilsKt. The holder's cancelled
 * flag decides whether an ended transfer is reported as paused or failed.
 */
package downloader;

import android.content.Context;
import android.text.TextUtils;

import app.storage.MediaFileUtilsKt;

import listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Appends one (ranged) response to its part file, reports progress over the shared total and,
 * once no part of the url is transferring and all bytes are on disk, merges the parts into the
 * downloads folder.
 */
public final class PartDownloadCallback implements Callback {
    public final DownloadServiceHolder holder;
    public final DownloadListener listener;
    public final String url;
    /**
     * Size of the whole file. Zero or less means unknown, and the response's content length is
     * used instead.
     */
    public final long totalLength;
    public final File partFile;
    public final String partName;
    /**
     * A one-element array shared by all parts so they add to one counter. Updates lock on it.
     */
    public final long[] downloaded;
    public final ArrayList<File> partFiles;
    public final String arg2;
    public final Context context;

    public PartDownloadCallback(DownloadServiceHolder holder, DownloadListener listener, String url, long totalLength, File partFile,
                                String partName, long[] downloaded, ArrayList<File> partFiles, String arg2, Context context) {
        this.holder = holder;
        this.listener = listener;
        this.url = url;
        this.totalLength = totalLength;
        this.partFile = partFile;
        this.partName = partName;
        this.downloaded = downloaded;
        this.partFiles = partFiles;
        this.arg2 = arg2;
        this.context = context;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        holder.calls.remove(call);
        // Marking the part idle stops the other parts' completion check from waiting on it.
        holder.partStates.put(partName, Boolean.FALSE);
        if (holder.cancelled) {
            // The count reported covers the whole url, not just this part.
            listener.onDownloadPaused(downloaded[0], url);
        } else {
            listener.onDownloadFailed(downloaded[0], url);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx reply goes down the failure path. For example, 404 becomes IOException("HTTP
        // 404") and is reported as failed, or as paused after stopTransfers.
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        // contentLength() is -1 when the server sends no length. Progress then stays at 0 percent
        // and only the part states decide completion.
        long total = totalLength > 0 ? totalLength : response.body().contentLength();
        listener.onDownloadStart(total, url);
        // Append mode continues after any bytes already in the part file.
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(partFile, true)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
                long current;
                // The counter is updated and read under one lock, so concurrent parts each report
                // a consistent running total.
                synchronized (downloaded) {
                    downloaded[0] += length;
                    current = downloaded[0];
                }
                // Example: 5,242,880 of 10,485,760 bytes gives 50. The multiply is done in long,
                // so current * 100 does not overflow before the cast.
                listener.onDownloading(total > 0 ? (int) (current * 100 / total) : 0, current, total, url);
            }
        } catch (IOException e) {
            // A read or write error, including one caused by a cancel during the copy, goes
            // through onFailure. That removes the call, marks the part idle and reports paused or
            // failed.
            onFailure(call, e);
            return;
        }
        holder.calls.remove(call);
        boolean done = true;
        // Locking on the holder makes the state update and the scan a single step across parts. Of
        // two parts finishing together, the first still sees the other as transferring, so only
        // the second goes on to merge.
        synchronized (holder) {
            holder.partStates.put(partName, Boolean.FALSE);
            long onDisk = 0L;
            for (File file : partFiles) {
                onDisk += file.length();
                if (Boolean.TRUE.equals(holder.partStates.get(file.getName()))) {
                    done = false;
                }
            }
            // Example: with total 1000 and parts summing to 990 on disk, the merge is skipped even
            // though nothing is transferring.
            if (total > 0 && onDisk < total) {
                done = false;
            }
            // The part names are dropped once the merge is claimed, so finished downloads do not
            // stay in the map.
            if (done) {
                for (File file : partFiles) {
                    holder.partStates.remove(file.getName());
                }
            }
        }
        if (!done) {
            return;
        }
        // The target name comes from MediaFileUtilsKt.getFileName with the url and arg2, and arg2
        // is also passed to saveMergedFile. The merge runs outside the lock on this OkHttp thread.
        String savePath = MediaFileUtilsKt.getDownloadsDirectory() + File.separator + MediaFileUtilsKt.getFileName(url, arg2);
        String savedName = MediaFileUtilsKt.saveMergedFile(context, partFiles, savePath, arg2);
        // An empty name from saveMergedFile counts as a failed merge. On success the reported path
        // is built from the returned name, not from savePath.
        if (TextUtils.isEmpty(savedName)) {
            listener.onDownloadFailed(downloaded[0], url);
        } else {
            listener.onDownloadSuccess(url, MediaFileUtilsKt.getDownloadsDirectory() + File.separator + savedName);
        }
    }
}
