/*
 * Drives the app end to end under Robolectric against the backend that
 * ProductionRepositoriesTest.startBackend starts. It finds the launcher through the package
 * manager, signs in through the form, then opens menu entries 0 to 3 and checks what each shows.
 * Background work is awaited with AppTest.until, and the chat message sent right after sign-in is
 * what gives the third list its one row.
 */
package com.obmebex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.app.internal.InternalActivity_;
import com.obmebex.app.repositories.ProductionRepositoriesTest;
import com.obmebex.app.repositories.production.ProductionChatRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sinnapse.SinnapseStandIn;

/** The start: the backend's stand-in, then the manifest's launcher, a login through its form and each menu entry. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startLogInAndOpenEachMenuEntry() throws Exception {
        SinnapseStandIn backend = ProductionRepositoriesTest.startBackend();
        // Resolves the launcher from the package manifest, so whichever activity is declared there
        // is the one started.
        Intent launch = ObmebexApplication_.getInstance().getPackageManager().getLaunchIntentForPackage("com.obmebex.app");
        // Loads that class by name, requires it to be an Activity and runs it through setup with
        // the launch Intent.
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ((EditText) launcher.findViewById(R.id.email)).setText("ana@example.com");
        ((EditText) launcher.findViewById(R.id.password)).setText("ana123");
        // Sign-in runs in the background; until polls until the launcher has started the next
        // activity.
        launcher.findViewById(R.id.login).performClick();
        AppTest.until(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        new ProductionChatRepository().sendMessage("1-2", "Oi", 2, "Ana Souza");

        // Builds the menu screen from the Intent the launcher fired, extras included;
        // getNextStartedActivity also removes it from the recorded queue.
        InternalActivity_ activity = Robolectric.buildActivity(InternalActivity_.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ListView menu = activity.findViewById(R.id.menu);
        // Expected rows for entries 0, 1 and 2: two day labels, all three users, and the receiver
        // of the message sent above.
        String[][] shown = {{"15 de dezembro \n Sexta Feira", "16 de dezembro \n Sábado"}, {"Ana Souza", "Bruno Lima", "Carla Dias"}, {"Bruno Lima"}};
        for (int i = 0; i < shown.length; i++) {
            menu.performItemClick(null, i, i);
            // idle runs the pending fragment transaction, then until waits for the list to load
            // from the network.
            shadowOf(activity.getMainLooper()).idle();
            AppTest.until(() -> names(activity).size() > 0);
            assertEquals(List.of(shown[i]), names(activity));
        }
        // Entry 3 shows the signed-in user's name and email from the stored user, with no list to
        // wait for.
        menu.performItemClick(null, 3, 3);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Ana Souza", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("ana@example.com", ((TextView) activity.findViewById(R.id.email)).getText().toString());
        backend.stop();
    }

    /**
     * Returns the content ListFragment's rows as strings, or an empty list while its adapter is
     * still null, which is what until keeps polling on.
     */
    private static List<String> names(InternalActivity_ activity) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = ((ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content)).getListAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            names.add(adapter.getItem(i).toString());
        return names;
    }
}
