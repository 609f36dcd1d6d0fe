/*
 * Builds the navigation menu entries, each pairing a display title and a drawable icon with a
 * callback. The callback runs only when getFragmentForSection is called. createSections captures
 * the given Activity in every callback. The share and logout entries use that activity when
 * selected instead of returning a screen: share starts a chooser and returns null, and logout
 * clears notifications, stored preferences and the chat channel subscription, then finishes the
 * activity. The list order follows the add calls: Explore, Usuários, Mensagens, Perfil,
 * Compartilhar, Sair.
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
     * Invoked on every getFragmentForSection call with nothing cached, so each call builds a new
     * fragment or repeats the entry's side effect.
     */
    private final SectionFragmentCreation fragmentCreation;

    public Section(final String title,
                   final int iconResourceId,
                   final SectionFragmentCreation fragmentCreation){
        this.title = title;
        this.iconResourceId = iconResourceId;
        this.fragmentCreation = fragmentCreation;
    }

    public String getTitle(){
        return title;
    }

    public int getIconResourceId(){
        return iconResourceId;
    }

    /**
     * Delegates to the creation callback each time. The result may be null (share entry) or an
     * empty Fragment (logout entry), so a caller cannot assume it gets a usable screen.
     */
    public Fragment getFragmentForSection(){
        return this.fragmentCreation.constructSectionFragment();
    }

    public interface SectionFragmentCreation {
        Fragment constructSectionFragment();
    }

    /**
     * The share and logout callbacks keep the activity and use it each time they run, so the
     * returned list is tied to that activity.
     */
    public static List<Section> createSections(final Activity activity){

        final List<Section> sections = new ArrayList<>();

        // Each of the four content entries builds a fresh fragment through its generated builder
        // whenever it is selected.
        sections.add(new Section("Explore",
                R.drawable.explore_icon,
                new SectionFragmentCreation() {
                    @Override
                    public Fragment constructSectionFragment() {
                        return ExploreFragment_.builder().build();
                    }
                }));

        sections.add(new Section("Usuários",
                R.drawable.user_icon,
                new SectionFragmentCreation() {
                    @Override
                    public Fragment constructSectionFragment() {
                        return PeopleFragment_.builder().build();
                    }
                }));

        sections.add(new Section("Mensagens",
                R.drawable.messages_icon,
                new SectionFragmentCreation() {
                    @Override
                    public Fragment constructSectionFragment() {
                        return MessagesFragment_.builder().build();
                    }
                }));

        sections.add(new Section("Perfil",
                R.drawable.perfil_icon,
                new SectionFragmentCreation() {
                    @Override
                    public Fragment constructSectionFragment() {
                        return ProfileFragment_.builder().build();
                    }
                }));

        sections.add(new Section("Compartilhar",
                R.drawable.ic_share_black_24dp,
                new SectionFragmentCreation() {


                    // Opens the share chooser; this section has no fragment of its own
                    @Override
                    public Fragment constructSectionFragment() {

                        // Any exception from building or starting the chooser is swallowed, and
                        // the method returns null either way.
                        try {
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // The subject is a fixed string, and the text set below is the store
                            // listing address followed by two newlines.
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT,"petSouthAmerica2018");
                            String shareText = "https://play.google.com/store/apps/details?id=com.obmebex.app.petSouthAmerica2018" +
                                    "\n\n";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            // createChooser makes the system show an app picker each time instead
                            // of using a remembered default, titled with the given prompt.
                            activity.startActivity(Intent.createChooser(sendIntent, "Escolha um"));
                        } catch(Exception e) {
                        }

                        return null;

                    }
                }));

        sections.add(new Section("Sair",
                R.drawable.logout_icon,
                new SectionFragmentCreation() {
                    // Logs the user out and returns to the launch screen
                    @Override
                    public Fragment constructSectionFragment() {


                        // System notifications for this app are cancelled first, so none stay
                        // visible after logout.
                        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();

                        UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());
                        // Clearing the preferences removes the token and user id that the
                        // production repositories read from fresh UserPrefs_ instances. apply
                        // writes the change asynchronously.
                        userPrefs.edit().clear().apply();

                        NotificationHolder.removeAll();

                        // Posts an unsubscribe action on the application event dispatcher to end
                        // the chat channel subscription.
                        ObmebexApplication_.getInstance().EVENT_DISPATCHER.post(new UnsubscribeToChannelAction());

                        // The launch chooser is started before finish, so the user lands on the
                        // entry screen and this activity leaves the back stack.
                        activity.startActivity(new Intent(activity, LaunchChooserActivity.class));
                        activity.finish();

                        // Returns a non-null empty fragment, unlike the share entry, which returns
                        // null.
                        return new Fragment();
                    }
                }));

        return sections;
    }

}
