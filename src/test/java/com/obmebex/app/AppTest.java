/*
 * Drives the app's screens under Robolectric against the stub API server, which the rule restarts
 * for each test. Tests either fill and submit the launch form, or log in through the production
 * repository and then open a navigation section by position. Background results are awaited with
 * StubServer.waitFor, which idles the main looper between checks, so assertions run only after
 * UI-thread posts land. The tests rely on the section order explore, people, messages, profile,
 * share, logout.
 */
package com.obmebex.app;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.internal.explore.ExploreFragment_;
import com.obmebex.app.internal.navigationMenu.NavigationActivity_;
import com.obmebex.app.repositories.production.ProductionLoginRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 9: the launch screen, the navigation screen and its six sections. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * A fresh server per test means each test starts from unchanged stub data, so sent messages
     * and profile edits never leak between tests.
     */
    @Rule
    public final StubServer server = new StubServer();

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns an empty string while the list has no adapter or too few rows, so waitFor can poll
     * before loading finishes without throwing.
     */
    private static String line(ListView list, int position) {
        return list == null || list.getAdapter() == null || list.getAdapter().getCount() <= position ? "" : list.getAdapter().getItem(position).toString();
    }

    /**
     * Fills the name field as well, so the same helper serves both login and sign up, and returns
     * the activity for later checks.
     */
    private LaunchChooserActivity submit(String email, String password, int button) throws Exception {
        LaunchChooserActivity launch = Robolectric.buildActivity(LaunchChooserActivity.class).setup().get();
        ((EditText) launch.findViewById(R.id.name)).setText("Gil");
        ((EditText) launch.findViewById(R.id.email)).setText(email);
        ((EditText) launch.findViewById(R.id.password)).setText(password);
        launch.findViewById(button).performClick();
        return launch;
    }

    private static void assertOpensNavigation(final LaunchChooserActivity launch) throws Exception {
        // The launch screen finishes itself once it starts navigation, so finishing signals that
        // the background login completed.
        StubServer.waitFor(() -> launch.isFinishing());
        assertEquals(NavigationActivity_.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginAndSignUpOpenTheNavigationScreen() throws Exception {
        assertOpensNavigation(submit("ana@example.com", "ana123", R.id.loginButton));
        // Clearing the preferences drops the token stored by the first login. Without this, the
        // second launch would go straight to navigation and the sign-up button would never be
        // exercised.
        new UserPrefs_(ObmebexApplication_.getInstance()).edit().clear().apply();
        assertOpensNavigation(submit("gil@example.com", "gil123", R.id.signUpButton));
    }

    @Test
    public void withAStoredTokenTheLaunchScreenOpensNavigationAtOnce() throws Exception {
        // Only a token is put in the preferences and no login call runs, yet the launch screen
        // must still move on to navigation.
        new UserPrefs_(ObmebexApplication_.getInstance()).token().put("stored");
        assertOpensNavigation(Robolectric.buildActivity(LaunchChooserActivity.class).setup().get());
    }

    @Test
    public void aFailedLoginShowsTheErrorOnTheForm() throws Exception {
        final LaunchChooserActivity launch = submit("ana@example.com", "errada", R.id.loginButton);
        // The server's error text must appear in the form's error view, and the screen must stay
        // open.
        StubServer.waitFor(() -> text(launch, R.id.error).equals("E-mail ou senha inválidos"));
        assertFalse(launch.isFinishing());
    }

    private NavigationActivity_ navigation;
    private ListView sections;

    /** Logs in as a user of the server's data, opens the navigation screen and picks a section. */
    private void openSection(int position) {
        // Logs in through the repository, which stores the token and user that the navigation
        // screen and its sections then read.
        assertTrue(new ProductionLoginRepository().loginViaEmail("ana@example.com", "ana123").wasSuccess());
        navigation = Robolectric.buildActivity(NavigationActivity_.class).setup().get();
        sections = navigation.findViewById(R.id.sectionList);
        // Items are clicked by position, so these tests break if the section order changes.
        sections.performItemClick(null, position, position);
    }

    @Test
    public void navigationListsTheSixSectionsAndOpensOnExploreWithTheTalksByVenue() throws Exception {
        openSection(0);
        assertEquals(6, sections.getAdapter().getCount());
        // Renders row 3 through the adapter to check its label and its left drawable, which is
        // index 0 of getCompoundDrawables.
        TextView profile = (TextView) sections.getAdapter().getView(3, null, sections);
        assertEquals("Perfil", profile.getText().toString());
        assertNotNull(profile.getCompoundDrawables()[0]);
        assertTrue(navigation.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ExploreFragment_);
        // Row 0 is a venue name and row 1 one of its talks, indented by four spaces; waiting on
        // row 1 guarantees row 0 is set before it is checked.
        StubServer.waitFor(() -> line(navigation.findViewById(R.id.list), 1).equals("    Nutrição de cães idosos"));
        assertEquals("Auditório A", line(navigation.findViewById(R.id.list), 0));
    }

    @Test
    public void peopleListsTheEventsPeople() throws Exception {
        openSection(1);
        StubServer.waitFor(() -> line(navigation.findViewById(R.id.list), 0).equals("Bruno Lima"));
    }

    @Test
    public void messagesShowAPickedChatAndSendToIt() throws Exception {
        openSection(2);
        StubServer.waitFor(() -> line(navigation.findViewById(R.id.chatList), 0).equals("Bruno Lima"));
        ((ListView) navigation.findViewById(R.id.chatList)).performItemClick(null, 0, 0);
        // History lines read sender, a colon, the text and a newline, and the peer's opening
        // message is the only line so far.
        StubServer.waitFor(() -> text(navigation, R.id.history).equals("Bruno Lima: Olá, Ana!\n"));
        ((EditText) navigation.findViewById(R.id.messageField)).setText("Oi, Bruno");
        navigation.findViewById(R.id.sendButton).performClick();
        // The user's own lines are prefixed with Eu and a colon.
        StubServer.waitFor(() -> text(navigation, R.id.history).endsWith("Eu: Oi, Bruno\n"));
        // Stopping the server mid-test makes the next send fail. A failed send must put an error
        // on the field and keep the typed text so it can be sent again.
        StubServer.stop();
        EditText field = navigation.findViewById(R.id.messageField);
        field.setText("Perdida");
        navigation.findViewById(R.id.sendButton).performClick();
        StubServer.waitFor(() -> field.getError() != null && field.getText().toString().equals("Perdida"));
    }

    @Test
    public void profileEditsTheStoredUser() throws Exception {
        openSection(3);
        StubServer.waitFor(() -> text(navigation, R.id.city).equals("São Paulo"));
        ((EditText) navigation.findViewById(R.id.city)).setText("Santos");
        navigation.findViewById(R.id.saveButton).performClick();
        StubServer.waitFor(() -> text(navigation, R.id.status).equals("Perfil salvo"));
        // The saved edit must also reach the stored user JSON, not only the server.
        assertTrue(new UserPrefs_(navigation).userObject().get().contains("Santos"));
    }

    @Test
    public void shareOpensTheChooserAndTheScreenStaysAsItWas() throws Exception {
        openSection(3);
        StubServer.waitFor(() -> text(navigation, R.id.city).equals("São Paulo"));
        // Share is picked while profile is showing, to check that it starts a chooser without
        // replacing the content.
        sections.performItemClick(null, 4, 4);
        // Idles the looper once so the click's posted work runs before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(navigation).getNextStartedActivity().getAction());
        // The profile still shows the loaded city, so the content was neither replaced nor
        // reloaded.
        assertEquals("São Paulo", text(navigation, R.id.city));
    }

    @Test
    public void logoutClearsTheUserAndTheLaunchScreenShowsTheFormAgain() {
        openSection(5);
        // Checked without waitFor, so logout must finish navigation during the click itself.
        assertTrue(navigation.isFinishing());
        assertEquals(LaunchChooserActivity.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());
        // The cleared token reads as an empty string, the same value a failed login leaves.
        assertEquals("", new UserPrefs_(navigation).token().get());
        // A new launch screen must show the form again instead of jumping to navigation.
        assertNotNull(Robolectric.buildActivity(LaunchChooserActivity.class).setup().get().findViewById(R.id.loginButton));
    }

}
