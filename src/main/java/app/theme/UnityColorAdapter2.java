/*
 * Lists highlight background themes in a RecyclerView, one thumbnail per bean. On bind, the
 * codeProvider image is marked selected when the shared unityTextFragment's shadowValue equals the
 * bean's highlight background name, ignoring case. When shadowValue is empty, it is selected
 * instead when selectedGradientIndex equals the position. The thumbnail is clipped to its outline
 * and loaded with Glide. A click on the row goes to a HighlightBgClickListener carrying the
 * adapter, position, bean and holder.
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

import app.binding.ColorItemBinding2;
import controller.ColorController;
import app.storage.StorageHelper;
import app.utils.AppUtils;

public final class UnityColorAdapter2 extends RecyclerView.Adapter {
    public final ColorController colorSelectedListener;
    public final Context context;
    public final StorageHelper imageLoader;
    public final List<RenriLinThemesInfoDataBean> items;
    public UnityTextEditOption selectedOption;
    /**
     * Each adapter owns a new ThemeDownloader and StorageHelper. themesManager is the shared
     * getInstance result, whose homeData supplies the thumbnail base path.
     */
    public final ThemeDownloader downloadManager;

    public final com.bumptech.glide.RequestManager glideRequests;
    public final HomeThemeRepository themesManager;

    public UnityColorAdapter2(Context context2, List<RenriLinThemesInfoDataBean> list, ColorController cVar, UnityTextEditOption unityTextEditOption) {
        this.context = context2;
        this.items = list;
        this.colorSelectedListener = cVar;
        this.selectedOption = unityTextEditOption;
        this.themesManager = HomeThemeRepository.getInstance();
        this.glideRequests = Glide.with(context2);
        this.imageLoader = new StorageHelper();
        this.downloadManager = new ThemeDownloader();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder viewHolder1 = (ColorViewHolder) viewHolder;
        // A null unityTextFragment skips the selection update, so a reused holder keeps whatever
        // selected state it last had.
        if (RenriLinMyApplication.unityTextFragment != null) {
            if (!RenriLinMyApplication.unityTextFragment.shadowValue.isEmpty()) {
                // A non-empty shadowValue decides by name alone and the index is ignored. For
                // example, "glow" selects only rows named "Glow" in any case.
                if (RenriLinMyApplication.unityTextFragment.shadowValue.equalsIgnoreCase(this.items.get(i).getHighlightBgName())) {
                    ((ShapeableImageView) viewHolder1.binding.codeProvider).setSelected(true);
                } else {
                    ((ShapeableImageView) viewHolder1.binding.codeProvider).setSelected(false);
                }
            } else if (RenriLinMyApplication.unityTextFragment.selectedGradientIndex == i) {
                ((ShapeableImageView) viewHolder1.binding.codeProvider).setSelected(true);
            } else {
                ((ShapeableImageView) viewHolder1.binding.codeProvider).setSelected(false);
            }
        }
        RenriLinThemesInfoDataBean data = this.items.get(i);
        ((ShapeableImageView) viewHolder1.binding.adhtmlProvider).setClipToOutline(true);
        // The URL is the repository's small-thumbnail path plus the bean's thumbSmall name.
        // DiskCacheStrategy.ALL keeps source and decoded copies, and a random color placeholder
        // shows until loading ends. homeData and its nested getters must be non-null before any
        // row binds.
        this.glideRequests.load(this.themesManager.homeData.getData().getThemesPath().getThumbSmallPath() + data.getThumbSmall()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(AppUtils.randomColorDrawable()).into((ShapeableImageView) viewHolder1.binding.adhtmlProvider);

        // The listener is replaced on each bind so it always holds this holder's current position
        // and bean.
        viewHolder1.itemView.setOnClickListener(new HighlightBgClickListener(this, i, data, viewHolder1));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(LayoutInflater.from(this.context).inflate(R.layout.bl_row_unity_color_horizontal, viewGroup, false));
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives code that holds only a ColorViewHolder, such as ColorDownloadListener, a reference
         * to the outer UnityColorAdapter2.
         */
        public final UnityColorAdapter2 adapter = UnityColorAdapter2.this;
        public final ColorItemBinding2 binding;
        public static final int DEFAULT_TYPE = 0;

        public ColorViewHolder(View view) {
            super(view);
            this.binding = ColorItemBinding2.bind(view);
        }
    }
}
