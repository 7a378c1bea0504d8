/*
 * Holds one caption row's text, hashtags and image references as plain fields with getters and
 * setters. Nothing is validated or given a default. Because it is Serializable, the whole object
 * can travel in a Bundle or Intent extra.
 */
package com.renrilin.solvarex.model;

import java.io.Serializable;

/** One caption/hashtag entry (or, with isNative, a native-ad placeholder row of the list). */
public class SolvaRexDataModel implements Serializable {
    /**
     * Every String field stays null until its setter is called.
     */
    private String hashtag;
    private String caption;
    private String bgImage;
    private String posterImage;
    private String thumbImage;
    private String captionBgPath;
    private String bgFileName;
    /**
     * Defaults to false, so a new entry is an ordinary row unless setNative(true) is called.
     */
    private boolean isNative;

    public String getHashtag() {
        return hashtag;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    /**
     * The caption may be null or empty, and RenriLinCaptionListActivity drops such entries.
     */
    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    /** The folder the background image is stored in. */
    public String getCaptionBgPath() {
        return captionBgPath;
    }

    public void setCaptionBgPath(String captionBgPath) {
        this.captionBgPath = captionBgPath;
    }

    public String getBgFileName() {
        return bgFileName;
    }

    public void setBgFileName(String bgFileName) {
        this.bgFileName = bgFileName;
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean isNative) {
        this.isNative = isNative;
    }
}
