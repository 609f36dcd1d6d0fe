/*
 * Sends profile edits to the remote API and, on success, stores the returned user as JSON in
 * UserPrefs_. editProfile reads the token and user id from the preferences, turns the optional
 * profile image into PNG bytes with getByteArrayFromBitmap, and calls the private saveUser only
 * when the server reports success.
 */
package com.obmebex.app.repositories.production;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.analytics.AnalyticsHolder;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.api.payloads.EditUserPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.ProfileRepository;

import java.io.ByteArrayOutputStream;

import retrofit.RetrofitError;

public class ProductionProfileRepository implements ProfileRepository {

    @Override
    public boolean editProfile(String name, String email, String phone, String company,
                               int genderId, String title, String state, String city,
                               String urlLinkedin, String bio, Bitmap profileImage) {
        try {
            AuthenticationResponsePayload authenticationResponsePayload =
                SinnapseApi.getServices(false).updateProfile(
                        new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                        88,
                        new EditUserPayload(new UserPrefs_(ObmebexApplication_.getInstance()).userId().get(), name, email, phone, company,
                                title, city, state, urlLinkedin, bio, getByteArrayFromBitmap(profileImage), genderId));

            // A network error and a server refusal both yield false; on success the stored user
            // object is replaced.
            if(!authenticationResponsePayload.wasSuccess())
                return false;
            else
                saveUser(authenticationResponsePayload);

            return authenticationResponsePayload.wasSuccess();
        }
        catch(RetrofitError retrofitError) {
            return false;
        }
    }

    /**
     * A missing image becomes an empty byte array, so the payload always receives a non-null
     * array.
     */
    private byte[] getByteArrayFromBitmap(Bitmap bitmap) {
        if (bitmap == null)
            return new byte[0];

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
        return bos.toByteArray();
    }

    /**
     * Unlike the login repository's saveUser, only the serialised user is rewritten; the stored id
     * and token are left as they were.
     */
    private void saveUser(AuthenticationResponsePayload authenticationResponsePayload) {
        new UserPrefs_(ObmebexApplication_.getInstance())
                .edit()
                .userObject()
                .put(new Gson().toJson(authenticationResponsePayload.getUser()))
                .apply();

        AnalyticsHolder.registerUser();
    }

}
