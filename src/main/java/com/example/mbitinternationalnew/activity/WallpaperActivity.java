/*
 * Shows wallpaper categories in a horizontal list and the selected category's wallpapers in a
 * three-column grid, keeping both in local JSON caches. On creation the banner area is set up,
 * views are bound, and loadCategories either restores categories from cache, when the last network
 * load is under three hours old, or calls fetchWallpapers, which caches every category with its
 * first wallpapers and then re-enters loadCategories to show them from cache. Tapping a category
 * or scrolling near the end of the grid reads or extends that category's cache, and three maps
 * keyed by category name track whether each category is loading, complete or failed.
 */
package com.example.mbitinternationalnew.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.c_2;

import common.shared.app.adapter.CategoryAdapter;
import common.shared.app.adapter.WallpaperAdapter;
import common.shared.app.model.Category;
import common.shared.app.model.Wallpaper;
import common.shared.app.util.AppPreferences;
import common.shared.app.util.JsonUtils;
import common.shared.app.util.DimenUtil;
import common.shared.app.network.NetworkUtil;
import common.ads.RemoteConfig;
import common.ads.banner.AdBannerView;

import com.example.mbitinternationalnew.application.MyApplication;
import com.example.mbitinternationalnew.network.APIClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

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

/**
 * Holds the screen state shared by the network callbacks and list handlers; all of them read
 * categories, wallpapers and selectedCategory, and an existing wallpaper list is cleared and
 * refilled rather than replaced.
 */
public class WallpaperActivity extends c_2 implements CategoryAdapter.OnCategoryClickListener {


    /**
     * Index into categories of the category whose wallpapers are shown; it changes only when that
     * category's cache is found, and callbacks compare their captured index against it before
     * touching the grid.
     */
    public int selectedCategory = 0;
    public FrameLayout adContainer;
    /**
     * Set by loadBannerAd when the banner mode is not "0", so onResume attaches the application's
     * shared banner view instead of one built here.
     */
    public boolean showAdOnResume;
    //RecyclerView
    public RecyclerView categoryList, wallpaperList;
    //Progress and retry
    public LinearLayout progressLayout, retryLayout;
    public Toolbar toolbar;
    //Adapter
    public CategoryAdapter categoryAdapter;
    public WallpaperAdapter wallpaperAdapter;
    //Pref
    public AppPreferences prefs;
    /**
     * Kept as a field so the scroll listener can read its position value when deciding whether to
     * load more.
     */
    public GridLayoutManager gridManager;
    public TextView searchView;
    public Button retryButton;
    public TextView oopsText;
    /**
     * Rebuilt from the cached category JSON; its positions are the indexes used by
     * selectedCategory and the adapters.
     */
    public ArrayList<Category> categories;
    public ArrayList<Wallpaper> wallpapers;
    /**
     * Flag maps keyed by category name and all created in showCategories, so categories sharing a
     * name share one entry; completedMap starts true for every category, so no paging happens
     * until the selected category's count is checked.
     */
    public HashMap<String, Boolean> completedMap;
    /**
     * loadingMap is true while a load-more request is in flight and blocks a second request for
     * the same category; failedMap records whether the last request failed.
     */
    public HashMap<String, Boolean> loadingMap;
    public HashMap<String, Boolean> failedMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadBannerAd and bindViews look up views in it; setupViews
        // needs the bound views and starts loading, and listeners are attached last.
        setContentView(R.layout.activity_wallpaper);
        showAdOnResume = false;
        loadBannerAd();
        bindViews();
        setupViews();
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A subscription flag of "1", compared case-insensitively, hides the banner area on every
        // resume, even if an ad was attached earlier.
        if (RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1")) {
            adContainer.setVisibility(View.GONE);
        } else {
            // Only the deferred banner mode reuses the application-wide banner view; the container
            // is emptied before it is added on each resume, and nothing happens while that view is
            // null.
            if (showAdOnResume) {
                View bannerAdView = MyApplication.getInstance().bannerAdView.getAdView();
                if (bannerAdView != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(bannerAdView);
                }
            }
        }
    }

    /**
     * Bind views
     */
    public final void bindViews() {
        // All lookups use ids from activity_wallpaper, so this must follow setContentView; the
        // later methods use these fields without null checks.
        toolbar = findViewById(R.id.toolbar_main);
        progressLayout = findViewById(R.id.llProgressbar);
        categoryList = findViewById(R.id.rvCatList);
        wallpaperList = findViewById(R.id.rvWallpaper);
        searchView = findViewById(R.id.tvSearch);
        retryLayout = findViewById(R.id.llRetry);
        retryButton = findViewById(R.id.btnRetry);
        oopsText = findViewById(R.id.tvOoops);
    }

    /**
     * Decides between cache and network: with cached categories, the stored last-load time is
     * compared with now and the cache is used when fewer than three whole hours have passed;
     * otherwise, and when no categories are cached, a network load happens only if loadFromNetwork
     * is true, else the retry view is shown. fetchWallpapers passes false after saving a new time,
     * so the second pass lands on the cache branch instead of fetching again.
     */
    public final void loadCategories(boolean loadFromNetwork) {
        String offlineCat = JsonUtils.getCachedCategories(WallpaperActivity.this);
        Log.e("offlineCat", "offlineCat : " + offlineCat);
        if (offlineCat != null) {
            // The list is replaced with an empty one so restoreCategoriesFromCache adds to an
            // empty list.
            categories = new ArrayList<>();
            categories.clear();
            final String curTimeStamp = String.valueOf(System.currentTimeMillis());
            Log.e("curTimeStamp","" + curTimeStamp);
            // The stored value must parse as a long, since Long.parseLong below throws otherwise.
            String prefLoadTimeStamp = prefs.getString("pref_last_load_wallpaper", "1570007491990");

            Date date1 = new Date(Long.parseLong(curTimeStamp));
            Date date2 = new Date(Long.parseLong(prefLoadTimeStamp));

            long difference = date1.getTime() - date2.getTime();

            // toHours truncates: a gap of 10,799,999 ms gives 2 and uses the cache, while
            // 10,800,000 ms gives 3 and reloads. A stored time later than now gives a negative
            // value and also uses the cache.
            long i = TimeUnit.MILLISECONDS.toHours(difference);
            Log.e("curTimeStamp","Difference=>" + i);

            if (i < 3) {
                restoreCategoriesFromCache();
            } else {
                // Progress is shown first and hidden again when network loading is not allowed,
                // leaving only the retry view.
                progressLayout.setVisibility(View.VISIBLE);
                if (loadFromNetwork) {
                    fetchWallpapers();
                } else {
                    progressLayout.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no cached categories the connection check comes first, so the toast appears
            // only when offline.
            if (NetworkUtil.isConnected(this)) {
                if (loadFromNetwork) {
                    fetchWallpapers();
                } else {
                    progressLayout.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.VISIBLE);
                }
            } else {
                progressLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
                Toast.makeText(this, "Internet not available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets up the toolbar, layout managers and preferences, then loads the categories.
     */
    public final void setupViews() {
        P(toolbar);
        I().t(false);
        // Three spans here match ItemOffsetDecoration, which pads positions 0 to 2 as the first
        // row.
        gridManager = new GridLayoutManager(this, 3);
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        wallpaperList.setLayoutManager(gridManager);

        // The 4 dp gap is converted to pixels with DimenUtil.dpToPx before being used as the top
        // offset.
        wallpaperList.addItemDecoration(new ItemOffsetDecoration(DimenUtil.dpToPx(this, 4)));
        // prefs and categories must be ready before loadCategories, which reads the last-load time
        // and fills the list.
        prefs = AppPreferences.getInstance(this);

        categories = new ArrayList<>();
        loadCategories(true);

    }

    public final void setListeners() {
        // The search entry only shows a toast; no search is run here.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(WallpaperActivity.this, "Search", Toast.LENGTH_SHORT).show();
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Retry re-checks the connection first; when connected it calls loadCategories(true),
        // which may still restore from cache if the last load is under three hours old.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.isConnected(WallpaperActivity.this)) {
                    progressLayout.setVisibility(View.VISIBLE);
                    retryLayout.setVisibility(View.GONE);
                    loadCategories(true);
                } else {
                    progressLayout.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Chooses how the banner is shown: a subscription flag of "1" hides it, as do ads being
     * disabled or a banner type of "off" stored under this screen's preference key. Otherwise
     * banner mode "0" builds an AdBannerView with this screen's ad ids and type and attaches it
     * now, and any other mode sets showAdOnResume so onResume attaches the shared view. Any
     * exception is printed and swallowed, leaving the container as it was.
     */
    public void loadBannerAd() {
        try {
            // adContainer is assigned here rather than in bindViews, and onResume relies on it
            // being set.
            adContainer = findViewById(R.id.ad_view_container);
            String isSubActive = RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0");

            if (isSubActive.equalsIgnoreCase("1")) {
                adContainer.setVisibility(View.GONE);
            } else {

                if (MyApplication.adsEnabled) {
                    String wallpaperBannerType = AppPreferences.getInstance(this).getString("tag_beely_story_banner_wallpaper_screen", "0");

                    if (!wallpaperBannerType.equalsIgnoreCase("off")) {

                        if (MyApplication.bannerAdMode.equalsIgnoreCase("0")) {
                            AdBannerView adBannerView = new AdBannerView(this, getString(R.string.admob_adptive_bnr_id_for_all), getString(R.string.fb_banner_ad_id), wallpaperBannerType);
                            View adView = adBannerView.getAdView();
                            if (adView != null) {
                                adContainer.removeAllViews();
                                adContainer.addView(adView);
                            }
                        } else {
                            if (!MyApplication.bannerAdMode.equalsIgnoreCase("0")) {
                                showAdOnResume = true;
                            }
                        }

                    } else {
                        adContainer.setVisibility(View.GONE);
                    }
                } else {
                    adContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the next page for the selected category. The index, name and numeric id are
     * captured before the call so the callbacks update the category that was asked for even if the
     * user switches meanwhile; the loading flag is set first so the scroll listener does not start
     * a second request.
     */
    public void loadMoreWallpapers() {
        final int index = selectedCategory;
        final String categoryId = categories.get(selectedCategory).getName();
        final int cat_id = categories.get(selectedCategory).getId();
        loadingMap.put(categories.get(index).getName(), true);
        Log.e("RetrofitResponce", "loadMore");
        APIClient.ApiInterface apiService =
                APIClient.getClient(this).create(APIClient.ApiInterface.class);
        Log.e("CategoryId", " " + cat_id);
        Call<JsonObject> call = apiService.loadMoreWallPaper("5", "1", "" + cat_id);

        call.enqueue(new Callback<JsonObject>() {


            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // On success the failed flag is cleared at once and the body is turned back into a
                // JSONObject through Gson before appendWallpapersToCache merges it into the cached
                // array.
                if (response.isSuccessful()) {
                    try {
                        failedMap.put(categories.get(index).getName(), false);
                        JSONObject js = new JSONObject(new Gson().toJson(response.body()));
                        appendWallpapersToCache(js, categoryId, index);
                        Log.e("RetrofitResponce", js.toString());
                    } catch (JSONException e) {
                        // A body that cannot be reparsed clears the loading flag so scrolling can
                        // try again, while the failed flag stays false.
                        loadingMap.put(categories.get(index).getName(), false);
                        e.printStackTrace();
                    }
                } else {
                    // A non-success status goes through the same failure path, passing a null
                    // throwable, which that path never reads.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(WallpaperActivity.this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                loadingMap.put(categories.get(index).getName(), false);
                completedMap.put(categories.get(index).getName(), false);
                failedMap.put(categories.get(index).getName(), true);
                if (index == selectedCategory) {
                    wallpaperAdapter.k(wallpapers.size());
                }
            }
        });
    }

    @Override
    public void onCategoryClick(View view, int position) {
        String returnJsonData = JsonUtils.getCachedWallpapers(this, categories.get(position).getName());
        if (categoryList != null)
            categoryList.smoothScrollToPosition(position);
        if (returnJsonData != null) {
            if (wallpapers == null) {
                wallpapers = new ArrayList<>();
            }
            if (wallpapers.size() > 0) {
                wallpapers.clear();
            }
            selectedCategory = position;
            wallpapers.addAll(JsonUtils.parseWallpapers(returnJsonData, categories.get(position).getName()));

            // Example: 20 cached wallpapers against a count of 50 marks the category incomplete,
            // letting the scroll listener page; 50 of 50 marks it complete and stops paging.
            if (wallpapers.size() == categories.get(position).getWallpaperCount()) {
                completedMap.put(categories.get(position).getName(), true);
            } else {
                completedMap.put(categories.get(position).getName(), false);
            }
            updateDownloadedStates();
            wallpaperAdapter = new WallpaperAdapter(WallpaperActivity.this, wallpapers);
            wallpaperList.setAdapter(wallpaperAdapter);
        }
    }

    /**
     * Loads the cached categories and shows them.
     */
    public final void restoreCategoriesFromCache() {
        String offlineCat = JsonUtils.getCachedCategories(WallpaperActivity.this);
        Log.e("offlineCat", "offlineCat : " + offlineCat);
        if (offlineCat != null) {
            // Parsed categories are appended to the current list, so callers start from an empty
            // list; a null parse hides progress but shows neither categories nor the retry view.
            ArrayList<Category> tabJsonBeans = JsonUtils.parseCategories(offlineCat);
            progressLayout.setVisibility(View.GONE);
            if (tabJsonBeans != null) {
                categories.addAll(tabJsonBeans);
                showCategories();
            } else {
                Log.e("tabJsonBeans", "tabJsonBeans == null");
            }
        } else {
            progressLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
            Toast.makeText(WallpaperActivity.this, "Internet not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the first page of all categories. On success the load time is stored before caching,
     * so the following loadCategories(false) sees a gap under three hours and restores from the
     * new cache. A failed status or failed call shows the retry view, and a failed call also falls
     * back to whatever categories are already cached.
     */
    public final void fetchWallpapers() {

        APIClient.ApiInterface apiService =
                APIClient.getClient(this).create(APIClient.ApiInterface.class);
        Call<JsonObject> call = apiService.getWallPaper("5", "0");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e("Test", "onResponse");
                Log.e("RetrofitResponce", "" + response.body());
                if (response.isSuccessful()) {
                    Log.e("Test", "onResponse Successful");
                    try {
                        JSONObject js = new JSONObject(new Gson().toJson(response.body()));
                        String curTimeStamp = String.valueOf(System.currentTimeMillis());
                        prefs.putString("pref_last_load_wallpaper", curTimeStamp);
                        // parseAndCacheCategories catches its own JSON errors, so this path
                        // continues to loadCategories even when caching stopped partway.
                        parseAndCacheCategories(js);
                        loadCategories(false);
                        progressLayout.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        Log.e("RetrofitResponce", "" + e.getMessage());
                        e.printStackTrace();
                        progressLayout.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.e("Test", "onResponse Fali");
                    progressLayout.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(WallpaperActivity.this, "Something went wrong try again later", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("Test", "onFailure");
                progressLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
                Toast.makeText(WallpaperActivity.this, "Something went wrong try again later", Toast.LENGTH_LONG).show();
                Log.e("RetrofitResponce", "Error :  " + t.getMessage());
                restoreCategoriesFromCache();
            }
        });
    }

    /**
     * Merges one page into a category's cache: it takes the base paths and the first element of
     * "data", prefixes each new entry's thumbnails, appends the entries to the category's cached
     * array and saves it back. Only when the page's category is still selected is the shown list
     * rebuilt and the loading and completed flags updated; a page for another category only
     * changes the cache.
     */
    public final void appendWallpapersToCache(JSONObject jObj, String category, int index) {

        if (jObj != null) {
            try {

                String bigImagePath = jObj.getString("big_image_path");
                String smallImagePath = jObj.getString("small_image_path");

                // Only the first element of "data" is read, so a page is handled as carrying one
                // category.
                JSONObject jsonObj = jObj.getJSONArray("data").getJSONObject(0);

                JSONArray jsonArray = jsonObj.getJSONArray("wallpaper");

                String newJsonArray = JsonUtils.getCachedWallpapers(this, category);
                Log.e("loadMoreData", "" + jsonArray.length());

                JSONArray mainTheme = new JSONArray(newJsonArray);

                Log.e("loadMoreData", "" + mainTheme.length());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String bigThumb = jsonObject.getString("big_thumb");
                    String smallThumb = jsonObject.getString("small_thumb");
                    // Example: a big_image_path of "img/big/" and a big_thumb of "a.jpg" store
                    // "img/big/a.jpg".
                    jsonObject.put("big_thumb", bigImagePath + bigThumb);
                    jsonObject.put("small_thumb", smallImagePath + smallThumb);
                    mainTheme.put(jsonObject);
                }

                Log.e("loadMoreData", "" + mainTheme.length());

                JsonUtils.saveWallpapers(this, mainTheme.toString(), category);

                // The list is rebuilt from the saved JSON rather than the merged array, so it
                // matches what later cache reads return.
                String returnJsonData = JsonUtils.getCachedWallpapers(this, category);
                Log.e("loadMoreData", returnJsonData);

                if (returnJsonData != null && index == selectedCategory) {

                    if (wallpapers != null) {
                        wallpapers.clear();
                    } else {
                        wallpapers = new ArrayList<>();
                    }
                    wallpapers.addAll(JsonUtils.parseWallpapers(returnJsonData, "data"));
                    wallpaperAdapter.j();

                    // After a merged page the category is marked complete, which stops further
                    // paging for it until a category click or showCategories recomputes the flag.
                    completedMap.put(categories.get(index).getName(), true);
                    loadingMap.put(categories.get(index).getName(), false);
                }
                Log.e("newJsonArray", mainTheme.toString());
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

    }

    /**
     * Caches the category list and each category's wallpapers with full thumbnail URLs.
     */
    public void parseAndCacheCategories(JSONObject jObj) {



        try {
            JSONArray tab;

            JSONArray mainTheme;
            JSONObject subJsonObject;

            // Fails the parse when the category image path is missing.
            jObj.getString("category_image_path");
            String bigImagePath = jObj.getString("big_image_path");
            String smallImagePath = jObj.getString("small_image_path");
            tab = jObj.getJSONArray("data");

            Log.e("setNewJsonData", "" + tab);

            // Each category becomes a slim entry with only id, name and wallpaper_count, while its
            // wallpaper array is rewritten with full thumbnail paths and saved under the category
            // name, so categories with the same name overwrite each other's wallpapers.
            JSONArray arr = new JSONArray();
            for (int i = 0; i < tab.length(); i++) {


                subJsonObject = tab.getJSONObject(i);
                String id = subJsonObject.getString("id");
                String name = subJsonObject.getString("name");
                int wallpaper_count = subJsonObject.getInt("wallpaper_count");
                JSONObject tabBean = new JSONObject();
                tabBean.put("id", id);
                tabBean.put("name", name);
                tabBean.put("wallpaper_count", wallpaper_count);

                arr.put(tabBean);

                mainTheme = subJsonObject.getJSONArray("wallpaper");
                Log.e("TotalTheme", mainTheme.toString());
                for (int j = 0; j < mainTheme.length(); j++) {
                    JSONObject jsonObject = mainTheme.getJSONObject(j);
                    String bigThumb = jsonObject.getString("big_thumb");
                    String smallThumb = jsonObject.getString("small_thumb");
                    // The objects are changed in place, so mainTheme already holds the full paths
                    // when it is saved below.
                    jsonObject.put("big_thumb", bigImagePath + bigThumb);
                    jsonObject.put("small_thumb", smallImagePath + smallThumb);

                }
                JsonUtils.saveWallpapers(this, mainTheme.toString(), name);
            }

            // The category list is saved only after the loop, so a JSON error partway leaves
            // earlier categories' wallpapers saved but the previous category list unchanged.
            JsonUtils.saveCategories(this, arr.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    public final void updateDownloadedStates() {
        // Marks each wallpaper whose file already exists.
        for (int i = 0; i < wallpapers.size(); i++) {

            // The flag is also cleared when the file is missing, so each call recomputes every
            // flag from disk; an empty list does nothing.
            File f = new File(wallpapers.get(i).getFilePath());
            if (f.exists()) {
                wallpapers.get(i).setDownloaded(true);
            } else {
                wallpapers.get(i).setDownloaded(false);
            }

        }
    }

    /**
     * Shows the categories and the wallpapers at MyApplication.selectedCategoryPosition, which
     * must be a valid index since it is used directly. All three flag maps are rebuilt here,
     * dropping earlier state, and the selected category's completeness is then recomputed from its
     * cache. The scroll listener is attached only when that category has cached wallpapers.
     */
    public void showCategories() {

        categoryAdapter = new CategoryAdapter(this, categories, this);
        categoryList.setAdapter(categoryAdapter);

        categoryList.scrollToPosition(MyApplication.selectedCategoryPosition);

        completedMap = new HashMap<>();
        loadingMap = new HashMap<>();
        failedMap = new HashMap<>();
        for (Category category : categories) {
            loadingMap.put(category.getName(), false);
            // Starting as complete blocks paging for every category until its count is compared
            // with its cached size.
            completedMap.put(category.getName(), true);
            failedMap.put(category.getName(), false);
        }

        String returnJsonData = JsonUtils.getCachedWallpapers(this, categories.get(MyApplication.selectedCategoryPosition).getName());

        Log.d("tag", "First Time Size s=>" + categories.get(MyApplication.selectedCategoryPosition).getName());
        if (returnJsonData != null) {
            if (wallpapers == null) {
                wallpapers = new ArrayList<>();
            }
            if (wallpapers.size() > 0) {
                wallpapers.clear();
            }

            Log.e("selectedCatWall", categories.get(MyApplication.selectedCategoryPosition).getName());
            wallpapers.addAll(JsonUtils.parseWallpapers(returnJsonData, categories.get(MyApplication.selectedCategoryPosition).getName()));
            selectedCategory = MyApplication.selectedCategoryPosition;
            if (wallpapers.size() == categories.get(MyApplication.selectedCategoryPosition).getWallpaperCount()) {
                completedMap.put(categories.get(MyApplication.selectedCategoryPosition).getName(), true);
            } else {
                completedMap.put(categories.get(MyApplication.selectedCategoryPosition).getName(), false);
            }
            updateDownloadedStates();
            Log.d("tag", "First Time Size=>" + wallpapers.size());
            wallpaperAdapter = new WallpaperAdapter(WallpaperActivity.this, wallpapers);
            wallpaperList.setAdapter(wallpaperAdapter);
            // The listener reads selectedCategory at scroll time, so it follows category clicks
            // without being added again.
            wallpaperList.addOnScrollListener(new RecyclerView.t() {

                @Override
                public void a(RecyclerView recyclerView, int newState) {
                    super.a(recyclerView, newState);
                }

                @Override
                public void b(RecyclerView recyclerView, int dx, int dy) {
                    super.b(recyclerView, dx, dy);
                    Log.e("metchList", "" + categories.get(selectedCategory).getWallpaperCount() + "    " + wallpapers.size());
                    // Paging needs the category not loading, not complete and its count different
                    // from the list size, then the grid manager's b2() at or past the last index.
                    // Example: with 30 loaded of 50, a b2() of 29 meets 29 >= 29 and loads more,
                    // while 20 does not.
                    if (!loadingMap.get(categories.get(selectedCategory).getName()) && !completedMap.get(categories.get(selectedCategory).getName()) && categories.get(selectedCategory).getWallpaperCount() != wallpapers.size()) {
                        if (gridManager != null && gridManager.b2() >= wallpapers.size() - 1) {
                            loadMoreWallpapers();
                        }
                    }
                }
            });
        }

        // Progress is hidden whether or not the selected category had cached wallpapers.
        progressLayout.setVisibility(View.GONE);


    }

    /**
     * Adds top spacing only to positions 0, 1 and 2, the first row of the three-column grid; other
     * positions and all other sides get no offset.
     */
    public class ItemOffsetDecoration extends RecyclerView.n {
        public int spacing;

        /**
         * spacing is in pixels, as converted in setupViews.
         */
        public ItemOffsetDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.a0 state) {
            int position = parent.getChildLayoutPosition(view);
            if (position == 0 || position == 1 || position == 2) {
                outRect.top = spacing;
            }

        }
    }

}
