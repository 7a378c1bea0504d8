/*
 * Lists the photo folders known to the application as tabs over a ViewPager2 with one page per
 * folder. It reads the folder ids from the application's folder map and builds a title for each
 * one. It then links tabs to pages through TabLayoutMediator, whose labels come from the titles
 * list.
 */
package app.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;

import java.util.ArrayList;
import java.util.List;

import app.gallery.FolderPagerAdapter;
import model.ImageItem;

/** The photo tab of the gallery: one tab and page of photos per device folder (as scanned by the application). */
public class CategoryFragment extends Fragment {
    /** The folder ids, one per page. */
    public List<String> categoryNames;
    public FolderPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_video_gallery_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This page hides the shared layout's progress view straight away.
        view.findViewById(R.id.progressView).setVisibility(View.GONE);
        // The ids are copied once, in the map's key order; both the pager and the titles follow
        // this list, so tab n and page n always refer to the same folder.
        categoryNames = new ArrayList<>(RenriLinMyApplication.instance.getFolderMap().keySet());
        final List<String> titles = new ArrayList<>();
        for (String folderId : categoryNames) {
            List<ImageItem> images = RenriLinMyApplication.instance.getFolderImages(folderId);
            // Uses the first image's folderName when it exists. For example, an empty folder
            // "123", or one whose first image has a null folderName, is labelled "123".
            titles.add(images.isEmpty() || images.get(0).folderName == null ? folderId : images.get(0).folderName);
        }
        ViewPager2 pager = view.findViewById(R.id.vpImageGallery);
        TabLayout tabs = view.findViewById(R.id.tabImageGallery);
        pagerAdapter = new FolderPagerAdapter(requireActivity(), categoryNames);
        // The adapter must be set before attach, because TabLayoutMediator.attach throws
        // IllegalStateException when the pager has no adapter.
        pager.setAdapter(pagerAdapter);
        new TabLayoutMediator(tabs, pager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
            }
        }).attach();
    }
}
