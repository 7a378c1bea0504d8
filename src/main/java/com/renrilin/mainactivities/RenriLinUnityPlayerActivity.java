package com.renrilin.mainactivities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.player.UnityPlayer;

/** The hub screen: hosts the Unity scene that plays and renders the templates. */
public class RenriLinUnityPlayerActivity extends AppCompatActivity {
    public UnityPlayer unityPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unityPlayer = new UnityPlayer(this);
        setContentView(unityPlayer);
        unityPlayer.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        unityPlayer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        unityPlayer.pause();
    }

    @Override
    public void onDestroy() {
        unityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        unityPlayer.windowFocusChanged(hasFocus);
    }
}
