/*
 * Edits a highlight cover built from a background picture or colour plus three StickerView layers
 * (frame, icon and text) stacked in stickerContainer. onCreate looks up the views, creates the
 * layers, wires the option buttons (each shows its fragment in fragmentContainer and brings its
 * layer to the front) and loads the theme's cover. Each option fragment is given a reference to
 * this activity, and the public setters restyle the current sticker of a layer with a colour,
 * gradient, texture or shadow. saveHighlight renders canvasView to a PNG and opens the share
 * screen. A static field in RenriLinMyApplication points at the live instance while it exists.
 */
package com.renrilin.highlight.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;
import com.renrilin.mainactivities.RenriLinReadyToShareActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.touchimageview.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.highlight.background.HighlightBgEditFragment;
import app.highlight.background.HighlightColorPickerFragment;
import app.highlight.background.HighlightEditFragment;
import app.highlight.background.HighlightStickerEditFragment;
import app.highlight.background.HighlightTextEditFragment;
import app.highlight.listener.HighlightEditListener;
import app.storage.StorageHelper;
import base.BaseActivity;
import events.ColorEvent;
import fonts.FontLoader;
import sticker.DrawableSticker;
import sticker.StickerItem;
import sticker.StickerView;
import sticker.TextSticker;

/**
 * The highlight-cover editor: a background, a frame, an icon sticker and a text over each other, each with
 * colours, gradients and textures (the option fragments below the canvas); saves the cover as a picture.
 * Opened with "BUNDLE" holding the cover "THEME_INFO_DATE".
 */
public class RenriLinHighlightEditActivity extends BaseActivity implements HighlightEditListener {
    public Binding binding;
    public RenriLinThemesInfoDataBean themeInfo;
    public StickerView frameView;
    public StickerView stickerView;
    public StickerView textStickerView;

    /** Last kind of pick ("color", "gradient", "texture", "sticker", "style", "horizontal") and the picks. */
    public String savedTitle = "";
    /**
     * Every pick starts at -1, before any selection.
     */
    public int selectedColorPosition = -1;
    public int selectedTexturePosition = -1;
    public int selectedGradientIndex = -1;
    public int selectedStyleIndex = -1;
    public int selectedStickerIndex = -1;
    public int selectedColorIndex = -1;
    public int selectedFrameIndex = -1;

    /** Text shadow. */
    public int shadowRadius;
    /**
     * With the default radius 0, Paint.setShadowLayer removes the shadow.
     */
    public int shadowDx;
    public int shadowDy;
    public int shadowColor = Color.BLACK;

    /**
     * Must be built after setContentView, since findViewById before that returns null.
     */
    public static final class Binding {
        public final FrameLayout canvasView;
        public final TouchImageView backgroundView;
        public final FrameLayout stickerContainer;
        public final FrameLayout fragmentContainer;

        Binding(RenriLinHighlightEditActivity activity) {
            canvasView = activity.findViewById(R.id.canvasView);
            backgroundView = activity.findViewById(R.id.backgroundView);
            stickerContainer = activity.findViewById(R.id.stickerContainer);
            fragmentContainer = activity.findViewById(R.id.fragmentContainer);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_activity_highlight_edit);
        // Cleared again in onDestroy.
        RenriLinMyApplication.highlightEditActivity = this;
        // Must come before newLayer, which adds each layer to binding.stickerContainer.
        binding = new Binding(this);
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        // Without the extra, themeInfo stays null: no cover is loaded and the sticker panel gets
        // empty category and theme names.
        themeInfo = bundle != null ? (RenriLinThemesInfoDataBean) bundle.getSerializable("THEME_INFO_DATE") : null;
        // Children added later draw on top, so the layers start with text over icon over frame.
        frameView = newLayer();
        stickerView = newLayer();
        textStickerView = newLayer();

        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tvSave).setOnClickListener(v -> saveHighlight());
        findViewById(R.id.tvOptionBg).setOnClickListener(v -> {
            HighlightBgEditFragment fragment = new HighlightBgEditFragment();
            fragment.editor = this;
            // The background has no layer of its own, so no layer is brought forward.
            showOption(fragment, null);
        });
        findViewById(R.id.tvOptionFrame).setOnClickListener(v -> {
            HighlightEditFragment fragment = new HighlightEditFragment();
            fragment.listener = this;
            fragment.tabsVisible = true;
            showOption(fragment, frameView);
        });
        findViewById(R.id.tvOptionSticker).setOnClickListener(v -> {
            HighlightStickerEditFragment fragment = new HighlightStickerEditFragment();
            fragment.clickListener = this;
            Bundle args = new Bundle();
            args.putString("CAT_NAME", themeInfo != null ? themeInfo.getCatName() : "");
            args.putString("THEME_NAME", themeInfo != null ? themeInfo.getThemeBundleName() : "");
            fragment.setArguments(args);
            showOption(fragment, stickerView);
        });
        findViewById(R.id.tvOptionText).setOnClickListener(v -> {
            HighlightTextEditFragment fragment = new HighlightTextEditFragment();
            fragment.listener = this;
            showOption(fragment, textStickerView);
        });
        if (themeInfo != null) {
            loadCover(themeInfo);
        }
    }

    public StickerView newLayer() {
        StickerView layer = new StickerView(this);
        layer.setupView();
        layer.initView();
        layer.handlersEnabled = true;
        layer.editEnabled = true;
        binding.stickerContainer.addView(layer);
        return layer;
    }

    /** The cover as designed: background colour or picture, frame, icon and text style. */
    public void loadCover(RenriLinThemesInfoDataBean theme) {
        String colorCode = theme.getThemeInfoData().getBg_color_code();
        // The colour code may come with or without a leading '#'; a code that Color.parseColor
        // cannot read throws. An empty or null code means the stored background picture is used
        // instead.
        if (colorCode != null && !colorCode.isEmpty()) {
            setBackgroundColor(Color.parseColor(colorCode.startsWith("#") ? colorCode : "#" + colorCode));
        } else {
            setBackgroundImage(theme.getHighlightBgStoragePath() + theme.getHighlightBgName());
        }
        Bitmap frame = BitmapFactory.decodeFile(theme.getHighlightFrameStoragePath() + theme.getHighlightFrameName());
        // decodeFile returns null for a missing or unreadable file, and then that layer stays
        // empty.
        if (frame != null) {
            frameView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), frame)), "HIGHLIGHT_FRAME");
        }
        Bitmap icon = BitmapFactory.decodeFile(theme.getHighlightIconPath() + theme.getThumbBig());
        if (icon != null) {
            stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), icon)), "HIGHLIGHT_ICON");
        }
        String fontPath = theme.getHighlightTextStyleStoragePath() + theme.getHighlightTextStyleName();
        // The theme font is used only if its file exists; the empty path makes addTextSticker fall
        // back to the bundled font.
        addTextSticker("Text Here", new File(fontPath).isFile() ? fontPath : "", "#000000", "HIGHLIGHT_TEXT_CUSTOM");
    }

    /** Shows an option's panel; its layer takes the touches. */
    public void showOption(Fragment fragment, StickerView layer) {
        if (layer != null) {
            // bringToFront makes the layer the last child, so it draws on top and gets touches
            // first.
            layer.bringToFront();
        }
        // replace keeps one option panel at a time, and commitAllowingStateLoss does not throw if
        // the state is already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commitAllowingStateLoss();
    }

    /** The colour picker for the background, frame, sticker, text or text shadow. */
    public void openColorPicker(RenriLinHighlightEditOption option) {
        HighlightColorPickerFragment fragment = new HighlightColorPickerFragment();
        fragment.option = option;
        fragment.activity = this;
        // The picker is added over the current panel and put on the back stack, so Back removes
        // only the picker and the panel below shows again.
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment)
                .addToBackStack("HighlightColorPickerFragment").commitAllowingStateLoss();
    }

    public void setBackgroundColor(int color) {
        binding.backgroundView.resetZoom();
        // The view's own background is removed so that only the new image drawable shows.
        binding.backgroundView.setBackground(null);
        binding.backgroundView.setImageDrawable(new ColorDrawable(color));
    }

    public void setBackgroundImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        binding.backgroundView.resetZoom();
        binding.backgroundView.setBackground(null);
        // An undecodable path leaves the background empty.
        binding.backgroundView.setImageDrawable(bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null);
    }

    public void setFrameColor(int color) {
        tintSticker(frameView, color);
    }

    public void setStickerColor(int color) {
        tintSticker(stickerView, color);
    }

    public void tintSticker(StickerView layer, int color) {
        StickerItem sticker = layer.getCurrentSticker();
        if (sticker instanceof DrawableSticker && ((DrawableSticker) sticker).drawable != null) {
            ((DrawableSticker) sticker).drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            layer.invalidate();
            binding.canvasView.invalidate();
        }
    }

    public void setTextColor(int color) {
        StickerItem sticker = textStickerView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            TextSticker text = (TextSticker) sticker;
            // A shader on the paint overrides its colour, so any gradient or texture is removed
            // first.
            text.textPaint.setShader(null);
            text.setTextColor(color);
            text.textColor = color;
            text.refresh();
            textStickerView.invalidate();
        }
    }

    /** Shadow of the selected text: init = colour change only, else radius/offset change. */
    public void updateTextShadow(boolean init) {
        StickerItem sticker = textStickerView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            TextSticker text = (TextSticker) sticker;
            if (init) {
                text.textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            } else {
                text.setShadow(shadowRadius, shadowDx, shadowDy, shadowColor);
            }
            text.refresh();
            textStickerView.invalidate();
        }
    }

    public void addTextSticker(String text, String fontPath, String colorCode, String type) {
        TextSticker sticker = new TextSticker(this);
        // An empty font path selects the bundled font.
        sticker.setTypeface(fontPath.isEmpty() ? FontLoader.getFont(this, R.font.open_sans_semi_bold) : Typeface.createFromFile(fontPath));
        Drawable background = ContextCompat.getDrawable(this, R.drawable.bl_sticker_transparent_bg);
        if (background != null) {
            sticker.setBackground(background);
        }
        sticker.text = text;
        // Unlike parse, the code is passed as is, so it must already start with '#'.
        sticker.setTextColor(Color.parseColor(colorCode));
        sticker.textColor = Color.parseColor(colorCode);
        sticker.refresh();
        textStickerView.addSticker(sticker, type);
        binding.stickerContainer.invalidate();
    }

    /** The picture's shape filled with the gradient of the colour event. */
    public Bitmap applyGradientToBitmap(Bitmap source, ColorEvent colorEvent) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Two or three stops, depending on whether a middle colour is given; null positions space
        // them evenly along a diagonal from the top-left to the bottom-right corner, e.g. red to
        // blue goes from a red top-left to a blue bottom-right.
        int[] colors = colorEvent.middleColor == null || colorEvent.middleColor.isEmpty()
                ? new int[]{parse(colorEvent.startColor), parse(colorEvent.endColor)}
                : new int[]{parse(colorEvent.startColor), parse(colorEvent.middleColor), parse(colorEvent.endColor)};
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, width, height, colors, null, Shader.TileMode.CLAMP));
        return fillShape(source, paint);
    }

    /** Texture (a picture file, or a picked image's uri) for the background, frame, sticker or text. */
    public void applyTexture(String path, String uri, RenriLinHighlightEditOption option, boolean fromGallery) {
        Bitmap texture = null;
        // A gallery uri is tried first; if it cannot be read or decoded, the file path is used
        // instead.
        if (fromGallery && uri != null && !uri.isEmpty()) {
            try (InputStream in = getContentResolver().openInputStream(Uri.parse(uri))) {
                texture = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (texture == null) {
            texture = BitmapFactory.decodeFile(path);
        }
        // Neither source gave a picture: the user sees a toast and nothing is changed.
        if (texture == null) {
            Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (option == RenriLinHighlightEditOption.BG_COLOR) {
            // For the background, the texture picture itself becomes the image.
            binding.backgroundView.resetZoom();
            binding.backgroundView.setBackground(null);
            binding.backgroundView.setImageDrawable(new BitmapDrawable(getResources(), texture));
        } else if (option == RenriLinHighlightEditOption.TEXT) {
            StickerItem sticker = textStickerView.getCurrentSticker();
            if (sticker instanceof TextSticker) {
                ((TextSticker) sticker).textPaint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                ((TextSticker) sticker).refresh();
                textStickerView.invalidate();
            }
        } else {
            // Any option other than the background or the text goes to the frame layer for FRAME
            // and to the icon layer otherwise.
            StickerView layer = option == RenriLinHighlightEditOption.FRAME ? frameView : stickerView;
            StickerItem sticker = layer.getCurrentSticker();
            // Only bitmap stickers can be textured. The filled copy takes over the old sticker's
            // matrix, so its position, scale and rotation stay, and replaceSticker gets the same
            // tag the sticker was added with.
            if (sticker instanceof DrawableSticker && ((DrawableSticker) sticker).drawable instanceof BitmapDrawable) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                Bitmap filled = fillShape(((BitmapDrawable) ((DrawableSticker) sticker).drawable).getBitmap(), paint);
                DrawableSticker newSticker = new DrawableSticker(new BitmapDrawable(getResources(), filled));
                newSticker.setMatrix(sticker.matrix);
                layer.replaceSticker(newSticker, option == RenriLinHighlightEditOption.FRAME ? "HIGHLIGHT_FRAME" : "HIGHLIGHT_ICON");
            }
        }
        binding.canvasView.invalidate();
    }

    /** Paints the paint's shader over the opaque part of the source picture. */
    public Bitmap fillShape(Bitmap source, Paint paint) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The source is drawn first; the SRC_IN rectangle then keeps each pixel's alpha but takes
        // the shader's colour, so transparent pixels stay transparent and a half-transparent pixel
        // gets a half-transparent shader colour. The xfermode is set on the caller's paint, which
        // stays changed.
        canvas.drawBitmap(source, 0, 0, null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, source.getWidth(), source.getHeight(), paint);
        return result;
    }

    public static int parse(String color) {
        // Adds the missing '#', e.g. "FF0000" becomes "#FF0000".
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    /** Draws the cover into My Creation / Highlights and opens the share screen. */
    public void saveHighlight() {
        // Pops any colour picker that openColorPicker put on the back stack.
        getSupportFragmentManager().popBackStack();
        View canvasView = binding.canvasView;
        // The picture has the canvas view's current size; createBitmap throws if the width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(canvasView.getWidth(), canvasView.getHeight(), Bitmap.Config.ARGB_8888);
        canvasView.draw(new Canvas(bitmap));
        File folder = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Story Maker" + File.separator + "Highlights");
        // The result of mkdirs is not checked; if the folder is missing, FileOutputStream throws
        // and the toast below is shown.
        folder.mkdirs();
        // A timestamped name gives each save its own file.
        File file = new File(folder, "Highlight_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
            return;
        }
        StorageHelper.scanMedia(this, file.getAbsolutePath());
        Intent intent = new Intent(this, RenriLinReadyToShareActivity.class);
        intent.putExtra("SAVE_MEDIA_TYPE", "HIGHLIGHT_OR_PROFILE_DP");
        intent.putExtra("PATH", file.getAbsolutePath());
        intent.putExtra("URI", Uri.fromFile(file).toString());
        startActivity(intent);
        // The editor closes, so Back on the share screen does not return here.
        finish();
    }

    @Override
    public void onDestroy() {
        // Cleared only if the field still points here, so a newer editor instance that has
        // replaced it keeps its reference.
        if (RenriLinMyApplication.highlightEditActivity == this) {
            RenriLinMyApplication.highlightEditActivity = null;
        }
        super.onDestroy();
    }
}
