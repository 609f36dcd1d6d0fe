/*
 * An abstract's id, title and body text, with no factory.
 */
package com.obmebex.app.values;

/** An abstract presented at the event. */
public class Summary {

    public long id;
    public String title;
    public String text;

}
