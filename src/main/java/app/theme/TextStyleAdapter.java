/*
 * Lists text style themes in a RecyclerView, one row per bean, each showing either a small
 * thumbnail or a default image. On bind, a row is marked selected when the shared
 * unityTextFragment's fontName matches the bean's highlight text style name. When fontName is
 * empty, the row is selected instead when selectedTextureIndex equals its position. The default
 * image gets a ClearSelectionClickListener and the thumbnail gets a HighlightStyleClickListener
 * carrying the position, bean and holder, so clicks are handled outside this adapter.
 */
package app.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.model.UnityTextEditOption;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

import app.binding.TextStyleItemBinding;
import controller.ColorController;
import app.storage.StorageHelper;
import app.utils.AppUtils;

public final class TextStyleAdapter extends RecyclerView.Adapter {
    public final ColorController bitmapRequests;
    public final Context context;

    public final List<RenriLinThemesInfoDataBean> items;
    public final com.bumptech.glide.RequestManager glideRequests;
    public final StorageHelper imageLoader;
    public UnityTextEditOption selectedOption;
    public final HomeThemeRepository themesManager;
    /**
     * Each adapter builds its own ThemeDownloader and StorageHelper, while themesManager is the
     * shared instance from getInstance.
     */
    public final ThemeDownloader downloadManager;

    public TextStyleAdapter(Context context2, List<RenriLinThemesInfoDataBean> list, ColorController bitmapRequests2, UnityTextEditOption unityTextEditOption) {
        this.context = context2;
        this.items = list;
        this.bitmapRequests = bitmapRequests2;
        this.selectedOption = unityTextEditOption;
        this.glideRequests = Glide.with(context2);
        this.themesManager = HomeThemeRepository.getInstance();
        this.imageLoader = new StorageHelper();
        this.downloadManager = new ThemeDownloader();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TextStyleViewHolder viewHolder1 = (TextStyleViewHolder) viewHolder;
        RenriLinThemesInfoDataBean data = this.items.get(i);
        // With no unityTextFragment the selected state is left untouched, so a recycled holder may
        // keep a previous row's state.
        if (RenriLinMyApplication.unityTextFragment != null) {
            if (!RenriLinMyApplication.unityTextFragment.fontName.isEmpty()) {
                // The comparison ignores case: fontName "Bold" selects a row whose style name is
                // "BOLD".
                if (RenriLinMyApplication.unityTextFragment.fontName.equalsIgnoreCase(this.items.get(i).getHighlightTextStyleName())) {
                    viewHolder1.binding.selectionFrame.setSelected(true);
                } else {
                    viewHolder1.binding.selectionFrame.setSelected(false);
                }
            } else if (RenriLinMyApplication.unityTextFragment.selectedTextureIndex == i) {
                viewHolder1.binding.selectionFrame.setSelected(true);
            } else {
                viewHolder1.binding.selectionFrame.setSelected(false);
            }
        }
        // The URL joins the repository's small-thumbnail path with the bean's file name.
        // DiskCacheStrategy.ALL caches both the source and the decoded image, and a random color
        // shows until loading ends. homeData and its nested getters must be non-null before any
        // row binds.
        this.glideRequests.load(this.themesManager.homeData.getData().getThemesPath().getThumbSmallPath() + data.getThumbSmall()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(AppUtils.randomColorDrawable()).into(viewHolder1.binding.thumbImage);
        // Only a style name equal to SET_DEFAULT, in any case, shows the default image; a null,
        // empty or other name shows the thumbnail.
        if (data.getHighlightTextStyleName() == null || data.getHighlightTextStyleName().isEmpty() || !data.getHighlightTextStyleName().equalsIgnoreCase("SET_DEFAULT")) {
            viewHolder1.binding.defaultImage.setVisibility(View.GONE);
            viewHolder1.binding.thumbImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder1.binding.thumbImage.setVisibility(View.GONE);
            viewHolder1.binding.defaultImage.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind because holders are reused, so each carries this
        // bind's position and bean.
        viewHolder1.binding.defaultImage.setOnClickListener(new ClearSelectionClickListener(this));
        viewHolder1.binding.thumbImage.setOnClickListener(new HighlightStyleClickListener(this, i, data, viewHolder1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new TextStyleViewHolder(LayoutInflater.from(this.context).inflate(R.layout.bl_row_text_style_item, viewGroup, false));
    }

    public final class TextStyleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives code that holds only a holder a reference to the outer TextStyleAdapter.
         */
        public final TextStyleAdapter adapter = TextStyleAdapter.this;
        public static final int DEFAULT_TYPE = 0;
        public final TextStyleItemBinding binding;

        public TextStyleViewHolder(View view) {
            super(view);
            this.binding = TextStyleItemBinding.bind(view);
        }
    }
}
