/*
 * Holds a speaker's id, name, photo URL and bio; createPreview sets the first three and leaves bio
 * null, while fetchDetails results carry bio in the production test.
 */
package com.obmebex.app.values;

public class Speaker {
    public long id;
    public String name;
    public String photoUrl;
    public String bio;

    public static Speaker createPreview(long id, String name, String photoUrl) {
        Speaker speaker = new Speaker();
        speaker.id = id;
        speaker.name = name;
        speaker.photoUrl = photoUrl;
        return speaker;
    }
}
