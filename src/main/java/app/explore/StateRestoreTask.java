/*
 * Pushes a saved text style back into the UnityTextFragment's controls in one run. Shadow size,
 * shadow transparency, speed and text size go straight to their seek bars. For the color,
 * gradient, font, texture and shadow values, an empty string clears the fragment's matching
 * selection index and scrolls that list to the top. A non-empty value is stored on the fragment,
 * and the first case-insensitive match in the backing list is scrolled into view. Each list's
 * adapter is then refreshed so its selection redraws.
 */
package app.explore;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.model.RenriLinThemesInfoDataBean;

import events.ColorEvent;
import app.utils.AppUtils;

public final class StateRestoreTask implements Runnable {
    public final UnityTextFragment fragment;
    /**
     * Progress for the shadow size seek bar.
     */
    public final int primaryProgress;
    /**
     * Progress for the shadow transparency seek bar.
     */
    public final int secondaryProgress;
    /**
     * Color hex; an empty string means no color is chosen.
     */
    public final String colorHex;
    /**
     * Speed as text, such as "1.5"; an empty string leaves the speed seek bar unchanged.
     */
    public final String animationSpeed;
    /**
     * When non-empty it must contain '$', and only the part before it is kept.
     */
    public final String gradientValue;
    public final int fontSize;
    /**
     * Path whose last segment is taken as the font name.
     */
    public final String fontPath;
    /**
     * Either a single color or two colors joined by '?' for a gradient.
     */
    public final String textureName;
    /**
     * Path whose last segment names the shadow background; an empty string clears it.
     */
    public final String shadowPath;

    public StateRestoreTask(UnityTextFragment unityTextFragment, int primaryProgress, int secondaryProgress, String colorHex, String animationSpeed, String gradientValue, int fontSize, String fontPath, String textureName, String shadowPath) {
        this.fragment = unityTextFragment;
        this.primaryProgress = primaryProgress;
        this.secondaryProgress = secondaryProgress;
        this.colorHex = colorHex;
        this.animationSpeed = animationSpeed;
        this.gradientValue = gradientValue;
        this.fontSize = fontSize;
        this.fontPath = fontPath;
        this.textureName = textureName;
        this.shadowPath = shadowPath;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView.Adapter adapter;
        String str = this.colorHex;
        String str2 = this.animationSpeed;
        // All steps share one try block, so the first exception (a null argument, an unparseable
        // speed or a gradient without '$') skips every later step and is only printed. Controls
        // already set keep their new values.
        try {
            this.fragment.binding.sbShadowSize.setProgress(this.primaryProgress);
            this.fragment.binding.sbShadowTransparency.setProgress(this.secondaryProgress);
            if (str.equals("")) {
                this.fragment.selectedAnimIndex = -1;
                this.fragment.colorHex = "";
                this.fragment.binding.rvShadowColor.scrollToPosition(0);
            }
            else {
                this.fragment.colorHex = str;
                if (this.fragment.styleItems != null) {
                    // Stops at the first case-insensitive match. If nothing matches, the list is
                    // not scrolled, but colorHex is still stored.
                    for (int i = 0; i < this.fragment.styleItems.size(); i++) {
                        if (((String) this.fragment.styleItems.get(i)).equalsIgnoreCase(this.fragment.colorHex)) {
                            this.fragment.binding.rvShadowColor.scrollToPosition(i);
                            break;
                        }
                    }
                }
            }
            // Refreshed on both branches so the list redraws against the new colorHex or the
            // cleared index.
            adapter = this.fragment.textStyleAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (!str2.equals("")) {
                float f = Float.parseFloat(str2);
                // Same inverse mapping as ScaleRestoreTask, rounded to an int progress.
                int n = Math.round(AppUtils.mapRange(f, 0.5f, 2.0f, 0.0f, 1000000.0f));
                this.fragment.binding.sbSpeedText.setProgress(n);
            }
            if (this.gradientValue.equals("")) {
                this.fragment.selectedStickerIndex = -1;
                this.fragment.gradientValue = "";
                this.fragment.binding.animationRecycler.scrollToPosition(0);
            }
            else {
                // "Neon$12" stores "Neon". Without '$', indexOf returns -1 and substring throws,
                // which ends the run in the catch below.
                this.fragment.gradientValue = this.gradientValue.substring(0, this.gradientValue.indexOf('$'));
                if (this.fragment.items != null) {
                    for (int i = 0; i < this.fragment.items.size(); i++) {
                        if (((RenriLinThemesInfoDataBean) this.fragment.items.get(i)).getThemeName().equalsIgnoreCase(this.fragment.gradientValue)) {
                            this.fragment.binding.animationRecycler.scrollToPosition(i);
                            break;
                        }
                    }
                }
            }
            adapter = this.fragment.fallbackAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            this.fragment.binding.sbTextSize.setProgress(this.fontSize);
            if (this.fontPath.equals("")) {
                this.fragment.selectedTextureIndex = -1;
                this.fragment.fontName = "";
                this.fragment.binding.styleRecycler.scrollToPosition(0);
            }
            else {
                // lastIndexOf returns -1 when there is no '/', so the whole string is kept;
                // "fonts/Bold.ttf" gives "Bold.ttf".
                this.fragment.fontName = this.fontPath.substring(this.fontPath.lastIndexOf('/') + 1);
                if (this.fragment.dataList != null) {
                    for (int i = 0; i < this.fragment.dataList.size(); i++) {
                        // Compared with each theme's highlight text style name.
                        if (((RenriLinThemesInfoDataBean) this.fragment.dataList.get(i)).getHighlightTextStyleName().equalsIgnoreCase(this.fragment.fontName)) {
                            this.fragment.binding.styleRecycler.scrollToPosition(i);
                            break;
                        }
                    }
                }
            }
            adapter = this.fragment.animationAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (this.textureName.equals("")) {
                // An empty texture clears both the style and color indexes and scrolls both color
                // lists to the top.
                this.fragment.selectedStyleIndex = -1;
                this.fragment.selectedColorIndex = -1;
                this.fragment.textureName = "";
                this.fragment.binding.rvUnityBgGradientColor.scrollToPosition(0);
                this.fragment.binding.rvUnityBgColor.scrollToPosition(0);
            }
            else {
                this.fragment.textureName = this.textureName;
                // A '?' marks a gradient: "#FF0000?#0000FF" splits into start "#FF0000" and end
                // "#0000FF", and both must match the same ColorEvent before the gradient list
                // scrolls. Without '?', the value is looked up in the plain color list.
                if (this.fragment.textureName.contains("?")) {
                    if (this.fragment.editTextList != null) {
                        int separator = this.fragment.textureName.indexOf('?');
                        String prefix = this.fragment.textureName.substring(0, separator);
                        String suffix = this.fragment.textureName.substring(separator + 1);
                        for (int i = 0; i < this.fragment.editTextList.size(); i++) {
                            if (((ColorEvent) this.fragment.editTextList.get(i)).startColor.equalsIgnoreCase(prefix) && ((ColorEvent) this.fragment.editTextList.get(i)).endColor.equalsIgnoreCase(suffix)) {
                                this.fragment.binding.rvUnityBgGradientColor.scrollToPosition(i);
                                break;
                            }
                        }
                    }
                }
                else if (this.fragment.optionItems != null) {
                    for (int i = 0; i < this.fragment.optionItems.size(); i++) {
                        if (((String) this.fragment.optionItems.get(i)).equalsIgnoreCase(this.fragment.textureName)) {
                            this.fragment.binding.rvUnityBgColor.scrollToPosition(i);
                            break;
                        }
                    }
                }
            }
            // Both lists are refreshed, since either one may still show the previous texture
            // selection.
            adapter = this.fragment.styleAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            adapter = this.fragment.editOptionAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (!this.shadowPath.equals("")) {
                // Uses the same last-segment rule as fontPath and compares the result with the
                // highlight background names in apiClient.frameList.
                this.fragment.shadowValue = this.shadowPath.substring(this.shadowPath.lastIndexOf('/') + 1);
                if (this.fragment.apiClient.frameList != null) {
                    for (int i = 0; i < this.fragment.apiClient.frameList.size(); i++) {
                        if (((RenriLinThemesInfoDataBean) this.fragment.apiClient.frameList.get(i)).getHighlightBgName().equalsIgnoreCase(this.fragment.shadowValue)) {
                            this.fragment.binding.rvUnityTexture.scrollToPosition(i);
                            break;
                        }
                    }
                }
            }
            else {
                this.fragment.selectedGradientIndex = -1;
                this.fragment.shadowValue = "";
                this.fragment.binding.rvUnityTexture.scrollToPosition(0);
            }
            adapter = this.fragment.textureAdapter;
            // This is the last step, so with no texture adapter there is nothing left to do.
            if (adapter == null) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
        catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
