/*
 * Test helpers shared by the Robolectric tests. startMain registers a created Xservice's binder
 * for binds to that component before Main is built, so BlockerClient.bind in onCreate gets
 * connected. It then runs the main looper. The other helpers read the two preference stores and
 * wait for background work by polling.
 */
package de.peldevel.apk.viewpasswords;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import de.peldevel.apk.viewpasswords.common.AppConfig;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part: Android would start the app with its own service bound. */
final class Host {

    private Host() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Binds the app's service as Android would, then starts Main. */
    static Main startMain() {
        // Must come before Main is built, because onCreate binds at once.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), Xservice.class),
                Robolectric.buildService(Xservice.class).create().get().onBind(null));
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        idle();
        return main;
    }

    /** The default preferences, where the Tasker settings and widget labels are. */
    static SharedPreferences settings() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    static boolean disabled() {
        return app().getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean("settings__disable", false);
    }

    static void idle() {
        // Runs the posted work waiting on the main looper, such as the service connection callback
        // and Handler posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's threads and tasks have done their part. */
    static void waitFor(final BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about 5 seconds in all, idling the looper
        // each time so posted results arrive. The test fails if done is still false afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
