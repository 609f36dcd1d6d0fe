/*
 * Mirrors the stored JSON user; genderId and position have no field on the profile screen, so a
 * profile save sends genderId back unchanged.
 */
package com.obmebex.app.values;

/** The signed-in user, as the API returns it and UserPrefs stores it. */
public class User {

    public long id;
    public String name;
    public String email;
    public String phone;
    public String company;
    public String title;
    public String state;
    public String city;
    public String urlLinkedin;
    public String bio;
    public int genderId;
    public Position position;

}
