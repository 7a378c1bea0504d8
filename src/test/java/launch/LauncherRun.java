/*
 * Drives the app from its launcher entry under Robolectric and prints what each screen shows, as a
 * console walk-through with no assertions. launch() builds each activity from the intent the
 * previous one started, prints its view tree through the recursive print(), and on a screen that
 * started nothing taps the onboarding action until it does. The walk ends at an intent without a
 * component, at no intent, or after ten screens. start() runs the walk twice against one content
 * server whose base URL it puts in a system property first.
 */
package launch;

import static com.renrilin.MainLooper.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.mainactivities.RenriLinHomeActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import contentserver.ContentServer;

/**
 * The README's start command: starts the manifest's MAIN/LAUNCHER activity under Robolectric, prints
 * the texts its screen shows (a list row by row), and follows each activity that it starts; on the onboarding
 * screen it taps the action button through the pages, on the home it waits for the lists. Then it launches the
 * app a second time. The content server is the stand-in on loopback, filled with the sample beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {
    @Test
    public void start() throws Exception {
        try (ContentServer server = ContentServer.start().fill("stubs/contentserver/sample-content.json")) {
            server.pageSize = 20; // as the real server: the home shows twenty highlight covers
            // The property is set before any activity is built, so both launches see the same
            // server; the try-with-resources closes the server only after the second launch.
            System.setProperty("renrilin.content.server", server.baseUrl());
            System.out.println("=== first launch");
            launch();
            System.out.println("=== second launch");
            launch();
        }
    }

    /** The manifest's MAIN/LAUNCHER activity, as the device's launcher starts it. */
    static Intent launcherIntent() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // get(0) takes the first resolved activity; if the package has no MAIN/LAUNCHER activity
        // the list is empty and get(0) throws IndexOutOfBoundsException.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        // setClassName makes the intent explicit, so getComponent() is non-null on the first pass
        // of launch().
        return intent.setClassName(context, launcher.activityInfo.name);
    }

    private static void launch() throws Exception {
        Intent intent = launcherIntent();
        // The cap of ten screens ends the walk even if two screens keep starting each other.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            // An intent without a component is implicit and cannot be built as a class here, so it
            // is reported and the walk ends.
            if (intent.getComponent() == null) {
                System.out.println("(other app: " + intent + ")");
                break;
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume; the idle then runs
            // messages posted during those callbacks, so the printed tree includes their effects.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // On the home, printing waits until getCurrentFragment() is non-null, so the
            // fragment's views are part of the printed tree.
            if (activity instanceof RenriLinHomeActivity) waitFor(() -> ((RenriLinHomeActivity) activity).getCurrentFragment() != null);
            System.out.println("== " + type.getName());
            print(activity.getWindow().getDecorView());
            // getNextStartedActivity takes the intent off the queue, so a screen that starts
            // another by itself during setup is followed without any tap.
            intent = shadowOf(activity).getNextStartedActivity();
            View action = activity.findViewById(R.id.buttonOnBoardingAction);
            // Taps happen only when nothing was started and the screen has the onboarding button;
            // after ten taps without a start, intent stays null and the outer loop ends.
            for (int taps = 0; intent == null && action != null && taps < 10; taps++) {
                System.out.println("(tap " + ((TextView) action).getText() + ")");
                action.performClick();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void print(View view) {
        // A hidden view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // A ViewPager2's inner RecyclerView falls through to the ViewGroup branch and prints only
        // its attached pages; other lists go through their adapter so rows not yet laid out are
        // printed too.
        if (view instanceof RecyclerView && !(view.getParent() instanceof ViewPager2)) { // a list: row by row, scrolled to each
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                // Scrolling and then idling lays out row i; if its holder is still not attached,
                // findViewHolderForAdapterPosition returns null and the row is skipped.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null) print(row.itemView);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
