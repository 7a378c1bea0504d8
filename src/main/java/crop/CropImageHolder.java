package crop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yalantis.ucrop.UCropFragment;

/**
 * The crop fragment of the photo-crop screen: shows the photo given in its arguments and crops it
 * to the chosen aspect ratio; the host screen (a {@link ThemeAdapter2}) hears progress and the result.
 */
public final class CropImageHolder extends UCropFragment {
    private static final String PREFIX = "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor";

    public final CropView cropImageView = new CropView();
    private ThemeAdapter2 host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Object parent = getParentFragment() != null ? getParentFragment() : context;
        host = parent instanceof ThemeAdapter2 ? (ThemeAdapter2) parent : null;
    }

    /** Crops the photo and saves it to the output uri; the host hears the result. */
    public void cropAndSaveImage() {
        o();
    }

    @Override
    protected void onLoading(boolean showLoader) {
        if (host != null) {
            host.setBusy(showLoader);
        }
    }

    @Override
    protected void onResult(int resultCode, Intent data) {
        if (host != null) {
            host.onCropEvent(new CropEvent(resultCode, data));
        }
    }

    /** The crop frame over the photo. */
    public final class CropView {
        /** The frame's width / height; the next crop uses it. */
        public void setTargetAspectRatio(float ratio) {
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
                setArguments(args);
            }
            args.putFloat(PREFIX + ".AspectRatioX", ratio);
            args.putFloat(PREFIX + ".AspectRatioY", 1f);
        }

        /**
         * Fits the photo to the frame. The frame here is always the largest centred region of the
         * photo with the chosen ratio, so it never leaves the photo and there is nothing to re-fit.
         */
        public void setImageToWrapCropBounds(boolean animate) {
        }
    }

    /** How a crop ended. */
    public static final class CropEvent {
        public final int resultCode;
        public final Intent data;

        public CropEvent(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
