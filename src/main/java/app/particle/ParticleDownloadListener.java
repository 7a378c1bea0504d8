/*
 * Updates an item and its ParticleAdapter row when a download ends. a() marks the item as
 * downloaded, and b(error) clears both flags so the download icon shows again.
 */
package app.particle;

import android.util.Log;

import model.Particle;

public final class ParticleDownloadListener implements g6.b_2 {
   public final ParticleAdapter adapter;
   public final Particle item;
   public final int position;

   public ParticleDownloadListener(ParticleAdapter adapter, Particle item, int position) {
      this.adapter = adapter;
      this.item = item;
      this.position = position;
   }

   @Override
   public final void a() {
      Log.e("OnProgressListener", "Complete");
      item.isDownloaded = true;
      item.isDownloading = false;
      adapter.notifyItemChanged(position);
   }

   @Override
   public final void b(g6.a_2 error) {
      Log.e("OnProgressListener", "Error=>" + error.toString());
      // With neither flag set, ParticleItemClickListener will start the download again on the next
      // tap.
      item.isDownloaded = false;
      item.isDownloading = false;
      adapter.notifyItemChanged(position);
   }
}
