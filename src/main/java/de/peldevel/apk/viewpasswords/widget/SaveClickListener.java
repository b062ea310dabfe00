/*
 * Save action of the widget configuration screen. It stores the typed label for the widget,
 * reports RESULT_OK with the widget id, schedules an alarm one second ahead that broadcasts a
 * widget refresh to Xreceiver, and closes the screen. Any failure is shown as a toast instead, and
 * the screen stays open.
 */
package de.peldevel.apk.viewpasswords.widget;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import de.peldevel.apk.common.ui.Toaster;
import de.peldevel.apk.viewpasswords.common.AppConfig;
import de.peldevel.apk.viewpasswords.util.LogUtils;
import de.peldevel.apk.viewpasswords.receiver.Xreceiver;

import java.util.Calendar;

class SaveClickListener implements View.OnClickListener {
  final Wconfig config;
  private final EditText text;
  private final SharedPreferences preferences;
  private final String widgetId;
  private final int appWidgetId;

  SaveClickListener(final Wconfig wconfig, final EditText t,
      final SharedPreferences p, final String id, final int i) {
    config = wconfig;
    text = t;
    preferences = p;
    widgetId = id;
    appWidgetId = i;
  }

  @Override
  public void onClick(final View view) {
    LogUtils.logInteraction(config.context);
    try {
      String defaultLabel = "ViewPasswords";
      try {
        // If reading the text fails, the label stays "ViewPasswords"; an empty field stores an
        // empty label.
        defaultLabel = text.getText().toString();
      } catch (final Exception e) {
      }
      preferences.edit().putString(AppConfig.widgetLabelKey(widgetId), defaultLabel)
          .commit();
      final Intent resultValue = new Intent();
      resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
      // Must come before finish so the host receives RESULT_OK rather than the RESULT_CANCELED
      // that Wconfig sets at start.
      config.setResult(Activity.RESULT_OK, resultValue);
      // schedule a refresh of all widgets one second from now
      final Intent active = new Intent(config.context, Xreceiver.class);
      active.setAction(AppConfig.ACTION_WIDGET);
      // The invalid id makes Xreceiver's toggleWidget redraw all widgets without toggling the
      // disabled state.
      active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
      active.setData(Uri.withAppendedPath(
          Uri.parse("schpecialcreamywidget://widgetId/"),
          String.valueOf(AppWidgetManager.INVALID_APPWIDGET_ID)));
      final PendingIntent widgetIntent = PendingIntent.getBroadcast(config.context,
          0, active, 0);
      final AlarmManager m = (AlarmManager) config.context.getSystemService(Context.ALARM_SERVICE);
      // Cancelling any alarm with a matching intent first keeps an earlier save from firing a
      // second refresh.
      m.cancel(widgetIntent);
      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(System.currentTimeMillis());
      c.add(Calendar.SECOND, 1);
      Toaster.setAlarm(m, AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), widgetIntent);
      config.finish();
    } catch (final Exception e) {
      Toaster.show(config.context, e.toString());
    }
  }
}
