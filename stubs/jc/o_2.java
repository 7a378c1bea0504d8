// Stand-in for the repackaged uCrop UCropFragmentCallback (jc.o): n = onCropFinish, w = loadingProgress.
package jc;

public interface o_2 {
    void n(i_2.d_2 result);

    void w(boolean showLoader);
}
