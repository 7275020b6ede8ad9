/*
 * Exercises the launcher and the menu screen under Robolectric. With no stored token the launcher
 * keeps its login form, and a click with no server answering must show an error and start nothing.
 * With a token and user JSON seeded in UserPrefs_ the launcher forwards to InternalActivity_ at
 * once, and its menu is checked for titles and icons, the profile entry, sharing and logout. until
 * is the polling helper AppStartTest also uses.
 */
package com.obmebex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.chatDispatcher.events.UnsubscribeToChannelAction;
import com.obmebex.app.internal.InternalActivity_;
import com.obmebex.app.internal.profile.ProfileFragment;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Seeds the token and user before the launcher starts, and reads the token back after logout.
     */
    private final UserPrefs_ prefs = new UserPrefs_(ObmebexApplication_.getInstance());

    @Test
    public void withoutTokenTheLauncherShowsTheLoginFormAndAFailedLoginStays() throws Exception {
        // setup with nothing stored leaves the login form on screen, which the password field
        // check confirms.
        LaunchChooserActivity activity = Robolectric.buildActivity(LaunchChooserActivity.class).setup().get();
        TextView error = activity.findViewById(R.id.error);
        assertNotNull(activity.findViewById(R.id.password));

        activity.findViewById(R.id.login).performClick(); // nothing listens at the backend's address
        // The failure arrives asynchronously, so the error view is polled rather than read at
        // once.
        until(() -> error.getText().length() > 0);
        assertEquals("Sem conexão com o servidor", error.getText().toString());
        // A failed login neither finishes the launcher nor starts any activity.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theMenuScreenShowsEachEntry() throws Exception {
        // A non-empty token and a user JSON make the launcher treat the user as signed in, so it
        // forwards during setup and finishes itself.
        prefs.edit().token().put("a-token").userObject().put("{\"id\":1,\"name\":\"Ana\",\"email\":\"ana@example.com\"}").apply();
        LaunchChooserActivity launcher = Robolectric.buildActivity(LaunchChooserActivity.class).setup().get();
        // Read once: getNextStartedActivity removes the Intent, which is then reused to build the
        // menu screen.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(InternalActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        InternalActivity_ activity = Robolectric.buildActivity(InternalActivity_.class, next).setup().get();
        ListView menu = activity.findViewById(R.id.menu);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates each row, which must be a TextView with a
            // drawable at index 0, the left side.
            TextView item = (TextView) menu.getAdapter().getView(i, null, menu);
            titles.add(item.getText().toString());
            assertNotNull(item.getCompoundDrawables()[0]);
        }
        // This order fixes the indexes clicked below: 3 profile, 4 share, 5 logout.
        assertEquals(List.of("Explore", "Usuários", "Mensagens", "Perfil", "Compartilhar", "Sair"), titles);
        menu.performItemClick(null, 3, 3);
        // idle runs the pending fragment transaction so the new fragment is in place before the
        // check.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ProfileFragment);

        menu.performItemClick(null, 4, 4); // Compartilhar
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing starts a chooser whose EXTRA_INTENT holds the actual send Intent; subject and
        // text are checked on that inner Intent.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("cmaFmj2018", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.obmebex.app.cmaFmj2018"));
        // Sharing does not replace the content, so the profile is still shown.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ProfileFragment);

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // A live notification lets the logout check prove that notifications get cancelled.
        notifications.notify(1, new Notification());
        List<Object> posted = new ArrayList<>();
        // Records each UnsubscribeToChannelAction posted on the app's Otto bus.
        Object subscriber = new Object() {
            @Subscribe
            public void on(UnsubscribeToChannelAction action) {
                posted.add(action);
            }
        };
        // Registered before the click, because the size check right after it expects the event to
        // be delivered during the click.
        ObmebexApplication_.getInstance().EVENT_DISPATCHER.register(subscriber);
        menu.performItemClick(null, 5, 5); // Sair
        // Logout posts exactly one unsubscribe action, clears notifications and the token, returns
        // to the launcher and finishes.
        assertEquals(1, posted.size());
        assertEquals(0, shadowOf(notifications).size());
        assertEquals("", prefs.token().get());
        assertEquals(LaunchChooserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Awaits work done in the background: runs the main looper until the condition holds (5 s at most). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each sleep, so one that already holds returns at once; each
        // 50 ms pause is followed by idling the main looper so callbacks posted there run.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Re-checks after the loop so a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the fragment now in R.id.content, or null when none is attached.
     */
    private static Object shown(InternalActivity_ activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
