/*
 * Cancel handler for the import dialog: when the dialog is cancelled it logs the interaction,
 * closes the owning Import activity, then dismisses the dialog.
 */
package de.peldevel.apk.viewpasswords.donate;

import android.content.Context;
import android.content.DialogInterface;

import de.peldevel.apk.viewpasswords.util.LogUtils;

class ImportCancelListener implements DialogInterface.OnCancelListener {
  final Import importActivity;
  private final Context context;

  ImportCancelListener(final Import i, final Context context) {
    importActivity = i;
    this.context = context;
  }

  @Override
  public void onCancel(final DialogInterface dialog) {
    LogUtils.logInteraction(context);
    importActivity.finish();
    dialog.dismiss();
  }
}
