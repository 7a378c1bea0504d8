/*
 * Bottom sheet that lets the user choose between automatic and manual cropping of images. onAttach
 * keeps the Context, and onViewCreated copies the fragment arguments into public fields and then
 * wires two buttons. Auto crop joins the paths of the application's pending items into one string
 * for ImageCropper, while manual crop forwards the arguments to the DataManager activity. Both
 * buttons dismiss the sheet afterwards, and only a user cancel reports back to Unity, through
 * onCancel.
 */
package app.edit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.crop.ImageCropper;
import app.gallery.ui.DataManager;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

public class ImageCropDialog extends BottomSheetDialogFragment {
    public static final int START_INDEX = 0;
    public View rootView;
    public String imagePath;
    public int height, width;
    public String seq, uniqueId;
    public boolean isFromStore;
    /**
     * Set in onAttach; the click handlers use it for the Toast, the cropper and the Intent.
     */
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Normal dialog style with the bottom dialog theme
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2131952396");
        }
        setStyle(0, R.style.bottomDialog);

        rootView = inflater.inflate(R.layout.bl_custom_crop_dialog, container, false);
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        Bundle bundle = this.getArguments();

        // Without arguments every field keeps its Java default, so imagePath, seq and uniqueId
        // stay null and height and width stay 0.
        if (null != bundle) {
            imagePath = bundle.getString("path");
            // A missing height falls back to 1280 and a missing width to 720.
            height = bundle.getInt("height", 1280);
            width = bundle.getInt("width", 720);
            seq = bundle.getString("seq");
            isFromStore = bundle.getBoolean("isFromStore");
            uniqueId = bundle.getString("UniqueIDNo");
        }

        TextView tvHeading = rootView.findViewById(R.id.tvHeading);
        Button btnAutoCropDialog = rootView.findViewById(R.id.btnAutoCropDialog);
        Button btnManualCropDialog = rootView.findViewById(R.id.btnManualCropDialog);


        Dialog dialog = getDialog();
        // Runs once the sheet is on screen, after rootView has been measured. It sets the sheet
        // container to that height and expands it, so the whole layout shows rather than only the
        // collapsed peek.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(@NonNull DialogInterface dialog1) {
                // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
                BottomSheetDialog dialog = (BottomSheetDialog) dialog1;
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = rootView.getMeasuredHeight();
                }
                bottomSheet.setLayoutParams(layoutParams);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        btnAutoCropDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int size = RenriLinMyApplication.pendingItems.size();
                String path = "";
                // With no pending items, a Toast asks the user to pick an image and the cropper is
                // not started; the sheet is dismissed either way.
                if (size > 0) {
                    // Builds one string with pathSeparator between entries: items a, b and c give
                    // a, separator, b, separator, c, with no separator at either end.
                    for (int i = START_INDEX; i < RenriLinMyApplication.pendingItems.size(); i++) {
                        if (i == START_INDEX) {
                            path = RenriLinMyApplication.pendingItems.get(i).path.toString();
                        } else {
                            path = path + new StringBuilder().append(RenriLinMyApplication.pathSeparator)
                                    .append(RenriLinMyApplication.pendingItems.get(i).path).toString();
                        }
                    }
                    ImageCropper imageCropper = new ImageCropper();
                    imageCropper.loadSelection(context, path);
                } else {
                    Toast.makeText(context, getString(R.string.please_select_image), Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });

        btnManualCropDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DataManager.class);
                intent.putExtra("path", imagePath);
                // hw carries the argument height and width, while the separate height and width
                // extras are always 1280 and 720, whatever the arguments held.
                intent.putExtra("hw", new int[]{height, width});
                intent.putExtra("height", 1280);
                intent.putExtra("width", 720);
                intent.putExtra("seq", seq);
                intent.putExtra("isFromStore", isFromStore);
                intent.putExtra("UniqueIDNo", uniqueId);
                startActivity(intent);
                dismiss();
            }
        });

    }

    /**
     * Called only when the user cancels the sheet, for example with back or a touch outside.
     * dismiss() from either button does not reach it, so Unity hears NothingIsChanged only when no
     * crop option was chosen.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        UnityPlayer.UnitySendMessage("SettingController", "NothingIsChanged", "");

    }

}
