/*
 * Lists the device's MP4 videos from the MediaStore on a background AsyncTask, groups them by
 * their containing folder, and shows one pager tab per folder. onCreateView binds the views and
 * starts LoadVideosTask. Its doInBackground fills the shared fields folders, videosByFolder,
 * videos and folderKeys, and onPostExecute then builds FolderPagerAdapter over them on the main
 * thread. Folders are keyed by the int from videoHash, and folderKeys fixes the tab order, so
 * pager position n maps to folderKeys.get(n). Each tab's page is a VideoListFragment that gets
 * that folder key as an argument.
 */
package app.videogallery;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.f0_2;

import com.renrilin.partical.videogallary.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.storage.PermissionHelper;
import x4.VideoListFragment;
import y4.VideoItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class VideoFolderFragment extends Fragment {

    /**
     * Columns requested by both query branches. The loops read _id, title, _data,
     * bucket_display_name, bucket_id, _display_name and duration by name, so each of those must
     * stay in this array.
     */
    public static String[] projection = {"date_added", "title", "mime_type", "_size", "duration", "resolution", "_data",
            "bucket_display_name", "_display_name", "bucket_id", "_id", "datetaken"};
    public CustomViewPager customViewPager;
    public Context context;
    public RelativeLayout loadingLayout;
    /**
     * Flat list of every accepted video in query order, newest first. It is set to null when the
     * query returns a cursor with no rows.
     */
    public ArrayList<VideoItem> videos;
    /**
     * Folder keys in tab order. It is null until the background task has run, and the adapter
     * indexes it by pager position.
     */
    public ArrayList<Integer> folderKeys = null;
    /**
     * Maps a folder key to its display name. Each load replaces it with a fresh map, so a second
     * load drops the folders found earlier.
     */
    public ConcurrentHashMap<Integer, FolderInfo> folders;
    /**
     * Maps a folder key to that folder's videos. Items are appended in query order, so each list
     * runs newest first.
     */
    public ConcurrentHashMap<Integer, List<VideoItem>> videosByFolder;
    public FolderPagerAdapter pagerAdapter;
    /**
     * If a folder key equals this value, that folder becomes tab 0.
     */
    public int preferredFolderId = -1;
    public TabLayout tab_layout;
    public TextView tv_no_music_found;


    /**
     * Runs the MediaStore scan off the main thread and writes its results into the fragment's
     * fields. The views it touches afterwards must already be bound, and onCreateView binds them
     * before calling execute().
     */
    public final class LoadVideosTask extends AsyncTask {

        /**
         * Both branches run the same query sorted by DATE_ADDED descending. They keep only rows
         * whose file exists, whose name ends in a case-sensitive ".mp4", and whose duration is not
         * null. The branches differ only in how they identify the folder. Any exception inside the
         * try, such as a non-numeric duration in Long.parseLong, ends the scan and keeps the
         * videos gathered up to that row.
         */
        @Override
        public final Object doInBackground(Object[] params) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                VideoFolderFragment.this.folders = new ConcurrentHashMap<Integer, FolderInfo>();
                VideoFolderFragment.this.videosByFolder = new ConcurrentHashMap<Integer, List<VideoItem>>();
                ArrayList videoList = new ArrayList();
                // Within this branch the version test always holds, so the query uses
                // getContentUri("external").
                Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Video.Media.getContentUri("external") : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                try {
                    Cursor cursor = VideoFolderFragment.this.getContext().getContentResolver().query(contentUri,
                            VideoFolderFragment.projection, null, null,
                            MediaStore.Video.Media.DATE_ADDED + " DESC");
                    // A cursor with zero rows is closed and leaves videos null rather than empty.
                    // A null cursor leaves an empty list.
                    if (cursor != null && cursor.getCount() != 0) {
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                            String dataPath = cursor.getString(cursor.getColumnIndex("_data"));
                            int bucketNameIndex = cursor.getColumnIndex("bucket_display_name");
                            int bucketIdIndex = cursor.getColumnIndex("bucket_id");
                            int displayNameIndex = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                            String bucketName = cursor.getString(bucketNameIndex);
                            String bucketId = cursor.getString(bucketIdIndex);
                            String displayName = cursor.getString(displayNameIndex);
                            String duration = cursor.getString(cursor.getColumnIndexOrThrow("duration"));
                            Log.i("STORAGE", "duration : " + displayName);
                            String bucketIdValue = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                            // Builds the item's content URI from the row id; for example, id 42
                            // gives EXTERNAL_CONTENT_URI with /42 appended.
                            Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, (long) id);
                            Log.i("viewCursourCount", cursor.getCount() + "::" + bucketName + "::" + dataPath + "::" + bucketId + "::" + bucketIdValue);
                            File file = new File(dataPath);
                            // Strips the file name to get the folder path; for example,
                            // "/storage/emulated/0/Movies/a.mp4" becomes
                            // "/storage/emulated/0/Movies/". String.replace removes every
                            // occurrence of the name, not only the trailing one.
                            String folderPath = dataPath.replace(file.getName(), "");
                            Log.i("viewDiewctory", "::VVV:: " + folderPath);
                            if (file.exists() && file.getName().endsWith(".mp4") && duration != null) {
                                VideoItem videoItem = VideoFolderFragment.this.createVideoItem(id, title, title, videoUri, Long.parseLong(duration), dataPath);
                                videoList.add(videoItem);
                                // On this branch the key combines the folder path, which keeps its
                                // trailing separator, with the MediaStore bucket name. These
                                // inputs differ from the ones the pre-Android 10 branch passes for
                                // the same folder.
                                int hash = videoHash(folderPath, bucketName);
                                // Both arms insert the same value. Together they record a folder
                                // only the first time its key appears, so the name comes from the
                                // folder's newest video.
                                if (VideoFolderFragment.this.folders.size() == 0) {
                                    VideoFolderFragment.this.folders.put(Integer.valueOf(hash), new FolderInfo(bucketName));
                                } else if (VideoFolderFragment.this.folders.get(Integer.valueOf(hash)) == null) {
                                    VideoFolderFragment.this.folders.put(Integer.valueOf(hash), new FolderInfo(bucketName));
                                }

                                // Creates the folder's list the first time the key is seen and
                                // appends to it after that. The size()==0 arm has the same outcome
                                // as the missing-key arm.
                                if (VideoFolderFragment.this.videosByFolder.size() == 0) {
                                    VideoFolderFragment.this.videosByFolder.put(Integer.valueOf(hash), new ArrayList<VideoItem>());
                                    VideoFolderFragment.this.videosByFolder.get(Integer.valueOf(hash)).add(videoItem);
                                } else {
                                    if (VideoFolderFragment.this.videosByFolder.get(Integer.valueOf(hash)) == null) {
                                        VideoFolderFragment.this.videosByFolder.put(Integer.valueOf(hash), new ArrayList<VideoItem>());
                                        VideoFolderFragment.this.videosByFolder.get(Integer.valueOf(hash)).add(videoItem);
                                    } else {
                                        VideoFolderFragment.this.videosByFolder.get(Integer.valueOf(hash)).add(videoItem);
                                    }
                                }
                            }
                        }
                        Log.e("getAllAudio", "close");
                        cursor.close();
                    } else if (cursor != null) {
                        cursor.close();
                        videoList = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                VideoFolderFragment.this.videos = videoList;
            } else {
                VideoFolderFragment.this.folders = new ConcurrentHashMap<Integer, FolderInfo>();
                VideoFolderFragment.this.videosByFolder = new ConcurrentHashMap<Integer, List<VideoItem>>();
                ArrayList videoList = new ArrayList();
                try {
                    // Before Android 10 the folder is taken from the file's parent directory. The
                    // bucket columns are read here only for logging.
                    Cursor cursor = VideoFolderFragment.this.getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            VideoFolderFragment.projection, null, null,
                            MediaStore.Video.Media.DATE_ADDED + " DESC");
                    if (cursor != null && cursor.getCount() != 0) {

                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                            String dataPath = cursor.getString(cursor.getColumnIndex("_data"));
                            int bucketNameIndex = cursor.getColumnIndex("bucket_display_name");
                            cursor.getColumnIndex("bucket_display_name");
                            int bucketIdIndex = cursor.getColumnIndex("bucket_id");
                            String bucketName = cursor.getString(bucketNameIndex);
                            String bucketId = cursor.getString(bucketIdIndex);
                            String duration = cursor.getString(cursor.getColumnIndexOrThrow("duration"));

                            String bucketIdValue = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                            Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, (long) id);

                            // Resolve the file path through the item's own content URI
                            Cursor pathCursor = VideoFolderFragment.this.getContext().getContentResolver().query(videoUri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
                            // This extra query runs once for every row. The path it returns
                            // decides the existence check, while dataPath from the main cursor
                            // decides the .mp4 test and the stored path.
                            int dataIndex = pathCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                            pathCursor.moveToFirst();
                            String path = pathCursor.getString(dataIndex);
                            pathCursor.close();

                            Log.i("viewDiewctory", "::::");

                            File file = new File(path);
                            if (file.exists() && dataPath.endsWith(".mp4") && duration != null) {
                                VideoItem videoItem = VideoFolderFragment.this.createVideoItem(id, title, title, videoUri, Long.parseLong(duration), dataPath);
                                videoList.add(videoItem);

                                Log.i("viewCursourCount", cursor.getCount() + "::" + bucketName + "::" + dataPath + "::" + bucketId + "::" + bucketIdValue);
                                File parentFile = new File(dataPath).getParentFile();
                                // The key inputs are the parent's absolute path and its last
                                // segment, for example "/storage/emulated/0/Movies" and "Movies".
                                // That same segment becomes the tab label.
                                int hash = videoHash(parentFile.getAbsolutePath(), parentFile.getName());
                                Log.i("viewDiewctory", VideoFolderFragment.this.folders.size() + "::::");


                                // Applies the same first-seen rule as the Android 10 branch, here
                                // keyed by the parent directory.
                                if (VideoFolderFragment.this.folders.size() == 0) {
                                    VideoFolderFragment.this.folders.put(Integer.valueOf(hash), new FolderInfo(parentFile.getName()));
                                } else if (VideoFolderFragment.this.folders.get(Integer.valueOf(hash)) == null) {
                                    VideoFolderFragment.this.folders.put(Integer.valueOf(hash), new FolderInfo(parentFile.getName()));
                                }

                                if (VideoFolderFragment.this.videosByFolder.size() == 0) {
                                    VideoFolderFragment.this.videosByFolder.put(Integer.valueOf(hash), new ArrayList<VideoItem>());
                                    VideoFolderFragment.this.videosByFolder.get(Integer.valueOf(hash)).add(videoItem);
                                } else {
                                    if (VideoFolderFragment.this.videosByFolder.get(Integer.valueOf(hash)) == null) {
                                        VideoFolderFragment.this.videosByFolder.put(Integer.valueOf(hash), new ArrayList<VideoItem>());
                                        VideoFolderFragment.this.videosByFolder.get(Integer.valueOf(hash)).add(videoItem);
                                    } else {
                                        VideoFolderFragment.this.videosByFolder.get(Integer.valueOf(hash)).add(videoItem);
                                    }
                                }
                            }
                        }
                        Log.e("getAllAudio", "close");
                        cursor.close();
                    } else if (cursor != null) {
                        cursor.close();
                        videoList = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                VideoFolderFragment.this.videos = videoList;
            }
            // Rebuilds the tab order from the key set. ConcurrentHashMap iteration order is
            // unspecified, so apart from the preferred folder, tabs follow the map's internal
            // layout rather than name or date.
            VideoFolderFragment.this.folderKeys = new ArrayList();
            if (VideoFolderFragment.this.folders != null) {
                // The preferred folder is placed first
                for (int intValue : VideoFolderFragment.this.folders.keySet().toArray(new Integer[VideoFolderFragment.this.folders.size()])) {
                    if (intValue == VideoFolderFragment.this.preferredFolderId) {
                        // Keys are unique, so at most one key is inserted at index 0; keys seen
                        // after it still append at the end.
                        VideoFolderFragment.this.folderKeys.add(0, Integer.valueOf(intValue));
                    } else {
                        VideoFolderFragment.this.folderKeys.add(Integer.valueOf(intValue));
                    }
                }
            }
            return null;
        }

        /**
         * Runs on the main thread after the scan. A null or empty folders map shows the
         * empty-state text and a toast instead of tabs. Any exception is swallowed, and one thrown
         * before the last step leaves the loading layout visible.
         */
        @Override
        public final void onPostExecute(Object result) {
            super.onPostExecute(result);
            try {
                if (VideoFolderFragment.this.folders == null || VideoFolderFragment.this.folders.size() <= 0) {
                    VideoFolderFragment.this.tv_no_music_found.setVisibility(View.VISIBLE);
                    Toast.makeText(VideoFolderFragment.this.context, "No Video found on mobile", Toast.LENGTH_SHORT).show();
                } else {
                    VideoFolderFragment.this.tv_no_music_found.setVisibility(View.GONE);
                    VideoFolderFragment.this.pagerAdapter = new FolderPagerAdapter(VideoFolderFragment.this.getChildFragmentManager());
                    VideoFolderFragment.this.customViewPager.setAdapter(VideoFolderFragment.this.pagerAdapter);
                    VideoFolderFragment.this.tab_layout.setupWithViewPager(VideoFolderFragment.this.customViewPager);
                    // Setting the offscreen limit to the tab count keeps every folder's page alive
                    // once it is created; for example, 7 folders give a limit of 7.
                    VideoFolderFragment.this.customViewPager.setOffscreenPageLimit(VideoFolderFragment.this.tab_layout.getTabCount());

                    // Custom tab views are set after setupWithViewPager because that call removes
                    // existing tabs and recreates them from the adapter's page titles.
                    for (int tabIndex = 0; tabIndex < VideoFolderFragment.this.tab_layout.getTabCount(); tabIndex++) {
                        View customView = VideoFolderFragment.this.pagerAdapter.createTabView(tabIndex);
                        VideoFolderFragment.this.tab_layout.getTabAt(tabIndex).setCustomView(customView);
                    }
                }
                VideoFolderFragment.this.loadingLayout.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Maps pager positions to folders through folderKeys. getCount reads folders while the other
     * methods index folderKeys, so folderKeys must hold exactly one entry for each key of folders.
     */
    public final class FolderPagerAdapter extends f0_2 {
        public FolderPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return VideoFolderFragment.this.folders.get(VideoFolderFragment.this.folderKeys.get(position)).folderName;
        }

        @Override
        public final int getCount() {
            return VideoFolderFragment.this.folders.size();
        }

        @Override
        public final Fragment getItem(int position) {
            // Each page is a new VideoListFragment. Its arguments carry the folder key under
            // "dirid" and the position under "TabIndex", and changing these key strings changes
            // what that fragment receives.
            int intValue = VideoFolderFragment.this.folderKeys.get(position);
            VideoListFragment videoListFragment = new VideoListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("dirid", intValue);
            bundle.putInt("TabIndex", position);
            videoListFragment.setArguments(bundle);
            return videoListFragment;
        }

        /**
         * Builds the label view for one tab. The folder named ".Statuses", in any case, gets a
         * fixed label; every other name is shown lower-cased, so "Camera" becomes "camera".
         */
        public final View createTabView(int tabIndex) {
            // Inflated without a parent because TabLayout attaches it as the tab's custom view.
            View view = LayoutInflater.from(VideoFolderFragment.this.context).inflate(R.layout.bl_cat_items_dark_theme, null);
            TextView textView = (TextView) view.findViewById(R.id.textView1);
            String folderName;
            if (VideoFolderFragment.this.folders.get(VideoFolderFragment.this.folderKeys.get(tabIndex)).folderName.equalsIgnoreCase(".Statuses")) {
                folderName = "Whatsapp Status";
            } else {
                folderName = VideoFolderFragment.this.folders.get(VideoFolderFragment.this.folderKeys.get(tabIndex)).folderName.toLowerCase();
            }
            textView.setText(folderName);
            return view;
        }
    }

    /**
     * Holds a folder's display name: the bucket name on Android 10 and later, and the parent
     * directory's name before that.
     */
    public final class FolderInfo {
        public String folderName;

        public FolderInfo(String name) {
            this.folderName = name;
        }
    }

    /**
     * Fills a VideoItem from one accepted row. Both callers pass the title as both title and name
     * and the main cursor's _data as path, and every item starts unselected.
     */
    public final VideoItem createVideoItem(int id, String title, String name, Uri uri, long duration, String path) {
        VideoItem videoItem = new VideoItem();
        videoItem.id = id;
        videoItem.title = title;
        videoItem.path = path;
        videoItem.name = name;
        videoItem.uri = uri;
        videoItem.duration = duration;
        videoItem.selected = false;
        return videoItem;
    }

    /**
     * Keeps the host context for the toast and the tab inflater. Both run after attach, because
     * the task is started from onCreateView.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Binds the views that LoadVideosTask.onPostExecute uses before starting the task, and shows
     * the loading layout that onPostExecute hides. A new task starts every time the view is
     * created, and each one replaces the shared maps.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.bl_activity_local_music_video, viewGroup, false);
        PermissionHelper.hasStoragePermission(VideoFolderFragment.this.context);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        this.customViewPager = (CustomViewPager) inflate.findViewById(R.id.viewpager);
        this.tab_layout = (TabLayout) inflate.findViewById(R.id.tab_layout);
        this.loadingLayout = (RelativeLayout) inflate.findViewById(R.id.rl_load_sound_activity);
        this.tv_no_music_found = (TextView) inflate.findViewById(R.id.tv_no_music_found);
        this.loadingLayout.setVisibility(View.VISIBLE);
        new LoadVideosTask().execute();

        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    // Folder key: hash code of the MD5 hex digest of "path/name"
    public static int videoHash(String path, String name) {
        MessageDigest messageDigest;
        String input = androidx.activity.b_2.e(path).append(File.separator).append(name).toString();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MD5 is one of the digests every Java platform must provide, so this case is rethrown
            // as an unchecked exception instead of being passed to callers.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        // Encoding as UTF-8 keeps the digest the same whatever the device's default charset.
        byte[] digest = messageDigest.digest(input.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (int b : digest) {
            // Masking turns the signed byte into 0..255, and the padding keeps two hex digits per
            // byte, giving 32 characters in all. For example, byte -1 gives "ff" and byte 10 gives
            // "0a".
            int value = b & 255;
            if (value < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(value));
        }
        // String.hashCode folds the 32-character hex text into an int. It is deterministic, so the
        // same folder inputs give the same map key on every load.
        return hex.toString().hashCode();
    }
}
