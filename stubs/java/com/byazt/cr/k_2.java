// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui).
package com.byazt.cr;

public interface k_2 {
    String tg();

    String gu();

    String oz();
}
