/*
 * Tests the image picker, its album list, camera capture and the crop screen under Robolectric.
 * picker() starts the selector with a max extra and waits until both the photo grid and the album
 * list have adapters. grid() and tap() lay out a RecyclerView so that view holders exist, then
 * click one position. Robolectric only records the screens a test starts for a result, so tests
 * start them by hand and send results back with receiveResult. File paths are read from the
 * activity's MediaLoader by grid position.
 */
package com.jalvomex.videoeditor.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.ImageSelectorActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.PhotoEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import app.graphics.matrix.MediaLoader;

/** Jobs 20-21: the photo picker over the device's media store, the camera, and the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    /**
     * Runs before every test: starts the server and seeds the media store that the grid and the
     * album list are built from.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.fillMediaStore();
        // As the device's decoder does, a file that holds no image decodes to nothing.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    /**
     * Starts the selector with the given max extra, using a plain Activity as the launching
     * context. It returns once both adapters are attached.
     */
    static ImageSelectorActivity picker(int max) throws Exception {
        Intent intent = new Intent(Robolectric.setupActivity(Activity.class), ImageSelectorActivity.class).putExtra("max", max);
        ImageSelectorActivity picker = (ImageSelectorActivity) AppTestSupport.start(intent);
        AppTestSupport.waitFor(() -> grid(picker).getAdapter() != null && ((RecyclerView) picker.findViewById(R.id.rv_album)).getAdapter() != null);
        return picker;
    }

    /**
     * Lays the grid out at 600x2000 on every call, so holders are bound for positions read right
     * after. Callers call it again after the grid's content changes.
     */
    static RecyclerView grid(Activity picker) {
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 2000);
        return grid;
    }

    /**
     * Measures and lays out again at 2000x2000 before clicking, because the list may have changed
     * since its last layout. A position outside that area has a null holder.
     */
    static void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void pickerFromTheMakeScreenSelectsUpToTheAskedCount() throws Exception {
        MakeVideoActivity make = MakeFlowTest.makeScreen();
        MakeFlowTest.download(make);
        make.findViewById(R.id.photo_item).performClick();
        ImageSelectorActivity picker = (ImageSelectorActivity) AppTestSupport.next();
        // The count comes from the intent the make screen sent, so the loop below selects exactly
        // that many positions.
        int max = picker.getIntent().getIntExtra("max", 0);
        AppTestSupport.waitFor(() -> grid(picker).getAdapter() != null && ((RecyclerView) picker.findViewById(R.id.rv_album)).getAdapter() != null);
        RecyclerView grid = grid(picker);
        // Four grid items are expected from the seeded store. Photo taps start at position 1,
        // because tapping position 0 opens the camera flow, as the camera test shows.
        assertEquals(4, grid.getAdapter().getItemCount());
        View done = picker.findViewById(R.id.btn_done);
        RecyclerView strip = picker.findViewById(R.id.select_photos);

        // The file behind position 1 is deleted from disk before it is tapped twice, so the
        // selection steps below run with one listed photo missing.
        new java.io.File(picker_path(picker, 1)).delete();
        tap(grid, 1);
        tap(grid, 1);
        for (int i = 2; i <= max; i++) {
            tap(grid, i);
        }
        assertTrue(done.isEnabled());
        strip.measure(0, 0);
        strip.layout(0, 0, 2000, 200);
        // The strip is laid out by hand, like the grid, so that its first holder exists before its
        // remove button is clicked.
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_remove).performClick();
        assertEquals(max > 1, done.isEnabled());
        tap(grid, 1);
        assertTrue(done.isEnabled());
        done.performClick();
        assertTrue(picker.isFinishing());
        // Done finishes the picker and passes the selection back: the make screen's photo list
        // must then hold max entries.
        assertEquals(max, ((RecyclerView) make.findViewById(R.id.rv_photo_list)).getAdapter().getItemCount());
        assertTrue(make.findViewById(R.id.tv_mark).isEnabled());
    }

    @Test
    public void albumsSwitchFoldersAllPhotosFirstAndRepeatedLoadsListEachPhotoOnce() throws Exception {
        ImageSelectorActivity picker = picker(3);
        RecyclerView albums = picker.findViewById(R.id.rv_album);
        albums.measure(0, 0);
        albums.layout(0, 0, 600, 2000);
        // Position 0 of the album list must be the combined All Photos entry.
        assertEquals("All Photos", ((TextView) albums.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        picker.findViewById(R.id.btn_expand).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.album_view).getVisibility());
        // Clicks the album whose text is Screenshots. That choice renames the expand button,
        // narrows the grid to two items and hides the album panel.
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            TextView album = (TextView) albums.findViewHolderForAdapterPosition(i).itemView;
            if (album.getText().toString().equals("Screenshots")) {
                album.performClick();
            }
        }
        assertEquals("Screenshots", ((TextView) picker.findViewById(R.id.btn_expand)).getText().toString());
        assertEquals(2, grid(picker).getAdapter().getItemCount());
        assertEquals(View.GONE, picker.findViewById(R.id.album_view).getVisibility());
        tap(grid(picker), 1);
        assertTrue(picker.findViewById(R.id.btn_done).isEnabled());

        // The second part checks repeated loads. The image list is cleared, then two loadImages
        // calls are made while a latch holds AsyncTask.SERIAL_EXECUTOR busy.
        MediaLoader loader = picker.getMediaLoader();
        loader.getImages().clear();
        int[] loads = new int[1];
        MediaLoader.OnMediaLoadListener counted = new MediaLoader.OnMediaLoadListener() {
            @Override
            public void onComplete() {
                loads[0]++;
            }

            @Override
            public void onEmpty() {
            }
        };
        // Any work sent to the serial executor queues behind this blocked task until countDown, so
        // both loads are issued before any queued work there runs.
        CountDownLatch busy = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        loader.loadImages(counted);
        loader.loadImages(counted);
        busy.countDown();
        // Both loads must report completion, and the list must then hold 3 images rather than
        // twice as many.
        AppTestSupport.waitFor(() -> loads[0] == 2);
        assertEquals(3, loader.getImages().size());
    }

    @Test
    public void cameraAsksPermissionThenItsNewPhotoIsSelected() throws Exception {
        // Tapping position 0 first asks for permissions, so the activity started for a result must
        // not yet be the camera.
        ImageSelectorActivity picker = picker(2);
        tap(grid(picker), 0);
        assertEquals(10003, shadowOf(picker).getLastRequestedPermission().requestCode);
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(picker).getNextStartedActivityForResult().intent.getAction());

        // Both permissions are granted in the shadow application and the result is replayed with
        // two zero codes (0 is PERMISSION_GRANTED); only then does the camera intent start with
        // request code 10001.
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(picker.getApplication()).grantPermissions(asked);
        picker.onRequestPermissionsResult(10003, asked, new int[]{0, 0});
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(10001, camera.requestCode);
        // A cancelled capture must select nothing, so done stays disabled.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertFalse(picker.findViewById(R.id.btn_done).isEnabled());

        // Writes a real 30x20 JPEG to the URI the camera intent named as EXTRA_OUTPUT. setUp
        // turned off decoding of invalid data, so an empty file would decode to nothing.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = picker.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AppTestSupport.waitFor(() -> picker.findViewById(R.id.btn_done).isEnabled());
        assertTrue(picker.getMediaLoader().getImages().get(1).name.matches("IMG_\\d{10,}\\.jpg"));

        // A second capture returns OK with nothing written to its output. The test only needs the
        // loading overlay to disappear and selection at position 2 to keep working.
        tap(grid(picker), 0);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        AppTestSupport.waitFor(() -> picker.findViewById(R.id.fl_loading_view).getVisibility() == View.GONE);
        tap(grid(picker), 2);
        assertTrue(picker.findViewById(R.id.btn_done).isEnabled());
    }

    @Test
    public void cropSavesWhatTheWindowShowsAndCancelReturnsNothing() throws Exception {
        // With max set to 1, the loop taps the single grid position whose path ends in
        // IMG_0002.png.
        ImageSelectorActivity picker = picker(1);
        RecyclerView grid = grid(picker);
        for (int i = 1; i < grid.getAdapter().getItemCount(); i++) {
            if (((android.widget.ImageView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_img)) != null
                    && picker_path(picker, i).endsWith("IMG_0002.png")) {
                tap(grid, i);
            }
        }
        RecyclerView strip = picker.findViewById(R.id.select_photos);
        // Tapping the strip entry starts the crop screen for a result with request code 10000; the
        // test starts it by hand from the recorded intent.
        tap(strip, 0);
        ShadowActivity.IntentForResult edit = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(10000, edit.requestCode);
        PhotoEditActivity crop = (PhotoEditActivity) AppTestSupport.start(edit.intent);
        crop.findViewById(R.id.ib_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());

        crop = (PhotoEditActivity) AppTestSupport.start(edit.intent);
        crop.findViewById(R.id.ib_finished).performClick();
        // The crop result carries the new file path in photo_path, under a StatusMaker/Camera
        // folder.
        Intent result = shadowOf(crop).getResultIntent();
        String cropped = result.getStringExtra("photo_path");
        assertTrue(cropped.contains("StatusMaker/Camera"));
        // Decoding the saved file and testing the colour channels of its top-left pixel checks
        // that pixels were actually written, not only a path.
        Bitmap saved = BitmapFactory.decodeFile(cropped);
        int corner = saved.getPixel(0, 0);
        assertTrue(Color.green(corner) > 0x70 && Color.red(corner) < 0x40);
        // Sending the crop result back to the picker replaces the strip entry's path, so the next
        // edit intent must carry a different photo_path.
        shadowOf(picker).receiveResult(edit.intent, Activity.RESULT_OK, result);
        strip.getAdapter().getItemCount();
        tap(strip, 0);
        assertNotEquals(edit.intent.getStringExtra("photo_path"), shadowOf(picker).getNextStartedActivityForResult().intent.getStringExtra("photo_path"));
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_remove).performClick();
        // Removing the only selection must disable done.
        assertFalse(picker.findViewById(R.id.btn_done).isEnabled());
    }

    /**
     * Reads the path from the loader's image list at a grid position, which relies on the grid and
     * that list using the same indices.
     */
    private static String picker_path(ImageSelectorActivity picker, int position) {
        return picker.getMediaLoader().getImages().get(position).path;
    }
}
