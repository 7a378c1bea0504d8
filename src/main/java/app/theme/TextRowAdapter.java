/*
 * Shows one EditText per string in texts and connects each row to a text watcher, an action
 * handler for Next and Done, and a focus listener. Because holders are reused, the previous
 * watcher is found through the view tag and removed before the text is set, and the new one is
 * added only after that, so setText does not fire either watcher.
 */
package app.theme;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public final class TextRowAdapter extends RecyclerView.Adapter {
    public ArrayList<String> texts;

    public TextRowAdapter(ArrayList<String> texts) {
        this.texts = texts;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so layout params on the row's root in its XML
        // are not applied.
        return new TextInputViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_zig_item, null)
        );
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextInputViewHolder inputHolder = (TextInputViewHolder) holder;
        // The tag holds the watcher added on the last bind. Without removing it, a recycled field
        // would also report edits for its old position.
        Object previous = inputHolder.editText.getTag();
        if (previous instanceof TextWatcher) {
            inputHolder.editText.removeTextChangedListener((TextWatcher) previous);
        }
        // A single space marks an empty slot: the field is cleared and shows a hint instead.
        if (texts.get(position).equals(" ")) {
            inputHolder.editText.setText("");
            inputHolder.editText.setHint("Text Here");
        } else {
            inputHolder.editText.setText(texts.get(position));
        }
        if (RenriLinMyApplication.unityPlayerActivity != null) {
            if (RenriLinMyApplication.defaultOffsetValue.equals("0")) {
                // selectedTextIndex must parse as an integer, or parseInt throws
                // NumberFormatException.
                if (position == Integer.parseInt(RenriLinMyApplication.selectedTextIndex)
                        && RenriLinMyApplication.instance != null) {
                    if (RenriLinMyApplication.defaultOffsetValue.equals("0")
                            && RenriLinMyApplication.themeInfoType.equalsIgnoreCase("a")) {
                        UnityPlayer.UnitySendMessage(
                                "SpawnManager",
                                "gotoTextSecond",
                                String.valueOf(position)
                        );
                    }
                    inputHolder.editText.requestFocus();
                }
            } else if (position == 0) {
                // In any other offset mode the first row takes focus.
                inputHolder.editText.requestFocus();
            }
        }
        // Only the last row gets Done, so EditorActionHandler moves through the rows with Next and
        // finishes on the last one. With 3 texts, rows 0 and 1 get Next and row 2 gets Done.
        // NO_EXTRACT_UI stops the full-screen extracted editor.
        if (position == texts.size() - 1) {
            inputHolder.editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        } else {
            inputHolder.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        // The watcher, action handler and focus listener each capture this bind's position.
        TextWatcher watcher = new CustomTextWatcher(this, position, inputHolder);
        inputHolder.editText.addTextChangedListener(watcher);
        inputHolder.editText.setTag(watcher);
        inputHolder.editText.setOnEditorActionListener(
                new EditorActionHandler(this, position, inputHolder)
        );
        inputHolder.editText.setOnFocusChangeListener(
                new RowFocusListener(position, inputHolder)
        );
    }

    @Override
    public final int getItemCount() {
        return this.texts.size();
    }
}
