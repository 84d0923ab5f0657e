/*
 * Robolectric tests of DetailActivity, reached as a user reaches it: each test builds
 * MainActivity, taps a row and builds the player from the intent that tap started, so sData is set
 * just as in the app. ShadowMediaPlayer gives every track a length of 215,400 ms and hands each
 * MediaPlayer created to the player field, so player always names the newest one. Time moves only
 * when a test idles the main looper, which runs the activity's timer and the posted ad callbacks.
 */
package com.vallatia.ikilagu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Resource id of the icon the play button shows while a track is playing.
     */
    private static final int PAUSE = R.drawable.ic_pause_circle_outline_black_24dp;
    /**
     * Reassigned on every creation, so after next, prev or recreate it is the new player; tests
     * keep the old one in a local when they need it.
     */
    private MediaPlayer player;

    /**
     * Both hooks are static on ShadowMediaPlayer and must be in place before the activity creates
     * its player; the second MediaInfo argument, 0, is the preparation delay, so preparing
     * finishes at once.
     */
    @Before
    public void knowTrackLengths() {
        // As a device knows a file's length: every track lasts 215,400 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(215400, 0));
        // Fires for every MediaPlayer made, including those made by next, prev and recreate.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    /** The player on song n, opened as the song list opens it. */
    private ActivityController<DetailActivity> open(int n) {
        // setup runs create, start and resume, so the list has its adapter and click listener
        // before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, n - 1, n - 1);
        // The controller is returned unbuilt so each test picks setup or only create; reusing the
        // started intent gives DetailActivity exactly what the app passes.
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static String title(DetailActivity detail) {
        return detail.txt_nama_huruf.getText().toString();
    }

    private static int icon(DetailActivity detail) {
        // Drawables have no value equality, so the icon is identified by the resource it was
        // inflated from.
        return shadowOf(detail.imageButton.getDrawable()).getCreatedFromResId();
    }

    private static void wait(int seconds) {
        // Moves the main looper's clock forward and runs every task due by then, such as the
        // activity's timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void openingSongPlaysItsTrackWithTitleLyricsAndLength() {
        DetailActivity detail = open(10).setup().get();
        assertEquals("10. Cinta yang Tersakiti", title(detail));
        assertEquals("file:///android_asset/lirik10.html", shadowOf(detail.webView).getLastLoadedUrl());
        assertEquals(R.raw.remix10, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        // 215,400 ms is 215 whole seconds, 3 min 35 s, which gives both "3:35" and a bar maximum
        // of 215.
        assertEquals("3:35", detail.txtDurasi.getText().toString());
        assertEquals(215, detail.seekBar.getMax());
        assertEquals(PAUSE, icon(detail));
    }

    @Test
    public void playButtonPausesAndResumes() {
        DetailActivity detail = open(3).setup().get();
        detail.imageButton.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(detail));
        detail.imageButton.performClick();
        assertTrue(player.isPlaying());
        assertEquals(PAUSE, icon(detail));
    }

    @Test
    public void nextAndPrevWrapBetweenFirstAndLastSongAndPlay() {
        DetailActivity detail = open(20).setup().get();
        // Pausing first shows that next starts playback whatever the previous state was.
        detail.imageButton.performClick();
        // Song 20 is the last, so next wraps to song 1.
        detail.btn_next.performClick();
        assertEquals("1. Salah Apa Aku", title(detail));
        assertEquals(R.raw.remix1, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertEquals(PAUSE, icon(detail));
        // Song 1 wraps back to 20; the next prev steps normally down to 19, and next returns to
        // 20.
        detail.btn_prev.performClick();
        assertEquals("20. Kidung Kolosebo", title(detail));
        detail.btn_prev.performClick();
        assertEquals("19. benci Kusangka Sayang", title(detail));
        detail.btn_next.performClick();
        assertEquals("20. Kidung Kolosebo", title(detail));
    }

    @Test
    public void draggingSeekBarSeeksButItsOwnUpdatesDoNot() {
        DetailActivity detail = open(1).setup().get();
        // Calls the listener as a drag does, with fromUser true; progress is in seconds, so 100
        // moves the player to 100,000 ms.
        shadowOf(detail.seekBar).getOnSeekBarChangeListener().onProgressChanged(detail.seekBar, 100, true);
        // Lets any work posted by the listener run before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, player.getCurrentPosition() / 1000);
        // setProgress from code reports fromUser false, which must not seek: the position stays at
        // 100 s.
        detail.seekBar.setProgress(30);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, player.getCurrentPosition() / 1000);
    }

    @Test
    public void timerMovesBarAndElapsedTimeThenNextSongNearTheEnd() {
        DetailActivity detail = open(7).setup().get();
        wait(1);
        assertEquals(1, detail.seekBar.getProgress());
        assertEquals("0:01", detail.txtCurrentDurasi.getText().toString());
        // 215.4 s long: the song stays until 214 s, then the next one starts.
        wait(212);
        // Waits add up: 1 + 212 = 213 s, still song 7; two more seconds reach 215 s, by which time
        // song 8 has started.
        assertEquals("7. Satu Hati Sampai Mati", title(detail));
        wait(2);
        assertEquals("8. Cinta Luar Biasa", title(detail));
        assertEquals(R.raw.remix8, shadowOf(player).getSourceResId());
    }

    @Test
    public void backKeyOrToolbarArrowReleasesPlayerAndCloses() {
        DetailActivity detail = open(2).setup().get();
        // Saved now because player is overwritten whenever a new MediaPlayer is created.
        MediaPlayer first = player;
        // Both down and up are sent, as a real key press, so the activity's back handling runs.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // END is the shadow's state after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(detail.isFinishing());

        // Second half: a fresh activity and player, closed this time by the toolbar's navigation
        // arrow.
        detail = open(2).setup().get();
        ViewGroup toolbar = detail.findViewById(R.id.toolbar);
        // The arrow is found by type rather than by id: every ImageButton child of the toolbar is
        // clicked, and the navigation button is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void recreatingReleasesOldPlayerAndKeepsTheSong() {
        // Moving from song 5 to 6 before recreating shows that the current song is kept, not the
        // one first opened.
        ActivityController<DetailActivity> rotated = open(5).setup();
        rotated.get().btn_next.performClick();
        MediaPlayer first = player;
        // Destroys the activity and builds a new one through the same controller with its saved
        // state; the new player replaces the old.
        rotated.recreate();
        // The old player must be released, not merely dropped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals("6. Takkan Ada Lagi", title(rotated.get()));

        // After process death sData is null again; only the saved state names the song.
        Bundle state = new Bundle();
        // Saves the recreated activity, which is on song 6.
        rotated.saveInstanceState(state);
        DetailActivity.sData = null;
        DetailActivity restored = Robolectric.buildActivity(DetailActivity.class).setup(state).get();
        assertEquals("6. Takkan Ada Lagi", title(restored));
        assertEquals(R.raw.remix6, shadowOf(player).getSourceResId());
    }

    @Test
    public void timerTextPadsSecondsOnlyAndShowsHoursWhenNotZero() {
        // milliSecondsToTimer needs no lifecycle, so a bare instance is enough.
        DetailActivity detail = new DetailActivity();
        assertEquals("3:35", detail.milliSecondsToTimer(215400));
        // 3,725,000 ms is 1 h 2 min 5 s, giving "1:2:05": minutes stay unpadded even after an hour
        // field.
        assertEquals("1:2:05", detail.milliSecondsToTimer(3725000));
    }

    @Test
    public void bannerIsShownOnceTheAdAnswers() {
        // Only create has run, so the ad's answer, posted to the main looper, has not arrived yet.
        View banner = open(4).create().get().findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        // Idling runs the posted AdView callback, whose onAdLoaded makes the banner visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
