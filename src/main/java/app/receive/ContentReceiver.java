/*
 * Pastes received content into an editable TextView as an androidx receive-content listener. The
 * first item that yields text replaces the current selection, and each later item is inserted
 * after a newline at the selection end. It returns null, which tells the caller everything was
 * consumed, even when no item produced text.
 */
package app.receive;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class ContentReceiver implements OnReceiveContentListener {
    /**
     * Requires a TextView whose text is an Editable; any other view or text type throws
     * ClassCastException.
     */
    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        // Content coming from the input method is handed back unchanged.
        if (payload.getSource() == 2) {
            return payload;
        }
        ClipData clip = payload.getClip();
        int flags = payload.getFlags();
        TextView textView = (TextView) view;
        Editable text = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaced = false;
        for (int index = 0; index < clip.getItemCount(); index++) {
            ClipData.Item itemAt = clip.getItemAt(index);
            CharSequence coerceToText;
            // Flag 1 asks for plain text without styling.
            if ((flags & 1) != 0) {
                coerceToText = itemAt.coerceToText(context);
                if (coerceToText instanceof Spanned) {
                    coerceToText = coerceToText.toString();
                }
            } else {
                coerceToText = itemAt.coerceToStyledText(context);
            }
            // Items that coerce to null are skipped and add no newline.
            if (coerceToText != null) {
                if (replaced) {
                    text.insert(Selection.getSelectionEnd(text), "\n");
                    text.insert(Selection.getSelectionEnd(text), coerceToText);
                } else {
                    int selectionStart = Selection.getSelectionStart(text);
                    int selectionEnd = Selection.getSelectionEnd(text);
                    // Min and max put a reversed selection in order, and max with 0 turns a
                    // missing selection (-1) into position 0; a start of 7 and end of 3 replaces
                    // 3..7.
                    int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // Collapsing the selection to end first leaves the cursor after the inserted
                    // text, which is where later items are placed.
                    Selection.setSelection(text, end);
                    text.replace(start, end, coerceToText);
                    replaced = true;
                }
            }
        }
        return null;
    }
}
