/*
 * Supplies the rows of the highlight text-style picker. Each theme bean is shown as a Glide-loaded
 * small thumbnail, or as an add-new button when its style name is ADD_NEW_TEXT. The adapter owns a
 * ThemeDownloader and a StorageHelper, which its click listeners use to download a style font or
 * apply one already stored. It reads the selected row from the edit activity held on the
 * application class.
 */
package app.highlight.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

import app.binding.TextStyleItemBinding;
import app.highlight.listener.HighlightEditListener;
import app.storage.StorageHelper;
import app.utils.AppUtils;

public final class StyleAdapter extends RecyclerView.Adapter {
    
	public final Context context;
	public final ThemeDownloader downloader;
	/**
	 * Held by reference; its size and order define the rows, so any change to it needs a notify
	 * call.
	 */
	public final List<RenriLinThemesInfoDataBean> themes;
	public final StorageHelper cache;
	public final com.bumptech.glide.RequestManager glide;
	public final HomeThemeRepository config;
	public final HighlightEditListener listener;

	public StyleAdapter (Context context, List<RenriLinThemesInfoDataBean> themes, HighlightEditListener listener) {
		this.context = context;
		this.themes = themes;
		this.listener = listener;
		// Glide requests are tied to the given context's lifecycle.
		this.glide = com.bumptech.glide.Glide.with (context);
		this.config = HomeThemeRepository.getInstance ();
		this.cache = new StorageHelper ();
		this.downloader = new ThemeDownloader ();
	}

	@Override
	public int getItemCount () {
		return this.themes.size ();
	}

	@Override
	public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
		StyleViewHolder styleViewHolder = (StyleViewHolder) holder;
		RenriLinThemesInfoDataBean themesInfoDataBean = this.themes.get (position);
		// The URL is the home data's small-thumbnail base path followed by the bean's file name,
		// so home data must already be loaded before binding.
		String fullImageUrl = this.config.homeData.getData ().getThemesPath ().getThumbSmallPath () + themesInfoDataBean.getThumbSmall ();
		this.glide.load (fullImageUrl).diskCacheStrategy (com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder (AppUtils.randomColorDrawable ()).into (styleViewHolder.binding.thumbImage);
		// Any name other than ADD_NEW_TEXT (compared ignoring case), including null or empty,
		// shows the thumbnail; only that marker shows the add-new button.
		if (themesInfoDataBean.getHighlightTextStyleName () == null || themesInfoDataBean.getHighlightTextStyleName ().isEmpty () || !themesInfoDataBean.getHighlightTextStyleName ().equalsIgnoreCase ("ADD_NEW_TEXT")) {
			styleViewHolder.binding.addNewImage.setVisibility(View.GONE);
			styleViewHolder.binding.thumbImage.setVisibility(View.VISIBLE);
		} else {
			styleViewHolder.binding.addNewImage.setVisibility(View.VISIBLE);
			styleViewHolder.binding.thumbImage.setVisibility(View.GONE);
		}
		// Listeners are created on every bind, so a recycled holder captures its current position
		// and bean.
		styleViewHolder.binding.addNewImage.setOnClickListener (new StyleActionClickListener (this, themesInfoDataBean, 0));
		// Selection lives on the edit activity, not in the adapter; click listeners change it and
		// then call notifyDataSetChanged to move the frame.
		if (RenriLinMyApplication.highlightEditActivity.selectedStyleIndex == position) {
			styleViewHolder.binding.selectionFrame.setSelected (true);
		} else {
			styleViewHolder.binding.selectionFrame.setSelected (false);
		}
		styleViewHolder.binding.thumbImage.setOnClickListener (new StyleItemClickListener (this, position, themesInfoDataBean, styleViewHolder));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
		View v = LayoutInflater.from (this.context).inflate (R.layout.bl_row_text_style_item, parent, false);
		return new StyleViewHolder (v);
	}

	public final class StyleViewHolder extends RecyclerView.ViewHolder {
	    
		public final TextStyleItemBinding binding;
	    
		public static final int DEFAULT_FLAG = 0;

		public StyleViewHolder (View itemView) {
			super (itemView);
			TextStyleItemBinding bind = TextStyleItemBinding.bind (itemView);
			this.binding = bind;
		}
	
	}

}
