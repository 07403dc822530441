/*
 * Stand-in for the device's media store (another program): a content provider for the "media"
 * authority with the images and audio tables and the columns the app reads. scan() plays the
 * device's media scanner: it copies a folder of sample files into external storage and records
 * them, with each photo's size and each mp3's length read from the file.
 */
package stub.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MediaStoreProvider extends ContentProvider {
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The store lives in memory, so every record is lost when the process ends; the device's
        // media store keeps its records.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT, _display_name TEXT,"
                + " relative_path TEXT, width INTEGER DEFAULT 0, height INTEGER DEFAULT 0, date_added INTEGER, duration INTEGER)");
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT, _display_name TEXT,"
                + " relative_path TEXT, duration INTEGER DEFAULT 0, album_id INTEGER, width INTEGER, height INTEGER, date_added INTEGER)");
        return true;
    }

    /** Copies each file under folder to external storage (keeping its folder name) and records it. */
    public static void scan(Context context, File folder) throws IOException {
        for (File album : folder.listFiles(File::isDirectory)) {
            for (File file : album.listFiles(File::isFile)) {
                File copy = new File(Environment.getExternalStorageDirectory(), album.getName() + "/" + file.getName());
                copy.getParentFile().mkdirs();
                Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                boolean audio = file.getName().endsWith(".mp3");
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, copy.getPath());
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, audio ? "audio/mpeg" : file.getName().endsWith(".png") ? "image/png" : "image/jpeg");
                context.getContentResolver().insert(audio ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
    }

    private static String table(Uri uri) {
        // Any uri without an audio segment maps to images here, video included, while the device's
        // store keeps video apart.
        return uri.getPathSegments().contains("audio") ? "audio" : "images";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
            String folder = row.containsKey(MediaStore.MediaColumns.RELATIVE_PATH) ? row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) : "Pictures";
            row.put(MediaStore.MediaColumns.DATA, new File(new File(Environment.getExternalStorageDirectory(), folder),
                    row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
        }
        // Milliseconds here, while the device's media store gives DATE_ADDED in seconds since the
        // epoch.
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
        if (table(uri).equals("audio")) {
            row.put(MediaStore.MediaColumns.DURATION, mp3Millis(new File(row.getAsString(MediaStore.MediaColumns.DATA))));
        }
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, row));
    }

    /** Photos written after they were recorded (as the camera does) get their size read first. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try (Cursor unsized = db.query("images", new String[]{"_id", "_data"}, "width = 0", null, null, null, null)) {
            while (unsized.moveToNext()) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(unsized.getString(1), bounds);
                ContentValues size = new ContentValues();
                size.put("width", Math.max(bounds.outWidth, 0));
                size.put("height", Math.max(bounds.outHeight, 0));
                db.update("images", size, "_id = ?", new String[]{unsized.getString(0)});
            }
        }
        // A uri's trailing id is not applied here, so an item uri returns every row that matches
        // selection; the device's store limits the result to that item.
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        try (Cursor row = db.query(table(uri), new String[]{"_data"}, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new java.io.FileNotFoundException(uri.toString());
            }
            File file = new File(row.getString(0));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Always null here; the device's media store answers with the item's MIME type.
        return null;
    }

    /** The length of a constant-bitrate mp3, from its size and its first frame's bitrate. */
    private static long mp3Millis(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] header = new byte[4];
            if (in.read(header) < 4 || (header[0] & 0xFF) != 0xFF || (header[1] & 0xE0) != 0xE0) {
                return 0;
            }
            boolean mpeg1 = (header[1] & 0x18) == 0x18;
            int kbps = (mpeg1 ? MPEG1_KBPS : MPEG2_KBPS)[(header[2] >> 4) & 0x0F];
            return kbps == 0 ? 0 : file.length() * 8 / kbps;
        } catch (IOException e) {
            return 0;
        }
    }
}
