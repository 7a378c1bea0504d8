/*
 * Runs a background load for one of two panels and posts the result to the given handler, so the
 * panel's views are only touched on that handler's thread. Kind 1 copies the colour themes from
 * the repository and has the text-edit fragment rebuild its colour adapter. Kind 2 queries
 * MediaStore for songs and groups them by parent folder in loadSongs. showSongs then publishes the
 * groups and builds a pager with one tab per folder. The owner must be the fragment type its kind
 * expects, or the cast throws.
 */
package app.highlight.background;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.renrilin.network.HomeThemeRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.binding.ItemTabBinding;
import app.music2.LocalMusicListFragment;
import app.music2.MusicMainFragment;
import app.storage.StorageHelper;
import media.MediaItem;

/**
 * Loads a panel's data off the main thread and shows it there: kind 1 = the highlight text editor's gradient
 * list, kind 2 = the device's songs for the music picker, grouped by folder, one tab and list per folder.
 */
public final class ThemeLoadTask implements Runnable {
    public final Object owner;
    public final Handler handler;
    public final int kind;

    public ThemeLoadTask(Object owner, Handler handler, int kind) {
        this.owner = owner;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            final HighlightTextEditFragment fragment = (HighlightTextEditFragment) owner;
            final ArrayList gradients = new ArrayList(HomeThemeRepository.getInstance().getColorThemes());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fragment.highlightItems = gradients;
                    fragment.setupColorAdapter();
                }
            });
        } else if (kind == 2) {
            final MusicMainFragment fragment = (MusicMainFragment) owner;
            // LinkedHashMap keeps folders in the order they are first seen, and rows arrive sorted
            // by DATE_MODIFIED DESC. So the folder holding the most recently modified song becomes
            // the first tab.
            final LinkedHashMap<Integer, List<MediaItem>> songsByFolder = new LinkedHashMap<>();
            final LinkedHashMap<Integer, String> folderNames = new LinkedHashMap<>();
            loadSongs(fragment.appContext, songsByFolder, folderNames);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showSongs(fragment, songsByFolder, folderNames);
                }
            });
        }
    }

    /** Reads the device's songs from the MediaStore, grouped by the folder that holds them. */
    private static void loadSongs(Context context, LinkedHashMap<Integer, List<MediaItem>> songsByFolder, LinkedHashMap<Integer, String> folderNames) {
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE};
        // Only songs with a positive duration come back, newest first. try-with-resources closes
        // the cursor even when reading a row throws.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.DURATION + " > 0", null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows whose file no longer exists on disk are skipped, so stale MediaStore
                // entries never reach the lists.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                MediaItem song = new MediaItem();
                song.id = cursor.getInt(0);
                song.path = path;
                song.title = cursor.getString(2);
                song.duration = cursor.getLong(3);
                song.size = cursor.getLong(4);
                song.uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id);
                File folder = new File(path).getParentFile();
                // The key is the hash of the folder's absolute path. For example,
                // /sdcard/Music/a.mp3 and /sdcard/Music/b.mp3 both get "/sdcard/Music".hashCode()
                // and go into one list. A path with no parent gets key 0.
                int folderId = folder == null ? 0 : folder.getAbsolutePath().hashCode();
                List<MediaItem> songs = songsByFolder.get(folderId);
                if (songs == null) {
                    songs = new ArrayList<>();
                    songsByFolder.put(folderId, songs);
                    // The name is recorded only when a folder's list is first created, so
                    // folderNames and songsByFolder hold the same keys in the same order.
                    folderNames.put(folderId, folder == null ? "Internal Storage" : folder.getName());
                }
                songs.add(song);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /** Hands the songs to the folder lists and shows one tab and page per folder. */
    private static void showSongs(MusicMainFragment fragment, LinkedHashMap<Integer, List<MediaItem>> songsByFolder, LinkedHashMap<Integer, String> folderNames) {
        // The load can finish after the fragment has left its screen. In that case the result is
        // dropped instead of being bound to detached views.
        if (!fragment.isAdded()) {
            return;
        }
        // Stores the groups in a static field, replacing any earlier load, and then refreshes the
        // fragment's id-to-name map.
        StorageHelper.stickerMap = songsByFolder;
        fragment.sectionMap.clear();
        fragment.sectionMap.putAll(folderNames);
        ((View) ((ItemTabBinding) fragment.binding.progressView).rootView).setVisibility(View.GONE);
        // Both lists come from the same map entries, so index i gives a page's folder id and its
        // tab label.
        final List<Integer> folderIds = new ArrayList<>(folderNames.keySet());
        final List<String> names = new ArrayList<>(folderNames.values());
        fragment.binding.vpLocalMusic.setAdapter(new FragmentStateAdapter(fragment) {
            @Override
            public Fragment createFragment(int position) {
                LocalMusicListFragment page = new LocalMusicListFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("FOLDER_ID", folderIds.get(position));
                page.setArguments(arguments);
                return page;
            }

            @Override
            public int getItemCount() {
                return folderIds.size();
            }
        });
        // attach must come after setAdapter, because the mediator reads the pager's adapter to
        // create one tab per page.
        new TabLayoutMediator(fragment.binding.tabImageGallery, fragment.binding.vpLocalMusic, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(names.get(position));
            }
        }).attach();
    }
}
