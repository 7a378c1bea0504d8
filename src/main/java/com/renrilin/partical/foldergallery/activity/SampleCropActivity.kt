/*
 * Crops a list of selected images one at a time in an embedded crop fragment, stores each result
 * in a temporary folder and passes the collected paths to the Unity scene. onCreate splits the
 * "path" and "seq" extras into inputUris and seqIds, picks an aspect ratio from the
 * application-wide size label and starts the first crop. The fragment reports back through
 * onCropEvent. A file result is kept in pendingUri, and CropTask copies or re-encodes it on a
 * background thread, then inserts a CroppedImageItem into the shared photoItems list.
 * CropTask.onPostExecute advances currentIndex and starts the next crop; after the last image it
 * joins the paths with "?", sends them to Unity and finishes the gallery screens.
 */
package com.renrilin.partical.foldergallery.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.renrilin.RenriLinMyApplication
import com.renrilin.partical.videogallary.activity.VideoGallaryActivity
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R
import com.unity3d.player.UnityPlayer

import app.gallery.ui.BackClickListener2
import app.gallery.ui.NineSixteenClickListener
import app.gallery.ui.SquareClickListener

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import crop.CropImageHolder
import crop.ThemeAdapter2
import com.yalantis.ucrop.UCropActivity

import app.util.UriUtils
import model.CroppedImageItem

/**
 * Receives the crop fragment's setBusy and onCropEvent callbacks through ThemeAdapter2, and drives
 * the per-image crop loop with currentIndex.
 */
class SampleCropActivity : AppCompatActivity(), ThemeAdapter2 {
    /**
     * The fragment now placed in R.id.fragment_container. Each startCrop call replaces it, and the
     * Done button only asks it to save when it is added.
     */
    @JvmField
    var cropFragment: CropImageHolder? = null

    /**
     * Set through setBusy. While it is true, onBackPressed returns at once, so the user cannot
     * leave during a crop.
     */
    private var busy = false
    /**
     * One Uri per entry of the "path" extra. It is only assigned when that extra is non-empty,
     * which is why onCreate checks isInitialized before the first crop.
     */
    lateinit var inputUris: Array<Uri>
    /**
     * Index into both inputUris and seqIds for the image being cropped. CropTask.onPostExecute
     * advances it and clamps it to the last index once every image is done.
     */
    private var currentIndex = 0

    /**
     * Defaults to 4:5, but onCreate overwrites both values from the size label. startCrop passes
     * them to the crop as floats.
     */
    @JvmField
    var aspectRatioX = 4
    @JvmField
    var aspectRatioY = 5

    /**
     * Largest output size given to the crop. It is only passed on when both values exceed 10, as
     * 720 and 1280 do.
     */
    private var maxSizeX = 720
    private var maxSizeY = 1280
    private lateinit var application: RenriLinMyApplication
    lateinit var doneButton: TextView
    lateinit var backButton: ImageView
    lateinit var port2Button: RadioButton
    private lateinit var ratioGroup: RadioGroup
    /**
     * Runs parallel to inputUris. Each entry is parsed as the position in photoItems where that
     * image's cropped item goes.
     */
    lateinit var seqIds: Array<String>
    lateinit var ratio916Layout: RelativeLayout
    lateinit var ratio11Layout: RelativeLayout
    /**
     * Absolute path of the CropTempImg folder, ending in a separator, so buildOutputPath can
     * append file names directly.
     */
    private lateinit var cropDir: String

    lateinit var loaderView: ImageView

    /**
     * File Uri of the latest crop output. handleCropResult sets it before CropTask starts, and the
     * task reads it on the background thread.
     */
    private lateinit var pendingUri: Uri


    override fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    /**
     * Routes the fragment's result by code. RESULT_OK goes to the success path, RESULT_ERROR to
     * the error path, and any other code is ignored.
     */
    override fun onCropEvent(event: CropImageHolder.CropEvent) {
        when (event.resultCode) {
            RESULT_OK -> handleCropResult(event.data)
            RESULT_ERROR -> handleCropError(event.data)
        }
    }

    /**
     * Reads the Throwable stored under EXTRA_ERROR. It shows that message when present, or a
     * generic toast when the extra is missing.
     */
    fun handleCropError(result: Intent) {
        val cropError = result.getSerializableExtra(EXTRA_ERROR) as Throwable?
        if (cropError != null) {
            Log.d("SampleCropActivity", "Error : $cropError")
            Log.e("SampleCropActivity", "handleCropError: ", cropError)
            Toast.makeText(this, cropError.message, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Accepts only outputs with the "file" scheme, because CropTask opens pendingUri.path with
     * FileInputStream. Other schemes and a missing output each get their own toast.
     */
    fun handleCropResult(result: Intent) {
        val resultUri = result.getParcelableExtra<Uri?>(EXTRA_OUTPUT_URI)
        if (resultUri != null) {
            Log.i("VB", "handleCropResult : ${resultUri}")
            val isAllowed = resultUri.scheme!!.equals("file");
            if (isAllowed) {
                // pendingUri must be assigned before the task starts, since doInBackground reads
                // it.
                pendingUri = resultUri;
                try {
                    // The thread-pool executor runs the task concurrently with other AsyncTasks
                    // instead of queueing it behind them on the serial default executor.
                    CropTask().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR
                    )
                } catch (e: Exception) {
                    Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
                    Log.e(SampleCropActivity::class.java.simpleName, "$resultUri", e)
                }
            } else {
                Toast.makeText(this, getString(R.string.toast_unexpected_error), Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Builds the argument bundle for a new crop fragment: input Uri, output file, aspect ratio,
     * maximum size, JPEG at quality 100, hidden bottom controls and no free-style crop. Every crop
     * writes to the same SampleCropImage.jpg in cacheDir, so CropTask has to copy it before the
     * next crop overwrites it.
     */
    private fun startCrop(currentUri: Uri) {
        val dstUri: Uri = Uri.fromFile(File(cacheDir, "SampleCropImage.jpg"));

        val intent = Intent()
        val options = Bundle()
        options.putParcelable(EXTRA_INPUT_URI, currentUri)
        options.putParcelable(EXTRA_OUTPUT_URI, dstUri)
        try {
            val x = aspectRatioX.toFloat()
            val y = aspectRatioY.toFloat()
            // The ratio is only set when both parts are positive. For example, 9 and 16 become 9f
            // and 16f.
            if (x > 0 && y > 0) {
                options.putFloat(EXTRA_ASPECT_RATIO_X, x)
                options.putFloat(EXTRA_ASPECT_RATIO_Y, y)
            }
        } catch (e: NumberFormatException) {
            Log.i(
                SampleCropActivity::class.java.simpleName, String.format(
                    "Number please: %s",
                    e.message
                )
            )
        }
        try {
            val maxX = maxSizeX
            val maxY = maxSizeY
            // With the defaults 720 and 1280 both checks pass, and the values are stored
            // unchanged.
            if (maxX > 10 && maxY > 10) {
                var maxY = maxY
                if (maxY < 10) {
                    maxY = 10
                }
                options.putInt(EXTRA_MAX_SIZE_X, if (maxX < 10) 10 else maxX)
                options.putInt(EXTRA_MAX_SIZE_Y, maxY)
            }
        } catch (e: NumberFormatException) {
            Log.e(SampleCropActivity::class.java.simpleName, "Number please", e)
        }
        val optionsBundle = Bundle()
        optionsBundle.putString(
            EXTRA_COMPRESSION_FORMAT_NAME,
            Bitmap.CompressFormat.JPEG.name
        )
        optionsBundle.putInt(
            EXTRA_COMPRESSION_QUALITY,
            100
        )
        optionsBundle.putBoolean(
            HIDE_BOTTOM_CONTROLS,
            true
        )
        optionsBundle.putBoolean(
            FREE_STYLE_CROP,
            false
        )

        // Merges the compression and UI flags into the same bundle as the Uris and limits.
        options.putAll(optionsBundle)

        // The intent is addressed to UCropActivity only to collect the extras, and those extras
        // become the fragment's arguments.
        val iClass: Class<*> =
            UCropActivity::class.java
        intent.setClass(this, iClass)
        intent.putExtras(options)
        val extras = intent.extras

        val fragment = CropImageHolder()
        fragment.arguments = extras
        cropFragment = fragment
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // replace removes the previous crop fragment, so the container holds one crop at a time
        // under the tag "UCropFragment".
        transaction.replace(R.id.fragment_container, fragment, "UCropFragment")
        transaction.commit()

        intent.setClass(this, iClass)
        intent.putExtras(extras!!)
        intent.extras
    }

    /**
     * Back is ignored while busy. Otherwise it clears pending items and, in the load-whole-data
     * mode, empties photoItems and resets the label to "null" so the ratio picker shows again. It
     * then reopens VideoGallaryActivity with the maximum item count.
     */
    override fun onBackPressed() {
        if (busy) return
        try {
            RenriLinMyApplication.instance.clearPendingItems()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (RenriLinMyApplication.loadWholeData) {
            RenriLinMyApplication.photoItems.clear()
            val application = this.application
            application.currentSizeLabel = "null"
        }
        val intent = Intent(this, VideoGallaryActivity::class.java)
        // The count is sent as a String extra, not an Int.
        intent.putExtra("NoOfImages", "" + RenriLinMyApplication.maxItemCount)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sticky immersive mode hides the system bars until the user swipes them in.
        getWindow().getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        setContentView(R.layout.bl_activity_sample_crop)

        ratio916Layout = findViewById<RelativeLayout>(R.id.rel916)!!
        ratio11Layout = findViewById<RelativeLayout>(R.id.rel11)!!
        backButton = findViewById<View>(R.id.ivBack) as ImageView
        val port = findViewById<View>(R.id.port) as RadioButton
        port2Button = findViewById<View>(R.id.port2) as RadioButton
        val square = findViewById<View>(R.id.square) as RadioButton
        ratio916Layout.setOnClickListener(NineSixteenClickListener(this))
        ratio11Layout.setOnClickListener(SquareClickListener(this))
        backButton.setOnClickListener(BackClickListener2(this))
        doneButton = findViewById<View>(R.id.btnDone) as TextView
        ratioGroup = findViewById<View>(R.id.rgRatio) as RadioGroup
        application = RenriLinMyApplication.instance
        var strDir = ""
        // cropDir becomes the app folder path plus "CropTempImg" plus a separator. Both
        // directories are created when missing.
        strDir += RenriLinMyApplication.appFolderFile.absolutePath + File.separator
        if (!RenriLinMyApplication.appFolderFile.exists()) {
            RenriLinMyApplication.appFolderFile.mkdirs()
        }
        strDir += "CropTempImg" + File.separator
        val destDir = File(strDir)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        cropDir = strDir

       val path =
            intent.getStringExtra("path")
       val seq =
            intent.getStringExtra("seq")
        // path!! throws when the "path" extra is absent. An empty string instead takes the
        // no-image branch below.
        Log.e("ConcatPathdata", path!!)
        if (!path.equals("")) {
            // The backslash makes the separator a literal in the regex, and dropLastWhile removes
            // trailing empty pieces. With separator S, "aSbS" yields ["a", "b"].
            val bunchOfImage = path.split(("\\" + RenriLinMyApplication.pathSeparator).toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            // The array is filled with Uri.EMPTY first, then each slot is replaced by the parsed
            // Uri.
            inputUris = Array(
                bunchOfImage.size,
                init = { Uri.EMPTY })
            for (i in bunchOfImage.indices) {
                Log.e("setImageBunch", "" + bunchOfImage[i])
                inputUris[i] = Uri.parse(bunchOfImage[i])
                Log.e("setImageBunch", "" + inputUris[i])
            }
            // seq is split the same way, giving one sequence id per path. seq!! throws when that
            // extra is absent.
            seqIds =
                seq!!.split(("\\" + RenriLinMyApplication.pathSeparator).toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
        } else {
            // With no paths, inputUris stays unassigned, so no crop is started.
            Toast.makeText(this, getString(R.string.no_image_found), Toast.LENGTH_SHORT).show()
        }
       val currentSizeLabel = RenriLinMyApplication.instance.currentSizeLabel
        // The ratio group is visible only while no size has been chosen, that is, while the label
        // is "null".
        if (currentSizeLabel == "null") {
            ratioGroup!!.visibility = View.VISIBLE
        } else {
            ratioGroup!!.visibility = View.GONE
        }
        // "null" or "0" gives 9:16 and stores "0", "1" gives 4:5, and "2" gives 1:1. Any other
        // label keeps the 4:5 defaults with nothing selected. Visibility has already been decided,
        // so turning "null" into "0" here does not hide the group.
        when (currentSizeLabel) {
            "null", "0" -> {
                aspectRatioX = 9
                aspectRatioY = 16
                ratio916Layout.isSelected = true
                val application = RenriLinMyApplication.instance
                application.currentSizeLabel = "0"
            }

            "1" -> {
                aspectRatioX = 4
                aspectRatioY = 5
                port2Button!!.isChecked = true
                val application = RenriLinMyApplication.instance
                application.currentSizeLabel = "1"
            }

            "2" -> {
                aspectRatioX = 1
                aspectRatioY = 1
                ratio11Layout.isSelected = true
                val application = RenriLinMyApplication.instance
                application.currentSizeLabel = "2"
            }
        }

        // Crops the first image. The rest follow one by one from CropTask.onPostExecute.
        if (::inputUris.isInitialized) startCrop(inputUris[currentIndex])
        UnityPlayer.UnitySendMessage("ShowToast", "selectView", "0")
        loaderView = findViewById<ImageView>(R.id.ivLoader)!!
        // The loader animation is started only when the drawable casts to AnimatedVectorDrawable.
        val loaderAnimatedDrawable = getDrawable(R.drawable.bl_ucrop_vector_loader_animated) as AnimatedVectorDrawable?;
        loaderView.setImageDrawable(loaderAnimatedDrawable);
        if (loaderAnimatedDrawable != null) {
            loaderAnimatedDrawable.start()
        };

        // Done disables itself for 1000 ms so a double tap cannot start two saves. The save result
        // comes back through onCropEvent.
        doneButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                view.isEnabled = false

// Re-enable the view after a delay
                view.postDelayed({ view.isEnabled = true }, 1000)
                if (cropFragment != null && cropFragment!!.isAdded) {
                   cropFragment?.cropAndSaveImage()
                }
                // Reapplies the same visibility rule as onCreate, using the current label.
                if (RenriLinMyApplication.instance.currentSizeLabel.equals("null")) {
                    ratioGroup.setVisibility(View.VISIBLE)
                } else {
                    ratioGroup.setVisibility(View.GONE)
                }
            }
        }
        )
    }


    /**
     * Builds cropDir + timestamp + "_" + index + "_" + extension. PNG sources get ".jpg" because
     * CropTask re-encodes them as JPEG. The index keeps names distinct within the same second; for
     * index 2 and a ".jpeg" source the name ends in "_2_.jpeg".
     */
    private fun buildOutputPath(uri: Uri, index: Int): String {
       val path = UriUtils.getPath(this, uri)
       val file = File(path)
       val fname = file.name
       return if ((path.substring(path.lastIndexOf(".")))
                .equals(".png", ignoreCase = true)
        ) {
           cropDir + SimpleDateFormat(
                "yyyyMMdd_HHmmss"
            )
                .format(Date()) + "_" + index + "_" + ".jpg"
        } else {
            cropDir + SimpleDateFormat(
                "yyyyMMdd_HHmmss"
            )
                .format(Date()) + "_" + index + "_" + fname.substring(fname.lastIndexOf("."))
        }
    }

    /**
     * With inJustDecodeBounds, the first pass only fills outWidth and outHeight. A value of -1
     * means the stream could not be decoded, and the method returns null.
     */
    private fun decodeBitmap(contentUri: Uri): Bitmap? {
        // First pass only reads the bounds to check that the image can be decoded
        val inputStream = contentResolver.openInputStream((contentUri))!!
        val bmpFactoryOptions = BitmapFactory.Options()
        bmpFactoryOptions.inJustDecodeBounds = true
        bmpFactoryOptions.inDither = true
        bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
        BitmapFactory.decodeStream(inputStream, null, bmpFactoryOptions)
        inputStream.close()
        if (bmpFactoryOptions.outWidth == -1 || bmpFactoryOptions.outHeight == -1) return null
        val decodeOptions = BitmapFactory.Options()
        decodeOptions.inDither = true
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
        // A second stream is opened because the first was consumed and closed by the bounds pass.
        val inputStream2 = contentResolver.openInputStream(contentUri)!!
        var bmp: Bitmap? = null
        bmp = BitmapFactory.decodeStream(inputStream2, null, decodeOptions)
        inputStream2.close()
        return bmp
    }

    /**
     * An inner class, so it reads the activity's currentIndex, inputUris, seqIds and pendingUri
     * directly.
     */
    inner class CropTask : AsyncTask<Void, Void, Void>() {
        var outputFile: File? = null
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg args: Void?): Void? {
            try {
                // currentIndex only changes in onPostExecute, after this method returns, so i and
                // currentIndex match throughout.
                val i = currentIndex
                val uri = inputUris[i]
                val path = buildOutputPath(uri, i)
                val currentOutReady = File(path)
                this.outputFile = currentOutReady
                val item =
                    CroppedImageItem()
                item.uri = inputUris[currentIndex]
                item.path = currentOutReady.absolutePath

                 // A numeric id from 0 to photoItems.size inclusive inserts the item there; size
                 // is allowed because add(size, item) appends. With 3 items, "1" goes to index 1
                 // and shifts the old 1 and 2 up, while "7" or a non-number is appended at 3.
                 if (seqIds[currentIndex].toIntOrNull()?.let { it in 0..RenriLinMyApplication.photoItems.size } == true) {
                    Log.d(
                        "CropPath",
                        currentIndex.toString() + " Image Crop Set : " + seqIds[currentIndex]
                    )
                    RenriLinMyApplication.photoItems.add(seqIds[currentIndex].toInt(), item)
                    Log.d(
                        "CropPath",
                        currentIndex.toString() + " Image Crop Set : " + seqIds[currentIndex]
                    )
                } else {
                    Log.d(
                        "CropPath",
                        currentIndex.toString() + " Image Crop Add : " + seqIds[currentIndex]
                    )
                    RenriLinMyApplication.photoItems.add(item)
                }

                // The source path only decides the output format. The bytes written always come
                // from pendingUri, the crop output.
                val sourcePath = UriUtils.getPath(
                    this@SampleCropActivity,
                    inputUris[currentIndex]
                )
                val fos: FileOutputStream
                // PNG sources are re-encoded as JPEG, others are copied as they are
                if ((sourcePath.substring(
                        sourcePath.lastIndexOf(".")
                    ))
                        .equals(".png", ignoreCase = true)
                ) {
                    // PNG sources are decoded from the crop output and written as JPEG at quality
                    // 100. If decoding fails, the task returns null without writing the file.
                    val bmp =
                        decodeBitmap(pendingUri)
                            ?: return null
                    fos = FileOutputStream(currentOutReady)
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    bmp.recycle()
                } else {
                   // Other formats copy the crop output byte for byte through file channels.
                   val f = File(pendingUri.path)
                    val inputStream = FileInputStream(f)
                    fos = FileOutputStream(currentOutReady)
                    val inChannel = inputStream.channel
                    val outChannel = fos.channel
                    inChannel.transferTo(0, inChannel.size(), outChannel)
                    inputStream.close()
                }

                fos.close()
            } catch (ioe: IOException) {
                ioe.printStackTrace()
            }
            return null
        }

        /**
         * Runs on the main thread after each image, so the fragment transaction in startCrop
         * happens there.
         */
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            currentIndex += 1
             if (currentIndex < inputUris.size) {
                // crop the next selected image
                 startCrop(inputUris[currentIndex])
            } else {
                 // Clamps the index back to the last valid slot so it stays in range after the
                 // loop.
                 currentIndex = inputUris.size - 1
                 if (RenriLinMyApplication.photoItems.size != 0) {
                     var strPhotoPath : String? = null;
                     // Joins the non-null item paths with "?"; for example, paths a, null and b
                     // give "a?b".
                     for (i in 0 until RenriLinMyApplication.photoItems.size) {
                        if (RenriLinMyApplication.photoItems[i].path != null) if (strPhotoPath == null) strPhotoPath =
                            RenriLinMyApplication.photoItems[i].path else strPhotoPath += "?" + RenriLinMyApplication.photoItems[i].path
                    }
                    Log.d("Theme", "Path : $strPhotoPath")
                     // On a first load with at most 6 items, it sends the category and the full
                     // JSON built from the paths. Larger loads only refresh the particle data.
                     // Clearing loadWholeData sends later runs to the image-change branch.
                     if (RenriLinMyApplication.loadWholeData) {
                         if (RenriLinMyApplication.maxItemCount <= 6) {
                            Log.e("TagImage", strPhotoPath!!)
                            UnityPlayer.UnitySendMessage("ShowToast", "setCatagory", "0")
                            UnityPlayer.UnitySendMessage(
                                "TemplateLoader",
                                "LoadWholeData",
                                RenriLinMyApplication.instance.buildUnityJson(
                                    this@SampleCropActivity,
                                    strPhotoPath,
                                    "",
                                    "",
                                    ""
                                )
                            )
                            if (RenriLinMyApplication.unityPlayerActivity != null) {
                                RenriLinMyApplication.unityPlayerActivity!!.setupParticleData()
                            }
                        } else {
                            if (RenriLinMyApplication.unityPlayerActivity != null) {
                                RenriLinMyApplication.unityPlayerActivity!!.setupParticleData()
                            }
                        }
                        Log.e("TemplateLoader", "Sample TemplateLoader")
                        RenriLinMyApplication.loadWholeData = false
                    } else {
                         // When the images are replaced, the overlay is hidden. Up to 6 items go
                         // to ChangeImages, and more go to the slideshow loader.
                         val unityActivity = RenriLinMyApplication.unityPlayerActivity
                         if (unityActivity != null) {
                            unityActivity.isOverlayVisible =
                                false
                        }
                         if (RenriLinMyApplication.maxItemCount <= 6) {
                            Log.e("imageChange", strPhotoPath!!)
                            UnityPlayer.UnitySendMessage(
                                "TemplateLoader",
                                "ChangeImages",
                                strPhotoPath
                            )

                        } else {
                            UnityPlayer.UnitySendMessage(
                                "ImageTransection",
                                "LoadImagesForSlideshow",
                                strPhotoPath
                            )
                        }
                    }
                    // Each finish call has its own try, so a failure closing one screen does not
                    // stop the other or this activity from finishing.
                    try {
                        val homeActivity = RenriLinMyApplication.homeActivity
                        if (homeActivity != null) {
                            homeActivity.finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val videoGalleryActivity = RenriLinMyApplication.videoGalleryActivity
                        if (videoGalleryActivity != null) {
                            videoGalleryActivity.finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    finish()
                } else {
                    // If photoItems is empty, it only shows a toast, and the activity stays open.
                    Toast.makeText(
                        this@SampleCropActivity,
                        getString(R.string.please_select_image),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Handles REQUEST_CROP when the result is RESULT_OK, and handles RESULT_ERROR from any
     * request. Both paths expect data to be non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CROP -> handleCropResult(data!!)
            }
        }
        if (resultCode == RESULT_ERROR) {
            handleCropError(data!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The toolbar home button takes the same path as Back, including the busy check.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                this.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e("OnPause", "onPause called")
    }

    /**
     * Reapplies the immersive flag from onCreate each time the activity comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        val decorView = getWindow().getDecorView()
        val uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.setSystemUiVisibility(uiOptions)
    }

    /**
     * Keys for the crop argument bundle and result extras. RESULT_ERROR and REQUEST_CROP are the
     * codes that onCropEvent and onActivityResult compare against.
     */
    companion object {
        private const val EXTRA_INPUT_URI =
            "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.InputUri"
        private const val EXTRA_OUTPUT_URI =
            "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.OutputUri"
        private const val EXTRA_ERROR =
            "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.Error"
        private const val EXTRA_ASPECT_RATIO_X =
            "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.AspectRatioX"
        private const val EXTRA_ASPECT_RATIO_Y =
            "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.AspectRatioY"
        private const val EXTRA_MAX_SIZE_X =
            "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.MaxSizeX"
        private const val EXTRA_MAX_SIZE_Y =
            "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.MaxSizeY"
        private const val EXTRA_COMPRESSION_FORMAT_NAME =
            "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.CompressionFormatName"
        private const val EXTRA_COMPRESSION_QUALITY =
            "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.CompressionQuality"
        private const val HIDE_BOTTOM_CONTROLS =
            "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.HideBottomControls"
        private const val FREE_STYLE_CROP =
            "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.FreeStyleCrop"
        private const val RESULT_ERROR = 96
        private const val REQUEST_CROP = 69
    }
}
