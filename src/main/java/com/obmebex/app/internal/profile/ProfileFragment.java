/*
 * Shows the logged-in user's name and e-mail, read from the User stored as JSON in the user
 * preferences once the views are bound.
 */
package com.obmebex.app.internal.profile;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmebex.app.R;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.values.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_profile)
public class ProfileFragment extends Fragment {

    @Pref
    UserPrefs_ prefs;

    @ViewById
    TextView name;

    @ViewById
    TextView email;

    @AfterViews
    void showUser() {
        // Gson returns null for an empty string, so the next lines depend on userObject having
        // been saved; with no stored user they would throw.
        User user = new Gson().fromJson(prefs.userObject().get(), User.class);
        name.setText(user.name);
        email.setText(user.email);
    }
}
