package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Views of a hashtag chip (bl_row_hashtag_item) or of the try-pro row (bl_row_story_theme_try_pro_item), both rooted in a LinearLayout. */
public final class HashtagItemBinding {
    public final LinearLayout container;
    public final CardView cvHashtagsView;
    public final TextView tvHashtag;

    public HashtagItemBinding(LinearLayout container, CardView cvHashtagsView, TextView tvHashtag) {
        this.container = container;
        this.cvHashtagsView = cvHashtagsView;
        this.tvHashtag = tvHashtag;
    }

    /** Binds a row; the chip views are absent (null) in the try-pro row. */
    public static HashtagItemBinding bind(View view) {
        return new HashtagItemBinding((LinearLayout) view, (CardView) view.findViewById(R.id.cvHashtagsView),
                (TextView) view.findViewById(R.id.tvHashtag));
    }
}
