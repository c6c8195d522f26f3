// Stand-in for ExoPlayer, which is not served here: it decodes and renders nothing.
package com.google.android.exoplayer2;

public final class C {
    /** A position that is not set: a seek to it starts the window at its beginning. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
}
