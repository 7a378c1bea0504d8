/*
 * Row holder for a list item with one EditText, resolved by id once when the holder is built so
 * that every bind can reuse it.
 */
package app.theme;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class TextInputViewHolder extends RecyclerView.ViewHolder {
    public EditText editText;

    public TextInputViewHolder(View itemView) {
        super(itemView);
        editText = itemView.findViewById(R.id.et_row_single);
    }
}
