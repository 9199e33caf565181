// Plain declaration standing in for kotlinx.coroutines' JobSupport Empty state (EMPTY_NEW /
// EMPTY_ACTIVE), named by MediaFileUtilsKt; not wired into anything.
package app.storage;

public final class Empty {
    /**
     * Drops isActive, which kotlinx.coroutines' Empty keeps.
     */
    public Empty(boolean isActive) {
    }
}
