/*
 * Plain mutable record of one download: its source, its save path, its status code and its size
 * progress.
 */
package entity;

/**
 * One row of the download_task table. status: 0 waiting, 1 downloading, 2 paused, 3 done, 4 failed.
 */
public class DownloadTask {
    public int id;
    public String name;
    public String icon;
    public String url;
    public int status;
    public String path;
    public long totalSize;
    public long currentSize;
    public String arg1;
    public String arg2;
}
