/*
 * Builds network-connectivity helpers from the Merlin library once in onCreate and exposes them
 * through a static instance, so code without a Context can reach them.
 */
package com.prisatia.carclean.utils;

import android.app.Application;

import com.novoda.merlin.Merlin;
import com.novoda.merlin.MerlinsBeard;

public class MainApplication extends Application {

    private Merlin merlin;
    private MerlinsBeard merlinsBeard;
    private static MainApplication mInstance;


    @Override
    public void onCreate() {
        super.onCreate();
        merlin = new Merlin.Builder()
                .withConnectableCallbacks()
                .withDisconnectableCallbacks()
                .build(this);

        merlinsBeard = MerlinsBeard.from(this);
        mInstance = this;
    }

    /**
     * Returns null if called before onCreate has stored this instance.
     */
    public static synchronized MainApplication getInstance() {
        return mInstance;
    }

    public Merlin getMerlin() {
        return merlin;
    }

    public MerlinsBeard getMerlinsBeard() {
        return merlinsBeard;
    }
}
