package tasks;

import android.content.Context;

import com.renrilin.RenriLinMyApplication;

/** The application's context, for work started from Unity plug-in calls. */
public final class AppContext {
    public static final Context context = RenriLinMyApplication.instance;

    private AppContext() {
    }
}
