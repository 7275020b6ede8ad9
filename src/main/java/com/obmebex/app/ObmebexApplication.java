package com.obmebex.app;

import android.app.Application;

import com.squareup.otto.Bus;

import org.androidannotations.annotations.EApplication;

@EApplication
public class ObmebexApplication extends Application {
    /** The app's event bus: screens and services post and subscribe to their events here. */
    public final Bus EVENT_DISPATCHER = new Bus();
}
