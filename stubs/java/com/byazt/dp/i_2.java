// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (implemented by com.bumptech.glide.MultiCallback kind 13).
package com.byazt.dp;

public interface i_2 {
    void i(int code);
}
