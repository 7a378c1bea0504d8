/*
 * Holds either the views of a home screen layout or, through the first constructor, objects
 * derived from an installer, a context and a config. Both forms use the same Object fields, so
 * each field's type depends on which constructor ran.
 */
package app.binding;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.e90;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.ib1;
import com.google.android.gms.internal.ads.j92;
import com.google.android.gms.internal.ads.l92;
import com.google.android.gms.internal.ads.sa0;
import com.google.android.gms.internal.ads.sb1;
import com.google.android.gms.internal.ads.t92;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import k7.s3_2;

public final class HomeScreenBinding {

    public final Object rootView;
    public final Object cardView;
    public final Object bottomLayout;
    public final Object imageView;
    public final Object firstRecyclerView;
    public final Object secondRecyclerView;
    public final Object thirdRecyclerView;
    public final Object fourthRecyclerView;
    public final Object tabLayout;
    public final Object titleText;

    /**
     * Context and config go through l92.a, and the remaining inputs go through j92.c. Their
     * results, together with the installer's o, p and V fields, feed one ib1, whose j92.c result
     * is stored in titleText. The local values must be built first because ib1 takes them as
     * arguments.
     */
    public HomeScreenBinding(e90 moduleInstaller, Context context, String mlSdkInstanceName, s3_2 config) {
        this.imageView = moduleInstaller;
        this.rootView = context;
        this.bottomLayout = config;
        this.cardView = mlSdkInstanceName;
        Object contextProvider = l92.a(context);
        this.firstRecyclerView = contextProvider;
        Object configProvider = l92.a(config);
        this.secondRecyclerView = configProvider;
        t92 sourceProvider = moduleInstaller.o;
        Object derivedProvider = j92.c(new sa0(sourceProvider, 6));
        this.thirdRecyclerView = derivedProvider;
        Object staticProvider = j92.c(sb1.F);
        this.fourthRecyclerView = staticProvider;
        Object defaultProvider = j92.c(ft.u);
        this.tabLayout = defaultProvider;
        this.titleText = j92.c(new ib1((t92) contextProvider, moduleInstaller.p, (t92) configProvider, moduleInstaller.V, (t92) derivedProvider, (t92) staticProvider, (t92) defaultProvider));
    }

    /**
     * View form: each argument is stored in the field at the matching position.
     */
    public HomeScreenBinding(LinearLayout linearLayout, MaterialCardView materialCardView, LinearLayout linearLayout2, ImageView imageView, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, RecyclerView recyclerView4, TabLayout tabLayout, TextView textView) {
        this.rootView = linearLayout;
        this.cardView = materialCardView;
        this.bottomLayout = linearLayout2;
        this.imageView = imageView;
        this.firstRecyclerView = recyclerView;
        this.secondRecyclerView = recyclerView2;
        this.thirdRecyclerView = recyclerView3;
        this.fourthRecyclerView = recyclerView4;
        this.tabLayout = tabLayout;
        this.titleText = textView;
    }
}
