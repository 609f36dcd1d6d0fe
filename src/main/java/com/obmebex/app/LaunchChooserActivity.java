/*
 * Picks the first screen and runs the e-mail login or sign-up flow. A non-empty stored token goes
 * straight to navigation. Otherwise both buttons of the form share one authenticate path: it reads
 * the fields on the UI thread, calls the login repository on a new thread, and uses runOnUiThread
 * to open navigation or show the error text.
 */
package com.obmebex.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.internal.navigationMenu.NavigationActivity_;
import com.obmebex.app.repositories.production.ProductionLoginRepository;

/**
 * The launch screen: with a stored token it opens the navigation screen, otherwise it shows the
 * e-mail form for logging in or signing up.
 */
public class LaunchChooserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The early return skips setContentView, so the form is never inflated when navigation
        // opens.
        if (!new UserPrefs_(this).token().get().isEmpty()) {
            openNavigation();
            return;
        }

        setContentView(R.layout.activity_launch_chooser);
        findViewById(R.id.loginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authenticate(false);
            }
        });
        findViewById(R.id.signUpButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authenticate(true);
            }
        });
    }

    private void authenticate(final boolean signUp) {
        // The fields are read here, before the thread starts, because Android views must be
        // touched on the UI thread; the worker only sees these final copies.
        final String name = text(R.id.name);
        final String email = text(R.id.email);
        final String password = text(R.id.password);

        new Thread(new Runnable() {
            @Override
            public void run() {
                ProductionLoginRepository repository = new ProductionLoginRepository();
                // When signUp is true, name, e-mail and password go to registerNewUser; when it is
                // false, the name is ignored and the user logs in by e-mail.
                final AuthenticationResponsePayload payload = signUp
                        ? repository.registerNewUser(name, email, password)
                        : repository.loginViaEmail(email, password);

                // The outcome is applied back on the UI thread, since findViewById, setText and
                // starting an activity need it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (payload.wasSuccess())
                            openNavigation();
                        else
                            ((TextView) findViewById(R.id.error)).setText(payload.getError());
                    }
                });
            }
        }).start();
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    private void openNavigation() {
        NavigationActivity_.intent(this).start();
        // finish takes this screen off the back stack, so Back from navigation does not return to
        // the form.
        finish();
    }

}
