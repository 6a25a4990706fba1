/*
 * Drives the launcher flow under Robolectric. After an account is registered and logged in,
 * building the Binding activity must start LocalService at once and start no activity yet. After
 * its delay it must start LoginActivity, whose name field shows the last login name.
 */
package com.mellavo.manager;

import android.content.Intent;
import android.widget.EditText;

import com.mellavo.manager.activity.Binding;
import com.mellavo.manager.activity.LocalService;
import com.mellavo.manager.activity.LoginActivity;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the launcher starts the app, binds LocalService and opens the login screen after its delay,
 * with the name of the last login.
 */
public class StartTest extends AppTest {

    @Test
    public void job1_launcherBindsServiceThenOpensLoginWithSavedName() throws Exception {
        assertNotNull(WDApplication.wdApplication);
        // Registering and logging in first leaves a last-login name for the login screen to show
        // at the end.
        registerAccount("13800000001", "secret", "13800000001");
        logIn("13800000001", "secret");

        ActivityController<Binding> splash = Robolectric.buildActivity(Binding.class).setup();
        // getNextStartedService takes the intent off the queue, so the service started by setup is
        // checked once here.
        Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocalService.class.getName(), bound.getComponent().getClassName());

        // Timer thread after 1 s, then 2 s on the main looper.
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        waitUntil("the login screen after the delay", () -> {
            // Each evaluation moves the main looper clock on by two seconds, so the delayed post
            // runs once the timer thread hands it over. The check only peeks, which leaves the
            // intent queued for the assertion below.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return shadowOf(splash.get()).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The launcher records the service binding as the integer 1 in preferences.
        assertEquals(1, PreferenceUtil.readIntValue(splash.get(), "doBindService"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.login_name)).getText().toString());
    }
}
