/*
 * Plays a saved list of favourite stream channels full screen in a Vitamio VideoView, with a side
 * drawer that lists the channels by name. onCreate loads names and stream URLs from MySqlData into
 * separate lists. A channel then starts from a list tap, the next and previous buttons or the
 * D-pad keys. Each of these sets the shared GlobalData.currentFavIndexch, adds the HLS or MPEG-TS
 * suffix chosen by the "hls" preference, and shows a buffering dialog. onPrepared and
 * onBufferingUpdate then start playback, close the dialog and show the channel name. Names and
 * URLs are read with the same index, so the code relies on the two lists lining up.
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
 * Registers itself as click listener for the on-screen buttons and as error, buffering and
 * prepared listener on the VideoView, so player callbacks and button presses all work through this
 * instance's fields.
 */
public class FavChannelsPlayer extends AppCompatActivity implements View.OnClickListener,
        MediaPlayer.OnErrorListener,MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener,MediaPlayer.OnPreparedListener{

    ListView listView;
    RelativeLayout relativeLayout;
    ArrayAdapter<String> stringArrayAdapter;
    /**
     * back is the area shown before a channel plays and player is the area that holds the video;
     * every playback path shows player and hides back.
     */
    RelativeLayout back,player,playPauseLayout;
    private VideoView videoView;
    /**
     * play_player pauses and pause_player resumes: the visible one of the two shows the action
     * that was last taken, not the next one.
     */
    ImageButton playbutton,lock_button,lock_open_button,fullscreen_button,pause_button,next_button,previouse_button;
    /**
     * Replaced by a new dialog on every channel step, so onDestroy and onBufferingUpdate only ever
     * dismiss the most recent one.
     */
    ProgressDialog bufferDialog;
    String getUrl;
    MediaController mediaController;
    Intent intent;
    SharedPreferences sharedPreferences;
    private AdView mAdView;
    Toolbar toolbar = null;
    DrawerLayout drawerLayout;
    /**
     * last is the highest valid index of vdUrl, and the channel-step paths wrap around to it; it
     * stays 0 when vdUrl is null or empty.
     */
    int currentMediaIndex,last;
    String defltname;
    /**
     * Channel names, shown in the drawer list and in the toast on playback; position i names the
     * stream at vdUrl position i.
     */
    ArrayList<String> arrayListFav;
    MySqlData mySqlData;
    /**
     * Base stream URLs without a suffix; the suffix is added each time a channel starts.
     */
    ArrayList<String> vdUrl;
    /**
     * Read from the "hls" preference; true picks the GlobalData.hls suffix and false picks
     * GlobalData.Mpegts.
     */
    boolean extension;
    ArrayList<String> imgUrl;
    Utility util = new Utility();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts window features before the content view is set, so this call has to
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Forces en-US as the default locale and as the resource configuration before the layout
        // inflates, so strings resolve in English whatever the device language.
        Locale locale = new Locale("en", "US");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fav_media);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        sharedPreferences = this.getSharedPreferences("Urlappender", MODE_PRIVATE);
        // With no stored value this defaults to true, so streams use the HLS suffix unless the
        // preference was saved as false.
        extension = sharedPreferences.getBoolean("hls", true);

        arrayListFav = new ArrayList<>();
        imgUrl = new ArrayList<>();
        vdUrl = new ArrayList<>();
        mySqlData = new MySqlData(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);

        listView = (ListView) findViewById(R.id.channelsList);
        back = (RelativeLayout) findViewById(R.id.back);
        player = (RelativeLayout) findViewById(R.id.player);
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
        // A view can only take focus while it is visible, so the control bar is shown for these
        // focus requests and hidden again right after them.
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.requestFocus();
        next_button.requestFocus();
        previouse_button.requestFocus();
        playbutton.requestFocus();
        pause_button.requestFocus();
        lock_button.requestFocus();
        lock_open_button.requestFocus();
        relativeLayout.setVisibility(View.GONE);
        intent=getIntent();
        // Reads the starting URL and index passed by the caller; playback itself uses the database
        // lists and GlobalData.currentFavIndexch.
        getUrl=intent.getStringExtra("playVedio");
        currentMediaIndex=intent.getIntExtra("playVedio1", 0);

        // If open fails, the trace is printed and the three reads below still run against the data
        // source.
        try {
            mySqlData.open();
        } catch (Exception e) {
            e.printStackTrace();
        }

        arrayListFav = mySqlData.getAllData();
        imgUrl = mySqlData.getImagedata();
        vdUrl = mySqlData.getUrldata();
        mySqlData.close();


        mediaController = new MediaController(this);


        // last and defltname are set only when URLs exist; the step paths also check isEmpty, so
        // an empty list never gets indexed.
        if (vdUrl != null) {
            if (!vdUrl.isEmpty()) {
                last = vdUrl.size() - 1;
                defltname = vdUrl.get(0);
            }
        }

        if (relativeLayout.getVisibility() == View.VISIBLE) {

            // Hide the control bar again after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    relativeLayout.setVisibility(View.GONE);

                }
            }, 3000);

        }

        // The toolbar field is still null here, so the toggle is tied to the drawer alone;
        // syncState makes its indicator match whether the drawer is open.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(FavChannelsPlayer.this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);
        // Every callback is empty, so this listener has no effect on the drawer.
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
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();


        // Overrides getView to style each row: it reuses the default text1 view, then gives it the
        // selector background and white centred text.
        stringArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arrayListFav)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);

                TextView tv = (TextView) view.findViewById(android.R.id.text1);

                view.setBackgroundResource(R.drawable.home_slector);
                tv.setTextColor(Color.WHITE);
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                return view;
            }};

        listView.setAdapter(stringArrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                // A tap shows the video area and closes the drawer. It then stores the chosen URL
                // and index in GlobalData, so the step buttons and keys continue from this
                // channel.
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                GlobalData.favurlcheck = vdUrl.get(position);

                String baseUrl = GlobalData.favurlcheck;
                if (drawerLayout.isDrawerOpen(Gravity.START))
                {
                    drawerLayout.closeDrawer(Gravity.START);
                }
                GlobalData.currentFavIndexch = position;
                // The dialog is shown before the path is set; onBufferingUpdate dismisses it once
                // buffering starts and playback is not running.
                bufferDialog.show();

                String streamUrl;
                if (extension) {
                      // The stream URL is the stored base URL with the suffix appended.
                      streamUrl = baseUrl + GlobalData.hls;
                }
                else {
                     // For example, with the preference saved as false, base URL u plays as u
                     // followed by GlobalData.Mpegts.
                     streamUrl = baseUrl + GlobalData.Mpegts;

                }

                // Uses the same layout mode as the channel-step paths. onConfigurationChanged
                // switches to the scale layout instead.
                videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                videoView.setVideoPath(streamUrl);
            }
        });


        // Returns false so the touch is not consumed; each touch event on the back area shows the
        // control bar and opens the drawer.
        back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                relativeLayout.setVisibility(View.VISIBLE);
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.mediadrawer1);
                drawer.bringToFront();
                drawer.openDrawer(Gravity.LEFT);
                return false;
            }
        });


        // Returns true and consumes the touch. Each event of a gesture (down, move, up) opens the
        // drawer and posts its own 4 s hide callback, so the bar hides about 4 s after the first
        // event.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relativeLayout.setVisibility(View.VISIBLE);
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.mediadrawer1);
                drawer.bringToFront();
                drawer.openDrawer(Gravity.LEFT);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        relativeLayout.setVisibility(View.GONE);
                    }
                }, 4000);

                return true;
            }
        });

        // The listeners are set before any channel starts; the dialog is built here, after the
        // list listener is registered but before any tap can use it.
        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        bufferDialog = new ProgressDialog(this);
        bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        bufferDialog.setTitle("Buffering!");
        bufferDialog.setMessage("Please wait...");
        bufferDialog.setCancelable(true);
    }


    @Override
    protected void onDestroy() {
        // Dismisses only the dialog the field holds at this point, which after channel steps is
        // the most recently created one.
        bufferDialog.dismiss();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * When the activity handles a configuration change itself, such as rotation, the video
     * switches to the scale layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (videoView != null) {
            videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Starts playback as soon as the stream is prepared; onBufferingUpdate can also start it
        // while data arrives.
        videoView.start();
    }

    /**
     * Runs on every buffering update. Whenever playback is not running, unless the user paused it
     * and no new stream is buffering, it dismisses the dialog the field currently holds, starts
     * playback and shows the channel name again.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // pause_button is visible only after the user paused through play_player. So a user pause
        // with no dialog showing is left alone, while a new stream with its dialog up always
        // starts.
        if (!videoView.isPlaying() && (bufferDialog.isShowing() || pause_button.getVisibility() != View.VISIBLE)) {
            if (bufferDialog.isShowing())
                bufferDialog.dismiss();

            videoView.start();

            // The toast uses the shared index, so it names the channel last chosen by a tap, a
            // button or a key; it repeats on every buffering update that passes the check.
            Toast.makeText(this,arrayListFav.get(GlobalData.currentFavIndexch),Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.stopPlayback();
    }

    /**
     * Closes any buffering dialog and stops the stream; returning false tells the player the error
     * was not handled here.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (bufferDialog.isShowing())
            bufferDialog.dismiss();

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
            // Lock mode hides every control and detaches the media controller, leaving only the
            // unlock button on screen.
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
                // No call in this class disables these buttons, so they are made unclickable
                // unless the layout marks them disabled.
                if (previouse_button.isEnabled() || pause_button.isEnabled() || playbutton.isEnabled() || next_button.isEnabled() || fullscreen_button.isEnabled()) {
                    previouse_button.setClickable(false);
                    pause_button.setClickable(false);
                    playbutton.setClickable(false);
                    next_button.setClickable(false);
                    fullscreen_button.setClickable(false);
                } else {
                    previouse_button.setClickable(true);
                    pause_button.setClickable(true);
                    playbutton.setClickable(true);
                    next_button.setClickable(true);
                    fullscreen_button.setClickable(true);
                }
                break;

            // Unlock puts back all controls, their clickability and the media controller that lock
            // removed.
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
            case R.id.play_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                // Pauses only if something is playing; the button swap lets onBufferingUpdate see
                // the user pause and not restart the stream.
                try {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        playbutton.setVisibility(View.GONE);
                        pause_button.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            case R.id.pause_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                try {


                    // Resumes playback and swaps back to the play button, which clears the paused
                    // state that onBufferingUpdate checks.
                    videoView.requestFocus();
                    videoView.start();
                    playbutton.setVisibility(View.VISIBLE);
                    pause_button.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.previouse_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                back = (RelativeLayout) findViewById(R.id.back);
                player = (RelativeLayout) findViewById(R.id.player);
                relativeLayout.setVisibility(View.GONE);
                previouse_button.setFocusable(true);
                previouse_button.setClickable(true);
                // Steps back with wrap-around: with three URLs, last is 2, so index 0 becomes -1
                // and is reset to 2, while index 2 becomes 1.
                if (GlobalData.currentFavIndexch >= 0 && !vdUrl.isEmpty()) {
                    GlobalData.currentFavIndexch--;
                    if (GlobalData.currentFavIndexch == -1) {
                        GlobalData.currentFavIndexch = last;
                    }
                    // The new index is already in GlobalData before the path is set, so the toast
                    // in onBufferingUpdate names this channel.
                    String URL = vdUrl.get(GlobalData.currentFavIndexch);
                    try {

                        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                        videoView.setOnBufferingUpdateListener(FavChannelsPlayer.this);
                        // Buffer size and quality are set on each step, before and after the path,
                        // and every step path repeats these calls.
                        videoView.setBufferSize(2048);
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        if(extension) {
                            videoView.setVideoPath(URL +GlobalData.hls);}
                        else {
                            videoView.setVideoPath(URL +GlobalData.Mpegts);

                        }

                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        new MediaController(FavChannelsPlayer.this);
                        videoView.setMediaController(null);
                        videoView.requestFocus();
                        // A fresh spinner dialog is built and shown for each step;
                        // onBufferingUpdate and onError dismiss it through the field.
                        bufferDialog = new ProgressDialog(FavChannelsPlayer.this);
                        bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        bufferDialog.setTitle("Buffering!");
                        bufferDialog.setMessage("Please wait...");
                        bufferDialog.setCancelable(true);
                        bufferDialog.show();
                    } catch (Exception e) {
                        Toast toast = Toast.makeText(FavChannelsPlayer.this, "Server is Busy. Try Again!", Toast.LENGTH_LONG);
                        toast.show();
                        finish();
                    }

                }

                break;
            case R.id.full_screen:
                relativeLayout.setVisibility(View.GONE);
                break;
            case R.id.next_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                // Steps forward with wrap-around: with three URLs, last is 2, so index 2 becomes
                // 3, which is past last and is reset to 0.
                if (GlobalData.currentFavIndexch <= vdUrl.size() - 1 && !vdUrl.isEmpty()) {
                    GlobalData.currentFavIndexch++;
                    if (GlobalData.currentFavIndexch > last) {
                        GlobalData.currentFavIndexch = 0;
                    }


                    String URL = vdUrl.get(GlobalData.currentFavIndexch);
                    try {

                        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                        // Re-registers this activity for buffering updates on every step, keeping
                        // onBufferingUpdate as the path that starts playback.
                        videoView.setOnBufferingUpdateListener(this);
                        videoView.setBufferSize(2048);
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        if(extension) {
                            videoView.setVideoPath(URL +GlobalData.hls);}
                        else {
                            videoView.setVideoPath(URL +GlobalData.Mpegts);

                        }
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        new MediaController(FavChannelsPlayer.this);
                        videoView.setMediaController(null);
                        videoView.requestFocus();
                        bufferDialog = new ProgressDialog(FavChannelsPlayer.this);
                        bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        bufferDialog.setTitle("Buffering!");
                        bufferDialog.setMessage("Please wait...");
                        bufferDialog.setCancelable(true);
                        bufferDialog.show();
                    } catch (Exception e) {
                        Toast.makeText(FavChannelsPlayer.this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
                        finish();
                    }


                }

                break;


        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key press is logged before it is handled.
        Log.d("debug", "we are here");

        switch (keyCode) {
            // Back resets GlobalData.scroolingLockchPosition to 0 and closes the activity;
            // returning true consumes the key.
            case KeyEvent.KEYCODE_BACK:
                GlobalData.scroolingLockchPosition=0;
                finish();
                return true;
            // D-pad up does what the next button does, with the same wrap from last to 0.
            case KeyEvent.KEYCODE_DPAD_UP:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                if (GlobalData.currentFavIndexch <= vdUrl.size()-1 && !vdUrl.isEmpty()) {

                    GlobalData.currentFavIndexch++;
                    if(GlobalData.currentFavIndexch>last)
                    {
                        GlobalData.currentFavIndexch=0;
                    }
                    String URL = vdUrl.get(GlobalData.currentFavIndexch);

                    try {

                        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                        videoView.setOnBufferingUpdateListener(this);
                        videoView.setBufferSize(2048);
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        if(extension) {
                            videoView.setVideoPath(URL +GlobalData.hls);}
                        else {
                            videoView.setVideoPath(URL +GlobalData.Mpegts);

                        }
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        new MediaController(FavChannelsPlayer.this);
                        videoView.setMediaController(null);
                        videoView.requestFocus();
                        bufferDialog = new ProgressDialog(FavChannelsPlayer.this);
                        bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        bufferDialog.setTitle("Buffering!");
                        bufferDialog.setMessage("Please wait...");
                        bufferDialog.setCancelable(true);
                        bufferDialog.show();
                    } catch (Exception e) {
                        Toast toast = Toast.makeText(FavChannelsPlayer.this, "Server is Busy. Try Again!", Toast.LENGTH_LONG);
                        toast.show();
                        finish();
                    }


                }
                break ;
            // D-pad down does what the previous button does, with the same wrap from 0 to last.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                previouse_button.setFocusable(true);
                previouse_button.setClickable(true);
                if (GlobalData.currentFavIndexch >= 0 && !vdUrl.isEmpty()) {
                    GlobalData.currentFavIndexch--;
                    if (GlobalData.currentFavIndexch == -1) {
                        GlobalData.currentFavIndexch = last;
                    }
                    String URL = vdUrl.get(GlobalData.currentFavIndexch);
                    try {

                        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                        videoView.setOnBufferingUpdateListener(FavChannelsPlayer.this);
                        videoView.setBufferSize(2048);
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        if(extension) {
                            videoView.setVideoPath(URL +GlobalData.hls);}
                        else {
                            videoView.setVideoPath(URL +GlobalData.Mpegts);

                        }

                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        new MediaController(FavChannelsPlayer.this);
                        videoView.setMediaController(null);
                        videoView.requestFocus();
                        bufferDialog = new ProgressDialog(FavChannelsPlayer.this);
                        bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        bufferDialog.setTitle("Buffering!");
                        bufferDialog.setMessage("Please wait...");
                        bufferDialog.setCancelable(true);
                        bufferDialog.show();
                    } catch (Exception e) {
                        Toast toast = Toast.makeText(FavChannelsPlayer.this, "Server is Busy. Try Again!", Toast.LENGTH_LONG);
                        toast.show();
                        finish();
                    }

                }
                break ;
            // Center opens the drawer so a channel can be picked from the list.
            case KeyEvent.KEYCODE_DPAD_CENTER:
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.mediadrawer1);
                drawer.bringToFront();
                drawer.openDrawer(Gravity.LEFT);
                break ;

        }
        // Every case that breaks ends here, so the D-pad keys are handled above and still reported
        // as not consumed.
        return false;

    }

    /**
     * An open drawer is closed first; only with the drawer closed does back run the default
     * handling.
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
