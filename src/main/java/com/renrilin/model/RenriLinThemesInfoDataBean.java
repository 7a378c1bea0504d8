/*
 * Holds one theme record that Gson fills from JSON and that can also move through Java
 * serialization. Fields marked with @SerializedName take their values from short JSON keys. The
 * unannotated fields after them are filled through their setters, and the nested ThemeInfoData
 * maps a separate JSON object with its own keys. Every method is a plain getter or setter, so no
 * call order is required and nothing is computed or checked. Any field that is never supplied
 * keeps its Java default (null, false or 0), except soundName, which starts empty.
 */
package com.renrilin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so a whole instance, including the nested ThemeInfoData, can be written
 * with Java serialization. No serialVersionUID is declared, so the JVM computes one from the class
 * shape: adding or removing members changes it, and copies serialized earlier no longer read back.
 */
public class RenriLinThemesInfoDataBean implements Serializable  {

    @SerializedName("Id")
    private String id;

    /**
     * Each annotated String from here to gameObjName stays null when its key is missing from the
     * payload; soundName is the only one with a non-null starting value.
     */
    @SerializedName("ci")
    private String categoryId;

    /**
     * Kept as a String, so callers must compare its text instead of testing it as a boolean; a
     * payload without "ip" leaves it null.
     */
    @SerializedName("ip")
    private String isPremium;

    /**
     * Boxed Boolean instead of boolean: a payload without "nr" leaves it null, which separates
     * absent from false, but unboxing that null throws NullPointerException.
     */
    @SerializedName("nr")
    private Boolean isNewRelease;

    @SerializedName("b")
    private String themeBundle;

    @SerializedName("ts")
    private String thumbSmall;

    @SerializedName("tb")
    private String thumbBig;

    @SerializedName("tn")
    private String themeName;

    @SerializedName("tc")
    private String themeCounter;

    @SerializedName("s")
    private String soundFile;

    /**
     * The upper-case field name does not matter to Gson, which binds it from "ss" through the
     * annotation; getSoundSize and setSoundSize are the accessors for it.
     */
    @SerializedName("ss")
    private String SoundSize;

    /**
     * Starts as an empty string. Gson builds the object through the implicit no-argument
     * constructor, so this initializer runs first; when "sn" is absent the value survives, and
     * getSoundName returns it instead of null.
     */
    @SerializedName("sn")
    private String soundName = "";

    @SerializedName("av")
    private String soundOrAppVer;

    @SerializedName("ti")
    private String themeInfo;

    @SerializedName("tl")
    private String themeLang;

    @SerializedName("g")
    private String gameObjName;

    //Theme Assets
    private boolean isDownloadRunning;
    private String isThemeOrHighlightType;
    private String soundFileName;
    private String soundAssetFileName;
    private String soundAssetStoragePath;
    private String catName;
    /**
     * Held by reference. Whatever ThemeInfoData is passed to setThemeInfoData is shared with the
     * caller, and its own Serializable marker is what lets this object serialize without
     * NotSerializableException.
     */
    private ThemeInfoData themeInfoData;
    /**
     * Three primitive flags in one declaration, each false until its own setter runs. They change
     * independently; setting one never touches the others.
     */
    private boolean isOfflineAvailable, isOfflineAvailablePortrait, isOfflineAvailableSquare;
    private String animatedStickersStoragePath;
    private String themeFontName, themeFontStoragePath, themeFontAssetStoragePath;
    private String themeBundleName, themeBundleStoragePath;
    private String themeAssetStoragePath;
    private String soundStoragePath;
    private String highlightBgName, highlightBgStoragePath;
    private String highlightFrameName, highlightFrameStoragePath;
    private String themeStickerName, themeStickerStoragePath, themeStickerAssetStoragePath;
    private String highlightIconPath;
    private String highlightTextStyleName, highlightTextStyleStoragePath;
    private String themeTextAnimationName, themeTextAnimationStoragePath, themeTextAnimationAssetStoragePath;
    private String profileDpMakerFrameStoragePath;
    private String themeVideoOverlayName;
    private String themeVideoOverlayPortraitStoragePath, themeVideoOverlayPortraitAssetStoragePath;
    private String themeVideoOverlaySquareStoragePath, themeVideoOverlaySquareAssetStoragePath;

    public String getAnimatedStickersStoragePath() {
        return animatedStickersStoragePath;
    }

    public String getCatName() {
        return catName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getGameObjName() {
        return gameObjName;
    }

    public String getHighlightBgName() {
        return highlightBgName;
    }

    public String getHighlightBgStoragePath() {
        return highlightBgStoragePath;
    }

    public String getHighlightFrameName() {
        return highlightFrameName;
    }

    public String getHighlightFrameStoragePath() {
        return highlightFrameStoragePath;
    }

    public String getHighlightIconPath() {
        return highlightIconPath;
    }

    public String getHighlightTextStyleName() {
        return highlightTextStyleName;
    }

    public String getHighlightTextStyleStoragePath() {
        return highlightTextStyleStoragePath;
    }

    public String getId() {
        return id;
    }

    /**
     * May return null when the payload lacked "nr". Boolean.TRUE.equals on the result avoids the
     * NullPointerException that direct unboxing would throw.
     */
    public Boolean getIsNewRelease() {
        return isNewRelease;
    }

    public String getIsPremium() {
        return isPremium;
    }

    /**
     * Despite the is-prefix this returns a String, not a boolean, so callers compare its text; it
     * stays null until setIsThemeOrHighlightType runs.
     */
    public String getIsThemeOrHighlightType() {
        return isThemeOrHighlightType;
    }

    public String getProfileDpMakerFrameStoragePath() {
        return profileDpMakerFrameStoragePath;
    }

    public String getSoundAssetFileName() {
        return soundAssetFileName;
    }

    public String getSoundAssetStoragePath() {
        return soundAssetStoragePath;
    }

    public String getSoundFile() {
        return soundFile;
    }

    public String getSoundFileName() {
        return soundFileName;
    }

    /**
     * Returns "" rather than null unless "sn" or setSoundName supplied another value.
     */
    public String getSoundName() {
        return soundName;
    }

    public String getSoundOrAppVer() {
        return soundOrAppVer;
    }

    public String getSoundSize() {
        return SoundSize;
    }

    public String getSoundStoragePath() {
        return soundStoragePath;
    }

    public String getThemeAssetStoragePath() {
        return themeAssetStoragePath;
    }

    public String getThemeBundle() {
        return themeBundle;
    }

    public String getThemeBundleName() {
        return themeBundleName;
    }

    public String getThemeBundleStoragePath() {
        return themeBundleStoragePath;
    }

    public String getThemeCounter() {
        return themeCounter;
    }

    public String getThemeFontAssetStoragePath() {
        return themeFontAssetStoragePath;
    }

    public String getThemeFontName() {
        return themeFontName;
    }

    public String getThemeFontStoragePath() {
        return themeFontStoragePath;
    }

    public String getThemeInfo() {
        return themeInfo;
    }

    /**
     * Null until setThemeInfoData runs or Gson meets a themeInfoData key; check it before reading
     * nested values.
     */
    public ThemeInfoData getThemeInfoData() {
        return themeInfoData;
    }

    public String getThemeLang() {
        return themeLang;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getThemeStickerAssetStoragePath() {
        return themeStickerAssetStoragePath;
    }

    public String getThemeStickerName() {
        return themeStickerName;
    }

    public String getThemeStickerStoragePath() {
        return themeStickerStoragePath;
    }

    public String getThemeTextAnimationAssetStoragePath() {
        return themeTextAnimationAssetStoragePath;
    }

    public String getThemeTextAnimationName() {
        return themeTextAnimationName;
    }

    public String getThemeTextAnimationStoragePath() {
        return themeTextAnimationStoragePath;
    }

    public String getThemeVideoOverlayName() {
        return themeVideoOverlayName;
    }

    public String getThemeVideoOverlayPortraitAssetStoragePath() {
        return themeVideoOverlayPortraitAssetStoragePath;
    }

    public String getThemeVideoOverlayPortraitStoragePath() {
        return themeVideoOverlayPortraitStoragePath;
    }

    public String getThemeVideoOverlaySquareAssetStoragePath() {
        return themeVideoOverlaySquareAssetStoragePath;
    }

    public String getThemeVideoOverlaySquareStoragePath() {
        return themeVideoOverlaySquareStoragePath;
    }

    public String getThumbBig() {
        return thumbBig;
    }

    public String getThumbSmall() {
        return thumbSmall;
    }

    /**
     * The accessor uses the is-prefix bean form for the primitive isDownloadRunning, so it and
     * setDownloadRunning form one property pair.
     */
    public boolean isDownloadRunning() {
        return isDownloadRunning;
    }

    public boolean isOfflineAvailable() {
        return isOfflineAvailable;
    }

    public boolean isOfflineAvailablePortrait() {
        return isOfflineAvailablePortrait;
    }

    public boolean isOfflineAvailableSquare() {
        return isOfflineAvailableSquare;
    }

    public void setAnimatedStickersStoragePath(String animatedStickersStoragePath) {
        this.animatedStickersStoragePath = animatedStickersStoragePath;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Assigns without this. because the parameter name downloadRunning differs from the field name
     * isDownloadRunning, so nothing is shadowed.
     */
    public void setDownloadRunning(boolean downloadRunning) {
        isDownloadRunning = downloadRunning;
    }

    public void setGameObjName(String gameObjName) {
        this.gameObjName = gameObjName;
    }

    public void setHighlightBgName(String highlightBgName) {
        this.highlightBgName = highlightBgName;
    }

    public void setHighlightBgStoragePath(String highlightBgStoragePath) {
        this.highlightBgStoragePath = highlightBgStoragePath;
    }

    public void setHighlightFrameName(String highlightFrameName) {
        this.highlightFrameName = highlightFrameName;
    }

    public void setHighlightFrameStoragePath(String highlightFrameStoragePath) {
        this.highlightFrameStoragePath = highlightFrameStoragePath;
    }

    public void setHighlightIconPath(String highlightIconPath) {
        this.highlightIconPath = highlightIconPath;
    }

    public void setHighlightTextStyleName(String highlightTextStyleName) {
        this.highlightTextStyleName = highlightTextStyleName;
    }

    public void setHighlightTextStyleStoragePath(String highlightTextStyleStoragePath) {
        this.highlightTextStyleStoragePath = highlightTextStyleStoragePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts null, which puts the field back into the not-supplied state that getIsNewRelease can
     * return.
     */
    public void setIsNewRelease(Boolean isNewRelease) {
        this.isNewRelease = isNewRelease;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public void setIsThemeOrHighlightType(String isThemeOrHighlightType) {
        this.isThemeOrHighlightType = isThemeOrHighlightType;
    }

    public void setOfflineAvailable(boolean offlineAvailable) {
        isOfflineAvailable = offlineAvailable;
    }

    public void setOfflineAvailablePortrait(boolean offlineAvailablePortrait) {
        isOfflineAvailablePortrait = offlineAvailablePortrait;
    }

    public void setOfflineAvailableSquare(boolean offlineAvailableSquare) {
        isOfflineAvailableSquare = offlineAvailableSquare;
    }

    public void setProfileDpMakerFrameStoragePath(String profileDpMakerFrameStoragePath) {
        this.profileDpMakerFrameStoragePath = profileDpMakerFrameStoragePath;
    }

    public void setSoundAssetFileName(String soundAssetFileName) {
        this.soundAssetFileName = soundAssetFileName;
    }

    public void setSoundAssetStoragePath(String soundAssetStoragePath) {
        this.soundAssetStoragePath = soundAssetStoragePath;
    }

    public void setSoundFile(String soundFile) {
        this.soundFile = soundFile;
    }

    public void setSoundFileName(String soundFileName) {
        this.soundFileName = soundFileName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setSoundOrAppVer(String soundOrAppVer) {
        this.soundOrAppVer = soundOrAppVer;
    }

    /**
     * The parameter name differs in case from the field SoundSize, so this plain assignment writes
     * the field and not the parameter.
     */
    public void setSoundSize(String soundSize) {
        SoundSize = soundSize;
    }

    public void setSoundStoragePath(String soundStoragePath) {
        this.soundStoragePath = soundStoragePath;
    }

    public void setThemeAssetStoragePath(String themeAssetStoragePath) {
        this.themeAssetStoragePath = themeAssetStoragePath;
    }

    public void setThemeBundle(String themeBundle) {
        this.themeBundle = themeBundle;
    }

    public void setThemeBundleName(String themeBundleName) {
        this.themeBundleName = themeBundleName;
    }

    public void setThemeBundleStoragePath(String themeBundleStoragePath) {
        this.themeBundleStoragePath = themeBundleStoragePath;
    }

    public void setThemeCounter(String themeCounter) {
        this.themeCounter = themeCounter;
    }

    public void setThemeFontAssetStoragePath(String themeFontAssetStoragePath) {
        this.themeFontAssetStoragePath = themeFontAssetStoragePath;
    }

    public void setThemeFontName(String themeFontName) {
        this.themeFontName = themeFontName;
    }

    public void setThemeFontStoragePath(String themeFontStoragePath) {
        this.themeFontStoragePath = themeFontStoragePath;
    }

    public void setThemeInfo(String themeInfo) {
        this.themeInfo = themeInfo;
    }

    /**
     * Stores the given reference without copying, so later changes made to that ThemeInfoData show
     * through getThemeInfoData.
     */
    public void setThemeInfoData(ThemeInfoData themeInfoData) {
        this.themeInfoData = themeInfoData;
    }

    public void setThemeLang(String themeLang) {
        this.themeLang = themeLang;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setThemeStickerAssetStoragePath(String themeStickerAssetStoragePath) {
        this.themeStickerAssetStoragePath = themeStickerAssetStoragePath;
    }

    public void setThemeStickerName(String themeStickerName) {
        this.themeStickerName = themeStickerName;
    }

    public void setThemeStickerStoragePath(String themeStickerStoragePath) {
        this.themeStickerStoragePath = themeStickerStoragePath;
    }

    public void setThemeTextAnimationAssetStoragePath(String themeTextAnimationAssetStoragePath) {
        this.themeTextAnimationAssetStoragePath = themeTextAnimationAssetStoragePath;
    }

    public void setThemeTextAnimationName(String themeTextAnimationName) {
        this.themeTextAnimationName = themeTextAnimationName;
    }

    public void setThemeTextAnimationStoragePath(String themeTextAnimationStoragePath) {
        this.themeTextAnimationStoragePath = themeTextAnimationStoragePath;
    }

    public void setThemeVideoOverlayName(String themeVideoOverlayName) {
        this.themeVideoOverlayName = themeVideoOverlayName;
    }

    public void setThemeVideoOverlayPortraitAssetStoragePath(String themeVideoOverlayPortraitAssetStoragePath) {
        this.themeVideoOverlayPortraitAssetStoragePath = themeVideoOverlayPortraitAssetStoragePath;
    }

    public void setThemeVideoOverlayPortraitStoragePath(String themeVideoOverlayPortraitStoragePath) {
        this.themeVideoOverlayPortraitStoragePath = themeVideoOverlayPortraitStoragePath;
    }

    public void setThemeVideoOverlaySquareAssetStoragePath(String themeVideoOverlaySquareAssetStoragePath) {
        this.themeVideoOverlaySquareAssetStoragePath = themeVideoOverlaySquareAssetStoragePath;
    }

    public void setThemeVideoOverlaySquareStoragePath(String themeVideoOverlaySquareStoragePath) {
        this.themeVideoOverlaySquareStoragePath = themeVideoOverlaySquareStoragePath;
    }

    public void setThumbBig(String thumbBig) {
        this.thumbBig = thumbBig;
    }

    public void setThumbSmall(String thumbSmall) {
        this.thumbSmall = thumbSmall;
    }

    /**
     * Static nested class, so it needs no outer instance and Gson can construct it on its own. It
     * maps a JSON object whose keys are snake_case, unlike the short outer keys. It must stay
     * Serializable for the enclosing object to serialize.
     */
    public static class ThemeInfoData implements Serializable {
        @SerializedName("ratio")
        private String themeInfoRatio;

        /**
         * Primitive int: a missing "noofimg_port" key leaves 0, which cannot be told apart from an
         * explicit zero, and a non-numeric value here makes Gson throw during parsing.
         */
        @SerializedName("noofimg_port")
        private int themeInfoNoOfImagePort;

        /**
         * Same rule as the portrait count: 0 when "noofimg_square" is missing.
         */
        @SerializedName("noofimg_square")
        private int themeInfoNoOfImageSquare;

        @SerializedName("theme_type")
        private String themeInfoType;

        /**
         * Returns the value bound from "app_version"; nothing in the class links it to the outer
         * soundOrAppVer field.
         */
        public String getAppVersion() {
            return appVersion;
        }

        public String getBg_color_code() {
            return bg_color_code;
        }

        public String getBg_image() {
            return bg_image;
        }

        public String getFrame() {
            return frame;
        }

        public String getText() {
            return text;
        }

        public String getText_color_code() {
            return text_color_code;
        }

        public String getText_style() {
            return text_style;
        }

        public int getThemeInfoNoOfImagePort() {
            return themeInfoNoOfImagePort;
        }

        public int getThemeInfoNoOfImageSquare() {
            return themeInfoNoOfImageSquare;
        }

        public String getThemeInfoRatio() {
            return themeInfoRatio;
        }

        public String getThemeInfoType() {
            return themeInfoType;
        }

        public String getThemeSpeed() {
            return themeSpeed;
        }

        /**
         * Returns the stored array itself, so a caller writing into it changes this object's
         * state. The result is null when "video_duration_port" was absent.
         */
        public String[] getVideoDurationPort() {
            return videoDurationPort;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setBg_color_code(String bg_color_code) {
            this.bg_color_code = bg_color_code;
        }

        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

        public void setFrame(String frame) {
            this.frame = frame;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setText_color_code(String text_color_code) {
            this.text_color_code = text_color_code;
        }

        public void setText_style(String text_style) {
            this.text_style = text_style;
        }

        public void setThemeInfoNoOfImagePort(int themeInfoNoOfImagePort) {
            this.themeInfoNoOfImagePort = themeInfoNoOfImagePort;
        }

        public void setThemeInfoNoOfImageSquare(int themeInfoNoOfImageSquare) {
            this.themeInfoNoOfImageSquare = themeInfoNoOfImageSquare;
        }

        public void setThemeInfoRatio(String themeInfoRatio) {
            this.themeInfoRatio = themeInfoRatio;
        }

        public void setThemeInfoType(String themeInfoType) {
            this.themeInfoType = themeInfoType;
        }

        public void setThemeSpeed(String themeSpeed) {
            this.themeSpeed = themeSpeed;
        }

        /**
         * Keeps the caller's array reference, so the caller and this object share one array
         * afterwards.
         */
        public void setVideoDurationPort(String[] videoDurationPort) {
            this.videoDurationPort = videoDurationPort;
        }

        /**
         * These fields sit below the methods. Declaration order has no effect on Gson binding or
         * on the accessors above.
         */
        @SerializedName("app_version")
        private String appVersion;

        @SerializedName("bg_image")
        private String bg_image;

        @SerializedName("bg_color_code")
        private String bg_color_code;

        @SerializedName("frame")
        private String frame;

        @SerializedName("text")
        private String text;

        @SerializedName("text_style")
        private String text_style;

        @SerializedName("text_color_code")
        private String text_color_code;

        @SerializedName("speed")
        private String themeSpeed;

        /**
         * C-style array syntax, equivalent to String[] videoDurationPort; Gson fills it from a
         * JSON array of strings, in array order.
         */
        @SerializedName("video_duration_port")
        private String videoDurationPort[];
    }
}
