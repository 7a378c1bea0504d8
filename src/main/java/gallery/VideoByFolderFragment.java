/*
 * Shows the videos of a single folder in a three-column grid. The folder key arrives as the
 * FOLDER_ID argument in onCreate, the RecyclerView is bound in onCreateView, and onViewCreated
 * parses the key and copies that folder's entries from StorageHelper.textMap into the adapter's
 * list. The fragment must therefore be created with that argument before its view is built.
 */
package gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.VideoFolderAdapter;
import app.binding.ExploreBinding;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import app.ui.decor.ThreeColumnSpacingDecoration;
import model.VideoEntry;
import app.storage.StorageHelper;

import java.util.ArrayList;
import java.util.Collection;

public class VideoByFolderFragment extends Fragment {
    public VideoFolderAdapter adapter;
    public ExploreBinding binding;
    public String folderId;
    public ArrayList<VideoEntry> videos;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        // With no arguments folderId stays null, and Integer.parseInt in onViewCreated then throws
        // NumberFormatException.
        if (args != null) {
            this.folderId = args.getString("FOLDER_ID");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(R.layout.bl_fragment_video_by_folder, viewGroup, false);
        int i = R.id.rvVideo;
        RecyclerView recyclerView = (RecyclerView) h0_2.r(v, R.id.rvVideo);
        // A missing RecyclerView falls through to the exception below, which names the resource id
        // that was not found.
        if (recyclerView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) v;
            this.binding = new ExploreBinding(relativeLayout, recyclerView);
            return relativeLayout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        this.videos = new ArrayList<>();
        // Copies the folder's entries into a fresh list; a key with no map entry passes null to
        // addAll, which throws NullPointerException.
        this.videos.addAll((Collection) StorageHelper.textMap.get(Integer.valueOf(Integer.parseInt(this.folderId))));
        // The dimension is truncated to whole pixels, e.g. 12.6 becomes 12.
        int dimension = (int) getResources().getDimension(R.dimen.gallery_item_spacing);
        ((RecyclerView) this.binding.defaultHandler).setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        this.adapter = new VideoFolderAdapter(requireActivity(), this.videos);
        this.adapter.refreshSelection();
        ((RecyclerView) this.binding.defaultHandler).setAdapter(this.adapter);
        ((RecyclerView) this.binding.defaultHandler).addItemDecoration(new ThreeColumnSpacingDecoration(dimension));
    }
}
