/*
 * Handles the end of a download for the preview list. On success the item is marked as downloaded,
 * selected, decrypted and sent to Unity to load straight away; on error both flags are cleared so
 * the row returns to its idle state.
 */
package app.particle;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import model.Particle;

import java.io.File;

public final class PreviewDownloadListener implements g6.b_2 {
    public final ParticlePreviewAdapter adapter;
    public final Particle item;
    public final int position;

    public PreviewDownloadListener(ParticlePreviewAdapter adapter, Particle item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void a() {
        Log.e("OnProgressListener", "Complete");
        item.isDownloaded = true;
        item.isDownloading = false;
        try {
            // The finished item becomes the pending one, and a full rebind moves the highlight to
            // it before the loading panel is shown.
            adapter.activity.pendingTitle = item.id;
            adapter.notifyDataSetChanged();
            UnityPlayer.UnitySendMessage("TemplateLoader", "ActivateLoadingPanel", "");
            File encFile = new File(item.encryptedPath);
            File decFile = new File(item.path);
            // Decryption failures are only logged, so LoadParticle is still sent with "path?id".
            ParticlePreviewAdapter.decryptAndLog(adapter, encFile, decFile, adapter.activity);
            UnityPlayer.UnitySendMessage("TemplateLoader", "LoadParticle", item.path + "?" + item.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void b(g6.a_2 error) {
        Log.e("OnProgressListener", "Error=>" + error.toString());
        // With neither flag set, a later tap can start the download again.
        item.isDownloaded = false;
        item.isDownloading = false;
        adapter.notifyItemChanged(position);
    }
}
