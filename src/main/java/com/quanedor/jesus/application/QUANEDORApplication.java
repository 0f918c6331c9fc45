/*
 * Publishes the application as instance and loads AppData once at process start, before any
 * activity or service is created.
 */
package com.quanedor.jesus.application;

import android.app.Application;



/**
 * Holds the application context for code without one, and loads the saved state at start.
 */
public class QUANEDORApplication extends Application {
    public static QUANEDORApplication instance;
    public static AppData appData;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appData = new AppData();
    }
}
