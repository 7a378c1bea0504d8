/*
 * Shows a fixed list of four help entries in a vertical RecyclerView and offers a menu action that
 * opens WhatsApp. onCreate reads two optional string arguments from the bundle that newInstance
 * builds. onCreateView inflates the layout, buildview finds the list, and then init fills it, so
 * that order must hold. When the fragment becomes visible it calls c() on the static mActionMode
 * of this fragment and of three sibling fragments, then clears each one, so none of them stays set
 * after the switch.
 */
package com.example.mbitinternationalnew.whtsapp.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.p.b_2;

import com.example.mbitinternationalnew.data.model.WhtsappHelpModel;
import com.example.mbitinternationalnew.ui.adapter.WhtsappHelpAdapter;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

public class FragmentHelpWhtsapp extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreate; changing one side alone makes the read in
     * onCreate return null.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * Static, so every instance shares one value; setUserVisibleHint calls c() on it and resets it
     * to null.
     */
    public static b_2 mActionMode;
    public String mParam1;
    public String mParam2;
    public RecyclerView rv_helps;
    public WhtsappHelpAdapter adapterWhtsappHelps;
    public Context context;
    public ArrayList<WhtsappHelpModel> arrayList;

    public FragmentHelpWhtsapp() {
        // Required empty public constructor
    }

    /**
     * Both values go into the arguments bundle rather than into fields, so they come back through
     * onCreate when the framework recreates the fragment.
     */
    public static FragmentHelpWhtsapp newInstance(String param1, String param2) {
        FragmentHelpWhtsapp fragment = new FragmentHelpWhtsapp();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the empty constructor, which
        // leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This runs only because init calls setHasOptionsMenu(true); the R.id.action_whtsapp item
        // from menu_saved is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_saved, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_whtsapp, container, false);
        buildview(view);
        // init reads rv_helps, so buildview must run first or the list calls throw
        // NullPointerException.
        init();
        return view;
    }


    private void buildview(View view) {
        rv_helps = (RecyclerView) view.findViewById(R.id.rv_helps);
    }

    private void init() {
        setHasOptionsMenu(true);
        // A new list is made each time the view is built, so entries are not duplicated when the
        // view is recreated.
        arrayList = new ArrayList<>();

        rv_helps.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_helps.setLayoutManager(linearLayoutManager);

        // Each entry pairs a title string and a details string with one drawable; a fifth entry
        // means repeating this block, and the adapter shows entries in list order.
        WhtsappHelpModel helpOne = new WhtsappHelpModel();
        helpOne.setDetails(getString(R.string.whtsapp_help_details1));
        helpOne.setImage(R.drawable.whtsapp_img_info_one);
        helpOne.setTitle(getString(R.string.whtsapp_help1));
        arrayList.add(helpOne);

        WhtsappHelpModel helpTwo = new WhtsappHelpModel();
        helpTwo.setDetails(getString(R.string.whtsapp_help_details2));
        helpTwo.setImage(R.drawable.whtsapp_img_info_two);
        helpTwo.setTitle(getString(R.string.whtsapp_help2));
        arrayList.add(helpTwo);

        WhtsappHelpModel helpThree = new WhtsappHelpModel();
        helpThree.setDetails(getString(R.string.whtsapp_help_details3));
        helpThree.setImage(R.drawable.whtsapp_img_info_three);
        helpThree.setTitle(getString(R.string.whtsapp_help3));
        arrayList.add(helpThree);

        WhtsappHelpModel helpFour = new WhtsappHelpModel();
        helpFour.setDetails(getString(R.string.whtsapp_help_details4));
        helpFour.setImage(R.drawable.whtsapp_img_info_four);
        helpFour.setTitle(getString(R.string.whtsapp_help4));
        arrayList.add(helpFour);

        // The adapter receives the list with all four entries already added, so no change
        // notification is needed afterwards.
        adapterWhtsappHelps = new WhtsappHelpAdapter(arrayList);
        rv_helps.setAdapter(adapterWhtsappHelps);


    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_whtsapp) {
            // Below Android N this item does nothing here and falls through to super.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, which the toast below handles; the catch covers a start that still
                    // fails.
                    Intent whatsapp = getActivity().getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                    if (whatsapp == null) {
                        Toast.makeText(getActivity(), "Whatsapp not install", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent chooser = whatsapp;
                        startActivity(chooser);
                    }
                } catch (ActivityNotFoundException ex) {

                    Toast.makeText(getActivity(), "Whatsapp not install", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The result of super is returned even after the WhatsApp item was handled.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void setUserVisibleHint(boolean visible) {
        // Only the change to visible clears the references; becoming hidden leaves all four
        // untouched.
        if (visible) {
            if (FragmentWhtsappVideo.mActionMode != null) {
                FragmentWhtsappVideo.mActionMode.c();
                FragmentWhtsappVideo.mActionMode = null;
            }
            if (WhtsappImageFragment.mActionMode != null) {
                WhtsappImageFragment.mActionMode.c();
                WhtsappImageFragment.mActionMode = null;
            }
            if (FragmentWhtsappSaved.mActionMode != null) {
                FragmentWhtsappSaved.mActionMode.c();
                FragmentWhtsappSaved.mActionMode = null;
            }
            if (mActionMode != null) {
                mActionMode.c();
                mActionMode = null;
            }
        }
    }

}
