/*
 * Collects an in-app feedback survey and writes it, with device details, to a remote database.
 * onCreate fills one FeedbackModel with the app version, manufacturer and model, OS release, an
 * opening timestamp and total RAM, then wires the buttons. On submit, the answers from five radio
 * groups, four feature checkboxes and the suggestion text are added to that same model. If no
 * account email has been saved in PrefsManager yet, an account picker opens first, and
 * onActivityResult stores the chosen name before calling submitFeedback. Otherwise submitFeedback
 * runs at once, writes the model and closes the screen.
 */
package com.renrilin.mainactivities;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import ba.FeedbackModel;

import com.google.gson.Gson;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import base.BaseActivity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.utils.PrefsManager;

import ya.DatabaseReference;
import ya.FirebaseDatabase;

import z7.AccountPicker;

public class FeedbackActivity extends BaseActivity {
    /**
     * Single-choice ratings: the text of the checked button in each group becomes the answer to
     * that group's question.
     */
    public RadioGroup easyUseRadioGroup, storyMakerRadioGroup, captionsRadioGroup, photoGridRadioGroup, highlightRadioGroup;
    public AppCompatCheckBox storyMakerCheckBox, captionsCheckBox, photoGridCheckBox, highlightCheckBox;
    public EditText suggestionsEditText;
    public Button submitButton;
    public String draftText = "";
    public ImageView backButton;
    /**
     * Built once in onCreate and reused by every submit tap and by submitFeedback, so the device
     * details gathered at creation go with every write.
     */
    public FeedbackModel feedbackModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_activity_feedback);
        backButton = findViewById(R.id.ivBack);
        suggestionsEditText = findViewById(R.id.edtSuggestions);
        submitButton = findViewById(R.id.btnSubmit);
        easyUseRadioGroup = findViewById(R.id.radioEasyUse);
        storyMakerRadioGroup = findViewById(R.id.radioStoryMaker);
        captionsRadioGroup = findViewById(R.id.radioCaptions);
        photoGridRadioGroup = findViewById(R.id.radioPhotoGridMaker);
        highlightRadioGroup = findViewById(R.id.radioHighlight);
        storyMakerCheckBox = findViewById(R.id.checkStoryMaker);
        captionsCheckBox = findViewById(R.id.checkCaptions);
        photoGridCheckBox = findViewById(R.id.checkPhotoGrid);
        highlightCheckBox = findViewById(R.id.checkHighlightMaker);
        feedbackModel = new FeedbackModel();

        try {
            // Looks up this app's own package; if the lookup fails, the version is left unset and
            // the rest of the setup continues.
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String version = pInfo.versionName;
            feedbackModel.setVersion_name(version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Manufacturer and model are joined with no separator between them.
        feedbackModel.setModel_name(Build.MANUFACTURER + Build.MODEL);
        feedbackModel.setOS_version(Build.VERSION.RELEASE);
        // Records when the screen was opened, not when the feedback is sent.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();


         feedbackModel.setDate(dateFormat.format(date));

        ActivityManager actManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        // totalMem is the device's total RAM in bytes, as filled in by the system call above.
        long totalMemory = memInfo.totalMem;

        String stringMemory;
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        double tb = totalMemory / (1024.0 * 1024.0 * 1024.0 * 1024.0);
        double gb = totalMemory / (1024.0 * 1024.0 * 1024.0);
        double mb = totalMemory / (1024.0 * 1024.0);
        double kb = totalMemory / 1024.0;

        // Picks the largest binary unit whose value is above 1 and formats it with at most two
        // decimals. For example, 3,800,000,000 bytes gives tb 0.0035 and gb 3.539, so the result
        // is "3.54 GB". Exactly 1073741824 bytes fails gb > 1 and shows as "1024 MB".
        if (tb > 1) {
            stringMemory = decimalFormat.format(tb) + " TB";
        } else if (gb > 1) {
            stringMemory = decimalFormat.format(gb) + " GB";
        } else if (mb > 1) {
            stringMemory = decimalFormat.format(mb) + " MB";
        } else if (kb > 1) {
            stringMemory = decimalFormat.format(kb) + " KB";
        } else {
            stringMemory = decimalFormat.format(totalMemory) + " Bytes";
        }

        feedbackModel.setRam(stringMemory);

        backButton.setOnClickListener(view -> onBackPressed());
        submitButton.setOnClickListener(view -> {
            int selectedEasyUseId, selectedStoryMakerId, selectedCaptionsId, selectedPhotoGridId, selectedHighlightId;
            // getCheckedRadioButtonId returns -1 when nothing is picked. findViewById then yields
            // null for that id, and the checks below turn this into an empty answer.
            selectedEasyUseId = easyUseRadioGroup.getCheckedRadioButtonId();
            selectedStoryMakerId = storyMakerRadioGroup.getCheckedRadioButtonId();
            selectedCaptionsId = captionsRadioGroup.getCheckedRadioButtonId();
            selectedPhotoGridId = photoGridRadioGroup.getCheckedRadioButtonId();
            selectedHighlightId = highlightRadioGroup.getCheckedRadioButtonId();
            RadioButton selectedEasyUseButton = findViewById(selectedEasyUseId);
            RadioButton selectedStoryMakerButton = findViewById(selectedStoryMakerId);
            RadioButton selectedCaptionsButton = findViewById(selectedCaptionsId);
            RadioButton selectedPhotoGridButton = findViewById(selectedPhotoGridId);
            RadioButton selectedHighlightButton = findViewById(selectedHighlightId);

            // Every question is recorded on each tap, keyed by its localized label string; an
            // unanswered question gets an empty value.
            if (selectedEasyUseButton != null && !selectedEasyUseButton.getText().toString().isEmpty()) {
                feedbackModel.addFeedBack(getString(R.string.easy_to_use), selectedEasyUseButton.getText().toString());
            } else {
                feedbackModel.addFeedBack(getString(R.string.easy_to_use), "");
            }
            if (selectedStoryMakerButton != null && !selectedStoryMakerButton.getText().toString().isEmpty()) {
                feedbackModel.addFeedBack(getString(R.string.story_maker_feature), selectedStoryMakerButton.getText().toString());
            } else {
                feedbackModel.addFeedBack(getString(R.string.story_maker_feature), "");
            }
            if (selectedCaptionsButton != null && !selectedCaptionsButton.getText().toString().isEmpty()) {
                feedbackModel.addFeedBack(getString(R.string.captions_feature), selectedCaptionsButton.getText().toString());
            } else {
                feedbackModel.addFeedBack(getString(R.string.captions_feature), "");
            }
            if (selectedPhotoGridButton != null && !selectedPhotoGridButton.getText().toString().isEmpty()) {
                feedbackModel.addFeedBack(getString(R.string.photo_grid_maker_feature), selectedPhotoGridButton.getText().toString());
            } else {
                feedbackModel.addFeedBack(getString(R.string.photo_grid_maker_feature), "");
            }
            if (selectedHighlightButton != null && !selectedHighlightButton.getText().toString().isEmpty()) {
                feedbackModel.addFeedBack(getString(R.string.highlights_feature), selectedHighlightButton.getText().toString());
            } else {
                feedbackModel.addFeedBack(getString(R.string.highlights_feature), "");
            }

            // Runs only when at least one checkbox is ticked. Each label helper returns the box
            // text plus " ," or an empty string.
            if (!getStoryMakerLabel(FeedbackActivity.this).equals("") || !getCaptionsLabel(FeedbackActivity.this).equals("") || !getPhotoGridLabel(FeedbackActivity.this).equals("") || !getHighlightLabel(FeedbackActivity.this).equals("")) {
                // Adds the heading entry with an empty value; the chosen feature names are stored
                // separately through setFeaturesYouLikeMost.
                feedbackModel.addFeedBack(getString(R.string.features_you_like_most), "");

                // For example, ticking boxes labelled A and C builds "A ,C ,"; cutting the last
                // character leaves "A ,C ".
                StringBuffer s = new StringBuffer(getStoryMakerLabel(FeedbackActivity.this) + getCaptionsLabel(FeedbackActivity.this) + getPhotoGridLabel(FeedbackActivity.this) + getHighlightLabel(FeedbackActivity.this));
                // drop the trailing comma
                s = new StringBuffer(s.substring(0, s.length() - 1));
                feedbackModel.setFeaturesYouLikeMost(s.toString());
            }

            // Empty suggestions are stored as an empty string rather than left unset.
            if (!suggestionsEditText.getText().toString().isEmpty()) {
                feedbackModel.setFeedbackText(suggestionsEditText.getText().toString());
            } else {
                feedbackModel.setFeedbackText("");
            }

            String filePath = draftText;

            try {
                PrefsManager prefs = PrefsManager.getInstance(FeedbackActivity.this);
                // The email counts as missing while the preference still holds the default marker;
                // the comparison ignores case.
                if (prefs.getString("pref_key_email_id", "no_email_id").equalsIgnoreCase("no_email_id")) {
                    Intent intent = AccountPicker.newChooseAccountIntent(new AccountPicker.AccountChooserOptions());
                    // Request code 1 is the code onActivityResult matches. The model built above
                    // stays on the activity until the picker returns.
                    startActivityForResult(intent, 1);
                } else {
                    submitFeedback(); // Submit feedback data directly
                }
            } catch (Exception e) {
                // A failure while reading prefs, launching the picker or submitting is only logged
                // here.
                e.printStackTrace();


        }

        });

    }

    /**
     * Each of the four label helpers reads one checkbox on the given activity and returns its text
     * followed by " ," when ticked, or an empty string otherwise. The submit handler tests these
     * results for emptiness and concatenates them.
     */
    public static String getStoryMakerLabel(FeedbackActivity context) {
        String storyMakerLabel = "";
        if (context.storyMakerCheckBox.isChecked()) {
            storyMakerLabel = context.storyMakerCheckBox.getText().toString() + " ,";
        }
        return storyMakerLabel;
    }

    /**
     * Same contract as getStoryMakerLabel, for the captions checkbox.
     */
    public static String getCaptionsLabel(FeedbackActivity context) {
        String captionsLabel = "";
        if (context.captionsCheckBox.isChecked()) {
            captionsLabel = context.captionsCheckBox.getText().toString() + " ,";
        }
        return captionsLabel;
    }

    /**
     * Same contract as getStoryMakerLabel, for the photo grid checkbox.
     */
    public static String getPhotoGridLabel(FeedbackActivity context) {
        String photoGridLabel = "";
        if (context.photoGridCheckBox.isChecked()) {
            photoGridLabel = context.photoGridCheckBox.getText().toString() + " ,";
        }
        return photoGridLabel;
    }

    /**
     * Same contract as getStoryMakerLabel, for the highlight checkbox.
     */
    public static String getHighlightLabel(FeedbackActivity context) {
        String highlightLabel = "";
        if (context.highlightCheckBox.isChecked()) {
            highlightLabel = context.highlightCheckBox.getText().toString() + " ,";
        }
        return highlightLabel;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Submits only for the picker request with a confirmed choice. A cancelled picker sends
        // nothing and leaves the form open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String accountList = null;
            try {
               // Saves the chosen account name so later submissions skip the picker. If reading or
               // saving throws, the error is logged and submission still goes ahead.
               accountList = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                PrefsManager.getInstance(this).putString("pref_key_email_id", accountList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            submitFeedback();

            Log.d("feedback", "Account  " + accountList);
        }
    }

    /**
     * Writes the current model under a path grouped by year, then month abbreviation plus year,
     * then the day, then a time string joined with the epoch milliseconds, so two sends in the
     * same second still get distinct keys.
     */
    public final void submitFeedback() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // The month name and the dd-MMM-yyyy day both use the default locale, so these path
        // segments change with the device language.
        String month_name = new SimpleDateFormat("MMM").format(c.getTime());
        long timeInMilliseconds = c.getTimeInMillis();
        Date currentCalendar = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        String currentDate = sdf.format(currentCalendar);
        DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
        String time = "not_found";
        try {
            // The a marker is combined with a 24-hour HH field. If formatting throws, the key
            // keeps "not_found" as its time part.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss a");
            time = simpleDateFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Serialized only for logging; the database write below takes the model object itself.
        String userFeedBackModel = new Gson().toJson(feedbackModel);
        Log.e("userFeedBackModel", userFeedBackModel);

        DatabaseReference ref = rootRef.child("BeelyStroyUserFeedBack").child("" + year).child(month_name + "_" + year).child(currentDate).child(time + "_" + timeInMilliseconds);

        // Success and failure are reported only by toast and log; the write is not retried.
        ref.setValue(feedbackModel).addOnSuccessListener(aVoid -> {
            Toast.makeText(FeedbackActivity.this, "Feedback successfully send.", Toast.LENGTH_SHORT).show();
            Log.d("feedback", "feedback send successfully");
        }).addOnFailureListener(e -> {
            Toast.makeText(FeedbackActivity.this, "Something wrong, try after sometime", Toast.LENGTH_SHORT).show();
            Log.d("feedback", "feedback not send successfully "+ e.getMessage());

        });
        // Called right after the write starts, without waiting for either listener.
        FeedbackActivity.this.finish();
    }

    @Override
    public final void onBackPressed() {
        // Default back handling, also triggered by the back icon set up in onCreate.
        super.onBackPressed();
    }



}
