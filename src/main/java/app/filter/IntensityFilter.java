/*
 * Adjusts brightness through a gamma shader. After the program is built, onInit looks up the
 * "gamma" uniform, and onInitialized sends it paramValue. A paramValue of 1 leaves every pixel
 * unchanged, since x raised to 1 is x.
 */
package app.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;

/** Brightness of the photo effect editor, as a gamma curve: values below 1 brighten, above 1 darken. */
public final class IntensityFilter extends GPUImageFilter {
    public float paramValue = 1.0f;
    public int paramLocation;

    public IntensityFilter() {
        super(NO_FILTER_VERTEX_SHADER, GPUImageGammaFilter.GAMMA_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        // A location of -1 would mean the shader has no such uniform, and GL ignores writes to -1.
        paramLocation = GLES20.glGetUniformLocation(getProgram(), "gamma");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Sends the stored value once the filter is ready, so a value set earlier takes effect at
        // the first draw.
        setFloat(paramLocation, paramValue);
    }

    @Override
    public void setFloat(int location, float value) {
        super.setFloat(location, value);
    }
}
