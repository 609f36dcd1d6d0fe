/*
 * Declares the profile update, which reports with a boolean whether the server accepted it;
 * profileImage may be null.
 */
package com.obmebex.app.repositories.resources;

import android.graphics.Bitmap;

public interface ProfileRepository {

    boolean editProfile(String name, String email, String phone, String company,
                        int genderId, String title, String state, String city,
                        String urlLinkedin, String bio, Bitmap profileImage);

}
