package app.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/** A filter that combines the photo with a second image given by setBitmap. */
public class TwoInputFilter extends GPUImageTwoInputFilter {
    public TwoInputFilter(String fragmentShader) {
        super(fragmentShader);
    }
}
