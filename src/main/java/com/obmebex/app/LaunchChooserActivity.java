/*
 * Decides at start-up whether to show the login form: a non-empty stored token opens the menu
 * screen at once, otherwise the form is built and its button runs the e-mail login on a background
 * thread. The result is handed back to the UI thread. On success the menu screen opens and this
 * one closes; on failure the button comes back and the server's error text is shown.
 */
package com.obmebex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.internal.InternalActivity_;
import com.obmebex.app.repositories.production.ProductionLoginRepository;

import org.androidannotations.api.BackgroundExecutor;

/**
 * The launch screen: a stored token goes straight on to the menu screen, otherwise the user logs
 * in by e-mail and password.
 */
public class LaunchChooserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty token means nobody is logged in. Returning here skips setContentView, so the
        // form is never built.
        if (!new UserPrefs_(this).token().get().isEmpty()) {
            openInternal();
            return;
        }

        setContentView(R.layout.activity_launch_chooser);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login(((EditText) findViewById(R.id.email)).getText().toString(),
                        ((EditText) findViewById(R.id.password)).getText().toString());
            }
        });
    }

    private void login(final String email, final String password) {
        // Disabled so a second tap can't start a parallel login; only a failed result enables it
        // again.
        findViewById(R.id.login).setEnabled(false);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final AuthenticationResponsePayload payload = new ProductionLoginRepository().loginViaEmail(email, password);
                // Views may only be touched on the UI thread, so the payload is passed back there
                // before anything is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoginResult(payload);
                    }
                });
            }
        });
    }

    private void showLoginResult(AuthenticationResponsePayload payload) {
        if (payload.wasSuccess()) {
            openInternal();
            return;
        }

        findViewById(R.id.login).setEnabled(true);
        ((TextView) findViewById(R.id.error)).setText(payload.getError());
    }

    private void openInternal() {
        startActivity(new Intent(this, InternalActivity_.class));
        // finish() takes this screen off the back stack, so Back from the menu screen does not
        // return to the login form.
        finish();
    }
}
