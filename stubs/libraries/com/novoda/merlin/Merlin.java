/*
 * Stand-in for the Merlin connectivity library (com.novoda.merlin), which no registry here serves.
 * Only the members the app calls: a Builder that records which callbacks are wanted, and build().
 * Nothing in the app binds Merlin, so no callbacks are ever delivered.
 */
package com.novoda.merlin;

import android.content.Context;

public class Merlin {

    private final Context context;
    private final boolean connectableCallbacks;
    private final boolean disconnectableCallbacks;

    private Merlin(Context context, boolean connectableCallbacks, boolean disconnectableCallbacks) {
        this.context = context;
        this.connectableCallbacks = connectableCallbacks;
        this.disconnectableCallbacks = disconnectableCallbacks;
    }

    public static class Builder {
        private boolean connectableCallbacks;
        private boolean disconnectableCallbacks;

        public Builder withConnectableCallbacks() {
            connectableCallbacks = true;
            return this;
        }

        public Builder withDisconnectableCallbacks() {
            disconnectableCallbacks = true;
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context.getApplicationContext(), connectableCallbacks, disconnectableCallbacks);
        }
    }
}
