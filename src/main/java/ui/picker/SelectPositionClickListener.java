/*
 * Makes the tapped slot in the selected strip the current one (cropIndex), so the next image
 * picked from the folder grid fills it. It then rebinds the strip so the highlight moves.
 */
package ui.picker;

import android.util.Log;
import android.view.View;

public final class SelectPositionClickListener implements View.OnClickListener {
    public final SelectedAdapter adapter;
    public final int position;

    public SelectPositionClickListener(SelectedAdapter selectedAdapter, int i) {
        this.adapter = selectedAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SelectedAdapter selectedAdapter;
        Log.e("CLickkkkk", "call : " + this.adapter.host.cropIndex);
        this.adapter.host.cropIndex = this.position;
        selectedAdapter = this.adapter;
        selectedAdapter.notifyDataSetChanged();
    }
}
