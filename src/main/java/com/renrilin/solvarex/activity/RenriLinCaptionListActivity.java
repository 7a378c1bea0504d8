/*
 * Lists the non-empty captions from the shared HomeThemeRepository.allCaptionHashtags and returns
 * the tapped one to the caller. Leaving with back sets no result, so the caller gets
 * RESULT_CANCELED.
 */
package com.renrilin.solvarex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.solvarex.model.SolvaRexDataModel;

import java.util.ArrayList;

import base.BaseActivity;

/** Picks a caption from the downloaded captions; the result carries it as "TEXT". */
public class RenriLinCaptionListActivity extends BaseActivity {
    public final ArrayList<String> captions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_activity_simple_list);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText("Captions");
        // When no data has been loaded yet, the list is simply empty.
        if (HomeThemeRepository.allCaptionHashtags != null) {
            // Every element must be a SolvaRexDataModel, because the cast fails on anything else.
            // Null or empty captions are skipped, so list positions index the captions list, not
            // the source list.
            for (Object item : HomeThemeRepository.allCaptionHashtags) {
                String caption = ((SolvaRexDataModel) item).getCaption();
                if (caption != null && !caption.isEmpty()) {
                    captions.add(caption);
                }
            }
        }
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, captions));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // The position comes from the adapter built over captions, so it matches an index in
            // that list directly.
            data.putExtra("TEXT", captions.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
