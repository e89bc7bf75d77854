/*
 * Plays the streams of channel categories the user has locked, with a side drawer that lists one
 * category's channels at a time. onCreate reads the locked category names through LockedSqlData,
 * filters GlobalData.channels down to the first category with getCategoryData, sorts that list by
 * cat_number and shows it through CustomChannelName. A row click, a typed channel number or a
 * next/previous control then gives a stream URL to the Vitamio VideoView and shows a buffering
 * dialog, which onBufferingUpdate dismisses when it starts playback. State is shared through
 * GlobalData: cutchannels is the list being played, currentIndex its playing row,
 * catmovieLockItemposition the index of the shown category and scroolingLockchPosition the last
 * clicked row. onKeyDown maps remote-control keys onto these same paths.
 */
package com.brivetor.iptvplayer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * The activity is its own click listener and its own VideoView listener, so every button press
 * arrives in onClick, and the prepared, buffering, completion and error callbacks of whichever
 * stream is loaded all arrive in the methods below.
 */
public class LockChannelPlayer extends AppCompatActivity implements View.OnClickListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener  {

    Toolbar toolbar =null;

    /**
     * The two playback buttons act opposite to their names: playbutton is visible while the stream
     * plays and pauses it, and pause_button is visible while it is paused and resumes it.
     */
    ImageButton next_button,
            previouse_button,
            fullscreen_button,
            pause_button,
            playbutton,
            lock_button,
            lock_open_button;

    String firsturl;

    /**
     * numberPending is true from a digit key press until numchannels consumes the typed number.
     * showNameToast asks onBufferingUpdate to toast the playing channel's name once.
     */
    boolean numberPending,
            showNameToast,
            extension;

    /**
     * last is the final index of GlobalData.cutchannels and is refreshed before each next/previous
     * channel step. lastCat is the final index of categoryNames and is the wrap target when
     * stepping back past the first category.
     */
    int mediaIndex,
            currentMediaIndex,
            cnt =0,
            cnt2=0,
            last,
            lastCat;

    /**
     * cnumber collects the typed digits as text until numchannels parses and clears it. defltname
     * is the first locked category, which is shown when the activity opens.
     */
    String getUrl,
            cnumber="",
            defltname;

    SharedPreferences sharedPreferences;

    Utility util = new Utility();

    LockedSqlData lockedSqlData;

    private AudioManager audio;

    Intent intent;
    private PopupWindow popupWindow;

    VideoView videoView;
    MediaController mediaController;

    TextView cattext;

    /**
     * The field is replaced by a new dialog each time a channel is switched by number or arrow.
     * onBufferingUpdate, onError and onDestroy act on whichever instance it holds at that moment.
     */
    ProgressDialog bufferDialog;

    RelativeLayout back,player,playPauseLayout,
            relativeLayout;

    Button nextcat,
            precat,
            listpopup;

    private AdView mAdView;


    /**
     * catChannels is the sorted channel list of the category shown in the drawer. It becomes the
     * list being played only when a number is typed or a row of its adapter is clicked.
     */
    ChannelList currentChannels,
            catChannels;

    /**
     * Locked category names in the order getAllData returns them;
     * GlobalData.catmovieLockItemposition indexes into this list.
     */
    ArrayList<String> categoryNames;

    ListView subitemlistView;


    ArrayAdapter<String> stringArrayAdapter;


    CustomChannelName customChannelName;

    DrawerLayout drawerLayout;

    // this is for locked channel controller
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The no-title feature is requested before setContentView below, because Android rejects
        // window features requested after the content is set.
        super.onCreate(savedInstanceState);

        //************************************Full screen********************************************
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets the JVM default locale and the base context's resource locale to en-US before any
        // layout is inflated, so resources and default formatting use that locale.
        Locale locale = new Locale("en", "US");
        Locale.setDefault(locale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

         /*
            *
            * My Media Drawer
            *
            * */

        setContentView(R.layout.my_media_drawer);

        /*
            *
            * Advertisment
            *
            * */

        mAdView = (AdView) findViewById(R.id.adView);
        // The banner is brought to the front so it draws above the video surface and the drawer.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();

        currentChannels=new ChannelList();
        categoryNames=new ArrayList<>();

        audio = (AudioManager) getSystemService(AUDIO_SERVICE);

        // This lockedSqlData used to access the local database
        lockedSqlData= new LockedSqlData(this);

        // All views come from my_media_drawer; findViewById returns null for an id that is missing
        // from that layout, and the casts and listener calls below would then throw.
        back=(RelativeLayout) findViewById(R.id.back);

        player =(RelativeLayout) findViewById(R.id.player);

        nextcat=(Button) findViewById(R.id.nextListitem);
        listpopup=(Button) findViewById(R.id.listpop);
        precat=(Button) findViewById(R.id.preListitem);
        cattext=(TextView) findViewById(R.id.catItem);
        lock_button=(ImageButton) findViewById(R.id.lock_player);

        playPauseLayout=(RelativeLayout) findViewById(R.id.playpause_layout);

        lock_open_button=(ImageButton) findViewById(R.id.lock_open);
        subitemlistView=(ListView) findViewById(R.id.channelssubListList);

        drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);

        playbutton =(ImageButton) findViewById(R.id.play_player);

        // layout for buttons
        relativeLayout=(RelativeLayout) findViewById(R.id.button_layout);

        fullscreen_button =(ImageButton) findViewById(R.id.full_screen);
        pause_button =(ImageButton) findViewById(R.id.pause_player);
        next_button =(ImageButton) findViewById(R.id.next_player);
        previouse_button =(ImageButton) findViewById(R.id.previouse_player);

        videoView =(VideoView) findViewById(R.id.surface_view11);


        //**************************For Lock button**********************************************************************************

        lock_open_button.setOnClickListener(this);
        lock_button.setOnClickListener(this);
        nextcat.setOnClickListener(this);
        precat.setOnClickListener(this);
        listpopup.setOnClickListener(this);
        playbutton.setOnClickListener(this);
        fullscreen_button.setOnClickListener(this);
        pause_button.setOnClickListener(this);
        previouse_button.setOnClickListener(this);
        catChannels =new ChannelList();


        next_button.setOnClickListener(this);

        // **************************for focusing**************************

        relativeLayout.setVisibility(View.VISIBLE);

        // The bar is made visible only while these focus requests run, then hidden again below, so
        // the controls start hidden.
        relativeLayout.requestFocus();
        next_button.requestFocus();
        previouse_button.requestFocus();
        playbutton.requestFocus();
        pause_button.requestFocus();
        lock_button.requestFocus();
        lock_open_button.requestFocus();
        relativeLayout.setVisibility(View.GONE);

        //**************************others**********************************

        currentChannels =GlobalData.currentchannels;

        // Locked categories are loaded from the local database before anything is shown, because
        // the whole screen depends on having at least one.
        intent=getIntent();
        // reading the locked categories from the local database.....

        try
            {

                // If open throws, the trace is printed and execution still goes on to getAllData
                // and close below.
                lockedSqlData.open();
            }

        catch (Exception ex) {
                ex.printStackTrace();
            }
        GlobalData.arrayListlocked=lockedSqlData.getAllData();
        lockedSqlData.close();
        // A drawer that is open at start is closed 3 s later, leaving the video uncovered.
        if(drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.closeDrawer(GravityCompat.START);

                }
            }, 3000 );
        }

        //**************************For getting the list from the database**********************************************************************************



        for (String cat:GlobalData.arrayListlocked) {

            // categoryNames is filled from GlobalData.arrayListlocked, so its order matches what
            // the database returned.
            categoryNames.add(cat);

        }

        /*the first locked category is selected and its channels are shown first*/

        if (categoryNames.isEmpty())
        {
            // The return is needed so the rest of onCreate does not call categoryNames.get(0) on
            // an empty list while the activity finishes.
            Toast.makeText(this, "no channel is locked yet", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        defltname=categoryNames.get(0);
        // Category index 0 matches defltname, so the category arrows and the popup start from the
        // first locked category.
        GlobalData.catmovieLockItemposition = 0;
        cattext.setText(defltname);
        catChannels=getCategoryData(GlobalData.channels,defltname);
        // cutchannels is set to the same list object as catChannels before sorting, so the sort
        // below reorders the list that next/previous will walk as well.
        GlobalData.cutchannels=catChannels;

        // sorting the channels of the category by their number
        Collections.sort(catChannels, new Comparator<Channel>() {
            // Every cat_number in the category must parse as an int. getCategoryData has already
            // trimmed it, but a value such as "" or "5a" makes Integer.parseInt throw
            // NumberFormatException out of onCreate.
            @Override
            public int compare(Channel z1, Channel z2)
            {
                // cat_number is compared as a number, so "9" sorts before "10".
                return(Integer.compare(Integer.parseInt(z1.cat_number), Integer.parseInt(z2.cat_number)));
            }
        });
        // The adapter attached to the drawer list wraps catChannels and labels its rows from 1,
        // which is the numbering that typed channel numbers use.
        customChannelName = new CustomChannelName(this,R.layout.sub_list,catChannels);
        subitemlistView.setAdapter(customChannelName);
        customChannelName = new CustomChannelName(this,R.layout.sub_list,catChannels);
        customChannelName.notifyDataSetChanged();
        subitemlistView.setItemsCanFocus(true);

        // Scrolls to the row saved by the last row click. The Back key resets that position to 0
        // when the activity is left.
        subitemlistView.setSelection(GlobalData.scroolingLockchPosition);

        mediaController= new MediaController(this);


        // last is set only for a non-empty list; with an empty category it keeps its default of 0.
        if (GlobalData.cutchannels != null && !GlobalData.cutchannels.isEmpty()) {
            last = GlobalData.cutchannels.size() - 1;
        }

        if (categoryNames != null || !categoryNames.isEmpty())

        {

            // categoryNames is non-empty here because the empty case returned earlier, so lastCat
            // is at least 0. For example, 3 locked categories give lastCat = 2.
            lastCat = categoryNames.size() - 1;

        }
        if(relativeLayout.getVisibility()== View.VISIBLE)
        {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    relativeLayout.setVisibility(View.GONE);

                }
            }, 3000 );
        }


        // The toggle ties the drawer's open and close state to the toolbar indicator. syncState
        // below aligns it with the drawer's state at start.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.openDrawer,R.string.closeDrawer);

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

        // Installs the toggle as the drawer listener, so open and close events also reach it.
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        // A touch on the video shows the control bar, opens the drawer and hides the bar again 4 s
        // later. Returning true consumes the touch, so the VideoView does not handle it.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                relativeLayout.setVisibility(View.VISIBLE);
                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);

               drawerLayout.bringToFront();

                drawerLayout.openDrawer(Gravity.LEFT);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        relativeLayout.setVisibility(View.GONE);

                    }
                }, 4000 );






                return true;
            }
        });



        // A touch on the back layer shows the bar, opens the drawer and scrolls to the saved row.
        // Returning false lets the touch go on to other handlers.
        back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                relativeLayout.setVisibility(View.VISIBLE);
                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);

                drawerLayout.bringToFront();

                drawerLayout.openDrawer(Gravity.LEFT);

                subitemlistView.setSelection(GlobalData.scroolingLockchPosition);

                return false;
            }
        });

        // Registers this activity for the player's callbacks on the single VideoView, which every
        // later channel switch reuses.
        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnBufferingUpdateListener(this);
        // Stretch layout, a 2048 buffer and high quality are the same settings that every channel
        // switch applies again before it sets a new path.
        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);

        videoView.setBufferSize(2048);
        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);



        /*
        *   Progressbar
        * */
        bufferDialog = new ProgressDialog( LockChannelPlayer.this,R.style.MyTheme);



        // **************************bufferring dialog**************************
        bufferDialog.setTitle("Buffering!");
        bufferDialog.setMessage("Please wait...");
        // A cancelable dialog can be dismissed with Back while the stream keeps loading.
        bufferDialog.setCancelable(true);


    }

    @Override
    protected void onDestroy()
    {
        // The dialog is dismissed before the activity is destroyed so it does not outlive the
        // activity's window.
        if (bufferDialog != null)
            bufferDialog.dismiss();
        super.onDestroy();

    }

    @Override
    protected void onResume()
    {

        super.onResume();


    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig)
    {

        if(videoView!=null)
        {

            // After any configuration change the video switches from stretch to scale layout. The
            // next channel switch sets stretch again.
            videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);

        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {

        // Playback starts as soon as the stream is prepared, at normal speed.
        mp.setPlaybackSpeed(1.0f);
        videoView.start();


    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent)
    {

        // Any buffering update that arrives while playback is stopped, and not paused by the user
        // unless a new stream is buffering, dismisses the dialog and starts playback.
        if(!videoView.isPlaying() && (bufferDialog.isShowing() || pause_button.getVisibility() != View.VISIBLE))
        {
            // The dialog is dismissed only when it is showing, so later buffering updates just
            // restart playback.
            if (bufferDialog.isShowing())
            {
                bufferDialog.dismiss();
            }

            videoView.start();

            // The bounds check keeps get from throwing when currentIndex is beyond the current
            // list, for example an index left over from a longer list.
            if(GlobalData.cutchannels.size()-1>=GlobalData.currentIndex)
            {
                // showNameToast is set by channel selection and key presses and cleared here, so the
                // channel name toast appears once per selection.
                if(showNameToast==true)
                {
                    Toast.makeText(this, GlobalData.cutchannels.get(GlobalData.currentIndex).channelName, Toast.LENGTH_LONG).show();
                    showNameToast=false;
                }
            }
        }



    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        // At the end of a stream playback is stopped and released. Another channel switch is
        // needed to play again.
        videoView.stopPlayback();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {


        // On a player error the dialog is closed and playback stopped. Returning false reports
        // that this listener did not handle the error.
        if (bufferDialog.isShowing())
        {
            bufferDialog.dismiss();
        }
        videoView.stopPlayback();

        return false;
    }

    @Override
    protected void onPause()
    {

        super.onPause();

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {

            // Lock mode hides every playback control and detaches the media controller, leaving
            // only the unlock button, so touches on the video cannot drive playback.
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


                // The buttons are made clickable only when all five are disabled; if any is
                // enabled, all five are made unclickable, so hidden controls do not respond while
                // locked.
                if(!previouse_button.isEnabled()&&!pause_button.isEnabled()&&!playbutton.isEnabled()&&!next_button.isEnabled()&&!fullscreen_button.isEnabled())
                {
                    previouse_button.setClickable(true);

                    pause_button.setClickable(true);

                    playbutton.setClickable(true);
                    next_button.setClickable(true);

                    fullscreen_button.setClickable(true);

                }
                else
                {
                    previouse_button.setClickable(false);

                    pause_button.setClickable(false);

                    playbutton.setClickable(false);
                    next_button.setClickable(false);

                    fullscreen_button.setClickable(false);

                }


                break;


            case R.id.previouse_player:
                preLockChannels();


                break;

            // Unlock restores the controls and the media controller that lock mode removed, and
            // swaps the lock and unlock buttons back.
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

            // This button is shown only while paused. It resumes playback and swaps the visible
            // button back to playbutton.
            case R.id.pause_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);

                try {
                    videoView.requestFocus();
                    videoView.start();
                    playbutton.setVisibility(View.VISIBLE);
                    pause_button.setVisibility(View.GONE);
                }
                catch (Exception e) {
                    e.printStackTrace();

                }
                break;

            // Pauses only when something is playing. If nothing is playing, only the layout
            // visibility changes and the buttons stay as they are.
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

            case R.id.next_player:
                nextLockChannels();

                break;

            // The category arrows change only the list shown in the drawer, not the list being
            // played.
            case R.id.nextListitem:
                nextLock();

                break;
            case R.id.preListitem:
                preLock();
                break;
            case R.id.listpop:
                // A new popup is built for each click and dropped below the button that was
                // clicked.
                PopupWindow pop=popupWindowcat();

                pop.showAsDropDown(v);

                break;
        }

    }

    /**
     * Builds a focusable drop-down that lists categoryNames. The popup is kept in the field so
     * that its item listener can dismiss it after a choice.
     */
    private PopupWindow popupWindowcat() {

        // initialize a pop up window type
        popupWindow = new PopupWindow(this);

        // the drop down list is a list view
        ListView listView = new ListView(this);

        // set our adapter and pass our pop up window contents
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,categoryNames){
            // Each category row gets the home selector background and white centred text, so the
            // focused row stands out when moving with the D-pad.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v=super.getView(position,convertView,parent);
                                TextView tv=(TextView)v.findViewById(android.R.id.text1);

                v.setBackgroundResource(R.drawable.home_slector);

                tv.setTextColor(Color.WHITE);
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                return v;
            }
        };
        listView.setAdapter(stringArrayAdapter);
        listView.setItemsCanFocus(true);
        // set on item selected
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Choosing a category here refreshes the drawer list and moves the category arrows'
                // position to it. GlobalData.cutchannels keeps the previous category until a
                // channel row is clicked.
                GlobalData.catmovieLockItemposition = position;
                cattext.setText(categoryNames.get(position));
                String name = categoryNames.get(position);
                catChannels=getCategoryData(GlobalData.channels,name);

                // for soerting the sources in category wise data
                Collections.sort(catChannels, new Comparator<Channel>() {
                    @Override
                    public int compare(Channel z1, Channel z2) {
                        return(Integer.compare(Integer.parseInt(z1.cat_number), Integer.parseInt(z2.cat_number)));
                    }
                });
                customChannelName = new CustomChannelName(LockChannelPlayer.this,R.layout.sub_list,catChannels);
                subitemlistView.setAdapter(customChannelName);

                customChannelName = new CustomChannelName(LockChannelPlayer.this,R.layout.sub_list,catChannels);
                customChannelName.notifyDataSetChanged();
                subitemlistView.setItemsCanFocus(true);
                popupWindow.dismiss();
                subitemlistView.setSelection(GlobalData.scroolingLockchPosition);

            }
        });


        // some other visual settings for popup window
        popupWindow.setFocusable(true);
        popupWindow.setWidth(400);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // set the listview as popup content
        popupWindow.setContentView(listView);

        return popupWindow;
    }

    /**
     * Steps to the previous locked category with wraparound, rebuilds its sorted channel list for
     * the drawer and scrolls to the saved row. With 3 categories, position 0 becomes -1 and wraps
     * to lastCat = 2.
     */
    public void preLock() {

        // Positions set in this class are always 0 or more, so this guard passes for any valid
        // category index.
        if (GlobalData.catmovieLockItemposition >= 0)
        {
            GlobalData.catmovieLockItemposition--;
            if(GlobalData.catmovieLockItemposition==-1)
            {
                GlobalData.catmovieLockItemposition=lastCat;
            }
            cattext.setText(categoryNames.get(GlobalData.catmovieLockItemposition));
            String name=categoryNames.get(GlobalData.catmovieLockItemposition);
            catChannels=getCategoryData(GlobalData.channels,name);
            Collections.sort(catChannels, new Comparator<Channel>() {
                @Override
                public int compare(Channel z1, Channel z2) {
                    return(Integer.compare(Integer.parseInt(z1.cat_number), Integer.parseInt(z2.cat_number)));
                }
            });
            // Only the drawer list changes; GlobalData.cutchannels keeps the list being played, so
            // the channel arrows still walk the previous category.
            customChannelName = new CustomChannelName(LockChannelPlayer.this,R.layout.sub_list,catChannels);
            subitemlistView.setAdapter(customChannelName);
            customChannelName = new CustomChannelName(LockChannelPlayer.this,R.layout.sub_list,catChannels);
            customChannelName.notifyDataSetChanged();
            subitemlistView.setItemsCanFocus(true);
            subitemlistView.setSelection(GlobalData.scroolingLockchPosition);
        }
    }

    /**
     * Steps to the next locked category with wraparound and rebuilds its sorted channel list for
     * the drawer. With 3 categories, position 2 becomes 3, which is past lastCat and wraps to 0.
     * Unlike preLock, it does not scroll to the saved row.
     */
    public void nextLock() {

        // Any valid index is at most size - 1, so this guard passes whenever
        // catmovieLockItemposition points into categoryNames.
        if (GlobalData.catmovieLockItemposition <= categoryNames.size()-1)
            {
            GlobalData.catmovieLockItemposition++;
            if (GlobalData.catmovieLockItemposition > lastCat)
                {
                GlobalData.catmovieLockItemposition = 0;
            }
            cattext.setText(categoryNames.get(GlobalData.catmovieLockItemposition));

            String name=categoryNames.get(GlobalData.catmovieLockItemposition);
            catChannels=getCategoryData(GlobalData.channels,name);
            Collections.sort(catChannels, new Comparator<Channel>() {
                @Override
                public int compare(Channel z1, Channel z2)
                {
                    return(Integer.compare(Integer.parseInt(z1.cat_number), Integer.parseInt(z2.cat_number)));
                }
            });
             customChannelName = new CustomChannelName(LockChannelPlayer.this,R.layout.sub_list,catChannels);
            subitemlistView.setAdapter(customChannelName);

             customChannelName = new CustomChannelName(LockChannelPlayer.this,R.layout.sub_list,catChannels);
            customChannelName.notifyDataSetChanged();
            subitemlistView.setItemsCanFocus(true);

        }
    }

    /**
     * Each digit key posts its own call, 2 s after that key. The first call to run consumes
     * cnumber and clears numberPending, so later calls do nothing unless new digits arrive. For
     * example, "1" then "2" within 2 s gives channel 12 when the first call runs. A digit pressed
     * after that call starts a new number.
     */
    public void dealay()
    {

        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check stops a delayed call from switching channels or showing a toast after
                // the activity has finished.
                if (!isFinishing() && !isDestroyed())
                    numchannels();

            }
        }, 2000 );

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs every key press that reaches this activity.
        Log.d("debug","we are here");

        switch (keyCode) {


            // Every digit key appends its digit to cnumber, arms both flags and schedules a
            // numchannels call; returning true keeps the key from other handlers.
            case KeyEvent.KEYCODE_0:
                numberPending=true;
                showNameToast=true;
                cnumber+="0";

                dealay();


                return true;


            case KeyEvent.KEYCODE_1:
                numberPending=true;
                showNameToast=true;

                cnumber+="1";

                dealay();


                return true;


            case KeyEvent.KEYCODE_2:
                numberPending=true;
                showNameToast=true;

                cnumber+="2";

                dealay();
                return true;


            case KeyEvent.KEYCODE_3:
                numberPending=true;

                showNameToast=true;

                cnumber+="3";

                dealay();


                return true;


            case KeyEvent.KEYCODE_4:
                numberPending=true;

                showNameToast=true;

                cnumber+="4";
                dealay();



                return true;


            case KeyEvent.KEYCODE_5:
                numberPending=true;

                showNameToast=true;

                cnumber+="5";
                dealay();


                return true;


            case KeyEvent.KEYCODE_6:
                numberPending=true;

                showNameToast=true;

                cnumber+="6";
                dealay();



                return true;


            case KeyEvent.KEYCODE_7:
                numberPending=true;

                showNameToast=true;

                cnumber+="7";
                dealay();



                return true;


            case KeyEvent.KEYCODE_8:

                numberPending=true;

                showNameToast=true;

                cnumber+="8";
                dealay();


                return true;


            case KeyEvent.KEYCODE_9:
                numberPending=true;

                showNameToast=true;

                cnumber+="9";
                dealay();


                return true;



            // With the drawer open, Up moves focus to the category popup button and turns off the
            // arrow buttons' clicks. With it closed, Up plays the next channel.
            case KeyEvent.KEYCODE_DPAD_UP:
                if(drawerLayout.isDrawerOpen(GravityCompat.START))
                {
                    listpopup.setFocusable(true);
                    listpopup.requestFocus();
                    precat.setClickable(false);
                    nextcat.setClickable(false);
                }
                else
                {

                    showNameToast=true;
                    nextLockChannels();

                }
                // break reaches the final return false, so Up, Down and Center also get the
                // default key handling, such as focus movement in the list.
                break;


            // With the drawer open, Down points focus from the category arrows to the channel list
            // and scrolls to the saved row. With it closed, Down plays the previous channel.
            case KeyEvent.KEYCODE_DPAD_DOWN:

                if(drawerLayout.isDrawerOpen(GravityCompat.START))
                {
                    precat.setClickable(false);
                    nextcat.setClickable(false);
                    subitemlistView.setItemsCanFocus(true);
                    nextcat.setNextFocusDownId(R.id.channelssubListList);
                    subitemlistView.setSelection(GlobalData.scroolingLockchPosition);

                }
                else
                {
                    showNameToast=true;
                    preLockChannels();

                }
                break;

            // With the drawer open, Left steps to the previous category. With it closed, Left
            // lowers the music stream volume and shows the system volume UI.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                precat.setClickable(false);

                if(drawerLayout.isDrawerOpen(GravityCompat.START))
                {
                    precat.setClickable(false);
                    precat.setFocusable(true);
                    nextcat.setClickable(false);
                    precat.requestFocus();
                    preLock();
                }
                else
                {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
                return true;


            // With the drawer open, Right steps to the next category. With it closed, Right raises
            // the music stream volume.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if(drawerLayout.isDrawerOpen(GravityCompat.START))
                {
                    precat.setClickable(false);
                    nextcat.setFocusable(true);
                    nextcat.setClickable(false);
                    nextcat.requestFocus();
                    nextLock();
                }
                else
                {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                }
                return true;


            // Back closes an open drawer first. Otherwise it resets the saved row position to 0,
            // so the next visit starts at the top, and finishes the activity.
            case KeyEvent.KEYCODE_BACK:
                if(drawerLayout.isDrawerOpen(GravityCompat.START))
                {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                else
                {
                    GlobalData.scroolingLockchPosition=0;
                    finish();
                }
                return true;


            // Center opens the drawer and makes the channel list the focus target. The arrows and
            // the popup button are made non-focusable so D-pad focus stays in the list.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            {

                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);

                drawerLayout.bringToFront();

                drawerLayout.openDrawer(Gravity.LEFT);
                precat.setClickable(false);
                nextcat.setClickable(false);

                precat.setFocusable(false);
                nextcat.setFocusable(false);
                listpopup.setFocusable(false);

                subitemlistView.setItemsCanFocus(true);

                subitemlistView.setSelection(GlobalData.scroolingLockchPosition);
                nextcat.setNextFocusDownId(R.id.channelssubListList);

                break;
            }
        }


        return false;
    }

    /**
     * Plays the channel whose 1-based number was typed in the category shown in the drawer. For
     * example, "12" with 8 channels becomes index 11, is clamped to 7 and plays the last channel;
     * "0" stays 0 and plays the first.
     */
    public void numchannels() {

        if (numberPending == true)
        {
            // cnumber holds only digits appended by the key cases, and it is cleared right after
            // parsing, so each typed number is used once.
            GlobalData.channelIndex = Integer.parseInt(cnumber);
            Toast.makeText(this, cnumber, Toast.LENGTH_LONG).show();
            cnumber = "";
            // Typed numbers are 1-based like the drawer labels, so every number above 0 is moved
            // down by one.
            if (GlobalData.channelIndex > 0)
            {

                GlobalData.channelIndex -= 1;

            }
            numberPending=false;


            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);

            }
            player.setVisibility(View.VISIBLE);

            back.setVisibility(View.GONE);

            relativeLayout.setVisibility(View.GONE);
            // The list is the one the drawer shows for the category in cattext, so a typed number
            // plays the row the drawer numbers with it.
            GlobalData.cutchannels=catChannels;

            // With an empty list size - 1 is -1, so index 0 becomes -1 here. The empty check below
            // then returns before get can be called with it.
            if(GlobalData.channelIndex>GlobalData.cutchannels.size()-1)
            {
                GlobalData.channelIndex=GlobalData.cutchannels.size()-1;

            }
            else if(GlobalData.channelIndex<0)
            {
                GlobalData.channelIndex=0;
            }
            if(GlobalData.cutchannels.isEmpty())
            {
                Toast.makeText(this, "No channel on this number", Toast.LENGTH_LONG).show();
                return;
            }

            // The URL is taken only after the clamp and the empty check, so the index is always
            // valid for cutchannels.
            String streamUrl=GlobalData.cutchannels.get(GlobalData.channelIndex).channelStramUrl;

            videoView=(VideoView)findViewById(R.id.surface_view11);

            // Clears the global category name and makes the typed channel the current one, so
            // next/previous continue from it.
            GlobalData.nameCat="";
            GlobalData.currentIndex=GlobalData.channelIndex;



            try
            {

                videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);

                videoView.setOnBufferingUpdateListener(this);
                videoView.setBufferSize(2048);
                videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                // GlobalData.Mpegts is appended to every stream URL before it is played, as in the
                // arrow switches and row clicks.
                videoView.setVideoPath(streamUrl + GlobalData.Mpegts);
                new MediaController(this);

                videoView.setMediaController(null);

                videoView.requestFocus();
                /*
                *
                *  Required when the user enter the channelnumber for the buffering.....
                *
                * */

                bufferDialog = new ProgressDialog(this);
                bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                bufferDialog.setTitle("Buffering!");
                bufferDialog.setMessage("Please wait...");
                bufferDialog.setCancelable(true);
                bufferDialog.show();
                numberPending=false;

            } catch (Exception ew) {

                // If setting up the player throws, the user is told and the activity finishes.
                Toast.makeText(this,"Server is Busy. Try Again!",Toast.LENGTH_LONG).show();

                finish();
            }


        }
    }

    /**
     * Plays the previous row of GlobalData.cutchannels with wraparound. With 5 channels, index 0
     * becomes -1 and wraps to last = 4.
     */
    public void preLockChannels() {
        showNameToast=true;

        // last is refreshed from the list being played, because a row click or a typed number may
        // have replaced that list since the last step.
        if (GlobalData.cutchannels != null && !GlobalData.cutchannels.isEmpty()) {
            last = GlobalData.cutchannels.size() - 1;
        }
        player.setVisibility(View.VISIBLE);


        back.setVisibility(View.GONE);

        relativeLayout.setVisibility(View.GONE);

        previouse_button.setFocusable(true);
        previouse_button.setClickable(true);

        // An index of -1 or less fails this guard and nothing is played.
        if (GlobalData.currentIndex >= 0)
        {
            GlobalData.currentIndex--;
            if (GlobalData.currentIndex == -1)
            {
                GlobalData.currentIndex = last;
            }

            // An index left from a longer list can still be out of range after the decrement. For
            // example, 9 with 5 channels becomes 8, which is past the end, so only a toast is
            // shown.
            if (GlobalData.currentIndex > GlobalData.cutchannels.size() - 1)
            {
                Toast.makeText(LockChannelPlayer.this, "No channel on this number", Toast.LENGTH_LONG).show();
            }
            else
            {
                String streamUrl=GlobalData.cutchannels.get(GlobalData.currentIndex).channelStramUrl;


                videoView=(VideoView)findViewById(R.id.surface_view11);

                try {

                    videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);

                    videoView.setOnBufferingUpdateListener(this);
                    videoView.setVideoPath(streamUrl + GlobalData.Mpegts);
                    videoView.setBufferSize(2048);
                    videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                    new MediaController(this);


                    videoView.setMediaController(null);

                    videoView.requestFocus();


                    // Each arrow switch shows a fresh buffering dialog that the next buffering
                    // update dismisses.
                    bufferDialog = new ProgressDialog(this);
                    bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    bufferDialog.setTitle("Buffering!");
                    bufferDialog.setMessage("Please wait...");
                    bufferDialog.setCancelable(true);
                    bufferDialog.show();


                } catch (Exception ew) {

                    Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();

                    finish();
                }
            }
        }
    }



    /**
     * Plays the next row of GlobalData.cutchannels with wraparound. With 5 channels, index 4
     * becomes 5, which is past last, and wraps to 0.
     */
    public void nextLockChannels() {
        showNameToast=true;
        player.setVisibility(View.VISIBLE);

        back.setVisibility(View.GONE);

        relativeLayout.setVisibility(View.GONE);

        if (GlobalData.cutchannels != null && !GlobalData.cutchannels.isEmpty()) {
            last = GlobalData.cutchannels.size() - 1;
        }



        // An index already beyond the list, such as 9 with 5 channels, fails this guard and
        // nothing happens. Every index inside the list passes.
        if (GlobalData.currentIndex <= GlobalData.cutchannels.size() - 1)
        {
            GlobalData.currentIndex++;

            if (GlobalData.currentIndex > last)
            {
                GlobalData.currentIndex = 0;
            }

            if (GlobalData.currentIndex > GlobalData.cutchannels.size() - 1)
            {
                Toast.makeText(LockChannelPlayer.this, "No channel on this number", Toast.LENGTH_LONG).show();
            }

            else {

                String streamUrl=GlobalData.cutchannels.get(GlobalData.currentIndex).channelStramUrl;


                videoView=(VideoView)findViewById(R.id.surface_view11);

                try {
                    videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);

                    videoView.setOnBufferingUpdateListener(this);
                    videoView.setBufferSize(2048);
                    videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);

                    videoView.setVideoPath(streamUrl + GlobalData.Mpegts);

                    new MediaController(this);

                    videoView.setMediaController(null);

                    videoView.requestFocus();
                    bufferDialog = new ProgressDialog(this);
                    bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    bufferDialog.setTitle("Buffering!");
                    bufferDialog.setMessage("Please wait...");
                    bufferDialog.setCancelable(true);
                    bufferDialog.show();

                } catch (Exception ew) {

                    Toast.makeText(this,"Server is Busy. Try Again!",Toast.LENGTH_LONG).show();

                    finish();
                }

            }

             }
    }

    // For Drawer closing

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer, and only otherwise uses the default back behaviour.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.mediadrawer1);

        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            super.onBackPressed();
        }

    }
    /**
     * Returns new Channel copies of every channel whose trimmed category matches categoryName,
     * ignoring case, so " Sports " matches "sports". Source order is kept, no match gives an empty
     * list, and every copied string field must be non-null because trim is called on each.
     */
    public ChannelList getCategoryData(ChannelList channels, String categoryName)
    {


        ChannelList filterList=new ChannelList();

        for(int i=0; i<channels.size();i++)
        {
            if(channels.get(i).category.trim().equalsIgnoreCase(categoryName.trim())){


                // Copies are built with trimmed fields, so sorting and trimming them leaves the
                // entries in GlobalData.channels unchanged.
                Channel obj=new Channel();
                obj.icon_url=channels.get(i).icon_url.trim();
                obj.category=channels.get(i).category.trim();
                obj.channelName=channels.get(i).channelName.trim();
                obj.cat_number=channels.get(i).cat_number.trim();
                obj.channelStramUrl=channels.get(i).channelStramUrl.trim();
                obj.category_id=channels.get(i).category_id;

                filterList.add(obj);

            }


        }
        return filterList;
    }

    // for subcat item used for geting the channels

    public class CustomChannelName extends ArrayAdapter

    {
        private Context myContext;
        private ChannelList channels;
        private LayoutInflater layoutInflater;
        /**
         * Adapter for the drawer's channel list. It keeps the list it was given, so a click on a
         * row plays from that exact list.
         */
        public CustomChannelName(Context mContext, int resource, ChannelList data) {
            super(mContext, resource, data);
            this.myContext = mContext;
            this.channels = data;
            layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Object getItem(int position) {
            return channels.get(position);

        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {

            // A new row is inflated on each call, so no state carries over between rows.
            View row = View.inflate(myContext, R.layout.sub_list, null);
            TextView name = (TextView) row.findViewById(R.id.channelname);
            row.setBackgroundResource(R.drawable.new_catlist_selctor);


            String channelName = channels.get(position).channelName;

            // Labels are 1-based, for example position 0 shows "1. " followed by the name, which
            // matches the numbers typed on the remote.
            name.setText((position+1)+". "+channelName);



            row.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {

                    // A row click makes this adapter's list the one being played and its position
                    // the current index, so next/previous and the name toast follow the clicked
                    // row.
                    showNameToast=true;
                    GlobalData.scroolingLockchPosition=position;
                    // The list this adapter holds becomes the list being played, and the row
                    // position is saved so the drawer can scroll back to it.
                    GlobalData.cutchannels=channels;

                    view.setSelected(true);
                    player.setVisibility(View.VISIBLE);
                    back.setVisibility(View.GONE);


                    GlobalData.urlcheck=channels.get(position).channelStramUrl;
                    if(drawerLayout.isDrawerOpen(GravityCompat.START))
                    {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    }
                    next_button.setVisibility(View.VISIBLE);
                    previouse_button.setVisibility(View.VISIBLE);
                    GlobalData.currentIndex=position;
                    // This shows whichever dialog the field holds, either the themed one from
                    // onCreate or the last one made by a channel switch.
                    bufferDialog.show();




                    // The clicked row's URL is stored in GlobalData.urlcheck and played with the
                    // same Mpegts suffix as the other switches.
                    String linkurl=GlobalData.urlcheck+GlobalData.Mpegts;

                    videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);


                    videoView.setBufferSize(2048);
                    videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);



                    // The buffering listener was registered on this same VideoView in onCreate, so
                    // the dialog is dismissed once the new stream buffers.
                    videoView.setVideoPath(linkurl);



                }
            });
            return row;
        }

    }
    // *******************End of the sub_adaptrer Code  *****************************
}
