/*
 * The signed-in user's profile; the production test parses the userObject preference JSON into it
 * with Gson, so field names must match the stored keys.
 */
package com.obmebex.app.values;

public class User {
    public int id;
    public String name;
    public String email;
    public Position position;
    public String linkedin;
    public String github;
    public String bio;
    public String skype;
    public String website;
    public String city;
    public String state;
    public int genderId;
}
