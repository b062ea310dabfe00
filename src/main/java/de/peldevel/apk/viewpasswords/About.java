/*
 * Sets up the about screen. The theme is applied and the layout is set, then each of the three
 * buttons gets its own listener built on this activity: donate, rate or share.
 */
package de.peldevel.apk.viewpasswords;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import de.peldevel.apk.viewpasswords.common.ui.ThemeUtils;

/**
 * About screen: donate, rate and share.
 *
 */
public class About extends Activity {

    /** Context of the screen's actions. */
    Context context;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The theme goes on before super.onCreate and setContentView, so the layout inflates with
        // it.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        context = this;
        findViewById(R.id.donate).setOnClickListener(new AboutDonateListener(this));
        findViewById(R.id.rate).setOnClickListener(new AboutRateListener(this));
        findViewById(R.id.share).setOnClickListener(new AboutShareListener(this));
    }

} // class About
