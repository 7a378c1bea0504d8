/*
 * Puts one item back into the downloading state, with isDownloaded cleared, and redraws its
 * ParticleAdapter row.
 */
package app.particle;

import model.Particle;

public final class ParticleDownloadCompleteListener implements g6.e_2 {
   public final ParticleAdapter adapter;
   public final Particle item;
   public final int position;

   public ParticleDownloadCompleteListener(ParticleAdapter adapter, Particle item, int position) {
      this.adapter = adapter;
      this.item = item;
      this.position = position;
   }

   @Override
   public final void g() {
      // With these flags the row shows the progress ring. position is fixed when the listener is
      // built.
      item.isDownloading = true;
      item.isDownloaded = false;
      adapter.notifyItemChanged(position);
   }
}
