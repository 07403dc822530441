/*
 * Gathers static file helpers for a private storage tree under the app's internal files directory,
 * with output, Camera and video cache subfolders. It copies bundled assets into that tree, and it
 * reads, writes, copies, deletes, downloads and unzips files. Most path helpers go through
 * getStorageDir, which creates the root on demand and falls back to the internal path when
 * storageDir cannot be created. Download helpers write an OkHttp ResponseBody stream to disk.
 * Media helpers query MediaStore, and calls to MediaScannerConnection get saved files indexed.
 * Extension checks and colour formatting are pure string work.
 */
package app.graphics.matrix;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.jalvomex.videoeditor.videostatusapp.base.XApp;

import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {
    /**
     * Resolved at class load, so XApp's instance must exist before any member of this class is
     * touched. The path ends with a slash.
     */
    private static final String appRootPath=XApp.getInstance().getApplicationContext().getFilesDir().getAbsolutePath()+"/StatusMaker/";
    /**
     * Public and mutable; getStorageDir resets it to appRootPath when its folder cannot be
     * created.
     */
    public static String storageDir=appRootPath;
    //根目录下的默认目录.
    private static final String defaultDir = getStorageDir();

    /**
     * defaultDir and cameraDir call getStorageDir during class initialization, which creates the
     * storage root as a side effect. Because the root ends in '/', cameraDir holds a double slash
     * before Camera, which File treats as one separator.
     */
    public static final String VIDEO_CACHE_DIR = "/videoCache";
    public static final String cameraDir = getStorageDir() + "/Camera";
    public static final String CONFIG_FILE_NAME = "configuration.json";

    /**
     * 获取存储目录下的输出目录 (output)
     *
     * @return
     */
    public static String getOutputDir() {
        // mkdir creates a single level, which works here because getStorageDir, evaluated in the
        // argument, has already made the parent.
        File f = new File(FileUtils.getStorageDir(), "output"); //在根录下建立默认目录

        if (!f.exists()) {
            f.mkdir();
        }
        return f.getPath();
    }

    public static String getStorageDir() {
        // Creates only one level with mkdir. If that fails, storageDir is reset to appRootPath and
        // one more mkdir is tried, with its result unchecked. The current storageDir is returned
        // in every case.
        File file = new File(storageDir);
        if (!file.exists()){
            if (!file.mkdir()){
                storageDir=appRootPath;
                file = new File(storageDir);
                if (!file.exists()){
                    file.mkdir();
                }
            }
        }
        return storageDir;
    }

    /**
     * 获取video 缓存目录
     *
     * @param ctx
     * @return
     */
    public static String getVideoCacheDir(Context ctx) {

        // ctx is unused. The result is the storage root plus "/videoCache", and that folder is not
        // created here.
        return getStorageDir() + VIDEO_CACHE_DIR;
    }

    /**
     * 将Assets 中的文件拷贝到存储目录下
     *
     * @return 返回拷贝后的存储文件名路径
     */
    public static String copyAssetToCache(Context context, String assetFileName) {

        String destDir = null, outFileName = null;
        InputStream myInput = null;
        // Ensures exactly one separator between the root and the asset name; with the default
        // root, which already ends in '/', the else branch runs.
        if (getStorageDir() != null && !getStorageDir().endsWith("/")) {
            destDir = getStorageDir() + "/";
            outFileName = destDir + assetFileName;
        } else {
            destDir = getStorageDir();
            outFileName = destDir + assetFileName;
        }
        File fdest = new File(getStorageDir());
        if (!fdest.exists()) {
            fdest.mkdirs();
        }
        try {
            File file = new File(outFileName);
            // An existing file is never overwritten, so a newer asset will not replace an older
            // copy, and the path is returned either way.
            if (!file.exists()) {
                myInput = context.getAssets().open(assetFileName);
                FileOutputStream myOutput = new FileOutputStream(outFileName);

                // Copies in 7 KB chunks; the loop stops on any read of 0 or -1.
                byte[] buffer = new byte[7168];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.close();
                myInput.close();
                return outFileName;
            } else {
                Log.i("copyFile", "CopyFileFromAssets.copyAssets() is not work. file existe:" + outFileName);
            }
            return outFileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将Assets 指定文件夹中的文件拷贝到存储目录下
     */
    public static String copyAssetFolderFile(Context context, String assetFolderName, String assetFileName) {

        String destDir = null, outFileName;
        InputStream myInput;
        if (getStorageDir().endsWith("/")) {
            destDir = getStorageDir();
        } else {
            destDir = getStorageDir() + "/";
        }

        outFileName = destDir + assetFolderName + assetFileName;
        File fdest = new File(getStorageDir());
        if (!fdest.exists()) {
            fdest.mkdirs();
        }
        try {
            File file = new File(outFileName);
            if (!file.exists()) {
                // The asset is opened from assetFolderName + "/" + assetFileName inside the
                // bundled assets.
                String assetKey = assetFolderName + "/" + assetFileName;
                myInput = context.getAssets().open(assetKey);

                FileOutputStream myOutput = new FileOutputStream(outFileName);

                byte[] buffer = new byte[7168];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.close();
                myInput.close();
                Log.i("copyFile", "CopyFileFromAssets.copyAssets() is  success. file save to:" + outFileName);
                return outFileName;
            } else {
                Log.w("copyFile", "CopyFileFromAssets.copyAssets() is  not work. file existe:" + outFileName);
            }
            return outFileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getCacheDirPath(Context cxt) {
        // The cache dir normally exists already, so mkdirs here is only a guard.
        String cachedir = cxt.getCacheDir().getAbsolutePath();
        File f = new File(cachedir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return cachedir;
    }


    /**
     * 返回 拷贝到SD上的存储路径
     *
     * @param context
     * @param assetFolder  存放的文件夹
     * @param assetFileName Asset 中的文件名,如"1/test.mp4"
     * @param dstFileName   要保存到本地的文件名
     * @return
     */
    public static String copyAssetToDir(Context context, String assetFolder, String assetFileName, String dstFileName) {
        String destDir = null, outFileName = null;
        InputStream myInput = null;

        // The destination folder is the storage root joined as a raw string with assetFolder,
        // created with all parents. The asset itself is opened by assetFileName alone, independent
        // of assetFolder.
        destDir = getStorageDir() + assetFolder;
        File fdest = new File(destDir);
        if (!fdest.exists()) {
            fdest.mkdirs();
        }
        outFileName = destDir + "/" + dstFileName;

        try {
            File file = new File(outFileName);
            // As in copyAssetToCache, an existing destination is kept and its path returned.
            if (!file.exists()) {
                myInput = context.getAssets().open(assetFileName);
                FileOutputStream myOutput = new FileOutputStream(outFileName);

                byte[] buffer = new byte[7168];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.close();
                myInput.close();
                return outFileName;
            } else {
                Log.i("copyFile", "CopyFileFromAssets.copyAssets() is not work. file existe:" + outFileName);
            }
            return outFileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getOrCreateDir(String dir) {

        // dir is appended as a raw string to the storage root, and the whole chain is created with
        // mkdirs.
        File f = new File(getStorageDir() + dir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getPath();
    }

    /**
     * This returns DCIM/JalvoMex on external storage only if it already exists. It never creates
     * it and returns null otherwise.
     */
    public static String getJalvoMexDir() {
        File defaultVideoDir = new File(Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "JalvoMex");
        return defaultVideoDir.exists()?defaultVideoDir.getPath():null;
    }

    /**
     * 存储目录下已存在则直接返回路径, 否则从Assets 拷贝
     */
    public static String getOrCopyAsset(Context cxt, String assetsPath) {
        // A hit skips the asset copy. On a miss, the result of copyAssetToCache, including null on
        // failure, is passed back unchanged.
        String destPath = FileUtils.getStorageDir() + assetsPath;
        File f = new File(destPath);
        String retPath = null;
        if (f.exists()) {
            retPath = destPath;
        } else {
            retPath = FileUtils.copyAssetToCache(cxt, assetsPath);
        }

        return retPath;
    }

    /**
     * 拷贝文件
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String copyToCamera(Context context, String fileName) {
        // Returns an empty string, not null, for an empty name, a missing source or a failed copy.
        // On success the copy is handed to the media scanner and its path returned.
        if (TextUtils.isEmpty(fileName))
            return "";
        File srcFile = new File(fileName);
        if (!srcFile.exists())
            return "";
        ensureDir(cameraDir);
        // The copy keeps the source file name, so a later copy of a file with the same name
        // replaces it.
        File dstFile = new File(cameraDir + "/" + srcFile.getName());
        boolean result = copyFile(srcFile, dstFile);
        if (!result)
            return "";
        MediaScannerConnection.scanFile(context, new String[]{dstFile.getPath()}, null, null);
        return dstFile.getPath();
    }

    public static boolean copyToCameraWithResult(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName))
            return false;
        File srcFile = new File(fileName);
        if (!srcFile.exists())
            return false;
        ensureDir(cameraDir);
        File dstFile = new File(cameraDir + "/" + srcFile.getName());
        boolean ret = copyFile(srcFile, dstFile);
        // Unlike copyToCamera, the scan is requested whether or not the copy succeeded; only the
        // boolean reports the outcome.
        MediaScannerConnection.scanFile(context, new String[]{dstFile.getPath()}, null, null);
        return ret;
    }



    public static boolean isVideoFile(String path) {
        String extensionName = getFileExtension(path);
        // Only the text after the last dot counts, compared ignoring case: "clip.MP4" matches,
        // while "clip" yields "" and does not.
        return "mp4".equalsIgnoreCase(extensionName);
    }


    /**
     * @param path
     * 目标内容中是否包含的后缀形式
     */
    public static boolean isAudioFile(String path) {
        String extensionName = getFileExtension(path);
        // mp4 is accepted here too, so these checks can report the same path as both video and
        // audio.
        return "mp3".equalsIgnoreCase(extensionName)
                || "mp4".equalsIgnoreCase(extensionName)
                || "wav".equalsIgnoreCase(extensionName)
                || "m4a".equalsIgnoreCase(extensionName)
                || "aac".equalsIgnoreCase(extensionName);

    }


    public static boolean isMp3File(String path) {
        String extensionName = getFileExtension(path);
        return "mp3".equalsIgnoreCase(extensionName);
    }


    /**
     * 获得文件扩展名(string)
     *
     * @param fullName
     * @return
     */
    private static String getFileExtension(String fullName) {
        int extensionIndex;
        String extensionName = "";
        String fileName = fullName;
        if (fileName == null) {
            return extensionName;
        }
        // Uses the last dot anywhere in the string, so "a.tar.gz" yields "gz" and "dir.v2/file"
        // yields "v2/file".
        extensionIndex = fileName.lastIndexOf('.');
        if (extensionIndex > -1) {
            extensionName = fileName.substring(extensionIndex + 1);
        }
        return extensionName;
    }

    /**
     * 转换文件编码到utf_8
     */
    public static String toUtf8(String value) {
        String ret = "";
        try {
            // Encodes with the platform default charset and then decodes as UTF-8, so the text is
            // unchanged when the default is UTF-8, as on Android. value must not be null.
            ret = new String(value.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.e("LanSongSDK Error ", " string Transcode fail    ");
        }
        return ret;
    }

    public static Bitmap getVideoThumbnail(Context context, long videoId) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Asks MediaStore for the small MICRO_KIND thumbnail of the video row with this id.
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), videoId, MediaStore.Images.Thumbnails.MICRO_KIND, options);
        return bitmap;
    }

    public static boolean isImageFile(String path) {
        String extensionName = getFileExtension(path);

        // The comparison ignores case, so "jpeg", "JPG" and "webp" also match, while "gif" does
        // not.
        return "jpg".equalsIgnoreCase(extensionName)
                || "JPEG".equalsIgnoreCase(extensionName)
                || "png".equalsIgnoreCase(extensionName)
                || "WebP".equalsIgnoreCase(extensionName);
    }


    public static Bitmap createTransparentBitmap(int width, int height) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // ARGB_8888 keeps an alpha channel, and erasing to TRANSPARENT sets every pixel to zero
        // alpha.
        bitmap.eraseColor(Color.TRANSPARENT);
        return bitmap;
    }

    public static File writeJsonToFile(String dirPath, String fileName, String jsonStr) {
        File f = new File(dirPath);
        if (!f.exists())
            f.mkdirs();

        // Missing folders are created first so the file can be made. If creating the file fails,
        // null is returned before anything is written. Existing contents are replaced, because
        // FileOutputStream truncates.
        f = createFileIfMissing(dirPath + "/" + fileName);
        if (f == null)
            return null;

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            // getBytes encodes with the platform default charset.
            bos.write(jsonStr.getBytes());
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return f;
    }


    public static void unzip(File zipFile, String folderPath) throws IOException {

        // Entries are handled in archive order. A directory entry that resolves outside folderPath
        // is skipped. A file entry outside it closes the archive and aborts with IOException, and
        // files written before that stay on disk.
        ZipFile zip = new ZipFile(zipFile);
        File baseDir = new File(folderPath);

        for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            if (entry.isDirectory()) {
                String dirstr = folderPath + entry.getName();

                // The name's bytes, taken as ISO-8859-1, are decoded again as GB2312, so names
                // stored in that encoding come out as readable text.
                dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");

                File dir = new File(dirstr);
                if (!isInsideDir(baseDir, dir)) {
                    continue;
                }
                // mkdir creates a single level; parent folders of files are created separately by
                // getNestedFile.
                dir.mkdir();
            } else {
                // getNestedFile builds the path and creates its parent folders before the
                // containment check runs.
                File outFile = getNestedFile(folderPath, entry.getName());
                if (!isInsideDir(baseDir, outFile)) {
                    zip.close();
                    throw new IOException("Zip entry is outside of the target dir: " + entry.getName());
                }
                OutputStream os = new BufferedOutputStream(new FileOutputStream(outFile));
                InputStream is = new BufferedInputStream(zip.getInputStream(entry));

                int count;
                byte[] buffer = new byte[1024];
                while ((count = is.read(buffer, 0, buffer.length)) != -1) {
                    os.write(buffer, 0, count);
                }
                is.close();
                os.close();
            }
        }

        zip.close();
    }

    private static boolean isInsideDir(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // Canonical paths resolve ".." and symlinks. The separator suffix stops a sibling such as
        // /out2 from counting as inside /out.
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }


    public static File getNestedFile(String root, String name) {
        // Splits on '/', re-decodes each segment from ISO-8859-1 bytes as GB2312, and creates all
        // parent folders. For example, root "/x" and name "a/b/c.txt" create /x/a/b and return
        // /x/a/b/c.txt. A name with no '/' is used without re-decoding.
        String[] splits = name.split("/");
        File file = new File(root);
        if (splits.length > 1) {
            for (int i = 0; i < splits.length - 1; i++) {
                String iname = splits[i];
                try {
                    // If the charset is unsupported, the segment is kept as read.
                    iname = new String(iname.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                file = new File(file, iname);
            }
            if (!file.exists())
                file.mkdirs();

            name = splits[splits.length - 1];
            try {
                name = new String(name.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return new File(file, name);
        } else
            return new File(file, name);
    }

    public static String getAlbumArt(String albumId) {
        String albumArt = null;
        String[] projection = new String[]{MediaStore.Audio.Albums.ALBUM_ART};
        // Reads the first column of the first row from the album's content URI, which is the album
        // art path, and returns null when the query has no rows.
        Uri uri = Uri.parse("content://media/external/audio/albums/" + albumId);
        Cursor cur =  XApp.getAppContext().getContentResolver().query(uri, projection, null, null, null);
        int count = cur.getCount();
        if (count > 0 && cur.getColumnCount() > 0) {
            cur.moveToNext();
            albumArt = cur.getString(0);
        }
        cur.close();
        return albumArt;
    }


    /**
     * 从指定的字符串 ，写入到内容到指定的文件中。
     *
     * @param toFile 必须是file 不能为目录或者其他的
     */
    public static void writeStringToFile(String toFile, String content) {
        // An empty content string or an empty path writes nothing; an existing file is
        // overwritten.
        if ("".equalsIgnoreCase(content) ||
                "".equalsIgnoreCase(toFile))
            return;
        File f = createFileIfMissing(toFile);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            bos.write(content.getBytes());
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 读取文件內容 到一个string 里面
     *
     * @param path 读取文件的路径
     * @return 读取成功的情况下返回文件内容字符串, 读取失败返回""
     */
    public static String readFile(String path) {
        // A missing file returns the empty string, as a read error does, so callers cannot tell an
        // empty file from a failure.
        if (!new File(path).exists()) {
            return "";
        }
        try {
            BufferedInputStream mInputStream = new BufferedInputStream(new FileInputStream(new File(path)));
            int len;
            byte[] buf = new byte[1024];
            // The bytes are decoded once at the end, so a character split across two chunks stays
            // whole.
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            while ((len = mInputStream.read(buf)) != -1) {
                result.write(buf, 0, len);
            }
            mInputStream.close();
            // toString decodes with the platform default charset.
            return result.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void ensureCacheDir() {
        // Creates the default root held in defaultDir, with all parents; failures are logged, not
        // thrown.
        File f = new File(defaultDir);
        if (!f.exists()) {
            try {
                f.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void ensureDir(String dir){
        File f = new File(dir);
        if (!f.exists()) {
            try {
                f.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 拷贝一个文件到另外一个路径
     *
     * @param src
     * @param dest
     * @return
     */
    public static boolean copyFile(File src, File dest) {
        // Copying a file onto its own path is refused, since opening the output would truncate the
        // source before it is read.
        if (src.getAbsolutePath().equals(dest.getAbsolutePath())) {
            return false;
        }
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dest)) {
            // Uses a 500 KB buffer; the loop keeps going on reads of 0 and ends at -1.
            // try-with-resources closes both streams even when an error occurs.
            byte[] buf = new byte[1 * 1024 * 500];
            int len;
            while ((len = in.read(buf)) >= 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 如果指定的文件不存在, 则创建
     */
    public static synchronized File createFileIfMissing(String filepath) {
        // Synchronized on the class, so concurrent callers do not interleave the exists check and
        // the creation. The File is returned whether it existed or was just made; null comes back
        // only when createNewFile throws, for example when the parent folder is missing.
        File file = new File(filepath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return file;
    }


    /**
     * 删除指定目录
     *
     * @param dir
     * @param deleteSelf 是否删除指定的目录
     */
    public static void deleteDir(String dir, boolean deleteSelf) {
        // Recurses depth-first: files and subfolders go first, and the folder itself is deleted
        // only when deleteSelf is true, since File.delete removes only empty folders.
        if ("".equalsIgnoreCase(dir))
            return;
        File dir2Del = new File(dir);
        if (!dir2Del.exists()) {
            return;
        }
        File[] files = dir2Del.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDir(file.getAbsolutePath(), true);
            } else {
                if (file.delete() == false) {
                    Log.e("LansongSDK Error ",
                            "Delete File Error : delete  file  failed  (path : " + file.getPath() + ")");
                }
            }
        }
        if (deleteSelf) {
            dir2Del.delete();
        }
    }

    /**
     * 删除指定文件
     *
     * @param file 文件路径
     * @return 成功true, 失败false
     */
    public static boolean deleteFile(String file) {
        // Returns true only when a non-empty path existed and was deleted.
        if (!"".equalsIgnoreCase(file)) {
            File file2Del = new File(file);
            if (file2Del.exists()) {
                return file2Del.delete();
            }
        }
        return false;
    }


    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * 检查文件是否存在,如果path为null的话，则返回false
     * @param path  文件路徑
     * @return  true 有效，false:无效
     */
    public static boolean isFileExistsNullSafe(String path){
        // Unlike fileExists, a null path is accepted and gives false.
        if (path == null) {
            return false;
        } else if ( new File(path).exists()) {
            return true;
        }
        return false;
    }

    /**
     * 检查指定的目录是否存在
     * @param path 目录
     * @return true 有效，false:无效
     */
    public static boolean isPathExisting(String path) {
        if (path != null && !path.isEmpty()) {
            File file = new File(path);
            return file.exists();
        }
        return false;
    }

    /**
     * Builds #RRGGBB from the red, green and blue channels, zero-padding each and dropping alpha.
     * For example, 0xFF0A80FF gives "0a", "80" and "ff", which becomes "#0A80FF".
     */
    public static String colorToHex(int mColor) {
        StringBuffer sb = new StringBuffer();
        String temp;
        if ((temp = Integer.toHexString(Color.red(mColor))).length() == 1) {
            temp = "0" + temp;
        }
        sb.append(temp);
        if ((temp = Integer.toHexString(Color.green(mColor))).length() == 1) {
            temp = "0" + temp;
        }
        sb.append(temp);
        if ((temp = Integer.toHexString(Color.blue(mColor))).length() == 1) {
            temp = "0" + temp;
        }
        sb.append(temp);
        return "#" + sb.toString().toUpperCase();
    }

    public static File downloadFileToDir(ResponseBody body, String dirPath,String fileName) throws IOException {


        InputStream is = null;
        byte[] buf = new byte[4096];
        int len = 0;
        BufferedOutputStream fos = null;
        // Returns null without touching the body when any argument is null or empty.
        if (dirPath == null || dirPath.isEmpty() || fileName==null || fileName.isEmpty() || body == null) return null;
        try {
            is = body.byteStream();
            File dirFile = new File(dirPath);
            if (!dirFile.exists()){  //创建目录
                dirFile.mkdirs();
            }

            File downloadFile = new File(dirFile, fileName);//完整的文件路径.

            // An existing file at the target is deleted and created again, so each call writes
            // fresh content.
            if (downloadFile.exists()) {
                deleteFile(downloadFile.getPath());
            }
            downloadFile.createNewFile(); //创建文件

            fos = new BufferedOutputStream(new FileOutputStream(downloadFile));
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                // Flushing after each 4 KB chunk pushes the data through the buffer to the file as
                // it arrives.
                fos.flush();
            }
            fos.flush();
            return downloadFile;
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载文件到指定的路径.
     *
     * @param body
     * @param savePath
     * @throws IOException
     */
    public static File downloadFile(ResponseBody body, String savePath) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[4096];
        int len = 0;
        BufferedOutputStream fos = null;
        if (savePath == null || savePath.isEmpty() || body == null) return null;
        try {
            is = body.byteStream();
            File dstFile = new File(savePath);
            // The parent folder of savePath is created with all its ancestors.
            File dirFile = new File(dstFile.getParent());
            if (!dirFile.exists())
                dirFile.mkdirs();

            // Unlike downloadFileToDir, an existing file is kept and returned without reading the
            // body; the body's stream is still closed in finally.
            if (dstFile.exists())
                return dstFile;

            dstFile.createNewFile();

            fos = new BufferedOutputStream(new FileOutputStream(dstFile));
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                fos.flush();
            }
            fos.flush();
            return dstFile;
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getCacheFileNameByUrl(String url) {
        // The cache name is HashUtils.hash of the whole URL plus the URL's extension, so the same
        // URL always maps to the same name. Any other ending, including a query string after the
        // extension, gives an empty string.
        if (url.endsWith(".mp4")) {
            return HashUtils.hash(url) + ".mp4";
        } else if (url.endsWith(".png")) {
            return HashUtils.hash(url) + ".png";
        } else if (url.endsWith(".jpg")) {
            return HashUtils.hash(url) + ".jpg";
        } else if (url.endsWith(".jpeg")) {
            return HashUtils.hash(url) + ".jpeg";
        } else if (url.endsWith(".mp3")) {
            return HashUtils.hash(url) + ".mp3";
        } else if (url.endsWith(".json")) {
            return HashUtils.hash(url) + ".json";
        }
        return "";
    }

    public static String readStreamToString(InputStream is) throws IOException {
        // Reads line by line, trims each line and joins the lines with no separator, so line
        // breaks and leading or trailing spaces are lost. Decodes with the default charset.
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        StringBuilder result = new StringBuilder();
        String inputLine;
        while ((inputLine = in.readLine()) != null) {
            result.append(inputLine.trim());
        }
        in.close();
        return result.toString();
    }

    public static String readFileText(File file) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(file);
        String text = readStreamToString(fileInputStream);
        fileInputStream.close();
        return text;
    }

    public static String saveBitmapToCamera(Context context, Bitmap bitmap) {

        if (bitmap != null) {
            ensureDir(cameraDir);
            // The file is named by the current time in milliseconds.
            File dstFile = createFileIfMissing(cameraDir + "/"+System.currentTimeMillis() + ".png");
            try{
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(dstFile));
                // PNG is lossless, so the encoder ignores the quality value 90. The path is
                // returned after a media scan is requested; null means the bitmap was null or
                // writing failed.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                MediaScannerConnection.scanFile(context, new String[]{dstFile.getPath()}, null, null);
                return dstFile.getPath();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
       return null;
    }


    public static String saveBitmapTo(Bitmap bitmap,String targetDir,String fileName) {

      // Returns an empty string for a null bitmap, an empty folder path or a failed write.
      if(bitmap==null||"".equalsIgnoreCase(targetDir))
          return "";

      File destDir=new File(targetDir);
      if(!destDir.exists()){
          destDir.mkdirs();
      }

        // ".png" is appended to fileName, so "cover" becomes targetDir/cover.png, and an existing
        // file with that name is overwritten.
        File dstFile = new File(targetDir +"/"+fileName+ ".png");
        try{
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(dstFile));
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            return dstFile.getPath();
        }catch (Exception e){
            e.printStackTrace();
        }
       return "";
    }


}
