/*
 * Checks that the offline repositories return their built-in data with no server and no
 * Robolectric runner. The counts and first items pin that fixed data set, so changing the data
 * means updating these numbers.
 */
package com.obmebex.app.repositories;

import com.obmebex.app.repositories.fixed.FixedCategoriesRepository;
import com.obmebex.app.repositories.fixed.FixedExhibitorRepository;
import com.obmebex.app.repositories.fixed.FixedLoginRepository;
import com.obmebex.app.repositories.fixed.FixedPeopleRepository;
import com.obmebex.app.repositories.fixed.FixedSponsorRepository;
import com.obmebex.app.values.Venue;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 19: the offline repositories answer without a server. */
public class FixedRepositoriesTest {

    @Test
    public void categoriesGiveOneDayAndFourVenuesOfTenTalks() {
        FixedCategoriesRepository repository = new FixedCategoriesRepository();
        assertEquals("15 de dezembro \n Quinta Feira",
                repository.fetchCategories(88).getEventCategories()[0].getName());

        // Even an arbitrary id such as any yields the four venues.
        List<Venue> venues = repository.fetchTalksByCategory("any");
        assertEquals(4, venues.size());
        assertEquals(10, venues.get(0).sessions.size());
        // The first venue's ten talks cycle through one to four speakers, restarting after four.
        int[] speakers = {1, 2, 3, 4, 1, 2, 3, 4, 1, 2};
        for (int i = 0; i < 10; i++) {
            assertEquals(speakers[i], venues.get(0).sessions.get(i).speakers.size());
        }
    }

    @Test
    public void peopleExhibitorsSponsorsAndLogin() {
        FixedPeopleRepository people = new FixedPeopleRepository();
        // Asks for the first page with no reason filter, as the people screen does.
        assertEquals(10, people.fetchAll(new int[0], 1).size());
        assertEquals("John Doe", people.fetchDetails(1).name);
        assertTrue(people.fetchFriends(1).isEmpty());
        // The offline friendship request gives null rather than a payload.
        assertNull(people.requestFriendship(1, 1, "Oi"));

        FixedExhibitorRepository exhibitors = new FixedExhibitorRepository();
        assertEquals(20, exhibitors.fetchAll(88).size());
        // Filtering by category 02 keeps four of the twenty exhibitors.
        assertEquals(4, exhibitors.fetchFiltered("02", 88).size());
        assertEquals("Bussiness CAtegory 01", exhibitors.fetchBussinessCategories().get(0).getName());
        // Sponsor details come from the fixed data with the city filled in, unlike exhibitor
        // previews.
        assertEquals("São Paulo", new FixedSponsorRepository().fetchDetails(1).city);

        // Login fails whatever the input, even empty strings.
        assertFalse(new FixedLoginRepository().loginViaEmail("", "").wasSuccess());
    }

}
