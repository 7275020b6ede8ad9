/*
 * JSON body of the profile update. Gson with default settings leaves null string fields out and
 * writes the image bytes as a JSON array of numbers.
 */
package com.obmebex.app.api.payloads;

public class EditUserPayload {
    public int userId;
    public String name;
    public String email;
    public String linkedin;
    public String github;
    public String bio;
    public String skype;
    public String website;
    public String city;
    public String state;
    public byte[] image;
    public int genderId;

    /**
     * Arguments map one to one onto the fields in declaration order. Most are strings, so swapping
     * two of them still compiles and sends the wrong values.
     */
    public EditUserPayload(int userId, String name, String email, String linkedin, String github, String bio,
                           String skype, String website, String city, String state, byte[] image, int genderId) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.linkedin = linkedin;
        this.github = github;
        this.bio = bio;
        this.skype = skype;
        this.website = website;
        this.city = city;
        this.state = state;
        this.image = image;
        this.genderId = genderId;
    }
}
