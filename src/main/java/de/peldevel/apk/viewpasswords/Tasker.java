/*
 * Edits two settings in the default shared preferences: a flag under "settings__TaskE" and a
 * password under "settings__TaskP". onCreate reads them into a check box and a text field, and
 * onPause writes both back, so leaving the screen by any route saves them. The activity also
 * watches the password field and copies its text into AppConfig.clipboardText on every change. A
 * long press on the field goes to CopyPasswordListener.
 */
package de.peldevel.apk.viewpasswords;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;

import de.peldevel.apk.viewpasswords.common.AppConfig;
import de.peldevel.apk.viewpasswords.common.ui.ThemeUtils;

/**
 * Tasker settings: enabled, and the password a Tasker intent must carry.
 *
 */
public class Tasker extends Activity implements TextWatcher {

    /** Application context. */
    Context appContext;

    /** Tasker enabled. */
    private CheckBox enabled;

    /** Tasker password. */
    private EditText password;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasker);
        appContext = getApplicationContext();
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        enabled = findViewById(R.id.task_enabled);
        enabled.setChecked(preferences.getBoolean("settings__TaskE", false));
        password = findViewById(R.id.task_password);
        // The watcher is added before setText, so loading the saved password also sets
        // AppConfig.clipboardText. In the other order, the shared text would stay old until the
        // first edit.
        password.addTextChangedListener(this);
        password.setText(preferences.getString("settings__TaskP", ""));
        password.setOnLongClickListener(new CopyPasswordListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // commit writes synchronously, so the values are stored before onPause returns. Both keys
        // are written every time, even when unchanged.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("settings__TaskE", enabled.isChecked())
                .putString("settings__TaskP", password.getText().toString()).commit();
    }

    /**
     * The password is the text to copy.
     * @param s the password
     */
    @Override
    public void afterTextChanged(final Editable s) {
        // Runs after every edit, so the shared text always equals the field.
        AppConfig.clipboardText = s.toString();
    }

    /**
     * Left empty, since only afterTextChanged is needed.
     */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
    }

} // class Tasker
