/*
 * Shows the 28 Arabic letters as swipeable pages, each built by the inner adapter from parallel
 * arrays at one position: a word picture, a letter image, the word in outlined text and a
 * background colour. Buttons on every page play the word's recording, step to the next or previous
 * page, close the screen, or toggle looping background music. All pages share three MediaPlayer
 * fields in the activity. musicPlayer starts in onCreate, soundPlayer is created on a tap and
 * dropped whenever the pager scrolls, and clickPlayer gives tap feedback. Close, back and
 * onDestroy release the players and set them to null, so a later path skips any player already let
 * go.
 */
package com.valsavan.taelimalhuruf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Every page's listeners reach the players and the pager through this enclosing instance
 * (Learn_Arabic.this), so the state below is shared by all pages rather than held per page.
 */
public class Learn_Arabic extends AppCompatActivity {
    public ViewPager viewPager;
    /**
     * Holds at most one word recording. It is created on the first tap for whichever page was
     * tapped and kept for replays. Any pager scroll sets it back to null, so the next tap builds
     * one for the page then shown.
     */
    public MediaPlayer soundPlayer;
    /**
     * Created on the first call to playClickSound and reused after that; onDestroy is the only
     * place that releases it.
     */
    public MediaPlayer clickPlayer;
    /**
     * The looping background track. It is null after back or close, and it can be a prepared but
     * unstarted player after the music button turns music off.
     */
    public MediaPlayer musicPlayer;
    /**
     * Reassigned on every page build, so it points at the picture of the most recently built page,
     * which the pager may build ahead of the page on screen.
     */
    public ImageView imageView;




    /**
     * Static, yet it needs the activity in order to read and fill its clickPlayer field. A
     * failure, such as create returning null, makes start throw; the catch prints it, so the
     * caller's other work still runs.
     */
    public static void playClickSound(Learn_Arabic activity) {
        try {
            if (activity.clickPlayer == null) {
                activity.clickPlayer = MediaPlayer.create(activity.getApplicationContext(), R.raw.mp_onclick);
            }
            // Starting a player that has finished plays it again from the beginning, while a tap
            // during playback leaves it running rather than restarting it.
            activity.clickPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The music and the word sound are each released when set.
        super.onBackPressed();
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
            // Setting the fields to null lets onDestroy, which follows once back has finished the
            // activity, skip players already released here.
            musicPlayer = null;
        }
        if (soundPlayer != null) {
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // However the screen goes, rotation included, its music and sounds end with it.
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
        // The close button plays a click just before it finishes, so this player is kept until
        // this point.
        if (clickPlayer != null) {
            clickPlayer.release();
            clickPlayer = null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_arabic);
        // The navigation bar is hidden and content is laid out beneath the system bars. With
        // IMMERSIVE_STICKY, a swipe shows the bars for a moment without clearing these flags.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        // Re-apply immersive mode when the system bars come back
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    // uiOptions is captured by this listener, so it must stay effectively final
                    // and may not be reassigned in onCreate.
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Because the adapter is an inner class, its pages use this activity's viewPager and
        // players directly.
        viewPager.setAdapter(new ArabicPagerAdapter());

        try {
            // Music starts with the screen. If create returns null, start throws and musicPlayer
            // is left null, which the music button then treats as off.
            musicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
            musicPlayer.start();
            musicPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This callback fires throughout a drag or an animated page change, so a word
                // recording stops once the page moves. The next tap then creates a player for the
                // page it lands on.
                if (soundPlayer != null) {
                    soundPlayer.stop();
                    soundPlayer.release();
                    soundPlayer = null;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * All five arrays are read with the same position and must stay the same length, 28; getCount()
     * reports only the word image count, so a shorter array throws when its page is built.
     */
    public class ArabicPagerAdapter extends PagerAdapter {

        /**
         * Its length is what getCount() returns, so this array sets how many pages exist; each
         * entry is drawn fit-centred as the page's tappable picture.
         */
        public int[] wordImageIds = {
                R.drawable.mg1, R.drawable.mg2, R.drawable.mg3, R.drawable.mg4, R.drawable.mg5,
                R.drawable.mg6, R.drawable.mg7, R.drawable.mg8, R.drawable.mg9, R.drawable.mg10,
                R.drawable.mg11, R.drawable.mg12, R.drawable.mg13, R.drawable.mg14, R.drawable.mg15,
                R.drawable.mg16, R.drawable.mg17, R.drawable.mg18, R.drawable.mg19, R.drawable.mg20,
                R.drawable.mg21, R.drawable.mg22, R.drawable.mg23, R.drawable.mg24, R.drawable.mg25,
                R.drawable.mg26, R.drawable.mg27, R.drawable.mg28};


        /**
         * Parsed once, when the adapter is constructed; entry i colours page i's background.
         */
        public int[] backgroundColors = {

                Color.parseColor("#fdc077"),
                Color.parseColor("#ffde20"),
                Color.parseColor("#789c2c"),
                Color.parseColor("#979376"),
                Color.parseColor("#03ad52"),
                Color.parseColor("#0245ab"),
                Color.parseColor("#fdcb6a"),
                Color.parseColor("#3f88c8"),
                Color.parseColor("#fbdf50"),
                Color.parseColor("#33495e"),
                Color.parseColor("#dc7d98"),
                Color.parseColor("#6fe000"),
                Color.parseColor("#ad6540"),
                Color.parseColor("#ffc012"),
                Color.parseColor("#009900"),
                Color.parseColor("#df2027"),
                Color.parseColor("#bac7cc"),
                Color.parseColor("#9fed5c"),
                Color.parseColor("#4c4c4c"),
                Color.parseColor("#939498"),
                Color.parseColor("#fca735"),
                Color.parseColor("#ffaaaa"),
                Color.parseColor("#ffd631"),
                Color.parseColor("#ffdd55"),
                Color.parseColor("#af4c7a"),
                Color.parseColor("#edaa1e"),
                Color.parseColor("#ff5a46"),
                Color.parseColor("#facfa5"),
        };


        /**
         * Entry i is shown in the page's second image, next to the word picture at the same
         * position.
         */
        public int[] letterImageIds = {
                R.drawable.h_1, R.drawable.h_2, R.drawable.h_3, R.drawable.h_4, R.drawable.h_5,
                R.drawable.h_6, R.drawable.h_7, R.drawable.h_8, R.drawable.h_9, R.drawable.h_10,
                R.drawable.h_11, R.drawable.h_12, R.drawable.h_13, R.drawable.h_14, R.drawable.h_15,
                R.drawable.h_16, R.drawable.h_17, R.drawable.h_18, R.drawable.h_19, R.drawable.h_20,
                R.drawable.h_21, R.drawable.h_22, R.drawable.h_23, R.drawable.h_24, R.drawable.h_25,
                R.drawable.h_26, R.drawable.h_27, R.drawable.h_28};

        /**
         * Each word is placed in both text views of its page. Position i must match the picture at
         * wordImageIds[i] and the recording at soundIds[i].
         */
        public String[] words = {
                "اسد", "بطة", "تفاحة", "ثوم", "جزر", "حوت", "خاروف","دراجة","ذرة","ريشة",
                "زرافة","سلحفاة","شجرة","صاروخ","ضفدع","طماطم","ظرف","عنب","غراب","فأس",
                "قلم","كتاب","ليمون","موزة","نجمة","هرم","وردة","يد"};

        /**
         * Read once per page build into a final soundId, which that page's tap listeners capture.
         */
        public int[] soundIds = {
                R.raw.mp_1, R.raw.mp_2, R.raw.mp_3, R.raw.mp_4, R.raw.mp_5,
                R.raw.mp_6, R.raw.mp_7, R.raw.mp_8, R.raw.mp_9, R.raw.mp_10,
                R.raw.mp_11, R.raw.mp_12, R.raw.mp_13, R.raw.mp_14, R.raw.mp_15,
                R.raw.mp_16, R.raw.mp_17, R.raw.mp_18, R.raw.mp_19, R.raw.mp_20,
                R.raw.mp_21, R.raw.mp_22, R.raw.mp_23, R.raw.mp_24, R.raw.mp_25,
                R.raw.mp_26, R.raw.mp_27, R.raw.mp_28
        };

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflating with the container but attachToRoot false gives the view the container's
            // layout params without adding it; addView at the end adds it.
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("ViewHolder") View v = inflater.inflate(R.layout.row_arabic, container, false);

            final TextView outlineText = v.findViewById(R.id.descript);
            final TextView wordText = v.findViewById(R.id.descript1);

            imageView = v.findViewById(R.id.imageview);
            ImageView letterImage = v.findViewById(R.id.mImage_Ahrf);
            RelativeLayout pageBackground = v.findViewById(R.id.bagroun);

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(wordImageIds[position]);
            letterImage.setImageResource(letterImageIds[position]);

            // A thick stroke on outlineText while wordText shows the same text, layered in the row
            // layout to draw an outline.
            outlineText.getPaint().setStrokeWidth(15);
            outlineText.getPaint().setStyle(Paint.Style.STROKE);
            outlineText.setText(words[position]);
            wordText.setText(words[position]);
            pageBackground.setBackgroundColor(backgroundColors[position]);

            // صورت متحرکت
            imageView.setAnimation(AnimationUtils.loadAnimation(Learn_Arabic.this, R.anim.zoom_in));

            final Button audioButton = v.findViewById(R.id.btn_play);
            final Button previousButton = v.findViewById(R.id.btn_pref);
            final Button nextButton = v.findViewById(R.id.btn_next);
            RelativeLayout closeButton = v.findViewById(R.id.close);
            RelativeLayout musicButton = v.findViewById(R.id.audio);
            ImageView musicIcon = v.findViewById(R.id.img_audio);

            // Held in a final local because the listeners outlive this call. Each page keeps its
            // own id, while the player they fill is shared.
            final int soundId = soundIds[position];

            audioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    audioButton.startAnimation(AnimationUtils.loadAnimation(Learn_Arabic.this, R.anim.image_click));
                    playClickSound(Learn_Arabic.this);

                    try {
                        // A player is created only on the first tap after a scroll, and later taps
                        // replay it. For example, a tap on page 3 loads soundIds[3]; a swipe to
                        // page 4 clears it, and a tap there loads soundIds[4].
                        if (soundPlayer == null) {
                            soundPlayer = MediaPlayer.create(getApplicationContext(), soundId);
                        }
                        soundPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // A tap on the picture plays the same recording as the audio button, but without the
            // button animation.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playClickSound(Learn_Arabic.this);

                    try {
                        if (soundPlayer == null) {
                            soundPlayer = MediaPlayer.create(getApplicationContext(), soundId);
                        }
                        soundPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The pager clamps the target to 0..getCount()-1, so next on page 27 keeps the pager
            // on 27.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextButton.startAnimation(AnimationUtils.loadAnimation(Learn_Arabic.this, R.anim.image_click));
                    playClickSound(Learn_Arabic.this);

                    // Scroll to next item
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            });

            // Asking for -1 from page 0 is clamped to 0, so the first page stays put.
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previousButton.startAnimation(AnimationUtils.loadAnimation(Learn_Arabic.this, R.anim.image_click));
                    playClickSound(Learn_Arabic.this);

                    // Scroll to previous item
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playClickSound(Learn_Arabic.this);

                    // finish() only schedules destruction, so the players are released here in the
                    // same call. onDestroy then finds them null and releases only clickPlayer.
                    finish();
                    if (musicPlayer != null) {
                        musicPlayer.stop();
                        musicPlayer.release();
                        musicPlayer = null;
                    }
                    if (soundPlayer != null) {
                        soundPlayer.stop();
                        soundPlayer.release();
                        soundPlayer = null;
                    }
                }
            });
            // شروع و پایان صدا
            musicIcon.setBackgroundResource(R.drawable.icon_sound_on);
            // Each page has its own icon and listener, but all of them toggle the shared
            // musicPlayer; a newly built page starts with the on icon.
            musicButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onClick(View v) {
                    playClickSound(Learn_Arabic.this);

                    // With no player, as after back or close, the tap turns music on.
                    if (musicPlayer != null && musicPlayer.isPlaying()) {
                        // Turning music off stops and releases the player, then prepares a fresh
                        // one that is not started. isPlaying() is false on it, so the next tap
                        // takes the on branch.
                        musicIcon.setBackgroundResource(R.drawable.icon_sount_off);
                        try {
                            musicPlayer.stop();
                            musicPlayer.release();
                            musicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        musicIcon.setBackgroundResource(R.drawable.icon_sound_on);
                        try {
                            // Lets go of the player prepared when music was turned off, then
                            // creates a new one.
                            if (musicPlayer != null) {
                                musicPlayer.release();
                            }
                            musicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
                            musicPlayer.start();
                            musicPlayer.setLooping(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            });

            // The pager expects the page to be added here and the same view returned as its key,
            // which isViewFromObject() compares by identity.
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The removed page no longer receives taps, but any player its listeners created stays
            // in the activity's fields.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return wordImageIds.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

    }



}
