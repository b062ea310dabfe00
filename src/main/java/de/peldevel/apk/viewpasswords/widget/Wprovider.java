/*
 * Home-screen widget provider. On update it gives each widget's button a click intent that
 * broadcasts the widget action with that widget's id to Xreceiver. On deletion it removes each
 * widget's saved label from the default preferences. This provider sets no label or icon itself.
 */
package de.peldevel.apk.viewpasswords.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import de.peldevel.apk.viewpasswords.R;
import de.peldevel.apk.viewpasswords.common.AppConfig;
import de.peldevel.apk.viewpasswords.receiver.Xreceiver;

public class Wprovider extends AppWidgetProvider {
  @Override
  public void onDeleted(final Context context, final int[] appWidgetIds) {
    super.onDeleted(context, appWidgetIds);
    if (appWidgetIds == null)
      return;
    final SharedPreferences preferences = PreferenceManager
        .getDefaultSharedPreferences(context);
    for (int i = 0; i < appWidgetIds.length; i++) {
      final String widgetId = String.valueOf(appWidgetIds[i]);
      // Each removal commits on its own; ids with no stored label are unaffected.
      preferences.edit().remove(AppConfig.widgetLabelKey(widgetId)).commit();
    }
  }

  @Override
  public void onUpdate(final Context context, final AppWidgetManager appWidgetManager,
      final int[] appWidgetIds) {
    super.onUpdate(context, appWidgetManager, appWidgetIds);
    if (appWidgetIds == null)
      return;
    for (int i = 0; i < appWidgetIds.length; i++) {
      int appWidgetId = appWidgetIds[i];
      final Intent active = new Intent(context, Xreceiver.class);
      active.setAction(AppConfig.ACTION_WIDGET);
      active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
      // The id in the data URI keeps each widget's PendingIntent separate; without it, all widgets
      // would share the first intent's extras.
      active.setData(Uri.withAppendedPath(
          Uri.parse("schpecialcreamywidget://widgetId/"),
          String.valueOf(appWidgetId)));
      final PendingIntent widgetIntent = PendingIntent.getBroadcast(context, 0,
          active, 0);
      final RemoteViews widgetView = new RemoteViews(context.getPackageName(),
          R.layout.widget_layout);
      widgetView.setOnClickPendingIntent(R.id.widget_ImageButton_bild,
          widgetIntent);
      // The fresh RemoteViews carries only the click intent, so the widget's view is replaced with
      // the bare layout.
      appWidgetManager.updateAppWidget(appWidgetId, widgetView);
    }
  }
}
