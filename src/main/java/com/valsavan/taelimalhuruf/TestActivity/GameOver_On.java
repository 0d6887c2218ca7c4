/*
 * Shows the result of the first quiz level and leads on from it. The score arrives as the "points"
 * extra and is shown. It is compared with the best score kept under "pointsSP" in the private
 * "pref" preferences file, and a higher score replaces that best. The score also picks one of
 * three star images and decides whether the next button stays enabled. Next opens
 * Tests_Activity_Tw, replay reopens Tests_Activity_On and home opens ActivityLearn; next and
 * replay first show the interstitial ad if it has loaded, and every button finishes this screen.
 */
package com.valsavan.taelimalhuruf.TestActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.valsavan.taelimalhuruf.ActivityLearn;
import com.valsavan.taelimalhuruf.R;

public class GameOver_On extends AppCompatActivity {

    public TextView pointsText, personalBestText;
    public SharedPreferences prefs;
    public ImageButton home,next,replay;
    public ImageView stars;
    public InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_over_on);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Loading starts on creation so the ad may be ready by the time next or replay is tapped;
        // if it is not, those taps just navigate.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Tests_Activity_On puts this extra when its last question ends; getInt gives 0 if the key
        // is absent.
        int points=getIntent().getExtras().getInt("points");
        pointsText=(TextView)findViewById(R.id.tvPoints);
        personalBestText=(TextView) findViewById(R.id.tvPersonalBest);
        stars=(ImageView) findViewById(R.id.over_image);
        home=(ImageButton)findViewById(R.id.home_button);
        next=(ImageButton)findViewById(R.id.next_button);
        replay=(ImageButton)findViewById(R.id.reso_button);

        pointsText.setText("نقاط : " + points);

        prefs = getSharedPreferences("pref", MODE_PRIVATE);//retrieve
        // With nothing stored yet the best is 0, so any positive first score is saved.
        final int points_on = prefs.getInt("pointsSP", 0);
        personalBestText.setText(points_on+"");
        final SharedPreferences.Editor editor = prefs.edit();
        // Strictly greater: with a stored 20, a score of 22 is written and shown, while a score of
        // 20 leaves the stored value as it is.
        if (points>points_on)
        {
            editor.putInt("pointsSP", points);
            editor.commit();//or apply() - to change data
            personalBestText.setText(points+"");
        }
        // Three stars only for 28, every letter right; 16 to 27 gives two, and 15 or less gives
        // one.
        if (points == 28) {
            stars.setImageResource(R.drawable.star_3);}
        else if (points>15){
            stars.setImageResource(R.drawable.star_2);
        }
        else
            stars.setImageResource(R.drawable.star_1);

// فتح مستوي جديد
        if (points != 28 && points <= 25) {
            // Reached for any score of 25 or lower, so only 26 to 28 unlock the next level; a
            // disabled button does not take taps, so its listener below does not run.
            next.setBackgroundResource(R.drawable.bt_next_rusl_lock);
            next.setEnabled(false);
        }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                Intent i = new Intent(GameOver_On.this, Tests_Activity_Tw.class);
                startActivity(i);
                finish();
            }
        });


        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                Intent i= new Intent(GameOver_On.this,Tests_Activity_On.class);
                startActivity(i);
                finish();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent i= new Intent(GameOver_On.this,ActivityLearn.class);
                startActivity(i);
                finish();

            }


        });
    }

}
