/*
 * Robolectric tests of ExitActivity's three buttons and its native ad. Each test reaches the
 * screen as a user does: MainActivity is built, back is pressed, and the intent it started is
 * reused. main is kept so the exit test can check that the list finishes too.
 */
package com.vallatia.ikilagu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    /**
     * The store address that both the share text and the rate link must carry.
     */
    private static final String STORE =
            "https://play.google.com/store/apps/details?id=com.example.remixplayer";

    private MainActivity main;

    /** Opens the exit screen as the song list does, on back. */
    private ActivityController<ExitActivity> open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Called directly rather than by key events; the ExitActivity intent it starts is recorded
        // by the shadow for getNextStartedActivity.
        main.onBackPressed();
        return Robolectric.buildActivity(ExitActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shareSendsShareTextWithStoreLink() {
        ExitActivity exit = open().setup().get();
        // The view with id id_cancel is the one that shares.
        exit.findViewById(R.id.id_cancel).performClick();
        Intent share = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // No separator: the text is the shareit string immediately followed by the link.
        assertEquals(exit.getString(R.string.shareit) + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensStoreLink() {
        ExitActivity exit = open().setup().get();
        exit.findViewById(R.id.id_rate).performClick();
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE), rate.getData());
    }

    @Test
    public void exitFinishesExitScreenAndSongList() {
        ExitActivity exit = open().setup().get();
        exit.findViewById(R.id.id_exit).performClick();
        assertTrue(exit.isFinishing());
        // The list finishing shows that the exit button reaches MainActivity too, through the
        // static instance it set.
        assertTrue(main.isFinishing());
    }

    @Test
    public void nativeAdIsShownOnceTheAdAnswers() {
        // Only create has run, so AdLoader's posted answer has not arrived and the container is
        // still GONE; idling delivers the blank native ad.
        ExitActivity exit = open().create().get();
        View container = exit.findViewById(R.id.iklannative);
        assertEquals(View.GONE, container.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
