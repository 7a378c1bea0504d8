/*
 * Shows one sticker category's themes as a horizontal list. onCreate reads the category name from
 * the "CAT_NAME" argument, and onCreateView inflates the layout and requires its RecyclerView.
 * onViewCreated looks the name up in HomeThemeRepository's animatedStickerCategories and, only
 * when themes are found, attaches a ThemeStickerAdapter with spacing decoration. With no arguments
 * categoryName stays null, and a category with no data or no themes leaves the list without a
 * layout manager or adapter.
 */
package app.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BitmapDrawableEncoder;
import app.theme.ThemeStickerAdapter;
import app.ui.decor.CategoryGridDecoration;

import com.renrilin.model.RenriLinThemeDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

public class ThemeListFragment extends Fragment {

    /**
     * Rebuilt on every onViewCreated, so a recreated view does not append duplicates.
     */
    public ArrayList themes;
    // Category Name
    public String categoryName;

    public BitmapDrawableEncoder binding;

    public ThemeListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            // The name is used unchanged as the lookup key into animatedStickerCategories, so it
            // must match that key exactly.
            categoryName = getArguments().getString("CAT_NAME");
            int catPos = getArguments().getInt("CAT_POS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Fragment
        View rootView = inflater.inflate(R.layout.bl_fragment_animated_stickers, container, false);
        // Binding
        int id = R.id.rvSticker;
        RecyclerView rvSticker = (RecyclerView) h0_2.r(rootView, id);
        // Inflation fails fast, with the resource name in the message, if the layout lacks
        // rvSticker.
        if (rvSticker == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " .concat(missingId));
        }
        RelativeLayout layout = (RelativeLayout) rootView;
        binding = new BitmapDrawableEncoder(layout, rvSticker);
        return layout;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Data
        themes = new ArrayList();
        HomeThemeRepository homeThemeRepository = HomeThemeRepository.getInstance();
        // The value is cast to RenriLinThemeDataBean, so the map must hold that type under this
        // name.
        RenriLinThemeDataBean homeData = (RenriLinThemeDataBean) homeThemeRepository.animatedStickerCategories.get(categoryName);


        // Null data and an empty list are both skipped, leaving themes empty.
        if (homeData != null && homeData.getThemesInfoDataBeanList().size() > 0)
            themes.addAll(homeData.getThemesInfoDataBeanList());
        if (themes.size() > 0) {
            // The _2sdp dimension is truncated to whole pixels for the item spacing.
            int spacingInPixels = (int) getResources().getDimension(R.dimen._2sdp);
            // Recycler View
            requireActivity();
            ((RecyclerView) binding.sink).setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            // The adapter and the decoration share the same themes list; the decoration is also
            // given its item count and an empty string.
            ThemeStickerAdapter adapter = new ThemeStickerAdapter(requireActivity(), themes);
            ((RecyclerView) binding.sink).setAdapter(adapter);
            ((RecyclerView) binding.sink).addItemDecoration(new CategoryGridDecoration(spacingInPixels, themes.size(),""));
        }
    }
}
