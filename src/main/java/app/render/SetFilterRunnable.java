package app.render;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Puts a new filter on the photo renderer (run on its GL thread). */
public final class SetFilterRunnable implements Runnable {
    public final GPUImageRenderer renderer;
    public final GPUImageFilter filter;

    public SetFilterRunnable(GPUImageRenderer renderer, GPUImageFilter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public final void run() {
        renderer.setFilter(filter);
    }
}
