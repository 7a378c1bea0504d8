/*
 * Lists theme stickers as thumbnails and sends a chosen sticker to the Unity scene. Binding builds
 * each thumbnail URL from the small-thumbnail path in the home data held by HomeThemeRepository,
 * and loads it with a random color placeholder. A row tap goes to ThemeClickListener, which gets
 * the adapter, theme, position and holder. The holder's sendStickerToUnity spawns the sticker in
 * Unity and opens the sticker panel on the shared Unity player activity.
 */
package app.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextStickerBinding;
import app.highlight.ui.ThemeClickListener;
import app.utils.AppUtils;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public final class ThemeStickerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<RenriLinThemesInfoDataBean> themes;
    public final RequestManager imageLoader;
    /**
     * Each adapter creates its own ThemeDownloader instance, while themeManager is the shared
     * repository instance.
     */
    public final ThemeDownloader downloader;
    public final HomeThemeRepository themeManager;

    public ThemeStickerAdapter(Context context,
                               List<RenriLinThemesInfoDataBean> themes) {
        this.context = context;
        this.themes = themes;
        this.imageLoader = Glide.with(context);
        this.downloader = new ThemeDownloader();
        this.themeManager = HomeThemeRepository.getInstance();
    }


    public final class ThemeStickerViewHolder extends RecyclerView.ViewHolder {
        public final TextStickerBinding binding;

        public final void sendStickerToUnity(RenriLinThemesInfoDataBean theme) {
            // The message argument joins the game object name and the full sticker file path with
            // a $: name Heart and path /s/heart.png give Heart$/s/heart.png.
            String stickerPath = theme.getThemeStickerStoragePath()+theme.getThemeStickerName();
            UnityPlayer.UnitySendMessage("MoveStickers","newStikerSpawn",theme.getGameObjName()+"$"+stickerPath);
            // RenriLinMyApplication.unityPlayerActivity must already be set, because the toolbar,
            // panel and showPanel calls all go through it.
            RenriLinUnityPlayerActivity unityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
            unityPlayerActivity.binding.stickerControls.stickerToolbar.setVisibility(View.VISIBLE);
            unityPlayerActivity.binding.stickerControls.stickerPanel.setVisibility(View.VISIBLE);
            unityPlayerActivity.showPanel(unityPlayerActivity.binding.stickerControls.stickerPanel);
        }

        public static final int viewType = 0;

        public ThemeStickerViewHolder(View itemView) {
            super(itemView);
            binding = TextStickerBinding.bind(itemView);
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View adapterLayout = LayoutInflater.from(context).inflate(R.layout.bl_row_text_sticker_item, parent, false);
        return new ThemeStickerViewHolder(adapterLayout);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ThemeStickerViewHolder stickerViewHolder = (ThemeStickerViewHolder) holder;
        final RenriLinThemesInfoDataBean theme = themes.get(position);
        // homeData must be loaded in the repository before rows bind, because the thumbnail path
        // is read from it on every bind.
        String imagePath = themeManager.homeData.getData().getThemesPath().getThumbSmallPath() + theme.getThumbSmall();

        imageLoader.load(imagePath)
                .placeholder(AppUtils.randomColorDrawable())
                .into((ShapeableImageView) stickerViewHolder.binding.adLoader);

        stickerViewHolder.itemView.setOnClickListener(new ThemeClickListener(ThemeStickerAdapter.this,theme,position,stickerViewHolder));
    }

    @Override
    public final int getItemCount() {
        return themes.size();
    }
}
