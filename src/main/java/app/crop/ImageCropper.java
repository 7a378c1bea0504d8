/*
 * Takes a separator-joined string of image URIs, syncs them into the shared application photo
 * list, and then starts a background thread that turns each image into a 720x1280 JPEG. Each JPEG
 * shows the image fitted and centered over a blurred copy of itself that is scaled to cover the
 * frame. An image is reused instead of re-cropped when the photo list already holds a non-empty
 * path for the same URI at the same index. The dialog and progress updates reach the UI thread
 * through posted Runnables: ShowDialogTask first, then one ProgressTextTask per image, then
 * ShowResultTask. loadSelection must run first, because it sets the context, resolver, sources and
 * path list that the thread reads.
 */
package app.crop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.partical.imagezoomcrop.demo.ScalingUtilities;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import androidx.appcompat.app.AlertDialog;
import app.gallery.ui.ImageSelectionActivity;
import model.CroppedImageItem;
import app.util.UriUtils;

public final class ImageCropper {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    /**
     * Stays null until the first image of a run needs saving; loadSelection resets it, so
     * ensureTempDir runs once per run.
     */
    public String tempDir;
    public Uri[] sources;
    public Uri current;
    /**
     * Compared with the background's width/height ratio in cropBitmap to choose which axis gets
     * cropped.
     */
    public float aspectRatio = 1.0f;
    public TextView progressText;
    public Animation spinAnimation;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog progressDialog;
    /**
     * Static, so it is shared across instances; each loadSelection call reassigns it.
     */
    public static ContentResolver resolver;
    public Context context;
    /**
     * Collects reused and newly written paths in processing order; loadSelection replaces it with
     * an empty list.
     */
    public ArrayList<String> croppedPaths;

    /**
     * Returns "<appDirectory>/CropTempImg/" and creates missing directories. The trailing
     * separator lets a file name be appended directly. mkdirs results are ignored, so a failure
     * only shows when the output stream is opened.
     */
    public final String ensureTempDir() {
        StringBuilder tempDirBuilder = new StringBuilder();

        String basePath = new StringBuilder(UriUtils.appDirectory.getAbsolutePath()).append(File.separator).toString();
        File baseDir = new File(basePath);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }

        tempDirBuilder.append(basePath).append("CropTempImg").append(File.separator);
        String tempDirPath = tempDirBuilder.toString();

        File tempDir = new File(tempDirPath);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }

        return tempDirPath;
    }

    /**
     * Returns a targetWidth x targetHeight ARGB_8888 bitmap: a blurred cover-scaled background
     * with the source drawn on top, scaled to fit and centered.
     */
    public final Bitmap cropBitmap(Bitmap source, float targetWidth, float targetHeight){
        Bitmap outputBitmap;
        Canvas subCanvas;
        float backWidth, backHeight;

        float ratioX = targetWidth / source.getWidth();
        float ratioY = targetHeight / source.getHeight();
        float newWidth = 0;
        float newHeight = 0;

        // Picks the fit scale. For a 1000x1000 source into 720x1280, ratioX is 0.72 and ratioY is
        // 1.28, so the else branch scales by 0.72 and gives 720x720.
        if(ratioY < ratioX)
        {
            newWidth = source.getWidth() * ratioY;
            newHeight = source.getHeight() * ratioY;
        } else if(ratioX < targetWidth) {
            newWidth = source.getWidth() * ratioX;
            newHeight = source.getHeight() * ratioX;
        }

        int outWidth = (int) targetWidth;
        int outHeight = (int) targetHeight;

        Bitmap blurSource = source;
        // The background is only rescaled when the source size differs from the target
        if (source.getWidth() != outWidth || source.getHeight() != outHeight) {
            //Compute scale; fit to one side, overflow other
            float
                    scale =
                    Math.max((float) outWidth / (float) source
                            .getWidth(), (float) outHeight / (float) source
                            .getHeight());

            float
                    scaledWidth =
                    (float) ((scale * (float) source.getWidth()));
            float
                    scaledHeight =
                    (float) ((scale * (float) source
                            .getHeight()));

            //Compute points
            float left = (outWidth - scaledWidth) / 2;
            // For the same 1000x1000 source the cover scale is max(0.72, 1.28) = 1.28, so the
            // 1280x1280 copy sits at left -280, top 0, and the canvas clips its sides.
            float top = (outHeight - scaledHeight) / 2;
            float right = left + scaledWidth;
            float bottom = top + scaledHeight;
            RectF
                    backgroundSrc =
                    new RectF(left, top, right, bottom);
            Bitmap.Config config = source.getConfig();

            //Scale image to fill dimensions
            blurSource =
                    Bitmap.createBitmap(outWidth, outHeight, config);
            Canvas bkgd = new Canvas(blurSource);
            //Copy rect to full bounds of canvas

            bkgd.drawBitmap(source, null, backgroundSrc, null);
        }
        Bitmap backgroundBitmap = null;
        // Two passes soften the background more than a single radius-25 pass can.
        backgroundBitmap = ImageBlur.blur( ImageBlur.blur(blurSource));
        backWidth = source.getWidth();
        backHeight = source.getHeight();

        float bkbColorWidth =1;
        float bkbColorHeight =1;

        if(backgroundBitmap!=null)
        {
            bkbColorWidth = backgroundBitmap.getWidth();
            bkbColorHeight = backgroundBitmap.getHeight();
        }

        outputBitmap = Bitmap.createBitmap(
                outWidth,
                outHeight,
                Bitmap.Config.ARGB_8888);

        subCanvas = new Canvas(outputBitmap);

        // Compared with aspectRatio below; when both sides are the target size, this ratio is the
        // target's own ratio.
        float oldAspectRatio = bkbColorWidth / bkbColorHeight;

        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            int cropWidth, cropHeight, xOff, yOff;

            // With the 720x1280 target used by CropThread the ratio is 0.5625, below 1.0, so this
            // branch runs. Here exactHeight = (720/720)*1280 = 1280 and yOff = 0, so the whole
            // background fills the frame.
            if (oldAspectRatio < aspectRatio) {
                float exactHeight = (backgroundBitmap.getWidth() / (float) outWidth) * targetHeight;
                cropWidth = backgroundBitmap.getWidth();
                cropHeight = (int) exactHeight;

                xOff = 0;
                yOff = (int) (backgroundBitmap.getHeight() - exactHeight) / 2;
            } else {
                float exactWidth = (backgroundBitmap.getHeight() / targetHeight) * (float) outWidth;
                cropWidth = (int) exactWidth;
                cropHeight = backgroundBitmap.getHeight();

                xOff = (int) (backgroundBitmap.getWidth() - exactWidth) / 2;
                yOff = 0;
            }

            Rect rect1 = new Rect();
            rect1.left = xOff;//src left x cordinate
            rect1.top = yOff;//src top y cordinate
            rect1.right = xOff + cropWidth;//src right x cordinate
            rect1.bottom = yOff + cropHeight;//src bottom y cordinate

            RectF rect2 = new RectF();
            rect2.left = 0;//dist left x cordinate
            rect2.top = 0;//dist top y cordinate
            rect2.right = outWidth;//dist right x cordinate
            rect2.bottom = targetHeight;//dist bottom y cordinate

            subCanvas.drawBitmap(backgroundBitmap, rect1, rect2, null);
        }
        // Centers the fitted source. For 720x720 in 720x1280, offsetX is 0 and offsetY is
        // (1280-720)/2 = 280.
        float offsetX = (float) ((outWidth - newWidth) / 2.0f);
        float offsetY = (float) ((targetHeight - newHeight) / 2.0f);
        subCanvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), new RectF(offsetX, offsetY, newWidth + offsetX, newHeight + offsetY), null);
        return outputBitmap;
    }

    /**
     * Stores the context and resolver, parses the URIs into sources, adds any URI not already at
     * its index to the shared photo list, and starts CropThread.
     */
    public final void loadSelection(Context context, String selection)
    {
        this.context = context;
        resolver = context.getContentResolver();

        Uri[] uri;
        int i = 0;
        tempDir = null;
        croppedPaths = new ArrayList<String>();

        RenriLinMyApplication application = RenriLinMyApplication.instance;
        // An empty selection only shows a toast. No thread starts and sources keeps its previous
        // value.
        if(selection.equals("")){
            Toast.makeText(context, context.getString(R.string.no_image_found), Toast.LENGTH_SHORT).show();

        }

        else{
            // The leading backslash escapes the separator, so split's regex matches it literally.
            final String[] splitted = selection.split("\\" + RenriLinMyApplication.pathSeparator);
            uri = new Uri[splitted.length];
            for (i = 0; i < splitted.length; i++) {
                uri[i] = Uri.parse(splitted[i]);
            }
            sources = uri;


            if(RenriLinMyApplication.photoItems==null || RenriLinMyApplication.photoItems.size()<=0)
            {
                for(int l=0;l<sources.length;l++)
                {
                    CroppedImageItem croppedItem = new CroppedImageItem();
                    croppedItem.uri = sources[l];
                    RenriLinMyApplication.photoItems.add(croppedItem);
                }
            }
            else
            {
                // An item is appended when position l does not already hold the same URI. For
                // example, [A,B] with sources [A,C] becomes [A,B,C]. After this loop the list has
                // at least as many items as sources, so CropThread's get(idx) stays in range.
                for(int l=0;l<sources.length;l++)
                {
                    boolean exist = false;

                    if(l<RenriLinMyApplication.photoItems.size() && sources[l].equals(RenriLinMyApplication.photoItems.get(l).uri))
                    {
                        exist = true;
                    }

                    if(!exist)
                    {
                        CroppedImageItem croppedItem = new CroppedImageItem();
                        croppedItem.uri = sources[l];
                        RenriLinMyApplication.photoItems.add(croppedItem);
                    }
                }
            }
            new CropThread().start();

        }
    }

    /**
     * Ignores a null argument and swallows any Throwable from close, so cleanup in a finally block
     * cannot throw.
     */
    public final void closeQuietly(Closeable s) {
        try {
            if(s != null)
                s.close();
        } catch (Throwable e) {
        }
    }





    /**
     * Runs every crop on its own thread and reports to the UI by posting Runnables that read this
     * cropper's fields.
     */
    public final class CropThread
            extends Thread
    {
        @Override
        public final void run()
        {
            super.run();
            // The context must be an ImageSelectionActivity. Otherwise the cast throws and the
            // thread ends before any image is handled.
            View view = ((ImageSelectionActivity) context).getLayoutInflater().inflate(R.layout.bl_auto_crop_dialog,null);
            progressText = view.findViewById(R.id.tv_progress_msg);
            spinAnimation = AnimationUtils.loadAnimation( context, R.anim.loader_rotation);
            dialogBuilder = new AlertDialog.Builder(context, R.style.AppAlertDialogExit);
            dialogBuilder.setView(view);
            ((ImageSelectionActivity) context).runOnUiThread(new ShowDialogTask(ImageCropper.this));
            int total = sources.length;

            for (int idx = 0; idx < total; idx++) {

                Log.d("AAQQ", "Crop for = " + idx);
                // Created lazily once per run, because loadSelection resets tempDir to null.
                if(tempDir == null)
                    tempDir = ensureTempDir();

                Bitmap result;
                current = sources[idx];

                SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                        "yyyyMMdd_HHmmss");

                String fileName = timeStampFormat.format(new Date());
                // The index follows the seconds-level timestamp, giving names like
                // "<yyyyMMdd_HHmmss>_2_.jpg", so images saved within the same second do not
                // collide.
                String filePath = tempDir + fileName + "_" + idx+"_" + ".jpg";
                boolean isCropped = false;

                // Reuse an earlier crop of the same image if there is one
                if (RenriLinMyApplication.photoItems != null)
                {
                    Log.d("CPP", "Crop Path Siz = " + RenriLinMyApplication.photoItems.size());
                    Log.d("CPP", "Crop idx = " + idx);
                    // Reuse needs the item at the same index to hold the same URI and a non-empty
                    // path from an earlier run.
                    if(current.equals(RenriLinMyApplication.photoItems.get(idx).uri))
                    {
                        if(RenriLinMyApplication.photoItems.get(idx).path != null){
                            Log.d("CPP", "Crop Path = " + RenriLinMyApplication.photoItems.get(idx).path);
                            if(!RenriLinMyApplication.photoItems.get(idx).path.equals(""))
                            {
                                croppedPaths.add(RenriLinMyApplication.photoItems.get(idx).path);
                                isCropped = true;
                            }
                        }
                    }
                }

                if(isCropped)
                {
                    // idx+2 is the 1-based number of the next image. For example, idx 0 of 3 shows
                    // "2/3".
                    String cropProgress = (idx+2)+"/"+total;
                    Log.d("AAQQ", "CropThread Prg = " + cropProgress);
                    ((ImageSelectionActivity) context).runOnUiThread(new ProgressTextTask(ImageCropper.this, cropProgress));
                    continue;
                }

                try {
                    final DisplayMetrics dm = new DisplayMetrics();
                    ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // The output size is fixed and does not depend on the screen.
                    int targetWidth = 720;
                    int targetHeight = 1280;
                    Bitmap source = ScalingUtilities.getRotatedBitmap(context,current);

                    result =  cropBitmap(source, targetWidth, targetHeight);

                    Uri dataPath = Uri.fromFile(new File(filePath));

                    if (dataPath == null) {
                        Log.e("tag", "not defined image url");
                    } else {
                        OutputStream outputStream = null;
                        try {
                            outputStream = resolver.openOutputStream(dataPath);
                            if (outputStream != null) {
                                result.compress(format, 100, outputStream);
                            }
                            croppedPaths.add(filePath);
                            Log.e("AutoCrop", "path : " + filePath);
                            // Recording the path in the shared item lets the reuse check above
                            // skip this image on a later run.
                            RenriLinMyApplication.photoItems.get(idx).path = filePath;
                            // The result is no longer needed once compressed, so its pixel memory
                            // is released right away.
                            result.recycle();

                        } catch (IOException io) {
                            // On an IO failure the path is not recorded, so ShowResultTask leaves
                            // this item out.
                            io.printStackTrace();
                        } finally {
                            closeQuietly(outputStream);
                        }
                    }


                } catch (Exception e) {
                    // A failed image is skipped; progress still advances
                }

                // Progress is posted after every image, whether it succeeded or failed, and
                // ShowResultTask is posted once the loop ends.
                String cropProgress = (idx+2)+"/"+total;
                Log.d("AAQQ", "CropThread Prg = " + cropProgress);
                ((ImageSelectionActivity) context).runOnUiThread(new ProgressTextTask(ImageCropper.this, cropProgress));
            }
            ((ImageSelectionActivity) context).runOnUiThread(new ShowResultTask(ImageCropper.this));
        }

    }



}
