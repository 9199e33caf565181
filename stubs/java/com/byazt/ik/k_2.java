// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui).
package com.byazt.ik;

public abstract class k_2 {
    public abstract void i(String value);

    public abstract void i();
}
