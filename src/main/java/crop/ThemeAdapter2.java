package crop;

/** The screen that hosts a {@link CropImageHolder}: told while the crop runs and when it ends. */
public interface ThemeAdapter2 {
    /** True while the photo is loading or being cropped: the screen should not leave. */
    void setBusy(boolean busy);

    /** The crop ended: RESULT_OK with the output uri in the data, or an error code with the error. */
    void onCropEvent(CropImageHolder.CropEvent event);
}
