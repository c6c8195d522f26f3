// Stand-in for the Audience Network ad service, which is not served here: it never loads an ad.
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return "No ad";
    }
}
