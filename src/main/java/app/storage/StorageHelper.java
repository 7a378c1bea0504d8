/*
 * Collects file helpers for the app's media: building and creating folder paths under app data, a
 * private text-style folder and public DCIM; extracting zip bundles; copying assets; and moving
 * finished images and videos into the shared gallery. Gallery work splits at Android 10 (Q): from
 * then on a MediaStore row is inserted with relative_path and the bytes are streamed into its
 * descriptor, while earlier versions copy the file straight to a _data path and run a media scan.
 * findMedia lists the gallery folder back, and deleteMedia removes an entry and notifies
 * ItemRemover. Many methods print and swallow errors instead of throwing.
 */
package app.storage;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.clicks.MiscUtils;
import gallery.GalleryItem;
import paths.PathBuilder;
import app.theme.ItemRemover;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class StorageHelper {
    public static LinkedHashMap textMap;
    public static LinkedHashMap stickerMap;
    public static LinkedHashMap downloadTasks;
    public static String pathText;
    public static String nameText;
    public static String titleText;
    public static String valueText;
    public static Integer[] sizeOptions;
    public static ConcurrentHashMap mGridPathMap;
    /**
     * Application singleton read when this helper is built. Its appDataPath is the root for
     * clearFolder, getFolderPath and getFilesPath, so instance must already be set at that point.
     */
    public final RenriLinMyApplication app = RenriLinMyApplication.instance;

    // Hash code of the hex MD5 digest of "folder/name"
    public static int pathHash(String folder, String name) {
        // File.separator is "/" on Android, so folder "themes" and name "a.png" are hashed as
        // "themes/a.png"; a null argument becomes the text "null".
        String joinedPath = folder + File.separator + name;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(joinedPath.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 255 maps the signed byte to 0..255, and values under 16 get a
                // leading zero, so each byte gives two hex digits: byte -1 becomes "ff", byte 10
                // becomes "0a", and the 16-byte digest becomes 32 characters.
                int unsigned = b & 255;
                if (unsigned < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(unsigned));
            }
            // The int is String.hashCode of that hex text: it is stable for the same path, but two
            // paths may still share a value.
            return sb.toString().hashCode();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
    }
    public final void clearFolder(String folder) {
        // Unlike getFolderPath, no separator is added between appDataPath and folder.
        File file = new File(this.app.appDataPath + folder);
        // listFiles returns null when the folder is missing or is not a directory, which leaves
        // nothing to delete.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.exists()) {
                    // Only direct children are removed. File.delete fails on a non-empty subfolder
                    // and its result is ignored, so such folders stay.
                    child.delete();
                }
            }
        }
    }
    public final String getTextStylePath() {
        StringBuilder sb = new StringBuilder();
        // Builds /data/data/<package>/textStyle/ from literal text instead of asking the Context;
        // the trailing separator lets callers append a file name.
        sb.append("/data/data/");
        sb.append(RenriLinMyApplication.instance.getPackageName());
        String separator = File.separator;
        String path = sb.append(separator).append("textStyle").append(separator).toString();
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates missing parents; its result is not checked, so the path is
            // returned either way.
            file.mkdirs();
        }
        return path;
    }
    public final boolean fileExists(String folder, String name) {
        File file = new File(PathBuilder.build(folder, name));
        // A null or empty name, or an empty folder, yields true without looking at the disk;
        // otherwise the answer is whether the built path exists.
        if (name != null && !name.isEmpty() && !folder.isEmpty()) {
            return file.exists();
        }
        return true;
    }
    public final boolean isFileReady(String folder, String name) {
        String path = PathBuilder.build(folder, name);
        return !path.isEmpty() && MiscUtils.fileExists(path);
    }
    public final String getGridPath(String name) {
        StringBuilder sb = new StringBuilder();
        // Absolute on every Android version: <public DCIM>/<fixed folder>/Grid/<name>/, created if
        // missing, with a trailing separator so a file name can be appended.
        sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        String separator = File.separator;
        String path = sb.append(separator).append("Story Maker").append(separator).append("Grid")
                .append(separator).append(name).append(separator).toString();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
    public static void scanMedia(Context context, String path) {
        if (context != null || path != null) {
            // Null MIME types let the scanner infer the type from the extension. The callback is
            // empty, so the call returns at once and indexing finishes asynchronously.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public final void onScanCompleted(String scannedPath, Uri uri) {
                }
            });
        }
    }
    public static void unzip(File zipFile, File targetDir) throws IOException {
        // Reads the archive entry by entry through one shared 8 KB buffer. The stream is closed
        // when getNextEntry returns null, and also when an error escapes, which is then rethrown.
        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            Log.e("unzipBundle", zipFile.getAbsolutePath() + " ::: " + targetDir.getAbsolutePath());
            byte[] buffer = new byte[8192];
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry != null) {
                    Log.d("Tag", "Folder Name=>" + nextEntry.getName());
                    File entryFile = new File(targetDir, nextEntry.getName());
                    try {
                        String targetPath = targetDir.getCanonicalPath();
                        String entryPath = entryFile.getCanonicalPath();
                        // Entries whose canonical path leaves targetDir are skipped. With
                        // targetDir /d/t, entry "../x" resolves to /d/x and is dropped; the added
                        // separator also rejects /d/t2/x, which starts with "/d/t" but not with
                        // "/d/t/".
                        if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
                            Log.i("P2V", "Canonical Path exception 2");
                            continue;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        continue;
                    }
                    // A directory entry needs itself created and a file entry only its parent;
                    // parents are made on demand, so entry order does not matter.
                    File parentFile = nextEntry.isDirectory() ? entryFile : entryFile.getParentFile();
                    if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                        // This failure is not caught per entry: it reaches the outer catch, which
                        // closes the archive and rethrows.
                        throw new FileNotFoundException("Failed to ensure directory: " + parentFile.getAbsolutePath());
                    }
                    if (!nextEntry.isDirectory()) {
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
                            while (true) {
                                try {
                                    // read stops at the end of the current entry and returns -1
                                    // there, so each file gets only its own bytes.
                                    int read = zipInputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(buffer, 0, read);
                                } catch (Throwable writeError) {
                                    try {
                                        fileOutputStream.close();
                                    } catch (Throwable closeError) {
                                        writeError.addSuppressed(closeError);
                                    }
                                    throw writeError;
                                }
                            }
                            fileOutputStream.close();
                        } catch (Exception e) {
                            // A failed write closes that output file and is only logged;
                            // extraction moves on to the next entry, and a partial file may
                            // remain.
                            Log.d("Tag", e.getMessage());
                        }
                    }
                } else {
                    zipInputStream.close();
                    return;
                }
            }
        } catch (Throwable error) {
            try {
                zipInputStream.close();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }
            throw error;
        }
    }
    public final String getStoryDirectory(String folder) {
        StringBuilder builder;
        // From Android 10 on the path is relative, as MediaStore's relative_path expects
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder = new StringBuilder();
            builder.append(Environment.DIRECTORY_DCIM);
        } else {
            builder = new StringBuilder();
            // Before Q the path is absolute under public external storage, which is the form the
            // _data column holds.
            builder.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        }
        String separator = File.separator;
        // The trailing separator lets callers append a name: folder "Story" plus "a.jpg" gives
        // <DCIM>/<fixed folder>/Story/a.jpg.
        String sb = builder.append(separator).append("Story Maker").append(separator).append(folder)
                .append(separator).toString();
        File file = new File(sb);
        if (!file.exists()) {
            file.mkdirs();
        }
        return sb;
    }
    public final void copyAsset(Context context, String assetName, String filename, String destinationDirectory) {
        // Copies one asset into destinationDirectory/filename in 4 KB chunks, replacing any file
        // already there. The folder is not created here, so it must exist; an IOException ends the
        // copy with nothing reported to the caller.
        File destinationDir = new File(destinationDirectory);
        try {
            InputStream input = context.getAssets().open(assetName);
            FileOutputStream fileOutputStream = new FileOutputStream(new File(destinationDir, filename));
            byte[] buffer = new byte[4096];
            while (true) {
                int read = input.read(buffer);
                if (-1 == read) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.close();
            input.close();
        } catch (IOException e) {
            e.toString();
        }
    }
    public final void deleteMedia(Context context, Uri uri, String filePathToDelete, ItemRemover itemRemover, Fragment fragment) {
        IntentSender intentSender;
        try {
            // From Q the MediaStore uri is used and filePathToDelete is ignored; earlier versions
            // use only the path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    context.getContentResolver().delete(uri, null, null);
                    itemRemover.removeItem();
                    return;
                } catch (SecurityException exception) {
                    if (exception instanceof RecoverableSecurityException) {
                        // A RecoverableSecurityException means the user must approve the change;
                        // its IntentSender shows that system prompt.
                        intentSender = ((RecoverableSecurityException) exception).getUserAction().getActionIntent().getIntentSender();
                        if (fragment != null) {
                            // The outcome arrives in the fragment's onActivityResult with request
                            // code 100, and removeItem is not called here. With a null fragment,
                            // nothing further happens.
                            fragment.startIntentSenderForResult(intentSender, 100, null, 0, 0, 0, null);
                            return;
                        }
                        return;
                    }
                    // Any other SecurityException is rewrapped, then caught by the outer catch and
                    // printed, so the caller sees no exception.
                    throw new RuntimeException(exception.getMessage(), exception);
                }
            }
            File file = new File(filePathToDelete);
            if (file.exists() && file.delete()) {
                // The rescan after a successful delete updates the gallery index for that path. A
                // non-Activity context fails the cast, which is caught and printed, and removeItem
                // is skipped even though the file is gone.
                scanMedia((Activity) context, file.getAbsolutePath());
                itemRemover.removeItem();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public final String getFolderPath(String folder) {
        // The result is <appDataPath><folder>/ with the folder created if missing; a failure there
        // is printed and the path is still returned.
        String path = this.app.appDataPath + folder + File.separator;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
    /** Path of the file a trimmed song is written to, inside the given app folder (an old one is replaced). */
    public final String createOutputPath(String folder) {
        return getFolderPath(folder) + "trim_music.mp3";
    }
    public final String getFilesPath() {
        // Same shape as getFolderPath("files"): <appDataPath>files/, created if missing.
        String path = this.app.appDataPath + "files" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
    public final List<GalleryItem> findMedia(Context context, String folder) {
        Cursor query = null;
        ArrayList<GalleryItem> items = new ArrayList<>();
        try {
            // Querying the Files table returns images and videos from one query, newest first by
            // date_added.
            Uri contentUri = MediaStore.Files.getContentUri("external");
            // The LIKE pattern wraps the story directory in %, so it matches any _data containing
            // it. On Q and later the relative DCIM path is a substring of the absolute _data, so
            // the same pattern works on both branches of getStoryDirectory.
            final String[] selectionArgs = {"%" + getStoryDirectory(folder) + "%"};
            final String[] projection = {"_id", "title", "_data"};
            query = context.getContentResolver().query(contentUri, projection, "_data like ? ", selectionArgs, "date_added DESC");
            if (query.moveToFirst()) {
                do {
                    long id = query.getLong(query.getColumnIndexOrThrow(projection[0]));
                    String title = query.getString(query.getColumnIndexOrThrow(projection[1]));
                    String path = query.getString(query.getColumnIndexOrThrow(projection[2]));
                    // A path containing ".mp4" gets a Video URI and anything else an Images URI,
                    // both built from the same _id. It is a substring test, so "a.mp4.jpg" also
                    // counts as video.
                    Uri uri = path.contains(".mp4") ? ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id) : ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    GalleryItem item = new GalleryItem(title, path, uri, path.contains(".mp4"));
                    // Rows whose file is no longer on disk are left out.
                    if (new File(path).exists()) {
                        items.add(item);
                    }
                } while (query.moveToNext());
            }
        } catch (Exception e) {
            // Any error, including a null cursor, stops the loop and returns whatever was
            // collected so far; finally closes the cursor either way.
            e.printStackTrace();
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return items;
    }
    public final boolean themeFilesExist(RenriLinThemesInfoDataBean bean) {
        // Each asset is checked only when its name is set, and the first one whose file is missing
        // returns false. Storage path and name are joined with nothing between them, so "/x/bg/"
        // and "bg.png" give "/x/bg/bg.png".
        if (bean.getHighlightBgName() != null && !bean.getHighlightBgName().isEmpty() && !new File(bean.getHighlightBgStoragePath() + bean.getHighlightBgName()).exists()) {
            return false;
        }
        if (bean.getHighlightFrameName() != null && !bean.getHighlightFrameName().isEmpty() && !new File(bean.getHighlightFrameStoragePath() + bean.getHighlightFrameName()).exists()) {
            return false;
        }
        if (bean.getHighlightTextStyleName() != null && !bean.getHighlightTextStyleName().isEmpty() && !new File(bean.getHighlightTextStyleStoragePath() + bean.getHighlightTextStyleName()).exists()) {
            return false;
        }
        if (bean.getThemeTextAnimationName() != null && !bean.getThemeTextAnimationName().isEmpty() && !new File(bean.getThemeTextAnimationStoragePath() + bean.getThemeTextAnimationName()).exists()) {
            return false;
        }
        // The big thumbnail is looked up under the highlight icon path; with no names set at all,
        // the method returns true.
        if (bean.getThumbBig() != null && !bean.getThumbBig().isEmpty() && !new File(bean.getHighlightIconPath() + bean.getThumbBig()).exists()) {
            return false;
        }
        return true;
    }

    /**
     * Non-static inner class holding a mutable path, so creating one needs a StorageHelper
     * instance.
     */
    public final class PathHolder {
        public String path;
        public PathHolder(String path) {
            this.path = path;
        }
    }

    public final void saveImageToGallery(File file, Context context) throws IOException {
        try {
            // Before Q the file is copied straight into the public story folder; from Q it goes
            // through a new MediaStore entry.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                try {
                    Uri.fromFile(new File(getStoryDirectory("Story") + file.getName())).getPath();
                    File storyDir = new File(getStoryDirectory("Story"));
                    storyDir.getAbsolutePath();
                    storyDir.exists();
                    ContentValues contentValues = new ContentValues(7);
                    String targetPath = getStoryDirectory("Story") + file.getName();
                    contentValues.put("_display_name", file.getName());
                    contentValues.put("mime_type", "image/*");
                    contentValues.put("_data", targetPath);
                    // The row is inserted, pointing at the target through _data, before the bytes
                    // have been copied there.
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    FileChannel outputChannel = null;
                    FileChannel inputChannel = null;
                    try {
                        outputChannel = new FileOutputStream(targetPath).getChannel();
                        inputChannel = new FileInputStream(file).getChannel();
                        // transferTo copies from position 0 for the source's full size. The source
                        // is deleted only after this returns, so a failed copy keeps it, while
                        // finally still closes both channels and scans the target.
                        inputChannel.transferTo(0, inputChannel.size(), outputChannel);
                        inputChannel.close();
                        file.delete();
                    } finally {
                        if (inputChannel != null) {
                            inputChannel.close();
                        }
                        if (outputChannel != null) {
                            outputChannel.close();
                        }
                        scanMedia(context, targetPath);
                    }
                    // Sends "1" to the addAudioSuccess method of the Unity object ThemeSpawner
                    // once the save is done; any exception returns earlier and sends nothing.
                    UnityPlayer.UnitySendMessage("ThemeSpawner", "addAudioSuccess", "1");
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            ContentValues values = new ContentValues();
            values.put("_display_name", file.getName());
            values.put("mime_type", "image/*");
            // relative_path takes the relative DCIM form that getStoryDirectory returns on Q and
            // later.
            values.put("relative_path", getStoryDirectory("Story"));
            Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
            Uri uri = context.getContentResolver().insert(contentUri, values);
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                // Mode "rwt" opens the new entry for writing and truncates it first.
                ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "rwt");
                FileOutputStream fileOutputStream = new FileOutputStream(descriptor.getFileDescriptor());
                FileChannel inputChannel = fileInputStream.getChannel();
                FileChannel outputChannel = fileOutputStream.getChannel();
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);
                fileInputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
                if (file.exists()) {
                    file.delete();
                    file.exists();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If the copy fails, the inserted row is deleted so no empty gallery entry
                // remains, and nothing is sent to Unity.
                if (uri != null) {
                    context.getContentResolver().delete(uri, null, null);
                }
                return;
            }
            values.clear();
            // Clear the pending flag so the entry becomes visible
            values.put("is_pending", 0);
            context.getContentResolver().update(uri, values, null, null);
            UnityPlayer.UnitySendMessage("ThemeSpawner", "addAudioSuccess", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveVideoToGallery(File file, Context context) throws IOException {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", file.getName());
                contentValues.put("mime_type", "video/*");
                contentValues.put("relative_path", getStoryDirectory("Story"));
                Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.getContentUri("external_primary"), contentValues);
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "rwt");
                    FileOutputStream fileOutputStream = new FileOutputStream(descriptor.getFileDescriptor());
                    FileChannel inputChannel = fileInputStream.getChannel();
                    FileChannel outputChannel = fileOutputStream.getChannel();
                    inputChannel.transferTo(0, inputChannel.size(), outputChannel);
                    fileInputStream.close();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    if (file.exists()) {
                        file.delete();
                        file.exists();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (uri != null) {
                        context.getContentResolver().delete(uri, null, null);
                    }
                    return;
                }
                contentValues.clear();
                // Clear the pending flag so the entry becomes visible
                contentValues.put("is_pending", 0);
                context.getContentResolver().update(uri, contentValues, null, null);
                return;
            }
            Uri.fromFile(new File(getStoryDirectory("Story") + file.getName()));
            new File(getStoryDirectory("Story"));
            ContentValues values = new ContentValues(7);
            String targetPath = getStoryDirectory("Story") + file.getName();
            values.put("_display_name", file.getName());
            values.put("mime_type", "video/*");
            values.put("_data", targetPath);
            // Before Q the row is inserted with _data set to the target path, and the bytes are
            // then copied there.
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            FileChannel outputChannel = null;
            FileChannel inputChannel = null;
            try {
                outputChannel = new FileOutputStream(targetPath).getChannel();
                inputChannel = new FileInputStream(file).getChannel();
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);
                inputChannel.close();
                file.delete();
            } finally {
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
                // Unlike the image path, the scan is posted to the main looper through
                // MediaScanTask and runs 500 ms later; being in finally, it is posted even if the
                // copy threw.
                new Handler(Looper.getMainLooper()).postDelayed(new MediaScanTask(context, targetPath), 500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public final String getStoryMakerPath(String folder) {
        // Always absolute under public DCIM, whatever the Android version, whereas
        // getStoryDirectory returns a relative path from Q on.
        String path = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)) + File.separator + "Story Maker" + File.separator + folder + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
}
