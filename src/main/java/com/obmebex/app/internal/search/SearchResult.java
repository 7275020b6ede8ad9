/*
 * Search hits grouped by kind: people, sessions and exhibitors, each filled by Gson from its own
 * key.
 */
package com.obmebex.app.internal.search;

import com.obmebex.app.values.Exhibitor;
import com.obmebex.app.values.Person;
import com.obmebex.app.values.Session;

import java.util.List;

public class SearchResult {
    public List<Person> persons;
    public List<Session> sessions;
    public List<Exhibitor> exhibitors;
}
