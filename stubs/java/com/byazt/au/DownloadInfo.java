// Plain declaration of the csj ad SDK's download record (com.bumptech.glide.MultiTask default kind, which nothing
// reaches).
package com.byazt.au;

public class DownloadInfo {
    public int getId() {
        return 0;
    }
}
