// Stand-in for the Vitamio video library (not served by any registry): only what the app calls.
package io.vov.vitamio;

import android.content.Context;

/** Stand-in: there are no native decoders to load, so the library is always ready. */
public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}
