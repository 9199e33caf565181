// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (com.bumptech.glide.MultiCallback kind 13).
package com.byazt.uq;

public interface z {
    void i(boolean show);

    void i(String url, boolean show);
}
