// Stand-in for the maker's licence library, which can't be had. It knows no donation and
// confirms none: the licence check stays in force.
package de.peldevel.apk.license.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public abstract class LicenseCheck {
  protected abstract void log(String message);

  public abstract void checkLicense(boolean enableMail, boolean needMail);

  protected boolean confirmDonation(final Context context) {
    return false;
  }

  protected boolean detectDonation(final Context context) {
    return false;
  }

  /** The package of another installed receiver of the licence action, else "". */
  protected String findDonatePackage(final Context context) {
    for (ResolveInfo info : context.getPackageManager()
        .queryBroadcastReceivers(new Intent("de.example.apk.action.LICENSE"), 0)) {
      if (!info.activityInfo.packageName.equals(context.getPackageName())) {
        return info.activityInfo.packageName;
      }
    }
    return "";
  }
}
