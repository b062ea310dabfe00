/*
 * Binds Xservice and keeps the interface that XserviceStub.asInterface makes from its binder in
 * one static field, so any code can read it through getService. The field is null until the
 * connection is made and again after it drops, so callers must check for null.
 */
package de.peldevel.apk.viewpasswords;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the app's service and hands out its interface.
 *
 */
public class BlockerClient implements ServiceConnection {

    /** The bound service, null before. */
    private static XserviceInterface service = null;

    /**
     * @return the bound service, or null
     */
    public static XserviceInterface getService() {
        return service;
    }

    /**
     * Binds the app's service.
     * @param context context
     */
    static void bind(final Context context) {
        // BIND_AUTO_CREATE creates the service if it is not running. Each call makes a new
        // connection object, and all of them write the same static field.
        context.bindService(new Intent(context, Xservice.class), new BlockerClient(),
                Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder binder) {
        service = XserviceStub.asInterface(binder);
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        service = null;
    }

} // class BlockerClient
