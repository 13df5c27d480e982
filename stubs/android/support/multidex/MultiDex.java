package android.support.multidex;

import android.content.Context;

/**
 * Stand-in for the multidex library. From API 21, the app's minimum, the platform loads every dex
 * file itself, so nothing is left to install.
 */
public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
