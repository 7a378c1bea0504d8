package app.crop;

import android.content.Context;
import android.content.Intent;

import com.yalantis.ucrop.UCropFragment;

/** The crop fragment: shows the photo and crops it as its CropRequest says, reporting to a host that is a CropFragmentCallback. */
public final class CropImageHolder extends UCropFragment {
    private CropFragmentCallback host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Object parent = getParentFragment() != null ? getParentFragment() : context;
        host = parent instanceof CropFragmentCallback ? (CropFragmentCallback) parent : null;
    }

    /** Whether the fragment is added to its screen. */
    public final boolean T() {
        return isAdded();
    }

    public final void cropAndSaveImage() {
        o();
    }

    @Override
    protected void onLoading(boolean showLoader) {
        if (host != null) {
            host.onLoadingChanged(showLoader);
        }
    }

    @Override
    protected void onResult(int resultCode, Intent data) {
        if (host != null) {
            host.onCropFinished(new CropResult(resultCode, data));
        }
    }

    /** A finished crop: Activity.RESULT_OK with the output uri, or 96 with the error. */
    public static final class CropResult {
        public final int resultCode;
        public final Intent resultData;

        public CropResult(int resultCode, Intent resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }
    }
}
