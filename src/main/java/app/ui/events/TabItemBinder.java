/*
 * Holds one target plus a type code and serves three callback interfaces with them. As a
 * TabLayoutMediator strategy it builds a custom tab view from bl_tab_custom_item. It reads titles
 * from a creation activity for type 0 and from a post home fragment otherwise. The other two
 * callbacks ignore type and cast target to the class they expect. Each instance must therefore be
 * built with the target that matches the interface it is registered for, or a ClassCastException
 * follows.
 */
package app.ui.events;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.TabItemBinding;
import com.renrilin.mainactivities.RenriLinMyCreationActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.internal.common.l0_2;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import app.explore.PostHomeFragment;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class TabItemBinder implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, v8.a_2, v8.e_2 {
    public final int type;
    public final Object target;

    public TabItemBinder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (type) {
            case 0:
                RenriLinMyCreationActivity this_ = (RenriLinMyCreationActivity) target;
                // Passing the parent with attachToRoot set to false lets the inflated view take
                // layout params from rootLayout without being added to it.
                View view = LayoutInflater.from(this_).inflate(R.layout.bl_tab_custom_item, this_.binding.rootLayout, false);
                TabItemBinding tabItemBinding = TabItemBinding.bind(view);
                ((ImageView) tabItemBinding.request).setVisibility(View.GONE);
                ((TextView) tabItemBinding.loader).setVisibility(View.VISIBLE);
                ((TextView) tabItemBinding.loader).setText(this_.tabTitles[position]);
                tab.setCustomView(view);
                break;

            default:
                PostHomeFragment fragment = (PostHomeFragment) target;

                String tabName2 = (String) fragment.tabTitles.get(position);
                View view2 = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.bl_tab_custom_item, fragment.binding.rootView, false);
                ((TextView) TabItemBinding.bind(view2).loader).setText(tabName2);
                tab.setCustomView(view2);
        }


    }

    @Override
    public final Object e(v8.g task) {
        v8.h_2 source = (v8.h_2) target;
        ExecutorService executorService = l0_2.a;
        // When task.q() is true, task.m() goes to source.d. Otherwise task.l() must be non-null
        // and goes to source.c. The method always returns null.
        if (task.q()) {
            source.d(task.m());
        } else {
            Exception exception = task.l();
            Objects.requireNonNull(exception);
            source.c(exception);
        }
        return null;
    }

    @Override
    public final void onSuccess(Object obj) {
        com.google.firebase.database.core.d_2 listener = (com.google.firebase.database.core.d_2) target;
        listener.a(((ia.a_2) obj).a());
    }
}
