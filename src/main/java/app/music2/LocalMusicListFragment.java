/*
 * Fragment that lists one folder's music. onCreate copies the entry for folderId from
 * StorageHelper.stickerMap into musicList, and onCreateView inflates the layout and builds the
 * binding. onViewCreated attaches a vertical MusicAdapter only when the list has items.
 */
package app.music2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LocalMusicListBinding;
import app.music.MusicAdapter;
import app.storage.StorageHelper;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicListFragment extends Fragment {

    /**
     * Stays 0 when the fragment has no arguments; Bundle.getInt also returns 0 for a missing key.
     */
    public int folderId;
    public ArrayList musicList;
    public LocalMusicListBinding binding;
    public MusicAdapter adapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            folderId = arguments.getInt("FOLDER_ID");
        }

        // Always non-null after onCreate, and empty when the map or its entry is absent.
        musicList= new ArrayList();
        if (StorageHelper.stickerMap != null){
            // The int key is boxed to an Integer for the lookup.
            List musics = (List) StorageHelper.stickerMap.get(folderId);
            if (musics != null){
                musicList.addAll(musics);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bl_fragment_local_music_list, container, false);
        int i = R.id.rvLocalMusic;
        RecyclerView recyclerView = (RecyclerView) h0_2.r(view, R.id.rvLocalMusic);
        if (recyclerView != null) {
            RelativeLayout root = (RelativeLayout) view;
            binding = new LocalMusicListBinding(root, recyclerView);
                    return root;
        }
        // Reached only when the RecyclerView is missing; the message names its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // With an empty list, adapter stays null, so callers must check it before use.
        if (musicList != null && musicList.size() > 0){
            binding.rvLocalMusic.setLayoutManager(new LinearLayoutManager(requireActivity(),RecyclerView.VERTICAL,false));
            adapter = new MusicAdapter(requireActivity(), musicList);
            binding.rvLocalMusic.setAdapter(adapter);
        }
    }










}
