// Stand-in for ExoPlayer, which is not served here: it decodes and renders nothing.
package com.google.android.exoplayer2;

import android.net.Uri;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the windows of the prepared source (one a file), the current window and position, and
 * play-when-ready. The position does not advance on its own.
 */
public class SimpleExoPlayer {
    private final List<Uri> windows = new ArrayList<>();
    private int currentWindow;
    private long position;
    private boolean playWhenReady;

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        windows.clear();
        if (mediaSource instanceof ConcatenatingMediaSource) {
            for (MediaSource source : ((ConcatenatingMediaSource) mediaSource).sources) {
                windows.add(((ExtractorMediaSource) source).uri);
            }
        } else {
            windows.add(((ExtractorMediaSource) mediaSource).uri);
        }
        if (resetPosition) {
            currentWindow = 0;
            position = 0;
        }
    }

    public void seekTo(int windowIndex, long positionMs) {
        if (windowIndex < 0 || windowIndex >= windows.size()) {
            throw new IllegalStateException("No window " + windowIndex + " of " + windows.size());
        }
        currentWindow = windowIndex;
        position = positionMs == C.TIME_UNSET ? 0 : positionMs;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getCurrentPosition() {
        return position;
    }

    public int getCurrentWindowIndex() {
        return currentWindow;
    }

    public void release() {
        windows.clear();
    }
}
