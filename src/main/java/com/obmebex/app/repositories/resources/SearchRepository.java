/*
 * Declares a free-text search across people, speakers and exhibitors.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.internal.search.SearchResult;

public interface SearchRepository {

    SearchResult searchFor(String query);

}
