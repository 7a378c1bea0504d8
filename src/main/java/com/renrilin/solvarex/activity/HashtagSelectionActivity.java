/*
 * Turns the hashtag text from the intent into a checkable list with every entry checked. Copy
 * places the still-checked tags on the clipboard. The hashtags list is filled once and shared by
 * the adapter and copySelected, so list positions match its indices.
 */
package com.renrilin.solvarex.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

import base.BaseActivity;

/** The hashtags of a set ("CAPTION_HASHTAG_DATA"), all checked; copies the checked ones. */
public class HashtagSelectionActivity extends BaseActivity {
    public final ArrayList<String> hashtags = new ArrayList<>();
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_activity_simple_list);
        String data = getIntent().getStringExtra("CAPTION_HASHTAG_DATA");
        if (data != null) {
            // Splits on runs of whitespace, commas, square brackets and double quotes. For
            // example, ["#sun", "#sea", "beach"] yields a leading empty token, #sun, #sea and
            // beach, and only #sun and #sea pass the check. Duplicates are kept.
            for (String token : data.split("[\\s,\\[\\]\"]+")) {
                if (token.startsWith("#") && token.length() > 1) {
                    hashtags.add(token);
                }
            }
        }
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText("Hashtags");
        TextView tvDone = findViewById(R.id.tvDone);
        tvDone.setText("Copy");
        tvDone.setOnClickListener(v -> copySelected());
        listView = findViewById(R.id.listView);
        // Multiple choice mode lets setItemChecked and getCheckedItemPositions track several rows.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, hashtags));
        for (int i = 0; i < hashtags.size(); i++) {
            listView.setItemChecked(i, true);
        }
    }

    public void copySelected() {
        StringBuilder text = new StringBuilder();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < hashtags.size(); i++) {
            if (checked.get(i)) {
                // Joins the checked tags in list order with single spaces, so #sun and #sea give
                // "#sun #sea". Positions never touched read as false, and with none checked an
                // empty string is still copied.
                text.append(text.length() > 0 ? " " : "").append(hashtags.get(i));
            }
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("hashtags", text.toString()));
        Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
    }
}
