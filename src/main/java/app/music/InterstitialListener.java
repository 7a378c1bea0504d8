package app.music;

import com.adsdk.CustomInterstitialAds;

/**
 * Closing or failing both finish the selection, so the music flow continues whether or not the ad
 * was displayed. onAdShown deliberately does nothing.
 */
public final class InterstitialListener implements CustomInterstitialAds.InterstitialAdListener {

    // Reference to the MusicAdapter whose selection is finished by this listener
    public final MusicAdapter adapter;

    // Constructor to initialize the listener with the adapter reference.
    public InterstitialListener(MusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClosed() {
        // Calls finishSelection in MusicAdapter to complete music selection.
        MusicAdapter.finishSelection(adapter);
    }

    @Override
    public final void onAdShown() {
        // no implementation
    }

    @Override
    public final void onAdFailed() {
        // Call finishSelection in MusicAdapter to finalize the music selection process.
        MusicAdapter.finishSelection(adapter);
    }
}
