/*
 * Declares exhibitor access: the event's list, a list filtered by business category id, the
 * categories, and one exhibitor's details.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.BussinessCategoryPayload;
import com.obmebex.app.values.Exhibitor;

import java.util.List;

public interface ExhibitorRepository {

    List<Exhibitor> fetchAll(int eventId);

    List<Exhibitor> fetchFiltered(String businessId, int eventId);

    List<BussinessCategoryPayload> fetchBussinessCategories();

    Exhibitor fetchDetails(long exhibitorId);

}
