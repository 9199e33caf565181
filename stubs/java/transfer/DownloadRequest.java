// Plain declaration of a csj ad SDK download-resume task's captured state (com.bumptech.glide.MultiTask default
// kind, which nothing reaches).
package transfer;

import android.content.Context;

import com.byazt.au.DownloadInfo;

public class DownloadRequest {
    public Context context;
    public DownloadInfo task;
}
