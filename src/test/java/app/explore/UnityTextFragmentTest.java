/*
 * Drives the Unity text editor through the plug-in calls the scene makes and checks the replies,
 * each recorded in UnityPlayer.sentMessages as an {object, method, message} array. Both tests set
 * a focused theme of type "n" on the hub first, then open the editor with a JSON list of texts;
 * the first edits, recolours and retypes texts, the second checks that a gradient restored by
 * Unity is shown as selected.
 */
package app.explore;

import static com.renrilin.MainLooper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvario.bridge.AndroidPluginClass;
import com.google.gson.Gson;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinTextEditorActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class UnityTextFragmentTest {

    /**
     * Only the newest message is checked; with nothing sent this throws IndexOutOfBoundsException.
     */
    static String[] lastSent() {
        return UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
    }

    /** The gradient list of the text editor's gradient tab, laid out. */
    static RecyclerView gradientTab(UnityTextFragment texts) throws InterruptedException {
        texts.binding.tabAddText.getTabAt(4).select();
        RecyclerView gradients = texts.binding.rvUnityBgGradientColor;
        waitFor(() -> gradients.getAdapter() != null);
        gradients.measure(1080, 300);
        gradients.layout(0, 0, 1080, 300);
        return gradients;
    }

    @Test
    public void templateTextsAreEditedRecolouredAndRetypedInTheScene() throws Exception {
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        hub.focusedView = new RenriLinThemesInfoDataBean();
        hub.focusedView.setThemeInfoData(new Gson().fromJson("{\"theme_type\":\"n\"}", RenriLinThemesInfoDataBean.ThemeInfoData.class));
        RenriLinMyApplication.themeInfoType = "n";   // the picked template's type, as a theme pick sets it
        // Cleared so lastSent() can only see messages this test caused.
        UnityPlayer.sentMessages.clear();

        // Unity opens the text editor with the template's texts
        AndroidPluginClass.openEditTextEditor(hub, "{\"Bdate\":\"1\",\"Bmonth\":\"5\",\"data\":[\"Happy\",\"Birthday\"]}", "0", "0");
        shadowOf(Looper.getMainLooper()).idle();
        UnityTextFragment texts = (UnityTextFragment) hub.getSupportFragmentManager().findFragmentById(hub.binding.fragmentContainer.getId());
        RecyclerView rows = texts.binding.rvUnityEditText;
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        EditText second = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_row_single);
        second.setText("Party");
        // Editing row 1 sends its index and new text joined by '?': 1 and "Party" give "1?Party".
        assertArrayEquals(new String[]{"SpawnManager", "setNewText", "1?Party"}, lastSent());

        // gradient tab: the picked gradient's colours go to the selected text
        RecyclerView gradients = gradientTab(texts);
        gradients.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first gradient sends text index 1 and its two colours, each separated by '?'.
        assertArrayEquals(new String[]{"TextManager", "OnTextColorChange", "1?#EEBD89?#D13aBD"}, lastSent());

        // the one-text dialog: Unity opens it, Done sends the new text back
        AndroidPluginClass.openTextEditor(hub, "Happy", "0", "1");
        Intent open = shadowOf(hub).getNextStartedActivity();
        // The started intent is only recorded, so the editor screen is built from it to act as if
        // it had been launched.
        RenriLinTextEditorActivity dialog = Robolectric.buildActivity(RenriLinTextEditorActivity.class, open).setup().get();
        dialog.etText.setText("Hello");
        dialog.findViewById(R.id.tvDone).performClick();
        assertArrayEquals(new String[]{"TextManager", "ChangeText", "0?Hello"}, lastSent());
    }

    @Test
    public void theTextsGradientRestoredByUnityIsMarkedInTheList() throws Exception {
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        hub.focusedView = new RenriLinThemesInfoDataBean();
        hub.focusedView.setThemeInfoData(new Gson().fromJson("{\"theme_type\":\"n\"}", RenriLinThemesInfoDataBean.ThemeInfoData.class));
        RenriLinMyApplication.themeInfoType = "n";
        AndroidPluginClass.openEditTextEditor(hub, "{\"Bdate\":\"1\",\"Bmonth\":\"5\",\"data\":[\"Hi\"]}", "0", "0");
        shadowOf(Looper.getMainLooper()).idle();
        // Reached through the application's static field rather than the fragment manager.
        RecyclerView gradients = gradientTab(RenriLinMyApplication.unityTextFragment);

        // Unity tells the editor the selected text's state: its gradient is the 2nd of the list
        AndroidPluginClass.setTextData(hub, 0, 0, "", "", "", "", "#FED0C5?#8B4785", "", 100);
        shadowOf(Looper.getMainLooper()).idle();
        // Rebinding and laying out again lets the rows show the selection state set by
        // setTextData.
        gradients.getAdapter().notifyDataSetChanged();
        gradients.measure(1080, 300);
        gradients.layout(0, 0, 1080, 300);
        // "#FED0C5?#8B4785" is expected to match the list's second gradient, position 1.
        assertTrue(gradients.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlColorBg).isSelected());
    }
}
