/*
 * Drives the music selector under Robolectric and checks three things: the track list read from
 * the media store, preview playback, and the trim dialog. Each test opens the selector, either
 * from the make screen or directly, and waits for the list filled from the store seeded in setUp.
 * It then finds rows by their displayed name and clicks their buttons. Playback is checked by
 * reading the activity's private mediaPlayer field through reflection. The trim dialog is looked
 * up by its fragment tag and driven with made-up touch events, with the main looper idled so that
 * work posted by a click runs before the assertions.
 */
package com.jalvomex.videoeditor.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.videoeditor.videostatusapp.model.bean.MediaEntityBean;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MusicSelectorActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.widget.AudioTimeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/** Jobs 22-23: the music list from the device's media store, preview playback, and the trim dialog. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /**
     * Runs before every test, so each test sees the same server and the same seeded media store;
     * the list counts and track names asserted below depend on that seeding.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.fillMediaStore();
    }

    /**
     * Returns the music list once it has rows, laid out at a fixed 600x2000 size so that row() can
     * get a view holder for each position.
     */
    static RecyclerView list(MusicSelectorActivity music) {
        RecyclerView list = music.findViewById(R.id.rv_music_list);
        // The store is read asynchronously, so the adapter may be empty right after start; laying
        // out before rows arrive would bind no holders.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView binds no item views until it is measured and laid out, and Robolectric
        // draws no frame on its own, so this pass is done by hand.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        return list;
    }

    /**
     * Checks every adapter position for the row whose name text matches exactly. This assumes all
     * rows fit in the 2000-pixel layout; a row outside it has a null holder and reading itemView
     * throws.
     */
    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_music_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        // No bound row showed the name, so the test fails with that name in the message.
        throw new AssertionError(name + " not listed");
    }

    /**
     * Looks the field up by the string mediaPlayer, so renaming the field in the activity makes
     * every playback assertion fail with NoSuchFieldException.
     */
    static MediaPlayer player(MusicSelectorActivity music) throws Exception {
        Field field = MusicSelectorActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(music);
    }

    @Test
    public void longMp3sAreListedPreviewedAndApplied() throws Exception {
        MakeVideoActivity make = MakeFlowTest.makeScreen();
        make.findViewById(R.id.music_item).performClick();
        MusicSelectorActivity music = (MusicSelectorActivity) AppTestSupport.next();
        RecyclerView list = list(music);
        // Two rows are expected from the seeded store: Summer.mp3 and Birthday Song.mp3, the names
        // the tests use.
        assertEquals(2, list.getAdapter().getItemCount());

        // The first tap on the handle button starts a looping preview; idling the main looper lets
        // the player start before isPlaying is checked.
        row(list, "Summer.mp3").findViewById(R.id.btn_handle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player(music).isPlaying());
        assertTrue(player(music).isLooping());
        // A second tap on the same row stops the preview. The assertion runs without idling, so
        // the stop must happen within the click itself.
        row(list, "Summer.mp3").findViewById(R.id.btn_handle).performClick();
        assertFalse(player(music).isPlaying());

        // Apply closes the selector and passes the track name back to the make screen, which shows
        // it in its music label.
        row(list, "Summer.mp3").findViewById(R.id.btn_apply).performClick();
        assertTrue(music.isFinishing());
        assertEquals("Summer.mp3", MakeFlowTest.text(make, R.id.tv_music_name));
    }

    @Test
    public void aTrackThatCannotPlayLeavesTheNextPreviewWorking() throws Exception {
        // Copies Summer.mp3 under the external Music folder as Broken.mp3 and inserts it into the
        // audio content URI with its path, name and MIME type, so the list shows it next to the
        // seeded tracks.
        File broken = new File(Environment.getExternalStorageDirectory(), "Music/Broken.mp3");
        Files.copy(new File("stubs/media/Music/Summer.mp3").toPath(), broken.toPath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, broken.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Broken.mp3");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        MusicSelectorActivity music = (MusicSelectorActivity) AppTestSupport.start(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), MusicSelectorActivity.class));
        RecyclerView list = list(music);
        // The broken track is previewed first and Summer.mp3 second; the player that both rows
        // share must still be playing after the failed attempt.
        row(list, "Broken.mp3").findViewById(R.id.btn_handle).performClick();
        row(list, "Summer.mp3").findViewById(R.id.btn_handle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player(music).isPlaying());
    }

    @Test
    public void trimWritesTheChosenRangeAndCancelLeavesTheTrackWhole() throws Exception {
        MusicSelectorActivity music = (MusicSelectorActivity) AppTestSupport.start(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), MusicSelectorActivity.class));
        RecyclerView list = list(music);
        // Cut shows the trim dialog. After idling, the dialog is found by the tag
        // AudioTimeCropDialog, which must match the tag the activity shows it under.
        row(list, "Birthday Song.mp3").findViewById(R.id.btn_cut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment trim = (DialogFragment) music.getSupportFragmentManager().findFragmentByTag("AudioTimeCropDialog");
        // Cancel must leave every track without a cut range.
        trim.getView().findViewById(R.id.ib_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is the loader's own list, so the loop after the second trim finds the entry that
        // choose updated in place.
        List<MediaEntityBean> audios = music.getMediaLoader().audios;
        for (MediaEntityBean track : audios) {
            assertFalse(track.hasCutDuration);
        }

        row(list, "Birthday Song.mp3").findViewById(R.id.btn_cut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        trim = (DialogFragment) music.getSupportFragmentManager().findFragmentByTag("AudioTimeCropDialog");
        AudioTimeView timeline = trim.getView().findViewById(R.id.audio_time_view);
        // The test assumes the start handle is 1/13.5 of the timeline width. It presses at two
        // thirds of that width and at 70% of the height, then drags a third of the width to the
        // right.
        float handleWidth = timeline.getWidth() / 13.5f;
        float y = timeline.getHeight() * 0.7f;
        drag(timeline, handleWidth * 2 / 3, y, timeline.getWidth() / 3f);
        shadowOf(Looper.getMainLooper()).idle();
        // The player position must be at or past the new start time, with up to 100 ms allowed
        // below it.
        assertTrue(player(music).getCurrentPosition() >= timeline.getStartTime() - 100);
        trim.getView().findViewById(R.id.ib_choose).performClick();

        MediaEntityBean song = null;
        for (MediaEntityBean track : audios) {
            if (track.name.equals("Birthday Song.mp3")) song = track;
        }
        assertTrue(song.hasCutDuration);
        // The drag must put the cut start between 3000 and 7000 ms, while the cut end stays at the
        // track's full duration within 1 ms.
        assertTrue(song.cutStartTime > 3000 && song.cutStartTime < 7000);
        assertEquals(song.duration, song.cutEndTime, 1);
        assertTrue(music.isFinishing());
    }

    /**
     * Sends down, move and up events 10 ms apart at one y, so the view sees a single horizontal
     * drag of dx pixels that ends where the move left off.
     */
    private static void drag(View view, float x, float y, float dx) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }
}
