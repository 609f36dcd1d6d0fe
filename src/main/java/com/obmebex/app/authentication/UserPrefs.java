/*
 * AndroidAnnotations generates UserPrefs_ from this interface, with one typed accessor per method.
 * UNIQUE scope keeps a single preferences file for the whole app.
 */
package com.obmebex.app.authentication;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * The logged-in user: the API token, the user's id, whether a position is set and the user as JSON.
 */
@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface UserPrefs {

    String token();

    long userId();

    boolean hasPosition();

    String userObject();

}
