// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui).
package com.byazt.xd;

public class gu {
    public static void i(String key) {
    }

    public static void i(String key, String value) {
    }
}
