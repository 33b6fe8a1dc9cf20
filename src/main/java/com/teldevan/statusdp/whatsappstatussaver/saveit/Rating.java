/*
 * Shows a rating prompt as wide as the screen and as tall as its content. "Later" just closes it,
 * while "now" opens this app's Play Store page, records the rating through DataHolder and closes.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class Rating extends AppCompatActivity {
    TextView rateNow, rateLater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the window do not dismiss it, so one of the two buttons must be used.
        setFinishOnTouchOutside(false);
        // Portrait is forced only on versions before Android 8.0 (API 26); later versions keep the
        // default orientation.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        rateLater = findViewById(R.id.rate_later);
        rateNow = findViewById(R.id.rate_now);

        rateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(Rating.this, "Please Scroll down to rate", Toast.LENGTH_SHORT).show();
                // The URL is built from getPackageName, so it follows the installed package id.
                Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
                startActivity(i);
                DataHolder.ratingDone(Rating.this);
                finish();
            }
        });
    }
}
