/*
 * Shows the result of the second quiz level. The "points2" extra is shown and compared with the
 * best kept under "pointsSP2" in the "pref2" preferences file, which is written only when the new
 * score is higher. The score picks the star image and locks the next button unless it is 26 or
 * more. Next opens Tests_Activity_Thre and replay reopens Tests_Activity_Tw, each after showing
 * the interstitial ad if it has loaded; home opens ActivityLearn without one, and every button
 * finishes this screen.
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

public class GameOver_Tw extends AppCompatActivity {

    public TextView pointsText,personalBestText;
    public SharedPreferences prefs;
    public ImageView stars;
    public ImageButton home,next,replay;
    public InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over__tw);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        int points2=getIntent().getExtras().getInt("points2");
        pointsText=(TextView)findViewById(R.id.tvPoints);
        personalBestText=(TextView) findViewById(R.id.tvPersonalBest);
        stars=(ImageView)findViewById(R.id.over_image);
        home=(ImageButton)findViewById(R.id.home_button);
        replay=(ImageButton)findViewById(R.id.reso_button);
        next=(ImageButton)findViewById(R.id.next_button);

        pointsText.setText("نقاط : " + points2);

        prefs = getSharedPreferences("pref2", MODE_PRIVATE);//retrieve
        // Defaults to 0 when no best has been stored for this level.
        final int points_med = prefs.getInt("pointsSP2", 0);
        personalBestText.setText(points_med+"");
        final SharedPreferences.Editor editor = prefs.edit();
        if (points2>points_med)
        {
            editor.putInt("pointsSP2", points2);
            editor.commit();//or apply() - to change data
            personalBestText.setText(points2+"");
        }


        // For example 16 shows two stars and 15 shows one; only the full 28 shows three.
        if (points2 == 28) {
            stars.setImageResource(R.drawable.star_3);}
        else if (points2>15){
            stars.setImageResource(R.drawable.star_2);
        }
        else
            stars.setImageResource(R.drawable.star_1);

        // فتح مستوي جديد
        if (points2 != 28 && points2 <= 25) {
            // Same rule as the first level: a score of 25 or lower disables next, so reaching
            // Tests_Activity_Thre from here needs at least 26.
            next.setBackgroundResource(R.drawable.bt_next_rusl_lock);
            next.setEnabled(false);
        }


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ad is shown and the next screen started in the same tap, without waiting for
                // the ad to close.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                Intent i= new Intent(GameOver_Tw.this,Tests_Activity_Thre.class);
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
                Intent i= new Intent(GameOver_Tw.this,Tests_Activity_Tw.class);
                startActivity(i);
                finish();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(GameOver_Tw.this,ActivityLearn.class);
                startActivity(i);
                finish();

            }


        });
    }

}
