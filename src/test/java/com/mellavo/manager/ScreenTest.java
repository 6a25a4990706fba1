package com.mellavo.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellavo.manager.activity.Binding;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.LoginActivity;
import com.mellavo.manager.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens within reach of the start on a phone of 360 by 740 dp, drawn natively: from the launcher,
 * by touches on the screen, to the login and register screens, Home and each of Home's tiles and boxes.
 * Every view a layout gives an id must have a size and lie on the screen (or in something that scrolls),
 * and each touch must reach the control under it.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTest extends AppTest {

    @Test
    public void walkFromTheStartOnA360By740Phone() throws Exception {
        registerAccount("13800000001", "secret", "13800000001");
        Activity splash = Robolectric.buildActivity(Binding.class).setup().get();
        waitUntil("the login screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        LoginActivity login = (LoginActivity) open(shadowOf(splash).getNextStartedActivity());

        touch(login, login.findViewById(R.id.register));
        assertTrue(open(nextStarted(login)) instanceof RegisterActivity);
        touch(login, login.findViewById(R.id.forget_password));
        assertTrue(open(nextStarted(login)) instanceof RegisterActivity);

        type(login, R.id.login_name, "13800000001");
        type(login, R.id.login_password, "secret");
        touch(login, login.findViewById(R.id.login));
        HomeActivity home = (HomeActivity) open(nextStarted(login));
        waitUntil("the 解决方案 popup", () -> popup(home) != null);
        PopupWindow rule = popup(home);
        usable(rule.getContentView().getRootView());
        touch(rule.getContentView().getRootView(), rule.getContentView().findViewById(R.id.rule_close));
        assertTrue(!rule.isShowing());

        // the server's tiles join the bottom grid, and the visitors box opens once the day's figures came
        // (the QR code needs a logo, which a new shop has not)
        waitUntil("Home's figures and tiles", () -> ((GridView) home.findViewById(R.id.home_bottom_grid)).getChildCount() == 5
                && !text(home, R.id.home_shop_visit).isEmpty());
        List<View> targets = new ArrayList<>();
        for (int grid : new int[]{R.id.home_function_grid, R.id.home_bottom_grid}) {
            GridView tiles = home.findViewById(grid);
            for (int i = 0; i < tiles.getChildCount(); i++) {
                if (!((TextView) tiles.getChildAt(i).findViewById(R.id.function_name)).getText().toString().isEmpty()) {
                    targets.add(tiles.getChildAt(i));
                }
            }
        }
        for (int id : new int[]{R.id.home_shop_price_relative, R.id.home_shop_frozen_relative,
                R.id.home_shop_visit_relative, R.id.home_shop_logo}) {
            targets.add(home.findViewById(id));
        }
        assertEquals(16 + 4, targets.size());
        for (View target : targets) {
            PopupWindow before = popup(home);
            touch(home, target);
            if (popup(home) != before) {
                usable(popup(home).getContentView().getRootView());
                popup(home).dismiss();
            } else {
                open(nextStarted(home)).finish();
            }
        }
    }

    /** Starts the screen of this intent, waits for its first replies and checks it. */
    private static Activity open(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        waitUntil("the replies of " + screen.getClass().getSimpleName(), () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        usable(screen.getWindow().getDecorView());
        return screen;
    }

    /** Each shown view with an id of the app has a size and lies within the window, unless it scrolls there. */
    private static void usable(View root) {
        check(root, root, false);
    }

    private static void check(View view, View root, boolean scrolls) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // an empty list or row the code fills later, and a label the code left without words, show nothing
        boolean empty = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0
                || view instanceof TextView && ((TextView) view).length() == 0 && !view.isClickable();
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f && !empty) {
            String name = view.getContext().getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId());
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(name + " is off the screen", scrolls || at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        }
        if (view instanceof ViewGroup) {
            boolean inside = scrolls || view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof AdapterView
                    || view instanceof android.support.v7.widget.RecyclerView || view instanceof android.support.v4.view.ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), root, inside);
            }
        }
    }

    private static void touch(Activity screen, View target) {
        touch(screen.getWindow().getDecorView(), target);
    }

    /** A finger's tap in the middle of the view, on the window that holds it, once scrolled into sight. */
    private static void touch(View window, View target) {
        target.requestRectangleOnScreen(new android.graphics.Rect(0, 0, target.getWidth(), target.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        String name = target.getId() == View.NO_ID ? "a cell" : target.getResources().getResourceEntryName(target.getId());
        assertTrue(name + " is under the screen's edge", x < window.getWidth() && y < window.getHeight());
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a list's cell shows as pressed for a moment before its click
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
