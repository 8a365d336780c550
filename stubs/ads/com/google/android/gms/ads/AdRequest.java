/*
 * Stand-in for the banner ad service's AdRequest (com.google.android.gms.ads), written for this
 * project: a request with no targeting; nothing is sent anywhere.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
