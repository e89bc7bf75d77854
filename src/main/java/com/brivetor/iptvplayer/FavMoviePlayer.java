/*
 * Plays the user's favourite movies in a full-screen Vitamio VideoView, with a side drawer that
 * lists them. onCreate reads three parallel lists from MySqlData (names, image URLs and stream
 * URLs), fills the drawer with the names and wires up the controls. A drawer pick, the next or
 * previous buttons, or D-pad up and down all set the static GlobalData.currentFavIndexmv and load
 * the URL in vdUrl at that index. Each load shows a buffering dialog, which onBufferingUpdate
 * later dismisses as it starts playback. A lock button hides and disables the on-screen controls,
 * and the unlock button restores them with the media controller.
 */
package com.brivetor.iptvplayer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The activity is the click listener for every control button and the error and buffering-update
 * listener for the video view.
 */
public class FavMoviePlayer extends AppCompatActivity implements View.OnClickListener,MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener {



    private VideoView videoView;
    /**
     * Movie names shown in the drawer. Index i must match index i of vdUrl, because a drawer click
     * plays vdUrl.get(position) and the buffering toast reads this list at the same index.
     */
    ArrayList<String> arrayListFav;
    ArrayList<String>image_url;
    ArrayList<String>vdUrl;
    Intent intent;
    String getUrl;
    MySqlData mySqlData;
    boolean extension;
    SharedPreferences sharedPreferences;
    /**
     * Read from the "playVedio1" extra, with 0 as the default. Track stepping in this class uses
     * GlobalData.currentFavIndexmv instead.
     */
    int currentMediaIndex;
    /**
     * Index of the last stream URL, which is where stepping back from 0 wraps to. It stays 0 when
     * vdUrl is empty or null.
     */
    int last;
    /**
     * Holds the first stream URL once the list is loaded.
     */
    String defltname;
    /**
     * Attached to the video view only on unlock. Locking detaches it, and so does every next or
     * previous load.
     */
    MediaController mediaController;

    RelativeLayout player;
    RelativeLayout relativeLayout;
    DrawerLayout drawerLayout;
    ListView listView;
    RelativeLayout playPauseLayout;
    RelativeLayout back;
    ImageButton lock_button, playbutton, fullscreen_button, pause_button, previouse_button, next_button,lock_open_button;
    /**
     * Replaced by a new dialog on every next or previous load. onBufferingUpdate, onError and
     * onDestroy act on whichever instance is current.
     */
    ProgressDialog bufferDialog;
    ArrayAdapter<String> stringArrayAdapter;
    Toolbar toolbar=null;
    Utility util = new Utility();

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features can only be requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Forces en_US on the base context's resources before the layout inflates, so strings and
        // formats load in English whatever the device locale is.
        String languageToLoad = "en"; //default language for your application
        Locale myLocale = new Locale(languageToLoad, "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

      setContentView(R.layout.fav_media);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The "hls" flag reads as true when it was never saved.
        sharedPreferences = getSharedPreferences("Urlappender", MODE_PRIVATE);
        extension = sharedPreferences.getBoolean("hls", true);
        arrayListFav = new ArrayList<>();
        image_url = new ArrayList<>();
        vdUrl=new ArrayList<>();
        mySqlData = new MySqlData(this);

        back = (RelativeLayout) findViewById(R.id.back);
        player = (RelativeLayout) findViewById(R.id.player);

        drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);
        listView = (ListView) findViewById(R.id.channelsList);
        lock_button = (ImageButton) findViewById(R.id.lock_player);
        playPauseLayout = (RelativeLayout) findViewById(R.id.playpause_layout);

        lock_open_button = (ImageButton) findViewById(R.id.lock_open);
        playbutton = (ImageButton) findViewById(R.id.play_player);
        relativeLayout = (RelativeLayout) findViewById(R.id.button_layout);
        fullscreen_button = (ImageButton) findViewById(R.id.full_screen);
        pause_button = (ImageButton) findViewById(R.id.pause_player);
        next_button = (ImageButton) findViewById(R.id.next_player);
        previouse_button = (ImageButton) findViewById(R.id.previouse_player);
        videoView = (VideoView) findViewById(R.id.surface_view11);
        lock_open_button.setOnClickListener(this);
        lock_button.setOnClickListener(this);
        playbutton.setOnClickListener(this);
        fullscreen_button.setOnClickListener(this);
        pause_button.setOnClickListener(this);
        previouse_button.setOnClickListener(this);
        next_button.setOnClickListener(this);
        // The buttons request focus in turn, so each successful request takes focus from the one
        // before. The bar is hidden again just below.
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.requestFocus();
        next_button.requestFocus();
        previouse_button.requestFocus();
        playbutton.requestFocus();
        pause_button.requestFocus();
        lock_button.requestFocus();
        lock_open_button.requestFocus();



        relativeLayout.setVisibility(View.GONE);

        intent = getIntent();
        getUrl = intent.getStringExtra("playVedio");
        currentMediaIndex=intent.getIntExtra("playVedio1",0);

        // A failed open is only printed, and the reads below run regardless.
        try {
            mySqlData.open();
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Names, images and URLs come back as separate lists, so they line up only if MySqlData
        // returns them in the same row order.
        arrayListFav = mySqlData.getVodAllData();
        image_url=mySqlData.getVodImagedata();
        vdUrl=mySqlData.getVodUrldata();
        mySqlData.close();
        mediaController=new MediaController(this);




        // The guard leaves last and defltname untouched for an empty or missing URL list. For
        // example, five URLs give last = 4.
        if(vdUrl!=null&&!vdUrl.isEmpty()) {
         last=vdUrl.size()-1;
         defltname= vdUrl.get(0);
        }


        // Runs only if the control bar is visible at this point, and then hides the bar after
        // three seconds.
        if (relativeLayout.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    relativeLayout.setVisibility(View.GONE);

                }
            }, 3000);
        }


        // toolbar is still null here, so the toggle is built without a toolbar.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();


        // The adapter wraps arrayListFav itself, so the drawer shows names in database order.
        // getView restyles every row, new or recycled, with the selector background and white
        // centred text.
        stringArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,arrayListFav) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text = (TextView) view.findViewById(android.R.id.text1);
                view.setBackgroundResource(R.drawable.home_slector);
                text.setTextColor(Color.WHITE);
                text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                return view;
            }
        };

        listView.setAdapter(stringArrayAdapter);


        // A row click stores that favourite's URL and position in GlobalData, closes the drawer
        // and shows the buffering dialog. Playback itself starts in onBufferingUpdate once data
        // arrives. bufferDialog is assigned later in onCreate, but clicks only arrive after
        // onCreate returns.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);

                GlobalData.favurlcheckmovie=vdUrl.get(position);

                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                }

                GlobalData.currentFavIndexmv=position;

                bufferDialog.show();

                videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                videoView.setVideoPath(GlobalData.favurlcheckmovie);

            }
        });



        // Any touch on the video shows the control bar, opens the drawer and posts a hide four
        // seconds later. Each touch event (down, move, up) posts its own hide. Returning true
        // consumes the event, so the video view gets no further touch handling.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relativeLayout.setVisibility(View.VISIBLE);

                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);
                drawerLayout.bringToFront();
                drawerLayout.openDrawer(Gravity.LEFT);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        relativeLayout.setVisibility(View.GONE);

                    }
                }, 4000);
                return true;
            }
        });


        // Returning false lets the touch continue to the back view's own handling after the drawer
        // opens.
        back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relativeLayout.setVisibility(View.VISIBLE);

                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);
                drawerLayout.bringToFront();
                drawerLayout.openDrawer(Gravity.LEFT);
                return false;
            }
        });

        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnErrorListener(this);

        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);


        // Created last in onCreate. The listeners above that call show() only run after onCreate
        // has finished.
        bufferDialog = new ProgressDialog(this);
        bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        bufferDialog.setTitle("Buffering!");
        bufferDialog.setMessage("Please wait...");
        bufferDialog.setCancelable(true);


    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog keeps its window from outliving the activity, and playback stops
        // before the ad view is destroyed.
        bufferDialog.dismiss();
        videoView.stopPlayback();
        mAdView.destroy();
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * On a configuration change the video switches to the scale layout, unlike the stretch layout
     * that every track load sets.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (videoView != null)
            videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        videoView.start();

    }

    /**
     * Any buffering update while not playing starts playback, unless the user paused it
     * (pause_player shown) and no new stream is buffering. The toast indexes arrayListFav with the
     * static current index, which must be within that list's bounds.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        if (videoView.isPlaying()==false && (bufferDialog.isShowing() || pause_button.getVisibility() != View.VISIBLE)){

            if(bufferDialog.isShowing()){
                bufferDialog.dismiss();
            }
            videoView.start();
            Toast.makeText(this, arrayListFav.get(GlobalData.currentFavIndexmv), Toast.LENGTH_LONG)
                    .show();

        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When this is invoked, playback simply stops at the end of the movie and does not advance
        // to the next favourite.
        videoView.stopPlayback();
    }

    /**
     * Closes any buffering dialog and stops the stream. Returning false reports the error to the
     * player as not handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        if(bufferDialog.isShowing()){
            bufferDialog.dismiss();
        }

        videoView.stopPlayback();
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

   @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Locking hides every control and the media controller, detaches the controller and
            // swaps the lock button for the unlock button. Clickability is set to true only when
            // all five buttons are already disabled, and to false otherwise.
            case R.id.lock_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                previouse_button.setVisibility(View.GONE);
                playPauseLayout.setVisibility(View.GONE);
                next_button.setVisibility(View.GONE);
                fullscreen_button.setVisibility(View.GONE);
                mediaController.setVisibility(View.GONE);
                videoView.setMediaController(null);

                lock_open_button.setVisibility(View.VISIBLE);
                lock_button.setVisibility(View.GONE);
                if (!previouse_button.isEnabled() && !pause_button.isEnabled() && !playbutton.isEnabled()
                        && !next_button.isEnabled() && !fullscreen_button.isEnabled()) {
                    previouse_button.setClickable(true);
                    pause_button.setClickable(true);
                    playbutton.setClickable(true);
                    next_button.setClickable(true);
                    fullscreen_button.setClickable(true);
                } else {
                    previouse_button.setClickable(false);
                    pause_button.setClickable(false);
                    playbutton.setClickable(false);
                    next_button.setClickable(false);
                    fullscreen_button.setClickable(false);
                }

                break;
            // Previous track. It shares the same index and load sequence as the D-pad down key.
            case R.id.previouse_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                String url;
                previouse_button.setFocusable(true);
                previouse_button.setClickable(true);

                // Steps back one position, wrapping from 0 to last. With five URLs, index 0
                // becomes -1 and then 4. The guard skips the step for an empty list or a negative
                // index.
                if (GlobalData.currentFavIndexmv>= 0 && !vdUrl.isEmpty()) {
                    GlobalData.currentFavIndexmv--;
                    if (GlobalData.currentFavIndexmv==-1) {
                        GlobalData.currentFavIndexmv = last;
                    }
                    url = vdUrl.get(GlobalData.currentFavIndexmv);

                    try {

                        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                        videoView.setOnBufferingUpdateListener(this);
                        // Buffer size is 2 * 1024 = 2048. The same size, quality and stretch
                        // layout are applied on every load.
                        videoView.setBufferSize(2* 1024);
                    videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                    // Setting a new path starts loading. The buffering listener set just above is
                    // what starts playback once data arrives.
                    videoView.setVideoPath(url);
                    videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                    new MediaController(this);
                    videoView.setMediaController(null);
                    videoView.requestFocus();

                   // A new dialog is made for each load, so bufferDialog no longer refers to the
                   // earlier instance.
                   bufferDialog = new ProgressDialog(this);
                    bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    bufferDialog.setTitle("Buffering!");
                    bufferDialog.setMessage("Please wait...");
                    bufferDialog.setCancelable(true);
                    bufferDialog.show();

                } catch (Exception e) {
                    Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG)
                            .show();
                    finish();
                }

                }

                break;
            // Unlocking makes the controls visible and clickable again, swaps the unlock button
            // for the lock button and reattaches the media controller.
            case R.id.lock_open:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                previouse_button.setVisibility(View.VISIBLE);
                playPauseLayout.setVisibility(View.VISIBLE);
                next_button.setVisibility(View.VISIBLE);
                fullscreen_button.setVisibility(View.VISIBLE);
                lock_button.setVisibility(View.VISIBLE);
                lock_open_button.setVisibility(View.GONE);
                previouse_button.setClickable(true);
                pause_button.setClickable(true);
                playbutton.setClickable(true);
                next_button.setClickable(true);
                fullscreen_button.setClickable(true);
                mediaController.setVisibility(View.VISIBLE);
                videoView.setMediaController(mediaController);
                break;

            // The pause_player button starts playback, then shows play_player and hides itself.
            // play_player does the reverse, so the two buttons toggle.
            case R.id.pause_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                try {

                    videoView.requestFocus();
                    videoView.start();
                    playbutton.setVisibility(View.VISIBLE);
                    pause_button.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Only a video that is playing gets paused. Otherwise nothing changes.
            case R.id.play_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                try {


                    if (videoView.isPlaying())
                    {
                        videoView.pause();
                        playbutton.setVisibility(View.GONE);
                        pause_button.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Next track. It shares the same index and load sequence as the D-pad up key.
            case R.id.next_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                // Steps forward one position, wrapping past last to 0. With three URLs, index 2
                // becomes 3, which exceeds last = 2, so it becomes 0. An empty list fails the
                // guard, because size - 1 is -1.
                if (GlobalData.currentFavIndexmv <= vdUrl.size() - 1) {
                    GlobalData.currentFavIndexmv++;
                    if (GlobalData.currentFavIndexmv>last) {
                        GlobalData.currentFavIndexmv = 0;
                    }


                    url = vdUrl.get(GlobalData.currentFavIndexmv);
                    try {
                        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                        videoView.setOnBufferingUpdateListener(this);
                        videoView.setBufferSize(2* 1024);
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        videoView.setVideoPath(url);
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        new MediaController(this);
                        videoView.setMediaController(null);
                        videoView.requestFocus();

                        bufferDialog = new ProgressDialog(this);
                        bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        bufferDialog.setTitle("Buffering!");
                        bufferDialog.setMessage("Please wait...");
                        bufferDialog.setCancelable(true);
                        bufferDialog.show();


                    } catch (Exception e) {
                        Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG)
                                .show();
                        finish();
                    }

                }
                break;

            // Only hides the control bar.
            case R.id.full_screen:
                relativeLayout.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * BACK finishes the activity at once and is the only key reported as handled. D-pad up repeats
     * the next-track step, D-pad down the previous-track step, and centre opens the drawer. Every
     * other key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("debug", "we are here");
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                handled = true;
                break;
            // Same forward step with wrap as next_player, for example index 2 of three becomes 0.
            case KeyEvent.KEYCODE_DPAD_UP:{
                relativeLayout.setVisibility(View.GONE);
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                String url;

                if (GlobalData.currentFavIndexmv <= vdUrl.size() - 1) {
                    GlobalData.currentFavIndexmv++;
                    if (GlobalData.currentFavIndexmv>last) {
                        GlobalData.currentFavIndexmv = 0;
                    }


                    url = vdUrl.get(GlobalData.currentFavIndexmv);
                    try {
                        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                        videoView.setOnBufferingUpdateListener(this);
                        videoView.setBufferSize(2* 1024);
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        videoView.setVideoPath(url);
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        new MediaController(this);
                        videoView.setMediaController(null);
                        videoView.requestFocus();

                        bufferDialog = new ProgressDialog(this);
                        bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        bufferDialog.setTitle("Buffering!");
                        bufferDialog.setMessage("Please wait...");
                        bufferDialog.setCancelable(true);
                        bufferDialog.show();


                    } catch (Exception e) {
                        Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG)
                                .show();
                        finish();
                    }

                }

                break;
            }
            // Same backward step with wrap as previouse_player, for example index 0 of five
            // becomes 4.
            case KeyEvent.KEYCODE_DPAD_DOWN:{
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                String url;
                previouse_button.setFocusable(true);
                previouse_button.setClickable(true);

                if (GlobalData.currentFavIndexmv>= 0 && !vdUrl.isEmpty()) {
                    GlobalData.currentFavIndexmv--;
                    if (GlobalData.currentFavIndexmv==-1) {
                        GlobalData.currentFavIndexmv = last;
                    }
                    url = vdUrl.get(GlobalData.currentFavIndexmv);

                    try {

                        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                        videoView.setOnBufferingUpdateListener(this);
                        videoView.setBufferSize(2* 1024);
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        videoView.setVideoPath(url);
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        new MediaController(this);
                        videoView.setMediaController(null);
                        videoView.requestFocus();

                        bufferDialog = new ProgressDialog(this);
                        bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        bufferDialog.setTitle("Buffering!");
                        bufferDialog.setMessage("Please wait...");
                        bufferDialog.setCancelable(true);
                        bufferDialog.show();

                    } catch (Exception e) {
                        Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG)
                                .show();
                        finish();
                    }

                }

                break;}
            case KeyEvent.KEYCODE_DPAD_CENTER:
                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);
                drawerLayout.bringToFront();
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            default:
                break;
        }
        return handled;

    }

    /**
     * Back closes the open drawer first. Only with the drawer closed does it fall through to the
     * default behaviour.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.mediadrawer1);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
