/*
 * Lists downloadable particle items with a thumbnail, a name and a status icon, and runs the
 * download and decryption for each item. The item flags isDownloaded, isDownloading and
 * downloadProgress drive what each row shows. A tap goes to ParticleItemClickListener, which calls
 * downloadItem or decryptFile. The download listeners change those same flags and ask for their
 * row to be redrawn. The item list is passed in from outside and is not copied.
 */
package app.particle;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.partical.activity.MaterialParticleActivity;
import com.renrilin.partical.view.DonutProgress;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.storage.CacheStore;
import model.Particle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ParticleAdapter extends RecyclerView.Adapter {
   public MaterialParticleActivity activity;
   public ArrayList<Particle> items;

   public ParticleAdapter(MaterialParticleActivity activity, ArrayList items) {
      this.activity = activity;
      this.items = items;
   }


   @Override
   public final int getItemCount() {
      return items.size();
   }

   @NonNull
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view =
         LayoutInflater.from(parent.getContext())
            .inflate(R.layout.bl_material_particle_items, parent, false);
      return new ParticleViewHolder(view);
   }

   @Override
   public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
      ParticleViewHolder holder = (ParticleViewHolder) viewHolder;
      Particle item = items.get(position);
      // proFlag "1" picks the crown icon and any other value picks the download icon; proFlag must
      // be non-null.
      if (item.proFlag.equals("1")) {
         holder.downloadView.setImageResource(R.drawable.bl_ic_crown);
      } else {
         holder.downloadView.setImageResource(R.drawable.bl_ic_download);
      }

      if (item.isDownloaded) {
         holder.downloadView.setVisibility(View.GONE);
      } else {
         holder.downloadView.setVisibility(View.VISIBLE);
      }

      // This block sets the final state of the row: a downloaded item hides both the icon and the
      // ring, an item being downloaded shows the ring at downloadProgress, and any other item
      // shows the icon with no ring.
      if (item.isDownloaded) {
         holder.downloadView.setVisibility(View.GONE);
         holder.progressView.setVisibility(View.GONE);
      } else if (item.isDownloading) {
         holder.downloadView.setVisibility(View.GONE);
         holder.progressView.setVisibility(View.VISIBLE);
         holder.progressView.setProgress(item.downloadProgress);
      } else {
         holder.downloadView.setVisibility(View.VISIBLE);
         holder.progressView.setVisibility(View.GONE);
      }
      Glide.with(activity).load(item.thumbUrl)
              .apply(new RequestOptions().placeholder(R.drawable.bl_icon_round))
              .into(holder.thumbView);
      holder.nameView.setText(item.name);
      // A new listener is made on each bind and carries this row's item, holder and position into
      // the click.
      holder.itemView.setOnClickListener(
         new ParticleItemClickListener(this, item, holder, position));
   }

   /**
    * Decrypts a whole file with Blowfish, using a key derived from the app's signing certificate.
    * The key is the Base64 text of the certificate's SHA digest, so the file only decrypts with
    * the matching signature. The whole input is read into memory and written out in one go,
    * replacing any existing output file.
    */
   public final void decryptFile( File inputFileName,
                     File outputFileName, Context context) throws Exception {
      byte[] DSA_data;
      SecretKeySpec secretKeySpec = null;
      String str_disc = "";
      try {
         PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                 context.getPackageName(), PackageManager.GET_SIGNATURES);
         // Each signature's digest overwrites str_disc, so when there are several signers the key
         // comes from the last one.
         for (Signature signature : packageInfo.signatures) {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA");
            messageDigest.update(signature.toByteArray());
            DSA_data = messageDigest.digest();
            // Base64.DEFAULT ends the text with a line break, and that byte becomes part of the
            // key.
            byte[] arDSA_data = Base64.encode(DSA_data, Base64.DEFAULT);
            str_disc = new String(arDSA_data);

         }
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         str_disc = null;
      } catch (Exception e) {
         e.printStackTrace();
         str_disc = null;
      }

      // The key is the bytes of the Base64 text, not the raw digest.
      byte [] secret = str_disc.getBytes();
      secretKeySpec = new SecretKeySpec(secret, "Blowfish");
      Cipher cipher = Cipher.getInstance("Blowfish");

      cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
      FileInputStream fis = new FileInputStream(inputFileName);
      // The buffer is sized from the file length and filled by a single read, and doFinal then
      // decrypts it all at once.
      byte[] inputBytes = new byte[(int) inputFileName.length()];
      fis.read(inputBytes);
      byte[] outputBytes = cipher.doFinal(inputBytes);
      FileOutputStream fos = new FileOutputStream(outputFileName);
      fos.write(outputBytes);
      fis.close();
      fos.close();
   }

   /**
    * Switches the row to its progress ring and starts fetching item.url into the cache directory.
    */
   public void downloadItem(Particle item, ParticleViewHolder holder, int position) {
      holder.downloadView.setVisibility(View.GONE);
      holder.progressView.setVisibility(View.VISIBLE);
      String url = item.url;
      String cachePath = CacheStore.getCachePath();
      // The saved file name is the item id plus ".mbit"; for example, id 17 gives 17.mbit.
      String fileNameWithExt = item.id + ".mbit";
      n6.d_2 request = new n6.d_2(url, cachePath, fileNameWithExt);
      n6.a_2 task = new n6.a_2(request);
      // Each listener gets this adapter, the item and the position, so its callback can change the
      // item's flags and redraw just this row.
      task.n = new ParticleDownloadCompleteListener(this, item, position);
      task.o = new ParticlePauseListener();
      task.l = new ParticleImageProgressListener(this, item, position);
      task.d(new ParticleDownloadListener(this, item, position));
   }

   public final class ParticleViewHolder extends RecyclerView.ViewHolder {
      public ImageView downloadView;
      public DonutProgress progressView;
      public ImageView thumbView;
      public TextView nameView;

      public ParticleViewHolder(View view) {
         super(view);
         this.thumbView = (ImageView) view.findViewById(R.id.ivThumb);
         this.downloadView = (ImageView) view.findViewById(R.id.ivDownload);
         this.progressView = (DonutProgress) view.findViewById(R.id.donut_progress);
         this.nameView = (TextView) view.findViewById(R.id.tvName);
      }
   }
}
