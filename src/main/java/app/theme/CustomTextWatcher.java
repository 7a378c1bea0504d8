/*
 * Pushes every edit in one text row to the Unity scene and mirrors it into the adapter's list.
 * onTextChanged stores the row index in the shared static selectedTextIndex and picks the Unity
 * method from RenriLinMyApplication.defaultOffsetValue. It then sends an "index?text" payload to
 * the "SpawnManager" object and writes the current text back to holder.texts.
 */
package app.theme;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrilin.RenriLinMyApplication;
import com.unity3d.player.UnityPlayer;

/**
 * TextWatcher implementation to handle real-time text changes in text input fields
 */
public final class CustomTextWatcher implements TextWatcher {

    public final TextRowAdapter holder;
    public final int index;
    public final TextInputViewHolder viewHolder;

    public CustomTextWatcher(TextRowAdapter holder, int index, TextInputViewHolder viewHolder) {
        this.holder = holder;
        this.index = index;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        RenriLinMyApplication.selectedTextIndex = String.valueOf(index);

        String mPlayerValue;
        String mVal_One;
        if (RenriLinMyApplication.defaultOffsetValue.equals("0")) {
            mVal_One = "setNewText";
            // Blank or whitespace-only input sends "index? " with a single space rather than the
            // raw text, e.g. "3? " for row 3.
            if (s.toString().trim().length() <= 0) {
                mPlayerValue = index + "? ";
            } else {
                mPlayerValue = index + "?" + viewHolder.editText.getText();
            }
        } else {
            mVal_One = "setTextNewCustomText";
            mPlayerValue = RenriLinMyApplication.selectedTextIndex + "?" + viewHolder.editText.getText();
        }

        UnityPlayer.UnitySendMessage("SpawnManager", mVal_One, mPlayerValue);
        // List.set needs an entry already at index, so texts must hold one slot per row before any
        // typing happens.
        holder.texts.set(index, viewHolder.editText.getText().toString());
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

}
