/*
 * Fetches the colour themes on whatever thread runs this task, then posts the rest to the handler,
 * so the view work happens on that handler's looper. There it copies the themes into the
 * fragment's colorList. It then either builds the horizontal gradient list with a
 * BackgroundOptionAdapter and a spacing decoration, or, if an adapter already exists, only marks
 * STICKER as selected and redraws. The handler must run on the thread that owns the fragment's
 * views, since their state is written directly.
 */
package workers;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;

import java.util.ArrayList;
import java.util.List;

import app.highlight.background.HighlightStickerEditFragment;
import app.highlight.ui.BackgroundOptionAdapter;
import app.ui.decor.CategoryGridDecoration;

/**
 * Loads the gradient colours for the highlight sticker editor in the background, then shows them in the sticker
 * gradient list (or switches the existing list to the sticker) on the handler's thread.
 */
public final class StickerLoadTask implements Runnable {
    public final HighlightStickerEditFragment fragment;
    public final Handler handler;

    public StickerLoadTask(HighlightStickerEditFragment fragment, Handler handler, int kind) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        final List<?> gradients = fragment.themeRepository.getColorThemes();
        handler.post(() -> {
            // The fragment may be detached by the time the themes arrive; requireContext() below
            // would throw then, so the result is dropped.
            if (!fragment.isAdded()) {
                return;
            }
            fragment.colorList = new ArrayList<>(gradients);
            // A null adapter means the list was never set up; otherwise only the selection
            // changes, so the decoration is not added a second time.
            if (fragment.gradientAdapter == null) {
                RecyclerView list = fragment.binding.rvStickerGradient;
                list.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false));
                fragment.gradientAdapter = new BackgroundOptionAdapter(fragment.requireContext(), fragment.colorList,
                        fragment.clickListener, RenriLinHighlightEditOption.STICKER);
                list.setAdapter(fragment.gradientAdapter);
                int spacing = (int) fragment.getResources().getDimension(R.dimen._2sdp);
                list.addItemDecoration(new CategoryGridDecoration(spacing, fragment.colorList.size(), ""));
            } else {
                fragment.gradientAdapter.selectedOption = RenriLinHighlightEditOption.STICKER;
                fragment.gradientAdapter.notifyDataSetChanged();
            }
        });
    }
}
