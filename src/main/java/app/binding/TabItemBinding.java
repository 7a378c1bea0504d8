/*
 * Serves both as a view binding for a tab row and as a view-ready callback. Its five untyped
 * fields hold either views or ad objects, depending on the constructor. bind checks the row's
 * children and builds the view form, while the other constructor supplies the objects that
 * onViewReady casts.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.ViewCallback;

import com.google.android.gms.internal.ads.b80;
import com.google.android.gms.internal.ads.f31;
import com.google.android.gms.internal.ads.id1;
import com.google.android.gms.internal.ads.l30;
import com.google.android.gms.internal.ads.l31;
import com.google.android.gms.internal.ads.m31;
import com.google.android.gms.internal.ads.ns;
import com.google.android.gms.internal.ads.pl0;
import com.google.android.gms.internal.ads.qd1;
import com.google.android.gms.internal.ads.ql0;
import com.google.android.gms.internal.ads.vs;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.Objects;

public final class TabItemBinding implements ViewCallback {
    public final Object listener;
    public final Object request;
    public final Object holder;
    public final Object requestInfo;
    public final Object loader;
    @Override
    public final void onViewReady(View view) {
        // Builds the loader for this request, stores it in the holder and passes the result on to the listener
        vs slot = (vs) this.holder;
        m31 factory = ((f31) this.loader).d;
        qd1 config = (qd1) this.requestInfo;
        id1 info = (id1) this.request;
        // Fails fast with NullPointerException if the loader's d is null, before any request
        // object is built.
        Objects.requireNonNull(factory);
        l31 params = new l31();
        b80 spec = new b80(config, info, null);
        ql0 result = factory.a.c(spec, params);
        ns task = new ns(factory, result, 6);
        // The task is stored under the slot's lock before x() is called on the result, so it is in
        // place before the listener receives anything.
        synchronized (slot) {
            slot.c = task;
        }
        pl0 loaded = result.x();
        ((l30) this.listener).b(loaded);
    }
    /**
     * View form: root goes to listener, ivFavorite to request, ivTabIcon to holder, llTab to
     * requestInfo and tvTabTitle to loader.
     */
    public TabItemBinding(LinearLayout root, ImageView ivFavorite, ImageView ivTabIcon, LinearLayout llTab, TextView tvTabTitle) {
        this.listener = root;
        this.request = ivFavorite;
        this.holder = ivTabIcon;
        this.requestInfo = llTab;
        this.loader = tvTabTitle;
    }

    public TabItemBinding(f31 adComponent, l30 l30Var, qd1 property, id1 recyclerView, vs facebook) {
        this.loader = adComponent;
        this.listener = l30Var;
        this.requestInfo = property;
        this.request = recyclerView;
        this.holder = facebook;
    }
    /**
     * Both lifecycle callbacks do nothing.
     */
    @Override
    public final void onPause() {
    }
    @Override
    public final void onResume() {
    }
    /**
     * Requires ivFavorite, ivTabIcon and tvTabTitle in that order. id tracks the current lookup,
     * so the exception names the first absent view.
     */
    public static TabItemBinding bind(View rootView) {
        int id = R.id.ivFavorite;
        ImageView ivFavorite = (ImageView) androidx.core.view.h0_2.r(rootView, R.id.ivFavorite);
        if (ivFavorite != null) {
            id = R.id.ivTabIcon;
            ImageView ivTabIcon = (ImageView) androidx.core.view.h0_2.r(rootView, R.id.ivTabIcon);
            if (ivTabIcon != null) {
                // The root itself is the row layout, so it is passed as both root and llTab. A
                // root that is not a LinearLayout throws ClassCastException here, before the title
                // lookup.
                LinearLayout llTab = (LinearLayout) rootView;
                id = R.id.tvTabTitle;
                TextView tvTabTitle = (TextView) androidx.core.view.h0_2.r(rootView, R.id.tvTabTitle);
                if (tvTabTitle != null) {
                    return new TabItemBinding(llTab, ivFavorite, ivTabIcon, llTab, tvTabTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
