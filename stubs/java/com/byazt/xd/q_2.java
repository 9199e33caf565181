// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui).
package com.byazt.xd;

public class q_2 {
    public static void d(String key) {
    }

    public static void z(String key) {
    }

    public static void wn(String key) {
    }
}
