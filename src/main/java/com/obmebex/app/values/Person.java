/*
 * Holds a person's profile plus relationship state: the friend and invited flags and the
 * invitationId that accepting an invitation needs. create sets all fifteen fields from positional
 * parameters.
 */
package com.obmebex.app.values;

public class Person {
    public int id;
    public String name;
    public String phone;
    public String email;
    public String role;
    public String photoUrl;
    public String company;
    public String city;
    public String state;
    public String linkedin;
    public String github;
    public String bio;
    /**
     * In the production test, entries returned as friends have friend set, and invitationId is the
     * key later passed to acceptInvitation.
     */
    public boolean friend;
    public boolean invited;
    public String invitationId;

    /**
     * Eleven String parameters run in a row, so a swapped pair such as city and state compiles and
     * stores each in the other field.
     */
    public static Person create(int id, String name, String phone, String email, String role, String photoUrl,
                                String company, String city, String state, String linkedin, String github,
                                String bio, boolean friend, boolean invited, String invitationId) {
        Person person = new Person();
        person.id = id;
        person.name = name;
        person.phone = phone;
        person.email = email;
        person.role = role;
        person.photoUrl = photoUrl;
        person.company = company;
        person.city = city;
        person.state = state;
        person.linkedin = linkedin;
        person.github = github;
        person.bio = bio;
        person.friend = friend;
        person.invited = invited;
        person.invitationId = invitationId;
        return person;
    }
}
