/*
 * Binds a list of strings to editable rows; each row shows items[position] and writes the user's
 * edits back into that same list. Rows are recycled, so each bind first removes the TextWatcher
 * left on the EditText by the previous bind, which is kept in the view's tag. Otherwise an old
 * watcher would write into another row's entry. The adapter keeps a reference to its RecyclerView
 * once attached.
 */
package app.particle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

import app.edit.TextFieldDialog;
import app.theme.TextInputViewHolder;

/** One editable text row per string of the text-field dialog; what is typed is written back into the list. */
public final class TextItemAdapter extends RecyclerView.Adapter<TextInputViewHolder> {
    /**
     * The list is held by reference and changed in place as the user types.
     */
    public final ArrayList<String> items;
    public final TextFieldDialog dialog;
    /** The list showing these rows (set when attached). */
    public RecyclerView recyclerView;

    public TextItemAdapter(ArrayList<String> items, TextFieldDialog dialog) {
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public TextInputViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextInputViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_zig_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TextInputViewHolder holder, int position) {
        // The old watcher must be removed before setText. Otherwise setText would fire it and
        // write this row's text into the entry the view showed before.
        Object previous = holder.editText.getTag();
        if (previous instanceof TextWatcher) {
            holder.editText.removeTextChangedListener((TextWatcher) previous);
        }
        String text = items.get(position);
        // A blank or whitespace-only string shows as an empty field with a hint. For example, "  "
        // shows "Text Here", and the list keeps "  " until the user types.
        if (text.trim().isEmpty()) {
            holder.editText.setText("");
            holder.editText.setHint("Text Here");
        } else {
            holder.editText.setText(text);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read at edit time, not bind time, so a row that has moved writes
                // to its current index. NO_POSITION (a row being removed) and the size check both
                // skip the write.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < items.size()) {
                    items.set(index, s.toString());
                }
            }
        };
        holder.editText.addTextChangedListener(watcher);
        // The watcher is stored in the tag so that the next bind of this view can find it and
        // remove it.
        holder.editText.setTag(watcher);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
