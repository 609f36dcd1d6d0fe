/*
 * Exercises each production repository against the stub server, which the rule restarts per test
 * so every test starts from the same data. Most tests first log in, which stores the token that
 * later calls send. The last two tests cover refusal without a token, and each repository's
 * fallback once the server is stopped. Expected names and counts pin the stub data and change with
 * it.
 */
package com.obmebex.app.repositories;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.StubServer;
import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.production.*;
import com.obmebex.app.values.Answer;
import com.obmebex.app.values.Person;
import com.obmebex.app.values.Venue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** Jobs 10 to 18: each production repository against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ProductionRepositoriesTest {

    private final ProductionLoginRepository login = new ProductionLoginRepository();
    private final ProductionPeopleRepository people = new ProductionPeopleRepository();

    @Rule
    public final StubServer server = new StubServer();

    /**
     * Builds a fresh preferences view on the application context to read back what the
     * repositories stored.
     */
    private UserPrefs_ prefs() {
        return new UserPrefs_(ObmebexApplication_.getInstance());
    }

    /**
     * Asserting success here makes a failed login show up at the login rather than at the call
     * under test.
     */
    private void logInAsAna() {
        assertTrue(login.loginViaEmail("ana@example.com", "ana123").wasSuccess());
    }

    private static List<String> names(List<Person> persons) {
        List<String> names = new ArrayList<>();
        for (Person person : persons) names.add(person.name);
        return names;
    }

    @Test
    public void signUpStoresTheUserAndRefusesARepeatedOrEmptyOne() {
        AuthenticationResponsePayload payload = login.registerNewUser("Gil", "gil@example.com", "gil123");
        assertTrue(payload.wasSuccess());
        // Sign-up stores the returned token in the preferences, so it logs the new user in.
        assertEquals(payload.getToken(), prefs().token().get());
        // The stored user id is 6 for the first sign-up against fresh stub data.
        assertEquals(6L, (long) prefs().userId().get());
        assertTrue(login.loginViaEmail("gil@example.com", "gil123").wasSuccess());

        // Repeating the email fails with no user and the server's message.
        payload = login.registerNewUser("Gil", "gil@example.com", "outra");
        assertFalse(payload.wasSuccess());
        assertNull(payload.getUser());
        assertEquals("E-mail já cadastrado", payload.getError());
        // An empty name is reported by field name through getMissingFields.
        assertArrayEquals(new String[]{"name"}, login.registerNewUser("", "x@example.com", "x").getMissingFields());
    }

    @Test
    public void accountCalls() {
        // The Facebook login returns an int status: 1, -1 or 0 for these three stub tokens.
        assertEquals(1, login.loginViaFacebook("fb-ana"));
        assertEquals(-1, login.loginViaFacebook("fb-sem-email"));
        assertEquals(0, login.loginViaFacebook("fb-desconhecido"));
        assertTrue(login.loginViaLinkedin("li-bruno"));
        assertFalse(login.loginViaLinkedin("li-desconhecido"));
        assertTrue(login.requestNewPassword("ana@example.com"));
        assertFalse(login.requestNewPassword("ninguem@example.com"));

        logInAsAna();
        // hasPosition is false after login and becomes true once a position is saved; the stored
        // user JSON then carries that position's name.
        assertFalse(prefs().hasPosition().get());
        assertTrue(login.savePosition(login.loadPositions().get(1)));
        assertTrue(prefs().hasPosition().get());
        assertTrue(prefs().userObject().get().contains("Visitante"));

        // The code check depends on the email: the same code and number fail for another account.
        assertTrue(login.checkCode(4321, "11999990001", "ana@example.com").success);
        assertFalse(login.checkCode(4321, "11999990001", "bruno@example.com").success);
        assertTrue(login.getRestrictedAccessText().text.startsWith("Área restrita"));
    }

    @Test
    public void wrongPasswordFailsAndKeepsNoToken() {
        AuthenticationResponsePayload payload = login.loginViaEmail("ana@example.com", "errada");
        assertFalse(payload.wasSuccess());
        assertEquals("E-mail ou senha inválidos", payload.getError());
        // A failed login leaves the token at its empty default.
        assertEquals("", prefs().token().get());
    }

    @Test
    public void peopleFilteredPagedInvitedAndBefriended() {
        logInAsAna();
        // Pages hold three people, so four matches split into three on page 1 and one on page 2.
        assertEquals(Arrays.asList("Bruno Lima", "Carla Dias", "Diego Alves"), names(people.fetchAll(new int[0], 1)));
        assertEquals(Arrays.asList("Elisa Rocha"), names(people.fetchAll(new int[0], 2)));
        // Reason id 3 narrows the list to two people on one page.
        assertEquals(Arrays.asList("Diego Alves", "Elisa Rocha"), names(people.fetchAll(new int[]{3}, 1)));

        assertEquals("Vamos conversar?", people.fetchInvitations(1).get(0).message);
        // Accepting takes the user id as a String and denying as an int; once an invitation is
        // accepted, denying the same id fails.
        assertTrue(people.acceptInvitation("3"));
        assertFalse(people.denyInvitation(3));
        assertEquals(Arrays.asList("Bruno Lima", "Carla Dias"), names(people.fetchFriends(1)));

        // The first request returns result 1; repeating it gets the server's already-sent message,
        // and the person's details then show invited as true.
        assertEquals(1, people.requestFriendship(4, 1, "Oi").result);
        assertEquals("Convite já enviado", people.requestFriendship(4, 1, "Oi").message);
        assertTrue(people.fetchDetails(4).invited);
    }

    @Test
    public void chatsMessagesAndPushes() {
        logInAsAna();
        ProductionChatRepository chat = new ProductionChatRepository();
        assertEquals("Bruno Lima", chat.getChatsToken().get(0).name);
        // Sending needs the chat's token. With a wrong token the message is not stored, so the
        // history holds the earlier message plus the one sent.
        assertTrue(chat.sendMessage("Oi, Bruno", "c1", 2, "tk-c1"));
        assertFalse(chat.sendMessage("Perdida", "c1", 2, "token-errado"));
        assertEquals(2, chat.loadMessages("c1", 2).size());
        assertEquals("Oi, Bruno", chat.loadMessages("c1", 2).get(1).message);
        // History is kept per chat and peer: the same chat id with another peer id is empty.
        assertTrue(chat.loadMessages("c1", 3).isEmpty());
        // These two calls return nothing, so they are checked only for not throwing.
        chat.sendToken("fcm-1", "device-1");
        chat.sendPush("1", "2", "Oi", "Mensagem");
    }

    @Test
    public void programme() {
        logInAsAna();
        ProductionCategoriesRepository categories = new ProductionCategoriesRepository();
        assertEquals("16 de junho", categories.fetchCategories(88).getEventCategories()[1].getName());
        List<Venue> venues = categories.fetchTalksByCategory("2");
        assertEquals(1, venues.size());
        assertEquals("Mercado pet no Brasil", venues.get(0).sessions.get(0).title);

        ProductionSessionRepository sessions = new ProductionSessionRepository();
        // Session 3 lasts 90 minutes, so end minus start must be 90 * 60 * 1000 ms, which proves
        // both times keep their minutes.
        assertEquals(2, sessions.fetchDetails(3).speakers.size());
        assertEquals(90 * 60 * 1000, sessions.fetchDetails(3).end.getTime() - sessions.fetchDetails(3).start.getTime());
        assertTrue(sessions.ratingSession(88, 1, 4).success);
        // A rating of 9 is refused while 4 is stored, and an unrated talk reads back as vote 0.
        assertFalse(sessions.ratingSession(88, 1, 9).success);
        assertEquals(4, sessions.getRating(88, 1).vote);
        assertEquals(0, sessions.getRating(88, 2).vote);

        ProductionSpeakerRepository speakers = new ProductionSpeakerRepository();
        assertEquals(2, speakers.fetchAll(88).size());
        assertEquals("Paulo Cruz", speakers.fetchDetails(2).name);

        ProductionSponsorRepository sponsors = new ProductionSponsorRepository();
        assertEquals("PetFood", sponsors.fetchAll(88).get(0).name);
        assertEquals(1, sponsors.fetchAll(88).size());
        // The sponsor list has one entry, yet details for another id still resolve.
        assertEquals("VetMed", sponsors.fetchDetails(2).name);

        ProductionExhibitorRepository exhibitors = new ProductionExhibitorRepository();
        assertEquals(3, exhibitors.fetchAll(88).size());
        // Another event id gives an empty list rather than null, while an unknown exhibitor's
        // details give null.
        assertTrue(exhibitors.fetchAll(87).isEmpty());
        assertEquals("Ração Brasil", exhibitors.fetchFiltered("1", 88).get(1).name);
        assertEquals("Saúde", exhibitors.fetchBussinessCategories().get(1).getName());
        assertNull(exhibitors.fetchDetails(99));

        ProductionSummaryRepository summaries = new ProductionSummaryRepository();
        assertEquals(2, summaries.fetchAll(88).size());
        assertEquals("Vacinas felinas", summaries.fetchDetails(2).title);
        // Restricted access accepts one code and refuses another for the same event.
        assertTrue(summaries.checkRestrictedAccess(88, "VIP2018").success);
        assertFalse(summaries.checkRestrictedAccess(88, "VIP2017").success);
        assertTrue(summaries.ratingSummary(88, 2, 5).success);
        assertEquals(5, summaries.getRatingSummary(88, 2).vote);
        assertEquals(0, summaries.getRatingSummary(88, 1).vote);
    }

    @Test
    public void searchLooksThroughNames() {
        logInAsAna();
        // Search ignores case: lower-case queries find capitalized names.
        assertEquals("PetFood", new ProductionSearchRepository().searchFor("pet").exhibitors.get(0).name);
        assertEquals("Carla Dias", new ProductionSearchRepository().searchFor("carla").people.get(0).name);
    }

    @Test
    public void beacons() {
        logInAsAna();
        assertEquals(2, new ProductionBeaconsRepository().fetchAll().size());
    }

    @Test
    public void aCouponPerBusinessAndUser() {
        logInAsAna();
        ProductionGetCoupomRepository coupons = new ProductionGetCoupomRepository();
        // The coupon code is stable for the same business and user, and differs for another user.
        String code = coupons.fetchAll(88, "1", "1").code;
        assertEquals(code, coupons.fetchAll(88, "1", "1").code);
        assertNotEquals(code, coupons.fetchAll(88, "1", "2").code);
    }

    @Test
    public void surveysAndAnAnswer() {
        logInAsAna();
        ProductionGetSurveyRepository surveys = new ProductionGetSurveyRepository();
        List<Answer> answers = surveys.fetchAll(88).get(0).answers;
        // An empty answer list is refused. After one answer is sent the survey list comes back
        // empty, so answered surveys drop out.
        assertEquals("Resposta inválida", surveys.fetchSendAnswer(1, "", new ArrayList<Answer>()));
        assertEquals("Resposta enviada", surveys.fetchSendAnswer(1, "Gostei", answers.subList(0, 1)));
        assertTrue(surveys.fetchAll(88).isEmpty());
    }

    @Test
    public void scoreAddsUp() {
        logInAsAna();
        ProductionScoreRepository score = new ProductionScoreRepository();
        // Adding returns the running total as a string: 5, then 5 + 3 = 8, and reading by user
        // name gives the same 8.
        assertEquals("5", score.fetchAddScore(88, "1", 5).score);
        assertEquals("8", score.fetchAddScore(88, "1", 3).score);
        assertEquals("8", score.fetchAll("Ana Souza").score);
    }

    @Test
    public void withoutATokenTheServerRefuses() {
        // With no login, the people list is empty, beacons are null and the profile edit returns
        // false, each repository's form of refusal.
        assertTrue(people.fetchAll(new int[0], 1).isEmpty());
        assertNull(new ProductionBeaconsRepository().fetchAll());
        assertFalse(new ProductionProfileRepository().editProfile("Ana", "ana@example.com", "", "", 2, "", "", "", "", "", null));
    }

    @Test
    public void withTheServerDownEachRepositoryGivesItsFallback() throws Exception {
        logInAsAna();
        // Stopping the server after login isolates the connection-failure path. Each line pins one
        // method's fallback, and these differ: empty lists, null, 0, empty strings or a fixed
        // message.
        StubServer.stop();
        AuthenticationResponsePayload payload = login.loginViaEmail("ana@example.com", "ana123");
        assertFalse(payload.wasSuccess());
        // Email login falls back to the same error as the offline login repository.
        assertEquals(new com.obmebex.app.repositories.fixed.FixedLoginRepository().loginViaEmail("", "").getError(), payload.getError());
        // Registration's fallback error is empty, unlike login's.
        assertEquals("", login.registerNewUser("Gil", "gil@example.com", "gil123").getError());
        assertEquals(0, login.loginViaFacebook("fb-ana"));
        assertNull(login.checkCode(4321, "11999990001", "ana@example.com"));
        // A friendship request falls back to a payload with a fixed retry message rather than
        // null.
        assertEquals("Erro ao requisitar amizade, tente novamente", people.requestFriendship(4, 1, "Oi").message);
        assertNull(people.fetchDetails(4));
        assertTrue(new ProductionChatRepository().getChatsToken().isEmpty());
        assertNull(new ProductionCategoriesRepository().fetchTalksByCategory("1"));
        assertNull(new ProductionExhibitorRepository().fetchBussinessCategories());
        assertTrue(new ProductionSummaryRepository().fetchAll(88).isEmpty());
        assertNull(new ProductionScoreRepository().fetchAll("Ana Souza"));
        assertNull(new ProductionScoreRepository().fetchAddScore(88, "1", 5));
        // The coupon fallback is a coupon with an empty code, not null.
        assertEquals("", new ProductionGetCoupomRepository().fetchAll(88, "1", "1").code);
        assertTrue(new ProductionGetSurveyRepository().fetchAll(88).isEmpty());
        assertEquals("", new ProductionGetSurveyRepository().fetchSendAnswer(1, "", new ArrayList<Answer>()));
    }

}
