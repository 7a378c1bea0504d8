/*
 * Bottom sheet that lets the user edit two lists of text lines, particle and title, taken from a
 * JSON argument, along with a date field, and send the text back to Unity. onViewCreated parses
 * the json argument into particleItems and titleItems and snapshots each list into a defaults
 * list. It then binds both lists to RecyclerViews through TextItemAdapter and wires this package's
 * listener classes, which reach back into the public fields here (calendar, dateEdit, context,
 * dateSetListener). sendEdits rebuilds the same JSON shape from the current lists, filling blank
 * entries from the defaults, sends it and closes the sheet.
 */
package app.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.particle.TextItemAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextFieldDialog extends BottomSheetDialogFragment {
    public static final int START_INDEX = 0;
    public View rootView;
    public String json;
    /**
     * Live text for the particle rows. The adapter is given this same list object, and sendEdits
     * serialises whatever it holds at that moment.
     */
    public ArrayList<String> particleItems = new ArrayList<>();
    /**
     * Copy of the particle values as loaded, indexed like particleItems; toParticleJson uses it
     * for any entry left as an empty string.
     */
    public ArrayList<String> particleDefaults = new ArrayList<>();
    public ArrayList<String> titleItems = new ArrayList<>();
    /**
     * Same role as particleDefaults, for the title rows.
     */
    public ArrayList<String> titleDefaults = new ArrayList<>();
    public RecyclerView particleView, titleView;
    /**
     * Shared with OpenDatePickerListener and DateSetListener; it starts at the current time and
     * then holds the last picked date.
     */
    public Calendar calendar;
    public EditText dateEdit;
    public ImageView dateInfoView, messageInfoView;
    public TextView clearView, doneView;
    public Context context;
    public DateSetListener dateSetListener;
    /**
     * Most recent alert from showMessage; its OK handler dismisses whichever alert this field
     * holds.
     */
    public AlertDialog alertDialog;

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Left empty, so a cancel sends nothing to Unity.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bl_dynamic_field_activity, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Turns off cancelling by back or outside touch, so the key listener below is the only
        // back handling, and it dismisses rather than cancels.
        setCancelable(false);


        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }

        Bundle bundle = this.getArguments();
        if (null != bundle) {
            // json stays null without arguments, which skips all parsing and leaves both lists
            // empty.
            json = bundle.getString("json");
        }

        particleView = rootView.findViewById(R.id.rv_edit_group);
        titleView = rootView.findViewById(R.id.rv_edit_title);
        dateEdit = rootView.findViewById(R.id.et_date_input);
        dateInfoView = rootView.findViewById(R.id.iv_info_date);
        messageInfoView = rootView.findViewById(R.id.iv_info_message);
        clearView = rootView.findViewById(R.id.tvClear);
        doneView = rootView.findViewById(R.id.tvDone);
        calendar = Calendar.getInstance();

        try {
            if (json != null) {
                Log.d("DDD", json + "");
                // Each getter returns null when its section is missing or the text is not valid
                // JSON, so one missing section does not stop the other from loading.
                ArrayList<String> dataArrayPart = GetParticleData(json);
                ArrayList<String> dataArrayTitle = GetTitleData(json);

                if (dataArrayPart != null
                        && particleItems != null
                        && particleDefaults != null) {
                    particleItems.addAll(dataArrayPart);
                    // Snapshot taken before any edit, so a blank row can later fall back to what
                    // it held when the sheet opened.
                    particleDefaults.addAll(particleItems);

                    // For hiding heading, if there is no elements.
                    if (particleItems.size() == 0) {
                        View tv = rootView.findViewById(R.id.tvParticleText);
                        tv.setVisibility(View.GONE);
                    }
                }

                if (dataArrayTitle != null
                        && titleItems != null
                        && titleDefaults != null) {
                    titleItems.addAll(dataArrayTitle);
                    titleDefaults.addAll(titleItems);

                    // For hiding heading, if there is no elements.
                    if (titleItems.size() == 0) {
                        View tv = rootView.findViewById(R.id.tvTitleText);
                        tv.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each RecyclerView gets its own LinearLayoutManager, since one layout manager cannot be
        // attached to two RecyclerViews at once.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false);
        particleView.setLayoutManager(layoutManager);
        TextItemAdapter adapter = new TextItemAdapter(particleItems, this);
        particleView.setAdapter(adapter);

        RecyclerView.LayoutManager layoutManagerTitle = new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false);
        titleView.setLayoutManager(layoutManagerTitle);
        TextItemAdapter adapterTitle = new TextItemAdapter(titleItems, this);
        titleView.setAdapter(adapterTitle);

        dateEdit.setOnClickListener(new OpenDatePickerListener(this));

        dateSetListener = new DateSetListener(this);

        dateInfoView.setOnClickListener(new DateInfoClickListener(this));

        messageInfoView.setOnClickListener(new MessageInfoClickListener(this));

        doneView.setOnClickListener(new DoneClickListener(this));

        clearView.setOnClickListener(new ClearClickListener(this));

        View tvHeading = rootView.findViewById(R.id.tvHeading);

        // Tapping the heading closes the sheet without sending anything.
        tvHeading.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Builds the particle JSON, merges the title section into it, sends the result to the Unity
     * object SelectImage with method EditText, then dismisses. Any exception is caught and
     * printed, such as a blank row with no matching default, and in that case the sheet stays open
     * with nothing sent.
     */
    public void sendEdits() {
        try {
            if (particleItems != null) {
                String finalJson = toParticleJson(particleItems);
                if (titleItems != null) {
                    finalJson = toTitleJson(titleItems, finalJson);
                }
                UnityPlayer.UnitySendMessage("SelectImage", "EditText", finalJson);
                dismiss();
                Log.d("DDD", "FinalJson = " + finalJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the strings of _myTextData_particle.data in order. A JSONException, such as a missing
     * key or invalid text, makes it return null instead of a partial list.
     */
    private ArrayList<String> GetParticleData(String json) {
        ArrayList<String> dataArraylist = new ArrayList<>();
        try {
            JSONObject jsonObjTextParent = new JSONObject(json);
            JSONObject jsonObjectParent = jsonObjTextParent.getJSONObject("_myTextData_particle");
            JSONArray jsons = jsonObjectParent.getJSONArray("data");
            for (int i = 0; i < jsons.length(); i++) {
                String data = jsons.getString(i);
                dataArraylist.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dataArraylist = null;
        }
        return dataArraylist;
    }

    /**
     * Same as GetParticleData, but for the _myTextData_Title section.
     */
    private ArrayList<String> GetTitleData(String json) {
        ArrayList<String> dataArraylist = new ArrayList<>();
        try {
            JSONObject jsonObjTextParent = new JSONObject(json);
            JSONObject jsonObjectParent = jsonObjTextParent.getJSONObject("_myTextData_Title");
            JSONArray jsons = jsonObjectParent.getJSONArray("data");
            for (int i = 0; i < jsons.length(); i++) {
                String data = jsons.getString(i);
                dataArraylist.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dataArraylist = null;
        }
        return dataArraylist;
    }

    /**
     * Produces a JSON object whose _myTextData_particle entry holds a data array with one string
     * per item, in order. An item equal to the empty string is replaced by particleDefaults at the
     * same index: items blank and Hi with defaults Happy and Old give data Happy, Hi.
     * Whitespace-only items are kept as they are, and a null or empty list gives an empty data
     * array.
     */
    public String toParticleJson(ArrayList<String> particleItems) {
        JSONObject json = new JSONObject();
        JSONObject jsonTextData = new JSONObject();
        try {
            JSONArray jsonDataArray = new JSONArray();
            if (particleItems != null && particleItems.size() > 0) {
                for (int i = START_INDEX; i < particleItems.size(); i++) {
                    String defaultText;
                    boolean equals = particleItems.get(i).equals("");
                    if (equals) {
                        defaultText = particleDefaults.get(i);
                    } else {
                        defaultText = particleItems.get(i);
                    }
                    jsonDataArray.put(defaultText);
                }
            }
            jsonTextData.put("data", jsonDataArray);
            json.put("_myTextData_particle", jsonTextData);
            Log.e("JJJJJJJJJJJJJJJ", " >> " + json.toString());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Parses prevJson and adds a _myTextData_Title entry, built as in toParticleJson but with
     * titleDefaults as the fallback. It returns the combined text, so the output carries both
     * sections in the shape the Get methods read.
     */
    public String toTitleJson(ArrayList<String> titleItems, String prevJson) {
        try {
            JSONObject json = new JSONObject(prevJson);
            JSONObject jsonTextData = new JSONObject();
            JSONArray jsonDataArray = new JSONArray();
            if (titleItems != null && titleItems.size() > 0) {
                for (int i = START_INDEX; i < titleItems.size(); i++) {
                    String defaultText;
                    boolean equals = titleItems.get(i).equals("");
                    if (equals) {
                        defaultText = titleDefaults.get(i);
                    } else {
                        defaultText = titleItems.get(i);
                    }
                    jsonDataArray.put(defaultText);
                }
            }
            jsonTextData.put("data", jsonDataArray);
            json.put("_myTextData_Title", jsonTextData);
            Log.e("JJJJJJJJJJJJJJJ", "DDDD >> " + json.toString());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shows a one-button alert with the given text, using the Context stored in onAttach. The
     * created dialog is kept in alertDialog before show, so the OK handler can dismiss it.
     */
    public void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppAlertDialog);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }
}
