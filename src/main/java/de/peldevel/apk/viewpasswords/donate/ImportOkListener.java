/*
 * Click handler for the import dialog's buttons: only the positive button acts, logging the
 * interaction, running the Import activity's importData with the stored context and intent, then
 * showing a toast.
 */
package de.peldevel.apk.viewpasswords.donate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import de.peldevel.apk.common.ui.Toaster;
import de.peldevel.apk.viewpasswords.util.LogUtils;

class ImportOkListener implements DialogInterface.OnClickListener {
  final Import importActivity;
  private final Intent intent;
  private final Context context;

  ImportOkListener(final Import i, final Context context, final Intent intent) {
    importActivity = i;
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    switch (which) {
    case DialogInterface.BUTTON_POSITIVE:
      LogUtils.logInteraction(importActivity.getApplicationContext());
      importActivity.importData(context, intent);
      Toaster.show(context);
      break;
    // Any other button leaves the activity and the data as they are.
    default:
      break;
    }
  }
}
