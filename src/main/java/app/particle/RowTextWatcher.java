/*
 * Copies a row's text into the owner's item list on every edit, keeping TextItemAdapter.items in
 * step with what the user types.
 */
package app.particle;

import android.text.Editable;
import android.text.TextWatcher;

import app.theme.TextInputViewHolder;

public final class RowTextWatcher implements TextWatcher {
   public final TextItemAdapter owner;
   public final int position;
   public final TextInputViewHolder holder;

   public RowTextWatcher(TextItemAdapter owner, int position, TextInputViewHolder holder) {
      this.owner = owner;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      // The whole text of the holder's EditText replaces the entry at the position fixed when this
      // watcher was built, so that index must still belong to this row.
      owner.items.set(position, holder.editText.getText().toString());
   }
}
