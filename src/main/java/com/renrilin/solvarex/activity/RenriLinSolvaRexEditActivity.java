/*
 * Lets the user edit a caption over a background image. It reads a serialized caption record from
 * the launching intent and resolves the background file: if the file is missing it downloads it
 * when online, and otherwise it falls back to a bundled drawable. The caption text is then placed
 * as a text sticker in a StickerView built in code. Toolbar clicks open style, color and text
 * panels in one fragment container through replaceFragment. Save and caption-list clicks record
 * pendingAction, may show an interstitial ad, and resume in continueAfterAd. Bitmap loading and
 * saving run on single-thread executors, with main-looper handlers passed to the tasks.
 */
package com.renrilin.solvarex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import binding.CaptionEditBinding;

import app.caption.callbacks.BitmapLoadTask;
import app.caption.callbacks.CaptionEditorCallback;
import app.caption.callbacks.CaptionExitHandler;
import app.caption.callbacks.CaptionUploadCallback;
import app.caption.callbacks.GlobalLayoutRemover;

import androidx.core.content.ContextCompat;

import app.dialogs.DiscardDialogFragment;

import fonts.FontLoader;

import listeners.CaptionEditListener;
import listeners.CaptionStyleSelectListener;

import app.ui.decor.ProgressDialogHelper;

import sticker.StickerItem;
import sticker.StickerView;
import sticker.TextSticker;

import app.storage.StorageHelper;

import target.ImageTarget;

import app.caption.textedit.CaptionColorPickerFragment;
import textedit.CaptionStyleFragment;
import app.caption.textedit.CaptionTextEditFragment;

import app.utils.AppUtils;

import workers.CaptionResultCallback;
import workers.LoadVideoRunnable;

import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.model.SolvaRexDataModel;
import com.renrilin.solvarex.model.SolvaRexEditOption;
import com.renrilin.mainactivities.RenriLinTextEditorActivity;
import com.renrilin.network.SolvaRexDownloader;
import com.renrilin.network.HomeThemeRepository;
import com.bumptech.glide.i_2;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The activity is its own click listener for every toolbar button and the listener handed to the
 * style, text and color fragments, so those panels call back into the methods here.
 */
public class RenriLinSolvaRexEditActivity extends BaseActivity implements View.OnClickListener, CaptionStyleSelectListener, CaptionEditListener {
    public static final int ZERO = 0;
    public boolean init = false;
    public RenriLinMyApplication renrilin;

    public i_2 requestManager;


    public Bitmap bitmap;
    public HomeThemeRepository fileStorage;
    public SolvaRexDownloader imageDownloader;
    public CaptionEditBinding binding;
    public SolvaRexDataModel captionData;
    public ProgressDialogHelper loadingHelper;

    public boolean adLoaded = false;

    /**
     * Created in onCreate rather than inflated, then added as a child of frameSticker; every
     * restyling method acts on its current sticker.
     */
    public StickerView stickerView;

    /**
     * Filled from the default display's metrics in onCreate, in pixels.
     */
    public int screenHeight, screenWidth;

    public Uri imageUri;
    public String selectedFontPath;
    // 101: save the caption, 102: open the caption list
    public int pendingAction = 0;
    /**
     * Shadow defaults are radius 0, offset 5 by 5 and gray; updateShadow reads all four, and
     * addCaptionSticker uses shadowColor as the outline color.
     */
    public int shadowRadius = 0;
    public int shadowDx = 5;
    public int shadowDy = 5;
    public int shadowColor = Color.GRAY;
    public int bgColor = Color.WHITE;


    public int defaultColorA = Color.WHITE;
    public int defaultColorB = Color.WHITE;
    public int defaultColorC = Color.WHITE;
    public int defaultColorD = Color.WHITE;
    /**
     * Parsed with Color.parseColor for each new sticker, so it must be a color string that
     * parseColor accepts or sticker creation throws IllegalArgumentException.
     */
    public String textColor = "#FFFFFF";
    public StorageHelper imageHelper;
    public String selectedPath;
    /**
     * Registered as a field initializer so it exists before the activity starts, since
     * registration is not allowed after that. The text button and continueAfterAd both launch
     * through it, and all results go to the same CaptionResultCallback.
     */
    public final ActivityResultLauncher<Intent> captionListLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new CaptionResultCallback(this, 1)
    );

    public RenriLinSolvaRexEditActivity() {
    }

    /**
     * Builds a text-entry panel with empty arguments and this activity as its selection listener;
     * because it goes through replaceFragment, any open panels are popped first.
     */
    public static void showDefaultFragment(RenriLinSolvaRexEditActivity activity) {

        CaptionTextEditFragment fragment = new CaptionTextEditFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.selectionListener = activity;
        activity.replaceFragment(fragment);
    }

    /**
     * Adds rather than replaces, and pushes a back-stack entry each time. A color picker is
     * stacked over the panel already open, so back returns to that panel; any other fragment first
     * clears the whole stack so only one panel stays.
     */
    public void replaceFragment(Fragment fragment) {
        if (!(fragment instanceof CaptionColorPickerFragment)) {
            popAllFragments();
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameContainerCaption, fragment, null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * Closing the ad and failing to show it both continue the pending action, so the user's save
     * or list request is never lost to the ad.
     */
    public CustomInterstitialAds.InterstitialAdListener adListener = new CustomInterstitialAds.InterstitialAdListener() {
        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdClosed() {
            continueAfterAd();
        }

        @Override
        public void onAdFailed() {
            continueAfterAd();
        }
    };

    /**
     * Runs the action recorded in pendingAction; any other value, including the initial 0, does
     * nothing. The value is not reset here, so it stays until the next click sets it.
     */
    public void continueAfterAd() {
        if (pendingAction == 101) {
            saveCaption();
        } else if (pendingAction == 102) {
            // The caption list only opens when a sticker is selected; otherwise a toast asks the
            // user to pick one.
            if (stickerView.getCurrentSticker() != null) {
                Intent intent = new Intent(this, RenriLinCaptionListActivity.class);
                captionListLauncher.launch(intent);

            } else {
                Toast.makeText(this, "Please first select caption", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = CaptionEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The intent must carry a Bundle under "BUNDLE" with the record under
        // "CAPTION_HASHTAG_DATA"; without the bundle, getBundleExtra returns null and this line
        // throws NullPointerException.
        captionData = (SolvaRexDataModel) getIntent().getBundleExtra("BUNDLE").getSerializable("CAPTION_HASHTAG_DATA");
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        // Publishes this instance in a static field of the application class.
        RenriLinMyApplication.solvaRexEditActivity = this;

        imageHelper = new StorageHelper();
        loadingHelper = new ProgressDialogHelper(this);
        fileStorage = HomeThemeRepository.getInstance();
        imageDownloader = new SolvaRexDownloader();
        requestManager = com.bumptech.glide.b_2.d(this).c(this);
        renrilin = RenriLinMyApplication.instance;

        stickerView = new StickerView(this);
        // Setup and init run before the handle and edit flags are set and before the view is
        // attached to frameSticker.
        stickerView.setupView();
        stickerView.initView();
        stickerView.handlersEnabled = true;
        stickerView.editEnabled = true;
        binding.frameSticker.addView(stickerView);

        binding.captionBg.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutRemover(this));
        binding.backButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.resetButton.setOnClickListener(this);
        binding.captionBg.setOnClickListener(this);
        binding.styleButton.setOnClickListener(this);
        binding.textButton.setOnClickListener(this);
        binding.captionListButton.setOnClickListener(this);
        stickerView.editorCallback = new CaptionEditorCallback(this);

        // Example: with a background URL and no local file, an online device downloads it and
        // returns early, while an offline device shows the bundled background and the caption at
        // once. An empty URL makes path "" so loadBackgroundImage picks the default drawable.
        String path = captionData.getCaptionBgPath() + captionData.getBgFileName();
        if (captionData.getBgImage().isEmpty()) {
            path = "";
        } else {
            File bgFile = new File(path);
            if (!bgFile.exists()) {
                if (AppUtils.isNetworkConnected(this)) {
                    downloadBGImage(captionData.getCaptionBgPath() + captionData.getBgFileName(),
                            captionData.getBgImage(),
                            captionData.getCaptionBgPath(),
                            captionData.getBgFileName());
                    // Returning skips loadBackgroundImage; the download callback receives the full
                    // local path and takes over from there.
                    return;
                } else {
                    // The offline branch sets the same view state as the load-failure case in
                    // loadBackgroundImage, including the caption sticker.
                    showDefaultCaption();
                    binding.captionBg.resetZoom();
                    binding.captionBg.setBackgroundColor(Color.WHITE);
                    binding.captionBg.setBackgroundResource(R.drawable.bl_default_bg);
                    binding.bgOverlay.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bl_bg_overlay));
                    binding.bgOverlay.setAlpha(0.3f);
                    return;
                }

            }

        }
        // Reached only when the record has no background URL or the local file already exists.
        loadBackgroundImage(path);

    }

    /**
     * filePath is the full local path for the callback, while fileRootPath and fileName tell the
     * downloader where to write the file.
     */
    private void downloadBGImage(String filePath, String fileUrl, String fileRootPath, String fileName) {

        CaptionUploadCallback callBack = new CaptionUploadCallback(this, filePath);
        imageDownloader.download(fileUrl, fileRootPath, fileName, callBack);

    }

    /**
     * An empty path requests the bundled default drawable by resource id, and a non-empty path
     * requests the file. Success shows the bitmap and failure shows the default drawable. Both
     * outcomes reset zoom, add the overlay at 30 percent alpha and add the caption sticker.
     */
    public void loadBackgroundImage(String filePath) {
        com.bumptech.glide.h_2<Bitmap> requestImage;

        requestImage = requestManager
                .k()
                .B(filePath.isEmpty()
                        ? Integer.valueOf(R.drawable.bl_default_bg)
                        : filePath);
        requestImage.z(
                new ImageTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }

                    @Override
                    public void onResourceReady(Object o) {
                        Bitmap resource = (Bitmap) o;
                        binding.captionBg.resetZoom();
                        // A white view background shows behind any transparent pixels of the
                        // loaded bitmap.
                        binding.captionBg.setBackgroundColor(Color.WHITE);
                        binding.captionBg.setImageBitmap(resource);
                        binding.bgOverlay.setImageDrawable(ContextCompat.getDrawable(RenriLinSolvaRexEditActivity.this, R.drawable.bl_bg_overlay));
                        binding.bgOverlay.setAlpha(0.3f);
                        showDefaultCaption();


                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        binding.captionBg.resetZoom();
                        binding.captionBg.setBackgroundColor(Color.WHITE);
                        binding.captionBg.setBackgroundResource(R.drawable.bl_default_bg);
                        binding.bgOverlay.setImageDrawable(ContextCompat.getDrawable(RenriLinSolvaRexEditActivity.this, R.drawable.bl_bg_overlay));
                        binding.bgOverlay.setAlpha(0.3f);
                        showDefaultCaption();
                    }
                }, requestImage);

    }

    // Same as loadBackgroundImage, but leaves the caption stickers untouched
    public void setBackgroundImage(String filePath) {
        com.bumptech.glide.h_2<Bitmap> requestImage;

        requestImage = requestManager
                .k()
                .B(filePath.isEmpty()
                        ? Integer.valueOf(R.drawable.bl_default_bg)
                        : filePath);
        requestImage.z(
                new ImageTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }

                    @Override
                    public void onResourceReady(Object o) {
                        Bitmap resource = (Bitmap) o;
                        binding.captionBg.resetZoom();
                        binding.captionBg.setBackgroundColor(Color.WHITE);
                        binding.captionBg.setImageBitmap(resource);
                        binding.bgOverlay.setImageDrawable(ContextCompat.getDrawable(RenriLinSolvaRexEditActivity.this, R.drawable.bl_bg_overlay));
                        binding.bgOverlay.setAlpha(0.3f);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        binding.captionBg.resetZoom();
                        binding.captionBg.setBackgroundColor(Color.WHITE);
                        binding.captionBg.setBackgroundResource(R.drawable.bl_default_bg);
                        binding.bgOverlay.setImageDrawable(ContextCompat.getDrawable(RenriLinSolvaRexEditActivity.this, R.drawable.bl_bg_overlay));
                        binding.bgOverlay.setAlpha(0.3f);
                    }
                }, requestImage);

    }

    /**
     * Save and caption list share one ad gate. A remote value of "0" skips the ad. Otherwise the
     * ad is shown only if the ad checker allows it and an interstitial exists. For example, with
     * the value "1", showing allowed and no interstitial, continueAfterAd runs at once. Each of
     * these clicks, and the text click, increments the global screen index first.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.backButton) {
            onBackPressed();
        } else if (view == binding.saveButton) {
            pendingAction = 101;
            RenriLinMyApplication.currentScreenIndex = RenriLinMyApplication.currentScreenIndex + 1;
            if (!(RenriLinMyApplication.instance.getRemoteConfigValue("remote_caption_edit_activity_inter_ad_on_off").equals("0"))) {
                if (com.adsdk.AdStateChecker.instance.canShowAd()) {
                    if (RenriLinMyApplication.instance.interstitialAd != null) {
                        // The activity and listener are set before show so the ad's close or
                        // failure callback returns to this screen's adListener.
                        RenriLinMyApplication.instance.interstitialAd.activity = this;
                        RenriLinMyApplication.instance.interstitialAd.listener = adListener;
                        RenriLinMyApplication.instance.interstitialAd.show();
                    } else {
                        continueAfterAd();
                    }
                } else {
                    continueAfterAd();
                }
            } else {
                continueAfterAd();
            }
        } else if (view == binding.resetButton || view == binding.captionBg) {
            clearEditor();
        } else if (view == binding.styleButton) {
            CaptionStyleFragment fragment = new CaptionStyleFragment();
            fragment.listener = this;
            this.replaceFragment(fragment);
        } else if (view == binding.textButton) {
            RenriLinMyApplication.currentScreenIndex = RenriLinMyApplication.currentScreenIndex + 1;
            Intent intent = new Intent(this, RenriLinTextEditorActivity.class);
            intent.putExtra("TEXT", "Text Here");
            intent.putExtra("GENERATE_CAPTION_NEW_TEXT", true);
            intent.putExtra("IS_CUSTOM_TEXT", "2");
            captionListLauncher.launch(intent);
        } else if (view == binding.captionListButton) {
            pendingAction = 102;
            RenriLinMyApplication.currentScreenIndex = RenriLinMyApplication.currentScreenIndex + 1;
            if (!(RenriLinMyApplication.instance.getRemoteConfigValue("remote_caption_edit_activity_inter_ad_on_off").equals("0"))) {
                if (com.adsdk.AdStateChecker.instance.canShowAd()) {
                    if (RenriLinMyApplication.instance.interstitialAd != null) {
                        RenriLinMyApplication.instance.interstitialAd.activity = this;
                        RenriLinMyApplication.instance.interstitialAd.listener = adListener;
                        RenriLinMyApplication.instance.interstitialAd.show();
                    } else {
                        continueAfterAd();
                    }
                } else {
                    continueAfterAd();
                }
            } else {
                continueAfterAd();
            }
        }
    }

    /**
     * Opens a color picker for the given option. Because replaceFragment stacks color pickers, it
     * opens over the current panel.
     */
    public void openEditFragment(SolvaRexEditOption opt) {

        CaptionColorPickerFragment fragment = new CaptionColorPickerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.listener = this;
        fragment.option = opt;
        replaceFragment(fragment);
    }

    /**
     * BG_COLOR hands decoding to BitmapLoadTask on a new worker thread, with a main-looper handler
     * for results, and shows progress only when continueEdit is true. TEXT decodes the file and
     * uses it as a repeating shader on both the stroke and fill paints, so the image tiles across
     * the glyphs. Other options do nothing.
     */
    public void applyEditOption(String filePath, String fileName, SolvaRexEditOption option, boolean continueEdit) {

        if (option == SolvaRexEditOption.BG_COLOR) {
            if (continueEdit) {
                if (loadingHelper != null) {
                    loadingHelper.showProgress();
                }
            }
            Executor executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new BitmapLoadTask(this, filePath, fileName, handler, continueEdit));
        } else if ((option == SolvaRexEditOption.TEXT)) {

            Bitmap mBitmap = BitmapFactory.decodeFile(filePath);
            BitmapShader mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            StickerItem sticker = stickerView.getCurrentSticker();
            // instanceof is false for null, so with no selected sticker, or a non-text one, the
            // shader is built but not applied.
            if (sticker instanceof TextSticker) {
                TextSticker text = (TextSticker) sticker;
                text.strokePaint.setShader(mBitmapShader);
                text.textPaint.setShader(mBitmapShader);
                stickerView.invalidate();
            }
        }
    }

    /**
     * Shows progress and calls clearEditor before LoadVideoRunnable, in mode 1, runs on its own
     * worker thread.
     */
    public void saveCaption() {
        if (loadingHelper != null) {
            loadingHelper.showProgress();
        }
        clearEditor();
        final Executor executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new LoadVideoRunnable(this, 1));
    }

    /**
     * popBackStack only queues a pop, so the entry count does not drop during the loop. The loop
     * therefore queues one pop per entry that existed when it started.
     */
    public void popAllFragments() {
        if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            for (int i = 0; i < this.getSupportFragmentManager().getBackStackEntryCount(); i++) {
                this.getSupportFragmentManager().popBackStack();
            }
        }
    }

    public void clearEditor() {
        popAllFragments();
        stickerView.clear();
    }

    /**
     * The type is compared ignoring case. "CAPTION_TEXT" gets one transparent background drawable
     * and any other type gets the other. An empty fontPath uses the bundled semi-bold font, and
     * otherwise the font is loaded from that file. The color string is parsed twice, for the paint
     * and for the textColor field, and the outline takes shadowColor.
     */
    public void addCaptionSticker(String text, String fontPath, String colorCode, String type) {

        TextSticker sticker = new TextSticker(this);
        Drawable drawable = null;
        if (type.equalsIgnoreCase("CAPTION_TEXT")) {
            drawable = ContextCompat.getDrawable(this, R.drawable.bl_sticker_transparent_background);
            getResources().getDimension(R.dimen.caption_text_size);
            if (fontPath.isEmpty()) {
                sticker.setTypeface(FontLoader.getFont(this, R.font.open_sans_semi_bold));
            } else {
                sticker.setTypeface(Typeface.createFromFile(fontPath));
            }


            if (drawable != null) {
                sticker.setBackground(drawable);
            }
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.bl_sticker_transparent_bg);
            getResources().getDimension(R.dimen.caption_text_size_small);
            if (fontPath.isEmpty()) {
                sticker.setTypeface(FontLoader.getFont(this, R.font.open_sans_semi_bold));
            } else {
                sticker.setTypeface(Typeface.createFromFile(fontPath));
            }

            if (drawable != null) {
                sticker.setBackground(drawable);
            }
        }
        sticker.text = text;
        sticker.setTextColor(Color.parseColor(colorCode));
        sticker.textColor = Color.parseColor(colorCode);
        sticker.setOutlineColor(shadowColor);
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        sticker.refresh();

        // The sticker is refreshed before being added, so its size reflects the new text, font and
        // colors; the type goes with it to the sticker view.
        stickerView.addSticker(sticker, type);
        binding.frameSticker.invalidate();
    }

    /**
     * Text and outline both take the new color, so the outline merges into the fill; nothing
     * happens unless a text sticker is selected.
     */
    public void applyTextColor(int newColor) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            TextSticker text = (TextSticker) sticker;
            text.setTextColor(newColor);
            text.setOutlineColor(newColor);
            text.refresh();
            stickerView.invalidate();
        }
    }

    /**
     * Strips JSON-array punctuation from the stored caption. For example, ["Hello","world"] loses
     * [" and becomes Hello","world"], then loses "] and becomes Hello","world, then "," turns into
     * a space to give Hello world. The result is added in textColor with the default font.
     */
    public void showDefaultCaption() {

        binding.loadingView.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = (Gravity.CENTER);
        String captionText = captionData.getCaption();
        captionText = captionText.replace("[\"", "").replace("\"]", "").replace("\",\"", " ");
        addCaptionSticker(captionText, "", textColor, "CAPTION_TEXT");
    }

    /**
     * Drops the overlay image so the solid color shows without the tint used over photo
     * backgrounds.
     */
    public void setSolidBackground(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        binding.captionBg.resetZoom();
        binding.captionBg.setImageDrawable(colorDrawable);
        binding.bgOverlay.setImageDrawable(null);
    }

    /**
     * With init true, the fill shader is cleared, which removes any image fill set by
     * applyEditOption, and the shadow layer is set directly on textPaint. Otherwise setShadow gets
     * the same four values. With the defaults, the radius is 0, and Paint.setShadowLayer removes
     * the shadow layer at radius 0.
     */
    public void updateShadow(boolean init) {
        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            TextSticker text = (TextSticker) sticker;
            if (init) {
                int r = this.shadowRadius;
                float radius = (float) (r);
                int dx = this.shadowDx;
                int dy = this.shadowDy;
                int shadowColor = this.shadowColor;
                text.textPaint.setShader(null);
                text.textPaint.setShadowLayer(radius, dx, dy, shadowColor);
            } else {
                text.setShadow(shadowRadius, shadowDx, shadowDy, shadowColor);
            }
            text.refresh();
            stickerView.invalidate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Back never finishes the activity directly; leaving goes through the discard dialog's
     * CaptionExitHandler. The global flag is set before the dialog is shown, so while it stays
     * true, further back presses do nothing here.
     */
    @Override
    public void onBackPressed() {
        if (!RenriLinMyApplication.isTrimEnabled) {
            RenriLinMyApplication.isTrimEnabled = true;
            DiscardDialogFragment fragment = DiscardDialogFragment.newInstance(this.getResources().getString(R.string.discard_caption), this.getResources().getString(R.string.discard_caption_subtitle));
            fragment.callback = new CaptionExitHandler(this);
            fragment.show(getSupportFragmentManager(), "DiscardDialogFragment");
        }
    }
}
