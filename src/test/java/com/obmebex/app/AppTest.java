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

    @Rule
    public final StubServer server = new StubServer();

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String line(ListView list, int position) {
        return list == null || list.getAdapter() == null || list.getAdapter().getCount() <= position ? "" : list.getAdapter().getItem(position).toString();
    }

    private LaunchChooserActivity submit(String email, String password, int button) throws Exception {
        LaunchChooserActivity launch = Robolectric.buildActivity(LaunchChooserActivity.class).setup().get();
        ((EditText) launch.findViewById(R.id.name)).setText("Gil");
        ((EditText) launch.findViewById(R.id.email)).setText(email);
        ((EditText) launch.findViewById(R.id.password)).setText(password);
        launch.findViewById(button).performClick();
        return launch;
    }

    private static void assertOpensNavigation(final LaunchChooserActivity launch) throws Exception {
        StubServer.waitFor(() -> launch.isFinishing());
        assertEquals(NavigationActivity_.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginAndSignUpOpenTheNavigationScreen() throws Exception {
        assertOpensNavigation(submit("ana@example.com", "ana123", R.id.loginButton));
        new UserPrefs_(ObmebexApplication_.getInstance()).edit().clear().apply();
        assertOpensNavigation(submit("gil@example.com", "gil123", R.id.signUpButton));
    }

    @Test
    public void withAStoredTokenTheLaunchScreenOpensNavigationAtOnce() throws Exception {
        new UserPrefs_(ObmebexApplication_.getInstance()).token().put("stored");
        assertOpensNavigation(Robolectric.buildActivity(LaunchChooserActivity.class).setup().get());
    }

    @Test
    public void aFailedLoginShowsTheErrorOnTheForm() throws Exception {
        final LaunchChooserActivity launch = submit("ana@example.com", "errada", R.id.loginButton);
        StubServer.waitFor(() -> text(launch, R.id.error).equals("E-mail ou senha inválidos"));
        assertFalse(launch.isFinishing());
    }

    @Test
    public void sectionsDoTheirJobs() throws Exception {
        assertTrue(new ProductionLoginRepository().loginViaEmail("ana@example.com", "ana123").wasSuccess());
        final NavigationActivity_ navigation = Robolectric.buildActivity(NavigationActivity_.class).setup().get();
        final ListView sections = navigation.findViewById(R.id.sectionList);
        assertEquals(6, sections.getAdapter().getCount());
        assertEquals("Perfil", ((TextView) sections.getAdapter().getView(3, null, sections)).getText().toString());
        assertNotNull(((TextView) sections.getAdapter().getView(3, null, sections)).getCompoundDrawables()[0]);

        // Explore
        assertTrue(navigation.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ExploreFragment_);
        StubServer.waitFor(() -> line(navigation.findViewById(R.id.list), 1).equals("    Nutrição de cães idosos"));
        assertEquals("Auditório A", line(navigation.findViewById(R.id.list), 0));

        // Usuários
        sections.performItemClick(null, 1, 1);
        StubServer.waitFor(() -> line(navigation.findViewById(R.id.list), 0).equals("Bruno Lima"));

        // Mensagens
        sections.performItemClick(null, 2, 2);
        StubServer.waitFor(() -> line(navigation.findViewById(R.id.chatList), 0).equals("Bruno Lima"));
        ((ListView) navigation.findViewById(R.id.chatList)).performItemClick(null, 0, 0);
        StubServer.waitFor(() -> text(navigation, R.id.history).equals("Bruno Lima: Olá, Ana!\n"));
        ((EditText) navigation.findViewById(R.id.messageField)).setText("Oi, Bruno");
        navigation.findViewById(R.id.sendButton).performClick();
        StubServer.waitFor(() -> text(navigation, R.id.history).endsWith("Eu: Oi, Bruno\n"));

        // Perfil
        sections.performItemClick(null, 3, 3);
        StubServer.waitFor(() -> text(navigation, R.id.city).equals("São Paulo"));
        ((EditText) navigation.findViewById(R.id.city)).setText("Santos");
        navigation.findViewById(R.id.saveButton).performClick();
        StubServer.waitFor(() -> text(navigation, R.id.status).equals("Perfil salvo"));
        assertTrue(new UserPrefs_(navigation).userObject().get().contains("Santos"));

        // Compartilhar: the chooser opens and the screen stays as it was
        sections.performItemClick(null, 4, 4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(navigation).getNextStartedActivity().getAction());
        assertEquals("Santos", text(navigation, R.id.city));

        // Sair: back to the launch screen, which shows the form again
        sections.performItemClick(null, 5, 5);
        assertTrue(navigation.isFinishing());
        assertEquals(LaunchChooserActivity.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", new UserPrefs_(navigation).token().get());
        assertNotNull(Robolectric.buildActivity(LaunchChooserActivity.class).setup().get().findViewById(R.id.loginButton));
    }

}
