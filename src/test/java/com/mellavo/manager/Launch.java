/*
 * Runs the app's launcher screen under Robolectric against a locally started backend and prints a
 * text dump of each screen's visible views, then follows the one activity the launcher starts. The
 * backend starts first and its URL is published as a system property before any activity is built.
 * The backend is stopped in the finally block even when building or printing a screen throws.
 * Printing walks the content view tree depth first, two spaces deeper per level.
 */
package com.mellavo.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellavo.manager.activity.Binding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the backend stand-in, points the app at it, then runs the
 * launcher under Robolectric and prints what each screen shows (Binding, then Login after its delay).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // The port comes from the backend.port system property and falls back to 0 when it is
        // unset.
        Backend backend = Backend.start(Integer.getInteger("backend.port", 0));
        // Set before the first activity is built, so any code that reads mellavo.server during
        // setup sees this backend's URL.
        System.setProperty("mellavo.server", backend.url());
        System.out.println("backend stand-in at " + backend.url());
        try {
            Activity screen = Robolectric.buildActivity(Binding.class).setup().get();
            print(screen);
            // The real-time sleep and then two seconds of main-looper time together cover the
            // launcher's delay. If nothing has been started by then, next is null and the lookup
            // below throws a NullPointerException.
            Thread.sleep(1200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The started intent names its target only as a class name, so the class is loaded by
            // that name. asSubclass throws ClassCastException if it is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The same intent is passed to the builder, so the next screen sees the extras the
            // launcher put on it.
            print(Robolectric.buildActivity(type, next).setup().get());
        } finally {
            backend.stop();
        }
    }

    /**
     * Dumps from android.R.id.content, the frame that holds the activity's own layout, so the
     * window decor is left out.
     */
    private static void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // INVISIBLE and GONE views return here before the recursion, so their whole subtree is
        // skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids of 0 or less, such as View.NO_ID (-1), have no resource entry, so they print as no
        // id.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view with neither an id nor text is not printed, but its children still are, one level
        // deeper. For example, a TextView with id title and text Hi prints as: TextView #title
        // "Hi".
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
