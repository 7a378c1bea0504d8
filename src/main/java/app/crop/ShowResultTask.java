/*
 * Runs on the UI thread after CropThread finishes. It dismisses the progress dialog if it is
 * showing, joins the crop paths recorded in the shared photo list, and sends them to Unity's
 * LoadSlideshowBundle object. When loadWholeData is false the paths go to reselectImage. Otherwise
 * they go to ChangeImages, followed by LoadThemeFromStorage with an empty argument. An empty photo
 * list shows a toast instead.
 */
package app.crop;

import android.util.Log;
import android.widget.Toast;

import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

public final class ShowResultTask
        implements Runnable
{

    public final ImageCropper owner;

    public ShowResultTask(ImageCropper owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        if(owner.progressDialog != null &&
                owner.progressDialog.isShowing())
        {
            owner.progressDialog.dismiss();
        }
        ImageCropper cropper = owner;
        int count = 0;
        String s = null;
        // The list can be non-empty even when no path was recorded. In that case s stays null and
        // null is what Unity receives.
        if(RenriLinMyApplication.photoItems.size() != 0)
        {
            // Join all cropped paths with "?" for the Unity side
            while(count < RenriLinMyApplication.photoItems.size())
            {
                // Items with a null path are skipped. For example, paths p1, null, p3 give
                // "p1?p3".
                if( RenriLinMyApplication.photoItems.get(count).path != null)
                {
                    if(s == null)
                    {
                        s = RenriLinMyApplication.photoItems.get(count).path;
                    } else
                    {
                        s = (new StringBuilder()).append(s).append("?").append(RenriLinMyApplication.photoItems.get(count).path).toString();
                    }
                }
                count++;
            }
            Log.d("Theme", "Path : " + s);
            Log.d("AutoCrop", "TotalSelection : " + RenriLinMyApplication.loadWholeData);
            Log.d("TagPath", "Img->" + s);
            if(!RenriLinMyApplication.loadWholeData)
            {
                UnityPlayer.UnitySendMessage("LoadSlideshowBundle", "reselectImage", s);
            } else
            {
                UnityPlayer.UnitySendMessage("LoadSlideshowBundle", "ChangeImages", s);
                UnityPlayer.UnitySendMessage("LoadSlideshowBundle", "LoadThemeFromStorage", "");
            }
        } else
        {
            // Reached only when the shared list has no items at all.
            Toast.makeText(cropper.context, cropper.context.getString(R.string.please_select_image), Toast.LENGTH_SHORT).show();
        }
    }
}
