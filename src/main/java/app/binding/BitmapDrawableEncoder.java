/*
 * Serves three callback interfaces with one pair of untyped fields, so source and sink change
 * meaning with the method called. As a file encoder it takes a resource's BitmapDrawable, unwraps
 * its Bitmap, wraps that with source and hands it to sink, which is also an encoder. Through b it
 * pulls one result from source and pushes it into sink. Through g it dispatches a string using
 * source as a Context and sink as a String.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import ads.ServiceHolder;
import adutil.UtilityScope;
import adutil.UtilityService;
import com.bumptech.glide.load.Options;
import encoding.FileEncoder;

import com.bumptech.glide.load.EncodeStrategy;
import com.google.android.gms.internal.ads.v20;

import java.io.File;

public final class BitmapDrawableEncoder implements FileEncoder, v20, com.intel.inde.mp.domain.q {
    public final Object source;
    public final Object sink;
    public BitmapDrawableEncoder(Object source, Object sink) {
        this.source = source;
        this.sink = sink;
    }
    @Override
    public final EncodeStrategy getStrategy(Options options) {
        return ((FileEncoder) this.sink).getStrategy(options);
    }
    @Override
    public final boolean encode(Object obj, File file, Options options) {
        // Precondition: obj is an s_2 whose get returns a BitmapDrawable; any other drawable makes
        // the cast throw ClassCastException.
        com.bumptech.glide.load.engine.s_2 resource = (com.bumptech.glide.load.engine.s_2) obj;
        return ((FileEncoder) this.sink).encode(new com.bumptech.glide.load.resource.bitmap.d_2(((BitmapDrawable) resource.get()).getBitmap(), (com.bumptech.glide.load.engine.bitmap_recycle.c_2) this.source), file, options);
    }
    @Override
    public final void b() {
        // When the result equals the sentinel l_2.e, source is not touched and sink only receives
        // A and i0. Otherwise k runs first, and i and t0 follow only when the entry's d is
        // nonzero.
        com.intel.inde.mp.domain.l_2 result = ((com.intel.inde.mp.domain.d0_2) this.source).g();
        if (!result.equals(com.intel.inde.mp.domain.l_2.e)) {
            ((com.intel.inde.mp.domain.d0_2) this.source).k(result.d);
        }
        if (!result.equals(com.intel.inde.mp.domain.l_2.e)) {
            com.intel.inde.mp.domain.w_2.a_2 entry = result.a;
            if (entry.d != 0) {
                ((com.intel.inde.mp.domain.d0_2) this.source).i(entry.c);
            }
        }
        if (!result.equals(com.intel.inde.mp.domain.l_2.e) && result.a.d != 0) {
            ((com.intel.inde.mp.domain.m0_2) this.sink).t0(((com.intel.inde.mp.domain.d0_2) this.source).d());
        }
        ((com.intel.inde.mp.domain.m0_2) this.sink).A(result);
        ((com.intel.inde.mp.domain.m0_2) this.sink).i0();
    }
    @Override
    public final boolean g(String str) {
        UtilityScope scope = UtilityService.scope;
        UtilityService service = ServiceHolder.instance.utilityService;
        UtilityService.dispatch((Context) this.source, (String) this.sink, str);
        // Always reports true; nothing from dispatch affects the return value.
        return true;
    }
}
