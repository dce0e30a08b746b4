package com.seltezo.merchant;

import android.os.Looper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper until the condition holds: replies and filter results arrive from other threads. */
public class Wait {
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.call()) {
            throw new AssertionError("timed out waiting");
        }
    }
}
