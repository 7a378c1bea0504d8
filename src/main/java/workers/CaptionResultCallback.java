package workers;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;

import sticker.StickerItem;
import sticker.TextSticker;

/**
 * Takes the text that the text editor or the caption list sends back to the caption editor (extra "TEXT"): with
 * "GENERATE_CAPTION_NEW_TEXT" true it becomes a new caption sticker, otherwise it replaces the selected caption's text.
 */
public final class CaptionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final RenriLinSolvaRexEditActivity activity;

    public CaptionResultCallback(RenriLinSolvaRexEditActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        String text = data.getStringExtra("TEXT");
        if (text == null || text.isEmpty()) {
            return;
        }
        StickerItem current = activity.stickerView.getCurrentSticker();
        if (data.getBooleanExtra("GENERATE_CAPTION_NEW_TEXT", false) || !(current instanceof TextSticker)) {
            activity.addCaptionSticker(text, "", activity.textColor, "CAPTION_TEXT_CUSTOM");
        } else {
            TextSticker textSticker = (TextSticker) current;
            textSticker.text = text;
            textSticker.refresh();
            activity.stickerView.invalidate();
        }
    }
}
