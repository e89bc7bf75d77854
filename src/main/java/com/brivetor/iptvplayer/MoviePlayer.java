/*
 * Plays movie streams full screen in a Vitamio VideoView, with a side drawer that lists the movies
 * of one category at a time: "All Movies" (GlobalData.movies), "Favourite" (names and URLs read
 * from the local MySqlData tables) or any other category filtered out of GlobalData.movies.
 * Tapping a row, the next and previous buttons, D-pad up and down, or typed digit keys record the
 * chosen list in GlobalData.nameCat and the index in GlobalData.currentIndexmovie, then set a new
 * video path and show a buffering dialog. onBufferingUpdate later dismisses the dialog, starts
 * playback and shows the title toast once. The category arrows, the category popup and the left
 * and right keys share GlobalData.catmovieItemposition, and only change which list the drawer
 * shows. The favourite lists are read from the database again before most navigation steps, so
 * additions made by a long press show up without restarting.
 */
package com.brivetor.iptvplayer;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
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
 * The activity is its own click listener and its own listener for every player callback. onClick
 * dispatches on the view id, and the player callbacks all act on the single videoView field.
 */
public class MoviePlayer extends AppCompatActivity implements View.OnClickListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener{
    /**
     * arrayListFav, image_url and vdUrl are filled from three separate favourite queries. The code
     * indexes arrayListFav (titles shown in the drawer and in toasts) and vdUrl (stream URLs that
     * are played) with the same position, so it relies on both queries returning rows in the same
     * order. categoryNames holds the categories the drawer header cycles through, after locked
     * ones are removed.
     */
    ArrayList<String> categoryNames, arrayListFav,image_url,vdUrl;
    ArrayAdapter<String> stringArrayAdapter;
    Intent intent;
    FavChannelName favChannelName;
    TextView cattext;
    ListView subitemlistView;
    Toolbar toolbar = null;
    RelativeLayout playPauseLayout, relativeLayout, player;
    ImageButton  fullscreen_button,
            pause_button, playbutton, lock_open_button, lock_button, previouse_button, next_button;
    Button  listpopup, nextcat, precat;
    private VideoView videoView;

    CustomChannelName customChannelName;

    /**
     * numberPending marks pending digit input for numberChannels. showNameToast asks for a one-time
     * title toast after the next stream starts buffering.
     */
    boolean numberPending,showNameToast;
    ProgressDialog bufferDialog;
    DrawerLayout drawerLayout;
    RelativeLayout back;
    /**
     * currentChannels is the filtered list for the category shown in the drawer. mediaChannels is
     * never assigned in this class.
     */
    ChannelList currentChannels, mediaChannels;
    /**
     * favLast, allchannelsLast and last are the last valid indices of vdUrl, GlobalData.movies and
     * GlobalData.cutmovies, and nextMovie and prevMovie compute them again before wrapping.
     * lastCat is the last index of categoryNames, used by nextCategory and preCategory to wrap
     * around.
     */
    int favLast, allchannelsLast, last, lastCat,currentMediaIndex;
    String defltname;
    Handler handler = new Handler();
    /**
     * Digits typed on the remote build up here until numberChannels reads them and resets the
     * field to empty.
     */
    String cnumber = "";
    int cnt = 0, cnt2 = 0;
    Utility util = new Utility();
    MediaController mediaController;
    MySqlData mySqlData;
    LockedSqlData lockedSqlData;
    private AudioManager audio;
    private double startTime = 0;
    private double finalTime = 0;
    private Handler myHandler = new Handler();;
    private int forwardTime = 5000;
    private int backwardTime = 5000;
    String getUrl;private AdView mAdView;

    private final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView. The framework throws if a window
        // feature is requested after the content has been set, so this line must stay ahead of the
        // layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets the JVM default locale and the base context's resource configuration to en-US
        // before the layout is inflated, so resources resolve for that locale regardless of the
        // device setting.
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_media_drawer);
        // Loads a banner ad into the adView from the layout and raises it above the sibling views
        // so the video surface does not cover it.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
        currentChannels = new ChannelList();
        categoryNames = new ArrayList<>();
        arrayListFav = new ArrayList<>();
        image_url = new ArrayList<>();
        vdUrl = new ArrayList<>();
        mySqlData = new MySqlData(this);
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        nextcat = (Button) findViewById(R.id.nextListitem);
        listpopup = (Button) findViewById(R.id.listpop);
        precat = (Button) findViewById(R.id.preListitem);
        cattext = (TextView) findViewById(R.id.catItem);
        back = (RelativeLayout) findViewById(R.id.back);
        player = (RelativeLayout) findViewById(R.id.player);
        drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);
        subitemlistView = (ListView) findViewById(R.id.channelssubListList);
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
        listpopup.setOnClickListener(this);

        playbutton.setOnClickListener(this);
        fullscreen_button.setOnClickListener(this);
        pause_button.setOnClickListener(this);
        previouse_button.setOnClickListener(this);
        next_button.setOnClickListener(this);
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.requestFocus();
        nextcat.setOnClickListener(this);
        precat.setOnClickListener(this);
        next_button.requestFocus();
        previouse_button.requestFocus();
        playbutton.requestFocus();
        pause_button.requestFocus();
        lock_button.requestFocus();
        lock_open_button.requestFocus();
        lockedSqlData = new LockedSqlData(this);
        // Makes sure the shared category list starts with "All Movies" at index 0 and "Favourite"
        // at index 1. The contains checks stop a second onCreate from adding them twice. Because
        // "All Movies" is guaranteed first, the list has at least one element when add(1, ...)
        // runs, so that index is always valid.
        if (!GlobalData.moviesCategory.contains("All Movies"))
        {
            GlobalData.moviesCategory.add(0, "All Movies");

        }
        if (!GlobalData.moviesCategory.contains("Favourite"))
        {
            GlobalData.moviesCategory.add(1, "Favourite");
        }
        // If opening a database fails, the exception is only printed and the reads below still run
        // against the helper.
        try
        {
            lockedSqlData.open();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            mySqlData.open();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reads favourite titles, image URLs and stream URLs, then the locked categories.
        // GlobalData.arrayListVodlocked must be filled before the loop below, because isExist
        // reads it.
        arrayListFav = mySqlData.getVodAllData();
        image_url = mySqlData.getVodImagedata();
        vdUrl = mySqlData.getVodUrldata();
        mySqlData.close();
        GlobalData.arrayListVodlocked = lockedSqlData.getVodAllData();
        lockedSqlData.close();
        mediaController = new MediaController(this);

        // If the drawer is already open when the activity starts, it is closed after 3 seconds.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.closeDrawer(Gravity.START);
                }
            }, 3000);
        }
        if (categoryNames != null || !categoryNames.isEmpty()) {
            // categoryNames is still empty here, so this gives -1; lastCat is computed again
            // below once the list is filled.
            lastCat = categoryNames.size() - 1;
        }
        // Copies each shared category that isExist does not find in the locked list, keeping the
        // order. A locked "All Movies" or "Favourite" is dropped as well, which moves a different
        // category to index 0.
        for (String cat : GlobalData.moviesCategory)
        {
            if (!isExist(cat)) {
                categoryNames.add(cat);
            }
        }
        mediaController = new MediaController(this);
        if (GlobalData.cutmovies != null && !GlobalData.cutmovies.isEmpty()) {
            last = GlobalData.cutmovies.size() - 1;
        }

        if (categoryNames != null || !categoryNames.isEmpty()) {
            lastCat = categoryNames.size() - 1;
        }
        // The first visible category decides which list the drawer shows first, and
        // catmovieItemposition is reset to 0 so the arrows and the popup start from it. If every
        // category is locked, categoryNames is empty and get(0) throws.
        defltname = categoryNames.get(0);
        GlobalData.catmovieItemposition = 0;
        // Normally index 0 is "All Movies". The "Favourite" branch is only reached when "All
        // Movies" is locked, and it shows the favourites only when both the title and URL lists
        // have entries.
        if (defltname.equalsIgnoreCase("Favourite")) {
            if (!arrayListFav.isEmpty() && arrayListFav != null && !vdUrl.isEmpty() && vdUrl != null) {
                favChannelName = new FavChannelName(this, R.layout.sub_list, arrayListFav);
                subitemlistView.setAdapter(favChannelName);
                subitemlistView.setItemsCanFocus(true);
            }
        } else if (defltname.equalsIgnoreCase("All Movies")) {
            // cutmovies now refers to the same list object as GlobalData.movies, not a copy.
            // CustomChannelName compares its list with GlobalData.movies by reference to decide
            // whether a tapped row belongs to "All Movies".
            GlobalData.cutmovies = GlobalData.movies;
            mediaController = new MediaController(this);
            if (GlobalData.cutmovies != null && !GlobalData.cutmovies.isEmpty()) {
                last = GlobalData.cutmovies.size() - 1;
            }
            cattext.setText("All Movies");
            customChannelName = new CustomChannelName(this, R.layout.sub_list, GlobalData.movies);
            subitemlistView.setAdapter(customChannelName);
            customChannelName = new CustomChannelName(this, R.layout.sub_list, GlobalData.movies);
            customChannelName.notifyDataSetChanged();
            subitemlistView.setItemsCanFocus(true);
            // Scrolls to the row that was tapped last. The back key resets that position to 0 when
            // the activity closes.
            subitemlistView.setSelection(GlobalData.scroolingmoviePosition);
            GlobalData.nameCat = "All Movies";

        } else {
            // Reached only when both special categories are locked. The list is filtered from
            // GlobalData.movies, and get(0) below requires the category to contain at least one
            // movie.
            currentChannels = getCategoryData(GlobalData.movies, defltname);
            GlobalData.cutmovies = currentChannels;
            GlobalData.urlcheck = GlobalData.cutmovies.get(0).channelStramUrl;
            mediaController = new MediaController(this);
            if (GlobalData.cutmovies != null && !GlobalData.cutmovies.isEmpty()) {
                last = GlobalData.cutmovies.size() - 1;
            }
            cattext.setText(categoryNames.get(0));
            String name =categoryNames.get(0);
            currentChannels = getCategoryData(GlobalData.movies, name);
            GlobalData.cutmovies = currentChannels;
            customChannelName = new CustomChannelName(this, R.layout.sub_list, currentChannels);
            subitemlistView.setAdapter(customChannelName);
            customChannelName.notifyDataSetChanged();
            subitemlistView.setItemsCanFocus(true);
            subitemlistView.setSelection(GlobalData.scroolingmoviePosition);
        }
        // Any touch on the video shows the control bar and opens the drawer. A delayed task hides
        // the control bar 4 seconds later. Returning true consumes the touch, so the VideoView's
        // own touch handling does not run.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relativeLayout.setVisibility(View.VISIBLE);
                DrawerLayout drawerLayout= (DrawerLayout) findViewById(R.id.mediadrawer1);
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
        // The toggle is built with a null toolbar. syncState matches its drawer indicator to the
        // drawer's current open or closed state.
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

        // Touching the back area opens the drawer and scrolls to the last tapped row. Returning
        // false leaves the event unconsumed, so the touch still reaches the view's normal
        // handling.
        back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                relativeLayout.setVisibility(View.VISIBLE);
                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);
                drawerLayout.bringToFront();
                drawerLayout.openDrawer(Gravity.LEFT);
                subitemlistView.setSelection(GlobalData.scroolingmoviePosition);

                return false;
            }
        });

        // Every player callback is routed back to this activity. The usual sequence for a new path
        // is prepared, then buffering updates; completion and error both stop playback.
        videoView.setOnBufferingUpdateListener(this);

        videoView.setOnCompletionListener(this);

        videoView.setOnPreparedListener(this);

        videoView.setOnErrorListener(this);

        videoView.setOnBufferingUpdateListener(this);

        // Stretch layout fills the view. onConfigurationChanged switches to the scale layout, and
        // every new path switches back to stretch.
        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);

        // This first dialog uses the MyTheme style. Each navigation method later replaces the
        // field with a plain ProgressDialog, and the adapter click handlers show whichever dialog
        // the field holds at that moment. Because it is cancelable, the user can dismiss it while
        // the stream is still loading.
        bufferDialog = new ProgressDialog(this, R.style.MyTheme);
        bufferDialog.setTitle("Buffering!");
        bufferDialog.setMessage("Please wait...");
        bufferDialog.setCancelable(true);
    }
    /**
     * Compares trimmed names without regard to case, so a category " Drama " is treated as locked
     * when the locked list holds "drama". An empty locked list returns false for every category.
     */
    private boolean isExist(String cate) {
        boolean isCatExist = false;
        for (String category : GlobalData.arrayListVodlocked) {
            if (cate.trim().equalsIgnoreCase(category.trim())) {
                isCatExist = true;
                break;
            }
        }
        return isCatExist;
    }
    @Override
    protected void onDestroy() {
        // Dismisses the current buffering dialog before the activity goes away. A dialog that is
        // still showing when its activity is destroyed leaks its window.
        bufferDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Switches the video to the scale layout whenever a configuration change is delivered to
        // the activity, for example on rotation.
        if (videoView != null) {
            videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the stream is prepared. onBufferingUpdate can also start it,
        // whichever callback arrives first.
        videoView.start();
    }

    /**
     * The first buffering update received while the player is idle ends the buffering dialog and
     * starts playback. Later updates during playback, or while the user has paused, are ignored.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // pause_button is visible only after the user paused through play_player. So if playback
        // has stopped and the dialog is not showing while pause_button is visible, the update is
        // ignored and the pause is kept. If the dialog is showing, or the pause button is hidden,
        // playback resumes.
        if (!videoView.isPlaying() && (bufferDialog.isShowing() || pause_button.getVisibility() != View.VISIBLE)) {
            if (bufferDialog.isShowing()) {
                bufferDialog.dismiss();
            }
            videoView.start();
            // An empty nameCat means a filtered category list is active, so the title comes from
            // cutmovies. The bounds check skips the toast when currentIndexmovie is past the end
            // of that list.
            if (GlobalData.nameCat.equals("") &&
                    ((GlobalData.cutmovies.size() - 1) >= GlobalData.currentIndexmovie )) {
                // showNameToast is set by every navigation action. It makes the title toast appear once
                // per newly chosen item, not on every buffering update.
                if (showNameToast == true) {
                    Toast.makeText(this, GlobalData.cutmovies.get(GlobalData.currentIndexmovie).channelName, Toast.LENGTH_LONG).show();
                    showNameToast = false;
                }
            }
            // For favourites the toast shows the stored title at the same index that was used to
            // pick the URL from vdUrl.
            if (GlobalData.nameCat.equalsIgnoreCase("Favourite")) {

                if ((arrayListFav.size() - 1) >= GlobalData.currentIndexmovie) {

                    if (showNameToast == true)
                    {
                        Toast.makeText(this, arrayListFav.get(GlobalData.currentIndexmovie), Toast.LENGTH_LONG).show();
                        showNameToast=false;

                    }
                }

            } else if (GlobalData.nameCat.equalsIgnoreCase("All Movies")){
                // For "All Movies" the title is read straight from GlobalData.movies at the
                // current index.
                if (showNameToast == true)
                {
                    Toast.makeText(this, GlobalData.movies.get(GlobalData.currentIndexmovie).channelName, Toast.LENGTH_LONG).show();
                    showNameToast=false;

                }
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stops playback when a stream ends. Nothing here moves on to the next item; the user has
        // to navigate.
        videoView.stopPlayback();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Dismisses the spinner so it does not stay on screen over a stream that failed, then
        // stops playback. Returning false reports the error as not handled to the player.
        if (bufferDialog.isShowing()) {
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
            // Locks the screen by hiding the previous, play/pause, next and fullscreen controls
            // and detaching the media controller. The lock icon is swapped for lock_open, which
            // undoes all of this.
            case R.id.lock_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                previouse_button.setVisibility(View.GONE);
                playPauseLayout.setVisibility(View.GONE);
                next_button.setVisibility(View.GONE);
                fullscreen_button.setVisibility(View.GONE);

                mediaController.setVisibility(View.GONE);
                videoView.setMediaController(null);

                lock_open_button.setVisibility(View.VISIBLE);
                lock_button.setVisibility(View.GONE);

                // If all five buttons report disabled they are made clickable; in every other case
                // all five are made unclickable while the lock is on. lock_open makes them
                // clickable again.
                if (previouse_button.isEnabled() == false && pause_button.isEnabled() == false && playbutton.isEnabled() == false && next_button.isEnabled() == false &&
                        fullscreen_button.isEnabled() == false) {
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

                relativeLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.previouse_player:
                prevMovie();
                break;

            // Unlocks the screen: shows the hidden controls again, makes them clickable, shows the
            // media controller and reattaches it to the video view, and swaps lock_open back to
            // lock_player.
            case R.id.lock_open:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);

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
                relativeLayout.setVisibility(View.VISIBLE);
                break;

            // pause_player is the button shown while playback is paused. Tapping it resumes the
            // stream, hides it and shows play_player again.
            case R.id.pause_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                try {
                    videoView.requestFocus();
                    videoView.start();
                    playbutton.setVisibility(View.VISIBLE);
                    pause_button.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                relativeLayout.setVisibility(View.VISIBLE);
                break;

            // play_player is shown while the stream plays. It pauses only if the video is playing,
            // swaps in pause_player, and then hides the control bar.
            case R.id.play_player:
                player.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                try {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        playbutton.setVisibility(View.GONE);
                        pause_button.setVisibility(View.VISIBLE);
                    }
                    relativeLayout.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;

            case R.id.next_player:
                nextMovie();
                break;

            case R.id.nextListitem:
                nextCategory();
                break;

            case R.id.preListitem:
                preCategory();
                break;
            // A new popup of categories is built on every tap and anchored below the button.
            case R.id.listpop:
                PopupWindow pop = popupWindowcat();
                pop.showAsDropDown(v);
                break;
            default:
                break;
        }
    }

    /**
     * Each digit key schedules one check 2 seconds later. For example, pressing 1 and then 2
     * within 2 seconds gives cnumber "12", and the check scheduled by the first key reads all of
     * it. The isFinishing and isDestroyed test keeps the check from touching views after the
     * activity has closed.
     */
    public void dealay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed())
                    numberChannels();
            }
        }, 2000);
    }

    /**
     * Handles channel-number entry from the remote. Digit keys append to cnumber and set
     * numberPending. Only the first delayed run that still sees numberPending set does anything; it
     * clears the flag and cnumber, so later runs do nothing.
     */
    public void numberChannels() {
        if (numberPending) {
            numberPending = false;
            // cnumber holds only digits here. Integer.parseInt throws NumberFormatException for
            // values above 2147483647, for example when eleven digits are typed before the first
            // check runs.
            GlobalData.movieIndex = Integer.parseInt(cnumber);
            Toast.makeText(MoviePlayer.this, cnumber, Toast.LENGTH_LONG).show();
            cnumber = "";
            // Converts the 1-based number the user typed to a list index. "12" becomes 11, while
            // both "0" and "1" become 0.
            if (GlobalData.movieIndex > 0) {
                GlobalData.movieIndex = GlobalData.movieIndex - 1;
            }
            // The list used is the one named in the drawer header, not the one currently playing.
            // Typing a number while browsing another category therefore plays from that category.
            String shownCategory = cattext.getText().toString();
            try
            {
                mySqlData.open();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            arrayListFav = mySqlData.getVodAllData();
            image_url = mySqlData.getVodImagedata();
            vdUrl = mySqlData.getVodUrldata();
            mySqlData.close();
            player.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            }
            relativeLayout.setVisibility(View.GONE);
            // Clamps the index into the list before reading it. For example, typing 500 with 120
            // movies gives 499, which is clamped to 119. Because the header says "All Movies",
            // nameCat is set so that next and previous continue in the full list.
            if (shownCategory.equalsIgnoreCase("All Movies")) {
                if (GlobalData.movieIndex > (GlobalData.movies.size() - 1))
                {
                    GlobalData.movieIndex = GlobalData.movies.size() - 1;
                }
                else if (GlobalData.movieIndex < 0)
                {
                    GlobalData.movieIndex = 0;
                }
                String url = GlobalData.movies.get(GlobalData.movieIndex).channelStramUrl;
                videoView = (VideoView) findViewById(R.id.surface_view11);
                GlobalData.nameCat = "All Movies";
                GlobalData.currentIndexmovie = GlobalData.movieIndex;
                try {
                    videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);

                    videoView.setOnBufferingUpdateListener(this);
                    videoView.setVideoPath(url);
                    MediaController mediaController = new MediaController(this);
                    videoView.setMediaController(null);
                    videoView.requestFocus();
                    bufferDialog = new ProgressDialog(this);
                    bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    bufferDialog.setTitle("Buffering!");
                    bufferDialog.setMessage("Please wait...");
                    bufferDialog.setCancelable(true);
                    bufferDialog.show();
                    numberPending = false;

                } catch (Exception e) {
                    Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
            else if (shownCategory.equalsIgnoreCase("Favourite")) {

                // With no favourite URLs stored, only a toast is shown and playback is left
                // unchanged.
                if (vdUrl != null && !vdUrl.isEmpty()) {
                    if (GlobalData.movieIndex > (vdUrl.size() - 1)) {
                        GlobalData.movieIndex =  (vdUrl.size() - 1);
                    }
                    else if (GlobalData.movieIndex < 0)
                    {
                        GlobalData.movieIndex = 0;
                    }
                    String url = vdUrl.get(GlobalData.movieIndex);

                    videoView = (VideoView) findViewById(R.id.surface_view11);
                    GlobalData.currentIndexmovie = GlobalData.movieIndex;
                    try {

                        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                        videoView.setOnBufferingUpdateListener(this);

                        GlobalData.nameCat = "Favourite";
                        videoView.setVideoPath(url);
                        MediaController mediaController = new MediaController(this);
                        videoView.setMediaController(null);
                        videoView.requestFocus();
                        bufferDialog = new ProgressDialog(this);
                        bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        bufferDialog.setTitle("Buffering!");
                        bufferDialog.setMessage("Please wait...");
                        bufferDialog.setCancelable(true);
                        bufferDialog.show();
                        numberPending = false;

                    } catch (Exception e) {
                        Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
                        finish();
                    }
                } else {
                    Toast.makeText(this, "No Favourite Channels found", Toast.LENGTH_LONG).show();
                }
            } else {
                // The category is filtered again from GlobalData.movies and becomes cutmovies. An
                // empty result makes the clamp set movieIndex to -1, but the empty check below
                // returns before that index is used.
                GlobalData.cutmovies = getCategoryData(GlobalData.movies, shownCategory);
                if (GlobalData.movieIndex > (GlobalData.cutmovies.size() - 1)) {

                    GlobalData.movieIndex = GlobalData.cutmovies.size() - 1;

                }
                else if (GlobalData.movieIndex < 0 )
                {
                    GlobalData.movieIndex = 0;
                }
                if (GlobalData.cutmovies.isEmpty()) {
                    Toast.makeText(this, "No data on this number", Toast.LENGTH_LONG).show();
                    return;
                }
                String url = GlobalData.cutmovies.get(GlobalData.movieIndex).channelStramUrl;
                videoView = (VideoView) findViewById(R.id.surface_view11);
                // An empty nameCat tells nextMovie, prevMovie and onBufferingUpdate to work on
                // cutmovies instead of the full list or the favourites.
                GlobalData.nameCat = "";
                GlobalData.currentIndexmovie = GlobalData.movieIndex;
                try {

                    videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                    videoView.setOnBufferingUpdateListener(this);
                    videoView.setVideoPath(url);
                    MediaController mediaController = new MediaController(this);
                    videoView.setMediaController(null);
                    videoView.requestFocus();
                    bufferDialog = new ProgressDialog(this);
                    bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    bufferDialog.setTitle("Buffering!");
                    bufferDialog.setMessage("Please wait...");
                    bufferDialog.setCancelable(true);
                    bufferDialog.show();
                    numberPending = false;

                } catch (Exception e) {
                    Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }
    /**
     * Reads the favourites again so the "Favourite" list includes anything added by a long press
     * since the last read. Only the drawer list changes here; the movie that is playing keeps
     * playing.
     */
    public void nextCategory()
    {
        try
        {
            mySqlData.open();
        }catch (Exception  e)
        {
            e.printStackTrace();
        }
        arrayListFav = mySqlData.getVodAllData();
        image_url = mySqlData.getVodImagedata();
        vdUrl = mySqlData.getVodUrldata();
        mySqlData.close();
        // Steps forward and wraps past lastCat to 0. With four categories, lastCat is 3, so
        // position 3 goes to 4 and then wraps to 0, showing "All Movies" again.
        if (GlobalData.catmovieItemposition <= categoryNames.size() - 1) {
            GlobalData.catmovieItemposition = GlobalData.catmovieItemposition + 1;
            if (GlobalData.catmovieItemposition > lastCat) {
                GlobalData.catmovieItemposition = 0;
            }
            cattext.setText(categoryNames.get(GlobalData.catmovieItemposition));
            String name = categoryNames.get(GlobalData.catmovieItemposition);
            if (name.equalsIgnoreCase("Favourite")) {
                favChannelName = new FavChannelName(this, R.layout.sub_list, arrayListFav);
                subitemlistView.setAdapter(favChannelName);
                subitemlistView.setItemsCanFocus(true);
            } else if (name.equalsIgnoreCase("All Movies")) {
                customChannelName = new CustomChannelName(this, R.layout.sub_list, GlobalData.movies);
                subitemlistView.setAdapter(customChannelName);
                customChannelName = new CustomChannelName(this, R.layout.sub_list, GlobalData.movies);
                customChannelName.notifyDataSetChanged();
                subitemlistView.setSelection(GlobalData.scroolingmoviePosition);
                subitemlistView.setItemsCanFocus(true);
            }
            else {
                currentChannels = getCategoryData(GlobalData.movies, name);
                customChannelName = new CustomChannelName(this, R.layout.sub_list, currentChannels);
                subitemlistView.setAdapter(customChannelName);
                customChannelName = new CustomChannelName(this, R.layout.sub_list, currentChannels);
                customChannelName.notifyDataSetChanged();
                subitemlistView.setItemsCanFocus(true);
                subitemlistView.setSelection(GlobalData.scroolingmoviePosition);
            }
        }
    }
    public void preCategory()
    {
        try
        {
            mySqlData.open();
        }catch (Exception  e)
        {
            e.printStackTrace();
        }
        arrayListFav = mySqlData.getVodAllData();
        image_url = mySqlData.getVodImagedata();
        vdUrl = mySqlData.getVodUrldata();
        mySqlData.close();
        // Steps GlobalData.catmovieItemposition back and wraps from -1 to lastCat, the position
        // nextCategory moves forward.
        if (GlobalData.catmovieItemposition >= 0) {
            GlobalData.catmovieItemposition = GlobalData.catmovieItemposition - 1;
            if (GlobalData.catmovieItemposition == -1) {
                GlobalData.catmovieItemposition = lastCat;
            }
            // With four categories, position 0 steps to -1 and wraps to lastCat, which is 3, so
            // the header shows the last category.
            cattext.setText(categoryNames.get(GlobalData.catmovieItemposition));
            String name = categoryNames.get(GlobalData.catmovieItemposition);
            if (name.equalsIgnoreCase("Favourite"))
            {
                favChannelName = new FavChannelName(this, R.layout.sub_list, arrayListFav);
                subitemlistView.setAdapter(favChannelName);
                subitemlistView.setItemsCanFocus(true);
            } else if (name.equalsIgnoreCase("All Movies")) {
                customChannelName = new CustomChannelName(this, R.layout.sub_list, GlobalData.movies);
                subitemlistView.setAdapter(customChannelName);
                customChannelName = new CustomChannelName(this, R.layout.sub_list, GlobalData.movies);
                customChannelName.notifyDataSetChanged();
                subitemlistView.setItemsCanFocus(true);
                subitemlistView.setSelection(GlobalData.scroolingmoviePosition);
            }
            else {
                currentChannels = getCategoryData(GlobalData.movies, name);
                customChannelName = new CustomChannelName(this, R.layout.sub_list, currentChannels);
                subitemlistView.setAdapter(customChannelName);
                customChannelName = new CustomChannelName(this, R.layout.sub_list, currentChannels);
                customChannelName.notifyDataSetChanged();
                subitemlistView.setItemsCanFocus(true);
                subitemlistView.setSelection(GlobalData.scroolingmoviePosition);
            }
        }
    }
    private PopupWindow popupWindow;
    /**
     * Builds a dropdown listing every visible category. A choice updates the shared position, so
     * the arrow buttons and the left and right keys continue from the picked category.
     */
    private PopupWindow popupWindowcat()
    {
        popupWindow = new PopupWindow(this);
        ListView listView = new ListView(this);


        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                categoryNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                final TextView text =
                        (TextView) view.findViewById(android.R.id.text1);
                // Each row gets the selector background plus centred white text on top of the
                // stock single-line list item.
                view.setBackgroundResource(R.drawable.home_slector);
                text.setTextColor(Color.WHITE);
                text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                return view;
            }
        };
        listView.setAdapter(stringArrayAdapter);
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    mySqlData.open();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                arrayListFav = mySqlData.getVodAllData();
                image_url = mySqlData.getVodImagedata();
                vdUrl = mySqlData.getVodUrldata();
                mySqlData.close();
                // Picking a category changes the list shown in the drawer and the arrows' position.
                // Playback continues until an item is chosen.
                GlobalData.catmovieItemposition = position;
                cattext.setText(categoryNames.get(position));
                String name = categoryNames.get(position);
                if (name.equalsIgnoreCase("Favourite")) {
                    favChannelName = new FavChannelName(MoviePlayer.this, R.layout.sub_list, arrayListFav);
                    subitemlistView.setAdapter(favChannelName);
                    subitemlistView.setItemsCanFocus(true);
                    popupWindow.dismiss();

                } else if (name.equalsIgnoreCase("All Movies")) {

                    customChannelName = new CustomChannelName(MoviePlayer.this, R.layout.sub_list, GlobalData.movies);
                    subitemlistView.setAdapter(customChannelName);
                    customChannelName = new CustomChannelName(MoviePlayer.this, R.layout.sub_list, GlobalData.movies);
                    customChannelName.notifyDataSetChanged();
                    subitemlistView.setItemsCanFocus(true);
                    subitemlistView.setSelection(GlobalData.scroolingmoviePosition);
                    popupWindow.dismiss();

                } else {

                    currentChannels = getCategoryData(GlobalData.movies, name);
                    customChannelName = new CustomChannelName(MoviePlayer.this, R.layout.sub_list, currentChannels);
                    subitemlistView.setAdapter(customChannelName);

                    customChannelName = new CustomChannelName(MoviePlayer.this, R.layout.sub_list, currentChannels);
                    customChannelName.notifyDataSetChanged();
                    subitemlistView.setItemsCanFocus(true);

                    subitemlistView.setSelection(GlobalData.scroolingmoviePosition);
                    popupWindow.dismiss();

                }
            }
        });
        popupWindow.setFocusable(true);
        // Width is fixed at 400 pixels and height wraps the list. Setting the popup focusable lets
        // D-pad keys move through its rows.
        popupWindow.setWidth(400);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listView);
        return popupWindow;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("debug", "we are here");
        switch (keyCode) {
            // The first back press closes an open drawer. A later one resets the saved scroll
            // position and nameCat before finishing, so the next visit starts at the top with no
            // active list. Returning true consumes the key.
            case KeyEvent.KEYCODE_BACK:
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    GlobalData.scroolingmoviePosition=0;
                    finish();
                    GlobalData.nameCat = "";
                }
                return true;

            case KeyEvent.KEYCODE_0:
                numberPending = true;
                // showNameToast is set so that the title toast shows once the chosen item starts
                // buffering.
                showNameToast =true;
                cnumber = cnumber + "0";
                dealay();
                return true;
            // Keys 1 to 9 work like the 0 case: each appends its digit, sets the pending flag and
            // schedules another check.
            case KeyEvent.KEYCODE_1:
                numberPending = true;
                showNameToast =true;
                cnumber = cnumber + "1";
                dealay();
                return true;
            case KeyEvent.KEYCODE_2:
                numberPending = true;
                showNameToast =true;
                cnumber = cnumber + "2";
                dealay();
                return true;
            case KeyEvent.KEYCODE_3:
                numberPending = true;
                showNameToast =true;
                cnumber = cnumber + "3";
                dealay();
                return true;
            case KeyEvent.KEYCODE_4:
                numberPending = true;
                showNameToast =true;
                cnumber = cnumber + "4";
                dealay();
                return true;
            case KeyEvent.KEYCODE_5:
                numberPending = true;
                showNameToast =true;
                cnumber = cnumber + "5";
                dealay();
                return true;
            case KeyEvent.KEYCODE_6:
                numberPending = true;
                showNameToast =true;
                cnumber = cnumber + "6";
                dealay();
                return true;
            case KeyEvent.KEYCODE_7:
                numberPending = true;
                showNameToast =true;
                cnumber = cnumber + "7";
                dealay();
                return true;
            case KeyEvent.KEYCODE_8:
                numberPending = true;
                showNameToast =true;
                cnumber = cnumber + "8";
                dealay();
                return true;
            case KeyEvent.KEYCODE_9:
                numberPending = true;
                showNameToast =true;
                cnumber = cnumber + "9";
                dealay();
                return true;

            // Opens the drawer and takes focus away from the category buttons so the D-pad moves
            // inside the movie list. The case ends with break, so onKeyDown returns false and the
            // system also handles the centre key, which activates the focused row.
            case KeyEvent.KEYCODE_DPAD_CENTER: {
                DrawerLayout drawerLayout= (DrawerLayout) findViewById(R.id.mediadrawer1);
                drawerLayout.bringToFront();
                drawerLayout.openDrawer(Gravity.LEFT);

                precat.setClickable(false);
                nextcat.setClickable(false);
                precat.setFocusable(false);
                nextcat.setFocusable(false);
                listpopup.setFocusable(false);
                subitemlistView.setItemsCanFocus(true);
                subitemlistView.setSelection(GlobalData.scroolingmoviePosition);
                nextcat.setNextFocusDownId(R.id.channelssubListList);
                break;
            }

            // While the drawer is open, down only adjusts focus settings and returns false so the
            // list scrolls normally. With the drawer closed, down plays the previous movie and up
            // plays the next one.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (drawerLayout.isDrawerOpen(Gravity.START))
                {
                    precat.setClickable(false);
                    nextcat.setClickable(false);
                    subitemlistView.setItemsCanFocus(true);
                    nextcat.setNextFocusDownId(R.id.channelssubListList);
                    subitemlistView.setSelection(GlobalData.scroolingmoviePosition);

                }
                else
                {
                    showNameToast=true;
                    prevMovie();

                }
                break;
            // With the drawer open, up moves focus to the category popup button.
            case KeyEvent.KEYCODE_DPAD_UP:
                if (drawerLayout.isDrawerOpen(Gravity.START))
                {
                    listpopup.setFocusable(true);
                    listpopup.requestFocus();
                    precat.setClickable(false);
                    nextcat.setClickable(false);
                }
                else {
                    showNameToast=true;
                    nextMovie();

                }
                break;
            // With the drawer open, left and right step through categories like the arrow buttons.
            // With it closed, they lower or raise the music stream volume and show the system
            // volume UI. Both cases consume the key.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                precat.setClickable(false);
                if (drawerLayout.isDrawerOpen(Gravity.START))
                {
                    precat.setFocusable(true);
                    precat.setClickable(false);
                    nextcat.setClickable(false);
                    precat.requestFocus();
                    preCategory();
                }
                else
                {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (drawerLayout.isDrawerOpen(Gravity.START))
                {
                    nextcat.setFocusable(true);
                    precat.setClickable(false);
                    nextcat.setClickable(false);
                    nextcat.requestFocus();
                    nextCategory();
                }
                else {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
               }
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Shared stepping rules: read favourites, close the drawer, compute the last indices, then
     * pick the list from nameCat. "All Movies" uses GlobalData.movies, "Favourite" uses vdUrl, and
     * an empty value uses cutmovies. Any other non-empty nameCat plays nothing.
     */
    public void nextMovie() {
        showNameToast=true;
        try {
            mySqlData.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        arrayListFav = mySqlData.getVodAllData();
        image_url = mySqlData.getVodImagedata();
        vdUrl = mySqlData.getVodUrldata();
        mySqlData.close();
        player.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        if (!GlobalData.movies.isEmpty() || GlobalData.movies != null) {
            allchannelsLast = GlobalData.movies.size() - 1;
        }
        if (!vdUrl.isEmpty() || vdUrl != null) {
            favLast = vdUrl.size() - 1;
        }
        if (GlobalData.cutmovies != null && !GlobalData.cutmovies.isEmpty()) {
            last = GlobalData.cutmovies.size() - 1;
        }
        if (!GlobalData.nameCat.equals("") && GlobalData.nameCat != null) {
            if (GlobalData.nameCat.equalsIgnoreCase("All Movies")) {
                // Advances by one and wraps after the last item. With 120 movies, index 119
                // becomes 120, which is greater than allchannelsLast (119), so it wraps to 0 and
                // the first movie plays.
                if (GlobalData.currentIndexmovie <= GlobalData.movies.size() - 1) {
                    GlobalData.currentIndexmovie = GlobalData.currentIndexmovie + 1;
                    if (GlobalData.currentIndexmovie > allchannelsLast) {
                        GlobalData.currentIndexmovie = 0;
                    }
                    if (GlobalData.currentIndexmovie <= (GlobalData.movies.size() - 1)) {
                        String url = GlobalData.movies.get(GlobalData.currentIndexmovie).channelStramUrl;
                        try {
                            videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);

                            videoView.setOnBufferingUpdateListener(this);
                            // Buffer size and high quality are set before the new path, and
                            // quality is set again after it. The buffering dialog shown afterwards
                            // is the one that onBufferingUpdate dismisses.
                            videoView.setBufferSize(2048);
                            videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                            videoView.setVideoPath(url);
                            videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                            MediaController mediaController = new MediaController(this);
                            videoView.setMediaController(null);
                            videoView.requestFocus();
                            bufferDialog = new ProgressDialog(this);
                            bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            bufferDialog.setTitle("Buffering!");
                            bufferDialog.setMessage("Please wait...");
                            bufferDialog.setCancelable(true);
                            bufferDialog.show();
                            // A successful switch returns here, so the control bar is not shown.
                            // Only the paths that play nothing reach the end of the method.
                            return;
                        } catch (Exception e) {
                            Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }

                    } else {
                        Toast.makeText(this, "No data on this number!", Toast.LENGTH_LONG).show();
                    }
                }
            } else if (GlobalData.nameCat.equalsIgnoreCase("Favourite")) {
                // Favourites wrap with favLast, which is the last index of the freshly read vdUrl.
                // With three stored URLs, index 2 steps to 3 and wraps to 0.
                if (GlobalData.currentIndexmovie <= vdUrl.size() - 1) {
                    GlobalData.currentIndexmovie = GlobalData.currentIndexmovie + 1;
                    if (GlobalData.currentIndexmovie > favLast) {
                        GlobalData.currentIndexmovie = 0;
                    }
                    if (GlobalData.currentIndexmovie <= (vdUrl.size() - 1)) {
                        String url = vdUrl.get(GlobalData.currentIndexmovie);
                        try {
                            videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);

                            videoView.setOnBufferingUpdateListener(this);

                            videoView.setBufferSize(2048);
                            videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                            videoView.setVideoPath(url);
                            videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                            MediaController mediaController = new MediaController(this);
                            videoView.setMediaController(null);
                            videoView.requestFocus();
                            bufferDialog = new ProgressDialog(this);
                            bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            bufferDialog.setTitle("Buffering!");
                            bufferDialog.setMessage("Please wait...");
                            bufferDialog.setCancelable(true);
                            bufferDialog.show();
                            return;
                        } catch (Exception e) {
                            Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }

                    } else {
                        Toast.makeText(this, "No data on this number!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        else {
            // A filtered category steps through cutmovies and wraps with last. last was computed
            // above from the same list when that list is not empty.
            if (GlobalData.currentIndexmovie <= GlobalData.cutmovies.size() - 1) {
                GlobalData.currentIndexmovie = GlobalData.currentIndexmovie + 1;

                if (GlobalData.currentIndexmovie > last) {

                    GlobalData.currentIndexmovie = 0;
                }
                if (GlobalData.currentIndexmovie <= (GlobalData.cutmovies.size() - 1)) {
                    String url = GlobalData.cutmovies.get(GlobalData.currentIndexmovie).channelStramUrl;
                    try {
                        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);

                        videoView.setOnBufferingUpdateListener(this);
                        videoView.setBufferSize(2048);
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        videoView.setVideoPath(url);
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        MediaController mediaController = new MediaController(this);
                        videoView.setMediaController(null);
                        videoView.requestFocus();
                        bufferDialog = new ProgressDialog(this);
                        bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        bufferDialog.setTitle("Buffering!");
                        bufferDialog.setMessage("Please wait...");
                        bufferDialog.setCancelable(true);
                        bufferDialog.show();
                        return;
                    } catch (Exception e) {
                        Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }

                } else {
                    Toast.makeText(this, "No data on this number", Toast.LENGTH_LONG).show();
                }
            }
        }
        // Reached only when nothing new was loaded, so the control bar is shown to give the user
        // visible feedback.
        relativeLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Mirrors nextMovie but steps backwards, wrapping from -1 to the last index of the active
     * list. Unlike nextMovie, it does not show the control bar when nothing is played.
     */
    public void prevMovie() {
        showNameToast=true;
        try {
            mySqlData.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        arrayListFav = mySqlData.getVodAllData();
        image_url = mySqlData.getVodImagedata();
        vdUrl = mySqlData.getVodUrldata();
        mySqlData.close();
        player.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        // Restores the previous button, because the lock may have made it unclickable.
        previouse_button.setFocusable(true);
        previouse_button.setClickable(true);
        if (!GlobalData.movies.isEmpty() || GlobalData.movies != null) {
            allchannelsLast = GlobalData.movies.size() - 1;
        }
        if (!vdUrl.isEmpty() || vdUrl != null) {
            favLast = vdUrl.size() - 1;
        }
        if (GlobalData.cutmovies != null && !GlobalData.cutmovies.isEmpty()) {
            last = GlobalData.cutmovies.size() - 1;
        }
        if (!GlobalData.nameCat.equals("") && GlobalData.nameCat != null) {
            if (GlobalData.nameCat.equalsIgnoreCase("All Movies")) {

                // Steps back one and wraps. Index 0 becomes -1 and then allchannelsLast, so with
                // 120 movies the last one (index 119) plays.
                if (GlobalData.currentIndexmovie >= 0) {
                    GlobalData.currentIndexmovie = GlobalData.currentIndexmovie - 1;
                    if (GlobalData.currentIndexmovie == -1) {
                        GlobalData.currentIndexmovie = allchannelsLast;
                    }
                    if (GlobalData.currentIndexmovie > GlobalData.movies.size() - 1) {
                        Toast.makeText(this, "No data on this number", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        String url =GlobalData.movies.get(GlobalData.currentIndexmovie).channelStramUrl;
                        try {
                            videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);

                            videoView.setOnBufferingUpdateListener(this);
                            videoView.setBufferSize(2048);
                            videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                            videoView.setVideoPath(url);
                            videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                            MediaController mediaController = new MediaController(this);
                            videoView.setMediaController(null);
                            videoView.requestFocus();
                            bufferDialog = new ProgressDialog(this);
                            bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            bufferDialog.setTitle("Buffering!");
                            bufferDialog.setMessage("Please wait...");
                            bufferDialog.setCancelable(true);
                            bufferDialog.show();
                        } catch (Exception e) {
                            Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                }
            }

            else if (GlobalData.nameCat.equalsIgnoreCase("Favourite")) {
                if (GlobalData.currentIndexmovie >= 0)
                {
                    GlobalData.currentIndexmovie = GlobalData.currentIndexmovie -1;
                    if (GlobalData.currentIndexmovie == -1) {
                        GlobalData.currentIndexmovie = favLast;
                    }
                    // With no favourites, favLast is -1, so the index wraps from -1 to -1. The
                    // isEmpty test catches this case and shows a toast instead of reading vdUrl.
                    if (vdUrl.isEmpty() || GlobalData.currentIndexmovie > vdUrl.size()-1) {
                        Toast.makeText(this, "No data on this number", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        String url = vdUrl.get(GlobalData.currentIndexmovie);
                        try {
                            videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);

                            videoView.setOnBufferingUpdateListener(this);
                            videoView.setBufferSize(2048);
                            videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                            videoView.setVideoPath(url);
                            videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                            MediaController mediaController = new MediaController(this);
                            videoView.setMediaController(null);
                            videoView.requestFocus();
                            bufferDialog = new ProgressDialog(this);
                            bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            bufferDialog.setTitle("Buffering!");
                            bufferDialog.setMessage("Please wait...");
                            bufferDialog.setCancelable(true);
                            bufferDialog.show();
                        } catch (Exception e) {
                            Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                }
            }
        }
        else {

            // A filtered category wraps from -1 to last, the last index of cutmovies.
            if (GlobalData.currentIndexmovie >= 0) {
                GlobalData.currentIndexmovie = GlobalData.currentIndexmovie - 1;
                if (GlobalData.currentIndexmovie == -1) {
                    GlobalData.currentIndexmovie = last;
                }
                if (GlobalData.currentIndexmovie > GlobalData.cutmovies.size() - 1) {
                    Toast.makeText(this, "No data on this number", Toast.LENGTH_LONG).show();
                }
                else
                {
                    String url =GlobalData.cutmovies.get(GlobalData.currentIndexmovie).channelStramUrl;
                    try {
                        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);

                        videoView.setOnBufferingUpdateListener(this);
                        videoView.setBufferSize(2048);
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        videoView.setVideoPath(url);
                        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
                        MediaController mediaController = new MediaController(this);
                        videoView.setMediaController(null);
                        videoView.requestFocus();
                        bufferDialog = new ProgressDialog(this);
                        bufferDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        bufferDialog.setTitle("Buffering!");
                        bufferDialog.setMessage("Please wait...");
                        bufferDialog.setCancelable(true);
                        bufferDialog.show();
                    } catch (Exception e) {
                        Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Returns a new list of copies of the channels whose trimmed category matches without regard
     * to case, so "Action " selects channels tagged "action". String fields are trimmed in the
     * copies, and each matched channel must have non-null category, icon, name and URL. Because
     * the result is a new list, it is never the same object as GlobalData.movies.
     */
    public ChannelList getCategoryData(ChannelList allchannel, String category) {

        ChannelList filterList = new ChannelList();
        for (int i = 0; i < allchannel.size(); i++) {
            if (allchannel.get(i).category.trim().equalsIgnoreCase(category.trim())) {

                Channel obj = new Channel();
                obj.icon_url = allchannel.get(i).icon_url.trim();
                obj.category = allchannel.get(i).category.trim();
                obj.channelName = allchannel.get(i).channelName.trim();
                obj.channelStramUrl = allchannel.get(i).channelStramUrl.trim();
                obj.category_id = allchannel.get(i).category_id;
                filterList.add(obj);
            }
        }
        return filterList;
    }
    /**
     * Drawer adapter for a channel list. Tapping a row plays it, and a long press opens a dialog
     * to add the row to favourites or report it by email.
     */
    public class CustomChannelName extends ArrayAdapter {

        private Context myContext;
        private ChannelList channels;
        private LayoutInflater layoutInflater;

        public CustomChannelName(Context context, int resources, ChannelList allchannel) {
            super(context, resources, allchannel);
            this.myContext = context;
            channels = allchannel;
            layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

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
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call instead of reusing convertView, so each row gets
            // fresh listeners bound to its own position.
            View view = View.inflate(myContext, R.layout.sub_list, null);
            TextView textView = (TextView) view.findViewById(R.id.channelname);
            view.setBackgroundResource(R.drawable.new_catlist_selctor);
            // Rows are numbered from 1, matching the numbers typed on the remote; position 0 is
            // shown as "1. " followed by the name.
            textView.setText(position + 1 + ". " + channels.get(position).channelName);
            view.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Makes this adapter's list the active one. The reference comparison marks the
                    // full movie list as "All Movies", while filtered copies get an empty nameCat
                    // and are stepped through as cutmovies. The path is set after the dialog is
                    // shown, and onBufferingUpdate starts playback.
                    showNameToast = true;
                    GlobalData.cutmovies = channels;
                    GlobalData.nameCat = channels == GlobalData.movies ? "All Movies" : "";
                    GlobalData.scroolingmoviePosition = position;
                    view.setSelected(true);
                    player.setVisibility(View.VISIBLE);
                    back.setVisibility(View.GONE);
                    GlobalData.movieurlcheck = channels.get(position).channelStramUrl;
                    if (drawerLayout.isDrawerOpen(Gravity.START)) {
                        drawerLayout.closeDrawer(Gravity.START);
                    }
                    GlobalData.currentIndexmovie = position;
                    bufferDialog.show();
                    videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                    videoView.setVideoPath(GlobalData.movieurlcheck);
                    if (drawerLayout.isDrawerOpen(Gravity.START)) {
                        drawerLayout.closeDrawer(Gravity.START);
                    }
                }
            });

/** Long Click add to favourite **/
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    back = (RelativeLayout) findViewById(R.id.back);
                    player = (RelativeLayout) findViewById(R.id.player);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MoviePlayer.this);
                    builder.setTitle("Add to favourite");
                    builder.setMessage("You want to add this to favourite?");
                    builder.setCancelable(false);
                    // Stores the channel's name, icon URL and stream URL in the favourites table.
                    // The next favourite reload shows it in the "Favourite" list.
                    builder.setPositiveButton("Favourite", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String name = channels.get(position).channelName;
                            String imgstream = channels.get(position).icon_url;
                            String vediostream = channels.get(position).channelStramUrl;
                            mySqlData.open();
                            mySqlData.insertVodData(name, imgstream, vediostream);
                            Toast.makeText(MoviePlayer.this, channels.get(position).channelName + " Added Successfully", Toast.LENGTH_LONG).show();
                            mySqlData.close();
                        }
                    });
                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    // Builds a report with the channel name and URL. The message/rfc822 type makes
                    // the chooser offer email apps, and a device without one gets a toast from the
                    // caught ActivityNotFoundException.
                    builder.setNeutralButton("Report", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String reportChannelName = channels.get(position).channelName;
                            String reportChannelUrl = channels.get(position).channelStramUrl;

                            String subject = reportChannelName + System.getProperty("line.separator") + " is not working.";

                            String to = "support@mail.example";
                            String message = "Hi," + System.getProperty("line.separator") + "  Folowing link is broken: "
                                    + System.getProperty("line.separator") + "  Name : " + reportChannelName + System.getProperty("line.separator") + "  Url : "
                                    + reportChannelUrl + System.getProperty("line.separator") + "  Example Team.";
                            final Intent emailsent = new Intent(Intent.ACTION_SEND);
                            emailsent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
                            emailsent.putExtra(Intent.EXTRA_SUBJECT, subject);
                            emailsent.putExtra(Intent.EXTRA_TEXT, message);
                            emailsent.setType("message/rfc822");

                            try {
                                startActivity(Intent.createChooser(emailsent, "Choose an email client from..."));
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(MoviePlayer.this, "No email client installed.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // Consumes the long press, so the row's click handler does not also run.
                    return true;
                }
            });
            return view;
        }
    }

    /**
     * Drawer adapter for favourite titles. A row's position selects the URL at the same index in
     * vdUrl.
     */
    public class FavChannelName extends ArrayAdapter {

        private Context myContext;
        private ArrayList<String> channels;
        private LayoutInflater layoutInflater;
        ViewGroup.LayoutParams layoutparams;

        public FavChannelName(Context context, int resources, ArrayList<String> allchannel) {
            super(context, resources, allchannel);
            this.myContext = context;
            channels = allchannel;
            layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(myContext, R.layout.sub_list, null);

            TextView textView = (TextView) view.findViewById(R.id.channelname);
            view.setBackgroundResource(R.drawable.new_catlist_selctor);
            String channelName = channels.get(position);
            textView.setText(position + 1 + ". " + channelName);

           view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the favourites again before indexing vdUrl, then plays the URL at the
                    // row's position and sets nameCat to "Favourite" so next and previous step
                    // through favourites.
                    showNameToast = true;
                    GlobalData.scroolingmoviePosition = position;

                    v.setSelected(true);
                    try
                    {
                        mySqlData.open();
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    arrayListFav = mySqlData.getVodAllData();
                    image_url = mySqlData.getVodImagedata();
                    vdUrl = mySqlData.getVodUrldata();
                    mySqlData.close();
                    player.setVisibility(View.VISIBLE);
                    back.setVisibility(View.GONE);
                    GlobalData.movieurlcheck = vdUrl.get(position);

                    if (drawerLayout.isDrawerOpen(Gravity.START)) {
                        drawerLayout.closeDrawer(Gravity.START);
                    }
                    // Shows the previous and next buttons again in case the lock had hidden them.
                    next_button.setVisibility(View.VISIBLE);
                    previouse_button.setVisibility(View.VISIBLE);
                    GlobalData.nameCat = "Favourite";
                    GlobalData.currentIndexmovie = position;
                    bufferDialog.show();
                    videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
                    videoView.setVideoPath(GlobalData.movieurlcheck);
                }
           });
            return view;
        }
    }
}
