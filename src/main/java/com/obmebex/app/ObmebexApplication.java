/*
 * Gives the process one Otto Bus, reached through the application object that @EApplication
 * exposes as ObmebexApplication_.
 */
package com.obmebex.app;

import android.app.Application;

import com.squareup.otto.Bus;

import org.androidannotations.annotations.EApplication;

@EApplication
public class ObmebexApplication extends Application {

    /** The app's event bus: screens and services post and subscribe here. */
    public final Bus EVENT_DISPATCHER = new Bus();

}
