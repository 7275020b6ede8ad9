/*
 * Holds one exhibitor's contact, social and location details, and sponsor calls return it too.
 * createPreview passes null for the seven detail fields into create, so both factories share one
 * assignment path and a new field needs adding to create's parameters and to the preview call.
 */
package com.obmebex.app.values;

public class Exhibitor {
    public long id;
    public String name;
    public String logoUrl;
    public String email;
    public String website;
    public String phone;
    public String description;
    public String facebook;
    public String twitter;
    public String instagram;
    public String linkedin;
    public String address;
    public String city;

    public static Exhibitor createPreview(long id, String name, String logoUrl, String email, String website, String phone) {
        return create(id, name, logoUrl, email, website, phone, null, null, null, null, null, null, null);
    }

    /**
     * The twelve String parameters are positional, so swapping two of them, such as twitter and
     * instagram, still compiles and stores each value in the other field.
     */
    public static Exhibitor create(long id, String name, String logoUrl, String email, String website, String phone,
                                   String description, String facebook, String twitter, String instagram,
                                   String linkedin, String address, String city) {
        Exhibitor exhibitor = new Exhibitor();
        exhibitor.id = id;
        exhibitor.name = name;
        exhibitor.logoUrl = logoUrl;
        exhibitor.email = email;
        exhibitor.website = website;
        exhibitor.phone = phone;
        exhibitor.description = description;
        exhibitor.facebook = facebook;
        exhibitor.twitter = twitter;
        exhibitor.instagram = instagram;
        exhibitor.linkedin = linkedin;
        exhibitor.address = address;
        exhibitor.city = city;
        return exhibitor;
    }
}
