// Stand-in for the Vitamio video library (not served by any registry): only what the app calls.
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in: a plain view with no controls of its own. */
public class MediaController extends FrameLayout {
    public MediaController(Context context) {
        super(context);
    }
}
