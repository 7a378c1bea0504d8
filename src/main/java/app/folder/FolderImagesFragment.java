/*
 * Shows the photos of one folder as a three-column grid. onCreate reads the folder id from the
 * arguments. onViewCreated then copies each ImageItem the application holds for that folder into
 * an ImageData (folder name, path, uri) and gives the list to FolderImageAdapter. When the id is
 * absent, or the application's folder map has no entry for it, the grid is built from an empty
 * list rather than failing.
 */
package app.folder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;

import java.util.ArrayList;

import app.gallery.FolderImageAdapter;
import app.image.ImageData;
import model.ImageItem;

/** One gallery page: the photos of the folder given as the "FOLDER_ID" argument, in a three-column grid. */
public class FolderImagesFragment extends Fragment {
    public String folderId;
    public FolderImageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            folderId = getArguments().getString("FOLDER_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_video_by_folder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<ImageData> images = new ArrayList<>();
        // The containsKey check runs before getFolderImages. A null or unknown id leaves images
        // empty, so the adapter still gets a non-null list.
        if (folderId != null && RenriLinMyApplication.instance.getFolderMap().containsKey(folderId)) {
            for (ImageItem item : RenriLinMyApplication.instance.getFolderImages(folderId)) {
                ImageData image = new ImageData();
                image.folderName = item.folderName;
                image.imagePath = item.path;
                image.uri = item.uri;
                images.add(image);
            }
        }
        RecyclerView list = view.findViewById(R.id.rvVideo);
        list.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        adapter = new FolderImageAdapter(requireActivity(), images);
        // This runs on the new adapter before the adapter is attached to the list.
        adapter.refreshSelection();
        list.setAdapter(adapter);
    }
}
