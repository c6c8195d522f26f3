// Stand-in for ExoPlayer, which is not served here: it decodes and renders nothing.
package com.google.android.exoplayer2.source;

/** Plays its sources one after another, one window each. */
public class ConcatenatingMediaSource implements MediaSource {
    public final MediaSource[] sources;

    public ConcatenatingMediaSource(MediaSource... sources) {
        this.sources = sources;
    }
}
