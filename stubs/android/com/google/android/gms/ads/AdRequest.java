// Stand-in for the AdMob SDK (not served by any registry): only what the app calls.
package com.google.android.gms.ads;

/** Stand-in ad request; it carries nothing. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
