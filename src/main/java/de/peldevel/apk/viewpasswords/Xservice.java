/*
 * Bound service whose binder, Controller, reads and changes Main.configData, the static list of
 * {name, stored value} entries, by index or by name. Every change calls touch, so getTimestamp
 * tells clients when the list last changed. Values are kept as the SHA-256 hex of their plain
 * text, and checkPassword compares such hashes. Each call reads Main.configData afresh, so it also
 * sees a list that Main.loadConfig replaced. The static running flag follows onCreate and
 * onDestroy.
 */
package de.peldevel.apk.viewpasswords;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.peldevel.apk.common.ui.Toaster;
import de.peldevel.apk.viewpasswords.common.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's service: its binder works on Main's entries.
 *
 */
public class Xservice extends Service {

    /** True while the service is created. */
    private static boolean running = false;

    /** Time of the last change of the entries. */
    private static long timestamp = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Each bind returns a new Controller, and all of them work on the same static data.
        return new Controller();
    }

    /** Notes a change of the entries. */
    private static void touch() {
        // Wall-clock milliseconds, so the value can go back if the device clock changes.
        timestamp = System.currentTimeMillis();
    }

    /**
     * @param id entry index
     * @return the entry, or null when there is none at that index
     */
    private static String[] entry(final int id) {
        // Bounds check for every lookup by index. For example, with 3 entries, ids 0 to 2 return
        // an entry, while -1 or 3 return null.
        return id >= 0 && id < Main.configData.size() ? Main.configData.get(id) : null;
    }

    /**
     * The concrete binder of the service.
     */
    private final class Controller extends XserviceStub {

        public void addEntry(final String text) {
            // A new entry starts with an empty stored value, which no 64-character hash equals, so
            // checkPassword fails until storeEntry sets one.
            Main.configData.add(new String[] {text, ""});
            touch();
        }

        public boolean isRunning() {
            return running;
        }

        public boolean checkPassword(final long id, final String password) {
            // The long id is cast to int before the bounds check, so values outside int range
            // wrap.
            final String[] entry = entry((int) id);
            return entry != null && encryptText(password).equals(entry[1]);
        }

        public void removeEntry(final int id) {
            if (entry(id) != null) {
                // remove(int) removes by position and shifts the later entries down, so ids that
                // clients hold for them now point one lower.
                Main.configData.remove(id);
                touch();
            }
        }

        public boolean isEnabled() {
            // Reads settings__disable from the preferences that Toaster.getPreferences returns for
            // AppConfig.PREFS_NAME. A missing key counts as enabled.
            return !Toaster.getPreferences(AppConfig.PREFS_NAME, Xservice.this)
                    .getBoolean("settings__disable", false);
        }

        public String getEntryValue(final int id) {
            final String[] entry = entry(id);
            return entry == null ? null : entry[1];
        }

        public boolean isActive() {
            // Active needs both conditions: the service is enabled and there is at least one
            // entry.
            return isEnabled() && !Main.configData.isEmpty();
        }

        public String findEntry(final String name) {
            // Linear scan where the first matching name wins among duplicates. It returns the
            // stored hash, or null when no name matches.
            for (String[] entry : Main.configData) {
                if (entry[0].equals(name)) {
                    return entry[1];
                }
            }
            return null;
        }

        public void storeEntry(final long id, final String plain) {
            final String[] entry = entry((int) id);
            if (entry != null) {
                // Only the hash is kept, never the plain text.
                entry[1] = encryptText(plain);
                touch();
            }
        }

        public String getEntryName(final int id) {
            final String[] entry = entry(id);
            return entry == null ? null : entry[0];
        }

        public byte[] loadBlob(final String name) {
            try {
                // name is given without ".config" and is completed by Main.configFile. Returns
                // null when the file is missing or unreadable.
                return Files.readAllBytes(Main.configFile(Xservice.this, name).toPath());
            } catch (final IOException e) {
                return null;
            }
        }

        public byte[] exportData() {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Writes the same serialized form that Main.loadConfig reads back.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(Main.configData);
            } catch (final IOException e) {
                return null;
            }
            return bytes.toByteArray();
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void resetData() {
            Main.configData.clear();
            touch();
        }

        public String encryptText(final String input) {
            try {
                final StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-256")
                        .digest(input.getBytes(StandardCharsets.UTF_8))) {
                    // Two lower-case hex digits per byte, so the 32 digest bytes give 64
                    // characters. For example, byte -1 becomes "ff" and byte 10 becomes "0a".
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (final NoSuchAlgorithmException e) {
                // Every Java platform must provide SHA-256, so this branch is not expected to run.
                throw new IllegalStateException(e);
            }
        }
    } // class Controller

} // class Xservice
