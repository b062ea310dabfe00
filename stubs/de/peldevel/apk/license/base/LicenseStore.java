// Stand-in for the maker's licence library, which can't be had: no licence is ever stored.
package de.peldevel.apk.license.base;

import android.content.Context;

public class LicenseStore {
  public LicenseStore(final Context context) {
  }

  public LicenseInfo load(final boolean create) {
    return new LicenseInfo();
  }
}
