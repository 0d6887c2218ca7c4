/*
 * Shows the English alphabet as 26 swipeable pages, each built by the inner adapter from parallel
 * arrays at one position: a word picture, a letter image and the word drawn as outlined text.
 * Every page has buttons to play the word's recording, step pages, close the screen, and toggle
 * looping background music. Those pages share three activity-level MediaPlayer fields. The music
 * loops from onCreate, the word recording is created on a tap and discarded on any pager scroll,
 * and a click sound gives tap feedback. Close, back and onDestroy release the players and set them
 * to null, so later paths skip players already released.
 */
package com.valsavan.taelimalhuruf;

import android.annotation.SuppressLint;
import android.content.Context;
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
 * Pages are built by an inner adapter, so their listeners use the pager and players held here
 * through Learn_English.this.
 */
public class Learn_English extends AppCompatActivity {

    public ViewPager viewPager;
    /**
     * One word recording at most. It is filled on the first tap and replayed by later taps until a
     * pager scroll sets it to null again.
     */
    public MediaPlayer soundPlayer;
    /**
     * Lazily created by playClickSound and kept for the life of the screen; only onDestroy
     * releases it.
     */
    public MediaPlayer clickPlayer;
    /**
     * Null after back or close; after the music button turns music off, it holds a stopped,
     * freshly prepared player.
     */
    public MediaPlayer musicPlayer;
    /**
     * Overwritten each time a page is built, so it refers to the most recently built page's
     * picture, which is not necessarily the visible one.
     */
    public ImageView imageView;

    /**
     * Takes the activity so that a static method can create and keep its clickPlayer. Exceptions,
     * including the one start throws when create returned null, are printed, and the calling
     * listener carries on.
     */
    public static void playClickSound(Learn_English activity) {
        try {
            if (activity.clickPlayer == null) {
                activity.clickPlayer = MediaPlayer.create(activity.getApplicationContext(), R.raw.mp_onclick);
            }
            // A finished player restarts from the beginning on start, while a player still
            // sounding just keeps playing.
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
            // With the fields null, onDestroy, which runs after back has finished the activity,
            // does not release these players a second time.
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
        // This player is kept until destruction because the close button plays a click right
        // before finishing.
        if (clickPlayer != null) {
            clickPlayer.release();
            clickPlayer = null;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn__english);

        // The navigation bar is hidden and the layout extends under the system bars. The sticky
        // immersive flag lets a swipe reveal the bars briefly while the flags remain set.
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
                    // The listener captures uiOptions, so the variable may not be reassigned
                    // anywhere in onCreate.
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new EnglishPagerAdapter());


        try {
            // If create fails and returns null, start throws, the catch prints it, and musicPlayer
            // stays null; the music button's next tap then turns music on.
            musicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
            musicPlayer.start();
            musicPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This is called repeatedly while a page is dragged or animated, so playback stops
                // as soon as the page moves, and the next tap loads the recording of the page
                // tapped.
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
     * Arrays are indexed together and must each hold 26 entries; getCount() counts only wordImageIds, so
     * a shorter array throws when its page is built.
     */
    public class EnglishPagerAdapter extends PagerAdapter {

        /**
         * getCount() returns this array's length, so it fixes the page count. Some entries, such
         * as mg3 and mg1, are drawables that the Arabic pager also shows.
         */
        public int[] wordImageIds = {
                R.drawable.mg3, R.drawable.ball, R.drawable.animal_38, R.drawable.animal_39, R.drawable.animal_36,
                R.drawable.fishh, R.drawable.mg18, R.drawable.hat, R.drawable.cream, R.drawable.jilfish,
                R.drawable.key, R.drawable.mg1, R.drawable.animal_37, R.drawable.nose, R.drawable.octopot,
                R.drawable.mg21, R.drawable.quistion, R.drawable.mg14, R.drawable.mg25,
                R.drawable.mg12, R.drawable.umbrlill, R.drawable.van, R.drawable.mg6,
                R.drawable.xyloph, R.drawable.yello, R.drawable.zebra
        };


        /**
         * Entry i fills the page's letter image beside the word picture at the same position.
         */
        public int[] letterImageIds = {
                R.drawable.eng_1, R.drawable.eng_2, R.drawable.eng_3, R.drawable.eng_4, R.drawable.eng_5,
                R.drawable.eng_6, R.drawable.eng_7, R.drawable.eng_8, R.drawable.eng_9, R.drawable.eng_10,
                R.drawable.eng_11, R.drawable.eng_12, R.drawable.eng_13, R.drawable.eng_14, R.drawable.eng_15,
                R.drawable.eng_16, R.drawable.eng_17, R.drawable.eng_18, R.drawable.eng_19, R.drawable.eng_20,
                R.drawable.eng_21, R.drawable.eng_22, R.drawable.eng_23, R.drawable.eng_24, R.drawable.eng_25,
                R.drawable.eng_26
        };

        /**
         * Both text views on page i show words[i], which must line up with wordImageIds[i] and
         * soundIds[i].
         */
        public String[] words = {
                "Apple", "Ball", "Cat", "Dog", "Elephant", "Fish", "Grapes", "Hat", "Ice cream", "Jellyfish",
                "Key", "Lion", "Monkey", "Nose", "Octopus", "Pencil","Question", "Rockit", "Star",
                "Turtle", "Umbrella", "Van", "Whale", "Xylophone", "Yellow", "Zebra"
        };

        /**
         * Copied into a final soundId when each page is built, for that page's listeners to
         * capture.
         */
        public int[] soundIds = {
                R.raw.eng_mp_1, R.raw.eng_mp_2, R.raw.eng_mp_3, R.raw.eng_mp_4, R.raw.eng_mp_5,
                R.raw.eng_mp_6, R.raw.eng_mp_7, R.raw.eng_mp_8, R.raw.eng_mp_9, R.raw.eng_mp_10,
                R.raw.eng_mp_11, R.raw.eng_mp_12, R.raw.eng_mp_13, R.raw.eng_mp_14, R.raw.eng_mp_15,
                R.raw.eng_mp_16, R.raw.eng_mp_17, R.raw.eng_mp_18, R.raw.eng_mp_19, R.raw.eng_mp_20,
                R.raw.eng_mp_21, R.raw.eng_mp_22, R.raw.eng_mp_23, R.raw.eng_mp_24, R.raw.eng_mp_25,
                R.raw.eng_mp_26
        };


        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // attachToRoot is false so that the container only supplies layout params; the view is
            // added by addView at the end.
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("ViewHolder") View v = inflater.inflate(R.layout.row_english, container, false);

            final TextView outlineText = v.findViewById(R.id.descript);
            final TextView wordText = v.findViewById(R.id.descript1);

            imageView = v.findViewById(R.id.imageview);
            ImageView letterImage = v.findViewById(R.id.mImage_Ahrf);

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(wordImageIds[position]);
            letterImage.setImageResource(letterImageIds[position]);
            // With a stroke style and width 15, this text view draws only the outline of the word,
            // which the plain wordText below shows again.
            outlineText.getPaint().setStrokeWidth(15);
            outlineText.getPaint().setStyle(Paint.Style.STROKE);
            outlineText.setText(words[position]);
            wordText.setText(words[position]);

            // صورت متحرکت
            imageView.setAnimation(AnimationUtils.loadAnimation(Learn_English.this, R.anim.zoom_in));

            final Button audioButton = v.findViewById(R.id.btn_play);
            final Button previousButton = v.findViewById(R.id.btn_pref);
            final Button nextButton = v.findViewById(R.id.btn_next);
            RelativeLayout closeButton = v.findViewById(R.id.close);
            RelativeLayout musicButton = v.findViewById(R.id.audio);
            ImageView musicIcon = v.findViewById(R.id.img_audio);

            // Final so that the listeners can capture it after this call returns. The id is per
            // page, while soundPlayer is shared by every page.
            final int soundId = soundIds[position];

            audioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    audioButton.startAnimation(AnimationUtils.loadAnimation(Learn_English.this, R.anim.image_click));
                    playClickSound(Learn_English.this);

                    try {
                        // A player is built only when none exists. For example, tapping page 0
                        // loads soundIds[0] and tapping again replays it; a swipe to page 1 clears
                        // it, so the next tap loads soundIds[1].
                        if (soundPlayer == null) {
                            soundPlayer = MediaPlayer.create(getApplicationContext(), soundId);
                        }
                        soundPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Picture taps share the audio button's playback, without its animation.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playClickSound(Learn_English.this);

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

            // ViewPager clamps the requested item into 0..getCount()-1, so next on page 25 leaves
            // the pager on 25.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextButton.startAnimation(AnimationUtils.loadAnimation(Learn_English.this, R.anim.image_click));
                    playClickSound(Learn_English.this);

                    // Scroll to next item
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            });

            // A request for -1 on page 0 is clamped to 0.
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previousButton.startAnimation(AnimationUtils.loadAnimation(Learn_English.this, R.anim.image_click));
                    playClickSound(Learn_English.this);

                    // Scroll to previous item
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playClickSound(Learn_English.this);

                    // finish() returns before the activity is destroyed, so the players are
                    // released in the lines after it. onDestroy then only has clickPlayer left to
                    // release.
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
            // All pages toggle the same musicPlayer through their own listener and icon, and each
            // newly built page starts showing the on icon.
            musicButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onClick(View v) {
                    playClickSound(Learn_English.this);

                    // With no player, as after back or close, the tap turns music on.
                    if (musicPlayer != null && musicPlayer.isPlaying()) {
                        // Turning music off releases the player and prepares an unstarted
                        // replacement. Because isPlaying() is false on it, the following tap takes
                        // the else branch.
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
                            // The player prepared on the off toggle is let go before it is
                            // replaced.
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

            // The returned view is the page key; isViewFromObject() matches by identity.
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // A removed page's listeners stop receiving taps, but any player they created remains
            // in the activity fields.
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
