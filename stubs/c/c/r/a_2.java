// Stand-in for PRDownloader's DownloadRequest (older repackaging c.c.r.a, library not served): the listeners the old screens set, run by the working downloader n6.a_2. K = start.
package c.c.r;

import c.c.b_2;
import c.c.c_2;
import c.c.d_2;
import c.c.e_2;
import c.c.f_2;
import c.c.j_2;

public class a_2 {
    private final n6.a_2 request;

    a_2(n6.a_2 request) {
        this.request = request;
    }

    /** setOnStartOrResumeListener */
    public a_2 F(f_2 listener) {
        request.n = listener::a;
        return this;
    }

    /** setOnPauseListener */
    public a_2 D(d_2 listener) {
        request.o = listener::onPause;
        return this;
    }

    /** setOnCancelListener */
    public a_2 C(b_2 listener) {
        return this;
    }

    /** setOnProgressListener */
    public a_2 E(e_2 listener) {
        request.l = p -> listener.a(new j_2(p.currentBytes, p.totalBytes));
        return this;
    }

    /** start */
    public int K(c_2 listener) {
        return request.d(new g6.b_2() {
            @Override
            public void a() {
                listener.a();
            }

            @Override
            public void b(g6.a_2 error) {
                listener.b(new c.c.a_2(error.a));
            }
        });
    }
}
