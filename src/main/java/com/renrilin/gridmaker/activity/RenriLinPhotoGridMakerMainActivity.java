/*
 * Lets the user choose a grid of three columns and one to four rows from a list, then a photo
 * through the system content picker, and opens the crop result screen with the photo's uri and
 * both counts. The chosen row count survives recreation through the saved state. While alive, the
 * activity is held in a static application field, which it clears on destroy only if it still
 * points to it.
 */
package com.renrilin.gridmaker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;

import base.BaseActivity;

/** Grid maker: pick a grid (3 columns, 1 to 4 rows), then a photo; the result screen cuts and saves the pieces. */
public class RenriLinPhotoGridMakerMainActivity extends BaseActivity {
    /**
     * Rows are the list position plus one, so these labels must stay in order: tapping "3 x 3" at
     * position 2 sets rowCount to 3.
     */
    public static final String[] GRIDS = {"3 x 1", "3 x 2", "3 x 3", "3 x 4"};
    public static final int COLUMN_COUNT = 3;
    public int rowCount = 1;

    /**
     * Registered as a field initialiser so it exists before the activity starts, as the activity
     * result API requires; the picked uri, or null on cancel, goes to onPhotoPicked.
     */
    public final ActivityResultLauncher<String> photoPicker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::onPhotoPicked);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring the rows means a pick that returns after recreation still uses the grid
            // the user chose.
            rowCount = savedInstanceState.getInt("ROW_COUNT", rowCount);
        }
        RenriLinMyApplication.photoGridMakerActivity = this;
        setContentView(R.layout.bl_activity_simple_list);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText("Grid Maker");
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, GRIDS));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            rowCount = position + 1;
            photoPicker.launch("image/*");
        });
    }

    public void onPhotoPicked(Uri uri) {
        // The picker gives null when the user backs out, and then nothing opens.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(this, RenriLinPhotoGridCropResultActivity.class);
        intent.putExtra("IMAGE_URI", uri.toString());
        intent.putExtra("ROW_COUNT", rowCount);
        intent.putExtra("COLUMN_COUNT", COLUMN_COUNT);
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ROW_COUNT", rowCount);
    }

    @Override
    public void onDestroy() {
        // Clearing only when the field still holds this instance keeps a newer instance's
        // registration intact.
        if (RenriLinMyApplication.photoGridMakerActivity == this) {
            RenriLinMyApplication.photoGridMakerActivity = null;
        }
        super.onDestroy();
    }
}
