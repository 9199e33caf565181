// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui).
package com.byazt.uq;

import com.byazt.cr.k_2;

public class gu {
    public static k_2 i(String key) {
        return null;
    }
}
