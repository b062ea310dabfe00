/*
 * Shows one question on start. OK hands the starting intent to Receiver through importData, while
 * cancelling goes to ImportCancelListener.
 */
package de.peldevel.apk.viewpasswords.donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.peldevel.apk.viewpasswords.R;

/**
 * Asks, then hands the intent that started it to the licence receiver.
 */
public class Import extends Activity {

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new AlertDialog.Builder(this).setMessage(R.string.import_ask)
        .setPositiveButton(android.R.string.ok,
            new ImportOkListener(this, getApplicationContext(), getIntent()))
        .setOnCancelListener(new ImportCancelListener(this, getApplicationContext())).show();
  }

  void importData(final Context context, final Intent intent) {
    // The receiver is called directly with the intent as given, not through a broadcast. finish
    // then closes this dialog-only activity.
    new Receiver().onReceive(context, intent);
    finish();
  }
}
