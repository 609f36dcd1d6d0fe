/*
 * Holds one search's matches in three public lists, which callers read directly by category.
 */
package com.obmebex.app.internal.search;

import com.obmebex.app.values.Exhibitor;
import com.obmebex.app.values.Person;
import com.obmebex.app.values.Speaker;

import java.util.List;

/** What a search found among the event's people, speakers and exhibitors. */
public class SearchResult {

    public List<Person> people;
    public List<Speaker> speakers;
    public List<Exhibitor> exhibitors;

}
