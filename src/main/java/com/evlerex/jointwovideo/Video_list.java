/*
 * Lists the .mp4 and .mkv files found anywhere under the app's output folder on external storage,
 * in reverse of scan order, in a one-column RecyclerView. When the scan finds nothing, it shows an
 * empty-state view whose start button opens the video picker. A banner ad and an interstitial are
 * loaded in onCreate. The staying flag tells the interstitial's dismissal listener whether to go
 * on to Home (back was pressed) or stay on this list. The paused flag, set in onPause, lets
 * onResume show a loaded interstitial after the activity returns from the background.
 */
package com.evlerex.jointwovideo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Video_list extends AppCompatActivity {


    private RecyclerView recyclerView;
    private ImageView back1;
    private LinearLayout empty_view;
    private ImageView empty_start;
    /**
     * Assigned by Videos_Display in onCreate and null until then, so the reverse and the adapter
     * setup must come after that call.
     */
    private ArrayList<File> myvideos = null;
    private InterstitialAd interstitialAd;
    private AdView adView;
    TextView loading1;
    FrameLayout banner1;
    /**
     * Set in onPause, then checked and cleared in onResume, so the first resume after onCreate
     * never shows the interstitial.
     */
    boolean paused = false;
    /**
     * True while the user stays on this screen. Back navigation sets it to false so the
     * interstitial's dismissal continues to Home instead of returning here.
     */
    boolean staying = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // Audience Network is initialized before any banner or interstitial is created in this
        // activity.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        back1 = findViewById(R.id.back1);
        empty_view = findViewById(R.id.empty_view);
        empty_start = findViewById(R.id.empty_start);
        recyclerView = findViewById(R.id.recyclerView);
        loading1=findViewById(R.id.loading1);
        banner1=findViewById(R.id.banner1);
        // The banner goes into its container before loading. The loading1 text stays visible until
        // the listener set below reports a loaded ad.
        banner1.addView(adView);
        adView.loadAd();

        // Reversing flips the scan order: a scan that yields a, b, c is shown as c, b, a.
        Videos_Display();
        Collections.reverse(myvideos);
        video_list_adapter adapter = new video_list_adapter(Video_list.this, myvideos);
        // A grid with a span count of 1 lays the items out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(Video_list.this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the ad is shown, so onInterstitialDismissed knows this dismissal
                // should lead to Home.
                staying = false;
                Log.e("cheecking", "........" + staying);
                // With no loaded ad, navigation to Home happens at once. With one, it waits for
                // the dismissal callback.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), Home.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        empty_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Select_Videos.class);
                startActivity(intent);
                // finish() takes this list off the back stack, so the picker does not return to it
                // with back.
                finish();
            }
        });

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Videolist","Error..."+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The placeholder is hidden only once a banner has loaded. On error it is only
                // logged, so the placeholder stays visible.
                loading1.setVisibility(View.GONE);
                Log.e("Videolist","On Loaded...");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("Videolist","On Clicked...");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("Videolist","On Impression...");
            }
        });


        // The interstitial is requested once per activity instance. The back handlers and onResume
        // only show it when isAdLoaded reports it ready.
        Load_interstitial();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }//OnCreate


    private void Videos_Display() {
        // The scan root is the folder named by the folder_name string at the top of external
        // storage. mkdir creates it when missing, so later runs find an existing directory.
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.folder_name));
        if (folder.exists() == false) {
            folder.mkdir();
        }
        myvideos = Get_Videos(folder);
        // Only a scan that finds nothing at all shows the empty view, not an empty subfolder.
        if (myvideos.size()==0){
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks the tree depth-first and returns the files whose names end in .mp4 or .mkv. A
     * subfolder's matches are added at the point where that subfolder appears in its parent's
     * listing. The suffix test is case-sensitive, so a name ending in .MP4 is skipped.
     */
    private ArrayList<File> Get_Videos(File file) {

        ArrayList<File> arrayList = new ArrayList<>();

        File[] allfiles = file.listFiles();
        // listFiles() gives null when the folder can't be read
        if (allfiles == null) allfiles = new File[0];

        for(File singlefile: allfiles){
            if (singlefile.isDirectory()){
                arrayList.addAll(Get_Videos(singlefile));
            }else {
                if (singlefile.getName().endsWith(".mp4") || singlefile.getName().endsWith(".mkv")){
                    arrayList.add(singlefile);
                }
            }
        }
        return  arrayList;
    }


    private void Load_interstitial(){
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("interstial", "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                Log.e("cheecking", ".....dismissed..." + staying);
                // staying is false only when back or the back button triggered the ad. A dismissal
                // after the onResume path leaves the user on this list.
                if (staying == false) {
                    Intent intent = new Intent(getApplicationContext(), Home.class);
                    startActivity(intent);
                    finish();
                } else
                    Log.e("cheecking", "......faalse  part.." + staying);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("interstial", "Interstitial ad failed. Error =" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("interstial", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("interstial", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("interstial", "Interstitial ad impression!");
            }
        });

        interstitialAd.loadAd();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume. The flag is cleared even when no ad is ready, so each pause
        // gives at most one chance to show the ad.
        if (paused==true){
            paused=false;
            if(interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with the same flow as the back1 button, so back
        // always ends at Home, either directly or after the ad.
        staying = false;
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Intent intent = new Intent(getApplicationContext(), Home.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Each ad object is destroyed only if it was created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Records that the activity left the foreground, which onResume uses to decide whether to
        // show the interstitial.
        paused=true;
    }
}
