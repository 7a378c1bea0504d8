/*
 * Shows particle categories as swipeable pages with matching tabs, using cached category JSON when
 * it is recent enough and a network fetch otherwise. loadData decides the source:
 * fetchParticleList calls the API, hands the reply to AppUtils.parseThemes, then calls
 * loadData(false) so the callback can never start another fetch. populateCategories parses the
 * cached JSON into categories and a per-category particle map, then attaches the ViewPager adapter
 * and the tab mediator. The views must be bound in onCreate before loadData runs, because every
 * path ends by toggling the loading or retry layouts.
 */
package com.renrilin.partical.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.network.RenriLinApiClient;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import base.BaseActivity;
import click.BackClickListener;
import model.Particle;
import model.ParticleCategory;
import app.storage.CacheStore;
import app.utils.AppUtils;
import app.utils.PrefsManager;
import ui.listener.TabConfigurator;
import particle.ParticleListFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaterialParticleActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_PAGE = 0;
    /**
     * Particle lists keyed by category name, filled by populateCategories; a name that is already
     * present gets the new particles appended to its existing list.
     */
    public HashMap<String, ArrayList<Particle>> categoryParticles = new HashMap<>();
    /**
     * Category order here is the page and tab order, because ParticleCategoryAdapter reads this
     * list by position.
     */
    public ArrayList<ParticleCategory> categories = new ArrayList<>();
    public Toolbar toolbar;
    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public RelativeLayout loadingLayout;
    public LinearLayout retryLayout;

    /**
     * With fetchFromServer false, no request is made: only the cached data or the retry screen can
     * result, which is why the network callbacks pass false.
     */
    public void loadData(boolean fetchFromServer) {
        // With no cached category JSON there is nothing to show, so either fetch or switch from
        // the loading view to the retry view.
        if (CacheStore.getCategoriesJson() == null) {
            if (fetchFromServer) {
                fetchParticleList();
                return;
            }
            loadingLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
        } else {
            // Age of the cache in minutes, measured from the stored last-load time or from the
            // default string when that preference is absent; a load 90 minutes ago gives diffMins
            // 90.
            String next = String.valueOf(System.currentTimeMillis());
            String dbLastLoadTime = PrefsManager.getInstance(this).getString("pref_last_load_time_particle", "1570007491990");
            Date currentTimeDate = new Date(Long.parseLong(next));
            Date dbLastLoadTimeDate = new Date(Long.parseLong(dbLastLoadTime));
            long diff = currentTimeDate.getTime() - dbLastLoadTimeDate.getTime();

            long diffMins = TimeUnit.MILLISECONDS.toMinutes(diff);
            // A recent enough cache is shown without any network call.
            if (diffMins <= RenriLinMyApplication.cacheDurationSeconds) {
                populateCategories();
            } else if (fetchFromServer) {
                fetchParticleList();
            } else {
                populateCategories();
            }
        }
    }

    public void populateCategories() {
        String json = CacheStore.getCategoriesJson();
        // Null or empty JSON skips everything, leaving the loading view visible.
        if (json != null && !json.equalsIgnoreCase("")) {
            ArrayList<ParticleCategory> categoriesArrayList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(json);
                // Each entry must carry Cat_Name, Id, Category_image and themes_total_count; the
                // first JSONException stops the loop but keeps the categories already parsed.
                for (int i = 0; i < jsonArray.length(); i++) {
                    ParticleCategory category = new ParticleCategory();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    category.name = jsonObject.getString("Cat_Name");
                    // read only for validation; a missing key ends parsing
                    jsonObject.getInt("Id");
                    jsonObject.getString("Category_image");
                    jsonObject.getInt("themes_total_count");
                    categoriesArrayList.add(category);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < categoriesArrayList.size(); i++) {
                // Categories named Filter or Transition, in any letter case, get no page.
                if (!categoriesArrayList.get(i).name.equalsIgnoreCase("Filter") && !categoriesArrayList.get(i).name.equalsIgnoreCase("Transition")) {
                    //particle
                    this.categories.add(categoriesArrayList.get(i));
                    ArrayList<Particle> particlesArrayList = new ArrayList<>();
                    // Particles come from the cache under the key CacheStore derives from the
                    // category name.
                    particlesArrayList.addAll(CacheStore.loadParticles(CacheStore.getParticleKey(categoriesArrayList.get(i).name), this));
                    ArrayList<Particle> particleArrayListTemp = new ArrayList<>();
                    for (Particle particle : particlesArrayList) {
                        // The downloaded flag reflects whether the file exists on disk right now,
                        // not any stored value.
                        particle.isDownloaded = new File(particle.filePath).exists();
                        particleArrayListTemp.add(particle);
                    }
                    if (this.categoryParticles.containsKey(categoriesArrayList.get(i).name)) {
                        ArrayList<Particle> templateModelArrayList1 = this.categoryParticles.get(categoriesArrayList.get(i).name);
                        templateModelArrayList1.addAll(particleArrayListTemp);
                        this.categoryParticles.put(categoriesArrayList.get(i).name, templateModelArrayList1);
                    } else {
                        this.categoryParticles.put(categoriesArrayList.get(i).name, particleArrayListTemp);
                    }
                }
            }

            // The adapter is set only after both collections are filled, because it takes its page
            // count from categories.
            viewPager.setAdapter(new ParticleCategoryAdapter(this));
            viewPager.setCurrentItem(0, false);
            // Keeps up to two pages on each side of the current one alive instead of recreating
            // their fragments.
            viewPager.setOffscreenPageLimit(2);

            // Ties tab titles and selection to the ViewPager pages; TabConfigurator sets up each
            // tab.
            new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(MaterialParticleActivity.this, 3)).attach();

            tabLayout.addOnTabSelectedListener(new TabSelectedListener());
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and views are bound before loadData, which shows or hides loadingLayout and
        // retryLayout.
        setContentView(R.layout.bl_activity_material_particle);
        toolbar = findViewById(R.id.toolbar);
        RecyclerView rv = findViewById(R.id.rvParticles);
        backButton = findViewById(R.id.ivBack);
        loadingLayout = findViewById(R.id.rl_loading_pager);
        retryLayout = findViewById(R.id.llRetry);
        tabLayout = findViewById(R.id.tabParticalCat);
        viewPager = findViewById(R.id.vpParticalCat);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        loadData(true);

        this.toolbar.setNavigationOnClickListener(new BackClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btnRetry).setOnClickListener(this);
    }

    public void fetchParticleList() {
        // The request arguments are fixed literal values, and the call runs asynchronously via
        // enqueue.
        Call<JsonObject> callUserList = RenriLinApiClient.getClient().create(RenriLinApiClient.ApiInterface.class).doGetUserList("33", "0", "85", "2018-10-08 22:26:23");
        callUserList.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Any transport failure shows a toast and falls back to whatever the cache holds,
                // or the retry view.
                Toast.makeText(MaterialParticleActivity.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();

                loadData(false);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // The Gson body is serialized back to text so it can be read as an
                        // org.json object by parseThemes.
                        JSONObject jObjListItem = new JSONObject(new Gson().toJson(response.body()));

                        new AppUtils().parseThemes(jObjListItem, MaterialParticleActivity.this);

                        loadData(false);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An unsuccessful HTTP status is handled like a failure, but without the
                    // toast.
                    loadData(false);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RenriLinMyApplication.isNetworkAvailable = false;
        Activity activity = RenriLinMyApplication.homeActivity;
        if (activity != null) {
            activity.finish();
        }
        startActivity(new Intent(this, RenriLinHomeActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {

        // Retry shows the loading view again and allows a network fetch.
        if (view.getId() == R.id.btnRetry) {
            loadingLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            loadData(true);
        }
    }

    /**
     * Builds one ParticleListFragment per entry in categories, passing the category as Gson JSON
     * under "categoryModel" together with the flag "b" set to false.
     */
    public final class ParticleCategoryAdapter extends FragmentStateAdapter {

        public ParticleCategoryAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public final int getItemCount() {
            return categories.size();
        }

        @Override
        public final Fragment createFragment(int i) {
            // The position equals the tab index, since the mediator and adapter share the
            // categories order.
            ParticleCategory categoryModel = categories.get(i);
            Bundle bundle = new Bundle();
            Fragment fragmentParticle = new ParticleListFragment();
            bundle.putString("categoryModel", new Gson().toJson(categoryModel));
            bundle.putBoolean("b", false);
            fragmentParticle.setArguments(bundle);
            return fragmentParticle;
        }
    }
}
