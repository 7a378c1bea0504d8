package services;

import android.content.Intent;

/** Handles an intent that was handed over for background processing. */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
