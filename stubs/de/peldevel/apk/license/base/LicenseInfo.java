// Stand-in for the maker's licence library, which can't be had: the licence is always unlicensed
// and not donated, and the check stays enabled.
package de.peldevel.apk.license.base;

public class LicenseInfo {
  public int getState() {
    return 0;
  }

  public boolean isDonated() {
    return false;
  }

  public boolean isCheckEnabled() {
    return true;
  }
}
