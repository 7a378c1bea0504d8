/*
 * Tracks a fragment's content view and whether it is shown to the user. onCreate and onDestroy
 * reset all three fields. onViewCreated records the first view and marks the fragment visible if
 * its user-visible hint is set. setMenuVisibility updates the flags only while a view is recorded,
 * and onDestroyView clears the view and visibility but keeps needsInit.
 */
package app.highlight.background;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment that remembers its content view and whether it is currently shown.
 */
public abstract class VisibilityAwareFragment extends Fragment {
    /**
     * Assigned only in onViewCreated, and cleared in onCreate, onDestroyView and onDestroy.
     */
    public View contentView;
    /**
     * True from onCreate until the fragment first becomes visible with a view; onDestroyView does
     * not set it back.
     */
    public boolean needsInit;
    public boolean isVisibleToUser;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.needsInit = true;
        this.isVisibleToUser = false;
        this.contentView = null;
    }

    @Override
    public final void onDestroy() {
        // flags the lifecycle call as handled, as the base implementation does
        super.onDestroy();
        this.needsInit = true;
        this.isVisibleToUser = false;
        this.contentView = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Keeps the first view only; a repeat call before onDestroyView leaves the view and both
        // flags unchanged.
        if (this.contentView == null) {
            this.contentView = view;
            if (getUserVisibleHint()) {
                if (this.needsInit) {
                    this.needsInit = false;
                }
                this.isVisibleToUser = true;
            }
        }
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Until a view is recorded, visibility changes leave both flags untouched.
        View view = this.contentView;
        if (view != null) {
            if (this.needsInit && menuVisible) {
                this.needsInit = false;
            }
            if (menuVisible) {
                this.isVisibleToUser = true;
            } else if (this.isVisibleToUser) {
                this.isVisibleToUser = false;
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // flags the lifecycle call as handled, as the base implementation does
        super.onDestroyView();
        this.isVisibleToUser = false;
        this.contentView = null;
    }
}
