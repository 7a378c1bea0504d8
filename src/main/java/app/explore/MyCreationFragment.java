/*
 * Shows the saved creations of one folder, named by the string passed to newInstance, and turns
 * the screen into an empty-state panel with a create-now button when the folder holds nothing.
 * onCreate reads the folder name from the arguments, onCreateView binds every required view and
 * wires the three tab labels, and onViewCreated hands the fragment and a main-looper Handler to a
 * ContentLoader run on a background thread. The create-now button stores a code in pendingAction,
 * then either opens the target screen at once or shows the shared interstitial ad, whose close or
 * failure callback opens it through launchPendingScreen. When request 100 returns OK,
 * onActivityResult deletes the adapter's selected item from the media store, the disk and the
 * list.
 */
package app.explore;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MyCreationBinding;
import app.storage.StorageHelper;
import app.theme.MyCreationAdapter;

import com.adsdk.AdStateChecker;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinCaptionAndHashtagSeeAllActivity;
import com.renrilin.gridmaker.activity.RenriLinPhotoGridMakerMainActivity;
import com.renrilin.highlight.activity.RenriLinHighlightSeeAllActivity;
import com.renrilin.mainactivities.RenriLinPostSeeAllActivity;
import com.renrilin.mainactivities.RenriLinStorySeeAllActivity;
import com.google.android.gms.internal.ads.b80;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import config.AppConfig;

import fonts.FontLoader;
import loader.ContentLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import media.MediaItem;

public class MyCreationFragment extends Fragment {

    /**
     * Set in onAttach from the attaching context; used for intents, string resources and the
     * content resolver.
     */
    public Activity activity;
    public ArrayList<MediaItem> imageItems, videoItems, gridItems, mediaItems;
    public MyCreationBinding binding;
    /**
     * Stays null when no arguments were set; setupEmptyState matches it against "Story",
     * "Highlights", "Caption", "Grid" and "Profile", and any other value leaves the empty panel as
     * it was.
     */
    public String folderName;
    public StorageHelper fileHelper;
    /**
     * onActivityResult reads items, selectedIndex and uri from this adapter; if it is null there,
     * the exception is caught and logged and nothing is deleted.
     */
    public MyCreationAdapter adapter;
    /**
     * Written by the create-now handlers (101 to 105) before any ad is shown and read later by
     * launchPendingScreen, which starts a screen only for the codes it has a branch for.
     */
    public int pendingAction;
    /**
     * Both the closed and the failed callbacks run the pending navigation, so the user reaches the
     * chosen screen whether or not the ad appears; onAdShown does nothing because navigation waits
     * until the ad is dismissed.
     */
    public CustomInterstitialAds.InterstitialAdListener adCallback = new CustomInterstitialAds.InterstitialAdListener() {
        @Override
        public void onAdClosed() {

            // Execute pending action
            launchPendingScreen(MyCreationFragment.this);
        }

        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdFailed() {

            // Execute pending action
            launchPendingScreen(MyCreationFragment.this);
        }
    };

    /**
     * Keeping the folder name in the arguments bundle, under the same key onCreate reads, lets it
     * survive when the system recreates the fragment.
     */
    public static MyCreationFragment newInstance(String folderName) {
        MyCreationFragment fragment = new MyCreationFragment();
        Bundle args = new Bundle();
        args.putString("MY_CREATION_FOLDER_NAME", folderName);
        fragment.setArguments(args);
        return fragment;
    }

     /**
      * Static and given the fragment, so the ad callback and the click handlers share one path; it
      * launches from fragment.activity and tags each intent with a "NeedToCallBack" extra: 6 for
      * the post screen, 0 for the story screen, 1 for highlights, 2 for captions and 3 for the
      * grid maker.
      */
     public static void launchPendingScreen(MyCreationFragment fragment) {

        // Execute pending action
        if (fragment.pendingAction == 101) {
            // Any story screen still held in the application's static field is finished first, in
            // both the post and the story branch, so the newly started screen does not sit on top
            // of an old one.
            if (RenriLinMyApplication.storySeeAllActivity != null)
                RenriLinMyApplication.storySeeAllActivity.finish();

            // Type 1 opens the post screen, any other the story screen
            if (AppConfig.orientationMode == 1) {
                Intent getThemes = new Intent(fragment.activity, RenriLinPostSeeAllActivity.class);
                getThemes.putExtra("NeedToCallBack", 6);
                fragment.startActivity(getThemes);
            } else {
                Intent getThemes = new Intent(fragment.activity, RenriLinStorySeeAllActivity.class);
                getThemes.putExtra("NeedToCallBack", 0);
                fragment.startActivity(getThemes);
            }

        } else if (fragment.pendingAction  == 102) {
            // Same pattern as the story branch: an open highlight screen held statically is
            // finished before a fresh one starts.
            if (RenriLinMyApplication.highlightSeeAllActivity != null)
                RenriLinMyApplication.highlightSeeAllActivity.finish();
            Intent getThemes = new Intent(fragment.activity, RenriLinHighlightSeeAllActivity.class);
            getThemes.putExtra("NeedToCallBack", 1);
            fragment.startActivity(getThemes);
        } else if (fragment.pendingAction  == 103) {
            // No static instance is checked here, so a new caption screen is started each time.
            Intent getThemes = new Intent(fragment.activity, RenriLinCaptionAndHashtagSeeAllActivity.class);
            getThemes.putExtra("NeedToCallBack", 2);
            fragment.startActivity(getThemes);
        } else if (fragment.pendingAction  == 104) {
            // The grid maker screen held statically is finished before a new one is launched.
            if (RenriLinMyApplication.photoGridMakerActivity != null)
                RenriLinMyApplication.photoGridMakerActivity.finish();
            Intent getThemes = new Intent(fragment.activity, RenriLinPhotoGridMakerMainActivity.class);
            getThemes.putExtra("NeedToCallBack", 3);
            fragment.startActivity(getThemes);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 triggers deletion; any other code or a
        // cancelled result leaves the list untouched.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            try {
                // The media store row is matched by its DATA column equal to the selected item's
                // file path, passed as a selection argument.
                String[] selectionArgs = new String[]{adapter.items.get(adapter.selectedIndex).path};
                String selection = MediaStore.MediaColumns.DATA + "=?";
                ContentResolver contentResolver = activity.getContentResolver();
                contentResolver.delete(adapter.uri, selection, selectionArgs);

                // The file itself is removed only if it still exists on disk.
                File file = new File(adapter.items.get(adapter.selectedIndex).path);
                if (file.exists()) {
                    contentResolver.delete(adapter.uri, selection, selectionArgs);
                    file.delete();
                }

                // The scan runs before the item is removed from the list, because it still reads
                // the path through selectedIndex.
                StorageHelper.scanMedia(activity, adapter.items.get(adapter.selectedIndex).path);

                // Removal comes last, after every use of the index; notifyDataSetChanged then
                // redraws the whole list.
                int selectedIndex = adapter.selectedIndex;
                adapter.items.remove(selectedIndex);
                adapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retrieve the folder name
        Bundle args = getArguments();
        if (args != null) {
            folderName = args.getString("MY_CREATION_FOLDER_NAME");
        }

        fileHelper = new StorageHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.bl_fragment_my_creation, container, false);

        // id always holds the last ID looked up, so when a lookup returns null the exception below
        // names exactly that view.
        int id = R.id.btnCreateNow;
        AppCompatButton btnCreateNow = (AppCompatButton) h0_2.r(root, id);
        if (btnCreateNow != null) {
            id = R.id.ivMyCreationEmpty;
            ImageView ivMyCreationEmpty = (ImageView) h0_2.r(root, id);
            if (ivMyCreationEmpty != null) {
                id = R.id.layoutProgress;
                View layoutProgress = h0_2.r(root, id);
                if (layoutProgress != null) {
                    b80 progressbar = b80.b(layoutProgress);
                    id = R.id.linNoCreate;
                    LinearLayout linNoCreate = (LinearLayout) h0_2.r(root, id);
                    if (linNoCreate != null) {
                        id = R.id.llOption;
                        ConstraintLayout llOption = (ConstraintLayout) h0_2.r(root, id);
                        if (llOption != null) {
                            id = R.id.rvMyCreation;
                            RecyclerView rvMyCreation = (RecyclerView) h0_2.r(root, id);
                            if (rvMyCreation != null) {
                                id = R.id.rvMyCreationOne;
                                RecyclerView rvMyCreationOne = (RecyclerView) h0_2.r(root, id);
                                if (rvMyCreationOne != null) {
                                    id = R.id.rvMyCreationTwo;
                                    RecyclerView rvMyCreationTwo = (RecyclerView) h0_2.r(root, id);
                                    if (rvMyCreationTwo != null) {
                                        id = R.id.tvGridNote;
                                        TextView tvGridNote = (TextView) h0_2.r(root, id);
                                        if (tvGridNote != null) {
                                            id = R.id.tvMyCreationSubText;
                                            TextView tvMyCreationSubText = (TextView) h0_2.r(root, id);
                                            if (tvMyCreationSubText != null) {
                                                id = R.id.tvMyCreationText;
                                                TextView tvMyCreationText = (TextView) h0_2.r(root, id);
                                                if (tvMyCreationText != null) {
                                                    id = R.id.tvOne;
                                                    TextView tvOne = (TextView) h0_2.r(root, id);
                                                    if (tvOne != null) {
                                                        id = R.id.tvThree;
                                                        TextView tvThree = (TextView) h0_2.r(root, id);
                                                        if (tvThree != null) {
                                                            id = R.id.tvTwo;
                                                            TextView tvTwo = (TextView) h0_2.r(root, id);
                                                            if (tvTwo != null) {
                                                                // The inflated root must be a ConstraintLayout, or
                                                                // this cast throws ClassCastException.
                                                                binding = new MyCreationBinding((ConstraintLayout) root, btnCreateNow, ivMyCreationEmpty, progressbar, linNoCreate, rvMyCreation, rvMyCreationOne, rvMyCreationTwo, tvGridNote, tvMyCreationSubText, tvMyCreationText, tvOne, tvThree, tvTwo);
                                                                tvTwo.setOnClickListener(new ThirdTabClickListener(this));
                                                                binding.tvOne.setOnClickListener(new SecondTabClickListener(this));
                                                                binding.tvThree.setOnClickListener(new FirstTabClickListener(this));
                                                                return binding.root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the nested lookups returned null; getResourceName turns the
        // numeric ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Run the loader on a background thread
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new ContentLoader(this, handler, 3));
    }

    /**
     * Bolds tvOne by keeping its current typeface and adding the BOLD style, and resets the other
     * two labels to the semi-bold font, so only one label looks selected; requireActivity throws
     * if the fragment is detached.
     */
    public void emphasizeFirstTab() {
        Typeface openSansSemiBold = FontLoader.getFont(requireActivity(), R.font.open_sans_semi_bold);

        TextView firstTab = binding.tvOne;
        firstTab.setTypeface(firstTab.getTypeface(), Typeface.BOLD);

        TextView secondTab = binding.tvThree;
        secondTab.setTypeface(openSansSemiBold);

        TextView thirdTab = binding.tvTwo;
        thirdTab.setTypeface(openSansSemiBold);
    }

    /**
     * Same scheme as emphasizeFirstTab, with tvThree as the bold label.
     */
    public void emphasizeSecondTab() {
        Typeface openSansSemiBold = FontLoader.getFont(requireActivity(), R.font.open_sans_semi_bold);

        TextView secondTab = binding.tvThree;
        secondTab.setTypeface(secondTab.getTypeface(), Typeface.BOLD);

        TextView firstTab = binding.tvOne;
        firstTab.setTypeface(openSansSemiBold);

        TextView thirdTab = binding.tvTwo;
        thirdTab.setTypeface(openSansSemiBold);
    }

    /**
     * Same scheme again, with tvTwo as the bold label.
     */
    public void emphasizeThirdTab() {

        Typeface openSansSemiBold = FontLoader.getFont(requireActivity(), R.font.open_sans_semi_bold);

        TextView thirdTab = binding.tvTwo;
        thirdTab.setTypeface(thirdTab.getTypeface(), Typeface.BOLD);

        TextView firstTab = binding.tvOne;
        firstTab.setTypeface(openSansSemiBold);

        TextView secondTab = binding.tvThree;
        secondTab.setTypeface(openSansSemiBold);
    }


    /**
     * A count of zero shows the empty panel with the image, texts and button action for the
     * current folder; any other count hides it. For example, folderName "Grid" with listSize 0
     * shows the grid drawable and texts, and a tap stores 104 and leads to the grid maker.
     */
    public void setupEmptyState(int listSize) {
        if (listSize == 0) {
            if ("Story".equals(folderName)) {
                binding.linNoCreate.setVisibility(View.VISIBLE);
                binding.ivMyCreationEmpty.setBackgroundResource(R.drawable.bl_ic_my_creation_story_empty);
                binding.tvMyCreationText.setText(activity.getResources().getString(R.string.my_creation_text_story));
                binding.tvMyCreationSubText.setText(activity.getResources().getString(R.string.my_creation_sub_text_story));

                // pendingAction must be set before the ad is shown, because adCallback reads it
                // only after the ad closes or fails. The ad is skipped when the remote flag is
                // "0", the ad state checker refuses, or no interstitial is loaded.
                binding.btnCreateNow.setOnClickListener(view -> {
                    pendingAction = 101;
                    RenriLinMyApplication.currentScreenIndex += 1;
                    if (RenriLinMyApplication.instance.getRemoteConfigValue("remote_my_creation_fragment_inter_ad_on_off").equals("0")
                            || !AdStateChecker.instance.canShowAd()
                            || RenriLinMyApplication.instance.interstitialAd == null) {
                        // Execute pending action
                        launchPendingScreen(this);
                    } else {
                        // The shared ad object gets this activity and this fragment's callback
                        // just before show, so its dismissal returns here rather than to whichever
                        // screen set it last.
                        RenriLinMyApplication.instance.interstitialAd.activity = requireActivity();
                        RenriLinMyApplication.instance.interstitialAd.listener = adCallback;
                        RenriLinMyApplication.instance.interstitialAd.show();
                    }
                });
            } else if ("Highlights".equals(folderName)) {
                // Highlights follows the same flow as Story, with code 102 and its own image and
                // texts.
                binding.linNoCreate.setVisibility(View.VISIBLE);
                binding.ivMyCreationEmpty.setBackgroundResource(R.drawable.bl_ic_my_creation_highlight_empty);
                binding.tvMyCreationText.setText(activity.getResources().getString(R.string.my_creation_text_highlight));
                binding.tvMyCreationSubText.setText(activity.getResources().getString(R.string.my_creation_sub_text_highlight));

                binding.btnCreateNow.setOnClickListener(view -> {
                    pendingAction = 102;
                    RenriLinMyApplication.currentScreenIndex += 1;
                    if (RenriLinMyApplication.instance.getRemoteConfigValue("remote_my_creation_fragment_inter_ad_on_off").equals("0")
                            || !AdStateChecker.instance.canShowAd()
                            || RenriLinMyApplication.instance.interstitialAd == null) {
                        // Execute pending action
                        launchPendingScreen(this);
                    } else {
                        RenriLinMyApplication.instance.interstitialAd.activity = requireActivity();
                        RenriLinMyApplication.instance.interstitialAd.listener = adCallback;
                        RenriLinMyApplication.instance.interstitialAd.show();
                    }
                });
            } else if ("Caption".equals(folderName)) {
                // Caption follows the same flow, with code 103.
                binding.linNoCreate.setVisibility(View.VISIBLE);
                binding.ivMyCreationEmpty.setBackgroundResource(R.drawable.bl_ic_my_creation_caption_empty);
                binding.tvMyCreationText.setText(activity.getResources().getString(R.string.my_creation_text_caption));
                binding.tvMyCreationSubText.setText(activity.getResources().getString(R.string.my_creation_sub_text_caption));

                binding.btnCreateNow.setOnClickListener(view -> {
                    pendingAction = 103;
                    RenriLinMyApplication.currentScreenIndex += 1;
                    if (RenriLinMyApplication.instance.getRemoteConfigValue("remote_my_creation_fragment_inter_ad_on_off").equals("0")
                            || !AdStateChecker.instance.canShowAd()
                            || RenriLinMyApplication.instance.interstitialAd == null) {
                        // Execute pending action
                        launchPendingScreen(this);
                    } else {
                        RenriLinMyApplication.instance.interstitialAd.activity = requireActivity();
                        RenriLinMyApplication.instance.interstitialAd.listener = adCallback;
                        RenriLinMyApplication.instance.interstitialAd.show();
                    }
                });
            } else if ("Grid".equals(folderName)) {
                // Grid follows the same flow, with code 104.
                binding.linNoCreate.setVisibility(View.VISIBLE);
                binding.ivMyCreationEmpty.setBackgroundResource(R.drawable.bl_ic_my_creation_grid_empty);
                binding.tvMyCreationText.setText(activity.getResources().getString(R.string.my_creation_text_grid));
                binding.tvMyCreationSubText.setText(activity.getResources().getString(R.string.my_creation_sub_text_grid));

                binding.btnCreateNow.setOnClickListener(view -> {
                    pendingAction = 104;
                    RenriLinMyApplication.currentScreenIndex += 1;
                    if (RenriLinMyApplication.instance.getRemoteConfigValue("remote_my_creation_fragment_inter_ad_on_off").equals("0")
                            || !AdStateChecker.instance.canShowAd()
                            || RenriLinMyApplication.instance.interstitialAd == null) {
                        // Execute pending action
                        launchPendingScreen(this);
                    } else {
                        RenriLinMyApplication.instance.interstitialAd.activity = requireActivity();
                        RenriLinMyApplication.instance.interstitialAd.listener = adCallback;
                        RenriLinMyApplication.instance.interstitialAd.show();
                    }
                });
            } else if ("Profile".equals(folderName)) {
                // Profile follows the same flow and stores code 105.
                binding.linNoCreate.setVisibility(View.VISIBLE);
                binding.ivMyCreationEmpty.setBackgroundResource(R.drawable.bl_ic_my_creation_profile_empty);
                binding.tvMyCreationText.setText(activity.getResources().getString(R.string.my_creation_text_profile));
                binding.tvMyCreationSubText.setText(activity.getResources().getString(R.string.my_creation_sub_text_profile));

                binding.btnCreateNow.setOnClickListener(view -> {
                    pendingAction = 105;
                    RenriLinMyApplication.currentScreenIndex += 1;
                    if (RenriLinMyApplication.instance.getRemoteConfigValue("remote_my_creation_fragment_inter_ad_on_off").equals("0")
                            || !AdStateChecker.instance.canShowAd()
                            || RenriLinMyApplication.instance.interstitialAd == null) {
                        // Execute pending action
                        launchPendingScreen(this);
                    } else {
                        RenriLinMyApplication.instance.interstitialAd.activity = requireActivity();
                        RenriLinMyApplication.instance.interstitialAd.listener = adCallback;
                        RenriLinMyApplication.instance.interstitialAd.show();
                    }
                });
            }
        } else
            binding.linNoCreate.setVisibility(View.GONE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
