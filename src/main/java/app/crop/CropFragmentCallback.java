package app.crop;

/** How the crop fragment reports to its host screen: while it works, and its result. */
public interface CropFragmentCallback {
    void onLoadingChanged(boolean cropping);

    void onCropFinished(CropImageHolder.CropResult cropResult);
}
