/*
 * A single Robolectric walk through the list screen. It checks that the screen is the launcher,
 * shows all 20 titles in order, puts the tapped song into DetailActivity.sData while starting
 * DetailActivity, and answers back by starting ExitActivity.
 */
package com.vallatia.ikilagu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listOpensTappedSongAndBackOpensExitScreen() {
        // Launched as the manifest's launcher activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.vallatia.ikilagu");
        // getLaunchIntentForPackage returns null when no launcher activity is declared, so this
        // line would then fail with a NullPointerException.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Built from the launch intent, so the activity starts as the launcher would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ListView list = main.findViewById(R.id.list);
        assertEquals(20, list.getCount());
        assertEquals("1. Salah Apa Aku", list.getItemAtPosition(0));
        assertEquals("20. Kidung Kolosebo", list.getItemAtPosition(19));

        // Position 4 must give id_ 5, which checks the step from a 0-based row to a 1-based track
        // number.
        list.performItemClick(null, 4, 4);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5. Yang Terdalam", DetailActivity.sData.name);
        assertEquals(5, DetailActivity.sData.id_);

        // A down and up pair, as on a device, so onBackPressed runs.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(ExitActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
