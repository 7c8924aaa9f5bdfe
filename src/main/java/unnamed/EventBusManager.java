/*
 * Keeps one shared list of activities behind synchronized methods. add and remove follow each
 * screen's lifecycle, while the class-based methods and exitApp walk a copy of the list so entries
 * can be removed mid-loop. Classes match exactly with getClass, so screens of a subclass are not
 * touched.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens: screens add themselves when created and remove themselves when
 * destroyed, so a screen can be closed by its class from anywhere, or all of them at exit.
 */
public class EventBusManager {
    private static final EventBusManager instance = new EventBusManager();
    private final List<Activity> activities = new ArrayList<>();

    public static EventBusManager getInstance() {
        return instance;
    }

    public synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Takes every open screen of that class off the stack without closing it. */
    public synchronized void remove(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities))
            if (activity.getClass() == cls) activities.remove(activity);
    }

    /** Closes every open screen of that class. */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities))
            if (activity.getClass() == cls) {
                activities.remove(activity);
                // finish only asks the activity to close; the entry is taken off first, so the
                // stack stops listing it even before it is destroyed.
                activity.finish();
            }
    }

    /** Same as finishActivity: the screen of that class is told to close. */
    public void post(Class<?> cls) {
        finishActivity(cls);
    }

    /** Closes every open screen. */
    public synchronized void exitApp(Context context) {
        for (Activity activity : new ArrayList<>(activities))
            activity.finish();
        // Cleared after the loop, since finish only asks each activity to close.
        activities.clear();
    }
}
