/*
 * Handles the keyboard action key for one text row in TextItemAdapter's list: Next moves focus to
 * the following row, and Done sends all edits through the owner's dialog.
 */
package app.particle;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class RowEditorActionListener implements TextView.OnEditorActionListener {
   public final TextItemAdapter owner;
   public final int position;

   public RowEditorActionListener(TextItemAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      boolean consumed = false;
      if (actionId == EditorInfo.IME_ACTION_NEXT) {
         // The next row is looked up only among the views the layout manager has laid out; if it
         // is off screen the result is null and focus stays where it is.
         View nextRow = owner.recyclerView.getLayoutManager().findViewByPosition(position + 1);
         if (nextRow != null) {
            EditText editText = nextRow.findViewById(R.id.et_row_single);
            editText.requestFocus();
         }
         // Next is always reported as handled, even when focus could not move, so the keyboard's
         // default action does not run.
         return true;
      }
      if (actionId == EditorInfo.IME_ACTION_DONE) {
         owner.dialog.sendEdits();
         consumed = true;
      }
      // Any action other than Next or Done returns false and is left to the default handling.
      return consumed;
   }
}
