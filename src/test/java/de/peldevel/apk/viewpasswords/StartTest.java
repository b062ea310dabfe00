/*
 * Only two facts are asserted, a bound service and eight menu entries; the printed tree is for
 * reading and is not checked. The walk is depth first.
 */
package de.peldevel.apk.viewpasswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launches Main, opens its menu as a user would, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsMain() {
        Main main = Host.startMain();
        shadowOf(main).clickMenuItem(android.R.id.home);
        Host.idle();
        System.out.println("== " + main.getTitle());
        print(main.contentView);
        assertNotNull(BlockerClient.getService());
        assertEquals(8, main.listView1.getCount());
    }

    private static void print(final View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // ListView and TextView are tried before ViewGroup because a ListView is itself a
        // ViewGroup; a list prints its adapter's items, so rows off screen still appear.
        if (view instanceof ListView) {
            ListAdapter adapter = ((ListView) view).getAdapter();
            System.out.println("list of " + adapter.getCount() + ":");
            for (int i = 0; i < adapter.getCount(); i++) {
                System.out.println("  " + adapter.getItem(i));
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view prints its hint in brackets, "[null]" when it has none.
            System.out.println(text.length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
