package com.evlerex.jointwovideo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Where the user picks the videos to join. It only shows its layout.
 */
public class Select_Videos extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_videos);
    }
}
