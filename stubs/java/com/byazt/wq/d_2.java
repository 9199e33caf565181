// Plain declaration of a csj ad SDK reporter (com.bumptech.glide.MultiTask kind 3, which nothing reaches).
package com.byazt.wq;

public class d_2 {
    public static d_2 i() {
        return new d_2();
    }

    public void i(String id) {
    }
}
