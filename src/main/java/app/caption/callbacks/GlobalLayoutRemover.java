package app.caption.callbacks;

import android.view.ViewTreeObserver;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;

import java.util.Objects;

public final class GlobalLayoutRemover
        implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RenriLinSolvaRexEditActivity activity;

    public GlobalLayoutRemover(RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity) {
        this.activity = renriLinSolvaRexEditActivity;
    }

    @Override
    public final void onGlobalLayout() {
        RenriLinMyApplication renriLinMyApplication = this.activity.app;
        this.activity.binding.editorView.getWidth();
        Objects.requireNonNull(renriLinMyApplication);
        renriLinMyApplication = this.activity.app;
        this.activity.binding.editorView.getHeight();
        Objects.requireNonNull(renriLinMyApplication);
        // The views are measured now, so stop listening on both of them.
        this.activity.binding.editorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.activity.binding.overlayView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
