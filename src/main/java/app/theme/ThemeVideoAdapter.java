/*
 * Lists overlay video themes in a RecyclerView and hands overlay changes to Unity. Each row loads
 * its small thumbnail into adLoader. A bean whose overlay name is SET_DEFAULT shows the
 * requestFactory image instead, and clicking that image removes the overlay through
 * OverlayRemoveClickListener. A click on the whole row goes to an ActionClickListener built with
 * the adapter, bean, holder and the constant 2. The holder's loadOverlayVideo builds the overlay
 * file path for the current orientation and sends it to the Unity OverlayVideoLoader object.
 */
package app.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.List;

import app.binding.TextStickerBinding;
import app.clicks.ActionClickListener;
import config.AppConfig;
import app.utils.AppUtils;

public final class ThemeVideoAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final com.bumptech.glide.RequestManager glideRequests;
    public final List<RenriLinThemesInfoDataBean> items;
    public final ThemeDownloader downloadManager;
    public final HomeThemeRepository themesManager;

    public ThemeVideoAdapter(Context context2, List<RenriLinThemesInfoDataBean> list) {
        this.context = context2;
        this.items = list;
        this.glideRequests = Glide.with(context2);
        this.downloadManager = new ThemeDownloader();
        this.themesManager = HomeThemeRepository.getInstance();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VideoViewHolder viewHolder1 = (VideoViewHolder) viewHolder;
        RenriLinThemesInfoDataBean data = this.items.get(i);

        // No disk cache strategy is set here, so Glide's default applies, unlike the other theme
        // lists.
        this.glideRequests.load(this.themesManager.homeData.getData().getThemesPath().getThumbSmallPath() + data.getThumbSmall()).placeholder(AppUtils.randomColorDrawable()).into((ShapeableImageView) viewHolder1.binding.adLoader);

        // Only SET_DEFAULT, in any case, swaps the thumbnail for the remove image; a null, empty
        // or other name keeps the thumbnail.
        if (data.getThemeVideoOverlayName() == null || data.getThemeVideoOverlayName().isEmpty() || !data.getThemeVideoOverlayName().equalsIgnoreCase("SET_DEFAULT")) {
            ((ShapeableImageView) viewHolder1.binding.requestFactory).setVisibility(View.GONE);
            ((ShapeableImageView) viewHolder1.binding.adLoader).setVisibility(View.VISIBLE);
        } else {
            ((ShapeableImageView) viewHolder1.binding.adLoader).setVisibility(View.GONE);
            ((ShapeableImageView) viewHolder1.binding.requestFactory).setVisibility(View.VISIBLE);

        }
        ((ShapeableImageView) viewHolder1.binding.requestFactory).setOnClickListener(new OverlayRemoveClickListener(this));
        // Both listeners are recreated on each bind, so a recycled holder never keeps a previous
        // row's bean.
        viewHolder1.itemView.setOnClickListener(new ActionClickListener(this, data, viewHolder1, 2));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.bl_row_text_sticker_item, viewGroup, false));
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public final TextStickerBinding binding;

        public VideoViewHolder(View view) {
            super(view);
            this.binding = TextStickerBinding.bind(view);
        }

        /**
         * Orientation 0 builds the portrait storage path plus the file name taken from the theme
         * bundle. Any other value builds the square path plus the file name taken from the big
         * thumbnail.
         */
        public final void loadOverlayVideo(RenriLinThemesInfoDataBean renriLinThemesInfoDataBean) {
            StringBuilder sb;
            String themeBundle;
            String themeBundle2;
            if (AppConfig.orientationMode == 0) {
                sb = new StringBuilder();
                sb.append(renriLinThemesInfoDataBean.getThemeVideoOverlayPortraitStoragePath());
                themeBundle = renriLinThemesInfoDataBean.getThemeBundle();
                themeBundle2 = renriLinThemesInfoDataBean.getThemeBundle();
            } else {
                sb = new StringBuilder();
                sb.append(renriLinThemesInfoDataBean.getThemeVideoOverlaySquareStoragePath());
                themeBundle = renriLinThemesInfoDataBean.getThumbBig();
                themeBundle2 = renriLinThemesInfoDataBean.getThumbBig();
            }
            // The name is everything after the last "/". For "a/b/c.mp4", lastIndexOf gives 3, so
            // substring(4) is "c.mp4". With no "/", lastIndexOf is -1 and the whole string is
            // kept. A null source throws NullPointerException.
            String str = sb.append(themeBundle.substring(themeBundle2.lastIndexOf("/") + 1)).toString();
            new File(str).exists();
            UnityPlayer.UnitySendMessage("OverlayVideoLoader", "OverlayVideoLoad", str);
        }


    }
}
