/*
 * Implements login, registration and position updates against the remote API: each method builds a
 * request payload, calls a service from SinnapseApi.getServices, and turns the response into a
 * return value. On success the email, Facebook, LinkedIn, sign-up and position flows call the
 * private saveUser, which writes the user id, token, position flag and the user as JSON into
 * UserPrefs_ and then registers the user with AnalyticsHolder. savePosition, checkCode and
 * getRestrictedAccessText read the token back from UserPrefs_, so they depend on an earlier saved
 * login. Every public method catches RetrofitError and returns a fallback instead of throwing.
 */
package com.obmebex.app.repositories.production;

import com.google.gson.Gson;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.analytics.AnalyticsHolder;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.api.payloads.CheckCodePayload;
import com.obmebex.app.api.payloads.EmailLoginPayload;
import com.obmebex.app.api.payloads.FacebookLoginPayload;
import com.obmebex.app.api.payloads.LinkedinLoginPayload;
import com.obmebex.app.api.payloads.RegisterUserPayload;
import com.obmebex.app.api.payloads.RequestNewPasswordPayload;
import com.obmebex.app.api.payloads.RestrictedAccessTextPayload;
import com.obmebex.app.api.payloads.UserUpdatePositionPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.fixed.FixedLoginRepository;
import com.obmebex.app.repositories.resources.LoginRepository;
import com.obmebex.app.values.Position;
import com.obmebex.app.values.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionLoginRepository implements LoginRepository {

    @Override
    public AuthenticationResponsePayload loginViaEmail(String email, String password) {
        try {
            AuthenticationResponsePayload authenticationResponsePayload = SinnapseApi.getServices(false).loginViaEmail(
                    88,
                    new EmailLoginPayload(email, password));
            // Only a successful response is saved, so a failed login leaves the stored session as
            // it was and returns the server's payload unchanged.
            if(authenticationResponsePayload.wasSuccess()) {
                saveUser(authenticationResponsePayload);
            }
            return authenticationResponsePayload;
        }
        catch(RetrofitError retrofitError) {
            // A network error returns whatever FixedLoginRepository gives for empty credentials,
            // so callers still get a payload instead of null.
            return new FixedLoginRepository().loginViaEmail("","");
        }
    }

    /**
     * Returns 1 when the login succeeded and the user was saved, -1 when the response lists
     * "fb_email" among its missing fields, and 0 for any other failure or a network error.
     */
    @Override
    public int loginViaFacebook(String idToken) {
        try {
            AuthenticationResponsePayload authenticationResponsePayload = SinnapseApi.getServices(false).loginViaFacebook(
                    88,
                    new FacebookLoginPayload(idToken));
            if(authenticationResponsePayload.wasSuccess()) {
                saveUser(authenticationResponsePayload);
                return 1;
            }
            else if(Arrays.asList(authenticationResponsePayload.getMissingFields()).contains("fb_email")) {
                return -1;
            }
            return 0;
        }
        catch(RetrofitError retrofitError) {
            return 0;
        }
    }

    @Override
    public boolean loginViaLinkedin(String idToken) {
        try {
            AuthenticationResponsePayload authenticationResponsePayload = SinnapseApi.getServices(false).loginViaLinkedin(
                    88,
                    new LinkedinLoginPayload(idToken));
            if(authenticationResponsePayload.wasSuccess()) {
                saveUser(authenticationResponsePayload);
                return true;
            }
            return false;
        }
        catch(RetrofitError retrofitError) {
            return false;
        }
    }

    /**
     * A network error reads as false, the same as a refused request.
     */
    @Override
    public boolean requestNewPassword(String email) {
        try {
            return SinnapseApi.getServices(false).requestNewPassword(88,
                    new RequestNewPasswordPayload(email)).isResult();
        }
        catch(RetrofitError retrofitError) {
            return false;
        }
    }

    @Override
    public AuthenticationResponsePayload registerNewUser(String name, String email, String password) {
        try {
            AuthenticationResponsePayload authenticationResponsePayload = SinnapseApi.getServices(false).signUp(88,
                    new RegisterUserPayload(name, email, password));
            // A failed sign-up returns a new payload carrying only the server's missing fields and
            // error, and nothing is saved.
            if (!authenticationResponsePayload.wasSuccess())
                return new AuthenticationResponsePayload(0, null, "",
                        authenticationResponsePayload.getMissingFields(), authenticationResponsePayload.getError());
            else {
                saveUser(authenticationResponsePayload);
            }
            return authenticationResponsePayload;
        }
        catch(RetrofitError retrofitError) {
            // A network error gives a payload of the same shape with an empty missing-field array
            // and an empty error.
            return new AuthenticationResponsePayload(0, null, "", new String[]{}, "");
        }
    }

    @Override
    public List<Position> loadPositions() {
        try {
            return SinnapseApi.getServices(false).fetchPositions(88).getPositions();
        }
        catch(RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    /**
     * Both the token and the user id come from UserPrefs_, so a user must already have been saved
     * by a login flow; on success saveUser replaces the stored user and recomputes hasPosition.
     */
    @Override
    public boolean savePosition(Position position) {
        try {
            AuthenticationResponsePayload payload = SinnapseApi.getServices(false).updatePosition(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            88,
                            new UserUpdatePositionPayload(new UserPrefs_(ObmebexApplication_.getInstance()).userId().get(),
                                    position.id));
            if (!payload.wasSuccess())
                return false;
            else
                saveUser(payload);

            return payload.wasSuccess();
        }
        catch(RetrofitError retrofitError) {
            return false;
        }
    }


    private void saveUser(AuthenticationResponsePayload authenticationResponsePayload) {
        // The token is overwritten only when the response has a non-empty one; for a response with
        // token "" the previously stored token is written back. hasPosition is true exactly when
        // the user's position is non-null.
        new UserPrefs_(ObmebexApplication_.getInstance())
                .edit()
                .userId()
                .put(authenticationResponsePayload.getUser().id)
                .token()
                .put(authenticationResponsePayload.getToken() != null && !authenticationResponsePayload.getToken().isEmpty() ? authenticationResponsePayload.getToken() : new UserPrefs_(ObmebexApplication_.getInstance()).token().get())
                .hasPosition()
                .put(hasPosition(authenticationResponsePayload.getUser()))
                .userObject()
                .put(new Gson().toJson(authenticationResponsePayload.getUser()))
                .apply();

        AnalyticsHolder.registerUser();
    }

    private boolean hasPosition(User user) {
        return user.position != null;
    }

    /**
     * Uses getServices(true) with the stored token and the fixed "code-authorize" string; a
     * network error returns null, so callers must check for it.
     */
    @Override
    public CheckCodePayload checkCode(int token, String number, String email) {
        try {
            return SinnapseApi.getServices(true).checkCode(
                    new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    "code-authorize",
                    88,
                    token,
                    number,
                    email);
        }
        catch(RetrofitError retrofitError) {
            return null;
        }
    }

    /**
     * Same pattern as checkCode with "text-apptext"; null on a network error.
     */
    @Override
    public RestrictedAccessTextPayload getRestrictedAccessText() {
        try {
            return SinnapseApi.getServices(true).getRestrictedAccessText(
                    new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "text-apptext",
                            88);
        }
        catch(RetrofitError retrofitError) {
            return null;
        }
    }

}
