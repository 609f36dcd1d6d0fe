/*
 * Immutable JSON body for updateProfile: every field is set once in the constructor, and Gson
 * writes each one under its field name.
 */
package com.obmebex.app.api.payloads;

/** The profile fields sent to the API; the image is PNG bytes, empty when there is none. */
public class EditUserPayload {

    /**
     * userId is a boxed Long, so Gson leaves a null id out of the JSON instead of sending 0.
     */
    private final Long userId;
    private final String name;
    private final String email;
    private final String phone;
    private final String company;
    private final String title;
    private final String city;
    private final String state;
    private final String urlLinkedin;
    private final String bio;
    /**
     * Gson writes a byte array as a JSON array of numbers, one per byte.
     */
    private final byte[] image;
    /**
     * genderId is a primitive int, so it is always written, 0 included.
     */
    private final int genderId;

    public EditUserPayload(Long userId, String name, String email, String phone, String company,
                           String title, String city, String state, String urlLinkedin,
                           String bio, byte[] image, int genderId) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.company = company;
        this.title = title;
        this.city = city;
        this.state = state;
        this.urlLinkedin = urlLinkedin;
        this.bio = bio;
        this.image = image;
        this.genderId = genderId;
    }

}
