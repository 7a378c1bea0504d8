/*
 * Lists effect thumbnails in a RecyclerView. Each entry of effectList names an image file under
 * the effects_thumbs asset folder, and onBindViewHolder decodes that file into the row's first
 * image. The row whose position equals currentPosition has its selector marked selected. Position
 * 0 is titled with the original string, and every other row is titled "E" plus its position. Each
 * bind gives the row a PhotoEffectClickListener built from the adapter, the bound position and the
 * holder.
 */
package app.theme;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImagePairBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class EffectThumbAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<String> effectList;
    /**
     * Position whose selector is drawn selected. It starts at 0, so the first row is marked before
     * any click. Only onBindViewHolder reads it, so a change shows only after the affected rows
     * are bound again.
     */
    public int currentPosition;
    public final EffectSelectListener onAdapterItemClickListener;

    /**
     * Declares no methods; the adapter only keeps the instance passed to its constructor.
     */
    public interface EffectSelectListener {
    }

    public EffectThumbAdapter(Context context, List<String> list, EffectSelectListener effectSelectListener) {
        this.currentPosition = 0;
        this.context = context;
        this.effectList = list;
        this.onAdapterItemClickListener = effectSelectListener;
    }

    @Override
    public int getItemCount() {
        return this.effectList.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated without attaching it to the parent, because RecyclerView adds it
        // itself. The holder constructor throws if the layout lacks any of the four required ids.
        return new EffectViewHolder(LayoutInflater.from(this.context).inflate(R.layout.bl_row_image_effect_item, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final EffectViewHolder effectViewHolder = (EffectViewHolder) viewHolder;
        Bitmap bitmap = null;
        // Builds the asset path from the folder and the entry, so an entry "a.png" opens
        // "effects_thumbs/a.png" on Android. If opening the asset fails, the stack trace is
        // printed and bitmap stays null, which clears the row's image.
        try {
            AssetManager assets = this.context.getAssets();
            StringBuilder sb = new StringBuilder();
            sb.append("effects_thumbs");
            sb.append(File.separator);
            sb.append(this.effectList.get(effectViewHolder.getAdapterPosition()));
            InputStream open = assets.open(sb.toString());
            bitmap = BitmapFactory.decodeStream(open);
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        effectViewHolder.binding.firstImage.setImageBitmap(bitmap);
        // A new listener is made on every bind, so it always carries the position from the latest
        // bind.
        effectViewHolder.itemView.setOnClickListener(new PhotoEffectClickListener(this, i, effectViewHolder));
        // Both true and false are set here because holders are recycled. Otherwise a reused row
        // would keep the selected state of its previous item.
        effectViewHolder.binding.secondImage.setSelected(this.currentPosition == i);
        // Titles follow the position, not the entry name. Position 0 shows the original label, and
        // position 3 shows "E3".
        if (effectViewHolder.getAdapterPosition() == 0) {
            effectViewHolder.binding.titleText.setText(this.context.getString(R.string.original));
            return;
        }
        TextView textView = effectViewHolder.binding.titleText;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("E");
        sb2.append(effectViewHolder.getAdapterPosition());
        textView.setText(sb2.toString());
    }

    /**
     * Looks up the row's child views once at creation and keeps them in an ImagePairBinding, so
     * binding does not search the view tree again.
     */
    public static final class EffectViewHolder extends RecyclerView.ViewHolder {

        public final ImagePairBinding binding;

        public EffectViewHolder(View view) {
            super(view);


            // i is updated before each lookup, so when a lookup fails it still names the view that
            // could not be found.
            int i = R.id.ivEffectThumb;
            ShapeableImageView ivEffectThumb = (ShapeableImageView) androidx.core.view.h0_2.r(view, R.id.ivEffectThumb);
            if (ivEffectThumb != null) {
                i = R.id.ivSelector;
                ShapeableImageView ivSelector = (ShapeableImageView) androidx.core.view.h0_2.r(view, R.id.ivSelector);
                if (ivSelector != null) {
                    i = R.id.rlEffectThumb;
                    RelativeLayout rlEffectThumb = (RelativeLayout) androidx.core.view.h0_2.r(view, R.id.rlEffectThumb);
                    if (rlEffectThumb != null) {
                        i = R.id.tvEffectName;
                        TextView tvEffectName = (TextView) androidx.core.view.h0_2.r(view, R.id.tvEffectName);
                        if (tvEffectName != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;

                            // The thumbnail becomes the first image, the selector the second
                            // image, and the name view the title. rlEffectThumb is only checked
                            // for presence.
                            binding = new ImagePairBinding(ivEffectThumb, ivSelector, tvEffectName);
                            return;
                        }
                    }
                }
            }
            // i holds the id of the first view that was not found
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

        }
    }
}
