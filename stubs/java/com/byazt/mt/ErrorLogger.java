// Plain stand-in for the csj SDK's error logger named by the mediation loader in MediaFileUtilsKt.
package com.byazt.mt;

public final class ErrorLogger {
    public static void log(Throwable th) {
        th.printStackTrace();
    }
}
