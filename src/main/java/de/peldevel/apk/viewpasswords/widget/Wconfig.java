/*
 * Widget configuration activity: reads the widget id from the launching intent, finishes at once
 * when the id is missing or invalid, and otherwise wires the save button to a SaveClickListener.
 * The result starts as cancelled, so leaving the screen any way other than saving reports
 * cancellation to the host. Back and pause both finish the activity.
 */
package de.peldevel.apk.viewpasswords.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import de.peldevel.apk.viewpasswords.R;
import de.peldevel.apk.viewpasswords.util.LogUtils;
import de.peldevel.apk.viewpasswords.common.ui.ThemeUtils;

public class Wconfig extends Activity {
  Context context = null;
  boolean configured = false;

  /**
   * Calling onPause directly ends the activity through its finish call, in place of the default
   * back handling.
   */
  @Override
  public void onBackPressed() {
    // finish
    onPause();
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ThemeUtils.applyTheme(this);
    setContentView(R.layout.widget_config);
    context = this;
    setResult(RESULT_CANCELED);
    // A missing extras bundle throws and is caught; the id then stays 0, which equals
    // INVALID_APPWIDGET_ID, so the activity finishes.
    int appWidgetId = 0;
    try {
      appWidgetId = getIntent().getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
          AppWidgetManager.INVALID_APPWIDGET_ID);
    } catch (final Exception e) {
    }
    if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
      finish();
    } else {
      final String widgetId = String.valueOf(appWidgetId);
      final SharedPreferences preferences = PreferenceManager
          .getDefaultSharedPreferences(context);
      final EditText editText = findViewById(R.id.editText__description);
      final Button widgetButton = findViewById(R.id.button__widget);
      widgetButton.setOnClickListener(new SaveClickListener(this, editText,
          preferences, widgetId, appWidgetId));
      configured = true;
    }
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    LogUtils.logInteraction(context);
    switch (item.getItemId()) {
    case android.R.id.home:
      onBackPressed();
      return true;
    default:
      return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Leaving the foreground for any reason finishes the screen, so an unsaved configuration never
   * survives a pause.
   */
  @Override
  public void onPause() {
    super.onPause();
    finish();
  }
}
