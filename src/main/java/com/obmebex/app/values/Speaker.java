/*
 * A speaker's id, name and photo URL; createPreview sets all three, and sessions hold lists of
 * these.
 */
package com.obmebex.app.values;

public class Speaker {

    public long id;
    public String name;
    public String photoUrl;

    public static Speaker createPreview(long id, String name, String photoUrl) {
        Speaker speaker = new Speaker();
        speaker.id = id;
        speaker.name = name;
        speaker.photoUrl = photoUrl;
        return speaker;
    }

}
