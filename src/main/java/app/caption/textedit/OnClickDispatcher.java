/*
 * Routes a click by kind. Kind 0 closes the caption color picker, kind 1 posts the bound ImageData
 * on the default EventBus, and any other kind closes the highlight color picker. Both close paths
 * pop the host activity's fragment back stack.
 */
package app.caption.textedit;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.highlight.background.HighlightColorPickerFragment;
import app.image.ImageData;

import com.renrilin.RenriLinMyApplication;

import org.greenrobot.eventbus.EventBus;

public final class OnClickDispatcher implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public OnClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                CaptionColorPickerFragment fragment = (CaptionColorPickerFragment) target;
                final int zeroCode = CaptionColorPickerFragment.ZERO_CODE;
                // Pops only when an entry exists, so a click with an empty back stack does
                // nothing.
                if (fragment.requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    fragment.requireActivity().getSupportFragmentManager().popBackStack();
                }
                break;

            case 1:
                ImageData imageData = (ImageData) target;
                Log.i("onBindViewHolder", "onBindViewHolder: " + RenriLinMyApplication.isPhotoPermissionGranted);

                // Subscribers registered for ImageData on the default bus receive this same
                // object.
                EventBus.getDefault().post(imageData);
                break;

            default:
                // Every kind other than 0 and 1 lands here, so target must be a
                // HighlightColorPickerFragment.
                HighlightColorPickerFragment highlightFragment = (HighlightColorPickerFragment) target;
                int defaultValue = HighlightColorPickerFragment.DEFAULT_VALUE;
                if (highlightFragment.requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    highlightFragment.requireActivity().getSupportFragmentManager().popBackStack();
                }
                break;
        }
    }
}
