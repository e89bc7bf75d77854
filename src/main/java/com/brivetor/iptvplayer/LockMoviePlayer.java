/*
 * Plays movies from the categories the user has locked, in a full-screen Vitamio VideoView with a
 * side drawer that lists one category at a time. On creation it reads the locked category names
 * from LockedSqlData, filters GlobalData.movies by the first name with getCategoryData, and fills
 * the drawer list through CustomChannelName. GlobalData holds the shared state: cutchannels is the
 * list that next and previous step through, currentIndex is the row playing, and
 * catmovieLockItemposition is the category shown. Row clicks, the arrow buttons, D-pad keys, the
 * category popup and typed digits each change these values and then call setVideoPath, and
 * onBufferingUpdate starts playback and toasts the row name. The lock buttons hide or restore the
 * on-screen controls.
 */
package com.brivetor.iptvplayer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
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
 * The activity is its own click listener for the buttons and its own prepared, buffering,
 * completion and error listener for videoView, so every handler below shares the fields of one
 * instance.
 */
public class LockMoviePlayer extends AppCompatActivity implements View.OnClickListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener
{
    /**
     * Index of the final row in GlobalData.cutchannels, which next and previous wrap to or from.
     * Each step recomputes it first, and only when the list is non-empty.
     */
    int last;

    VideoView videoView;
    MediaController mediaController;
    ProgressDialog bufferDialog;
    int currentMediaIndex;
    RelativeLayout back,player;

    /**
     * The names are crossed over: pause_button's handler starts playback and playbutton's handler
     * pauses it. Each handler hides its own button and shows the other.
     */
    ImageButton previouse_button, pause_button,next_button, fullscreen_button;
    ImageButton playbutton,lock_button,lock_open_button;
    /**
     * relativeLayout is the control bar, shown on a touch and hidden again after a delay.
     * playPauseLayout wraps the play and pause buttons so that locking can hide both at once.
     */
    RelativeLayout relativeLayout,playPauseLayout;
    Intent intent;
    Utility util = new Utility();
    /**
     * Locked category names in the order the database returns them. catmovieLockItemposition
     * indexes into this list.
     */
    ArrayList<String> nameChannelList;
    Button listpopup;
    DrawerLayout drawerLayout;
    /**
     * Adapter for the drawer list. It is rebuilt whenever the shown category changes.
     */
    CustomChannelName customChannelName;
    ListView subitemlistView;
    private AudioManager audio;

    /**
     * showNameToast is set by every channel switch and cleared by onBufferingUpdate once the name
     * has been shown. numberPending stays true from a digit press until numchannels consumes
     * cnumber.
     */
    boolean showNameToast,numberPending;

    LockedSqlData lockedSqlData;
    Button nextcat, precat;
    private PopupWindow popupWindow;
    ArrayAdapter<String> stringArrayAdapter;
    int cnt2;
    //for cat
    TextView cattext;
    int mediaIndex;
    ChannelList currentChannels;
    /**
     * Name of the first locked category, which is shown when the player opens.
     */
    String defltname;

    /**
     * Index of the last category, the wrap target for preLock and nextLock. It is set once in
     * onCreate, so the category list must not change while the activity runs.
     */
    int lastCat;

    String firsturl;
    String getUrl;
    /**
     * Rows of the category shown in the drawer. preLock, nextLock and the popup replace it without
     * touching GlobalData.cutchannels, so arrow-button playback stays in the old category until a
     * row is clicked or a number is typed.
     */
    ChannelList catChannels;
    int cnt=0;
    Toolbar toolbar=null;
    /**
     * Digits typed on the remote so far. It is empty between numbers.
     */
    String cnumber="";
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets en-US as the default locale and pushes it into the base context's resources before
        // the layout is inflated, so inflation uses that configuration.
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Hides the status bar so the video fills the screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_media_drawer);

        // Loads the banner ad, and bringToFront draws it above its sibling views.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();


        currentChannels = new ChannelList();
        nameChannelList = new ArrayList<>();
        nextcat=(Button)findViewById(R.id.nextListitem);
        listpopup=(Button)findViewById(R.id.listpop);
        precat=(Button)findViewById(R.id.preListitem);

        cattext=(TextView)findViewById(R.id.catItem);
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);

        lockedSqlData = new LockedSqlData(this);
        lock_button=(ImageButton) findViewById(R.id.lock_player);
        playPauseLayout=(RelativeLayout)findViewById(R.id.playpause_layout);


        lock_open_button=(ImageButton)findViewById(R.id.lock_open);
        subitemlistView = (ListView) findViewById(R.id.channelssubListList);
        drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);

        playbutton=(ImageButton)findViewById(R.id.play_player);
        relativeLayout = (RelativeLayout) findViewById(R.id.button_layout);
        fullscreen_button = (ImageButton) findViewById(R.id.full_screen);
        pause_button = (ImageButton)findViewById(R.id.pause_player);

        next_button = (ImageButton)findViewById(R.id.next_player);
        previouse_button = (ImageButton)findViewById(R.id.previouse_player);
        videoView = (VideoView) findViewById(R.id.surface_view11);

        back=(RelativeLayout)findViewById(R.id.back);

        player=(RelativeLayout)findViewById(R.id.player);


        lock_open_button.setOnClickListener(this);
        lock_button.setOnClickListener(this);

        nextcat.setOnClickListener(this);
        precat.setOnClickListener(this);
        listpopup.setOnClickListener(this);
        playbutton.setOnClickListener(this);
        fullscreen_button.setOnClickListener(this);
        pause_button.setOnClickListener(this);
        previouse_button.setOnClickListener(this);
        catChannels = new ChannelList();
        next_button.setOnClickListener(this);

        // A view must be visible to take focus, so the bar is shown around these requests and
        // hidden again afterwards. Each request moves focus, which ends on the last button able to
        // take it.
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.requestFocus();
        next_button.requestFocus();
        previouse_button.requestFocus();
        playbutton.requestFocus();
        pause_button.requestFocus();
        lock_button.requestFocus();
        lock_open_button.requestFocus();
        relativeLayout.setVisibility(View.GONE);


        // intent is stored but not read in the shown code.
        currentChannels = GlobalData.currentchannels;
        intent = getIntent();
        // If open throws, the stack trace is printed and the query below still runs.
        try {
            lockedSqlData.open();

        } catch (Exception e) {
            e.printStackTrace();
        }
        GlobalData.arrayListVodlocked = lockedSqlData.getVodAllData();
        lockedSqlData.close();
        // If the drawer starts open, it is closed after three seconds.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.closeDrawer(Gravity.START);
                }
            }, 3000);
        }
        for (String cat : GlobalData.arrayListVodlocked) {
            nameChannelList.add(cat);

        }
        // At least one locked category is required. With none, the player closes with a message.
        if (nameChannelList.isEmpty()) {
            Toast.makeText(this, "no movie is locked yet", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The player opens on the first locked category, and the category position is reset to
        // match.
        defltname = nameChannelList.get(0);
        GlobalData.catmovieLockItemposition = 0;
        cattext.setText(defltname);
        catChannels = getCategoryData(GlobalData.movies, defltname);
        // Publishing this list makes next and previous step within the opening category.
        // currentIndex is not reset here, so stepping starts from whatever value GlobalData
        // already holds.
        GlobalData.cutchannels = catChannels;
        customChannelName = new CustomChannelName(this, R.layout.sub_list, catChannels);
        subitemlistView.setAdapter(customChannelName);

        customChannelName = new CustomChannelName(this, R.layout.sub_list, catChannels);
        customChannelName.notifyDataSetChanged();
        subitemlistView.setItemsCanFocus(true);
        // Restores the row saved by the last row click. KEYCODE_BACK resets it to 0 when leaving
        // the player.
        subitemlistView.setSelection(GlobalData.scroolingLockmvPosition);

        // This controller is attached to videoView only by the lock_open handler; every playback
        // path attaches null.
        mediaController = new MediaController(this);


        // The list can be empty when no movie carries the first category name, and last then keeps
        // its default of 0.
        if (GlobalData.cutchannels != null && !GlobalData.cutchannels.isEmpty())
            last = GlobalData.cutchannels.size() - 1;
        if (nameChannelList != null || !nameChannelList.isEmpty())
            lastCat = nameChannelList.size() - 1;


        if (relativeLayout.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    relativeLayout.setVisibility(View.GONE);
                }
            }, 3000);

        }


        // The toolbar is null here, so the toggle is tied only to the drawer.
        final ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);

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
        // Aligns the toggle's indicator with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();


        // Touching the back layout shows the controls, opens the drawer and scrolls to the saved
        // row. Returning false lets the touch go on to other handlers.
        back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relativeLayout.setVisibility(View.VISIBLE);
                DrawerLayout mdr=(DrawerLayout)findViewById(R.id.mediadrawer1);
                mdr.bringToFront();
                mdr.openDrawer(Gravity.LEFT);
                subitemlistView.setSelection(GlobalData.scroolingLockmvPosition);
                return false;
            }
        });


        // Every touch posts its own hide callback, four seconds later. Returning true consumes the
        // touch so nothing under the video also reacts.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                relativeLayout.setVisibility(View.VISIBLE);

                DrawerLayout mdr=(DrawerLayout)findViewById(R.id.mediadrawer1);
                mdr.bringToFront();
                mdr.openDrawer(Gravity.LEFT);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        relativeLayout.setVisibility(View.GONE);

                    }
                }, 4000);
                return true;
            }
        });


        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnBufferingUpdateListener(this);
        // Stretch fills the view regardless of the video's aspect ratio.
        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);

        // The spinner is built here but not shown. The first row click shows it, and the step
        // methods later replace it with a new one.
        bufferDialog = new ProgressDialog(this, R.style.MyTheme);
        bufferDialog.setTitle("Buffering!");
        bufferDialog.setMessage("Please wait...");
        bufferDialog.setCancelable(true);


    }


    protected void onDestroy() {
        // Dismissing first keeps a showing dialog's window from outliving the activity.
        if (bufferDialog != null)
            bufferDialog.dismiss();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rotation switches the video to the scale layout. Stretch comes back on the next channel switch
     * or row click.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (videoView != null) {
            videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);
        }
        super.onConfigurationChanged(newConfig);
    }

    public void onPrepared(MediaPlayer mediaplayer) {
        // Starts as soon as the stream is prepared. onBufferingUpdate may also call start for the
        // same stream.
        videoView.start();
    }

    /**
     * Buffering updates double as the "ready" signal. The first one that arrives while not playing,
     * and not paused by the user, closes the spinner and starts playback. Every channel switch sets
     * showNameToast and this clears it, so the channel-name toast shows at most once per switch.
     */
    public void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {
        if (!videoView.isPlaying() && (bufferDialog.isShowing() || pause_button.getVisibility() != View.VISIBLE)) {
            if (bufferDialog.isShowing())
                bufferDialog.dismiss();
            videoView.start();
            // The bounds check keeps get from failing when currentIndex lies past the end of
            // cutchannels.
            if ((GlobalData.cutchannels.size() - 1) >= GlobalData.currentIndex&&showNameToast) {
                String getchannelname = GlobalData.cutchannels.get(GlobalData.currentIndex).channelName;
                Toast.makeText(this, getchannelname, Toast.LENGTH_LONG).show();
                showNameToast=false;
            }
        }
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        // Playback stops at the end of a movie; nothing advances to the next row.
        videoView.stopPlayback();
    }

    public boolean onError(MediaPlayer mediaplayer, int what, int extra) {

        // Closes the spinner so a failed stream does not leave it on screen, then stops playback.
        if (bufferDialog.isShowing())
            bufferDialog.dismiss();

        videoView.stopPlayback();
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds a fresh popup, 400 px wide, on every call. Picking a category updates the label, the
     * drawer list and catmovieLockItemposition, so the arrow buttons carry on from that category.
     */
    private PopupWindow popupWindowcat() {
        popupWindow = new PopupWindow(this);
        ListView listView = new ListView(this);

        // Each name renders as white, centred text on the home_slector background.
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, nameChannelList) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                view.setBackgroundResource(R.drawable.home_slector);
                tv.setTextColor(Color.WHITE);
                tv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                return view;
            }
        };

        listView.setAdapter(stringArrayAdapter);
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
            {
                // Storing the position makes preLock and nextLock step from the picked category.
                GlobalData.catmovieLockItemposition = position;
                cattext.setText(nameChannelList.get(position));
                String name = nameChannelList.get(position);
                catChannels=getCategoryData(GlobalData.movies,name);
                customChannelName = new CustomChannelName(LockMoviePlayer.this, R.layout.sub_list, catChannels);
                subitemlistView.setAdapter(customChannelName);
                customChannelName = new CustomChannelName(LockMoviePlayer.this, R.layout.sub_list, catChannels);
                customChannelName.notifyDataSetChanged();

                // The saved scroll position is reused for whichever category is now shown.
                subitemlistView.setSelection(GlobalData.scroolingLockmvPosition);
                subitemlistView.setItemsCanFocus(true);

                popupWindow.dismiss();
            }
        });
        // A focusable popup receives the D-pad keys, so the list can be navigated with a remote.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(400);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listView);

        return popupWindow;
    }

    /**
     * Moves the drawer to the previous category, wrapping from the first to the last. With three
     * categories, position 0 becomes -1 and then 2. The check passes for any non-negative
     * position, so a call always changes the category.
     */
    public void preLock() {

        if (GlobalData.catmovieLockItemposition >= 0) {
            GlobalData.catmovieLockItemposition--;
            if (GlobalData.catmovieLockItemposition == -1)
                GlobalData.catmovieLockItemposition = lastCat;


            cattext.setText(nameChannelList.get(GlobalData.catmovieLockItemposition));
            String name = nameChannelList.get(GlobalData.catmovieLockItemposition);
            catChannels = getCategoryData(GlobalData.movies, name);
            customChannelName = new CustomChannelName(LockMoviePlayer.this, R.layout.sub_list, catChannels);
            subitemlistView.setAdapter(customChannelName);

            customChannelName = new CustomChannelName(LockMoviePlayer.this, R.layout.sub_list, catChannels);
            customChannelName.notifyDataSetChanged();


            subitemlistView.setSelection(GlobalData.scroolingLockmvPosition);
            subitemlistView.setItemsCanFocus(true);

        }

    }

    /**
     * Moves the drawer to the next category, wrapping from the last to the first. With three
     * categories, position 2 becomes 3, which is above lastCat, so it becomes 0.
     */
    public void nextLock() {
        if (GlobalData.catmovieLockItemposition <= nameChannelList.size() - 1) {
            GlobalData.catmovieLockItemposition = GlobalData.catmovieLockItemposition + 1;
            if (GlobalData.catmovieLockItemposition > lastCat)
                GlobalData.catmovieLockItemposition = 0;


            cattext.setText(nameChannelList.get(GlobalData.catmovieLockItemposition));
            String name = nameChannelList.get(GlobalData.catmovieLockItemposition);
            catChannels = getCategoryData(GlobalData.movies, name);
            customChannelName = new CustomChannelName(LockMoviePlayer.this, R.layout.sub_list, catChannels);
            subitemlistView.setAdapter(customChannelName);

            customChannelName = new CustomChannelName(LockMoviePlayer.this, R.layout.sub_list, catChannels);
            customChannelName.notifyDataSetChanged();
            subitemlistView.setItemsCanFocus(true);
            subitemlistView.setSelection(GlobalData.scroolingLockmvPosition);


        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            // Locking hides every control and detaches the media controller, leaving only the
            // unlock button visible.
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
                // If any of the five buttons is enabled, all five are made unclickable. Only when
                // all five are disabled are they made clickable.
                if (!previouse_button.isEnabled() && !pause_button .isEnabled() && !playbutton.isEnabled()
                        && !next_button.isEnabled() && !fullscreen_button.isEnabled())
                {
                    previouse_button.setClickable(true);
                    pause_button .setClickable(true);
                    playbutton.setClickable(true);
                    next_button.setClickable(true);
                    fullscreen_button.setClickable(true);
                }
                else
                {
                    previouse_button.setClickable(false);
                    pause_button .setClickable(false);
                    playbutton.setClickable(false);
                    next_button.setClickable(false);
                    fullscreen_button.setClickable(false);
                }
                break;
            case R.id.previouse_player:



                // Plays the previous row of cutchannels, wrapping to the last row.
                prevLockMovie();


                break;
            // Unlocking restores the controls and their clicks and attaches the media controller
            // again.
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
                pause_button .setClickable(true);
                playbutton.setClickable(true);
                next_button.setClickable(true);
                fullscreen_button.setClickable(true);
                mediaController.setVisibility(View.VISIBLE);
                videoView.setMediaController(mediaController);
                break;
            // Resumes playback and swaps in the button that pauses.
            case R.id.pause_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                try {
                    videoView.requestFocus();
                    videoView.start();
                    playbutton.setVisibility(View.VISIBLE);
                    pause_button .setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Pauses only if something is playing. Otherwise the buttons stay as they are.
            case R.id.play_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                try {
                    if (videoView.isPlaying()){
                        videoView.pause();
                        playbutton.setVisibility(View.GONE);
                        pause_button .setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.next_player:
                nextLockMovie();
                break;

            case R.id.nextListitem:
                nextLock();
                break;
            case R.id.preListitem:
                preLock();
                break;
            // A new popup is built on each press and anchored below the button.
            case R.id.listpop:
                PopupWindow pop = popupWindowcat();
                pop.showAsDropDown(view);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("debug", "we are here");
        switch (keyCode) {
            // With the drawer open, down moves into the channel list; otherwise it plays the
            // previous row. showNameToast is set so that the buffering handler toasts the new name.
            case KeyEvent.KEYCODE_DPAD_DOWN:

                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    precat.setClickable(false);
                    nextcat.setClickable(false);
                    subitemlistView.setItemsCanFocus(true);
                    nextcat.setNextFocusDownId(R.id.channelssubListList);
                    subitemlistView.setSelection(GlobalData.scroolingLockmvPosition);
                    break;
                } showNameToast=true;
                prevLockMovie();

                break;
            // With the drawer open, up sends focus to the category popup button. Otherwise it
            // plays the next row.
            case KeyEvent.KEYCODE_DPAD_UP:
                // Clickability is restored before the check, then taken away again if the drawer
                // is open.
                precat.setClickable(true);
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    listpopup.setFocusable(true);
                    listpopup.requestFocus();
                    precat.setClickable(false);
                    nextcat.setClickable(false);
                    break;
                }
                showNameToast=true;
                nextLockMovie();
                break;
            // With the drawer open, right moves to the next category. Otherwise it raises media
            // volume and shows the system volume bar. Returning true keeps the key from default
            // handling either way.
            case KeyEvent.KEYCODE_DPAD_RIGHT:


                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    precat.setClickable(false);
                    nextcat.setFocusable(true);
                    nextcat.setClickable(false);
                    nextcat.requestFocus();
                    nextLock();
                    return true;

                }   audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;

            // The mirror of right: it moves to the previous category or lowers media volume.
            case KeyEvent.KEYCODE_DPAD_LEFT:

                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    precat.setClickable(false);
                    precat.setFocusable(true);
                    nextcat.setClickable(false);
                    precat.requestFocus();
                    preLock();
                    return true;
                }
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            // Opens the drawer and makes the category buttons unfocusable, so D-pad focus lands in
            // the channel list.
            case KeyEvent.KEYCODE_DPAD_CENTER:
                DrawerLayout mdr=(DrawerLayout)findViewById(R.id.mediadrawer1);
                mdr.bringToFront();
                mdr.openDrawer(Gravity.LEFT);

                precat.setClickable(false);
                nextcat.setClickable(false);
                precat.setFocusable(false);
                nextcat.setFocusable(false);
                listpopup.setFocusable(false);

                subitemlistView.setItemsCanFocus(true);

                subitemlistView.setSelection(GlobalData.scroolingLockmvPosition);
                nextcat.setNextFocusDownId(R.id.channelssubListList);
                break;
            // Back closes an open drawer first. Otherwise it resets the saved scroll position and
            // finishes. Returning true keeps the key from reaching default back handling.
            case KeyEvent.KEYCODE_BACK:

                if (drawerLayout.isDrawerOpen(Gravity.START))
                    drawerLayout.closeDrawer(Gravity.START);
                else {
                    GlobalData.scroolingLockmvPosition=0;
                    finish();
                }
                return true;
            // Every digit key appends to cnumber and schedules numchannels 2000 ms later. Say 1
            // and then 2 are pressed within two seconds. The first callback reads "12", plays row
            // 12 and clears numberPending and cnumber, so the second callback does nothing. A digit
            // pressed after the first callback has run starts a new number.
            case KeyEvent.KEYCODE_0: {
                numberPending = true;
                showNameToast = true;
                this.cnumber = this.cnumber + "0";
                dealay();
                return true;

            } case KeyEvent.KEYCODE_1: {
                numberPending = true;
                showNameToast = true;
                this.cnumber = this.cnumber + "1";
                dealay();
                return true;

            }case KeyEvent.KEYCODE_2: {
                numberPending = true;
                showNameToast = true;
                this.cnumber = this.cnumber + "2";
                dealay();
                return true;

            }case KeyEvent.KEYCODE_3: {
                numberPending = true;
                showNameToast = true;
                this.cnumber = this.cnumber + "3";
                dealay();
                return true;

            }case KeyEvent.KEYCODE_4: {
                numberPending = true;
                showNameToast = true;
                this.cnumber = this.cnumber + "4";
                dealay();
                return true;

            }case KeyEvent.KEYCODE_5: {
                numberPending = true;
                showNameToast = true;
                this.cnumber = this.cnumber + "5";
                dealay();
                return true;

            }case KeyEvent.KEYCODE_6: {
                numberPending = true;
                showNameToast = true;
                this.cnumber = this.cnumber + "6";
                dealay();
                return true;

            }case KeyEvent.KEYCODE_7: {
                numberPending = true;
                showNameToast = true;
                this.cnumber = this.cnumber + "7";
                dealay();
                return true;

            }case KeyEvent.KEYCODE_8: {
                numberPending = true;
                showNameToast = true;
                this.cnumber = this.cnumber + "8";
                dealay();
                return true;

            }
            case KeyEvent.KEYCODE_9: {
                numberPending = true;
                showNameToast = true;
                this.cnumber = this.cnumber + "9";
                dealay();
                return true;

            }
        }
        // Any other key returns false, so the system handles it as usual.
        return false;
    }
    /**
     * Turns the digits typed on the remote into a row of the category named in cattext. The number
     * is 1-based, matching the "1. " row numbers in the drawer, and is clamped to the list. With
     * 10 rows, "0" gives index 0, "7" gives 6 and "25" gives 9. cutchannels is rebuilt from the
     * label, so next and previous then step within that category. An empty category only shows
     * "No data on this number".
     */
    public void numchannels()
    {
        if (this.numberPending) {
            // A digit string above Integer.MAX_VALUE makes parseInt throw NumberFormatException,
            // and the try below does not cover this line.
            GlobalData.channelIndex = Integer.parseInt(this.cnumber);
            Toast.makeText(this, this.cnumber, Toast.LENGTH_LONG).show();
            this.cnumber="";
            // Converts the 1-based number typed into a 0-based index, so "0" would give -1 before
            // the clamp.
            GlobalData.channelIndex--;
            if (GlobalData.channelIndex < 0)
                GlobalData.channelIndex = 0;
            // Clearing the flag makes every later queued callback return at once.
            this.numberPending = false;
            if (this.drawerLayout.isDrawerOpen(Gravity.START))
                this.drawerLayout.closeDrawer(Gravity.START);
            this.player.setVisibility(View.VISIBLE);
            this.back.setVisibility(View.GONE);
            this.relativeLayout.setVisibility(View.GONE);
            // The category comes from the label, so a choice made with the popup or the arrows
            // decides which list the number indexes.
            String shownCategory=cattext.getText().toString();
            GlobalData.cutchannels=getCategoryData(GlobalData.movies,shownCategory);
            // On an empty list this clamp yields -1, which is why the emptiness check comes before
            // any get.
            if (GlobalData.channelIndex > GlobalData.cutchannels.size() - 1)
                GlobalData.channelIndex=GlobalData.cutchannels.size() - 1 ;
            else if (GlobalData.channelIndex < 0)
                GlobalData.channelIndex = 0;
            if (GlobalData.cutchannels.isEmpty()) {
                Toast.makeText(this, "No data on this number", Toast.LENGTH_LONG).show();
                return;
            }
            String url = GlobalData.cutchannels.get(GlobalData.channelIndex).channelStramUrl;
            this.videoView = (VideoView)findViewById(R.id.surface_view11);
            GlobalData.nameCat = "";
            // Syncing currentIndex makes next and previous continue from the typed row.
            GlobalData.currentIndex=GlobalData.channelIndex;
            try {
                this.videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0.0F);
                this.videoView.setOnBufferingUpdateListener(this);
                this.videoView.setVideoPath(url);
                new MediaController(this);
                this.videoView.setMediaController(null);
                this.videoView.requestFocus();
                // The old spinner is dismissed and replaced by a new one. onBufferingUpdate
                // dismisses it when the stream starts.
                this.bufferDialog.dismiss();
                this.bufferDialog = new ProgressDialog(this);
                this.bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                this.bufferDialog.setTitle("Buffering!");
                this.bufferDialog.setMessage("Please wait...");
                this.bufferDialog.setCancelable(true);
                this.bufferDialog.show();
                this.numberPending=false;
                return;
            } catch (Exception e) {
                Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }
    }
    /**
     * Each call posts its own callback and earlier ones stay queued, which is why numchannels
     * checks numberPending before acting.
     */
    public void dealay() {
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        // Skips the callback once the activity is finishing or destroyed, so no
                        // views are touched after the activity is gone.
                        if (!isFinishing() && !isDestroyed())
                            numchannels();
                    }
                }
                , 2000);
    }

    /**
     * Advances currentIndex within cutchannels and plays that row, wrapping to the first. With 5
     * rows, index 4 becomes 5, which is above last, so it becomes 0. Setting showNameToast makes
     * the buffering handler toast the new name.
     */
    public void nextLockMovie()
    {

        showNameToast=true;
        // last is refreshed only for a non-empty list, so an empty list keeps the value from an
        // earlier list.
        if (GlobalData.cutchannels != null && !GlobalData.cutchannels.isEmpty())
            last = GlobalData.cutchannels.size() - 1;
        player.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
        if (drawerLayout.isDrawerOpen(Gravity.START))
        {
            drawerLayout.closeDrawer(Gravity.START);
        }
        relativeLayout.setVisibility(View.GONE);
        // For an empty list this check passes only when currentIndex is -1, and the branch below
        // then shows the toast instead of calling get.
        if (GlobalData.currentIndex <=(GlobalData.cutchannels.size() - 1)) {
            GlobalData.currentIndex = GlobalData.currentIndex + 1;
            if (GlobalData.currentIndex > last)
                GlobalData.currentIndex =0;
            if (GlobalData.currentIndex > (GlobalData.cutchannels.size() - 1)) {
                Toast.makeText(LockMoviePlayer.this, "No data on this number", Toast.LENGTH_LONG).show();
            } else {
                String url = GlobalData.cutchannels.get(GlobalData.currentIndex).channelStramUrl;
                try
                {
                    videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                    videoView.setOnBufferingUpdateListener(this);
                    // Buffer size and quality are set before setVideoPath so they apply to the new
                    // stream.
                    videoView.setBufferSize(2048);
                    videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                    videoView.setVideoPath(url);
                    videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                    new MediaController(LockMoviePlayer.this);
                    // No controller is attached, so the player's own buttons remain the only
                    // controls while a row plays.
                    videoView.setMediaController(null);

                    videoView.requestFocus();
                    // Replaces the spinner with a new one, as numchannels does.
                    bufferDialog.dismiss();
                    bufferDialog = new ProgressDialog(LockMoviePlayer.this);
                    bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    bufferDialog.setTitle("Buffering!");
                    bufferDialog.setMessage("Please wait...");
                    bufferDialog.setCancelable(true);
                    bufferDialog.show();
                } catch (Exception e) {
                    Toast.makeText(LockMoviePlayer.this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }


    /**
     * Moves currentIndex back within cutchannels and plays that row, wrapping to the last. With 5
     * rows, index 0 becomes -1 and then last, which is 4.
     */
    public void prevLockMovie()
    {

        showNameToast=true;
        if (GlobalData.cutchannels != null && !GlobalData.cutchannels.isEmpty())
            last = GlobalData.cutchannels.size() - 1;
        player.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
        if (drawerLayout.isDrawerOpen(Gravity.START))
        {
            drawerLayout.closeDrawer(Gravity.START);
        }
        relativeLayout.setVisibility(View.GONE);
        // A negative currentIndex skips the step entirely.
        if (GlobalData.currentIndex >=0) {
            GlobalData.currentIndex = GlobalData.currentIndex - 1;
            if (GlobalData.currentIndex ==-1)
                GlobalData.currentIndex =last;
            // Only an empty cutchannels reaches this branch: last is then stale and the wrapped
            // index lies past the end.
            if (GlobalData.currentIndex > (GlobalData.cutchannels.size() - 1)) {
                Toast.makeText(LockMoviePlayer.this, "No data on this number", Toast.LENGTH_LONG).show();
            } else {
                String url = GlobalData.cutchannels.get(GlobalData.currentIndex).channelStramUrl;
                try
                {
                    videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                    videoView.setOnBufferingUpdateListener(this);
                    videoView.setBufferSize(2048);
                    videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                    videoView.setVideoPath(url);
                    videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                    new MediaController(LockMoviePlayer.this);
                    videoView.setMediaController(null);

                    videoView.requestFocus();
                    bufferDialog.dismiss();
                    bufferDialog = new ProgressDialog(LockMoviePlayer.this);
                    bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    bufferDialog.setTitle("Buffering!");
                    bufferDialog.setMessage("Please wait...");
                    bufferDialog.setCancelable(true);
                    bufferDialog.show();
                } catch (Exception e) {
                    Toast.makeText(LockMoviePlayer.this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }
    /**
     * Adapter that shows a ChannelList as numbered drawer rows, where clicking a row plays it and
     * makes its list the one that next and previous step through.
     */
    public class CustomChannelName extends ArrayAdapter
    {
        private Context myContext;
        private LayoutInflater layoutInflater;
        private ChannelList channels;

        public CustomChannelName(Context context, int resources, ChannelList channelList)
        {
            // The same ChannelList goes to the base adapter and to channels, so getCount and
            // getItem read the list handed in.
            super(context, resources, channelList);
            myContext = context;
            channels = channelList;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return channels.size();
        }

        public Object getItem(int pos) {
            return channels.get(pos);

        }

        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // A new row view is inflated on each call instead of reusing convertView, so every row
            // gets its own click listener bound to its position.
            View v = View.inflate(myContext, R.layout.sub_list, null);

            TextView textView = (TextView) v.findViewById(R.id.channelname);
            v.setBackgroundResource(R.drawable.new_catlist_selctor);
            String channelName = channels.get(position).channelName;
            // Numbers are 1-based ("1. Name"), matching the numbers typed into numchannels.
            textView.setText((position + 1) + ". " + channelName);
            textView.setGravity(Gravity.CENTER);
            v.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    // Publishing this adapter's list as cutchannels and its position as
                    // currentIndex makes next and previous continue from the clicked row.
                    showNameToast=true;
                    GlobalData.scroolingLockmvPosition = position;
                    GlobalData.cutchannels=channels;
                    view.setSelected(true);
                    player.setVisibility(View.VISIBLE);
                    back.setVisibility(View.GONE);
                    GlobalData.movieurlcheck = channels.get(position).channelStramUrl;
                    if (drawerLayout.isDrawerOpen(Gravity.START))
                        drawerLayout.closeDrawer(Gravity.START);
                    next_button.setVisibility(View.VISIBLE);
                    previouse_button.setVisibility(View.VISIBLE);
                    GlobalData.currentIndex=position;
                    // Shows whichever spinner bufferDialog currently holds. onBufferingUpdate
                    // dismisses it when playback starts.
                    bufferDialog.show();
                    videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                    videoView.setVideoPath(GlobalData.movieurlcheck);
                    if (drawerLayout.isDrawerOpen(Gravity.START))
                        drawerLayout.closeDrawer(Gravity.START);
                }
            });
            return v;
        }

    }


    @Override
    public void onBackPressed() {

        // An open drawer is closed first. Otherwise the default handling finishes the activity.
        DrawerLayout mdr=(DrawerLayout)findViewById(R.id.mediadrawer1);
        if (mdr.isDrawerOpen(Gravity.START)) {
            mdr.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    //get cat data
    public ChannelList getCategoryData(ChannelList channelList, String name) {

        // Builds a new list of trimmed copies of the entries whose category equals name, ignoring
        // case and surrounding spaces. For example, " Action " matches "action". Order is kept,
        // the source list is left unchanged, and no match gives an empty list. The category, name,
        // icon and stream fields of a matching entry must be non-null, because each one is
        // trimmed.
        ChannelList chl = new ChannelList();
        Channel ch;

        for (int i = 0; i < channelList.size(); i++) {
            if (channelList.get(i).category.trim().equalsIgnoreCase(name.trim())) {
                ch = new Channel();
                ch.icon_url = channelList.get(i).icon_url.trim();
                ch.category = channelList.get(i).category.trim();
                ch.channelName = channelList.get(i).channelName.trim();
                ch.channelStramUrl = channelList.get(i).channelStramUrl.trim();
                ch.category_id = channelList.get(i).category_id;
                chl.add(ch);
            }
        }
        return chl;

    }
}
