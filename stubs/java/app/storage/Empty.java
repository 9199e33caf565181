// Plain declaration standing in for kotlinx.coroutines' JobSupport Empty state (EMPTY_NEW /
// EMPTY_ACTIVE), named by MediaFileUtilsKt; not wired into anything.
package app.storage;

public final class Empty {
    public final boolean isActive;

    public Empty(boolean isActive) {
        this.isActive = isActive;
    }
}
