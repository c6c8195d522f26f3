/*
 * Plays the video files passed in by the caller as one ExoPlayer playlist, starting at the passed
 * index, with a share button, a fullscreen toggle and Audience Network banner and interstitial
 * ads. onCreate reads the "myvideos" and "position" extras, builds the player and wires the
 * controls. Fullscreen works by moving the same PlayerView between the main_media_frame layout and
 * a fullscreen Dialog, so playback continues across the switch. savePosition and ResumeVideo share
 * currentWindow and playbackPosition. onPause and sharing store the position and pause playback,
 * and onResume or the interstitial's dismissal seeks back and restarts it. Back navigation returns
 * to Video_list.
 */
package com.evlerex.jointwovideo;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;
import java.util.ArrayList;

public class Video_player extends AppCompatActivity {


    private PlayerView playerView;
    private SimpleExoPlayer player;
    private ArrayList<File> myvideos;
    /**
     * currentWindow and playbackPosition are saved by savePosition and restored by ResumeVideo.
     */
    private int currentWindow;
    private long playbackPosition;
    /**
     * Only ever read in this class, so every resume restarts playback rather than keeping a paused
     * state.
     */
    private boolean playWhenReady = true;
    private ImageView btn_back;
    private FrameLayout back_framelayout;
    private Uri VideoURL;
    Resources res;
    private FrameLayout exo_fullscreen_button;
    private FrameLayout exo_share_button;
    private Dialog mFullScreenDialog;
    /**
     * True while playerView sits inside mFullScreenDialog. The fullscreen button, the back frame
     * and the dialog's back handler all branch on it.
     */
    private boolean mExoPlayerFullscreen = false;
    private ImageView mFullScreenIcon;
    private InterstitialAd interstitialAd;
    private AdView adView;
    TextView loading3;
    FrameLayout banner3;

    /**
     * Set in onPause. onResume reads it to choose between showing a loaded interstitial and
     * resuming at once. It stays true when no ad was ready.
     */
    boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        loading3=findViewById(R.id.loading3);
        banner3=findViewById(R.id.banner3);
        banner3.addView(adView);
        adView.loadAd();
        
        // The dialog must exist before any fullscreen click, because openFullscreenDialog adds the
        // player view to it.
        initFullscreenDialog();

        playerView = findViewById(R.id.exo_player);
        res = getResources();
        // Builds a VmPolicy with no detections enabled and installs it. This replaces any earlier
        // VM policy, so no VM policy violations are detected afterwards.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent intent = getIntent();


        // Expects a Serializable ArrayList of File under "myvideos", as video_list_adapter sends
        // it. The unchecked cast and getExtras() assume the extra is present. The position
        // defaults to 0, the first video.
        myvideos = (ArrayList<File>) intent.getExtras().getSerializable("myvideos");
        currentWindow = intent.getIntExtra("position", 0);


        exo_share_button = findViewById(R.id.exo_share_button);
        exo_fullscreen_button=findViewById(R.id.exo_fullscreen_button);
        mFullScreenIcon = findViewById(R.id.exo_fullscreen_icon);
        btn_back = findViewById(R.id.btn_back);
        back_framelayout = findViewById(R.id.back_framelayout);


        exo_fullscreen_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mExoPlayerFullscreen){
                    openFullscreenDialog();
                    Log.e("Comming","true....");
                }else{
                    closeFullscreenDialog();
                    Log.e("Comming","false....");
                }
            }
        });



        back_framelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In fullscreen this control only leaves fullscreen. Outside it, the screen
                // returns to the list.
                if (!mExoPlayerFullscreen){
                    Intent intent = new Intent(getApplicationContext(), Video_list.class);
                    startActivity(intent);
                    finish();
                } else {
                    closeFullscreenDialog();
                }
            }
        });


        exo_share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // savePosition pauses playback and refreshes currentWindow from the player, so the
                // file shared is the one playing now, not the one first opened. Window indexes
                // match list indexes because initializePlayer builds its sources in list order.
                savePosition();

                Log.e("checkingg","positon = "+currentWindow);

                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // configured for this FileProvider authority.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.evlerex.jointwovideo.provider", myvideos.get(currentWindow));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT,getString(R.string.share_app_text)+
                        "\n\nhttps://play.google.com/store/apps/details?id=" +"com.evlerex.jointwovideo" +"\n");
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share Video"));
            }
        });


        // Uses myvideos and currentWindow from the intent, so it must run after the extras are
        // read.
        initializePlayer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.BLACK);
        }



        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Videolist","Error..."+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loading3.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });



        // Hides the status and navigation bars. With the immersive flag, the user can bring them
        // back by swiping from an edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
       
        // show() is only called after isAdLoaded confirms the ad is ready, so a request still in
        // flight is never shown.
        loadInterstitial();
    }//on Create


    /**
     * Moves the PlayerView into the fullscreen dialog, forces landscape and hides the share
     * button. Only the view moves, while the player keeps its state.
     */
    private void openFullscreenDialog() {
        exo_share_button.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ((ViewGroup)playerView.getParent()).removeView(playerView);
        // The view is detached first because adding a view that still has a parent throws
        // IllegalStateException.
        mFullScreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fullscreen_icon));
        mExoPlayerFullscreen = true;
        playerView.hideController();
        mFullScreenDialog.show();
    }

    private void initFullscreenDialog() {

        // When fullscreen is active, back inside the dialog first returns the player to the
        // activity layout, then runs the dialog's own back handling. The key press therefore
        // leaves fullscreen rather than the activity.
        mFullScreenDialog = new Dialog(Video_player.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog();
                super.onBackPressed();
            }
        };
    }

    /**
     * Reverses openFullscreenDialog: the PlayerView goes back into main_media_frame, orientation
     * is locked to portrait and the share button is shown again.
     */
    private void closeFullscreenDialog() {
        exo_share_button.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup)playerView.getParent()).removeView(playerView);
        ((FrameLayout)findViewById(R.id.main_media_frame)).addView(playerView);
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.crop_icon));
    }


    private void initializePlayer() {
        // Guarded so an existing player is never rebuilt. ReleasePlayer resets the field to null.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), new DefaultTrackSelector(), new DefaultLoadControl());
            playerView.setPlayer(player);
            // One source per file, in list order, so window i plays myvideos.get(i).
            MediaSource[] mediaSource = new MediaSource[myvideos.size()];
            for (int i = 0; i < myvideos.size(); i++) {
                // The path carries no scheme, and DefaultDataSource reads scheme-less URIs as
                // local files.
                mediaSource[i] = buildMediaSource(Uri.parse(myvideos.get(i).getPath()));
            }
            // A single file is prepared directly, and two or more are joined so playback runs from
            // one into the next. For example, three files give windows 0, 1 and 2, and position 2
            // starts on the third.
            MediaSource playlist = (mediaSource.length == 1 ? mediaSource[0] : new ConcatenatingMediaSource(mediaSource));
            player.prepare(playlist, true, false);
            // C.TIME_UNSET seeks to the chosen window's default start position rather than a
            // stored offset.
            player.seekTo(currentWindow, C.TIME_UNSET);
            player.setPlayWhenReady(playWhenReady);
        }

    }
    
    /**
     * Stores the current window and offset, then pauses, and ResumeVideo later seeks back to them.
     * It does nothing once the player has been released.
     */
    private void savePosition() {

        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            player.setPlayWhenReady(false);
        }
    }

    private MediaSource buildMediaSource(Uri uri) {

        // Each file gets a progressive extractor source. The user-agent string only matters for
        // network reads, not local files.
        return new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(getApplicationContext(), "Exoplayer-local")).createMediaSource(uri);
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(Video_player.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After the ad closes, playback resumes where savePosition left it.
                ResumeVideo();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("song player","Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * When the player has already been released, there is nothing to resume, so the screen goes
     * back to the video list instead.
     */
    public void ResumeVideo() {
        if (player != null) {
            player.seekTo(currentWindow, playbackPosition);
            player.setPlayWhenReady(playWhenReady);
        } else {
            startActivity(new Intent(Video_player.this, Video_list.class));
            finish();
        }
    }

    /**
     * Requires a live player. Setting the field to null lets savePosition and ResumeVideo detect
     * the released state.
     */
    private void ReleasePlayer() {
        player.release();
        player = null;
    }

    /**
     * Back starts a fresh Video_list and finishes this player. Back in fullscreen goes to the
     * dialog's handler instead.
     */
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Video_list.class);
        startActivity(intent);
        finish();
    }

    protected void onResume() {
        // On the first resume after onCreate, paused is false, so playback simply resumes. After a
        // pause, a loaded ad is shown, and playback resumes on dismissal.
        if (paused && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            paused = false;
        } else  {
            ResumeVideo();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The flag is set and the position saved before super.onPause, so the next onResume knows
        // a pause happened and has a position to seek back to.
        paused = true;
        savePosition();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Runs after super.onDestroy and leaves player null.
        ReleasePlayer();
    }
}
