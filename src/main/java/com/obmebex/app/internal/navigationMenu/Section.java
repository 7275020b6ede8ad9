/*
 * Builds the entries of the navigation menu. Each Section pairs a title and a drawable resource id
 * with a callback that produces the Fragment shown when that entry is picked. createSections
 * returns six entries in a fixed order. The first four build a new fragment from a builder on
 * every call. The share and logout entries instead act on the captured Activity as a side effect
 * of building their fragment. Because that work runs inside constructSectionFragment, each call to
 * getFragmentForSection on those two entries repeats the action, so it should only be called when
 * the user actually picks the entry.
 */
package com.obmebex.app.internal.navigationMenu;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.obmebex.app.LaunchChooserActivity;
import com.obmebex.app.R;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.chatDispatcher.events.UnsubscribeToChannelAction;
import com.obmebex.app.internal.explore.ExploreFragment_;
import com.obmebex.app.internal.messages.MessagesFragment_;
import com.obmebex.app.internal.people.PeopleFragment_;
import com.obmebex.app.internal.profile.ProfileFragment_;
import com.obmebex.app.notification.NotificationHolder;

import java.util.ArrayList;
import java.util.List;

public class Section {

    private final String title;
    private final int iconResourceId;
    /**
     * The callback is only run when a fragment is requested, not when the Section is built.
     */
    private final SectionFragmentCreation fragmentCreation;


    public Section(String title, int iconResourceId,
                   SectionFragmentCreation fragmentCreation) {
        this.title = title;
        this.iconResourceId = iconResourceId;
        this.fragmentCreation = fragmentCreation;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    /**
     * Delegates to the callback on each call and caches nothing, so two calls give two fragments,
     * or for the share entry open the chooser twice.
     */
    public Fragment getFragmentForSection() {
        return fragmentCreation.constructSectionFragment();
    }

    /**
     * The only hook a Section has, so any behaviour tied to an entry, including side effects, must
     * live in this method.
     */
    public interface SectionFragmentCreation {
        Fragment constructSectionFragment();
    }

    /**
     * The Activity is captured by every callback and used only when a callback runs, not while the
     * list is built; the list order is the order of the menu.
     */
    public static List<Section> createSections(final Activity activity) {
        List<Section> sectionList = new ArrayList<>();

        sectionList.add(new Section("Explore", R.drawable.explore_icon,
                new SectionFragmentCreation() {
                    @Override
                    public Fragment constructSectionFragment() {
                        return ExploreFragment_.builder().build();
                    }
                }));


        sectionList.add(new Section("Usuários", R.drawable.user_icon,
                new SectionFragmentCreation() {
                    @Override
                    public Fragment constructSectionFragment() {


                        return PeopleFragment_.builder().build();
                    }
                }));


        sectionList.add(new Section("Mensagens", R.drawable.messages_icon,
                new SectionFragmentCreation() {
                    @Override
                    public Fragment constructSectionFragment() {

                        return MessagesFragment_.builder().build();
                    }
                }));


        sectionList.add(new Section("Perfil", R.drawable.perfil_icon,
                new SectionFragmentCreation() {
                    @Override
                    public Fragment constructSectionFragment() {

                        return ProfileFragment_.builder().build();
                    }
                }));

        sectionList.add(new Section("Compartilhar", R.drawable.ic_share_black_24dp,
                new SectionFragmentCreation() {
                    @Override
                    public Fragment constructSectionFragment() {
                        // Any exception from building or starting the chooser is caught and
                        // dropped, and null is returned either way, so callers must accept a null
                        // fragment from this entry.
                        try {
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "cmaFmj2018");
                            String shareText = "https://play.google.com/store/apps/details?id=com.obmebex.app.cmaFmj2018";
                            shareText += "\n\n";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            // createChooser wraps the ACTION_SEND intent so the system asks the
                            // user which app receives the plain text.
                            activity.startActivity(Intent.createChooser(sendIntent, "Escolha um"));
                        } catch(Exception e) {
                        }
                        return null;
                    }
                }));

        sectionList.add(new Section("Sair", R.drawable.logout_icon,
                new SectionFragmentCreation() {
                    @Override
                    public Fragment constructSectionFragment() {

                        // Logout steps run in this order: cancel shown notifications, clear stored
                        // preferences, empty the held notifications, post the unsubscribe event,
                        // then start the launch chooser and finish this activity.
                        NotificationManager notificationManager
                                = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();

                        UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());
                        // Clears every stored user preference, including the token and user id
                        // that the production repositories read for their requests.
                        userPrefs.edit().clear().apply();
                        NotificationHolder.removeAll();
                        ObmebexApplication_.getInstance().EVENT_DISPATCHER.post(new UnsubscribeToChannelAction());
                        activity.startActivity(new Intent(activity, LaunchChooserActivity.class));
                        activity.finish();

                        // Returns a non-null empty Fragment, unlike the share entry, even though
                        // the activity is already finishing.
                        return new Fragment();
                    }
                }));

        return sectionList;
    }


}
