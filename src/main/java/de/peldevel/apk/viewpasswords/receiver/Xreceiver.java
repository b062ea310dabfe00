/*
 * Receives boot, unlock, widget-click and Tasker broadcasts, gets the blocker service through
 * BlockerClient, and hands each action to a ReceiverTask thread. Widget clicks flip the shared
 * settings__disable preference and redraw every home-screen widget with its saved label and the
 * matching enabled or disabled icon. Tasker intents are checked against an optional password and
 * mapped to enable, disable or refresh by their first letter. onReceive sets the context and
 * controller fields before the task starts, and the task's calls read them.
 */
package de.peldevel.apk.viewpasswords.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import de.peldevel.apk.common.ui.Toaster;
import de.peldevel.apk.viewpasswords.BlockerClient;
import de.peldevel.apk.viewpasswords.R;
import de.peldevel.apk.viewpasswords.XserviceInterface;
import de.peldevel.apk.viewpasswords.common.AppConfig;
import de.peldevel.apk.viewpasswords.util.LogUtils;
import de.peldevel.apk.viewpasswords.common.ui.ThemeUtils;

import java.util.Locale;

public class Xreceiver extends BroadcastReceiver {
  /**
   * Service handle fetched once per receiver instance; onReceive drops the broadcast when it
   * cannot be obtained.
   */
  private XserviceInterface controller = null;
  private Context context = null;

  /**
   * Without a valid widget id this only redraws; with one it inverts settings__disable, syncing
   * the preference file before the read and after the commit, removes entry 1 from the service,
   * then redraws.
   */
  final void toggleWidget(Intent intent) {
    Context context = this.context;
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    try {
      // A null intent throws here and the exception is swallowed, leaving the id invalid.
      appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
          AppWidgetManager.INVALID_APPWIDGET_ID);
    } catch (Exception e) {
    }
    if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
      refreshWidgets();
    } else {
      LogUtils.logInteraction(context);
      SharedPreferences preferences = Toaster.getPreferences(AppConfig.PREFS_NAME, context);
      Toaster.syncPreferences(AppConfig.PREFS_NAME, context);
      // A missing key reads as false, so the first click stores true.
      boolean checked = !preferences.getBoolean("settings__disable", false);
      preferences.edit().putBoolean("settings__disable", checked).commit();
      Toaster.syncPreferences(AppConfig.PREFS_NAME, context);
      // Service failures are ignored so the redraw below still runs.
      try {
        BlockerClient.getService().removeEntry(1);
      } catch (Throwable e) {
      }
      refreshWidgets();
    }
  }

  /**
   * Every outcome is reported through controller.addEntry; the preference is written only for a
   * recognised command.
   */
  final void handleTasker(Intent intent) throws RemoteException {
    Context context = this.context;
    SharedPreferences preferences = PreferenceManager
        .getDefaultSharedPreferences(context);
    boolean enabled = preferences.getBoolean("settings__TaskE", false);
    if (!enabled) {
      controller.addEntry("Tasker is not enabled");
    } else {
      String password = preferences.getString("settings__TaskP", "");
      // An empty settings__TaskP turns the password check off; otherwise the P or p extra must
      // match exactly, and a missing extra counts as empty.
      if (password != null && password.length() > 0) {
        String given = intent.getStringExtra("P".toUpperCase(Locale.ENGLISH));
        if (given == null)
          given = intent.getStringExtra("P".toLowerCase(Locale.ENGLISH));
        if (given == null)
          given = "";
        if (!password.equals(given)) {
          controller.addEntry("Tasker password error");
          return;
        }
      }
      String argument = intent.getStringExtra("X".toUpperCase(Locale.ENGLISH));
      if (argument == null)
        argument = intent.getStringExtra("X".toLowerCase(Locale.ENGLISH));
      if (argument == null || argument.length() < 1) {
        controller.addEntry("Tasker invalid arg count");
      } else {
        // Only the first letter matters: E enables, D disables and R refreshes, so "enable", "e"
        // and "Everything" all enable.
        String command = argument.toUpperCase(Locale.ENGLISH);
        boolean go = false;
        boolean disableValue = true;
        boolean disableReset = false;
        if (command.startsWith(("enable").substring(0, 1).toUpperCase(
            Locale.ENGLISH))) {
          go = true;
          disableValue = false;
        }
        if (command.startsWith(("disable").substring(0, 1).toUpperCase(
            Locale.ENGLISH))) {
          go = true;
          disableValue = true;
        }
        if (command.startsWith(("refresh").substring(0, 1).toUpperCase(
            Locale.ENGLISH))) {
          go = true;
          // Refresh leaves disableValue at its default of true, so R also writes disabled=true to
          // the preference.
          disableReset = true;
        }
        if (go) {
          if (disableReset) {
            // Refresh removes entry 0 and logs the raw argument; enable and disable log the new
            // value instead.
            controller.removeEntry(0);
            controller.addEntry("Tasker event: " + argument);
          } else {
            controller.addEntry("Tasker set disabled=" + disableValue);
          }
          SharedPreferences p = Toaster.getPreferences(AppConfig.PREFS_NAME, context);
          Toaster.syncPreferences(AppConfig.PREFS_NAME, context);
          p.edit().putBoolean("settings__disable", disableValue).commit();
          Toaster.syncPreferences(AppConfig.PREFS_NAME, context);
          controller.removeEntry(1);
        } else {
          controller.addEntry("Tasker unknown argument");
        }
      }
    }
  }

  /**
   * Finds every Wprovider widget and rebuilds its view. The label comes from the default
   * preferences keyed by widget id, the icon set from the ThemeUtils icon style (1, otherwise 0),
   * and the state icon from settings__disable; a click intent leads back to this receiver.
   */
  private void refreshWidgets() {
    Context context = this.context;
    int[] widgets = AppWidgetManager.getInstance(context).getAppWidgetIds(
        new ComponentName(AppConfig.PACKAGE_NAME, AppConfig.PACKAGE_NAME + ".widget.Wprovider"));
    if (widgets == null || widgets.length == 0)
      return;
    SharedPreferences preferences = PreferenceManager
        .getDefaultSharedPreferences(context);
    RemoteViews widgetView = new RemoteViews(context.getPackageName(),
        R.layout.widget_layout);
    // One RemoteViews is reused for every widget, but each field is set again per widget before
    // updateAppWidget.
    for (int i = 0; i < widgets.length; i++) {
      String defaultLabel = "ViewPasswords";
      String key = AppConfig.widgetLabelKey(String.valueOf(widgets[i]));
      String label = preferences.getString(key, defaultLabel);
      widgetView.setTextViewText(R.id.widget_TextView_text, label);
      int disabledIcon;
      int enabledIcon;
      switch (ThemeUtils.getIconStyle(context)) {
      case 1:
        disabledIcon = R.drawable.viewpasswords1_disabled;
        enabledIcon = R.drawable.viewpasswords1_enabled;
        break;
      default:
        disabledIcon = R.drawable.viewpasswords0_disabled;
        enabledIcon = R.drawable.viewpasswords0_enabled;
        break;
      }
      SharedPreferences p = Toaster.getPreferences(AppConfig.PREFS_NAME, context);
      Toaster.syncPreferences(AppConfig.PREFS_NAME, context);
      if (p.getBoolean("settings__disable", false)) {
        widgetView.setImageViewResource(R.id.widget_ImageButton_bild,
            disabledIcon);
      } else {
        widgetView.setImageViewResource(R.id.widget_ImageButton_bild,
            enabledIcon);
      }
      Intent active = new Intent(context, Xreceiver.class);
      active.setAction(AppConfig.ACTION_WIDGET);
      active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgets[i]);
      // The per-widget data URI keeps each PendingIntent distinct, because intents that differ
      // only in extras match and would share one PendingIntent.
      active.setData(Uri.withAppendedPath(
          Uri.parse("schpecialcreamywidget://widgetId/"),
          String.valueOf(widgets[i])));
      PendingIntent widgetIntent = PendingIntent.getBroadcast(context, 0,
          active, 0);
      widgetView.setOnClickPendingIntent(R.id.widget_ImageButton_bild,
          widgetIntent);
      AppWidgetManager.getInstance(context).updateAppWidget(
          widgets[i], widgetView);
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    // Null or unknown actions are ignored before any service work.
    if (action == null) {
      return;
    } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)
        || action.equals(Intent.ACTION_USER_PRESENT)
        || action.equals(AppConfig.ACTION_WIDGET) || action.equals(AppConfig.ACTION_TASKER)) {
      // known action, handled below
    } else {
      return;
    }
    try {
      // The service is fetched lazily; any failure leaves controller null and the broadcast is
      // dropped.
      if (controller == null) {
        controller = BlockerClient.getService();
      }
    } catch (Throwable e) {
      controller = null;
    }
    if (controller != null) {
      this.context = context;
      // The work runs on a new thread so onReceive returns at once; the task reads this.context,
      // so it must be set first.
      new Thread(new ReceiverTask(this, action, intent)).start();
    }
  }
}
