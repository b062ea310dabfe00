/*
 * Checks the licence flow. The first test starts Main with donated set and expects it cleared and,
 * with no receiver installed, no licence broadcast. It then fakes an installed package with a
 * receiver for the licence action and expects the next start to send one broadcast addressed to
 * that package, with extras "pkg", "ver", "now" and "arl". The second test drives Import: OK must
 * finish it, leave donated false and show "Done", and cancelling must also finish it.
 */
package de.peldevel.apk.viewpasswords;

import static de.peldevel.apk.viewpasswords.Host.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import de.peldevel.apk.viewpasswords.common.AppConfig;
import de.peldevel.apk.viewpasswords.donate.Import;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {

    private static final String LICENSE = "de.example.apk.action.LICENSE";

    /**
     * Keeps only the broadcasts with the licence action out of everything the application sent.
     */
    private static List<Intent> sent() {
        return shadowOf(app()).getBroadcastIntents().stream()
                .filter(i -> LICENSE.equals(i.getAction())).collect(Collectors.toList());
    }

    @Test
    public void startChecksLicenceAndAsksOnlyAnotherReceiver() {
        AppConfig.donated = true;
        Host.startMain();
        // With no receiver installed, the check still resets donated and sends nothing.
        assertFalse(AppConfig.donated);
        assertTrue(sent().isEmpty());

        // The package, its receiver and an intent filter for the action are all registered, so a
        // query for the licence action finds this receiver.
        ComponentName other = new ComponentName("de.example.apk.donate", "de.example.apk.donate.R");
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = other.getPackageName();
        packages.installPackage(info);
        packages.addReceiverIfNotPresent(other);
        packages.addIntentFilterForReceiver(other, new IntentFilter(LICENSE));
        Host.startMain();
        Intent intent = sent().get(0);
        assertEquals(other.getPackageName(), intent.getPackage());
        Bundle extras = intent.getExtras();
        assertEquals(app().getPackageName(), extras.getString("pkg"));
        // The values 215, true and false are checked exactly as the app sends them.
        assertEquals(215, extras.getInt("ver"));
        assertTrue(extras.getBoolean("now"));
        assertFalse(extras.getBoolean("arl"));
        assertFalse(AppConfig.donated);
    }

    @Test
    public void importAsksThenHandsOnAndIsRefused() {
        // The key's value is arbitrary, and the test expects it refused either way.
        Intent licence = new Intent(LICENSE).putExtra("key", "anything");
        Import accepted = Robolectric.buildActivity(Import.class, licence).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        Host.idle();
        assertTrue(accepted.isFinishing());
        assertFalse(AppConfig.donated);
        assertEquals("Done", ShadowToast.getTextOfLatestToast());

        Import cancelled = Robolectric.buildActivity(Import.class, licence).setup().get();
        // cancel, rather than a button, is what reaches the dialog's cancel listener.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        Host.idle();
        assertTrue(cancelled.isFinishing());
    }
}
