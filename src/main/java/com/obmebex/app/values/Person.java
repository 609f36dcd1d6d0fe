/*
 * Holds another user's public fields plus the viewer's relation to them: isFriend, invited and an
 * invitation message. Lists, invitations and details all use this one type. create sets every
 * field in one call, in declaration order.
 */
package com.obmebex.app.values;

/** Another user of the event, as the signed-in user sees them. */
public class Person {

    public int id;
    public String name;
    public String phone;
    public String email;
    public String title;
    public String photoUrl;
    public String company;
    public String city;
    public String state;
    public String urlLinkedin;
    public String bio;
    public String site;
    public boolean isFriend;
    public boolean invited;
    public String message;

    /**
     * Fifteen positional arguments, most of them Strings in a row, so callers must follow the
     * declaration order exactly; the compiler catches no swap between two Strings.
     */
    public static Person create(int id, String name, String phone, String email, String title,
                                String photoUrl, String company, String city, String state,
                                String urlLinkedin, String bio, String site, boolean isFriend,
                                boolean invited, String message) {
        Person person = new Person();
        person.id = id;
        person.name = name;
        person.phone = phone;
        person.email = email;
        person.title = title;
        person.photoUrl = photoUrl;
        person.company = company;
        person.city = city;
        person.state = state;
        person.urlLinkedin = urlLinkedin;
        person.bio = bio;
        person.site = site;
        person.isFriend = isFriend;
        person.invited = invited;
        person.message = message;
        return person;
    }

}
