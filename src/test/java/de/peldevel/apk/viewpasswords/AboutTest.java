/*
 * Robolectric test that builds About, clicks its three buttons in turn and checks each intent
 * recorded as started. It expects a view of the donation listing, a view of this app's listing,
 * and a chooser wrapping a plain-text send of the web link.
 */
package de.peldevel.apk.viewpasswords;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void buttonsStartDonateRateAndShare() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        about.findViewById(R.id.donate).performClick();
        // getNextStartedActivity takes the oldest recorded intent, so each click's intent is read
        // before the next click.
        Intent donate = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, donate.getAction());
        assertEquals("market://details?id=de.example.apk.donate", donate.getDataString());

        about.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=de.peldevel.apk.viewpasswords",
                shadowOf(about).getNextStartedActivity().getDataString());

        about.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT, so type and text are checked
        // on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=de.peldevel.apk.viewpasswords",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
