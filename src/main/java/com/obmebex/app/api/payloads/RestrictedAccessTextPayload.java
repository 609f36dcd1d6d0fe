/*
 * Reply of getRestrictedAccessText, holding the text as a public field.
 */
package com.obmebex.app.api.payloads;

public class RestrictedAccessTextPayload {

    public String text;

}
