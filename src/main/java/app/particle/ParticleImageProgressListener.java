/*
 * Turns byte counts into a whole-number percentage on the item, keeps the item in the downloading
 * state and redraws its ParticleAdapter row.
 */
package app.particle;

import android.util.Log;

import com.downloader.Progress;

import model.Particle;

public final class ParticleImageProgressListener implements g6.d_2 {
   public final ParticleAdapter adapter;
   public final Particle item;
   public final int position;

   public ParticleImageProgressListener(ParticleAdapter adapter, Particle item, int position) {
      this.adapter = adapter;
      this.item = item;
      this.position = position;
   }

   @Override
   public final void c(Progress progress) {
      // The multiply is done before the divide, in long arithmetic, so the result is not cut to
      // zero early; for example, 512 of 2048 bytes gives 51200 / 2048 = 25.
      long progressPercent = progress.currentBytes * 100L / progress.totalBytes;
      item.isDownloading = true;
      item.isDownloaded = false;
      item.downloadProgress = (int) progressPercent;
      adapter.notifyItemChanged(position);
      Log.e(
         "OnProgressListenerImage",
         "currentBytes :-  "
            + progress.currentBytes
            + "  totalBytes :-  "
            + progress.totalBytes);
   }
}
