/*
 * Reply of the paged people, invitation and friend lists: one page of Person objects.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Person;

import java.util.List;

public class PersonsPayload {
    public List<Person> persons;

    public List<Person> getPersons() {
        return persons;
    }
}
