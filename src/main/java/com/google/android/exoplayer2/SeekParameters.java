/*
 * Holds two non-negative long values, toleranceBeforeUs and toleranceAfterUs, that do not change
 * after construction. The constants combine 0 and Long.MAX_VALUE: 0 on both sides gives EXACT, the
 * maximum on both gives CLOSEST_SYNC, and one-sided values give PREVIOUS_SYNC and NEXT_SYNC.
 * DEFAULT is assigned EXACT in the static block.
 */
package com.google.android.exoplayer2;

import android.support.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;

public final class SeekParameters {
    public static final SeekParameters EXACT = new SeekParameters(0L, 0L);
    public static final SeekParameters CLOSEST_SYNC = new SeekParameters(9223372036854775807L, 9223372036854775807L);
    public static final SeekParameters PREVIOUS_SYNC = new SeekParameters(9223372036854775807L, 0L);
    public static final SeekParameters NEXT_SYNC = new SeekParameters(0L, 9223372036854775807L);
    public static final SeekParameters DEFAULT;
    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
        Assertions.a(toleranceBeforeUs >= 0L);
        Assertions.a(toleranceAfterUs >= 0L);
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && SeekParameters.class == obj.getClass()) {
            SeekParameters other = (SeekParameters)obj;
            return this.toleranceBeforeUs == other.toleranceBeforeUs && this.toleranceAfterUs == other.toleranceAfterUs;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Both longs are truncated to int, so only their low 32 bits count; Long.MAX_VALUE
        // truncates to -1.
        int result = (int)this.toleranceBeforeUs;
        result = 31 * result + (int)this.toleranceAfterUs;
        return result;
    }

    static {
        DEFAULT = EXACT;
    }
}
