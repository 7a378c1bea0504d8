/*
 * Handles the keyboard action key for one row of the text-editing list. Next tells Unity which
 * text slot is active, but only in one theme mode, and moves focus to the following row's field.
 * Done clears focus, hides the keyboard and stores the JSON of the current texts on the Unity
 * player activity. Other actions are left to the TextView's default handling.
 */
package app.theme;

import android.view.inputmethod.EditorInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import app.explore.UnityTextFragment;

import java.util.ArrayList;
import java.util.Objects;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final TextRowAdapter adapter;
    public final TextInputViewHolder holder;
    public final int position;

    public EditorActionHandler(TextRowAdapter textRowAdapter, int i, TextInputViewHolder textInputViewHolder2) {
        this.adapter = textRowAdapter;
        this.position = i;
        this.holder = textInputViewHolder2;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_NEXT) {
            String sb2 = String.valueOf(this.position);
            // The Unity call is made only when the global offset value is "0" and the theme type
            // is "a", the same condition used in RowFocusListener and TextRowAdapter.
            if (RenriLinMyApplication.defaultOffsetValue.equals("0") && RenriLinMyApplication.themeInfoType.equalsIgnoreCase("a")) {
                UnityPlayer.UnitySendMessage("SpawnManager", "gotoTextSecond", sb2);
            }
            // Move focus to the next row's text field
            UnityTextFragment textFragment = RenriLinMyApplication.unityTextFragment;
            if (textFragment != null) {
                RecyclerView.LayoutManager layoutManager = textFragment.binding.rvUnityEditText.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                // findViewByPosition returns null when the next row is not laid out, for example
                // after the last row or when it is scrolled off screen; focus then stays where it
                // is.
                View nextRow = layoutManager.findViewByPosition(this.position + 1);
                if (nextRow != null) {
                    ((EditText) nextRow.findViewById(R.id.et_row_single)).requestFocus();
                }
            }
            return true;
        } else if (i != EditorInfo.IME_ACTION_DONE) {
            // Returning false lets the TextView apply its default behaviour for any other action.
            return false;
        } else {
            this.holder.editText.clearFocus();
            UnityTextFragment textFragment = RenriLinMyApplication.unityTextFragment;
            if (textFragment != null) {
                // Any failure, such as a null InputMethodManager or a fragment not attached to an
                // activity, is printed, and the action is still reported as handled.
                try {
                    // The literal is the value of Context.INPUT_METHOD_SERVICE.
                    InputMethodManager inputMethodManager = (InputMethodManager) textFragment.context.getSystemService("input_method");
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(textFragment.requireActivity().getWindow().getDecorView().getWindowToken(), 0);
                    }
                    ArrayList<String> textList = textFragment.textList;
                    if (textList != null) {
                        // The JSON built from all row texts is stored in pendingName on the Unity
                        // player activity; nothing is sent to Unity here.
                        RenriLinMyApplication.unityPlayerActivity.pendingName = textFragment.buildJson(textList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }
}
