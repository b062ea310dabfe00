/*
 * Checks the Tasker settings screen and the receiver of the Tasker action. The receiver answers
 * each broadcast by adding an entry named with its message, so send waits until that name shows up
 * in Main.configData, which also keeps the broadcasts handled in order; the on or off state is
 * read through Host.disabled.
 */
package de.peldevel.apk.viewpasswords;

import static de.peldevel.apk.viewpasswords.Host.app;
import static de.peldevel.apk.viewpasswords.Host.disabled;
import static de.peldevel.apk.viewpasswords.Host.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import de.peldevel.apk.viewpasswords.common.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskerTest {

    private static boolean entered(final String entry) {
        return Main.configData.stream().anyMatch(e -> e[0].equals(entry));
    }

    /** Broadcasts a Tasker intent and waits until the service got the entry. */
    private static void send(final String entry, final String... extras) throws Exception {
        Intent intent = new Intent(AppConfig.ACTION_TASKER);
        // Extras come as key and value pairs; an odd count fails with an index error on the last
        // key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        app().sendBroadcast(intent);
        // A null entry means no message is awaited, so the wait condition holds at once.
        Host.waitFor(() -> entry == null || entered(entry));
    }

    @Test
    public void settingsAreSavedAndPasswordCopied() {
        settings().edit().putString("settings__TaskP", "pw1").commit();
        ActivityController<Tasker> controller = Robolectric.buildActivity(Tasker.class).setup();
        Tasker tasker = controller.get();
        CheckBox enabled = (CheckBox) tasker.findViewById(R.id.task_enabled);
        EditText password = (EditText) tasker.findViewById(R.id.task_password);
        // With nothing stored under settings__TaskE the box is unchecked, while the stored
        // password is filled in.
        assertFalse(enabled.isChecked());
        assertEquals("pw1", password.getText().toString());
        enabled.setChecked(true);
        password.setText("pw2");
        // A long click copies the field's current text, not the saved one, and shows a toast.
        password.performLongClick();
        ClipboardManager clipboard =
                (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("pw2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(tasker.getString(R.string.clipboard_copied), ShadowToast.getTextOfLatestToast());
        // Settings are written when the activity pauses, not as the fields change.
        controller.pause();
        assertTrue(settings().getBoolean("settings__TaskE", false));
        assertEquals("pw2", settings().getString("settings__TaskP", null));
    }

    @Test
    public void commandsSetDisabled() throws Exception {
        Host.startMain();
        settings().edit().putBoolean("settings__TaskE", true).commit();
        // The value "disable" under key X switches the service off; no password is set, so none is
        // asked for.
        send("Tasker set disabled=true", "X", "disable");
        Host.waitFor(Host::disabled);
        // the receiver drops entry 1 after each change, and this entry stands there
        send(null, "x", "Enable");
        // A lower-case key and a capitalised value are still understood, and the service comes
        // back on.
        Host.waitFor(() -> !disabled());
    }

    @Test
    public void refusesWhatItCannotRun() throws Exception {
        Host.startMain();
        // While settings__TaskE is off every command is refused with this message.
        send("Tasker is not enabled", "X", "D");
        settings().edit().putBoolean("settings__TaskE", true).putString("settings__TaskP", "pw").commit();
        // With a password set, a wrong P, a lone p pair and an unknown X value each get their own
        // message, and none of them changes the state.
        send("Tasker password error", "P", "wrong", "X", "D");
        send("Tasker invalid arg count", "p", "pw");
        send("Tasker unknown argument", "P", "pw", "X", "quit");
        assertFalse(disabled());
    }
}
