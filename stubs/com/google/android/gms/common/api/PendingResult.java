// Stand-in for Google Play services common: PendingResult, the result of a Play services call.
// The stand-in services answer at once, so the result is already there.
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }
}
