/*
 * Handles a tap on a particle row. A downloaded item is decrypted to its path, recorded in
 * application-wide static fields, and opens the video gallery in place of this screen. An item
 * that is not yet downloaded starts a download if there is a connection and none is running; with
 * no connection a toast is shown.
 */
package app.particle;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.partical.videogallary.activity.VideoGallaryActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.utils.AppUtils;
import model.Particle;

import java.io.File;

public final class ParticleItemClickListener implements View.OnClickListener {
   public final ParticleAdapter adapter;
   public final Particle item;
   public final ParticleAdapter.ParticleViewHolder holder;
   public final int position;

   public ParticleItemClickListener(
      ParticleAdapter adapter, Particle item, ParticleAdapter.ParticleViewHolder holder, int position) {
      this.adapter = adapter;
      this.item = item;
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // This flag is set to true on every tap, before the connection is checked.
      RenriLinMyApplication.isNetworkAvailable=true;
      if (item.isDownloaded) {
         RenriLinMyApplication.instance.currentSizeLabel = "null";
         RenriLinMyApplication.loadWholeData = true;
         // particlePath is the same item.path that the decrypted file is written to below.
         RenriLinMyApplication.particlePath=item.path;
         RenriLinMyApplication.particlePrefabName=item.id;
         File encFile=new File(item.encryptedPath);
         File decFile=new File(item.path);

         // A failed decryption is only printed, so the gallery still opens even if the decrypted
         // file was not written.
         try {
           try {
               adapter.decryptFile(encFile, decFile, adapter.activity);
           } catch (Exception e) {
               e.printStackTrace();
           }
         } catch (Exception e) {
            e.printStackTrace();
         }

         adapter.activity.startActivity(
            new Intent(adapter.activity, VideoGallaryActivity.class)
               .putExtra("NoOfImages", "6")
               .putExtra("isFromParticleStore",true));
         // Finishing this activity means Back from the gallery does not return to it.
         adapter.activity.finish();
      } else {
         if (AppUtils.isNetworkConnected(adapter.activity)) {
            if (!item.isDownloading) {
               // isDownloading is set before the download starts, so a second tap does nothing
               // while the first download runs.
               item.isDownloading = true;
               adapter.downloadItem(item, holder, position);
            }
         } else {
            Toast.makeText(
                  adapter.activity,
                  adapter.activity.getString(R.string.no_internet_connection),
                  Toast.LENGTH_SHORT)
               .show();
         }
      }
   }
}
