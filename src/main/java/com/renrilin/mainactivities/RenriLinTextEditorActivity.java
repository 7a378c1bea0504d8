/*
 * Opens with the incoming text and the cursor at its end. On Done it returns the edited text with
 * RESULT_OK, and for a Unity text it first sends the text to the scene. The caption flag goes back
 * unchanged alongside the text.
 */
package com.renrilin.mainactivities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import base.BaseActivity;

/**
 * Edits one text. Opened by the caption editor (result "TEXT", "GENERATE_CAPTION_NEW_TEXT") or by Unity
 * ("TEXT_SELECTED_NO": the text's number in the template; the new text goes back to the scene).
 */
public class RenriLinTextEditorActivity extends BaseActivity {
    public EditText etText;
    public String selectedNo;
    public boolean generateNewText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_activity_text_editor);
        etText = findViewById(R.id.etText);
        String text = getIntent().getStringExtra("TEXT");
        selectedNo = getIntent().getStringExtra("TEXT_SELECTED_NO");
        generateNewText = getIntent().getBooleanExtra("GENERATE_CAPTION_NEW_TEXT", false);
        if (text != null) {
            etText.setText(text);
            etText.setSelection(text.length());
        }
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tvDone).setOnClickListener(v -> done());
    }

    public void done() {
        String text = etText.getText().toString();
        if (selectedNo != null) {
            // The message joins the number and the text with "?", so number "2" and text "Hi" send
            // "2?Hi" to TextManager's ChangeText.
            UnityPlayer.UnitySendMessage("TextManager", "ChangeText", selectedNo + "?" + text);
        }
        Intent data = new Intent();
        data.putExtra("TEXT", text);
        data.putExtra("GENERATE_CAPTION_NEW_TEXT", generateNewText);
        // Back sets no result, so only Done delivers the text.
        setResult(RESULT_OK, data);
        finish();
    }
}
