// Stand-in for Unity's UnityPlayer (no engine here): a plain view; UnitySendMessage keeps what the app sent.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** Every message the app sent to the scene, oldest first: {gameObject, method, message}. */
    public static final List<String[]> sentMessages = Collections.synchronizedList(new ArrayList<String[]>());

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        sentMessages.add(new String[]{gameObject, method, message});
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        removeAllViews();
    }

    public void quit() {
        destroy();
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void lowMemory() {
    }
}
