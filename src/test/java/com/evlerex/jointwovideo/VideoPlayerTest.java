/*
 * Builds three small files and starts Video_player with the same two extras a Video_list row tap
 * sends, then drives it through its lifecycle and buttons. The tests read the activity's private
 * SimpleExoPlayer to check which window and position it plays and that pause and resume keep both.
 * They also check that sharing picks the current window's file, that fullscreen moves the player
 * view out of its frame and back, and where back leads.
 */
package com.evlerex.jointwovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/** The player, started with the intent that a row tap makes. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * Kept so tests can pause and resume the activity after setup.
     */
    private ActivityController<Video_player> controller;
    private Video_player activity;

    @Before
    public void startAtTheSecondOfThree() throws Exception {
        ArrayList<File> myvideos = new ArrayList<>();
        // video() also clears FileProvider's cache, so share URIs resolve against this test's
        // storage.
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mkv"}) myvideos.add(VideoListTest.video(name, 10));
        Intent intent = new Intent().putExtra("myvideos", myvideos).putExtra("position", 1);
        controller = Robolectric.buildActivity(Video_player.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Reads the private field named player; renaming that field breaks every test that calls this.
     */
    private SimpleExoPlayer player() throws Exception {
        Field field = Video_player.class.getDeclaredField("player");
        field.setAccessible(true);
        return (SimpleExoPlayer) field.get(activity);
    }

    @Test
    public void playsFromPositionAndResumesWherePaused() throws Exception {
        SimpleExoPlayer player = player();
        // The position extra selects window 1, b.mp4, and playback starts at once.
        assertEquals(1, player.getCurrentWindowIndex());
        assertTrue(player.getPlayWhenReady());

        player.seekTo(2, 5000);
        controller.pause();
        assertFalse(player.getPlayWhenReady());
        // Moving the player away after pause shows that resume restores the window and position
        // saved at pause, not whatever the player holds.
        player.seekTo(0, 0);
        controller.resume();
        assertEquals(2, player.getCurrentWindowIndex());
        assertEquals(5000, player.getCurrentPosition());
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void shareSendsTheFileOfTheCurrentWindow() throws Exception {
        // Window 2 is c.mkv, which the share must name rather than the starting b.mp4.
        player().seekTo(2, 0);
        activity.findViewById(R.id.exo_share_button).performClick();
        VideoListTest.assertShares(shadowOf(activity).getNextStartedActivity(), "c.mkv");
    }

    @Test
    public void fullscreenMovesThePlayerOutAndBack() {
        View frame = activity.findViewById(R.id.main_media_frame);
        View playerView = activity.findViewById(R.id.exo_player);
        ImageView icon = activity.findViewById(R.id.exo_fullscreen_icon);

        activity.findViewById(R.id.exo_fullscreen_button).performClick();
        assertNotSame(frame, playerView.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(R.drawable.fullscreen_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.exo_fullscreen_button).performClick();
        assertSame(frame, playerView.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.drawable.crop_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Back while fullscreen leaves fullscreen and keeps the activity open instead of going to
        // the list.
        activity.findViewById(R.id.exo_fullscreen_button).performClick();
        activity.findViewById(R.id.back_framelayout).performClick();
        assertSame(frame, playerView.getParent());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOutsideFullscreenOpensTheList() {
        activity.findViewById(R.id.back_framelayout).performClick();
        assertEquals(Video_list.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // System back also opens the list, and in addition finishes the player.
        activity.onBackPressed();
        assertEquals(Video_list.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
