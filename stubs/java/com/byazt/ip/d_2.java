// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui): a page action's listener holder.
package com.byazt.ip;

public class d_2 {
    public interface i_2 {
        void d();

        void i(int code, String message, boolean topLeft);

        void i();
    }
}
