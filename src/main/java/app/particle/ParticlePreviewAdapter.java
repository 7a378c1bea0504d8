/*
 * Shows the activity's currentItems as round thumbnails in the Unity player screen and sends the
 * tapped particle to Unity to load. activity.pendingTitle holds the id of the tapped item and
 * marks its row as selected. A tap loads an existing decrypted file, decrypts a bundled asset or a
 * finished download, or starts a download. The Preview listeners update the item flags, and on
 * success they decrypt and load the particle without another tap. The key is derived the same way
 * as in ParticleAdapter.
 */
package app.particle;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.partical.view.DonutProgress;
import com.bumptech.glide.Glide;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import app.storage.CacheStore;
import app.utils.AppUtils;
import model.Particle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ParticlePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RenriLinUnityPlayerActivity activity;

    public ParticlePreviewAdapter(RenriLinUnityPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Catches any Exception from decryptFile and only logs the result, so callers go on to send
     * LoadParticle even when decryption failed.
     */
    public static void decryptAndLog(ParticlePreviewAdapter particlePreviewAdapter, File inputFile, File outputFile, Context context) {
        try {
            particlePreviewAdapter.decryptFile(inputFile, outputFile, context);
            Log.d("Partical", "File decrypted successfully!");
        } catch (Exception e) {
            Log.d("Partical", "File Not decrypted successfully!");
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        // currentItems is read on each call, so a change to that list shows only after a notify
        // call.
        return activity.currentItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PreviewViewHolder holder = (PreviewViewHolder) viewHolder;
        final Particle item = activity.currentItems.get(position);
        Log.e("isAvailableOffline", "" + item.isDownloaded);
        // The download icon is hidden in all three cases; only an item being downloaded shows the
        // ring, and its percentage is passed as text.
        if (item.isDownloaded) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.progressView.setVisibility(View.GONE);
        } else if (item.isDownloading) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.progressView.setVisibility(View.VISIBLE);
            holder.progressView.setDonut_progress("" + item.downloadProgress);
        } else {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.progressView.setVisibility(View.GONE);
        }

        // proFlag "1" shows the pro badge and any other value hides it.
        if (item.proFlag.equals("1")) {
            holder.proIcon.setVisibility(View.VISIBLE);
        } else {
            holder.proIcon.setVisibility(View.GONE);
        }

        // pendingTitle must be non-null; the selected background follows the id of the last tapped
        // item.
        if (activity.pendingTitle.equals(item.id)) {
            holder.rvThumb.setSelected(true);
        } else {
            holder.rvThumb.setSelected(false);
        }

        // An empty url marks a bundled item, whose thumbnail is loaded from the app assets under
        // DefaultParticleData; any other item loads thumbUrl.
        if (item.url.equals("")) {
            Glide.with(activity).load("file:///android_asset/DefaultParticleData/" + item.thumbUrl).into(holder.thumbView);
        } else {
            Glide.with(activity).load(item.thumbUrl).into(holder.thumbView);
        }
        holder.categoryName.setText(item.name);
        // The checks run in order and the first match wins: an existing decrypted file, then a
        // bundled item, then a downloaded item, then a new download if none is running.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                File file = new File(item.path);
                // An existing file at item.path is loaded straight away, without decrypting it
                // again.
                if (file.exists()) {
                    activity.pendingTitle = item.id;
                    // Setting pendingTitle and rebinding before messaging Unity moves the
                    // highlight to this item at once.
                    notifyDataSetChanged();

                    UnityPlayer.UnitySendMessage("TemplateLoader", "ActivateLoadingPanel", "");

                    // LoadParticle gets the path and the id joined by "?"; for example, path /c/p9
                    // with id p9 sends "/c/p9?p9".
                    UnityPlayer.UnitySendMessage("TemplateLoader", "LoadParticle", item.path + "?" + item.id);
                } else if (item.url.equals("")) {
                    try {
                        activity.pendingTitle = item.id;
                        notifyDataSetChanged();
                        UnityPlayer.UnitySendMessage("TemplateLoader", "ActivateLoadingPanel", "");
                        // For bundled items, the asset named by the id is decrypted by the
                        // application helper into item.path before loading.
                        RenriLinMyApplication.instance.decryptAssetToFile(activity, item.id, new File(item.path), "DefaultParticleData");
                        UnityPlayer.UnitySendMessage("TemplateLoader", "LoadParticle", item.path + "?" + item.id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (item.isDownloaded) {
                    try {
                        activity.pendingTitle = item.id;
                        notifyDataSetChanged();
                        UnityPlayer.UnitySendMessage("TemplateLoader", "ActivateLoadingPanel", "");
                        File encFile = new File(item.encryptedPath);
                        File decFile = new File(item.path);
                        // decryptAndLog does not throw, so the load message is sent even when
                        // decryption failed.
                        decryptAndLog(ParticlePreviewAdapter.this, encFile, decFile, activity);
                        UnityPlayer.UnitySendMessage("TemplateLoader", "LoadParticle", item.path + "?" + item.id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!item.isDownloading) {
                    // With no connection a toast is shown and no state changes.
                    if (!AppUtils.isNetworkConnected(activity)) {
                        Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File encFile = new File(item.encryptedPath);
                    // If the encrypted file is already on disk, no download starts; the icon and
                    // the ring are only hidden.
                    if (encFile.exists()) {
                        holder.downloadIcon.setVisibility(View.GONE);
                        holder.progressView.setVisibility(View.GONE);
                    } else {
                        downloadItem(item, holder, position);
                    }
                }
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.bl_preview_particle_bundle_item_round, parent, false);
        return new PreviewViewHolder(inflate);
    }

    /**
     * Shows the ring and starts fetching item.url into the cache directory, naming the file with
     * the item id plus ".mbit".
     */
    public void downloadItem(Particle item, @NonNull PreviewViewHolder holder, int position) {
        holder.downloadIcon.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.VISIBLE);
        // The ring starts at zero instead of keeping whatever value the view last held.
        holder.progressView.setDonut_progress("0");
        String url = item.url;
        String cachePath = CacheStore.getCachePath();
        String fileNameWithExt = item.id + ".mbit";
        n6.d_2 request = new n6.d_2(url, cachePath, fileNameWithExt);
        n6.a_2 task = new n6.a_2(request);
        // Each listener gets this adapter, the item and the position so it can change the item and
        // redraw its row.
        task.n = new PreviewDownloadCompleteListener(this, item, position);
        task.o = new PreviewPauseListener();
        task.l = new PreviewImageProgressListener(this, item, position);
        task.d(new PreviewDownloadListener(this, item, position));
    }

    /**
     * Same key and decryption as ParticleAdapter.decryptFile: Blowfish, keyed by the Base64 text
     * of the last signing certificate's SHA digest, with the whole file decrypted in memory.
     */
    public final void decryptFile(File inputFileName,
                     File outputFileName, Context context) throws Exception {
        byte[] DSA_data;
        SecretKeySpec secretKeySpec = null;
        String str_disc = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Each signer's string overwrites the one before, so the last signature sets the key.
            for (Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                DSA_data = messageDigest.digest();
                byte[] arDSA_data = Base64.encode(DSA_data, Base64.DEFAULT);
                str_disc = new String(arDSA_data);
            }
            Log.d("HasKey", "key loaded");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            str_disc = null;
        } catch (Exception e) {
            e.printStackTrace();
            str_disc = null;
        }

        // The key bytes include the line break that Base64.DEFAULT adds at the end of the text.
        byte[] secret = str_disc.getBytes();
        secretKeySpec = new SecretKeySpec(secret, "Blowfish");
        Cipher cipher = Cipher.getInstance("Blowfish");

        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        FileInputStream fis = new FileInputStream(inputFileName);
        // The whole file is read into one buffer sized from its length.
        byte[] inputBytes = new byte[(int) inputFileName.length()];
        fis.read(inputBytes);
        byte[] outputBytes = cipher.doFinal(inputBytes);
        FileOutputStream fos = new FileOutputStream(outputFileName);
        fos.write(outputBytes);
        fis.close();
        fos.close();
    }

    /**
     * rvThumb is the view whose selected state shows which item is pending.
     */
    public final class PreviewViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName;
        public ImageView downloadIcon;
        public ImageView proIcon;
        public ImageView thumbView;
        public RelativeLayout rvThumb;
        public DonutProgress progressView;

        public PreviewViewHolder(View view) {
            super(view);
            this.categoryName = (TextView) view.findViewById(R.id.tvCatName);
            this.proIcon = (ImageView) view.findViewById(R.id.tvPro);
            this.thumbView = (ImageView) view.findViewById(R.id.ivThumb);
            this.rvThumb = (RelativeLayout) view.findViewById(R.id.rvThumb);
            this.downloadIcon = (ImageView) view.findViewById(R.id.ivDownload);
            this.progressView = view.findViewById(R.id.donut_progress);
        }
    }
}
