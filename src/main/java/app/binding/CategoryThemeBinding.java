/*
 * Groups the views of a category row (a root RelativeLayout, a see-all LinearLayout, a theme
 * RelativeLayout, a RecyclerView and a name TextView) and builds that group from an inflated view
 * with bind. The fields are typed Object, and a second constructor fills them with other values,
 * so the runtime type of each field depends on which constructor made the object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.e90;
import com.google.android.gms.internal.ads.n90;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class CategoryThemeBinding {
  public final Object rootView;

  public final Object seeAllLayout;

  public final Object themeLayout;

  public final Object thumbList;

  public final Object categoryNameText;

  public CategoryThemeBinding(
      RelativeLayout rootView,
      LinearLayout seeAllLayout,
      RelativeLayout themeLayout,
      RecyclerView thumbList,
      TextView categoryNameText) {
    this.rootView = rootView;
    this.seeAllLayout = seeAllLayout;
    this.themeLayout = themeLayout;
    this.thumbList = thumbList;
    this.categoryNameText = categoryNameText;
  }

  /**
   * Maps the arguments by position rather than by name: component goes to seeAllLayout, provider
   * to thumbList, value to rootView and key to themeLayout, while categoryNameText holds the
   * object itself.
   */
  public CategoryThemeBinding(e90 component, n90 provider, Long value, String key) {
    this.categoryNameText = this;
    this.seeAllLayout = component;
    this.thumbList = provider;
    this.rootView = value;
    this.themeLayout = key;
  }

  public static CategoryThemeBinding bind(View rootView) {
    
    // Each id is written before its lookup, so when a lookup yields null and breaks out of
    // missingId, id still holds the absent view's id and the exception names it; the first missing
    // view ends the search.
    int id;
    missingId: {
      id = R.id.linSeeAllCat;
      LinearLayout seeAllLayout = (LinearLayout) h0_2.r(rootView, id);
      if (seeAllLayout == null) {
        break missingId;
      }

      id = R.id.rlThemeCat;
      RelativeLayout themeLayout = (RelativeLayout) h0_2.r(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.rvStoryThemeThumb;
      RecyclerView thumbList = (RecyclerView) h0_2.r(rootView, id);
      if (thumbList == null) {
        break missingId;
      }

      id = R.id.tvCatName;
      TextView categoryNameText = (TextView) h0_2.r(rootView, id);
      if (categoryNameText == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException after all
      // four views were found.
      return new CategoryThemeBinding((RelativeLayout) rootView, seeAllLayout,
          themeLayout, thumbList, categoryNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
