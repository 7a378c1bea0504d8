/*
 * Shows the post-export screen for a saved image or video: a preview of the media, buttons that
 * hand the media URI to other apps, a rating card, suggested captions and hashtags, a highlight
 * theme grid and a row of new story themes. onCreate reads the intent extras, picks the MIME type
 * and preview mode, then calls loadSolvaRexData, which parses cached JSON, decrypts a stored
 * archive or downloads a new one; parsing reports back through onDataLoaded, which fills the
 * caption and hashtag chips. Navigation buttons store a code in pendingAction, may show an
 * interstitial ad, and openNextScreen dispatches on that code either at once or from the ad
 * listener. Video playback binds a MediaPlayer to the SurfaceView in surfaceCreated, ties pause
 * and resume to the lifecycle through shouldResume and savedPosition, and hides the play/pause
 * overlay four seconds after it is shown. The theme download callbacks find a theme by bundle name
 * in the repository cache and update its on-screen view holder.
 */
package com.renrilin.mainactivities;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.PixelFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.AdStateChecker;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinCaptionAndHashtagSeeAllActivity;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.solvarex.model.SolvaRexDataModel;
import com.renrilin.highlight.activity.RenriLinHighlightSeeAllActivity;
import com.renrilin.layoutmanagerrv.FlexboxLayoutManager;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.SolvaRexDownloader;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import animation.PreviewAnimator;
import base.BaseActivity;
import listeners.CaptionHashtagCallback;
import listeners.InitCallback;
import app.binding.ReadyToShareBinding;
import app.ui.decor.CategoryGridDecoration;
import app.ui.events.EditTextTouchListener;
import app.ui.events.ScrollToTopRunnable;
import app.ui.events.ScrollVisibilityListener;
import app.ui.events.VideoCompletionListener;
import app.ui.events.VideoPreparedListener;
import app.solvarex.ui.HashtagAdapter;
import app.highlight.ui.HighlightThemeAdapter;
import app.storage.CacheStore;
import app.theme.ThemeCategoryAdapter;
import app.utils.AppUtils;
import app.utils.PrefsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class RenriLinReadyToShareActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback, CaptionHashtagCallback {

    /**
     * Content URI of the exported media, used for sharing, image decoding and as the video data
     * source. Set only when the "URI" extra is present: parsed directly on Android Q and later,
     * otherwise built through FileProvider from mediaPath.
     */
    public Uri imageUri;
    public String mediaPath, mediaMimeType;
    public boolean isPreviewAnimating = false;
    /**
     * Replaced by the "SAVE_MEDIA_TYPE" extra in onCreate and compared case-insensitively with
     * "story", "HIGHLIGHT_OR_PROFILE_DP" and "STORY_IMAGE" to choose between video and image
     * preview.
     */
    public String saveMediaType = "";

    /**
     * Created in onCreate only when the media type is neither image type, so it stays null for
     * image previews; released and nulled in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    /**
     * screenWidth is the display width in pixels used for fullscreen video; videoWidth and
     * videoHeight come from the file metadata, and equal values select the square layout;
     * savedPosition is the playback position in milliseconds captured when pausing.
     */
    public int screenWidth, videoWidth, videoHeight, savedPosition;
    public Handler mainHandler;
    /**
     * pagerPosition and isFromPreview are read from the intent and sent back to the creation
     * screen by finishScreen; isCircleImage makes the image preview round.
     */
    public int pagerPosition = 0;
    public boolean isFromPreview;
    public boolean isCircleImage;

    /**
     * Given the five rating star views in onCreate.
     */
    public PreviewAnimator previewAnimator;
    /**
     * Raw list taken from the repository's fontList; it feeds the two-row highlight grid only when
     * it is non-empty.
     */
    public ArrayList highlightThemes;
    /**
     * Keys of the repository's home section cache; used only as a non-empty gate before the
     * new-story row is built.
     */
    public ArrayList categoryNames;
    /**
     * Themes of the "New" section, cut down to the first eight before they reach the horizontal
     * row.
     */
    public List<RenriLinThemesInfoDataBean> newThemes;
    public HomeThemeRepository homeRepository;
    public androidx.emoji2.text.l_2 emojiConfig;

    public ReadyToShareBinding binding;
    /**
     * Both strings hold caption and hashtag text with the JSON array brackets and quotes stripped;
     * hashtagText is what the copy button puts on the clipboard and captionText is what the edit
     * screen receives.
     */
    public String hashtagText;
    public String captionText;
    /**
     * Pieces of hashtagText split on '#', without the '#' and with empty pieces dropped; one chip
     * is shown per entry.
     */
    public ArrayList<String> hashtags;
    /**
     * Category picked in onDataLoaded; passed as "CAT_NAME" when opening the see-all captions
     * screen.
     */
    public String categoryName;
    public RenriLinMyApplication app;

    public SolvaRexDownloader downloader;
    public CacheStore cacheStore;
    /**
     * Directory prefix from cacheStore; the archive and JSON file names are appended to it
     * directly, with no separator added.
     */
    public String basePath;
    public String solvaRexFileName = "caption_hashtag.bzoo";
    public String solvaRexJsonName = "caption_hashtag.json";
    public File solvaRexFile, solvaRexJsonFile;
    public PrefsManager prefs;
    /**
     * Version stored after the last successful download, read from "CAPTION_HASHTAG_VERSION" with
     * -1 when it is absent; any mismatch with the application's solvaRexVersion forces a new
     * download.
     */
    public int savedCaptionVersion = -1;

    /**
     * Category name to caption/hashtag models, taken from the repository's static map;
     * categoryKeys is a list snapshot of its keys so a random one can be chosen by index.
     */
    public HashMap<String, List<SolvaRexDataModel>> solvaRexMap;
    public List<Object> categoryKeys;

    // ── CaptionHashtagCallback — fired once the JSON is parsed & HomeThemeRepository
    //    .captionHashtagsByCategory is populated ──────────────────────────────────
    @Override
    public final void onDataLoaded() {
        // The map is read here, after parsing has filled it, so it reflects the file that was just
        // parsed.
        solvaRexMap = HomeThemeRepository.captionHashtagsByCategory;
        categoryKeys = Arrays.asList(solvaRexMap.keySet().toArray());

        Random randomizer = new Random();
        // Requires at least one category, because nextInt rejects a bound of zero. The index is
        // drawn even when it ends up unused.
        int randomIndex = randomizer.nextInt(categoryKeys.size());

        // Prefers the application's particleBundleName when it is a key. Example: keys [A, B, C]
        // with name "B" picks B; with name "Z" a random key such as C is used.
        categoryName = categoryKeys.contains(RenriLinMyApplication.particleBundleName)
                ? RenriLinMyApplication.particleBundleName
                : String.valueOf(categoryKeys.get(randomIndex));

        // Only the first model of the chosen category is shown, so that category must hold at
        // least one entry.
        captionText = solvaRexMap.get(categoryName).get(0).getCaption();
        // Turns a JSON array string into words separated by spaces. Trace: ["a","b"] loses [" to
        // give a","b"], then loses "] to give a","b, then "," becomes a space, giving a b.
        captionText = captionText.replace("[\"", "").replace("\"]", "").replace("\",\"", " ");
        binding.tvCaption.setText(captionText);

        hashtagText = solvaRexMap.get(categoryName).get(0).getHashtag();
        hashtagText = hashtagText.replace("[\"", "").replace("\"]", "").replace("\",\"", " ");

        // Example: "#love #life" splits into "", "love ", "life"; the leading empty piece is
        // dropped and the others keep their trailing spaces.
        String[] hashtag = hashtagText.split("#");
        hashtags = new ArrayList<>();
        for (String s : hashtag) {
            if (!s.isEmpty()) hashtags.add(s);
        }

        hashtags.size();
        // A flex layout with wrapping enabled lets the chips flow onto as many lines as their
        // widths need.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(0);
        layoutManager.enableFlexWrap();
        layoutManager.setAlignItems(2);
        binding.rvSolvaRex.setLayoutManager(layoutManager);

        AppUtils.randomColor();
        HashtagAdapter hashtagAdapter = new HashtagAdapter(this, hashtags);
        binding.rvSolvaRex.setAdapter(hashtagAdapter);
    }

    /**
     * Decrypts the stored archive into the JSON file, reads it back under the key
     * "caption_hashtag" and parses it, which ends in onDataLoaded. Any exception is only printed,
     * so on failure no data callback comes from this path and the chips stay empty.
     */
    public final void loadCaptionHashtags() {
        try {
            homeRepository.decryptFile(RenriLinReadyToShareActivity.this,
                    solvaRexFile, solvaRexJsonFile);
            String json = cacheStore.readJson("caption_hashtag");
            // Parsing reports back through onDataLoaded()
            homeRepository.parseCaptionHashtags(json, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long lastClickTime = 0;

    /**
     * Ticks every second for four seconds but only onFinish does anything. Callers cancel and then
     * start it again to restart the full four seconds.
     */
    public final CountDownTimer hideTimer = new CountDownTimer(4000, 1000) {
        public void onTick(long millisUntilFinished) {

        }
        public void onFinish() {
            // The overlay is hidden only while video is playing, so a paused video keeps its play
            // button visible.
            if (mediaPlayer.isPlaying()) {
                binding.linPlayPause.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Navigation code read by openNextScreen: 101 opens all captions, 102 all highlights, 103 all
     * stories, 104 the caption editor, 105 finishScreen. onClick sets it before an ad can be
     * shown, so the ad callbacks know where to go next.
     */
    public int pendingAction;

    /**
     * Builds the whole screen in one pass. The video metadata is read before showVideoPreview
     * because that method sizes the surface from videoWidth and videoHeight.
     */
    @Override
    public final void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        binding = ReadyToShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Reads the full display width, used later to size the fullscreen video.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        pagerPosition = getIntent().getIntExtra("PAGER_POSITION", 0);
        isFromPreview = getIntent().getBooleanExtra("IS_FROM_PREVIEW", false);
        isCircleImage = getIntent().getBooleanExtra("IS_CIRCLE_IMAGE", false);

        saveMediaType = getIntent().getStringExtra("SAVE_MEDIA_TYPE");
        mediaPath = getIntent().getStringExtra("PATH");
        String uri = getIntent().getStringExtra("URI");
        // On Q and later the extra is used as a content URI; on older builds the file at mediaPath
        // is exposed through the FileProvider authority packageName + ".fileprovider", which needs
        // mediaPath to be non-null.
        if (uri != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                imageUri = Uri.parse(uri);
            else
                imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(mediaPath));

        }

        mediaPath.contains(".mp4");
        // The MIME choice is a plain substring test on the path; the extra share row for video is
        // shown only in the video case.
        if (mediaPath.contains(".mp4")) {
            mediaMimeType = "video/*";
            binding.linShareYoutube.setVisibility(View.VISIBLE);
        } else {
            mediaMimeType = "image/*";
            binding.linShareYoutube.setVisibility(View.GONE);
        }
        // Posted so the scroll to the top runs after the first layout pass.
        binding.scrollView.post(new ScrollToTopRunnable(this));
        // If the metadata is missing, parseInt throws NumberFormatException, which is an
        // IllegalArgumentException and is caught here. The sizes then stay 0, and 0 == 0 selects
        // the square preview layout.
        if (saveMediaType.equalsIgnoreCase("story")) {
            try {
                initPreviewVideo();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Publishes this instance through a static application field so code outside the activity
        // can reach it.
        RenriLinMyApplication.readyToShareActivity = this;

        mainHandler = new Handler(Looper.getMainLooper());

        // Network state is checked only once here; the hashtag section does not appear later if
        // the connection comes back, except through showVideoPreview.
        if (AppUtils.isNetworkConnected(RenriLinReadyToShareActivity.this)) {
            binding.linHashtag.setVisibility(View.VISIBLE);
        } else {
            binding.linHashtag.setVisibility(View.GONE);
        }

        // Stars are added in order one to five, so list index plus one matches the star number.
        ArrayList<ImageView> ratingViewList = new ArrayList<ImageView>();
        ratingViewList.add(binding.ratingView.starOne);
        ratingViewList.add(binding.ratingView.starTwo);
        ratingViewList.add(binding.ratingView.starThree);
        ratingViewList.add(binding.ratingView.starFour);
        ratingViewList.add(binding.ratingView.starFive);

        previewAnimator = new PreviewAnimator();
        previewAnimator.requestManagerNode = new com.bumptech.glide.manager.g();
        previewAnimator.dotViews = ratingViewList;

        newThemes = new ArrayList<>();
        homeRepository = HomeThemeRepository.getInstance();
        categoryNames = new ArrayList<String>();
        // If the cache has no "New" entry, addAll gets null and throws; the exception is printed
        // and newThemes stays empty, which keeps the new-story row unset.
        try {
            categoryNames.addAll(homeRepository.homeSectionCache.keySet());
            newThemes.addAll((List<RenriLinThemesInfoDataBean>) homeRepository.homeSectionCache.get("New"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the application-wide export flags now that the export has reached this screen.
        RenriLinMyApplication.isShareOpen = false;
        RenriLinMyApplication.isTemplateLoaded = false;
        RenriLinMyApplication.isExportFinished = false;

        app = RenriLinMyApplication.instance;

        downloader = new SolvaRexDownloader();
        cacheStore = new CacheStore();
        basePath = cacheStore.getBasePath(RenriLinReadyToShareActivity.this);
        prefs = PrefsManager.getInstance(RenriLinReadyToShareActivity.this);
        savedCaptionVersion = prefs.getInt("CAPTION_HASHTAG_VERSION", -1);

        highlightThemes = homeRepository.fontList;
        // The grid is two rows tall and scrolls sideways; the item decoration uses the home
        // category margin with the tag "Highlight".
        if ((highlightThemes != null) && (highlightThemes.size() > 0)) {
            float margin = getResources().getDimension(R.dimen.home_cat_margin_top);
            binding.rvHighlight.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
            HighlightThemeAdapter linkAdapter = new HighlightThemeAdapter(this, highlightThemes);
            binding.rvHighlight.setAdapter(linkAdapter);
            binding.rvHighlight.addItemDecoration(new CategoryGridDecoration((int) margin, -1, "Highlight"));
        }
        if ((newThemes != null) && (categoryNames != null) && (categoryNames.size() > 0)) {
            // subList keeps a view of the first eight items. Example: 12 cached themes leave 8 in
            // the row, while 5 stay as they are.
            if (newThemes.size() >= 8) {
                newThemes = newThemes.subList(0, 8);
            }
            binding.rvWhatsNewStory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            ThemeCategoryAdapter linkAdapter1 = new ThemeCategoryAdapter(RenriLinReadyToShareActivity.this, newThemes, "New");
            binding.rvWhatsNewStory.setAdapter(linkAdapter1);
        }

        // "StoryPost" shows only the new-story row, "Highlight" shows only the highlight grid, and
        // any other kind shows both.
        if (RenriLinMyApplication.templateKind.equalsIgnoreCase("StoryPost"))
        {
            binding.linHighlight.setVisibility(View.GONE);
            binding.linNewStory.setVisibility(View.VISIBLE);
        }
        else if (RenriLinMyApplication.templateKind.equalsIgnoreCase("Highlight"))
        {
            binding.linHighlight.setVisibility(View.VISIBLE);
            binding.linNewStory.setVisibility(View.GONE);
        }
        else
        {
            binding.linHighlight.setVisibility(View.VISIBLE);
            binding.linNewStory.setVisibility(View.VISIBLE);
        }

        // Starts the caption and hashtag load, which may finish later through onDataLoaded or a
        // download callback.
        loadSolvaRexData();

        // Image types show the rounded image card and hide the video card; "story" shows the video
        // card and sizes it through showVideoPreview.
        if (saveMediaType.equalsIgnoreCase("HIGHLIGHT_OR_PROFILE_DP") || saveMediaType.equalsIgnoreCase("STORY_IMAGE")) {
            binding.ivHighlightPreview.setVisibility(View.VISIBLE);
            binding.cardHighlightPreview.setVisibility(View.VISIBLE);
            binding.cardSurface.setVisibility(View.GONE);
        } else if (saveMediaType.equalsIgnoreCase("story")) {
            binding.ivHighlightPreview.setVisibility(View.GONE);
            binding.cardHighlightPreview.setVisibility(View.GONE);
            binding.cardSurface.setVisibility(View.VISIBLE);
            showVideoPreview();
        }
        if (saveMediaType.equalsIgnoreCase("HIGHLIGHT_OR_PROFILE_DP") || saveMediaType.equalsIgnoreCase("STORY_IMAGE")) {
            binding.cardSurface.setVisibility(View.GONE);
            binding.linFullScreenPreview.setVisibility(View.GONE);

            binding.ivHighlightPreview.setVisibility(View.VISIBLE);
            binding.cardHighlightPreview.setVisibility(View.VISIBLE);
            ContentResolver contentResolver = getContentResolver();
            Bitmap bitmap = null;
            try {
                // Below Android P the bitmap is read through MediaStore, otherwise through
                // ImageDecoder. A decode failure leaves bitmap null, which falls into the
                // non-square layout below.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri);
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, imageUri);
                    bitmap = ImageDecoder.decodeBitmap(source);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int width, height;
            ConstraintLayout.LayoutParams containerParams = (ConstraintLayout.LayoutParams) binding.cardHighlightPreview.getLayoutParams();
            // A square bitmap gets a square card of _200sdp with a _14sdp margin and _2sdp image
            // padding; the local height is reused for the margin and then for the padding, not for
            // the card size.
            if ((bitmap != null) && (bitmap.getWidth() == bitmap.getHeight())) {
                width = (int) getResources().getDimension(R.dimen._200sdp);
                height = (int) getResources().getDimension(R.dimen._14sdp);
                ViewGroup.MarginLayoutParams topMargin = (ViewGroup.MarginLayoutParams) binding.cardHighlightPreview.getLayoutParams();
                topMargin.setMargins(height, height, height, height);
                binding.cardHighlightPreview.requestLayout();
                height = (int) getResources().getDimension(R.dimen._2sdp);
                binding.ivHighlightPreview.setPadding(height, height, height, height);

                containerParams.width = width;
                containerParams.height = width;
            } else {
                // Portrait 9:16 card: a 160 px width gives height 160 * 16 / 9 = 284 with integer
                // division, and the container is then set to 164 x 276 after the +4 and -8
                // adjustments.
                width = (int) getResources().getDimension(R.dimen._160sdp);
                height = width * 16 / 9;
                int finalmargin1 = (int) getResources().getDimension(R.dimen._14sdp);
                ViewGroup.MarginLayoutParams topMargin1 = (ViewGroup.MarginLayoutParams) binding.cardHighlightPreview.getLayoutParams();
                topMargin1.setMargins(finalmargin1, finalmargin1, finalmargin1, finalmargin1);
                binding.cardHighlightPreview.requestLayout();
                finalmargin1 = (int) getResources().getDimension(R.dimen._2sdp);
                binding.ivHighlightPreview.setPadding(finalmargin1, finalmargin1, finalmargin1, finalmargin1);

                containerParams.width = width + 4;
                containerParams.height = height - 8;
            }

            // A corner size of half the width turns a square preview into a circle; the card
            // background is cleared so only the image and the separate shadow view show.
            // Non-circle previews use thumb_color_radius.
            if (isCircleImage) {
                binding.shadowView.setVisibility(View.VISIBLE);
                binding.ivHighlightPreview.setElevation(1);
                binding.cardHighlightPreview.setCardBackgroundColor(null);
                binding.cardHighlightPreview.setBackground(null);

                binding.ivHighlightPreview.setShapeAppearanceModel(new ShapeAppearanceModel().toBuilder().setAllCornerSizes(width / 2f).build());
            } else {
                int radius = (int) getResources().getDimension(R.dimen.thumb_color_radius);
                binding.ivHighlightPreview.setShapeAppearanceModel(new ShapeAppearanceModel().toBuilder().setAllCornerSizes(radius).build());
            }
            binding.cardHighlightPreview.setLayoutParams(containerParams);
            binding.ivHighlightPreview.setImageBitmap(bitmap);
        }

        // Only video mode gets a surface callback and a MediaPlayer. The holder buffer is fixed at
        // 800x480, and the callback leads to surfaceCreated, where the player is given its data.
        if (!saveMediaType.equalsIgnoreCase("HIGHLIGHT_OR_PROFILE_DP") && !saveMediaType.equalsIgnoreCase("STORY_IMAGE")) {
            getWindow().setFormat(PixelFormat.UNKNOWN);
            SurfaceHolder vidHolder = binding.surfaceView.getHolder();
            vidHolder.setFixedSize(800, 480);
            vidHolder.addCallback(this);
            mediaPlayer = new MediaPlayer();
        }
        // All listeners route to onClick, which tells views apart by identity.
        binding.ratingView.starOne.setOnClickListener(this);
        binding.ratingView.starTwo.setOnClickListener(this);
        binding.ratingView.starThree.setOnClickListener(this);
        binding.ratingView.starFour.setOnClickListener(this);
        binding.ratingView.starFive.setOnClickListener(this);
        binding.ratingView.btnRate.setOnClickListener(this);

        binding.ivBack.setOnClickListener(this);
        binding.btnCopy.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);
        binding.ivPreviewFullscreen.setOnClickListener(this);
        binding.ivCloseFullscreen.setOnClickListener(this);
        binding.ivShareInsta.setOnClickListener(this);
        binding.ivShareWhatsapp.setOnClickListener(this);
        binding.ivShareFb.setOnClickListener(this);
        binding.ivShareYoutube.setOnClickListener(this);
        binding.ivShareMore.setOnClickListener(this);
        binding.surfaceView.setOnClickListener(this);
        binding.ivPlayPause.setOnClickListener(this);
        binding.linSeeAllThemes.setOnClickListener(this);
        binding.linSeeAllHighlight.setOnClickListener(this);
        binding.linSeeAllHashtag.setOnClickListener(this);

        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollVisibilityListener(this));

        // Makes the rating text field scroll inside the scroll view. Setup failures are printed
        // and leave the field with its default behavior.
        try {
            binding.ratingView.edtSub.setScroller(new Scroller(this));
            binding.ratingView.edtSub.setVerticalScrollBarEnabled(true);
            binding.ratingView.edtSub.setMovementMethod(new ScrollingMovementMethod());
            binding.ratingView.edtSub.setOnTouchListener(EditTextTouchListener.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every button on the screen, rejecting clicks that come too fast.
     */
    public void onClick(View v) {

        // One shared one-second debounce covers all views. Example: a click accepted at 5000 ms
        // sets lastClickTime; clicks at 5600 are ignored and one at 6100 is accepted, since 6100 -
        // 5000 = 1100. Rejected clicks do not move the timestamp.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (v == binding.ivBack) {
            onBackPressed();
        } else if (v == binding.btnCopy) {
            AppUtils.copyToClipboard(this, hashtagText);
            Toast.makeText(RenriLinReadyToShareActivity.this, getResources().getString(R.string.hashtag_copy_suceessfully), Toast.LENGTH_SHORT).show();
        } else if (v == binding.btnEdit) {
            // Records the target, counts one more screen in the application counter, and shows an
            // interstitial unless the remote flag is "0", the ad checker refuses, or no ad object
            // exists. When the ad is shown, adListener calls openNextScreen after it closes or
            // fails; otherwise navigation happens right away.
            this.pendingAction = 104;
            int i = RenriLinMyApplication.currentScreenIndex;
            RenriLinMyApplication.currentScreenIndex = i + 1;
            if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_ready_to_share_activity_inter_ad_on_off").equals("0") && AdStateChecker.instance.canShowAd()) {
                CustomInterstitialAds ads = RenriLinMyApplication.instance.interstitialAd;
                if (ads != null) {
                    ads.activity = this;
                    ads.listener = this.adListener;
                    ads.show();
                    return;
                }
            }
            openNextScreen();
        } else if (v.equals(binding.ratingView.btnRate)) {
            // Rating and every share button reset the application screen counter to 0.
            RenriLinMyApplication.currentScreenIndex = 0;
            AppUtils.rateApp(RenriLinReadyToShareActivity.this);
        } else if (v.equals(binding.ivShareInsta)) {
            RenriLinMyApplication.currentScreenIndex = 0;
            // The button is disabled for one second so a double tap cannot launch the share twice;
            // the runnable enables it again. The target package and label come from string
            // resources.
            binding.ivShareInsta.setClickable(false);
            binding.ivShareInsta.setEnabled(false);
            AppUtils.shareImage(RenriLinReadyToShareActivity.this, imageUri, getResources().getString(R.string.instagram_package), getResources().getString(R.string.instagram), mediaMimeType);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    binding.ivShareInsta.setClickable(true);
                    binding.ivShareInsta.setEnabled(true);

                }
            }, 1000);
        } else if (v.equals(binding.ivShareWhatsapp)) {
            RenriLinMyApplication.currentScreenIndex = 0;
            binding.ivShareWhatsapp.setClickable(false);
            binding.ivShareWhatsapp.setEnabled(false);
            AppUtils.shareImage(RenriLinReadyToShareActivity.this, imageUri, getResources().getString(R.string.whatsapp_package), getResources().getString(R.string.whatsapp), mediaMimeType);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    binding.ivShareWhatsapp.setClickable(true);
                    binding.ivShareWhatsapp.setEnabled(true);

                }
            }, 1000);
        } else if (v.equals(binding.ivShareFb)) {
            RenriLinMyApplication.currentScreenIndex = 0;
            binding.ivShareFb.setClickable(false);
            binding.ivShareFb.setEnabled(false);
            AppUtils.shareImage(RenriLinReadyToShareActivity.this, imageUri, getResources().getString(R.string.facebook_package), getResources().getString(R.string.facebook), mediaMimeType);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    binding.ivShareFb.setClickable(true);
                    binding.ivShareFb.setEnabled(true);

                }
            }, 1000);
        } else if (v.equals(binding.ivShareYoutube)) {
            RenriLinMyApplication.currentScreenIndex = 0;
            binding.ivShareYoutube.setClickable(false);
            binding.ivShareYoutube.setEnabled(false);
            AppUtils.shareImage(RenriLinReadyToShareActivity.this, imageUri, getResources().getString(R.string.youtube_package), getResources().getString(R.string.youtube), mediaMimeType);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    binding.ivShareYoutube.setClickable(true);
                    binding.ivShareYoutube.setEnabled(true);

                }
            }, 1000);
        } else if (v.equals(binding.ivShareMore)) {
            RenriLinMyApplication.currentScreenIndex = 0;
            binding.ivShareMore.setClickable(false);
            binding.ivShareMore.setEnabled(false);
            // The generic share passes no package and no label, unlike the other share buttons.
            AppUtils.shareImage(RenriLinReadyToShareActivity.this, imageUri, null, null, mediaMimeType);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    binding.ivShareMore.setClickable(true);
                    binding.ivShareMore.setEnabled(true);

                }
            }, 1000);
        } else if (v.equals(binding.ivPreviewFullscreen)) {
            // Fullscreen mode hides every section except the video and the time row, and removes
            // the card padding and elevation.
            binding.linFullScreenPreview.setVisibility(View.GONE);
            binding.clShareMedia.setVisibility(View.GONE);
            binding.linHashtag.setVisibility(View.GONE);
            binding.linHighlight.setVisibility(View.GONE);
            binding.linNewStory.setVisibility(View.GONE);
            binding.ratingView.ratingCard.setVisibility(View.GONE);

            binding.rlVideoTime.setVisibility(View.VISIBLE);
            binding.cardSurface.setUseCompatPadding(false);
            binding.cardSurface.setElevation(0);

            int width, height;
            // Width is the screen width; height equals it for square video and is 16:9 otherwise.
            // Example: 1080 px gives 1080 * 16 / 9 = 1920.
            width = screenWidth;
            height = (videoWidth == videoHeight) ? screenWidth : width * 16 / 9;

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.cardSurface.getLayoutParams();
            params.width = width;
            params.height = height;
            params.setMargins(0, 0, 0, 0);
            binding.cardSurface.setLayoutParams(params);

            ViewGroup.LayoutParams vidparams = binding.surfaceView.getLayoutParams();
            params.width = width;
            params.height = height;
            binding.surfaceView.setLayoutParams(vidparams);
            // Starts playback only when a player exists and is not already playing, and restarts
            // the hide timer so the overlay fades after four seconds.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                if (hideTimer != null) {
                    hideTimer.cancel();
                    hideTimer.start();
                }
                binding.ivPlayPause.setImageResource(R.drawable.bl_ic_pause_icon);
                mediaPlayer.start();
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            }
        } else if (v.equals(binding.ivCloseFullscreen)) {
            // Leaving fullscreen rebuilds the normal preview layout and sections through
            // showVideoPreview.
            showVideoPreview();
        } else if (v.equals(binding.surfaceView)) {
            // Tapping the video shows the play/pause overlay again and restarts the four-second
            // hide countdown.
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.start();
                binding.linPlayPause.setVisibility(View.VISIBLE);
            }
        } else if (v.equals(binding.ivPlayPause)) {
            if (mediaPlayer.isPlaying()) {
                pausePlayback();
            } else {
                resumePlayback();
            }
        } else if (v.equals(binding.linSeeAllThemes)) {
            // Same ad-gated flow as the edit button, with code 103 for all stories; 102 and 101
            // below follow the same pattern for highlights and captions.
            this.pendingAction = 103;
            int i = RenriLinMyApplication.currentScreenIndex;
            RenriLinMyApplication.currentScreenIndex = i + 1;
            if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_ready_to_share_activity_inter_ad_on_off").equals("0") && AdStateChecker.instance.canShowAd()) {
                CustomInterstitialAds ads = RenriLinMyApplication.instance.interstitialAd;
                if (ads != null) {
                    ads.activity = this;
                    ads.listener = this.adListener;
                    ads.show();
                    return;
                }
            }
            openNextScreen();
        } else if (v.equals(binding.linSeeAllHighlight)) {
            this.pendingAction = 102;
            int i = RenriLinMyApplication.currentScreenIndex;
            RenriLinMyApplication.currentScreenIndex = i + 1;
            if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_ready_to_share_activity_inter_ad_on_off").equals("0") && AdStateChecker.instance.canShowAd()) {
                CustomInterstitialAds ads = RenriLinMyApplication.instance.interstitialAd;
                if (ads != null) {
                    ads.activity = this;
                    ads.listener = this.adListener;
                    ads.show();
                    return;
                }
            }
            openNextScreen();
        } else if (v.equals(binding.linSeeAllHashtag)) {
            this.pendingAction = 101;
            int i = RenriLinMyApplication.currentScreenIndex;
            RenriLinMyApplication.currentScreenIndex = i + 1;
            if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_ready_to_share_activity_inter_ad_on_off").equals("0") && AdStateChecker.instance.canShowAd()) {
                CustomInterstitialAds ads = RenriLinMyApplication.instance.interstitialAd;
                if (ads != null) {
                    ads.activity = this;
                    ads.listener = this.adListener;
                    ads.show();
                    return;
                }
            }
            openNextScreen();
        }
    }

    /**
     * Version match plus a JSON file parses directly; version match plus only the archive decrypts
     * first; anything else downloads. Example: saved version 3 and application version 3 with the
     * JSON present parses the cache, while a saved -1 always downloads.
     */
    public final void loadSolvaRexData() {
        solvaRexFile = new File(basePath + solvaRexFileName);
        solvaRexJsonFile = new File(basePath + solvaRexJsonName);

        if (savedCaptionVersion == RenriLinMyApplication.solvaRexVersion) {
            if (solvaRexJsonFile.exists()) {
                String json = cacheStore.readJson("caption_hashtag");
                homeRepository.parseCaptionHashtags(json, this);
            } else if (solvaRexFile.exists()) {
                loadCaptionHashtags();
            } else {
                downloadCaptionHashtags();
            }
        } else {
            downloadCaptionHashtags();
        }
    }

    /**
     * Without a network it only shows a toast. Otherwise it deletes the old archive and, if no
     * download URL is stored yet, initializes remote config first. It retries through
     * loadSolvaRexData once a URL appears, or hides the hashtag section when there is still none.
     */
    public final void downloadCaptionHashtags() {
        if (AppUtils.isNetworkConnected(RenriLinReadyToShareActivity.this)) {
            if (solvaRexFile.exists()) solvaRexFile.delete();

            boolean urlNull = PrefsManager.getInstance(RenriLinReadyToShareActivity.this).getString("CAPTION_HASHTAG_DATA_URL", "").isEmpty();
            if (urlNull) {
                app.initRemoteConfig(new InitCallback()
                {
                    @Override
                    public void onInitialized()
                    {
                        if (prefs.getString("CAPTION_HASHTAG_DATA_URL", "").isEmpty()) {
                            binding.linHashtag.setVisibility(View.GONE);
                        } else {
                            loadSolvaRexData();
                        }
                    }
                });
            } else {
                downloader.downloadSolvaRexData(RenriLinReadyToShareActivity.this, new SolvaRexDownloader.SolvaRexListener() {
                    @Override
                    public void onSuccess() {
                        // The version is saved before loading so the next visit can use the cache.
                        // The old JSON is deleted so that what is read afterwards comes from the
                        // freshly decrypted archive.
                        prefs.putInt("CAPTION_HASHTAG_VERSION", RenriLinMyApplication.solvaRexVersion);
                        if (solvaRexJsonFile.exists()) solvaRexJsonFile.delete();
                        loadCaptionHashtags();
                    }

                    // Start, progress and error do nothing, so a failed download leaves the
                    // section as it was without a message.
                    @Override public void onStart() { }
                    @Override
                    public void onProgress() {
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        } else {
            AppUtils.showToast(RenriLinReadyToShareActivity.this,
                    getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Reads the pixel size from the video metadata, through the content URI on Q and later and
     * through the file path before that. A missing value makes parseInt throw, which onCreate
     * catches; a release failure is rethrown as RuntimeException, which onCreate does not catch.
     */
    public final void initPreviewVideo() {
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            metaRetriever.setDataSource(RenriLinReadyToShareActivity.this, imageUri);
        else
            metaRetriever.setDataSource(mediaPath);

        videoWidth = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        videoHeight = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

        try {
            metaRetriever.release();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * A caption load failure changes nothing on screen.
     */
    @Override
    public final void onLoadFailed()
    {
    }

    /**
     * Finishes the activity held in the application's previousActivity field. When this screen
     * came from a preview, it reopens the creation screen with the same pager position before
     * finishing itself. Used by back and by pendingAction 105.
     */
    public final void finishScreen() {
        if (RenriLinMyApplication.previousActivity != null) {
            RenriLinMyApplication.previousActivity.finish();
        }
        if (isFromPreview)
        {
            Intent intent = new Intent(RenriLinReadyToShareActivity.this, RenriLinMyCreationActivity.class);
            intent.putExtra("IS_FROM_PREVIEW", isFromPreview);
            intent.putExtra("PAGER_POSITION", pagerPosition);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Closing and failure both continue to openNextScreen, so navigation goes ahead whether or not
     * the ad could be shown.
     */
    public CustomInterstitialAds.InterstitialAdListener adListener = new CustomInterstitialAds.InterstitialAdListener() {
        @Override
        public void onAdClosed() {
            openNextScreen();
        }

        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdFailed() {
            openNextScreen();
        }
    };

    /**
     * Each branch sets the application's isPremiumUser flag before starting its screen. Any code
     * other than 101 to 105 does nothing.
     */
    public final void openNextScreen() {
        if (this.pendingAction == 101) {
            RenriLinMyApplication.isPremiumUser = true;
            Intent intent = new Intent(RenriLinReadyToShareActivity.this, RenriLinCaptionAndHashtagSeeAllActivity.class);
            intent.putExtra("CAT_NAME", categoryName);
            startActivity(intent);
        } else if (this.pendingAction == 102) {
            RenriLinMyApplication.isPremiumUser = true;
            Intent intent = new Intent(RenriLinReadyToShareActivity.this, RenriLinHighlightSeeAllActivity.class);
            startActivity(intent);
        } else if (this.pendingAction == 103) {
            RenriLinMyApplication.isPremiumUser = true;
            Intent intent = new Intent(RenriLinReadyToShareActivity.this, RenriLinStorySeeAllActivity.class);
            intent.putExtra("CAT_NAME", "New");
            startActivity(intent);
        } else if (this.pendingAction == 104) {
            RenriLinMyApplication.isPremiumUser = true;
            // The editor receives a serialized model that carries only the current caption, with
            // empty background fields, inside a bundle under "BUNDLE".
            SolvaRexDataModel solvaRexDataModel = new SolvaRexDataModel();
            solvaRexDataModel.setCaption(captionText);
            solvaRexDataModel.setBgImage("");
            solvaRexDataModel.setBgFileName("");
            solvaRexDataModel.setCaptionBgPath("");
            Intent intent = new Intent(RenriLinReadyToShareActivity.this, RenriLinSolvaRexEditActivity.class);
            Bundle args = new Bundle();
            args.putSerializable("CAPTION_HASHTAG_DATA", solvaRexDataModel);
            intent.putExtra("BUNDLE", args);
            startActivity(intent);
        } else if (this.pendingAction == 105) {
            finishScreen();
        }
    }

    /**
     * Finds the theme by bundle name, ignoring case, within its category list and uses that index
     * as the layout position in the new-story row. Example: a match at index 2 updates row item 2
     * if it is on screen. The holder is null when that row is scrolled away or the index is past
     * the eight items shown, and then nothing is updated.
     */
    public final void showThemeProgress(final RenriLinThemesInfoDataBean info, final String appBundleName, final int progress) {
        List<RenriLinThemesInfoDataBean> modellist = (List<RenriLinThemesInfoDataBean>) homeRepository.homeSectionCache.get(info.getCatName());
        if (modellist != null) {
            int i = 0;
            for (RenriLinThemesInfoDataBean model : modellist) {
                if (model.getThemeBundleName().equalsIgnoreCase(appBundleName)) {
                    RecyclerView.ViewHolder holder = binding.rvWhatsNewStory.findViewHolderForLayoutPosition(i);
                    if (holder instanceof ThemeCategoryAdapter.ThemeViewHolder) {
                        ThemeCategoryAdapter.ThemeViewHolder catHolder = (ThemeCategoryAdapter.ThemeViewHolder) holder;
                        catHolder.showDownloadProgress(model, progress);
                    }
                    break;
                }
                i++;
            }
        }
    }

    /**
     * A visible holder resets its own download state. Otherwise the model flags and the global
     * download flag are cleared directly, so the row is correct when it binds again.
     */
    public final void refreshThemeState(final RenriLinThemesInfoDataBean info, final String appBundleName) {
        List<RenriLinThemesInfoDataBean> modellist = (List<RenriLinThemesInfoDataBean>) homeRepository.homeSectionCache.get(info.getCatName());
        if (modellist != null) {
            int i = 0;
            for (RenriLinThemesInfoDataBean model : modellist) {
                if (model.getThemeBundleName().equalsIgnoreCase(appBundleName)) { // Which bundle
                    RecyclerView.ViewHolder holder = binding.rvWhatsNewStory.findViewHolderForLayoutPosition(i);
                    if (holder instanceof ThemeCategoryAdapter.ThemeViewHolder) {
                        ThemeCategoryAdapter.ThemeViewHolder catHolder = (ThemeCategoryAdapter.ThemeViewHolder) holder;
                        catHolder.resetDownloadState(model);
                    } else {
                        ThemeDownloader.isDownloading = false;
                        model.setOfflineAvailable(false);
                        model.setDownloadRunning(false);
                    }
                    break;
                }
                i++;
            }
        }
    }

    /**
     * Only a visible row is marked: the global flag, the download overlay and the model's running
     * flag are all set inside the holder check, so an off-screen match changes nothing.
     */
    public final void markThemeDownloading(final RenriLinThemesInfoDataBean info, final String appBundleName) {
        List<RenriLinThemesInfoDataBean> modellist = (List<RenriLinThemesInfoDataBean>) homeRepository.homeSectionCache.get(info.getCatName());
        if (modellist != null) {
            int i = 0;
            for (RenriLinThemesInfoDataBean model : modellist) {
                if (model.getThemeBundleName().equalsIgnoreCase(appBundleName)) { // Which bundle
                    RecyclerView.ViewHolder holder = binding.rvWhatsNewStory.findViewHolderForLayoutPosition(i);
                    if (holder instanceof ThemeCategoryAdapter.ThemeViewHolder) {
                        ThemeCategoryAdapter.ThemeViewHolder catHolder = (ThemeCategoryAdapter.ThemeViewHolder) holder;
                        ThemeDownloader.isDownloading = true;
                        catHolder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                        model.setDownloadRunning(true);
                    }
                    break;
                }
                i++;
            }
        }
    }

    /**
     * The overlay is hidden only when the row is visible, but the model is marked offline and idle
     * and the global flag cleared in either case.
     */
    public final void markThemeOffline(final RenriLinThemesInfoDataBean info, final String appBundleName) {
        List<RenriLinThemesInfoDataBean> modellist = (List<RenriLinThemesInfoDataBean>) homeRepository.homeSectionCache.get(info.getCatName());
        if (modellist != null) {
            int i = 0;
            for (RenriLinThemesInfoDataBean model : modellist) {
                if (model.getThemeBundleName().equalsIgnoreCase(appBundleName)) { // Which bundle
                    RecyclerView.ViewHolder holder = binding.rvWhatsNewStory.findViewHolderForLayoutPosition(i);
                    if (holder instanceof ThemeCategoryAdapter.ThemeViewHolder) {
                        ThemeCategoryAdapter.ThemeViewHolder catHolder = (ThemeCategoryAdapter.ThemeViewHolder) holder;
                        catHolder.binding.rlDownloadTheme.setVisibility(View.GONE);
                    }
                    ThemeDownloader.isDownloading = false;
                    model.setOfflineAvailable(true);
                    model.setDownloadRunning(false);
                    break;
                }
                i++;
            }
        }
    }

    /**
     * Restores the normal, non-fullscreen layout. Unlike onCreate, only the "StoryPost" and
     * "Highlight" kinds change the section visibility here; other kinds keep whatever fullscreen
     * left.
     */
    public final void showVideoPreview() {

        binding.linFullScreenPreview.setVisibility(View.VISIBLE);
        binding.clShareMedia.setVisibility(View.VISIBLE);
        if (RenriLinMyApplication.templateKind.equalsIgnoreCase("StoryPost"))
        {
            binding.linHighlight.setVisibility(View.GONE);
            binding.linNewStory.setVisibility(View.VISIBLE);
        }
        else if (RenriLinMyApplication.templateKind.equalsIgnoreCase("Highlight"))
        {
            binding.linHighlight.setVisibility(View.VISIBLE);
            binding.linNewStory.setVisibility(View.GONE);
        }
        if (AppUtils.isNetworkConnected(RenriLinReadyToShareActivity.this)) {
            binding.linHashtag.setVisibility(View.VISIBLE);
        } else {
            binding.linHashtag.setVisibility(View.GONE);
        }
        binding.ratingView.ratingCard.setVisibility(View.VISIBLE);
        binding.rlVideoTime.setVisibility(View.GONE);

        int width, height;
        // Square video gets a _200sdp square; other video is _160sdp wide at 16:9, for example 160
        // px wide and 284 px tall.
        if (videoWidth == videoHeight) {
            height = (int) getResources().getDimension(R.dimen._200sdp);
            width = height;
        } else {
            width = (int) getResources().getDimension(R.dimen._160sdp);
            height = width * 16 / 9;
        }
        ConstraintLayout.LayoutParams surfaceParams = (ConstraintLayout.LayoutParams) binding.cardSurface.getLayoutParams();
        ViewGroup.LayoutParams vidparams = binding.surfaceView.getLayoutParams();

        surfaceParams.width = width;
        surfaceParams.height = height;
        binding.surfaceView.setLayoutParams(vidparams);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.cardSurface.getLayoutParams();
        params.width = width;
        params.height = height;
        // The 35 px top margin is the gap that fullscreen mode had set to zero.
        params.setMargins(0, 35, 0, 0);
        binding.cardSurface.setLayoutParams(params);
    }

    /**
     * Pausing marks shouldResume so onResume can start playback again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // pausePlayback sets the flag whenever a player exists, so returning to the screen
        // restarts video at savedPosition even if it was already paused.
        if (shouldResume) {
            shouldResume = false;
            resumePlayback();
        }
    }

    public boolean shouldResume;

    /**
     * Does nothing in image mode, where there is no player. The position is saved before pausing
     * so resume can seek back to it.
     */
    public final void pausePlayback() {
        if (mediaPlayer != null) {
            if (hideTimer != null) hideTimer.cancel();
            shouldResume = true;
            binding.ivPlayPause.setImageResource(R.drawable.bl_ic_play_icon);
            savedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    /**
     * Restarts the four-second hide timer, shows the pause icon, seeks to the saved position and
     * starts playback.
     */
    public final void resumePlayback() {
        if (hideTimer != null) {
            hideTimer.start();
            binding.linPlayPause.setVisibility(View.VISIBLE);
            binding.ivPlayPause.setImageResource(R.drawable.bl_ic_pause_icon);
            mediaPlayer.seekTo(savedPosition);
            mediaPlayer.start();
        }
    }

    /**
     * Back does not call super; finishScreen decides whether to return to the creation screen
     * before finishing.
     */
    @Override
    public final void onBackPressed() {
        finishScreen();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the player is released and nulled, because onFinish reads
        // mediaPlayer and would fail once it is null.
        if (hideTimer != null) hideTimer.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Binds the player to the new surface, sets the media URI and prepares it synchronously, then
     * attaches the prepared and completion listeners. Any failure is only printed, which leaves
     * the surface blank.
     */
    public final void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(RenriLinReadyToShareActivity.this, imageUri);
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new VideoPreparedListener(RenriLinReadyToShareActivity.this));
                mediaPlayer.setOnCompletionListener(new VideoCompletionListener(RenriLinReadyToShareActivity.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Size changes and surface destruction do nothing; the player keeps its display until
     * onDestroy releases it.
     */
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public final void surfaceDestroyed(SurfaceHolder holder) {
    }
}
