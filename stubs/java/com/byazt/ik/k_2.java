// Plain declaration of a csj ad SDK internal, for decompiled SDK glue that no job reaches (app/ui).
package com.byazt.ik;

public abstract class k_2 {
    public abstract void i(String value);

    public abstract void i();
}
