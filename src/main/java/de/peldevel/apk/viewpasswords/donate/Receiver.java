/*
 * Broadcast receiver that records the Context of each broadcast before passing it on to the base
 * license receiver, with its logging silenced.
 */
package de.peldevel.apk.viewpasswords.donate;

import android.content.Context;
import android.content.Intent;

public class Receiver extends de.peldevel.apk.license.base.LicenseReceiver {
  Context context = null;

  @Override
  public void onReceive(Context context, Intent intent) {
    this.context = context;
    super.onReceive(context, intent);
  }

  @Override
  protected void log(String message) {
  }
}
