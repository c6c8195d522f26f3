/*
 * Fills the app's video folder on external storage with a mix of files, starts Video_list and
 * checks its rows and its empty state. It also checks where taps lead: a row to Video_player, a
 * row's share icon to a share chooser, and the back controls to Home. VideoPlayerTest reuses
 * video() and assertShares(). Each test gets fresh storage, so the folder starts absent.
 */
package com.evlerex.jointwovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The list of saved videos, started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * The folder sits under the external storage root and is named by the folder_name string.
     */
    static File folder() {
        return new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.folder_name));
    }

    /** Makes a file under the app folder. FileProvider keeps its roots across tests, each of which has its own storage: they are read anew. */
    static File video(String path, int size) throws Exception {
        // sCache is a static field, hence get(null). Clearing it makes FileProvider rebuild its
        // roots from this test's storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        File file = new File(folder(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds size zero bytes, so its length is exactly size.
            out.write(new byte[size]);
        }
        return file;
    }

    /** a.mp4, b.mkv and sub/c.mp4 are listed; notes.txt, D.MP4 and an empty subfolder are not. */
    private Video_list listWithVideos() throws Exception {
        video("a.mp4", 1000);
        video("b.mkv", 1572864);
        video("sub/c.mp4", 10);
        video("notes.txt", 10);
        video("D.MP4", 10);
        new File(folder(), "empty").mkdirs();
        return Robolectric.buildActivity(Video_list.class, new Intent()).setup().get();
    }

    private static View row(Video_list list, int position) {
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsEveryVideoWithItsSize() throws Exception {
        Video_list list = listWithVideos();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            rows.put(((TextView) row(list, i).findViewById(R.id.txt_name)).getText().toString(),
                    ((TextView) row(list, i).findViewById(R.id.txt_size)).getText().toString());
        }
        // There are exactly three rows: notes.txt and the upper-case D.MP4 are left out, the empty
        // subfolder adds no row, and sub/c.mp4 shows by file name alone. For sizes, 1000 shows as
        // "1,000 Byte", and 1572864 / 1048576 = 1.5 shows as "1.5 MB". A map is used because row
        // order is not checked.
        assertEquals(Map.of("a.mp4", "1,000 Byte", "b.mkv", "1.5 MB", "c.mp4", "10 Byte"), rows);
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void missingFolderIsMadeAndShowsEmptyView() {
        // This holds only because each test starts with empty storage.
        assertTrue(!folder().exists());
        Video_list list = Robolectric.buildActivity(Video_list.class, new Intent()).setup().get();
        assertTrue(folder().isDirectory());
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());

        list.findViewById(R.id.empty_start).performClick();
        assertEquals(Select_Videos.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowTapPlaysTheListFromThatRow() throws Exception {
        Video_list list = listWithVideos();
        // Row 1 is tapped without knowing which file it holds. The intent must carry all three
        // files and the tapped position.
        row(list, 1).findViewById(R.id.linearLayout).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(Video_player.class.getName(), play.getComponent().getClassName());
        assertEquals(3, ((ArrayList<?>) play.getSerializableExtra("myvideos")).size());
        assertEquals(1, play.getIntExtra("position", -1));
    }

    @Test
    public void rowShareSendsThatFileThroughTheProvider() throws Exception {
        Video_list list = listWithVideos();
        row(list, 0).findViewById(R.id.img_share).performClick();
        // The expected name is read from the row, since the test does not fix the order of rows.
        String name = ((TextView) row(list, 0).findViewById(R.id.txt_name)).getText().toString();
        assertShares(shadowOf(list).getNextStartedActivity(), name);
    }

    static void assertShares(Intent chooser, String name) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.evlerex.jointwovideo.provider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith("/" + name));
    }

    @Test
    public void backButtonAndSystemBackGoHome() {
        Video_list list = Robolectric.buildActivity(Video_list.class, new Intent()).setup().get();
        list.findViewById(R.id.back1).performClick();
        assertEquals(Home.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Both routes start Home and finish this activity.
        assertTrue(list.isFinishing());

        list = Robolectric.buildActivity(Video_list.class, new Intent()).setup().get();
        list.onBackPressed();
        assertEquals(Home.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void fileSizeOfZeroOrLessIsZero() {
        // Zero and negative sizes both give "0" with no unit.
        assertEquals("0", video_list_adapter.Get_File_Size(0));
        assertEquals("0", video_list_adapter.Get_File_Size(-1));
    }
}
