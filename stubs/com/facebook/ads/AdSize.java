// Stand-in for the Audience Network ad service, which is not served here: it never loads an ad.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
