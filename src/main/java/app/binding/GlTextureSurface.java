/*
 * Either builds an EGL setup or holds a group of views, depending on the constructor, and both
 * uses share the same Object fields. The no-argument constructor takes the default display and
 * initializes it, then picks a config through chooseConfig. It then creates a context sharing with
 * the current one, generates a texture and wraps it in a SurfaceTexture, and finally creates a
 * window surface on that SurfaceTexture. bindHighlightView and the two view constructors store
 * layouts in those fields instead, so only the EGL form may call chooseConfig.
 */
package app.binding;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.h0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.adsdk.CustomBanner;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class GlTextureSurface {

    /**
     * In the EGL form these fields hold EGL objects and the texture id array. The view
     * constructors put unrelated views in them, so callers must know which constructor built the
     * instance.
     */
    public Object eglSurface;
    public Object textureId;
    public final Object configAttribs;
    public Object egl;
    public Object eglDisplay;
    public Object eglConfig;
    public Object eglContext;
    public Object surfaceTexture;

    /**
     * Any exception is caught and printed, and fields not yet reached stay null. The EGL failure
     * checks only format the error code, and setup continues past them, so callers cannot assume
     * every field is set.
     */
    public GlTextureSurface() {
        this.eglSurface = null;
        this.textureId = new int[1];
        // Window surface, ES2 renderable, RGB 8 bits, no alpha, depth or stencil
        this.configAttribs = new int[]{12339, 4, 12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 0, 12325, 0, 12326, 0, 12344};
        try {
            this.egl = (EGL10) EGLContext.getEGL();
            this.eglDisplay = ((EGL10) this.egl).eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (this.eglDisplay == EGL10.EGL_NO_DISPLAY) {
                GLUtils.getEGLErrorString(((EGL10) this.egl).eglGetError());
            }
            // The two-element array receives the EGL major and minor version, which are not kept.
            if (!((EGL10) this.egl).eglInitialize((EGLDisplay) this.eglDisplay, new int[2])) {
                GLUtils.getEGLErrorString(((EGL10) this.egl).eglGetError());
            }
            // eglConfig is still null at this point, so if chooseConfig reaches its catch block it
            // returns null here.
            this.eglConfig = chooseConfig();
            int[] contextAttribs = {12440, 2, 12344};
            // Passing the current context as the share context links this context with whatever
            // context the calling thread has current, if any.
            this.eglContext = ((EGL10) this.egl).eglCreateContext((EGLDisplay) this.eglDisplay,
                    (EGLConfig) this.eglConfig,
                    ((EGL10) this.egl).eglGetCurrentContext(), contextAttribs);
            GLES20.glActiveTexture(33984);
            GLES20.glGenTextures(1, (int[]) this.textureId, 0);
            // Bind as an external OES texture
            GLES20.glBindTexture(36197, ((int[]) this.textureId)[0]);
            this.surfaceTexture = new SurfaceTexture(((int[]) this.textureId)[0]);
            EGLSurface surface = ((EGL10) this.egl).eglCreateWindowSurface((EGLDisplay) this.eglDisplay,
                    (EGLConfig) this.eglConfig,
                    (SurfaceTexture) this.surfaceTexture, null);
            // The surface is stored before the check, so afterwards eglSurface can hold
            // EGL_NO_SURFACE or null.
            this.eglSurface = surface;
            if (surface == null || surface == EGL10.EGL_NO_SURFACE) {
                GLUtils.getEGLErrorString(((EGL10) this.egl).eglGetError());
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Field order differs from parameter order here: for example, the text view lands in
     * configAttribs and the recycler in surfaceTexture.
     */
    public GlTextureSurface(LinearLayout linearLayout, CardView cardView, CardView cardView2,
                            LinearLayout linearLayout2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2,
                            RecyclerView recyclerView, TextView textView) {
        this.textureId = linearLayout;
        this.eglDisplay = cardView;
        this.eglConfig = cardView2;
        this.eglSurface = linearLayout2;
        this.egl = relativeLayout;
        this.eglContext = relativeLayout2;
        this.surfaceTexture = recyclerView;
        this.configAttribs = textView;
    }

    public GlTextureSurface(RelativeLayout relativeLayout, CustomBanner customBanner,
                            ImageView imageView, ImageView imageView2, LinearLayout linearLayout,
                            RelativeLayout relativeLayout2, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.egl = relativeLayout;
        this.eglDisplay = customBanner;
        this.eglConfig = imageView;
        this.eglSurface = imageView2;
        this.textureId = linearLayout;
        this.eglContext = relativeLayout2;
        this.surfaceTexture = tabLayout;
        this.configAttribs = viewPager2;
    }

    /**
     * Checks seven children in a fixed order. id is set before each h0_2.r call, so the thrown
     * message names the first one that came back null. The root itself must be a LinearLayout for
     * the final cast to succeed.
     */
    public static GlTextureSurface bindHighlightView(View view) {
        int id = R.id.linCreateNew;
        CardView cardView = (CardView) h0_2.r(view, R.id.linCreateNew);
        if (cardView != null) {
            id = R.id.linMyVideoStory;
            CardView cardView2 = (CardView) h0_2.r(view, R.id.linMyVideoStory);
            if (cardView2 != null) {
                id = R.id.linSeeAllHighlight;
                LinearLayout linearLayout = (LinearLayout) h0_2.r(view, R.id.linSeeAllHighlight);
                if (linearLayout != null) {
                    id = R.id.rlMain;
                    RelativeLayout relativeLayout = (RelativeLayout) h0_2.r(view, R.id.rlMain);
                    if (relativeLayout != null) {
                        id = R.id.rlThemeCatHighlight;
                        RelativeLayout relativeLayout2 = (RelativeLayout) h0_2.r(view, R.id.rlThemeCatHighlight);
                        if (relativeLayout2 != null) {
                            id = R.id.rvHighlight;
                            RecyclerView recyclerView = (RecyclerView) h0_2.r(view, R.id.rvHighlight);
                            if (recyclerView != null) {
                                id = R.id.tvCatName;
                                TextView textView = (TextView) h0_2.r(view, R.id.tvCatName);
                                if (textView != null) {
                                    return new GlTextureSurface((LinearLayout) view, cardView, cardView2, linearLayout, relativeLayout, relativeLayout2, recyclerView, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Asks for at most one matching config. It returns that config when the count is positive and
     * null when nothing matches. A false result from eglChooseConfig throws, but the catch below
     * turns that into the current eglConfig value.
     */
    public final EGLConfig chooseConfig() {
        try {
            EGLConfig[] configs = new EGLConfig[1];
            int[] configCount = new int[1];
            if (!((EGL10) this.egl).eglChooseConfig((EGLDisplay) this.eglDisplay, (int[]) this.configAttribs, configs, 1, configCount)) {
                throw new IllegalArgumentException("eglChooseConfig failed " + GLUtils.getEGLErrorString(((EGL10) this.egl).eglGetError()));
            } else if (configCount[0] > 0) {
                return configs[0];
            } else {
                return null;
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            return (EGLConfig) this.eglConfig;
        }
    }
}
