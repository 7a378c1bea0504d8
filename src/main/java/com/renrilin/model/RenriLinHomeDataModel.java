/*
 * Maps the home JSON onto plain objects that Gson fills field by field through the @SerializedName
 * keys; nothing here sets a field itself. The outer object gives the message and a Data block,
 * which holds the category lists in Themes and the base URLs in ThemesPath. Keys missing from the
 * JSON leave their fields null. As a result, getMessage, getData, getThemes, getThemesPath and
 * each path getter can return null, while the list getters never do.
 */
package com.renrilin.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The content server's home answer, read with Gson:
 * {@code {"message": ..., "data": {"themes": {...category lists...}, "themes_path": {...base URLs...}}}}.
 */
public class RenriLinHomeDataModel {
    /**
     * Gson sets the private fields directly, so no setters are needed.
     */
    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Null when the JSON has no "data" object; its two blocks are null in the same way when their
     * keys are absent.
     */
    public static class Data {
        @SerializedName("themes")
        private Themes themes;

        @SerializedName("themes_path")
        private ThemesPath themesPath;

        public Themes getThemes() {
            return themes;
        }

        public ThemesPath getThemesPath() {
            return themesPath;
        }
    }

    /** The category lists of each kind of content; a missing list reads as empty. */
    public static class Themes {
        @SerializedName("theme")
        private List<RenriLinThemeDataBean> themeDataBeanList;

        @SerializedName("audio")
        private List<RenriLinThemeDataBean> audioDataBeanList;

        @SerializedName("highlight")
        private List<RenriLinThemeDataBean> highlightDataBeanList;

        @SerializedName("sticker_text")
        private List<RenriLinThemeDataBean> stickerTextDataBeanList;

        @SerializedName("profile_dp_maker_frames")
        private List<RenriLinThemeDataBean> profileDPMakerFramesDataBeanList;

        @SerializedName("animated_stickers")
        private List<RenriLinThemeDataBean> animatedStickersDataBeanList;

        public List<RenriLinThemeDataBean> getThemeDataBeanList() {
            return orEmpty(themeDataBeanList);
        }

        public List<RenriLinThemeDataBean> getAudioDataBeanList() {
            return orEmpty(audioDataBeanList);
        }

        public List<RenriLinThemeDataBean> getHighlightDataBeanList() {
            return orEmpty(highlightDataBeanList);
        }

        public List<RenriLinThemeDataBean> getStickerTextDataBeanList() {
            return orEmpty(stickerTextDataBeanList);
        }

        public List<RenriLinThemeDataBean> getProfileDPMakerFramesDataBeanList() {
            return orEmpty(profileDPMakerFramesDataBeanList);
        }

        public List<RenriLinThemeDataBean> getAnimatedStickersDataBeanList() {
            return orEmpty(animatedStickersDataBeanList);
        }

        /**
         * A missing list yields a new empty list on every call, and that list is not stored, so
         * items added to it are lost. A list that was read comes back as the same instance, so
         * changes to it stay.
         */
        private static List<RenriLinThemeDataBean> orEmpty(List<RenriLinThemeDataBean> list) {
            return list == null ? new ArrayList<>() : list;
        }
    }

    /** Base URLs that the file names of a theme are appended to. */
    public static class ThemesPath {
        @SerializedName("bundle_path")
        private String bundlePath;

        @SerializedName("sound_path")
        private String soundPath;

        @SerializedName("thumb_big_path")
        private String thumbBigPath;

        @SerializedName("thumb_small_path")
        private String thumbSmallPath;

        /**
         * Null when "bundle_path" is absent from the JSON.
         */
        public String getBundlePath() {
            return bundlePath;
        }

        public String getSoundPath() {
            return soundPath;
        }

        public String getThumbBigPath() {
            return thumbBigPath;
        }

        public String getThumbSmallPath() {
            return thumbSmallPath;
        }
    }
}
