/*
 * Test helpers for waiting on asynchronous work and reading list rows. until polls a condition
 * while draining the main looper and fails with an AssertionError if the condition never holds.
 * rows joins each drawn row's order number and customer name.
 */
package com.seltezo.merchant;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What the tests read off the screen. */
public class Screen {
    /**
     * Runs the main looper until the condition holds, then once more for the layout pass: replies and
     * filter results arrive from other threads.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of a 10 ms sleep plus a looper drain, so about five seconds or more
        // before giving up.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.call()) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** The order numbers and customer names of the rows that a list of custom_list_tmp shows. */
    public static String rows(RecyclerView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are separated by one space and each reads "number name", so two rows whose
            // names contain no spaces give four words.
            shown.append(i > 0 ? " " : "")
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.tvNoOrder)).getText())
                    .append(" ").append(((TextView) list.getChildAt(i).findViewById(R.id.tvNamaCust)).getText());
        }
        return shown.toString();
    }
}
