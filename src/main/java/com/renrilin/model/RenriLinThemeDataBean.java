package com.renrilin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One category of the content server's theme lists: its id, name and themes. */
public class RenriLinThemeDataBean implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("cat_name")
    private String catName;

    @SerializedName("themes")
    private List<RenriLinThemesInfoDataBean> themesInfoDataBeanList;

    public String getId() {
        return id;
    }

    public String getCatName() {
        return catName;
    }

    /** The category's themes; empty (never null) when the server sent none. */
    public List<RenriLinThemesInfoDataBean> getThemesInfoDataBeanList() {
        if (themesInfoDataBeanList == null) {
            themesInfoDataBeanList = new ArrayList<>();
        }
        return themesInfoDataBeanList;
    }

    public void setThemesInfoDataBeanList(List<RenriLinThemesInfoDataBean> themesInfoDataBeanList) {
        this.themesInfoDataBeanList = themesInfoDataBeanList;
    }
}
