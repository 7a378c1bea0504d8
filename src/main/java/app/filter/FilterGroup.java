package app.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/** The chain of photo-effect filters (brightness, temperature, effect look-up) applied in one pass. */
public final class FilterGroup extends GPUImageFilterGroup {
}
