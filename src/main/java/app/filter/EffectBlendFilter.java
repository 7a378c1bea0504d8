package app.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/** Applies a photo effect: the second image is a 512x512 colour look-up table that remaps every pixel. */
public final class EffectBlendFilter extends TwoInputFilter {
    public EffectBlendFilter() {
        super(LOOKUP_SHADER);
    }

    private static final String LOOKUP_SHADER = GPUImageLookupFilter.LOOKUP_FRAGMENT_SHADER.replace("uniform lowp float intensity;", "const lowp float intensity = 1.0;");
}
