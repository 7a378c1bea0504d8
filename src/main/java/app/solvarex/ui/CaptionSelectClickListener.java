/*
 * Returns the tapped caption to whoever started this activity for a result, cleaned the same way
 * the list displays it. It is sent under the extra key "TEXT" with RESULT_OK, and then the
 * activity finishes.
 */
package app.solvarex.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class CaptionSelectClickListener implements View.OnClickListener {
    public final CaptionListAdapter adapter;
    public final int position;

    public CaptionSelectClickListener(CaptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        String caption = adapter.captions.get(position).getCaption();
        caption = caption.replace("[\"", "").replace("\"]", "").replace("\",\"", " ");
        Intent intent = new Intent();
        intent.putExtra("TEXT", caption);
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }
}
