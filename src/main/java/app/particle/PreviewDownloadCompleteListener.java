/*
 * Puts an item back into the downloading state at zero percent and redraws its
 * ParticlePreviewAdapter row.
 */
package app.particle;

import model.Particle;

public final class PreviewDownloadCompleteListener implements g6.e_2 {
    public final ParticlePreviewAdapter adapter;
    public final Particle item;
    public final int position;

    public PreviewDownloadCompleteListener(ParticlePreviewAdapter adapter, Particle item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void g() {
        item.isDownloading = true;
        item.isDownloaded = false;
        // Resetting downloadProgress makes the ring start from zero rather than show the last
        // value stored on the item.
        item.downloadProgress = 0;
        adapter.notifyItemChanged(position);
    }
}
