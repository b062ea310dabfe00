/*
 * Loads the stored license and copies its state and donation flag into the global AppConfig. When
 * mail checks are enabled, it broadcasts a license request to a donate package if one is found.
 * Logging is silenced by the empty log override.
 */
package de.peldevel.apk.viewpasswords.donate;

import android.content.Context;
import android.content.Intent;

import de.peldevel.apk.license.base.LicenseInfo;
import de.peldevel.apk.license.base.LicenseStore;
import de.peldevel.apk.viewpasswords.common.AppConfig;

public class LicenseChecker extends de.peldevel.apk.license.base.LicenseCheck {
  Context context = null;

  public LicenseChecker(Context context) {
    this.context = context;
  }

  @Override
  protected void log(String message) {
  }

  @Override
  public void checkLicense(boolean enableMail, boolean needMail) {
    LicenseInfo lic = new LicenseStore(context).load(true);
    AppConfig.applyLicenseState(lic.getState());
    // the stored flag is verified again before it is used
    AppConfig.donated = lic.isDonated();
    // A stored donated flag is replaced by the result of confirmDonation, and an unset one by
    // detectDonation, so the flag can change in either direction on each check.
    AppConfig.donated = AppConfig.donated ? confirmDonation(context) : detectDonation(context);
    if (enableMail && lic.isCheckEnabled()) {
      log("[DONATOR] init");
      String carrier = findDonatePackage(context);
      // An empty package name means no carrier was found, so no broadcast is sent.
      if (carrier.length() > 0) {
        log("[DONATOR] send broadcast");
        Intent intent = new Intent();
        intent.setPackage(carrier);
        intent.setAction("de.example.apk.action.LICENSE");
        intent.putExtra("pkg", context.getPackageName());
        intent.putExtra("ver", 215);
        intent.putExtra("now", !AppConfig.donated);
        intent.putExtra("arl", needMail && !AppConfig.donated);
        context.sendBroadcast(intent);
      }
      log("[DONATOR] done");
    }
  }
}
