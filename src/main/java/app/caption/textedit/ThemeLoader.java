/*
 * Reads the colour theme list from the repository on whatever thread runs it, then posts the
 * result to the handler's thread. There it stores the list in the owner panel and has the panel
 * rebuild its list. The kind field decides the owner's type: 2 for the highlight background editor
 * and 3 for the Unity text editor.
 */
package app.caption.textedit;

import android.os.Handler;

import com.renrilin.network.HomeThemeRepository;

import java.util.ArrayList;

import app.explore.UnityTextFragment;
import app.highlight.background.HighlightBgEditFragment;

/**
 * Builds a panel's gradient list off the main thread and then shows it there:
 * kind 2 = the highlight background editor's gradients, kind 3 = the Unity text editor's gradients.
 */
public final class ThemeLoader implements Runnable {
    public final Object owner;
    public final Handler handler;
    public final int kind;

    public ThemeLoader(Object owner, Handler handler, int kind) {
        this.owner = owner;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Copies the repository's list into a new ArrayList, so the panel gets its own list rather
        // than a shared one.
        ArrayList gradients = new ArrayList(HomeThemeRepository.getInstance().getColorThemes());
        // Any kind other than 2 or 3 posts nothing, so the panel is never updated.
        if (kind == 2) {
            // owner must match the kind; for example kind 2 with a UnityTextFragment owner throws
            // ClassCastException here, on the worker thread.
            final HighlightBgEditFragment fragment = (HighlightBgEditFragment) owner;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The list is set before the adapter is rebuilt, so the setup call sees the
                    // new data.
                    fragment.textureList = gradients;
                    fragment.setupTextureAdapter();
                }
            });
        } else if (kind == 3) {
            final UnityTextFragment fragment = (UnityTextFragment) owner;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fragment.editTextList = gradients;
                    fragment.setupEditOptions();
                }
            });
        }
    }
}
