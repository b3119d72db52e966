package com.zalravan.mft.app.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, while answers of the backend stand-in arrive. */
public final class MainLooper {

    private MainLooper() {
    }

    /**
     * Gives up after 250 rounds of 20 ms, about 5 s, without failing, so callers still assert the
     * condition themselves.
     */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs what the last answer posted, even when the condition already held.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
