package com.er.util;

/**
 * Thread-local move context flags, read by movement code that needs to know whether the
 * current move should skip the sneak-edge check.
 */
public final class ERMoveContext {

    /** When true on the current thread, the sneak-edge check is bypassed. Defaults to false. */
    public static final ThreadLocal<Boolean> BYPASS_SNEAK_EDGE = ThreadLocal.withInitial(() -> false);

    /**
     * Holder for a static flag only, so it cannot be instantiated.
     */
    private ERMoveContext() {}
}
