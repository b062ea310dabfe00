// Stand-in for the maker's licence library, which can't be had: like a licence server that always
// refuses, it accepts no licence it is handed.
package de.peldevel.apk.license.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class LicenseReceiver extends BroadcastReceiver {
  protected abstract void log(String message);

  @Override
  public void onReceive(final Context context, final Intent intent) {
    log("[LICENSE] refused: " + intent.getAction());
  }
}
