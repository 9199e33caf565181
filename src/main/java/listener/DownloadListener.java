/*
 * Callbacks for the life cycle of one download; each callback carries the url, so one listener can
 * tell several tasks apart.
 */
package listener;

/**
 * Progress of one download task (CallbackAdapter kind 25).
 */
public interface DownloadListener {
    void onDownloadStart(long totalSize, String url);

    void onDownloading(int progress, long currentSize, long totalSize, String url);

    void onDownloadPaused(long currentSize, String url);

    void onDownloadFailed(long currentSize, String url);

    void onDownloadSuccess(String url, String savePath);
}
