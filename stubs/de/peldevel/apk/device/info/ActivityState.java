// Stand-in for the maker's device-info library, which can't be had: only the member the app calls.
package de.peldevel.apk.device.info;

import android.content.Context;
import android.content.res.Configuration;

public final class ActivityState {
  private ActivityState() {
  }

  public static boolean isLargeScreen(final Context context) {
    int size = context.getResources().getConfiguration().screenLayout
        & Configuration.SCREENLAYOUT_SIZE_MASK;
    return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }
}
