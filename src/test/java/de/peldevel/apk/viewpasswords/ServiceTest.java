/*
 * Exercises the service interface two ways: through the service a started Main binds via
 * BlockerClient, and through XserviceProxy wrapped around the binder Xservice.onBind returns, so
 * each call passes through the proxy's marshalling. Entries are name and value pairs indexed from
 * 0, and values are kept hashed.
 */
package de.peldevel.apk.viewpasswords;

import static de.peldevel.apk.viewpasswords.Host.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import de.peldevel.apk.viewpasswords.common.AppConfig;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /** SHA-256 of "secret". */
    private static final String SECRET =
            "2bb80d537b1da3e38bd30361aa855686bde0eacd7162fef6a25fe97bf527a25b";

    /**
     * Main.configData holds the entry list the service works on, so emptying it gives each test a
     * service without entries.
     */
    private static XserviceInterface proxy() {
        Main.configData.clear();
        return new XserviceProxy(
                Robolectric.buildService(Xservice.class).create().get().onBind(null));
    }

    @Test
    public void boundAsMainDoesEntriesShowInList() throws Exception {
        Main main = Host.startMain();
        XserviceInterface service = BlockerClient.getService();
        assertTrue(service.isRunning());
        // Running but not active until an entry exists.
        assertFalse(service.isActive());
        service.addEntry("Mail");
        assertTrue(service.isActive());
        shadowOf(main.listView1).performItemClick(1);
        assertEquals("Mail", main.getCurrentAdapter().getItem(0));
    }

    @Test
    public void proxyAndStubAgree() throws Exception {
        XserviceInterface service = proxy();
        assertTrue(service.isRunning());
        long before = service.getTimestamp();
        service.addEntry("Mail");
        service.addEntry("Bank");
        // The timestamp is above zero and does not go back after a change.
        assertTrue(service.getTimestamp() >= before && service.getTimestamp() > 0);
        // storeEntry keeps the hash of the text: getEntryValue, encryptText and findEntry by name
        // all return SECRET, and checkPassword hashes its argument to compare.
        service.storeEntry(1, "secret");
        assertEquals("Bank", service.getEntryName(1));
        assertEquals(SECRET, service.getEntryValue(1));
        assertEquals(SECRET, service.encryptText("secret"));
        assertEquals(SECRET, service.findEntry("Bank"));
        assertTrue(service.checkPassword(1, "secret"));
        assertTrue(service.isEnabled() && service.isActive());
        // exportData is a Java-serialized List whose items are String arrays with the entry name
        // at index 0.
        List<?> exported = (List<?>) new ObjectInputStream(
                new ByteArrayInputStream(service.exportData())).readObject();
        assertEquals("Mail", ((String[]) exported.get(0))[0]);
        // Removing index 0 shifts Bank down to index 0.
        service.removeEntry(0);
        assertEquals("Bank", service.getEntryName(0));
        byte[] saved = {4, 5, 6};
        // loadBlob returns the raw bytes of the file Main.configFile gives for that name.
        Files.write(Main.configFile(app(), "saved").toPath(), saved);
        assertArrayEquals(saved, service.loadBlob("saved"));
        service.resetData();
        assertFalse(service.isActive());
    }

    @Test
    public void missingEntriesWrongPasswordsAndDisabling() throws Exception {
        XserviceInterface service = proxy();
        service.addEntry("Mail");
        service.storeEntry(0, "secret");
        // The comparison is case-sensitive, and an index past the end gives false, not an error.
        assertFalse(service.checkPassword(0, "Secret"));
        assertFalse(service.checkPassword(3, "secret"));
        // Out-of-range indexes, 3 and -1, are ignored by store and remove and give null from the
        // getters; an unknown name or file also gives null.
        service.storeEntry(3, "x");
        service.removeEntry(3);
        service.removeEntry(-1);
        assertNull(service.getEntryName(3));
        assertNull(service.getEntryValue(-1));
        assertNull(service.findEntry("Bank"));
        assertNull(service.loadBlob("none"));
        assertEquals(SECRET, service.findEntry("Mail"));
        // commit writes at once, so the next calls see the disable setting; a disabled service is
        // inactive even with entries.
        app().getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("settings__disable", true).commit();
        assertFalse(service.isEnabled());
        assertFalse(service.isActive());
    }
}
