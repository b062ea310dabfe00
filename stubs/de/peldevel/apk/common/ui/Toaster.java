// Stand-in for the maker's shared UI library, which can't be had: only the members the app calls.
package de.peldevel.apk.common.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import de.peldevel.apk.common.R;

public final class Toaster {
  private Toaster() {
  }

  public static void show(final Context context, final String text) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
  }

  public static void show(final Context context) {
    show(context, context.getString(R.string.done));
  }

  public static void restart(final Context context) {
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
  }

  public static void restart(final View view) {
    restart(view.getContext());
  }

  public static String getLogHeader(final Context context) {
    String version = "";
    try {
      version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // own package: always there
    }
    return context.getApplicationInfo().loadLabel(context.getPackageManager()) + " " + version;
  }

  public static SharedPreferences getPreferences(final String name, final Context context) {
    return context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  @SuppressWarnings("deprecation")
  public static void syncPreferences(final String name, final Context context) {
    context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
  }

  public static void setAlarm(final AlarmManager manager, final int type, final long time,
      final PendingIntent intent) {
    manager.set(type, time, intent);
  }
}
