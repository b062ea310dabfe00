/*
 * Tests the widget: its config activity, which stores a label per widget id, returns the id and
 * schedules a refresh alarm, and the provider, whose tap toggles the service and whose redraw
 * shows the current label and icon. Rendered widget views come from Robolectric's AppWidgetManager
 * shadow.
 */
package de.peldevel.apk.viewpasswords;

import static de.peldevel.apk.viewpasswords.Host.app;
import static de.peldevel.apk.viewpasswords.Host.disabled;
import static de.peldevel.apk.viewpasswords.Host.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.peldevel.apk.viewpasswords.common.AppConfig;
import de.peldevel.apk.viewpasswords.widget.Wconfig;
import de.peldevel.apk.viewpasswords.widget.Wprovider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /** Whether the widget shows the label and the icon; the receiver redraws it on its thread. */
    private static boolean shows(final AppWidgetManager manager, final int id, final String label,
            final int icon) {
        // getViewFor gives the widget's views as last rendered; a missing drawable counts as not
        // shown, and the icon is matched by the resource id the drawable was made from.
        View widget = shadowOf(manager).getViewFor(id);
        Drawable drawable = ((ImageView) widget.findViewById(R.id.widget_ImageButton_bild)).getDrawable();
        return label.equals(((TextView) widget.findViewById(R.id.widget_TextView_text)).getText()
                .toString()) && drawable != null && shadowOf(drawable).getCreatedFromResId() == icon;
    }

    @Test
    public void configSavesLabelAndSchedulesRefresh() {
        Wconfig config = Robolectric.buildActivity(Wconfig.class,
                new Intent().putExtra("appWidgetId", 7)).setup().get();
        ((EditText) config.findViewById(R.id.editText__description)).setText("Home");
        // The time is taken before the click, so the alarm is expected between one and three
        // seconds after it.
        long now = System.currentTimeMillis();
        config.findViewById(R.id.button__widget).performClick();
        assertEquals("Home", settings().getString(AppConfig.widgetLabelKey("7"), null));
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(7, shadowOf(config).getResultIntent().getIntExtra("appWidgetId", 0));
        long at = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().getTriggerAtMs();
        assertTrue(at >= now + 1000 && at < now + 3000);
        assertTrue(config.isFinishing());
        // Started without a widget id, the config activity finishes at once.
        assertTrue(Robolectric.buildActivity(Wconfig.class).setup().get().isFinishing());
    }

    @Test
    public void tapTogglesAndRedrawsAndDeletingDropsLabel() throws Exception {
        Host.startMain();
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        int id = shadowOf(manager).createWidget(Wprovider.class, R.layout.widget_layout);
        // The label is stored before the tap so the redraw has one to show.
        settings().edit().putString(AppConfig.widgetLabelKey(String.valueOf(id)), "Home").commit();
        View widget = shadowOf(manager).getViewFor(id);
        // A tap switches the service off, and the widget then redraws with the disabled icon.
        widget.findViewById(R.id.widget_ImageButton_bild).performClick();
        Host.waitFor(Host::disabled);
        Host.waitFor(() -> shows(manager, id, "Home", R.drawable.viewpasswords0_disabled));

        settings().edit().putString(AppConfig.widgetLabelKey(String.valueOf(id)), "Desk").commit();
        // ACTION_USER_PRESENT makes the widget redraw with the new label without toggling, so the
        // service stays disabled.
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Host.waitFor(() -> shows(manager, id, "Desk", R.drawable.viewpasswords0_disabled));
        assertTrue(disabled());

        // Deleting the widget removes its label setting.
        new Wprovider().onDeleted(app(), new int[] {id});
        assertFalse(settings().contains(AppConfig.widgetLabelKey(String.valueOf(id))));
    }
}
