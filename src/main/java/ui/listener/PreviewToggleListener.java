/*
 * Undoes what type 0 of PreviewActionListener shows: a click hides the video preview layout and
 * brings the play-and-buy button back on the given activity.
 */
package ui.listener;

import android.view.View;

import com.renrilin.highlight.activity.RenriLinHighlightPreviewActivity;

public final class PreviewToggleListener implements View.OnClickListener{

    public final RenriLinHighlightPreviewActivity activity;

    public PreviewToggleListener(RenriLinHighlightPreviewActivity RenriLinHighlightPreviewActivity){
        this.activity = RenriLinHighlightPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.binding.bely_video_preview_layout.setVisibility(View.GONE);
        this.activity.binding.btnPlayBuy.setVisibility(View.VISIBLE);
    }
}
