/*
 * Holds app details; UpdateClickListener opens url, or the store page when url is empty.
 */
package app.store;

public final class AppInfo {
    public int id;
    public String name;
    public String url;
    public int version;
}
