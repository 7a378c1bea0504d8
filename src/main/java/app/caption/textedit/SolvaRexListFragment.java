/*
 * Lists the captions of one category in a vertical RecyclerView, with native ad placeholder items
 * mixed in when remote config turns them on. onCreateView reads the category from the CAT_NAME
 * argument, copies that category's list from the static map on HomeThemeRepository, rebuilds the
 * visible list with placeholders, and hands it to SolvaRexAdapter. onAttach stores the host
 * activity used by the adapter and layout manager, and it runs before onCreateView in the fragment
 * lifecycle.
 */
package app.caption.textedit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SolvaRexDataBinding;
import app.solvarex.ui.SolvaRexAdapter;
import app.ui.decor.StoryAdCategoryDecoration;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.model.SolvaRexDataModel;
import com.renrilin.network.HomeThemeRepository;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SolvaRexListFragment extends Fragment {
    public Activity activity;
    public SolvaRexDataBinding binding;
    public String categoryName;
    public HashMap<String, List<SolvaRexDataModel>> captionsByCategory;
    /**
     * What the adapter shows: allItems with any placeholders inserted.
     */
    public ArrayList visibleItems;
    public ArrayList allItems;
    public String adFlag;
    public String bannerType;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.bl_fragment_caption_hashtag_data, container, false);
        RecyclerView recyclerView = (RecyclerView) h0_2.r(inflate, R.id.rvSolvaRexData);
        if (recyclerView != null) {
            this.binding = new SolvaRexDataBinding((FrameLayout) inflate, recyclerView);
            Bundle bundle2 = this.getArguments();
            // getArguments is used without a null check, so the fragment must be created with
            // arguments.
            this.categoryName = bundle2.getString("CAT_NAME");
            this.captionsByCategory = HomeThemeRepository.captionHashtagsByCategory;
            this.visibleItems = new ArrayList();
            this.allItems = new ArrayList();
            // A category missing from the map leaves both lists empty.
            List emptyList = this.captionsByCategory.get(this.categoryName);
            if (emptyList != null) {
                this.visibleItems.addAll(emptyList);
                this.allItems.addAll(emptyList);
            }
            this.visibleItems.size();
            // Any exception from here to the end of the try is swallowed, and the list as built up
            // to that point is shown.
            try {
                final String remoteConfigValue = RenriLinMyApplication.instance.getRemoteConfigValue("remote_ad_on_off");
                this.adFlag = remoteConfigValue;
                // An empty value or "0" turns ads off by forcing bannerType to "0"; otherwise a
                // second key chooses the banner type.
                if (remoteConfigValue.equals("") || this.adFlag.equals("0")) {
                    this.bannerType = "0";
                } else {
                    this.bannerType = RenriLinMyApplication.instance.getRemoteConfigValue("remote_caption_and_hashtag_see_all_adapter_banner_type");
                }
                if (this.visibleItems == null) {
                    this.visibleItems = new ArrayList();
                }
                // The copy made above is discarded, and the list is rebuilt from allItems.
                this.visibleItems.clear();
                if (this.allItems.size() > 0) {
                    int i2 = 0;
                    int n = 3;
                    while (i2 < this.allItems.size()) {
                        this.visibleItems.add((SolvaRexDataModel) this.allItems.get(i2));
                        // every fourth position may get a native ad placeholder
                        if (i2 == n) {
                            SolvaRexDataModel solvaRexDataModel = new SolvaRexDataModel();
                            solvaRexDataModel.setNative(true);
                            if (!this.bannerType.equals("0") && !this.bannerType.equals("")) {
                                this.visibleItems.add(i2, solvaRexDataModel);
                            }
                            // n advances even when no placeholder is inserted, so the positions
                            // checked don't depend on bannerType.
                            n = n + 3 + 1;
                        }
                        i2++;
                    }
                }
            } catch (Exception ignored) {
            }
            final int n2 = (int) this.getResources().getDimension(R.dimen.home_cat_margin_top_half);
            final SolvaRexAdapter mAdapter3 = new SolvaRexAdapter(activity, visibleItems);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            binding.recyclerView.setAdapter(mAdapter3);
            // Spacing is half the home category top margin, read in pixels from the dimension
            // resource.
            binding.recyclerView.addItemDecoration(new StoryAdCategoryDecoration(n2, "CAT_NAME"));
            return this.binding.rootView;
        }
        // Reached only when the layout lacks the list view; the message names that view's
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat((inflate.getResources().getResourceName(R.id.rvSolvaRexData))));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
