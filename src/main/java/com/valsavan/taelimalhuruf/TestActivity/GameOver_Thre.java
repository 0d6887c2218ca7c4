/*
 * Shows the result of the third quiz level. The "points3" extra is shown and compared with the
 * best kept under "pointsSP3" in its own "pref3" preferences file, so each level keeps a separate
 * best, and a higher score replaces it. The score also picks the star image. There is no next
 * button: replay reopens Tests_Activity_Thre after showing the interstitial ad if it has loaded,
 * home opens ActivityLearn, and both finish this screen.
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

public class GameOver_Thre extends AppCompatActivity {

    public TextView pointsText,personalBestText;
    public SharedPreferences prefs;
    public ImageView stars;
    public ImageButton home,replay;
    public InterstitialAd mInterstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over__thre);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        int points=getIntent().getExtras().getInt("points3");
        pointsText=(TextView)findViewById(R.id.tvPoints);
        personalBestText=(TextView) findViewById(R.id.tvPersonalBest);
        stars=(ImageView)findViewById(R.id.over_image);
        home=(ImageButton)findViewById(R.id.home_button);
        replay=(ImageButton)findViewById(R.id.reso_button);

        pointsText.setText("نقاط : " + points);

        prefs = getSharedPreferences("pref3", MODE_PRIVATE);//retrieve
        final int points_thre = prefs.getInt("pointsSP3", 0);
        personalBestText.setText(points_thre+"");
        final SharedPreferences.Editor editor = prefs.edit();
        // Only a strictly higher score is saved; a tie keeps the stored value, and because the
        // default is 0 a first score of 0 writes nothing.
        if (points>points_thre)
        {
            editor.putInt("pointsSP3", points);
            editor.commit();//or apply() - to change data
            personalBestText.setText(points+"");
        }


        // Same thresholds as the other levels: 28 gives three stars, 16 to 27 two, 15 or less one.
        if (points == 28) {
            stars.setImageResource(R.drawable.star_3);}
        else if (points>15){
            stars.setImageResource(R.drawable.star_2);
        }
        else
            stars.setImageResource(R.drawable.star_1);


        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                Intent i= new Intent(GameOver_Thre.this,Tests_Activity_Thre.class);
                startActivity(i);
                finish();

            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home shows no ad, unlike replay.
                Intent i= new Intent(GameOver_Thre.this,ActivityLearn.class);
                startActivity(i);
                finish();

            }


        });
    }

}
