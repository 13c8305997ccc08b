package com.zenlanor.cma.clauncher.stats;

import android.util.Log;

/**
 * Usage events. No analytics server belongs to this app, so each event is one log line.
 */
public final class StatsReporter {

    /**
     * The line is event, action and label joined by spaces; a null part prints as null.
     */
    public static void report(String event, String action, String label) {
        Log.i("StatsReporter", event + " " + action + " " + label);
    }
}
