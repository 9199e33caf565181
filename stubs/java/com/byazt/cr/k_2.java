// Plain declaration of a csj ad SDK internal, for decompiled SDK glue that no job reaches (app/ui).
package com.byazt.cr;

public interface k_2 {
    String tg();

    String gu();

    String oz();
}
