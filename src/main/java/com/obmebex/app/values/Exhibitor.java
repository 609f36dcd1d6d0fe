/*
 * Holds an exhibitor's or sponsor's public fields, set through two static factories rather than a
 * constructor. create fills every field. createPreview forwards to create with only the fields a
 * list row needs and passes null for the rest. Any new field must be added to create's parameters
 * and to the null run in createPreview, or the positional call stops lining up.
 */
package com.obmebex.app.values;

/** An exhibitor or sponsor of the event. */
public class Exhibitor {

    public long id;
    public String name;
    public String logoUrl;
    public String phone;
    public String site;
    public String email;
    public String description;
    public String facebook;
    public String twitter;
    public String instagram;
    public String linkedin;
    public String address;
    public String city;

    /**
     * Description, social links, address and city come back null from a preview, so code reading a
     * preview must expect those nulls.
     */
    public static Exhibitor createPreview(long id, String name, String logoUrl, String phone,
                                          String site, String email) {
        return create(id, name, logoUrl, phone, site, email, null, null, null, null, null, null, null);
    }

    /**
     * Arguments are assigned positionally in the order the fields are declared; several adjacent
     * Strings mean a swapped pair still compiles.
     */
    public static Exhibitor create(long id, String name, String logoUrl, String phone, String site,
                                   String email, String description, String facebook,
                                   String twitter, String instagram, String linkedin,
                                   String address, String city) {
        Exhibitor exhibitor = new Exhibitor();
        exhibitor.id = id;
        exhibitor.name = name;
        exhibitor.logoUrl = logoUrl;
        exhibitor.phone = phone;
        exhibitor.site = site;
        exhibitor.email = email;
        exhibitor.description = description;
        exhibitor.facebook = facebook;
        exhibitor.twitter = twitter;
        exhibitor.instagram = instagram;
        exhibitor.linkedin = linkedin;
        exhibitor.address = address;
        exhibitor.city = city;
        return exhibitor;
    }

}
