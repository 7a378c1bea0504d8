/*
 * When a row's field gains focus, records that row as the selected text index and puts the cursor
 * at the end of the text. In the offset "0", type "a" mode it also tells Unity which text slot to
 * show.
 */
package app.theme;

import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.unity3d.player.UnityPlayer;

public final class RowFocusListener implements View.OnFocusChangeListener {
    public final TextInputViewHolder holder;
    public final int position;

    public RowFocusListener(int i, TextInputViewHolder textInputViewHolder) {
        this.position = i;
        this.holder = textInputViewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Losing focus does nothing.
        if (z) {
            RenriLinMyApplication.selectedTextIndex = String.valueOf(this.position);
            // Setting the selection to the text length puts the cursor after the last character,
            // for example at 5 for "Hello".
            this.holder.editText.setSelection(this.holder.editText.getText().length());
            if (RenriLinMyApplication.defaultOffsetValue.equals("0") && RenriLinMyApplication.themeInfoType.equalsIgnoreCase("a")) {
                StringBuilder sb = new StringBuilder();
                sb.append(this.position);
                UnityPlayer.UnitySendMessage("SpawnManager", "gotoTextSecond", sb.toString());
                this.holder.editText.requestFocus();
            }
        }
    }
}
