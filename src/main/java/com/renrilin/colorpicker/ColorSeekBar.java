package com.renrilin.colorpicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;
import java.util.List;

import colors.ColorItem;

/**
 * A seek bar that picks one component of a colour. Its track shows the colours the thumb can reach;
 * moving the thumb changes the picked colour and tells every listener.
 */
public abstract class ColorSeekBar<C extends ColorItem> extends AppCompatSeekBar {
    private final List<OnColorChangeListener<ColorSeekBar<C>, C>> listeners = new ArrayList<>();
    private final GradientDrawable track = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
    private C pickedColor;
    private boolean settingColor;

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Call at the end of the subclass constructor, once its component and range are known. */
    protected final void init(C initialColor) {
        pickedColor = initialColor;
        setMax(maxProgress());
        track.setCornerRadius(getResources().getDisplayMetrics().density * 4f);
        setProgressDrawable(track);
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (settingColor) {
                    return;
                }
                pickedColor = colorAt(pickedColor, progress);
                for (OnColorChangeListener<ColorSeekBar<C>, C> listener : new ArrayList<>(listeners)) {
                    listener.onColorChanged(pickedColor, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                for (OnColorChangeListener<ColorSeekBar<C>, C> listener : new ArrayList<>(listeners)) {
                    listener.onColorPicked(pickedColor);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                for (OnColorChangeListener<ColorSeekBar<C>, C> listener : new ArrayList<>(listeners)) {
                    listener.onColorSelected(pickedColor);
                }
            }
        });
        refreshTrack();
        settingColor = true;
        setProgress(progressOf(initialColor));
        settingColor = false;
    }

    public void addListener(OnColorChangeListener<ColorSeekBar<C>, C> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Shows {@code color} on this bar: the track is redrawn for it and the thumb moves to its component.
     * Listeners are not told, so a listener may call this from its own callback.
     */
    public void setPickedColor(C color) {
        if (color == null) {
            return;
        }
        pickedColor = colorAt(color, progressOf(color));
        refreshTrack();
        settingColor = true;
        setProgress(progressOf(pickedColor));
        settingColor = false;
    }

    private void refreshTrack() {
        track.setColors(trackColors(pickedColor));
        invalidate();
    }

    /** The largest progress: the range of the picked component. */
    protected abstract int maxProgress();

    /** {@code base} with its picked component set to {@code progress}. */
    protected abstract C colorAt(C base, int progress);

    /** The progress that shows the picked component of {@code color}. */
    protected abstract int progressOf(C color);

    /** The colours along the track for the other components of {@code base}. */
    protected abstract int[] trackColors(C base);

    /** Hears the picked colour of a bar. */
    public interface OnColorChangeListener<S extends ColorSeekBar<C>, C extends ColorItem> {
        /** The picked colour changed, by the user's finger or by code ({@code fromUser} false). */
        void onColorChanged(C color, boolean fromUser);

        /** The user lifted the finger: {@code color} is the final pick. */
        void onColorSelected(C color);

        /** The user touched the bar to start picking, at {@code color}. */
        void onColorPicked(C color);
    }
}
