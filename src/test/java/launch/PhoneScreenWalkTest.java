/*
 * Checks by simulated touch that each screen on the path into the app is usable at the configured
 * phone size. The test moves between screens only through tap(), which sends a down and up at the
 * middle of a view's visible rectangle and returns the activity it started; open() builds that
 * activity and runs check() on it. check() gathers every shown, enabled, clickable view and
 * records a fault when it has no size, lies off screen with no scrollable ancestor, or does not
 * become pressed under a finger. All faults of one screen are reported in a single assertion.
 */
package launch;

import static com.renrilin.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.mainactivities.RenriLinHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import contentserver.ContentServer;

/**
 * Walks on a 360 x 740 dp phone from the launcher, by touch, through the onboarding to the home, its tabs, the
 * settings, a see-all list, the exit dialog and my creations. On each screen every shown control must have a
 * size, lie on the screen (or in a list that scrolls to it) and take a touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest {
    @Test
    public void everyControlOnTheWayInHasASizeLiesOnTheScreenAndTakesATouch() throws Exception {
        try (ContentServer server = ContentServer.start().fill("stubs/contentserver/sample-content.json")) {
            server.pageSize = 20; // as the real server: the home shows twenty highlight covers
            System.setProperty("renrilin.content.server", server.baseUrl());
            // The launcher activity is opened and checked, then next() opens and checks whatever
            // it started straight away.
            Activity onboarding = next(open(LauncherRun.launcherIntent()));
            Intent started = null;
            // The loop stops at the first tap that starts an activity; after five taps without
            // one, started stays null and open() fails its assertNotNull.
            for (int taps = 0; started == null && taps < 5; taps++) {
                started = tap(onboarding, onboarding.findViewById(R.id.buttonOnBoardingAction));
            }
            RenriLinHomeActivity home = (RenriLinHomeActivity) next(open(started));
            // The home is checked only once its fragment is current and linSeeAllCat exists, so
            // that view is present for the later tap.
            waitFor(() -> home.getCurrentFragment() != null && home.findViewById(R.id.linSeeAllCat) != null);
            check(home.getWindow().getDecorView());

            TabLayout tabs = home.findViewById(R.id.tabHome);
            // The tab is selected by touching its view rather than through the TabLayout API, so
            // the assertion shows the touch itself changed the selection.
            tap(home, tabs.getTabAt(1).view);
            assertEquals(1, tabs.getSelectedTabPosition());
            check(home.getWindow().getDecorView());
            // Returning to tab 0 restores the first tab before the settings and see-all taps.
            tap(home, tabs.getTabAt(0).view);

            // Each opened screen is only built and checked; taps keep going to the home activity.
            open(tap(home, home.findViewById(R.id.ivSetting)));
            open(tap(home, home.findViewById(R.id.linSeeAllCat)));

            home.onBackPressed();
            // The idle lets the dialog's fragment transaction commit, so findFragmentByTag can
            // find it by tag.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment exit = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ExitAppDialogFragment");
            // The dialog has its own window, so its decor view is checked apart from the home's.
            check(exit.requireDialog().getWindow().getDecorView());
            exit.dismiss();

            open(tap(home, home.findViewById(R.id.ivMyCreation)));
        }
    }

    /** Starts the activity of {@code intent}, waits for its screen, and checks it. */
    private static Activity open(Intent intent) throws Exception {
        assertNotNull("a touch starts the next screen", intent);
        // getComponent() must be non-null here; an implicit intent would throw a
        // NullPointerException.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        check(activity.getWindow().getDecorView());
        return activity;
    }

    private static Activity next(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Touches the middle of the part of {@code view} on the screen, as a finger does; returns what it starts. */
    private static Intent tap(Activity activity, View view) {
        float[] at = middle(view);
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        // Down and up share one downTime, with the up 50 ms later, so the view sees a short tap
        // and fires a click rather than a long press; the coordinates are in the root's frame,
        // matching getGlobalVisibleRect.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // till the page has slid in
        // Null means the touch started no activity, which the onboarding loop reads as tap again
        // and open() rejects.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static float[] middle(View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect keeps only the unclipped part, so a 100 px button half below the
        // bottom edge is touched 25 px under its shown top rather than at its true middle.
        assertTrue(name(view) + " is on the screen", view.getGlobalVisibleRect(shown));
        return new float[]{shown.exactCenterX(), shown.exactCenterY()};
    }

    /** Every shown, enabled, clickable view under {@code root}: a size, a place on the screen, and a touch reaches it. */
    private static void check(View root) {
        // Idling first lets pending layout run so the sizes read below are current.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> faults = new ArrayList<>();
        for (View control : controls(root, new ArrayList<>())) {
            Rect shown = new Rect();
            // A zero-size view is reported first, as it could not pass the later tests either;
            // then off-screen, then covered.
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(name(control) + " is 0 px");
            } else if (!control.getGlobalVisibleRect(shown)) {
                // An off-screen control is excused when an ancestor can scroll, since scrolling
                // can bring it in.
                if (!inList(control)) faults.add(name(control) + " is off the screen");
            } else if (!takesTouch(root, control, shown)) {
                faults.add(name(control) + " is covered");
            }
        }
        // The message names the screen by the class of the content view's context and lists every
        // fault, so one failing run shows all problems on that screen.
        assertEquals(root.findViewById(android.R.id.content).getContext().getClass().getSimpleName() + ": " + faults, 0, faults.size());
    }

    private static List<View> controls(View view, List<View> found) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree adds
        // nothing.
        if (!view.isShown()) return found;
        // A clickable group is added and its children still searched, so nested controls are each
        // checked.
        if (view.isClickable() && view.isEnabled()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) controls(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** A list or scroll view around the control brings it onto the screen. */
    private static boolean inList(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            View scroller = (View) parent;
            // Any ancestor that can scroll in any direction counts, such as a list with more rows
            // above or below.
            if (scroller.canScrollVertically(1) || scroller.canScrollVertically(-1)
                    || scroller.canScrollHorizontally(1) || scroller.canScrollHorizontally(-1)) return true;
        }
        return false;
    }

    /** Puts a finger down on the middle of the control's shown part: the control, and no view over it, is pressed. */
    private static boolean takesTouch(View root, View control, Rect shown) {
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        // Inside a scrolling container a view marks itself pressed only after the tap timeout, so
        // the clock is advanced just past it before isPressed is read; a view on top that takes
        // the down leaves the control unpressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10));
        boolean pressed = control.isPressed();
        // CANCEL rather than UP ends the gesture, so no click fires and nothing starts during the
        // check.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        return pressed;
    }

    private static String name(View view) {
        // An id whose top byte is zero, as View.generateViewId gives, has no resource entry, so
        // the class name is used instead.
        String id = view.getId() != View.NO_ID && view.getId() >>> 24 != 0
                ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        return id + (view.getContentDescription() != null ? " (" + view.getContentDescription() + ")" : "");
    }
}
