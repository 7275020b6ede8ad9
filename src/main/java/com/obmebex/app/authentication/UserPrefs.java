package com.obmebex.app.authentication;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

/** The logged-in user, as the login stored it; an empty token means nobody is logged in. */
@SharedPref(SharedPref.Scope.UNIQUE)
public interface UserPrefs {
    int userId();

    String token();

    boolean hasPosition();

    String userObject();
}
