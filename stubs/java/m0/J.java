// Stand-in for the csj ad SDK's app download listener (TTAppDownloadListener).
package m0;

public interface J {
    void onDownloadActive(long total, long current, String fileName, String appName);

    void onDownloadFailed(long total, long current, String fileName, String appName);

    void onDownloadFinished(long total, String fileName, String appName);

    void onDownloadPaused(long total, long current, String fileName, String appName);

    void onIdle();

    void onInstalled(String fileName, String appName);
}
