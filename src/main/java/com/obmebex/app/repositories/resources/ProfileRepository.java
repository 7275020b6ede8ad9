/*
 * One profile update with every editable field and an optional Bitmap; the production test passes
 * null to send no image.
 */
package com.obmebex.app.repositories.resources;

import android.graphics.Bitmap;

public interface ProfileRepository {
    boolean editProfile(String name, String email, String linkedin, String github, int genderId, String bio, String website, String skype, String city, String state, Bitmap image);
}
