// Stand-in for the csj ad SDK's init config (TTAdConfig). The builder
// is com.bumptech.glide.MultiCallback kind 12, whose copyOptions() copies every field below.
package settings;

import m0.L;

public class ConfigValues {
    public String code;
    public String label;
    public boolean restricted;
    public String tags;
    public String payload;
    public int style;
    public boolean notifyEnabled;
    public boolean verbose;
    public int[] channels;
    public boolean compat;
    // use mediation
    public boolean extension;
    public Object callback;
    public int status;
    public int level;
    public Object extras;
    public L controller;
}
