/*
 * Lists the video files found in the WhatsApp status folder on external storage as a three-column
 * grid, flags those already copied to the app's saver folder, and lets the user multi-select them
 * through a toolbar action mode. onCreateView runs bindView, then init (ads, grid setup, first
 * populateRecyclerView), then addListener. populateRecyclerView scans the folder with getStatus,
 * marks copies with checkAvailableOffline, and wraps the shared list in a new adapter. refresh
 * rebuilds the grid and runs on resume, on becoming visible, and from the menu. The static
 * mActionMode is shared by every instance, and the sibling fragments' static modes are cleared
 * when this one becomes visible.
 */
package com.example.mbitinternationalnew.whtsapp.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.mbitinternationalnew.help.model.WhtsappHelpModel;
import com.example.mbitinternationalnew.whtsapp.adapter.WhtsappAdapterRef;
import com.example.mbitinternationalnew.whtsapp.adapter.WhtsappHelpAdapter;
import com.example.mbitinternationalnew.whtsapp.adapter.WhtsappVideoAdapter;
import com.example.mbitinternationalnew.whtsapp.model.WhtsappImageModel;
import com.example.mbitinternationalnew.whtsapp.listener.OnItemClickListener;
import com.example.mbitinternationalnew.whtsapp.listener.RecyclerItemTouchListener;
import com.example.mbitinternationalnew.whtsapp.reference.WhtsappFragmentRef;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import com.example.mbitinternationalnew.whtsapp.activity.WhtsappVideoPlayerActivity;
import com.example.mbitinternationalnew.whtsapp.recycler.WaToolbarActionModeCallback;
import com.google.android.gms.ads.AdView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds views, ad objects and the status list across the fragment's life; most fields are public
 * so adapters and the action-mode callback can reach them.
 */
public class FragmentWhtsappVideo extends Fragment {
    public FragmentActivity factivity;
    public SwipeRefreshLayout waSwipeRefreshLayout;
    public RecyclerView rvView;
    public ProgressBar pBar;
    public WhtsappVideoAdapter adapterWhtsappVideo;
    /**
     * The single list instance handed to the adapter, the player activity and the action-mode
     * callback, so all of them see the same entries.
     */
    public  ArrayList<WhtsappImageModel> waImageModelArrayList = new ArrayList<>();
    /**
     * Static, so one selection mode is shared by every instance of this fragment; null means no
     * selection mode is active.
     */
    public static ActionMode mActionMode;

    public LinearLayout lltNovideo;
    public View view;
    public InterstitialAd waInterstitialAd;
    public LinearLayout lltLoader;
    /**
     * Set to this in init and wrapped for the action-mode callback.
     */
    public FragmentWhtsappVideo mInstance;

    public Button buttonOpenWhatsApp;
    public AdView mAdView;
    /**
     * When false, onAllListItemSelected selects every row; when true, it clears the selection
     * instead.
     */
    public boolean isAllSelected = false;
    /**
     * Updated on each scroll and used by setUserVisibleHint to scroll back after the grid is
     * rebuilt.
     */
    public long currentVisiblePosition=0;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_status, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    public RecyclerView rv_helps;
    public WhtsappHelpAdapter adapterWhtsappHelps;
    public ArrayList<WhtsappHelpModel> arrayList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated once and kept in view; bindView must run before init and
        // addListener, because both read the views it looks up.
        view = inflater.inflate(R.layout.fragment_whtsapp_image, container, false);
        bindView(view);
        init();
        addListener();
        return view;
    }

    private void addListener() {
        // The cast assumes init has already installed a GridLayoutManager, which holds because
        // addListener runs after init.
        rvView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                currentVisiblePosition = ((GridLayoutManager) rvView.getLayoutManager()).V1();
            }
        });
        // init disables the swipe layout, so this listener only fires if swiping is enabled again
        // elsewhere.
        waSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        buttonOpenWhatsApp.setOnClickListener(view -> {

            try {
                // Installation is checked first, so a missing package shows a toast instead of
                // reaching the launch intent.
                boolean isWhatsappInstalled = appInstalledOrNot("com.ic_whatsapp");
                if (isWhatsappInstalled) {

                    Intent whatsappIntent = factivity.getPackageManager().
                            getLaunchIntentForPackage("com.ic_whatsapp");
                    // A package can be installed and still have no launcher entry, in which case
                    // getLaunchIntentForPackage returns null.
                    if (whatsappIntent == null) {
                        Toast.makeText(factivity,
                                R.string.whatsapp_na, Toast.LENGTH_SHORT).show();
                        return;
                    }


                    factivity.startActivity(whatsappIntent);

                } else {
                    Toast.makeText(factivity,
                            R.string.whatsapp_na, Toast.LENGTH_SHORT).show();
                }

            } catch (Resources.NotFoundException ex)

            {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException; no other outcome is handled.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = factivity.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void bindView(View v) {

        waSwipeRefreshLayout = v.findViewById(R.id.waSwipeRefreshLayout);
        rvView = v.findViewById(R.id.rvView);
        pBar = v.findViewById(R.id.pgBar);
        lltNovideo = v.findViewById(R.id.lltNoVideo);
        lltLoader = v.findViewById(R.id.lltLoader);

        buttonOpenWhatsApp = (Button) v.findViewById(R.id.buttonOpenWhatsApp);
        mAdView = (AdView) v.findViewById(R.id.mAdView);
    }

    /**
     * Needs the fragment attached, since factivity comes from getActivity and the ad setup and
     * PackageManager calls all use it.
     */
    private void init() {
        factivity = getActivity();
        setHasOptionsMenu(true);

        MobileAds.initialize(factivity, getString(R.string.admob_app_id));
        waInterstitialAd = new InterstitialAd(factivity);
        waInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is only loaded here; getWaInterstitialAd hands it to other code.
        waInterstitialAd.loadAd(adRequest);
        mInstance = this;
        // Tapping the empty-state view tries to open WhatsApp; a null launch intent or a failed
        // start both end in the same toast.
        lltNovideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("FFF", ">>>click");
                try {
                    Intent whatsappIntent = getActivity().getPackageManager().
                            getLaunchIntentForPackage("com.whatsapp");
                    if (whatsappIntent == null) {
                        Toast.makeText(getActivity(), "Whatsapp not install", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    startActivity(whatsappIntent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Whatsapp not install", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rvView.setItemAnimator(new DefaultItemAnimator());
        rvView.setHasFixedSize(true);
        // Three columns, matching the three cases handled by GridSpacingItemDecoration.
        rvView.setLayoutManager(new GridLayoutManager(factivity, 3));
        // Everything after populateRecyclerView sits in the same try, so if the scan throws, the
        // banner load and the swipe-layout setup are skipped as well.
        try {
            populateRecyclerView();


            AdView adView2 = new AdView(factivity);
            adView2.setAdSize(AdSize.g);
            adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest2);
            waSwipeRefreshLayout.setEnabled(false);
            waSwipeRefreshLayout.setColorSchemeResources(R.color.wa_colorPrimary, R.color.wa_colorPrimary, R.color.wa_colorPrimaryDark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Toast toast;
        // Refresh rebuilds the list and confirms with a toast; each branch still returns the
        // superclass result.
        if (id == R.id.action_refresh) {
            refresh();
            toast = Toast.makeText(factivity, R.string.refresh_success, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            if (id == R.id.action_whtsapp) {
                // On API levels below N the WhatsApp item does nothing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

                } else {
                    try {
                        Intent whatsappIntent = getActivity().getPackageManager().
                                getLaunchIntentForPackage("com.whatsapp");
                        if (whatsappIntent == null) {
                            Toast.makeText(getActivity(), "Whatsapp not install", Toast.LENGTH_SHORT).show();
                            return super.onOptionsItemSelected(item);
                        }


                        startActivity(whatsappIntent);

                    } catch (ActivityNotFoundException e) {
                        toast = Toast.makeText(getActivity(), "Whatsapp not install", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }


    public void getStatus() {
        // Only this one directory is scanned; listFiles returns null when it is missing or cannot
        // be read, which leads to the empty-state branch below.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        File dir = new File(root);
        File[] files;
        files = dir.listFiles();
        // Hides the empty state and the open button before filtering, because a non-empty folder
        // may still hold no videos.
        if (files != null && files.length > 0) {
            lltNovideo.setVisibility(View.GONE);
            buttonOpenWhatsApp.setVisibility(View.GONE);
            if (files != null && files.length >= 1) {
                // The files are put in order before they are added, so the grid follows the
                // comparator's order.
                Arrays.sort(files, j.a.a.a.a.b_2.d);
            }
            if (files != null) {
                for (File file : files) {
                    // Only names with one of these video extensions, plus .gif, become list
                    // entries; other files in the folder are skipped.
                    if (file.getName().endsWith(".mp4")
                            || file.getName().toLowerCase().endsWith(".mkv")
                            || file.getName().toLowerCase().endsWith(".mov")
                            || file.getName().toLowerCase().endsWith(".gif")
                            || file.getName().toLowerCase().endsWith(".3gp")
                            || file.getName().toLowerCase().endsWith(".avi")
                            || file.getName().toLowerCase().endsWith(".flv")) {
                        WhtsappImageModel imageModel = new WhtsappImageModel(file.getAbsolutePath());
                        // Entries are appended to the shared list, which this method does not
                        // clear itself.
                        waImageModelArrayList.add(imageModel);
                    }
                }
            }
            // A folder with files but no matching videos still ends with the empty state shown.
            if (waImageModelArrayList == null || waImageModelArrayList.size() <= 0) {
                lltNovideo.setVisibility(View.VISIBLE);
                buttonOpenWhatsApp.setVisibility(View.GONE);
            }
        } else {
            lltNovideo.setVisibility(View.VISIBLE);
            buttonOpenWhatsApp.setVisibility(View.GONE);
        }


    }

    /**
     * The order matters: the scan fills the list, the offline check flags copies, and only then is
     * the adapter built on that same list.
     */
    public void populateRecyclerView() {
        getStatus();
        checkAvailableOffline();
        adapterWhtsappVideo = new WhtsappVideoAdapter(factivity, waImageModelArrayList, this);
        // Loader and progress bar are hidden only after the adapter is attached, so they stay up
        // during the scan.
        lltLoader.setVisibility(View.GONE);
        rvView.setAdapter(adapterWhtsappVideo);
        adapterWhtsappVideo.notifyDataSetChanged();
        pBar.setVisibility(View.GONE);
    }

    private void checkAvailableOffline() {
        // The saver folder is created if missing, so the lookups below always target an existing
        // directory.
        File WATool = new File(android.os.Environment.getExternalStorageDirectory().toString() + "/Beely Video Story/Whatsapp Status Saver");
        if (!WATool.exists()) {
            WATool.mkdirs();
        }

        for (int i = 0; i < waImageModelArrayList.size(); i++) {

            Log.e("TagOfflineManage", waImageModelArrayList.get(i).getPath());
            // Matches on file name only; for example, a status at .../.Statuses/abc.mp4 counts as
            // downloaded when .../Whatsapp Status Saver/abc.mp4 exists.
            File file = new File(WATool, new File(waImageModelArrayList.get(i).getPath()).getName());
            if (file.exists()) {
                // The flag is only ever set to true here, never reset to false.
                waImageModelArrayList.get(i).setDownloaded(true);
            }
        }
    }


    private void implementRecyclerViewClickListeners() {
        // Tapping a cell acts differently depending on whether a selection mode is active.
        rvView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), rvView, new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Log.e("view Id", view.getId() + "");
                //If ActionMode not null select item

                if (mActionMode != null) {
                    onListItemSelect(position);
                } else {
                    // With no selection mode, the tap opens the player; the whole list goes
                    // through a static field, and the file name and index go as extras.
                    String strImagePath = adapterWhtsappVideo.getItem(position).getFileName();

                    try {
                        WhtsappVideoPlayerActivity.videoModelList = waImageModelArrayList;
                        Intent intent = new Intent(getActivity(), WhtsappVideoPlayerActivity.class);
                        intent.putExtra("pos", strImagePath);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 101);
                    } catch (Throwable throwable) {
                        // Any failure while starting the player is rethrown as
                        // NoClassDefFoundError carrying the original message.
                        throw new NoClassDefFoundError(throwable.getMessage());
                    }
                }

            }

            @Override
            public void onLongClick(View view, int position) {
                // Clearing the reference first means onListItemSelect starts a new action mode
                // whenever the toggle leaves at least one item selected.
                mActionMode = null;
                onListItemSelect(position);

            }
        }));
    }

    /**
     * Drops the reference to the mode without calling anything on it.
     */
    public void setNullToActionMode() {
        if (mActionMode != null) {
            mActionMode = null;
        }
    }

    /**
     * Toggles one row and then keeps the action mode in step with the selection: the mode starts
     * on the first selected item and ends when the count returns to zero.
     */
    public void onListItemSelect(int position) {
        adapterWhtsappVideo.toggleSelection(position);//Toggle the selection
        //Check if any items are already selected or not, to enable action mode
        boolean hasCheckedItems = adapterWhtsappVideo.getSelectedCount() > 0;

        if (hasCheckedItems && mActionMode == null) {
            // there are some selected items, start the actionMode
            mActionMode = ((AppCompatActivity) getActivity())
                    .startSupportActionMode(new WaToolbarActionModeCallback(getActivity(),
                            new WhtsappAdapterRef<>(adapterWhtsappVideo), waImageModelArrayList, new WhtsappFragmentRef<>(mInstance)));
        } else if (!hasCheckedItems && mActionMode != null) {
            // there no selected items, finish the actionMode
            mActionMode.c();
            mActionMode = null;
        }

        // The title shows the count, and the select-all icon switches to the white one only when
        // every row is selected; for example, 3 of 5 selected shows "3 selected" with the normal
        // icon.
        if (mActionMode != null) {//Show the selection count on the action mode
            mActionMode.r(adapterWhtsappVideo.getSelectedCount() + " " + getString(R.string.selected));
            if (adapterWhtsappVideo.getSelectedCount() == waImageModelArrayList.size()) {
                mActionMode.getMenu().findItem(R.id.action_select_all).setIcon(R.drawable.wa__action_all_select_white);
            } else {
                mActionMode.getMenu().findItem(R.id.action_select_all).setIcon(R.drawable.wa__action_all_select);
            }
        }
    }

    /**
     * Needs adapterWhtsappVideo, so it only works after populateRecyclerView has run once; callers
     * before that rely on their own try blocks.
     */
    public void refresh() {
        if (mActionMode != null) mActionMode.c();
        // The adapter is given an empty list before the folder is scanned again and a new adapter
        // is built.
        adapterWhtsappVideo.updateList(new ArrayList());
        populateRecyclerView();
        waSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a non-null result triggers a refresh, and both OK and CANCELED
        // lead to the same refresh.
        if (requestCode == 1) {
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    refresh();
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    refresh();
                }


            }
        }
    }

    /**
     * Either selects every index one by one or clears everything, then starts or ends the action
     * mode exactly as onListItemSelect does.
     */
    public void onAllListItemSelected() {


        if (!isAllSelected) {
            for (int i = 0; i < waImageModelArrayList.size(); i++) {

                if (!isAllSelected) {
                    adapterWhtsappVideo.setSelected(i, true);
                }
            }

        } else {
            Log.e("isAllSelected", ">>>>" + isAllSelected);
            adapterWhtsappVideo.clearSelection();
        }

        boolean hasCheckedItems = adapterWhtsappVideo.getSelectedCount() > 0;

        if (hasCheckedItems && mActionMode == null) {
            // there are some selected items, start the actionMode
            mActionMode = ((AppCompatActivity) getActivity())
                    .startSupportActionMode(new WaToolbarActionModeCallback(getActivity(),
                            new WhtsappAdapterRef<>(adapterWhtsappVideo), waImageModelArrayList, new WhtsappFragmentRef<>(mInstance)));
        } else if (!hasCheckedItems && mActionMode != null) {
            // there no selected items, finish the actionMode
            mActionMode.c();
            mActionMode = null;
        }

        // A full redraw is used because any number of rows may have changed state.
        adapterWhtsappVideo.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Rebuilds on every resume; the try covers the case where the views or the adapter are
            // not ready yet.
            refresh();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Meant for a two-column layout. For example, with space 10, even positions get left 10 and
     * right 5, and odd positions get left 5 and right 10, with bottom 10 in both cases; top is
     * never set.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                outRect.left = space / 2;
            }
        }
    }


    /**
     * Gives the outer columns double spacing on their outside edge. For example, with spacing 4,
     * column 0 gets left 8 and right 4, column 1 gets 4 and 4, and column 2 gets 4 and 8.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;

        public GridSpacingItemDecoration(int spanCount, int spacingInPixels) {
            this.spanCount = spanCount;
            this.spacing = spacingInPixels;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // With spanCount above three, columns past index 2 get no left or right offset; a
            // position of -1 also yields a negative column and skips all three branches.
            int column = position % spanCount; // item column

            if (column == 0) { // first column, double spacing on the left
                outRect.left = spacing * 2; // left
                outRect.right = spacing; // right
            } else if (column == 1) { // middle column, symmetric spacing
                outRect.left = spacing;
                outRect.right = spacing;
            } else if (column == 2) { // last column, double spacing on the right
                outRect.left = spacing; // left
                outRect.right = spacing * 2; // right
            }
            // Top and bottom get the same spacing for every item, whatever its column.
            outRect.top = spacing;
            outRect.bottom = spacing;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When this page is shown, any selection mode left open by the image, saved or video
        // fragment is ended and its static reference cleared, so only one page's selection can be
        // active.
        if (isVisibleToUser) {
            if (WhtsappImageFragment.mActionMode != null) {
                WhtsappImageFragment.mActionMode.c();
                WhtsappImageFragment.mActionMode = null;
            }
            if (FragmentWhtsappSaved.mActionMode != null) {
                FragmentWhtsappSaved.mActionMode.c();
                FragmentWhtsappSaved.mActionMode = null;
            }
            if (FragmentWhtsappVideo.mActionMode != null) {
                FragmentWhtsappVideo.mActionMode.c();
                FragmentWhtsappVideo.mActionMode = null;
            }
            // The grid is rebuilt and then scrolled back to the last recorded position; if the
            // views are not created yet, the exception is printed and the scroll is skipped.
            try {
                refresh();
                rvView.scrollToPosition((int) currentVisiblePosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives other components the interstitial loaded in init.
     */
    public InterstitialAd getWaInterstitialAd() {
        return waInterstitialAd;
    }
}
