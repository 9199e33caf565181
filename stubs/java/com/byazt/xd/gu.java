// Plain declaration of a csj ad SDK internal, for decompiled SDK glue that no job reaches (app/ui).
package com.byazt.xd;

public class gu {
    public static void i(String key) {
    }

    public static void i(String key, String value) {
    }
}
