/*
 * Holds the Application handed to init and a list of live activities kept by lifecycle callbacks,
 * which add each activity on creation and remove it on destruction, so the list stays in creation
 * order. The settings and resource helpers reach the Application through getApp, so init has to
 * run before them; until then getApp returns null. isActivityExist and getTopActivity only read
 * this list, and startOtherApp works from the Context it is given.
 */
package com.wangjing.utilslibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ApplicationUtils {

    private static Application application;
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Keeps the application and follows its activities from creation to destruction.
     */
    public static void init(Application app) {
        application = app;
        // Clearing makes the record start fresh whenever init runs.
        activities.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appending keeps the newest living activity last, which is what getTopActivity
                // reads.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removal on destruction means an activity stays listed while it is finishing,
                // which is why isActivityExist also checks isFinishing.
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Application getApp() {
        return application;
    }

    /**
     * True while an activity of this class is created and not finishing.
     */
    public static boolean isActivityExist(Class<?> cls) {
        for (Activity activity : activities) {
            // The class must match exactly, so an instance of a subclass of cls does not count.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The most recently created activity still alive, or null.
     */
    public static Activity getTopActivity() {
        // This is the newest by creation, not necessarily the one in front: an older activity
        // brought back to the front keeps its earlier place in the list.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Opens the installed app of this package; nothing when it is not installed. */
    public static void startOtherApp(Context context, String packageName) {
        // The package manager returns null when the package is not installed or has no launchable
        // entry, and then nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
