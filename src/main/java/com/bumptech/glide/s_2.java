package com.bumptech.glide;

public final class s_2 implements q.b_2 {
    public final t_2 b;
    public final q.s_2 a;

    public s_2(t_2 monitor, q.s_2 target) {
        this.b = monitor;
        this.a = target;
    }

    @Override
    public final void a(boolean isLocked) {
        if (isLocked) {
            // Calls the target's g() while holding the monitor's lock, only when the flag is true.
            synchronized (b) {
                a.g();
            }
        }
    }
}
