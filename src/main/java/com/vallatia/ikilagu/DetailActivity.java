/*
 * Plays one of a fixed set of bundled songs at a time, showing its title, a lyrics page in a web
 * view, elapsed and total time, and a seek bar. onCreate takes the starting song number from the
 * static sData or from saved state and calls putarLagu. putarLagu releases any previous player
 * through stopPlaying, creates and starts the player for the current number, and arms a
 * once-per-second runnable on mHandler. That runnable updates the seek bar and time labels and
 * calls nextLagu near the end of a track, while the prev, next and play/pause buttons go through
 * onClick. mPlayer, mHandler and mRunnable are the shared state, so stopPlaying has to run before
 * a new player is made and whenever the screen closes.
 */
package com.vallatia.ikilagu;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vallatia.ikilagu.Utils.GDPR;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * When false, loadBannerAd makes no ad request and only writes a debug log line.
     */
    boolean ENABLE_ADMOB_BANNER_ADS = true;
    /**
     * Highest song number; prev, next and nextLagu wrap between 1 and this value, which matches
     * the 20 cases handled in putarLagu.
     */
    int jumlahlagu = 20;
    private AdView adView;
    /**
     * Set in onCreate from sData.name and shown as the first title, but putarLagu replaces the
     * label with its own numbered title right after.
     */
    public static String judul;
    /**
     * Static, so it is assigned before this activity starts; a recreated activity takes the song
     * from its saved state instead.
     */
    public static DataModel sData;
    /**
     * Current song number, expected in 1 to jumlahlagu; it selects the raw resource and lyrics
     * asset in putarLagu and is written to the saved state.
     */
    int suara;
    @BindView(R.id.weblirik)
    WebView webView;

    @BindView(R.id.txtCurrentDurasi)
    TextView txtCurrentDurasi;

    @BindView(R.id.txtDurasi)
    TextView txtDurasi;

    @BindView(R.id.seekBar)
    SeekBar seekBar;

    @BindView(R.id.imageButton)
    ImageButton imageButton;

    @BindView(R.id.btn_prev)
    ImageButton btn_prev;

    @BindView(R.id.btn_next)
    ImageButton btn_next;

    @BindView(R.id.txt_nama_huruf)
    TextView txt_nama_huruf;

    /**
     * Player for the current song; it is null between a stopPlaying call and the next successful
     * putarLagu.
     */
    private MediaPlayer mPlayer;
    /**
     * Posts mRunnable on the main thread; initializeSeekBar replaces mRunnable each time a song
     * starts, and stopPlaying removes it.
     */
    private Handler mHandler;
    private Runnable mRunnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getString(R.string.app_name));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The toolbar arrow releases the player before finishing, the same steps as onBackPressed.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPlaying();
                finish();
            }
        });
        loadBannerAd();
        // On a fresh start savedInstanceState is null, so sData must already hold the song before
        // this activity is created, because its name and number are read just below.
        if (savedInstanceState != null) {
            sData = new DataModel(savedInstanceState.getString("judul"), savedInstanceState.getInt("suara"));
        }
        judul = sData.name;
        suara = sData.id_;
        txt_nama_huruf.setText(judul);
        // Created before putarLagu, because initializeSeekBar posts the progress runnable to this
        // handler.
        mHandler = new Handler();
        imageButton.setOnClickListener(this);
        // Shows the pause icon because putarLagu starts playback immediately.
        imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
        btn_prev.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mPlayer != null && fromUser) {
                    // Progress is in whole seconds, so it is scaled back to milliseconds. Only
                    // user drags (fromUser true) seek; the runnable's own setProgress calls do not
                    // feed back into seekTo.
                    mPlayer.seekTo(progress * 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        putarLagu();
    }

    /**
     * Tells the buttons apart by comparing the clicked view with the bound views. Play/pause
     * toggles the player and its icon, while prev and next change suara with wraparound and
     * restart playback through putarLagu.
     */
    @Override
    public void onClick(View v) {
        if (v == imageButton) {
            if (mPlayer.isPlaying()) {
                if (mPlayer != null) {
                    mPlayer.pause();
                    imageButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                }
            } else {
                if (mPlayer != null) {
                    mPlayer.start();
                    imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                }
            }
        } else if (v == btn_prev) {
            // putarLagu always starts the new song, so a paused player's play icon is switched
            // back to pause first.
            if (!mPlayer.isPlaying()) {
                imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            }
            // Prev wraps from the first song to the last, so 1 becomes 20; otherwise, for example,
            // 7 becomes 6. A number above jumlahlagu matches neither branch and leaves the current
            // song unchanged.
            if (suara <= 1) {
                suara = jumlahlagu;
                putarLagu();
            } else if (suara > 1 && suara <= jumlahlagu) {
                suara--;
                putarLagu();
            }
        } else if (v == btn_next) {

            if (!mPlayer.isPlaying()) {
                imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            }
            // Mirrors prev: 20 wraps to 1, otherwise 7 becomes 8; a number below 1 matches neither
            // branch.
            if (suara >= jumlahlagu) {
                suara = 1;
                putarLagu();
            } else if (suara >= 1 && suara < jumlahlagu) {
                suara++;
                putarLagu();
            }
        }
    }

    /**
     * Stops and releases the previous player first, so only one player and one progress runnable
     * exist at a time. It then picks the raw resource, numbered title and lyrics asset for suara.
     * suara must be 1 to 20 here, because stopPlaying has just set mPlayer to null and only these
     * branches assign a new one.
     */
    private void putarLagu() {
        stopPlaying();
        if (suara == 1) {
            mPlayer = MediaPlayer.create(this, R.raw.remix1);
            this.txt_nama_huruf.setText("1. Salah Apa Aku");
            this.webView.loadUrl("file:///android_asset/lirik1.html");
        } else if (this.suara == 2) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix2);
            this.txt_nama_huruf.setText("2. Tiket Suwargo");
            this.webView.loadUrl("file:///android_asset/lirik2.html");
        } else if (this.suara == 3) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix3);
            this.txt_nama_huruf.setText("3. Spongebob Remix");
            this.webView.loadUrl("file:///android_asset/lirik3.html");
        } else if (this.suara == 4) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix4);
            this.txt_nama_huruf.setText("4. Lelah Mengalah");
            this.webView.loadUrl("file:///android_asset/lirik4.html");
        } else if (this.suara == 5) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix5);
            this.txt_nama_huruf.setText("5. Yang Terdalam");
            this.webView.loadUrl("file:///android_asset/lirik5.html");
        } else if (this.suara == 6) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix6);
            this.txt_nama_huruf.setText("6. Takkan Ada Lagi");
            this.webView.loadUrl("file:///android_asset/lirik6.html");
        } else if (this.suara == 7) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix7);
            this.txt_nama_huruf.setText("7. Satu Hati Sampai Mati");
            this.webView.loadUrl("file:///android_asset/lirik7.html");
        } else if (this.suara == 8) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix8);
            this.txt_nama_huruf.setText("8. Cinta Luar Biasa");
            this.webView.loadUrl("file:///android_asset/lirik8.html");
        } else if (this.suara == 9) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix9);
            this.txt_nama_huruf.setText("9. Dj Bad Liar");
            this.webView.loadUrl("file:///android_asset/lirik9.html");
        } else if (this.suara == 10) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix10);
            this.txt_nama_huruf.setText("10. Cinta yang Tersakiti");
            this.webView.loadUrl("file:///android_asset/lirik10.html");
        } else if (this.suara == 11) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix11);
            this.txt_nama_huruf.setText("11. Bagaikan Langit Di Sore Hari");
            this.webView.loadUrl("file:///android_asset/lirik11.html");
        } else if (this.suara == 12) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix12);
            this.txt_nama_huruf.setText("12. Lagu Dayak");
            this.webView.loadUrl("file:///android_asset/lirik12.html");
        } else if (this.suara == 13) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix13);
            this.txt_nama_huruf.setText("13. Kartonyono Medot Janji");
            this.webView.loadUrl("file:///android_asset/lirik13.html");
        } else if (this.suara == 14) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix14);
            this.txt_nama_huruf.setText("14. Sekejam Itu Kau Fitnahkan");
            this.webView.loadUrl("file:///android_asset/lirik14.html");
        } else if (this.suara == 15) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix15);
            this.txt_nama_huruf.setText("15. Dj Joker Lay Lay Lay");
            this.webView.loadUrl("file:///android_asset/lirik15.html");
        } else if (this.suara == 16) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix16);
            this.txt_nama_huruf.setText("16. Sungguh Ku Merasa Resah");
            this.webView.loadUrl("file:///android_asset/lirik16.html");
        } else if (this.suara == 17) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix17);
            this.txt_nama_huruf.setText("17. Tuhan Jagakan Dia");
            this.webView.loadUrl("file:///android_asset/lirik17.html");
        } else if (this.suara == 18) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix18);
            this.txt_nama_huruf.setText("18. Pamer Bojo");
            this.webView.loadUrl("file:///android_asset/lirik18.html");
        } else if (this.suara == 19) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix19);
            this.txt_nama_huruf.setText("19. benci Kusangka Sayang");
            this.webView.loadUrl("file:///android_asset/lirik19.html");
        } else if (this.suara == 20) {
            this.mPlayer = MediaPlayer.create(this, R.raw.remix20);
            this.txt_nama_huruf.setText("20. Kidung Kolosebo");
            this.webView.loadUrl("file:///android_asset/lirik20.html");
        }
        // MediaPlayer.create returns an already prepared player, so the duration read right after
        // this by getAudioStats and initializeSeekBar is available.
        mPlayer.start();
        getAudioStats();
        initializeSeekBar();
    }

    @Override
    public void onBackPressed() {
        stopPlaying();
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("judul", txt_nama_huruf.getText().toString());
        outState.putInt("suara", suara);
    }

    @Override
    protected void onDestroy() {
        stopPlaying();
        super.onDestroy();
    }

    /**
     * Does nothing when mPlayer is null, so repeated calls from the back arrow, onBackPressed and
     * onDestroy have no further effect. getDuration is read before release and is in milliseconds,
     * while the bar's max is in seconds, so the bar is clamped to full.
     */
    protected void stopPlaying() {
        if (mPlayer != null) {
            mPlayer.stop();
            seekBar.setProgress(mPlayer.getDuration());
            mPlayer.release();
            mPlayer = null;
            // Removing mRunnable ends the once-a-second loop for the old player; putarLagu posts a
            // fresh runnable for the next one.
            if (mHandler != null)
                mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Both values come from the player in milliseconds and are formatted by milliSecondsToTimer;
     * mPlayer must be non-null when this is called.
     */
    protected void getAudioStats() {
        long duration = mPlayer.getDuration();
        long currentDurasi = mPlayer.getCurrentPosition();
        txtCurrentDurasi.setText(milliSecondsToTimer(currentDurasi));
        txtDurasi.setText(milliSecondsToTimer(duration));
    }

    protected void initializeSeekBar() {
        // Max is in whole seconds. For example, a 185400 ms track gives 185, which matches the
        // per-second progress that the runnable sets.
        seekBar.setMax(mPlayer.getDuration() / 1000);

        // Refresh the progress every second and move on to the next song near the end
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null) {
                    int mCurrentPosition = mPlayer.getCurrentPosition() / 1000;
                    seekBar.setProgress(mCurrentPosition);
                    getAudioStats();

                    // The runnable samples only once a second, so it compares against the last
                    // whole second minus one. For 185400 ms that is 185 - 1 = 184, so the switch
                    // happens once the position reaches 184 s.
                    if ((mPlayer.getDuration() / 1000) - 1 <= mCurrentPosition) {
                        // Goes through putarLagu, which releases this player and starts the next
                        // song with its own seek bar setup.
                        nextLagu();
                    }
                }
                mHandler.postDelayed(mRunnable, 1000);
            }
        };
        mHandler.postDelayed(mRunnable, 1000);

    }

    /**
     * Used when a track runs out, with the same wraparound as the next button (20 goes to 1, 1 to
     * 19 go up by one), but it leaves the play/pause icon as it is.
     */
    private void nextLagu() {
        if (suara >= jumlahlagu) {
            suara = 1;
            putarLagu();
        } else if (suara >= 1 && suara < jumlahlagu) {
            suara++;
            putarLagu();
        }
    }

    /**
     * Formats as [h:]m:ss and pads only the seconds. For example, 185400 ms gives 0 h, 3 min, 5 s,
     * so "3:05", and 3725000 ms gives 1 h, 2 min, 5 s, so "1:2:05".
     */
    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";
        String hourString = "";

        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        if (hours > 0) {
            hourString = hours + ":";
        }

        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        finalTimerString = hourString + minutes + ":" + secondsString;
        return finalTimerString;
    }

    /**
     * Passes the bundle from GDPR.getBundleAd to the request as AdMob network extras. The listener
     * hides the banner view if loading fails and shows it once an ad has loaded.
     */
    public void loadBannerAd() {
        if (ENABLE_ADMOB_BANNER_ADS) {
            adView = findViewById(R.id.adView);
            AdRequest request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, GDPR.getBundleAd(this))
                    .build();
            adView.loadAd(request);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            Log.d("AdMob", "AdMob Banner is Disabled");
        }
    }

}
