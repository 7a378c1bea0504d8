package app.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/** Colour temperature of the photo effect editor (white balance in kelvin, 5000 = neutral). */
public final class TemperatureFilter extends GPUImageWhiteBalanceFilter {
}
