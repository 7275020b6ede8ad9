/*
 * Runs the production repositories under Robolectric against a local HTTP backend that
 * SinnapseStandIn.start opens on the port of the api_url string resource, a new one per test.
 * Calls that need authorization use the token the last sign-in stored in UserPrefs_, so a test
 * signs in first and changes user by signing in again. Besides return values, assertions read what
 * the backend recorded: pushes, push tokens, profile photos and survey answers.
 */
package com.obmebex.app.repositories;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.R;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.production.*;
import com.obmebex.app.values.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.List;

import sinnapse.SinnapseStandIn;

/** Each call of the production repositories, through the backend's stand-in at the address res/values names. */
@RunWith(RobolectricTestRunner.class)
public class ProductionRepositoriesTest {
    /**
     * Read after calls to check what the repositories stored: token, userId, hasPosition and the
     * user JSON.
     */
    private final UserPrefs_ prefs = new UserPrefs_(ObmebexApplication_.getInstance());
    private final ProductionLoginRepository login = new ProductionLoginRepository();
    private final ProductionPeopleRepository people = new ProductionPeopleRepository();
    private final ProductionChatRepository chat = new ProductionChatRepository();
    /**
     * Assigned in start before each test and stopped after it; AppStartTest uses the same
     * startBackend.
     */
    private SinnapseStandIn backend;

    public static SinnapseStandIn startBackend() throws Exception {
        // URI.getPort gives the explicit port of api_url, for example 8080 for a URL with :8080,
        // and -1 when the URL names none.
        return SinnapseStandIn.start(URI.create(ObmebexApplication_.getInstance().getString(R.string.api_url)).getPort());
    }

    @Before
    public void start() throws Exception {
        backend = startBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Asserting success here makes a failed sign-in fail at that call, and leaves the new token in
     * prefs for the calls that follow.
     */
    private void login(String email, String password) {
        assertTrue(login.loginViaEmail(email, password).wasSuccess());
    }

    // Login
    @Test
    public void emailLoginStoresTheUserTokenAndPositionFlag() {
        // Prefs start empty in each test; a wrong password returns failure and leaves the token
        // empty.
        assertFalse(login.loginViaEmail("ana@example.com", "wrong").wasSuccess());
        assertEquals("", prefs.token().get());
        login("ana@example.com", "ana123");
        // User 1 has a position, so hasPosition is set, and userObject holds the user JSON with
        // the name.
        assertEquals(1, (int) prefs.userId().get());
        assertTrue(prefs.hasPosition().get());
        assertTrue(prefs.userObject().get().contains("Ana Souza"));

        // Signing in as a user without a position sets the flag back to false.
        login("carla@example.com", "carla123");
        assertFalse(prefs.hasPosition().get());
    }

    @Test
    public void facebookAndLinkedinLogins() {
        // Three int outcomes: -1 for the token named no-email, 0 for an unknown token with nothing
        // stored, otherwise the user id, 1 here.
        assertEquals(-1, login.loginViaFacebook("fb-token-no-email"));
        assertEquals(0, login.loginViaFacebook("unknown"));
        assertEquals("", prefs.token().get());
        assertEquals(1, login.loginViaFacebook("fb-token-ana"));
        assertEquals(1, (int) prefs.userId().get());

        // The LinkedIn call reports only true or false; success stores user 2's id.
        assertFalse(login.loginViaLinkedin("unknown"));
        assertTrue(login.loginViaLinkedin("li-token-bruno"));
        assertEquals(2, (int) prefs.userId().get());
    }

    @Test
    public void registerAndNewPassword() {
        // Empty email and password come back as missing field names, in that order, and an address
        // already in use gives an error text.
        assertArrayEquals(new String[]{"email", "password"}, login.registerNewUser("Davi", "", "").getMissingFields());
        assertEquals("E-mail já cadastrado", login.registerNewUser("Ana", "ana@example.com", "x").getError());

        // Registering stores the new user JSON, and the new credentials then sign in.
        assertTrue(login.registerNewUser("Davi", "davi@example.com", "davi123").wasSuccess());
        assertTrue(prefs.userObject().get().contains("Davi"));
        login("davi@example.com", "davi123");

        // A reset request succeeds for the registered address and fails for an unknown one.
        assertTrue(login.requestNewPassword("davi@example.com"));
        assertFalse(login.requestNewPassword("nobody@example.com"));
    }

    @Test
    public void positionsLoadAndSave() {
        // Positions load before any sign-in; three come back.
        List<Position> positions = login.loadPositions();
        assertEquals(3, positions.size());

        login("carla@example.com", "carla123");
        String token = prefs.token().get();
        // Saving the third position for a user without one sets hasPosition, keeps the same token
        // and writes the position name into the stored user JSON.
        assertTrue(login.savePosition(positions.get(2)));
        assertTrue(prefs.hasPosition().get());
        assertEquals(token, prefs.token().get());
        assertTrue(prefs.userObject().get().contains("Estudante"));
    }

    @Test
    public void codesAndRestrictedAccessText() {
        login("ana@example.com", "ana123");
        // With the check-in type, the first code passes for user 1 and the second is refused.
        assertTrue(login.checkCode(1, "CHECKIN-79", "checkin").success);
        assertFalse(login.checkCode(1, "VIP-79", "checkin").success);
        // The restricted-access text comes back with a fixed opening phrase.
        assertTrue(login.getRestrictedAccessText().text.startsWith("Conteúdo exclusivo"));
    }

    // People and chat
    @Test
    public void peopleAllFilteredAndDetails() {
        assertTrue(people.fetchAll(new int[0], 1).isEmpty()); // no token, refused
        login("ana@example.com", "ana123");
        // Signed in, page 1 holds all 3 people and page 2 is empty; positions {2, 3} narrow the
        // list.
        assertEquals(3, people.fetchAll(new int[0], 1).size());
        assertTrue(people.fetchAll(new int[0], 2).isEmpty());
        assertEquals("Bruno Lima", people.fetchAll(new int[]{2, 3}, 1).get(0).name);
        assertEquals("Clínica Norte", people.fetchDetails(2).company);
        // An unknown id, 99, gives null rather than an exception.
        assertNull(people.fetchDetails(99));
    }

    @Test
    public void friendshipRequestInvitationsAcceptDenyAndFriends() {
        login("ana@example.com", "ana123");
        // result is 1 for a new request and 0 when the same pair asks again.
        assertEquals(1, people.requestFriendship(1, 2, "Oi").result);
        assertEquals(0, people.requestFriendship(1, 2, "De novo").result);
        login("carla@example.com", "carla123");
        // A second inviter means user 2 ends with two pending invitations, the earlier request
        // first.
        assertEquals(1, people.requestFriendship(3, 2, "Olá").result);

        login("bruno@example.com", "bruno123");
        List<Person> invitations = people.fetchInvitations(1);
        assertEquals(2, invitations.size());
        // Accepting uses the invitationId carried by the Person row, and accepting the same id
        // again fails.
        assertTrue(people.acceptInvitation(invitations.get(0).invitationId));
        assertFalse(people.acceptInvitation(invitations.get(0).invitationId));
        // Denying takes the inviter's user id, 3, not an invitation id; afterwards none are
        // pending and the accepted inviter appears as a friend with friend set.
        assertTrue(people.denyInvitation(3));
        assertTrue(people.fetchInvitations(1).isEmpty());
        List<Person> friends = people.fetchFriends(1);
        assertEquals("Ana Souza", friends.get(0).name);
        assertTrue(friends.get(0).friend);
    }

    @Test
    public void chatHistoryChatsPushAndPushToken() {
        // Without a token sending fails with false.
        assertFalse(chat.sendMessage("1-2", "Oi", 2, "Ana Souza"));
        login("ana@example.com", "ana123");
        assertTrue(chat.sendMessage("1-2", "Oi, Bruno", 2, "Ana Souza"));
        chat.sendMessage("1-2", "Tudo bem?", 2, "Ana Souza");
        // Two messages on channel "1-2"; skip 1 leaves the first out, so the second comes first.
        assertEquals(2, chat.loadMessages("1-2", 0).size());
        assertEquals("Tudo bem?", chat.loadMessages("1-2", 1).get(0).message);

        login("bruno@example.com", "bruno123");
        // The receiver's chat list names the sender of those messages.
        assertEquals("Ana Souza", chat.getChatsToken().get(0).name);

        chat.sendPush("Oi", "Bruno", "default", "1-2");
        // sendPush returns nothing; the backend records each push with the channel id under
        // "channel".
        assertEquals("1-2", backend.pushes.get(0).get("channel"));
        chat.sendToken("push-123", "device-9");
        // Push tokens are recorded per signed-in user, 2 here, as token and device id joined by a
        // slash.
        assertEquals("push-123/device-9", backend.pushTokens.get(2));
    }

    // Programme
    @Test
    public void categoriesAndTalksByCategory() {
        ProductionCategoriesRepository repository = new ProductionCategoriesRepository();
        // 79 has two categories; an unknown id, 80, gives null rather than an empty payload.
        assertEquals(2, repository.fetchCategories(79).getEventCategories().length);
        assertNull(repository.fetchCategories(80));

        // The category id goes as text; the first session of the first venue lists its speakers,
        // the second at index 1.
        List<Venue> venues = repository.fetchTalksByCategory("2");
        assertEquals("Insuficiência cardíaca", venues.get(0).sessions.get(0).title);
        assertEquals("Dr. Marcos Teixeira", venues.get(0).sessions.get(0).speakers.get(1).name);
    }

    @Test
    public void sessionsDetailsAndRating() {
        ProductionSessionRepository repository = new ProductionSessionRepository();
        // Listing works before any sign-in here and returns two venues.
        assertEquals(2, repository.fetchAll().size());
        assertEquals("Casos clínicos", repository.fetchDetails(2).description);
        // Date.getDate gives the day of month, 16 here, in the default time zone.
        assertEquals(16, repository.fetchDetails(2).startDate.getDate());

        login("ana@example.com", "ana123");
        // Before any vote the rating reads 0; after voting 4 it reads back 4.
        assertEquals(0, repository.getRating(1, 2).vote);
        assertTrue(repository.ratingSession(1, 2, 4).success);
        assertEquals(4, repository.getRating(1, 2).vote);
    }

    @Test
    public void speakersAndSponsors() {
        // Speakers and sponsors load without signing in; sponsor details arrive as an Exhibitor
        // with its description.
        assertEquals(3, new ProductionSpeakerRepository().fetchAll(1).size());
        assertEquals("Pediatra", new ProductionSpeakerRepository().fetchDetails(2).bio);
        assertEquals(1, new ProductionSponsorRepository().fetchAll(1).size());
        assertEquals("Patrocinador master", new ProductionSponsorRepository().fetchDetails(10).description);
    }

    @Test
    public void exhibitorsAllFilteredCategoriesAndDetails() {
        ProductionExhibitorRepository repository = new ProductionExhibitorRepository();
        assertEquals(3, repository.fetchAll(1).size());
        // Filter text "2" returns a list led by the expected exhibitor; details by id 2 include
        // the city.
        assertEquals("MedEquip", repository.fetchFiltered("2", 1).get(0).name);
        assertEquals(2, repository.fetchBussinessCategories().size());
        assertEquals("Curitiba", repository.fetchDetails(2).city);
    }

    @Test
    public void summariesDetailsRestrictedAccessAndRating() {
        ProductionSummaryRepository repository = new ProductionSummaryRepository();
        assertEquals(2, repository.fetchAll(1).size());
        assertEquals("Resultados preliminares.", repository.fetchDetails(2).text);

        login("ana@example.com", "ana123");
        // Entry 2 opens only with its code; entry 1 opens with an empty code.
        assertTrue(repository.checkRestrictedAccess(2, "FARMA2018").access);
        assertFalse(repository.checkRestrictedAccess(2, "errado").access);
        assertTrue(repository.checkRestrictedAccess(1, "").access);
        // A vote of 5 on entry 2 is read back as 5.
        assertTrue(repository.ratingSummary(1, 2, 5).success);
        assertEquals(5, repository.getRatingSummary(1, 2).vote);
    }

    // The user's profile, score, coupon, surveys, search and beacons
    @Test
    public void profileEditWithAndWithoutImage() {
        login("ana@example.com", "ana123");
        ProductionProfileRepository repository = new ProductionProfileRepository();
        // Without an image the update succeeds, the stored user JSON takes the new name, and the
        // backend holds no photo for user 1.
        assertTrue(repository.editProfile("Ana S.", "ana@example.com", "", "ana-gh", 1, "Bio", "", "", "Santos", "SP", null));
        assertEquals("Ana S.", new Gson().fromJson(prefs.userObject().get(), User.class).name);
        assertNull(backend.photos.get(1));

        // A 2×2 bitmap is sent; PNG data starts with byte 0x89 and then the letters PNG, so bytes
        // 1 to 3 read as "PNG" when the upload was PNG-encoded.
        assertTrue(repository.editProfile("Ana S.", "ana@example.com", "", "", 1, "", "", "", "", "", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        assertEquals("PNG", new String(backend.photos.get(1), 1, 3));
    }

    @Test
    public void scoreAndCoupon() {
        login("ana@example.com", "ana123");
        ProductionScoreRepository scores = new ProductionScoreRepository();
        // Points come back as strings and add up per key: 0, then 0 + 5 = 5, then 5 + 3 = 8.
        assertEquals("0", scores.fetchAll("quiz").points);
        assertEquals("5", scores.fetchAddScore(79, "quiz", 5).points);
        assertEquals("8", scores.fetchAddScore(79, "quiz", 3).points);

        ProductionGetCoupomRepository coupons = new ProductionGetCoupomRepository();
        // The same event and name give the same code on a second call; another name gets a
        // different code.
        String code = coupons.fetchAll(79, "brinde", "Brinde").code;
        assertEquals(code, coupons.fetchAll(79, "brinde", "Brinde").code);
        assertNotEquals(code, coupons.fetchAll(79, "livro", "Livro").code);
    }

    @Test
    public void surveysListAndAnswer() {
        login("ana@example.com", "ana123");
        ProductionGetSurveyRepository repository = new ProductionGetSurveyRepository();
        List<Survey> surveys = repository.fetchAll(1);
        assertEquals(1, surveys.size());
        // subList(0, 1) picks only the first answer, whose id 1 ends up in the stored record.
        List<Answer> chosen = surveys.get(0).answers.subList(0, 1);
        // An unknown survey id, 9, returns an empty string; survey 1 returns "OK".
        assertEquals("", repository.fetchSendAnswer(9, "Ótimo", chosen));
        assertEquals("OK", repository.fetchSendAnswer(1, "Ótimo", chosen));
        // The backend stores the chosen answer ids as a JSON string array, a space, then the text,
        // under a key built from two ids, both 1 here.
        assertEquals("[\"1\"] Ótimo", backend.surveyAnswers.get("1/1"));
        // Once answered, the survey no longer appears in this user's list.
        assertTrue(repository.fetchAll(1).isEmpty());
    }

    @Test
    public void searchAndBeacons() {
        login("bruno@example.com", "bruno123");
        ProductionSearchRepository search = new ProductionSearchRepository();
        // One query searches people, sessions and exhibitors; an upper-case query still finds a
        // session, so matching ignores case.
        assertEquals("Ana Souza", search.searchFor("ana").persons.get(0).name);
        assertEquals("Vacinação infantil", search.searchFor("VACINA").sessions.get(0).title);
        assertEquals(2, search.searchFor("lab").exhibitors.size());
        // The beacon list returns two entries.
        assertEquals(2, new ProductionBeaconsRepository().fetchAll().size());
    }
}
