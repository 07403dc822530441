/*
 * Decodes image files into bitmaps.
 */
package app.graphics.matrix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * Decodes the file at its full pixel size, the size the crop maps its window onto.
     */
    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Turning inScaled off asks BitmapFactory not to scale for screen density, so the bitmap
        // keeps the width and height stored in the file.
        options.inScaled = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
