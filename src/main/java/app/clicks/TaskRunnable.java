/*
 * A Runnable that runs one job chosen by kind and reads data and handler as the types that job
 * needs. Kinds 0 to 2 do slow work (copying images, scanning the video store, filtering highlight
 * themes). They then post a follow-up runnable to the Handler passed as the second object, so the
 * results are applied on that handler's thread. Kind 3 runs a Runnable and reports its outcome to
 * a completer. Any other kind settles a TaskCompletionSource with a value from the messaging
 * object. Casting depends on kind, so a mismatched pair throws ClassCastException.
 */
package app.clicks;

import android.view.View;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import workers.DispatchRunnable;
import workers.TextSizeInitRunnable;

import com.renrilin.gallery.RenriLinGalleryMainActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.google.common.collect.Lists;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.binding.ItemTabBinding;
import app.highlight.background.HighlightsFragment;
import app.storage.StorageHelper;
import app.utils.BitmapRotator;
import app.utils.PrefsManager;
import gallery.VideoGalleryFragment;
import model.VideoEntry;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRunnable implements Runnable {
    public final Object data;
    public final Object handler;
    /**
     * Selects the case in run; values other than 0 to 3 take the default path.
     */
    public final int kind;

    /**
     * The first object is kept as data and the second as handler.
     */
    public TaskRunnable(Object target, Object current, int kind) {
        this.kind = kind;
        this.data = target;
        this.handler = current;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RenriLinGalleryMainActivity gal = (RenriLinGalleryMainActivity) this.data;
                Handler handler = (Handler) this.handler;
                ArrayList<MediaItem> list = gal.selectionStore.items;
                // A null or empty selection skips all copying but still posts the follow-up.
                if (list != null && list.size() > 0) {
                    String json = new Gson().toJson(list);
                    for (int i = 0; i < list.size(); i++) {
                        MediaItem item = list.get(i);
                        // Only items not flagged needsReload and with a non-empty title are
                        // copied; title is the source path and subtitle the destination path.
                        if (!item.needsReload) {
                            if (item.title != null && !item.title.isEmpty()) {
                                StorageHelper helper = gal.mediaHelper;
                                File src = new File(item.title);
                                File copy = new File(item.subtitle);
                                Objects.requireNonNull(helper);
                                try {
                                    // Writes an orientation-corrected JPEG copy of the source image
                                    if (src.exists()) {
                                        BitmapFactory.Options opt = new BitmapFactory.Options();
                                        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                        Bitmap bm = BitmapFactory.decodeFile(src.getAbsolutePath(), opt);
                                        bm = BitmapRotator.rotateFromExif(bm, src.getAbsolutePath());
                                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                                        // Quality 100 re-encodes to JPEG whatever the source
                                        // format was; the bytes are buffered in memory before the
                                        // file is written.
                                        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                        copy.createNewFile();
                                        // Truncates any existing destination file, so repeated
                                        // runs overwrite the earlier copy.
                                        FileOutputStream fos = new FileOutputStream(copy);
                                        fos.write(out.toByteArray());
                                        fos.close();
                                    }
                                } catch (Exception e) {
                                    // A failure on one item is only printed, and the loop goes on
                                    // with the next item.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // Posted in every outcome, after all copies finish.
                handler.post(new TextSizeInitRunnable(gal, 1));
                break;
            }
            case 1: {
                ItemTabBinding includedLayout = ((ItemTabBinding) ((VideoGalleryFragment) this.data).binding.preferred);
                Handler handler1 = (Handler) this.handler;
                // Makes the included layout's root visible if it is hidden or gone.
                boolean hidden = ((LinearLayout) includedLayout.rootView).getVisibility() != View.VISIBLE;
                if (hidden) {
                    ((LinearLayout) includedLayout.rootView).setVisibility(View.VISIBLE);
                }

                StorageHelper helper = ((VideoGalleryFragment) this.data).galleryData;
                Context context = ((VideoGalleryFragment) this.data).requireActivity();
                Objects.requireNonNull(helper);
                // The static map is replaced before the scan, which drops earlier results;
                // anything reading it during the scan sees a partial result.
                StorageHelper.textMap = new LinkedHashMap<>();
                String[] projection = {"_id", "_data", "bucket_display_name", "bucket_id", "duration"};
                String uriString;
                // Q and above query the external volume by name; older releases use the legacy
                // external URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uriString = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL).toString();
                } else {
                    uriString = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString();
                }

                Uri uri = Uri.parse(uriString);
                // Rows come newest first, so the bucket of the most recently modified video
                // becomes the first key in the LinkedHashMap.
                String order = "date_modified DESC";
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, order);
                if (cursor != null) {
                    if (cursor.getCount() == 0) {
                        cursor.close();
                    } else {
                        if (cursor.moveToFirst()) {
                            // Groups existing .mp4 videos by bucket id
                            do {
                                int id = cursor.getInt(cursor.getColumnIndexOrThrow(projection[0]));
                                String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                                String folder = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
                                int fid = cursor.getInt(cursor.getColumnIndexOrThrow(projection[3]));
                                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(projection[4]));
                                // Null bucket names and the name "0" are shown as Internal
                                // Storage.
                                if (folder == null || folder.equalsIgnoreCase("0")) {
                                    folder = "Internal Storage";
                                }

                                // Skips rows with a duration of zero or less, names not ending in
                                // lowercase .mp4, and files that no longer exist.
                                if (duration > 0 && path.endsWith(".mp4") && MiscUtils.fileExists(path)) {
                                    Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                                    ArrayList<VideoEntry> list = new ArrayList<>();
                                    videoUri.toString();
                                    VideoEntry ent = new VideoEntry(path, videoUri.toString(), folder, duration);
                                    // Example: A in bucket 5, then B in bucket 7, then C in bucket
                                    // 5 gives {5: [A, C], 7: [B]}; each add copies the old list
                                    // into a new one.
                                    if (StorageHelper.textMap.size() != 0 && StorageHelper.textMap.get(fid) != null) {
                                        List<VideoEntry> old = (List<VideoEntry>) StorageHelper.textMap.get(fid);
                                        if (old != null && old.size() > 0) {
                                            list.addAll(old);
                                        }
                                    }

                                    list.add(ent);
                                    StorageHelper.textMap.put(fid, list);
                                }
                            } while (cursor.moveToNext());

                            int count = StorageHelper.textMap.size();
                        }
                        cursor.close();
                    }
                }

                // Posted even when the cursor is null or empty, so the fragment always gets a
                // follow-up.
                handler1.post(new TextSizeInitRunnable(((VideoGalleryFragment) this.data), 2));
                break;
            }
            case 2: {
                Handler handler2 = (Handler) this.handler;
                ((HighlightsFragment) this.data).favorites.clear();
                ((HighlightsFragment) this.data).allItems.clear();
                ((HighlightsFragment) this.data).filteredItems.clear();
                // Tracks the ids already added so that a theme listed twice is kept once.
                ArrayList<String> ids = new ArrayList<>();

                // Keeps each theme once that has saved highlights
                for (RenriLinThemesInfoDataBean theme : ((ArrayList<RenriLinThemesInfoDataBean>) ((HighlightsFragment) this.data).repository.premiumThemeBeans)) {
                    PrefsManager prefs = ((HighlightsFragment) this.data).prefs;
                    String thId = theme.getId();
                    // A theme qualifies when its highlights_ preference string is non-empty; a
                    // missing key reads as empty.
                    if (!prefs.preferences.getString("highlights_" + thId, "").isEmpty() && !ids.contains(theme.getId())) {
                        ids.add(theme.getId());
                        ((HighlightsFragment) this.data).favorites.add(theme);
                    }
                }

                Objects.requireNonNull(((HighlightsFragment) this.data).favorites);
                Lists.reverse(((HighlightsFragment) this.data).favorites);
                int count = ((HighlightsFragment) this.data).favorites.size();
                // Posted once the three lists are rebuilt; only favorites is refilled here.
                handler2.post(new DispatchRunnable(((HighlightsFragment) this.data), 5));
                break;
            }
            case 3: {
                Runnable run = (Runnable) this.data;
                com.google.firebase.concurrent.h_2.b_2 completer = (com.google.firebase.concurrent.h_2.b_2) this.handler;
                try {
                    // Only Exception is caught; an Error thrown by run propagates without reaching
                    // the completer.
                    run.run();
                    completer.b(null);
                } catch (Exception e) {
                    completer.a(e);
                }
                break;
            }
            default: {
                FirebaseMessaging msg = (FirebaseMessaging) this.data;
                TaskCompletionSource completion = (TaskCompletionSource) this.handler;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.p;
                Objects.requireNonNull(msg);
                try {
                    // Any exception while fetching the value is passed to the task, so a failure
                    // settles the task instead of escaping this runnable.
                    String id = msg.a();
                    completion.setResult(id);
                } catch (Exception e) {
                    completion.setException(e);
                }
                break;
            }
        }

    }
}
