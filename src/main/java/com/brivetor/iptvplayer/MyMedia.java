/*
 * Plays live channel streams in a Vitamio VideoView and lets the user change channel with
 * on-screen buttons, D-pad keys, typed digits or rows in a side drawer. The drawer shows one entry
 * of categoryNames at a time, and a clicked row records in GlobalData which list was played
 * (nameCat, cutchannels) and its position (currentIndex); nextChannel, prevChannel and
 * numberChannels read those fields to pick the next stream. Each channel start appends
 * GlobalData.Mpegts to the stream URL, shows a buffering dialog and leaves the start of playback
 * to onPrepared, while onBufferingUpdate dismisses the dialog and toasts the channel name.
 * Favourites are kept in MySqlData and reread by most navigation methods, and categories stored in
 * LockedSqlData never reach the drawer or the category popup.
 */
package com.brivetor.iptvplayer;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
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
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Full-screen player for the channel lists in GlobalData. GlobalData.nameCat, set by the row that
 * was played, picks which list next/previous walk: "All Channels" uses GlobalData.channels,
 * "Favourite" uses the favourites read from MySqlData, and an empty string means
 * GlobalData.cutchannels.
 */
public class MyMedia extends AppCompatActivity implements
		View.OnClickListener,  MediaPlayer.OnErrorListener   ,MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener{

	Uri video;
	private io.vov.vitamio.widget.VideoView videoView;
	ImageButton pause_button,playbutton,previouse_button,next_button;
	RelativeLayout relativeLayout,back,player;
	int miliseconds;
	boolean showNameToast=false;
    DrawerLayout drawerLayout;
    ImageButton fullscreen_button,lock_button,lock_open_button;
	ListView subitemlistView;
	RelativeLayout playPauseLayout;
    private PopupWindow popupWindow;
	Intent intent;
	ProgressDialog bufferDialog;
	String getUrl;
	/**
	 * Favourite names, icon URLs and stream URLs as read from MySqlData; the code pairs them by
	 * index, so row i of the favourites drawer plays vdUrl.get(i).
	 */
	ArrayList<String>vdUrl,image_url,arrayListFav;
	FavChannelName favChannelName;
	ChannelList currentChannels;
	CustomChannelName customChannelName;
	/**
	 * Sorted channels of the category most recently opened in the drawer, rebuilt on each category
	 * change; numberChannels plays from it when the shown category is neither All Channels nor
	 * Favourite.
	 */
	ChannelList catChannels;
	String firsturl;
	TextView cattext;
	Button nextcat,listpopup;
    MediaController mediaController;
    Button precat;
	ArrayAdapter<String> stringArrayAdapter;
	int currentMediaIndex;
	ArrayList<String> categoryNames;
	MySqlData mySqlData;
	LockedSqlData lockedSqlData;
	SharedPreferences sharedPreferences;
	int mediaIndex;
	private AdView mAdView;
	
	String defltname;
	private AudioManager audio;

	/**
	 * numberPending is true while typed digits wait in cnumber for the delayed numberChannels
	 * call, and numberChannels sets it back to false.
	 */
	boolean extension,numberPending;

	/**
	 * Last valid indexes: allchannelsLast for GlobalData.channels, favLast for vdUrl, last for
	 * GlobalData.cutchannels and lastCat for categoryNames; nextChannel and prevChannel refresh
	 * the first three before wrapping, so wrapping follows the lists' current sizes.
	 */
	int cnt=0,cnt2=0,allchannelsLast,favLast,last,lastCat;

	/**
	 * Digits typed on the remote, in order, e.g. "1" and then "12"; numberChannels parses the
	 * whole string and empties it.
	 */
	String cnumber="";
	Toolbar toolbar=null;
	Utility util=new Utility();

	/**
	 * Builds the player screen, loads favourites and locked categories, fills categoryNames and
	 * shows the first of them in the drawer; nothing plays until a row is clicked, a number is
	 * typed or a channel step is taken.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Sets an en-US default Locale for the process and applies it to the base context's
		// resources before the layout is inflated.
		Locale myLocale = new Locale("en", "US");
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		this.getBaseContext().getResources().updateConfiguration(config,this.getBaseContext().getResources().getDisplayMetrics());

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Vitamio.isInitialized(this);
		
		setContentView(R.layout.my_media_drawer);

        // The banner ad is requested once and raised above the video surface.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
		currentChannels=new ChannelList();
		categoryNames=new ArrayList<String>();
		arrayListFav =new ArrayList<String>();
		image_url=new ArrayList<String>();
		vdUrl=new ArrayList<String>();
		mySqlData=new MySqlData(this);
		audio =  (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		nextcat=(Button)findViewById(R.id.nextListitem);
		listpopup=(Button)findViewById(R.id.listpop);
        precat=(Button)findViewById(R.id.preListitem);
		cattext=(TextView)findViewById(R.id.catItem);
		back=(RelativeLayout) findViewById(R.id.back);
		player=(RelativeLayout)findViewById(R.id.player);
        lock_button=(ImageButton)findViewById(R.id.lock_player);
		playPauseLayout=(RelativeLayout)findViewById(R.id.playpause_layout);
        lock_open_button=(ImageButton)findViewById(R.id.lock_open);
		subitemlistView=(ListView)findViewById(R.id.channelssubListList);
		drawerLayout=(DrawerLayout ) findViewById(R.id.mediadrawer1);
		playbutton=(ImageButton) findViewById(R.id.play_player);
		relativeLayout = (RelativeLayout) findViewById(R.id.button_layout);
        fullscreen_button=(ImageButton)findViewById(R.id.full_screen);
		pause_button = (ImageButton) findViewById(R.id.pause_player);
		next_button = (ImageButton) findViewById(R.id.next_player);
		previouse_button = (ImageButton) findViewById(R.id.previouse_player);
		videoView = (io.vov.vitamio.widget.VideoView) findViewById(R.id.surface_view11);
        lock_open_button.setOnClickListener(this);
        lock_button.setOnClickListener(this);
        listpopup.setOnClickListener(this);
        playbutton.setOnClickListener(this);
		fullscreen_button.setOnClickListener(this);
		pause_button.setOnClickListener(this);
		previouse_button.setOnClickListener(this);
		catChannels = new ChannelList();
		next_button.setOnClickListener(this);
		nextcat.setOnClickListener(this);
        precat.setOnClickListener(this);
		relativeLayout.setVisibility(View.VISIBLE);
		relativeLayout.requestFocus();
		next_button.requestFocus();
		previouse_button.requestFocus();
		playbutton.requestFocus();
		pause_button.requestFocus();
        lock_button.requestFocus();
        lock_open_button.requestFocus();
		// The control bar starts hidden; touching the video or the back area shows it again.
		relativeLayout.setVisibility(View.GONE);
		// Inserts the two built-in categories at the front when absent, so a fresh list reads All
		// Channels, Favourite, then the loaded categories; an entry already present elsewhere
		// keeps its place, and the contains checks keep a second launch from adding them twice to
		// the shared GlobalData list.
		if (!GlobalData.channelsCategory.contains("All Channels")) {
		GlobalData.channelsCategory.add(0,"All Channels");
		}
		if (!GlobalData.channelsCategory.contains("Favourite")) {
		GlobalData.channelsCategory.add(1, "Favourite");
		}

			// Favourites are read once here; the navigation methods reread them because the
			// long-press dialog can add rows while the screen is open.
			try {
				mySqlData.open();
			} catch (Exception e) {
				e.printStackTrace();
			}
			arrayListFav = mySqlData.getAllData();
			image_url = mySqlData.getImagedata();
			vdUrl = mySqlData.getUrldata();
			mySqlData.close();
		currentChannels=GlobalData.currentchannels;
		lockedSqlData=new LockedSqlData(this);
		// currentChannels refers to this same list object, so it is emptied as well.
		GlobalData.currentchannels.clear();
		catChannels.clear();
		try {
			lockedSqlData.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Categories stored in LockedSqlData are left out of categoryNames below.
		GlobalData.arrayListlocked = lockedSqlData.getAllData();
        lockedSqlData.close();

		intent=getIntent();
		if(relativeLayout.getVisibility()==View.VISIBLE) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					relativeLayout.setVisibility(View.GONE);
				}
			}, 3000);

		}
		if(drawerLayout.isDrawerOpen(Gravity.START)) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					drawerLayout.closeDrawer(Gravity.START);
				}
			}, 3000);
		}
		// categoryNames keeps the order of GlobalData.channelsCategory; the comparison against
		// locked names is trimmed and case-insensitive, as done by isExist.
		categoryNames.clear();
		for(String cat:GlobalData.channelsCategory){
			if (!isExist(cat)) {
				categoryNames.add(cat);
			}

		}
		subitemlistView.setItemsCanFocus(true);
		subitemlistView.setSelection(GlobalData.scroolingPosition);
		if (categoryNames != null || !categoryNames.isEmpty()) {
			// lastCat is the wrap point for the category arrows, e.g. six names give 5.
			lastCat = categoryNames.size() - 1;
		}
        // The drawer opens on the first unlocked category, so categoryNames needs at least one
        // entry; get(0) on an empty list throws IndexOutOfBoundsException.
        defltname=categoryNames.get(0);
        // catItemposition records which categoryNames entry the drawer shows; the category arrows
        // and the popup move it.
        GlobalData.catItemposition = 0;
		// The favourites adapter is set only when both names and URLs exist; nameCat keeps
		// whatever value it had.
		if (defltname.equalsIgnoreCase("Favourite")) {
			if (!arrayListFav.isEmpty() && arrayListFav != null && !vdUrl.isEmpty() && vdUrl != null) {

				favChannelName = new FavChannelName(this, R.layout.sub_list, arrayListFav);
				subitemlistView.setAdapter(favChannelName);
				subitemlistView.setItemsCanFocus(true);

			}
		} else if (defltname.equalsIgnoreCase("All Channels")) {
			// cutchannels refers to the full channel list itself rather than a copy, and last
			// becomes its final index.
			GlobalData.cutchannels = GlobalData.channels;
			mediaController = new MediaController(this);
			if (GlobalData.cutchannels != null && !GlobalData.cutchannels.isEmpty()) {
				last = GlobalData.cutchannels.size() - 1;
			}
			cattext.setText("All Channels");
			customChannelName = new CustomChannelName(this, R.layout.sub_list, GlobalData.channels);
			subitemlistView.setAdapter(customChannelName);
			customChannelName = new CustomChannelName(this, R.layout.sub_list, GlobalData.channels);
			customChannelName.notifyDataSetChanged();
			subitemlistView.setItemsCanFocus(true);
			subitemlistView.setSelection(GlobalData.scroolingPosition);
			GlobalData.nameCat = "All Channels";
		} else {

			// The list built here only supplies urlcheck from the first, unsorted match, and
			// get(0) needs the category to have at least one channel; the list rebuilt below from
			// the same name is sorted and becomes what both the drawer and cutchannels hold.
			catChannels = getCategoryData(GlobalData.channels, defltname);

			GlobalData.cutchannels = catChannels;
			GlobalData.urlcheck = GlobalData.cutchannels.get(0).channelStramUrl;
			mediaController = new MediaController(this);

			if (GlobalData.cutchannels != null && !GlobalData.cutchannels.isEmpty()) {
				last = GlobalData.cutchannels.size() - 1;
			}
			cattext.setText(categoryNames.get(0));
			String name = categoryNames.get(0);
			catChannels = getCategoryData(GlobalData.channels, name);

			GlobalData.cutchannels = catChannels;
			// cat_number is compared as a number, so "9" sorts before "10".
			Collections.sort(catChannels, new Comparator<Channel>() {
				@Override
				public int compare(Channel lhs, Channel rhs) {
					// Every cat_number in the category must parse as an int; a blank or
					// non-numeric value makes parseInt throw NumberFormatException during the
					// sort.
					return Integer.compare(Integer.parseInt(lhs.cat_number), Integer.parseInt(rhs.cat_number));
				}
			});
			customChannelName = new CustomChannelName(this, R.layout.sub_list, catChannels);
			subitemlistView.setAdapter(customChannelName);
			customChannelName.notifyDataSetChanged();
			subitemlistView.setItemsCanFocus(true);
			subitemlistView.setSelection(GlobalData.scroolingPosition);
		}
		ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout ,toolbar, R.string.openDrawer, R.string.closeDrawer);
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

		// A touch on the video shows the control bar and opens the drawer, then hides the bar
		// after 4 seconds; returning true consumes the touch, so the VideoView does not receive
		// it.
		videoView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				relativeLayout.setVisibility(View.VISIBLE);
				DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);
				drawerLayout.bringToFront();
				drawerLayout.openDrawer(Gravity.LEFT);
				// Every event of a gesture (down, each move, up) posts another timer, and the
				// earliest pending one hides the bar even if a later touch showed it again.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						relativeLayout.setVisibility(View.GONE);
					}
				}, 4000);
				return true;
			}

		});
		// Returns false, so after opening the drawer the touch still goes on to the back view's
		// own handling; unlike the video touch, no timer hides the bar here.
		back.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				relativeLayout.setVisibility(View.VISIBLE);
				DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);
				drawerLayout.bringToFront();
				drawerLayout.openDrawer(Gravity.LEFT);
				subitemlistView.setSelection(GlobalData.scroolingPosition);
				return false;
			}
		});
        //setting button click listner

        listpopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener replaces the activity as listpopup's click listener, since a view
                // keeps only one; each click builds a new popup and drops it down below the
                // button.
                PopupWindow pop = popupWindowcat();
                pop.showAsDropDown(v);

            }
        });

		// The same stream settings are repeated on every channel start: a 2048 buffer size, high
		// quality and the stretched layout.
		videoView.setOnBufferingUpdateListener(this);
		videoView.setBufferSize(2048);
		videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
		videoView.setOnCompletionListener(this);  
        videoView.setOnPreparedListener(this);  
        videoView.setOnErrorListener(this);  
        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0); 
        // Created here but first shown when a row is clicked; the channel-step methods replace it
        // with new dialogs, and onDestroy dismisses whichever one the field holds last.
        bufferDialog = new ProgressDialog(this,R.style.MyTheme);
        bufferDialog.setTitle("Buffering!");
        bufferDialog.setMessage("Please wait...");
        // Being cancelable lets the back key close the dialog while the stream keeps loading.
        bufferDialog.setCancelable(true);

	}

	/**
	 * Linear scan of GlobalData.arrayListlocked comparing trimmed names without regard to case,
	 * e.g. " Sports " matches "sports"; an empty locked list returns false.
	 */
	private boolean isExist(String cate) {
		boolean b=false;
		for (String category:GlobalData.arrayListlocked){
			if(cate.trim().equalsIgnoreCase(category.trim())){
				b=true;
				break;
			}
		}
		return b;
	}

	/**
	 * Dismissing the dialog here keeps its window from outliving the activity; only the dialog
	 * currently held by the field is dismissed.
	 */
	@Override
	protected void onDestroy() {  
        bufferDialog.dismiss();
        super.onDestroy();  
    }  
      
    @Override  
    protected void onResume() {  
        super.onResume();  
    }  
  
    /**
     * After a configuration change the video switches to the scaling layout, while channel starts
     * use the stretch layout.
     */
    @Override  
    public void onConfigurationChanged(Configuration newConfig) {  
        if (videoView != null)  
            videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);  
          
        super.onConfigurationChanged(newConfig);  
    } 
    
	/**
	 * Runs once a path given to setVideoPath is ready; starting here at normal speed is what
	 * begins playback after every channel change.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.setPlaybackSpeed(1.0f);
		videoView.start();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Any buffering update that arrives while nothing is playing dismisses the dialog and
		// restarts playback, so a stall resumes without user action; a pause by the user holds.
		if (!videoView.isPlaying() && (bufferDialog.isShowing() || pause_button.getVisibility() != View.VISIBLE)) {
			if (bufferDialog.isShowing()) {
				bufferDialog.dismiss();
			}
			mp.setPlaybackSpeed(1.0f);
			videoView.start();
		// Every user channel change raises showNameToast, and it is cleared once the name toast has
		// shown, so each change announces the channel once. The list read follows nameCat: an empty
		// string means cutchannels, then favourites, then all channels.
		if(    GlobalData.nameCat.equals("")        &&      GlobalData.cutchannels.size()-1 >=GlobalData.currentIndex   &&   showNameToast==true) {
			// The name is read from the list that nameCat selects, at the currentIndex the channel
			// change has just set.
			Toast.makeText(this,GlobalData.cutchannels.get(GlobalData.currentIndex).channelName,Toast.LENGTH_LONG).show();
			showNameToast=false;
		}
else if(GlobalData.nameCat.equalsIgnoreCase("Favourite")){
if(    arrayListFav.size() -1 >=GlobalData.currentIndex   &&   showNameToast==true) {
	Toast.makeText(this,arrayListFav.get(GlobalData.currentIndex),Toast.LENGTH_LONG).show();

	showNameToast=false;
}

		}
else if(GlobalData.nameCat.equalsIgnoreCase("All Channels")&& showNameToast==true){
	Toast.makeText(this,GlobalData.channels.get(GlobalData.currentIndex).channelName,Toast.LENGTH_LONG).show();

	showNameToast=false;
}
		}

	}
	
	/**
	 * When a stream ends, playback stops and stays stopped until another channel is chosen.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		videoView.stopPlayback();  
	}
  
    /**
     * Dismisses the buffering dialog so it does not stay up over a failed stream, then stops
     * playback; returning false reports the error as not handled by this listener.
     */
    @Override  
    public boolean onError(MediaPlayer mp, int what, int extra) {  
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
	/**
	 * Dispatches the on-screen controls by view id; listpop never reaches this method because its
	 * listener is replaced in onCreate.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
            case R.id.lock_player:
			    // Lock mode hides the control buttons and the media controller and detaches the
			    // controller from the video, leaving only lock_open visible to undo it.
			    player.setVisibility(View.VISIBLE);
			    back.setVisibility(View.GONE);
			    relativeLayout.setVisibility(View.GONE);
                relativeLayout.setBackgroundColor(Color.TRANSPARENT);
			    previouse_button.setVisibility(View.GONE);
			    playPauseLayout.setVisibility(View.GONE);
			    next_button.setVisibility(View.GONE);
                fullscreen_button.setVisibility(View.GONE);
                // mediaController is created in onCreate only in the All Channels and category
                // branches, so this line and lock_open need one of those to have run.
                mediaController.setVisibility(View.GONE);
                videoView.setMediaController(null);
                lock_open_button.setVisibility(View.VISIBLE);
                lock_button.setVisibility(View.GONE);
                // When any of the five buttons is enabled, all five become unclickable; lock_open
                // makes them clickable again.
                if(previouse_button.isEnabled()==true || pause_button.isEnabled()==true || playbutton.isEnabled()==true || next_button.isEnabled()==true || fullscreen_button.isEnabled()==true) {
                        previouse_button.setClickable(false);
                        pause_button.setClickable(false);
                        playbutton.setClickable(false);
                        next_button.setClickable(false);
                        fullscreen_button.setClickable(false);

                }else {

                    previouse_button.setClickable(true);
                    pause_button.setClickable(true);
                    playbutton.setClickable(true);
                    next_button.setClickable(true);
                    fullscreen_button.setClickable(true);
                }
                break;
			case R.id.previouse_player:
				// Raising showNameToast makes the next buffering update toast the new channel name.
				showNameToast=true;
				prevChannel();
				break;
            case R.id.lock_open:
                // Restores everything lock_player hid and reattaches the media controller to the
                // video.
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
			// The pause_player button resumes playback and then swaps itself for play_player;
			// play_player pauses and swaps back, so pause_player is the one shown while the stream
			// is paused.
			case R.id.pause_player:
				player.setVisibility(View.VISIBLE);
				back.setVisibility(View.GONE);
				relativeLayout.setVisibility(View.GONE);
				try{
                    videoView.requestFocus();
                    videoView.start();
                    playbutton.setVisibility(View.VISIBLE);
                    pause_button.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                }

				break;
			case R.id.play_player:
				player.setVisibility(View.VISIBLE);
				back.setVisibility(View.GONE);
				relativeLayout.setVisibility(View.GONE);
                try {
                    // Pausing only when the stream is playing leaves the buttons as they were
                    // while it is still buffering, and the visible pause_player tells
                    // onBufferingUpdate not to restart it.
                    if (videoView.isPlaying() == true) {
                        videoView.pause();
                        playbutton.setVisibility(View.GONE);
                        pause_button.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
				break;

			case R.id.next_player:
				showNameToast=true;
				nextChannel();
			    break;
            case R.id.full_screen:
				// Only swaps the back view for the player view; the window is already full screen
				// from onCreate.
				player.setVisibility(View.VISIBLE);
				back.setVisibility(View.GONE);
                break;
            case R.id.nextListitem:
				nextCatItem();
				break;
            case R.id.preListitem:
				prevCatItem();
				break;

		}
		
	}

	/**
	 * Steps the drawer to the previous category, wrapping from the first to the last, and rebuilds
	 * the list adapter for it; the stream that is playing is not touched.
	 */
	public void prevCatItem() {
		try {
			mySqlData.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		arrayListFav = mySqlData.getAllData();
		image_url = mySqlData.getImagedata();
		vdUrl = mySqlData.getUrldata();

		// Example with six names: position 0 becomes -1 and wraps to lastCat 5, while position 3
		// becomes 2.
		if (GlobalData.catItemposition >= 0) {
			GlobalData.catItemposition = GlobalData.catItemposition - 1;
			if (GlobalData.catItemposition == -1) {
				GlobalData.catItemposition = lastCat;
			}
			cattext.setText(categoryNames.get(GlobalData.catItemposition));
			String name = categoryNames.get(GlobalData.catItemposition);

			// nameCat and cutchannels are replaced only when a channel in the new list is clicked,
			// so next/previous keep walking the old list until then.
			if (name.equalsIgnoreCase("Favourite")) {

				// The favourites adapter is built from arrayListFav as just reread, so rows added
				// by a long press appear.
				favChannelName = new FavChannelName(this, R.layout.sub_list, arrayListFav);
				subitemlistView.setAdapter(favChannelName);
				subitemlistView.setItemsCanFocus(true);
			}else if (name.equalsIgnoreCase("All Channels")) {
				customChannelName = new CustomChannelName(this, R.layout.sub_list, GlobalData.channels);
				subitemlistView.setAdapter(customChannelName);
				customChannelName = new CustomChannelName(this, R.layout.sub_list, GlobalData.channels);
				customChannelName.notifyDataSetChanged();
				subitemlistView.setItemsCanFocus(true);
				// scroolingPosition is the row last clicked in any list, so in another category
				// the selection lands on the same row number.
				subitemlistView.setSelection(GlobalData.scroolingPosition);
			} else {

				// Each step rebuilds and re-sorts the category from GlobalData.channels and
				// replaces catChannels, which numberChannels later plays from.
				catChannels = getCategoryData(GlobalData.channels, name);
				Collections.sort(catChannels, new Comparator<Channel>() {
					@Override
					public int compare(Channel lhs, Channel rhs) {
						return Integer.compare(Integer.parseInt(lhs.cat_number), Integer.parseInt(rhs.cat_number));
					}
				});
				customChannelName = new CustomChannelName(this, R.layout.sub_list, catChannels);
				subitemlistView.setAdapter(customChannelName);
				customChannelName = new CustomChannelName(this, R.layout.sub_list, catChannels);
				customChannelName.notifyDataSetChanged();
				subitemlistView.setItemsCanFocus(true);
				subitemlistView.setSelection(GlobalData.scroolingPosition);
			}
		}
	}
	/**
	 * Counterpart of prevCatItem that steps forward; e.g. with six names position 5 becomes 6,
	 * passes lastCat and wraps to 0.
	 */
	public void nextCatItem() {
		try {
			mySqlData.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		arrayListFav = mySqlData.getAllData();
		image_url = mySqlData.getImagedata();
		vdUrl = mySqlData.getUrldata();

		if (GlobalData.catItemposition <= categoryNames.size() - 1) {
			GlobalData.catItemposition = GlobalData.catItemposition + 1;
			if (GlobalData.catItemposition > lastCat) {
				GlobalData.catItemposition = 0;
			}
			cattext.setText(categoryNames.get(GlobalData.catItemposition));
			String name = categoryNames.get(GlobalData.catItemposition);

			if (name.equalsIgnoreCase("Favourite")) {

				favChannelName = new FavChannelName(this, R.layout.sub_list, arrayListFav);
				subitemlistView.setAdapter(favChannelName);
				subitemlistView.setItemsCanFocus(true);
			}else if (name.equalsIgnoreCase("All Channels")) {
				customChannelName = new CustomChannelName(this, R.layout.sub_list, GlobalData.channels);
				subitemlistView.setAdapter(customChannelName);
				customChannelName = new CustomChannelName(this, R.layout.sub_list, GlobalData.channels);
				customChannelName.notifyDataSetChanged();
				subitemlistView.setItemsCanFocus(true);
				subitemlistView.setSelection(GlobalData.scroolingPosition);
			} else {

				// As in prevCatItem, the sorted copy replaces catChannels and backs the drawer
				// list.
				catChannels = getCategoryData(GlobalData.channels, name);
				Collections.sort(catChannels, new Comparator<Channel>() {
					@Override
					public int compare(Channel lhs, Channel rhs) {
						return Integer.compare(Integer.parseInt(lhs.cat_number), Integer.parseInt(rhs.cat_number));
					}
				});
				customChannelName = new CustomChannelName(this, R.layout.sub_list, catChannels);
				subitemlistView.setAdapter(customChannelName);
				customChannelName = new CustomChannelName(this, R.layout.sub_list, catChannels);
				customChannelName.notifyDataSetChanged();
				subitemlistView.setItemsCanFocus(true);
				subitemlistView.setSelection(GlobalData.scroolingPosition);
			}
		}
	}

    /**
     * Builds a fresh popup listing categoryNames each time it opens. Picking an entry switches
     * the drawer list like the category arrows do and moves GlobalData.catItemposition to it, so
     * the arrows continue from there.
     */
    private PopupWindow popupWindowcat() {

        // initialize a pop up window type
        popupWindow = new PopupWindow(this);

        // the drop down list is a list view
        ListView listView = new ListView(this);


        // set our adapter and pass our pop up window contents
		ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categoryNames) {

			// Styles each row with the selector background and white, centred text; the base
			// adapter still supplies the TextView and may recycle it.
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
		listView.setItemsCanFocus(true);
		// The scrollbar stays visible instead of fading, so a long category list shows that it
		// scrolls.
		listView.setScrollbarFadingEnabled(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rereads favourites so that picking the Favourite entry lists the current rows.
				try {
					mySqlData.open();
				} catch (Exception e) {
					e.printStackTrace();
				}
				arrayListFav = mySqlData.getAllData();
				image_url = mySqlData.getImagedata();
				vdUrl = mySqlData.getUrldata();

				GlobalData.catItemposition = position;
				cattext.setText(categoryNames.get(position));
				String name = categoryNames.get(position);
                if (name.equalsIgnoreCase("Favourite")) {

                    favChannelName = new FavChannelName(MyMedia.this, R.layout.sub_list, arrayListFav);
                    subitemlistView.setAdapter(favChannelName);
                    subitemlistView.setItemsCanFocus(true);
                    popupWindow.dismiss();

                }else if (name.equalsIgnoreCase("All Channels")) {
                    customChannelName = new CustomChannelName(MyMedia.this, R.layout.sub_list, GlobalData.channels);
                    subitemlistView.setAdapter(customChannelName);
                    customChannelName = new CustomChannelName(MyMedia.this, R.layout.sub_list, GlobalData.channels);
                    customChannelName.notifyDataSetChanged();
                    subitemlistView.setItemsCanFocus(true);
                    subitemlistView.setSelection(GlobalData.scroolingPosition);
                    popupWindow.dismiss();

                } else {
                    catChannels = getCategoryData(GlobalData.channels, name);
                    Collections.sort(catChannels, new Comparator<Channel>() {
                        @Override
                        public int compare(Channel lhs, Channel rhs) {
                            return Integer.compare(Integer.parseInt(lhs.cat_number), Integer.parseInt(rhs.cat_number));
                        }
                    });

					customChannelName = new CustomChannelName(MyMedia.this, R.layout.sub_list, catChannels);
					subitemlistView.setAdapter(customChannelName);
					customChannelName = new CustomChannelName(MyMedia.this, R.layout.sub_list, catChannels);
					customChannelName.notifyDataSetChanged();
					subitemlistView.setItemsCanFocus(true);
					subitemlistView.setSelection(GlobalData.scroolingPosition);
					popupWindow.dismiss();

                }
            }
        });

        // some other visual settings for popup window
        popupWindow.setFocusable(true);
        // The width is 400 pixels whatever the screen density, and the height wraps the list;
        // focusability was set just above so D-pad keys can move through the entries.
        popupWindow.setWidth(400);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // set the list view as pop up window content
        popupWindow.setContentView(listView);

        // Each call creates a new popup and stores it in the field; the item listener dismisses
        // whatever the field holds, which is this popup while it is showing.
        return popupWindow;
    }
	/**
	 * Advances to the next channel in the list that nameCat selects, wrapping at the end, and
	 * starts it; the position lives in GlobalData.currentIndex, so row clicks, typed numbers and
	 * these steps share it.
	 */
	public void nextChannel(){

        // Favourites are reread first so favLast and the Favourite branch see rows added since the
        // last read.
        try {
            mySqlData.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        arrayListFav = mySqlData.getAllData();
        image_url = mySqlData.getImagedata();
        vdUrl = mySqlData.getUrldata();
        player.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.GONE);
		if(drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		}
        // last is refreshed only for a non-empty cutchannels, so for an empty list it keeps its
        // earlier value.
        if(GlobalData.channels != null || !GlobalData.channels.isEmpty()){
			allchannelsLast=GlobalData.channels.size()-1;
		}if(vdUrl!= null || !vdUrl.isEmpty()){
			favLast=vdUrl.size()-1;
		}if(GlobalData.cutchannels!= null && !GlobalData.cutchannels.isEmpty()){
			last=GlobalData.cutchannels.size()-1;
		}
        // A non-empty nameCat other than All Channels or Favourite matches no branch, and nothing
        // plays.
        if(!GlobalData.nameCat.equals("") && GlobalData.nameCat!=null){
            if (GlobalData.nameCat.equalsIgnoreCase("All Channels")) {
                if(GlobalData.currentIndex<= GlobalData.channels.size()-1){
					// Example with 40 channels: index 39 becomes 40, passes allchannelsLast 39 and
					// wraps to 0.
					GlobalData.currentIndex=GlobalData.currentIndex+1;
					if(GlobalData.currentIndex > allchannelsLast){
						GlobalData.currentIndex=0;
					}
					if(GlobalData.channels.size()-1>= GlobalData.currentIndex) {

						String url = GlobalData.channels.get(GlobalData.currentIndex).channelStramUrl;
						try {

							videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
							videoView.setOnBufferingUpdateListener(this);
							videoView.setBufferSize(2048);
							videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
							// GlobalData.Mpegts is appended to every stream URL before it is
							// handed to the player.
							videoView.setVideoPath(url+GlobalData.Mpegts);
							MediaController controller = new MediaController(this);
                            // The controller is detached, so no media controls show after a step;
                            // onPrepared starts playback once the new path is ready.
                            videoView.setMediaController(null);
							videoView.requestFocus();
							// A new dialog replaces the field on each step; onBufferingUpdate and
							// onError dismiss only the one the field holds.
							bufferDialog = new ProgressDialog(this, R.style.MyTheme);
							bufferDialog.setProgressStyle(R.style.MyTheme);
							bufferDialog.setTitle("Buffering!");
							bufferDialog.setMessage("Please wait...");
							bufferDialog.setCancelable(true);
							bufferDialog.show();
						} catch (Exception e) {
								// Any exception while setting up the stream shows the toast and
								// ends the activity.
								Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
								finish();
						}
					}else{
						Toast.makeText(this, "No channel at this number", Toast.LENGTH_LONG).show();
					}
				}
            }else if  (GlobalData.nameCat.equalsIgnoreCase("Favourite")) {
				// With no favourites vdUrl.size()-1 is -1, so any index fails this check and the
				// toast below shows.
				if(GlobalData.currentIndex<= vdUrl.size()-1){
					GlobalData.currentIndex=GlobalData.currentIndex+1;
					if(GlobalData.currentIndex > favLast){
						GlobalData.currentIndex=0;
					}
					if(vdUrl.size()-1>= GlobalData.currentIndex) {
						String url=vdUrl.get(GlobalData.currentIndex);
						try {
							videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
							videoView.setOnBufferingUpdateListener(this);
							videoView.setBufferSize(2048);
							videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
							videoView.setVideoPath(url+GlobalData.Mpegts);
							MediaController controller = new MediaController(this);
                            videoView.setMediaController(null);
							videoView.requestFocus();
							bufferDialog = new ProgressDialog(this,R.style.MyTheme);
							bufferDialog.setProgressStyle(R.style.MyTheme);
							bufferDialog.setTitle("Buffering!");
							bufferDialog.setMessage("Please wait...");
							bufferDialog.setCancelable(true);
							bufferDialog.show();
						} catch (Exception e) {
							Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
							finish();
						}
					}else {
						Toast.makeText(this, "No channel at this number", Toast.LENGTH_LONG).show();
					}

				}else {
					Toast.makeText(this, "No channel at this number", Toast.LENGTH_LONG).show();
				}
			}
        }else{
            // An empty nameCat walks cutchannels, the list stored by the last clicked category row
            // or typed number; this branch also stops the current stream before setting the new
            // path.
            if(GlobalData.currentIndex<= GlobalData.cutchannels.size()-1){
				GlobalData.currentIndex=GlobalData.currentIndex+1;
				if(GlobalData.currentIndex > last){
					GlobalData.currentIndex=0;
				}
				if (GlobalData.cutchannels.size() - 1 >= GlobalData.currentIndex){

					String url = GlobalData.cutchannels.get(GlobalData.currentIndex).channelStramUrl;
					try {
                        videoView.stopPlayback();
						videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
						videoView.setOnBufferingUpdateListener(this);
						videoView.setBufferSize(2048);
						videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
						videoView.setVideoPath(url+GlobalData.Mpegts);
						MediaController controller = new MediaController(this);
                        videoView.setMediaController(null);
						videoView.requestFocus();
						bufferDialog = new ProgressDialog(this, R.style.MyTheme);
						bufferDialog.setProgressStyle(R.style.MyTheme);
						bufferDialog.setTitle("Buffering!");
						bufferDialog.setMessage("Please wait...");
						bufferDialog.setCancelable(true);
						bufferDialog.show();
					} catch (Exception e) {
						Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
						finish();
					}
				}else {
					Toast.makeText(this, "No channel at this number", Toast.LENGTH_LONG).show();
				}
			}else {
				Toast.makeText(this, "No channel at this number", Toast.LENGTH_LONG).show();
			}
		}

    }
	/**
	 * Schedules numberChannels 2 seconds after each digit; the first timer of a run reads every
	 * digit typed so far, so the window counts from the first digit. Example: 1 at 0 s, 2 at 1.5 s
	 * and 3 at 2.5 s play 12 at 2 s, then the timer from the 2 plays 3 at 3.5 s.
	 */
	public void dealay() {

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Skips the call once the activity is finishing or destroyed, since the posted
				// timer can outlive it.
				if (!isFinishing() && !isDestroyed())
					numberChannels();
			}
		}, 2000);


	}
	/**
	 * Only the first pending timer acts: it consumes cnumber and clears numberPending, so later
	 * timers find nothing to do unless more digits arrived in between. Example: pressing 1 then 2
	 * within 2 seconds tunes to channel 12 once.
	 */
	public void numberChannels() {
		if(  numberPending==true) {

			// Leading zeros drop out, e.g. "007" gives 7; a value above 2147483647 makes parseInt
			// throw NumberFormatException.
			GlobalData.channelIndex = Integer.parseInt(cnumber);
			Toast.makeText(this,cnumber,Toast.LENGTH_LONG).show();

			cnumber = "";
			// Typed numbers are 1-based like the drawer rows, so 12 becomes index 11; 0 stays 0
			// and therefore plays the first channel, just like 1.
			if (GlobalData.channelIndex > 0) {
				GlobalData.channelIndex = GlobalData.channelIndex - 1;
			}

			numberPending = false;
			// The list is chosen by the category the drawer currently shows rather than by
			// nameCat, so a number typed after switching categories plays from the new one.
			String shownCategory = cattext.getText().toString();
			try {
				mySqlData.open();
			} catch (Exception e) {
				e.printStackTrace();
			}
			arrayListFav = mySqlData.getAllData();
			image_url = mySqlData.getImagedata();
			vdUrl = mySqlData.getUrldata();
			player.setVisibility(View.VISIBLE);
			back.setVisibility(View.GONE);
			if (drawerLayout.isDrawerOpen(Gravity.START)) {
				drawerLayout.closeDrawer(Gravity.START);
			}
			relativeLayout.setVisibility(View.GONE);
			if (shownCategory.equalsIgnoreCase("All Channels")) {
				// Out-of-range numbers clamp to the ends of the list, e.g. 500 with 120 channels
				// plays index 119.
				if (GlobalData.channelIndex > GlobalData.channels.size() - 1)
					GlobalData.channelIndex = GlobalData.channels.size() - 1;
				else if (GlobalData.channelIndex < 0)
					GlobalData.channelIndex = 0;
				String url = GlobalData.channels.get(GlobalData.channelIndex).channelStramUrl;
				videoView = (io.vov.vitamio.widget.VideoView) findViewById(R.id.surface_view11);
				// Setting nameCat and currentIndex lets next and previous continue from the typed
				// channel.
				GlobalData.nameCat = "All Channels";
				GlobalData.currentIndex=GlobalData.channelIndex;
				try {
				videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
				videoView.setOnBufferingUpdateListener(this);
				videoView.setBufferSize(2048);
				videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
				videoView.setVideoPath(url+GlobalData.Mpegts);
				MediaController controller = new MediaController(this);
					videoView.setMediaController(null);
				videoView.requestFocus();
				bufferDialog = new ProgressDialog(this);
				bufferDialog.setProgressStyle(R.style.MyTheme);
				bufferDialog.setTitle("Buffering!");
				bufferDialog.setMessage("Please wait...");
				bufferDialog.setCancelable(true);
				bufferDialog.show();
				numberPending = false;
			} catch (Exception e) {
				Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
				finish();
			}
			} else if (shownCategory.equalsIgnoreCase("Favourite")) {
			// The Favourite case needs saved favourites; without any it only toasts, and nameCat
			// keeps its old value.
			if (vdUrl != null && !vdUrl.isEmpty()) {

				if (GlobalData.channelIndex > vdUrl.size() - 1)
					GlobalData.channelIndex = vdUrl.size() - 1;
				else if (GlobalData.channelIndex < 0)
					GlobalData.channelIndex = 0;
				String url = vdUrl.get(GlobalData.channelIndex);
				videoView = (io.vov.vitamio.widget.VideoView) findViewById(R.id.surface_view11);
				GlobalData.currentIndex=GlobalData.channelIndex;
				GlobalData.nameCat = "Favourite";
				try {
				videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
				videoView.setOnBufferingUpdateListener(this);
				videoView.setBufferSize(2048);
				videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
				GlobalData.nameCat = "Favourite";
				videoView.setVideoPath(url+GlobalData.Mpegts);
				MediaController controller = new MediaController(this);
					videoView.setMediaController(null);
				videoView.requestFocus();
				bufferDialog = new ProgressDialog(this);
				bufferDialog.setProgressStyle(R.style.MyTheme);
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
				Toast.makeText(this, "No Favourite Channels found", Toast.LENGTH_LONG)
						.show();
			}
		} else {

			// The drawer's sorted list of this category replaces cutchannels, so the typed number
			// plays the row the drawer numbers with it and next/previous continue in it.
			GlobalData.cutchannels = catChannels;
			if (GlobalData.channelIndex > GlobalData.cutchannels.size() - 1)
				GlobalData.channelIndex = GlobalData.cutchannels.size() - 1;
			else if (GlobalData.channelIndex < 0)
				GlobalData.channelIndex = 0;
			// For an empty list the clamp above turns index 0 into -1, so this check has to run
			// before the get.
			if (GlobalData.cutchannels.isEmpty()) {
				Toast.makeText(this, "No channel at this number", Toast.LENGTH_LONG).show();
				return;
			}
			String url = GlobalData.cutchannels.get(GlobalData.channelIndex).channelStramUrl;

			videoView = (io.vov.vitamio.widget.VideoView) findViewById(R.id.surface_view11);
			GlobalData.nameCat = "";
			GlobalData.currentIndex=GlobalData.channelIndex;
			try {
			videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
			videoView.setOnBufferingUpdateListener(this);
			videoView.setBufferSize(2048);
			videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
			videoView.setVideoPath(url+GlobalData.Mpegts);
			MediaController controller = new MediaController(this);
				videoView.setMediaController(null);
			videoView.requestFocus();
			bufferDialog = new ProgressDialog(this,R.style.MyTheme);
			bufferDialog.setProgressStyle(R.style.MyTheme);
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
	 * Counterpart of nextChannel that steps back: it decrements GlobalData.currentIndex in the
	 * list nameCat selects, wraps -1 to that list's last index, stops the current stream and
	 * starts the new one.
	 */
	public void prevChannel() {
		try {
			mySqlData.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		arrayListFav = mySqlData.getAllData();
		image_url = mySqlData.getImagedata();
		vdUrl = mySqlData.getUrldata();
		player.setVisibility(View.VISIBLE);
		back.setVisibility(View.GONE);
		if(drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		}
		relativeLayout.setVisibility(View.GONE);
		if(GlobalData.channels != null || !GlobalData.channels.isEmpty()){
			allchannelsLast=GlobalData.channels.size()-1;
		}if(vdUrl!= null || !vdUrl.isEmpty()){
			favLast=vdUrl.size()-1;
		}if(GlobalData.cutchannels!= null && !GlobalData.cutchannels.isEmpty()){
			last=GlobalData.cutchannels.size()-1;
		}
		if(!GlobalData.nameCat.equals("") && GlobalData.nameCat!=null){
			if (GlobalData.nameCat.equalsIgnoreCase("All Channels")) {
				// Example with 40 channels: index 0 becomes -1 and wraps to allchannelsLast 39,
				// while index 5 becomes 4.
				if(GlobalData.currentIndex >= 0){
					GlobalData.currentIndex=GlobalData.currentIndex-1;
					if(GlobalData.currentIndex == -1){
						GlobalData.currentIndex=allchannelsLast;
					}
					// The >= 0 test covers an empty channel list, where the wrap yields
					// allchannelsLast of -1 and the toast shows instead.
					if(GlobalData.currentIndex >= 0 && GlobalData.channels.size()-1>= GlobalData.currentIndex) {
						String url = GlobalData.channels.get(GlobalData.currentIndex).channelStramUrl;
						try {
                            videoView.stopPlayback();
							videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
							videoView.setOnBufferingUpdateListener(this);
							videoView.setBufferSize(2048);
							videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
							videoView.setVideoPath(url+GlobalData.Mpegts);
							MediaController controller = new MediaController(this);
                            videoView.setMediaController(null);
							videoView.requestFocus();
							bufferDialog = new ProgressDialog(this,R.style.MyTheme);
							bufferDialog.setProgressStyle(R.style.MyTheme);
							bufferDialog.setTitle("Buffering!");
							bufferDialog.setMessage("Please wait...");
							bufferDialog.setCancelable(true);
							bufferDialog.show();
						} catch (Exception e) {

								Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
								finish();

						}}else {
						Toast.makeText(this, "No channel at this number", Toast.LENGTH_LONG).show();
					}

				}

			}else if(GlobalData.nameCat.equalsIgnoreCase("Favourite")) {
				if(GlobalData.currentIndex >= 0){
					GlobalData.currentIndex=GlobalData.currentIndex-1;
					// With no favourites favLast is -1, so the wrap leaves -1 and the check below
					// shows the toast instead of reading vdUrl.
					if(GlobalData.currentIndex == -1){
						GlobalData.currentIndex=favLast;
					}
					if(GlobalData.currentIndex >= 0 && vdUrl.size()-1>= GlobalData.currentIndex) {
						String url=vdUrl.get(GlobalData.currentIndex);
						videoView.stopPlayback();
						try {
							videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
							videoView.setOnBufferingUpdateListener(this);
							videoView.setBufferSize(2048);
							videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
							videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
							videoView.setVideoPath(url+GlobalData.Mpegts);
							MediaController controller = new MediaController(this);
                            videoView.setMediaController(null);
							videoView.requestFocus();
							bufferDialog = new ProgressDialog(this,R.style.MyTheme);
							bufferDialog.setProgressStyle(R.style.MyTheme);
							bufferDialog.setTitle("Buffering!");
							bufferDialog.setMessage("Please wait...");
							bufferDialog.setCancelable(true);
							bufferDialog.show();
						} catch (Exception e) {

								Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
								finish();

						}

					}else {
						Toast.makeText(this, "No channel at this number", Toast.LENGTH_LONG).show();
					}

				}else {
					Toast.makeText(this, "No channel at this number", Toast.LENGTH_LONG).show();
				}
			}
		}else{
			if(GlobalData.currentIndex>= 0){
				GlobalData.currentIndex=GlobalData.currentIndex-1;
				if(GlobalData.currentIndex == -1){

					// For an empty cutchannels, last still holds its earlier value, and the size
					// check below turns the step into the no-channel toast.
					GlobalData.currentIndex=last;
				}
				// Any index up to the last one plays.
				if(GlobalData.cutchannels.size()-1< GlobalData.currentIndex) {
					Toast.makeText(this, "No channel at this number", Toast.LENGTH_LONG).show();
				}else{

				String url = GlobalData.cutchannels.get(GlobalData.currentIndex).channelStramUrl;
				try {
                    videoView.stopPlayback();
					videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
					videoView.setOnBufferingUpdateListener(this);
					videoView.setBufferSize(2048);
					videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
					videoView.setVideoPath(url+GlobalData.Mpegts);
					MediaController controller = new MediaController(this);
                    videoView.setMediaController(null);
					videoView.requestFocus();
					bufferDialog = new ProgressDialog(this,R.style.MyTheme);
					bufferDialog.setProgressStyle(R.style.MyTheme);
					bufferDialog.setTitle("Buffering!");
					bufferDialog.setMessage("Please wait...");
					bufferDialog.setCancelable(true);
					bufferDialog.show();

				} catch (Exception e) {
						Toast.makeText(this, "Server is Busy. Try Again!", Toast.LENGTH_LONG).show();
						finish();
				}
					}}else {
				Toast.makeText(this, "No channel at this number", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Remote keys: digits queue a channel number, up and down change channel or move focus in the
	 * drawer, left and right change volume or category, centre opens the drawer, and back closes
	 * it or leaves.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		miliseconds=2000;
		Log.d("debug", "we are here");
        switch ( keyCode )
        {
			case KeyEvent.KEYCODE_0:
				// Each digit appends to cnumber and posts its own timer through dealay;
				// numberChannels decides which timer acts.
				numberPending=true;
				showNameToast=true;
				cnumber=cnumber+"0";
				dealay();

				return true;
			case KeyEvent.KEYCODE_1:
				numberPending=true;
				showNameToast=true;
				cnumber=cnumber+"1";

				dealay();

				return true;

			case KeyEvent.KEYCODE_2:

				numberPending=true;
				showNameToast=true;
				cnumber=cnumber+"2";
				dealay();

				return true;

			case KeyEvent.KEYCODE_3:
				numberPending=true;
				showNameToast=true;
				cnumber=cnumber+"3";
				dealay();

				return true;
			case KeyEvent.KEYCODE_4:
				showNameToast=true;
				numberPending=true;
				cnumber=cnumber+"4";
				dealay();

				return true;
			case KeyEvent.KEYCODE_5:
				numberPending=true;
				showNameToast=true;
				cnumber=cnumber+"5";
				dealay();
				return true;
			case KeyEvent.KEYCODE_6:
				numberPending=true;
				showNameToast=true;
				cnumber=cnumber+"6";
				dealay();

				return true;
			case KeyEvent.KEYCODE_7:
				numberPending=true;
				showNameToast=true;
				cnumber=cnumber+"7";
				dealay();

				return true;
			case KeyEvent.KEYCODE_8:
				numberPending=true;
				showNameToast=true;
				cnumber=cnumber+"8";
				dealay();
				return true;
			case KeyEvent.KEYCODE_9:
				numberPending=true;
				showNameToast=true;
				cnumber=cnumber+"9";
				dealay();

				return true;

            // With the drawer open, focus moves to the popup button and the category arrows stop
            // taking clicks; with it closed, up steps to the next channel. Both paths break to the
            // final return false, so the key is reported as unhandled.
            case KeyEvent.KEYCODE_DPAD_UP:
                if(drawerLayout.isDrawerOpen(Gravity.START)){
                listpopup.setFocusable(true);
				listpopup.requestFocus();
				precat.setClickable(false);
				nextcat.setClickable(false);
                }else {
					showNameToast=true;
                    nextChannel();
                }
                break;
            // Down mirrors up: in the drawer it points focus at the channel list at the saved row;
            // otherwise it stops the stream and steps back.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if(drawerLayout.isDrawerOpen(Gravity.START)){

				precat.setClickable(false);
				nextcat.setClickable(false);
                subitemlistView.setItemsCanFocus(true);
                subitemlistView.setSelection(GlobalData.scroolingPosition);
					nextcat.setNextFocusDownId(R.id.channelssubListList);
                }
				else {
					showNameToast=true;
					videoView.stopPlayback();
                    prevChannel();
                }
                break;


            // With the drawer closed, left lowers the media volume by one step and shows the
            // system volume bar; with it open, it focuses the previous-category arrow and steps
            // the category back.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if(drawerLayout.isDrawerOpen(Gravity.START)){

				precat.setClickable(false);
				nextcat.setClickable(false);
					precat.setFocusable(true);
					precat.requestFocus();
					prevCatItem();
                }else {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_SHOW_UI);
}
               
                return true;
            // Right mirrors left: one volume step up with the drawer closed, or the next category
            // with it open.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if(drawerLayout.isDrawerOpen(Gravity.START)){

				precat.setClickable(false);
				nextcat.setClickable(false);
					nextcat.setFocusable(true);
					nextcat.requestFocus();
					nextCatItem();
                }else {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                            AudioManager.FLAG_SHOW_UI);
}
                
                return true;
		
            // Centre hides the control bar, opens the drawer and makes both category arrows and
            // the popup button unfocusable, so D-pad focus stays in the channel list at the saved
            // row.
            case KeyEvent.KEYCODE_DPAD_CENTER: {
				relativeLayout.setVisibility(View.GONE);
				DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.mediadrawer1);
				drawerLayout.bringToFront();
				drawerLayout.openDrawer(Gravity.LEFT);
				precat.setClickable(false);
				nextcat.setClickable(false);
				precat.setFocusable(false);
				nextcat.setFocusable(false);
				listpopup.setFocusable(false);
				subitemlistView.setItemsCanFocus(true);
				subitemlistView.setSelection(GlobalData.scroolingPosition);
					nextcat.setNextFocusDownId(R.id.channelssubListList);
                return true;
            }
            // Back closes an open drawer first; from the player it clears nameCat and resets the
            // saved row to 0, so the next launch's drawer selects the first row, then it finishes.
            case KeyEvent.KEYCODE_BACK:
                if( drawerLayout.isDrawerOpen(Gravity.START)){
					drawerLayout.closeDrawer(Gravity.START);
                }else {
					GlobalData.nameCat = "";
					GlobalData.scroolingPosition = 0;
					finish();
                }
                return true;
        }
        return false;
	}

	/**
	 * nameCat is cleared even when the press only closes the drawer, so next and previous then
	 * walk cutchannels.
	 */
	@Override
	public void onBackPressed() {
		GlobalData.nameCat = "";
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.mediadrawer1);
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		} else {
			super.onBackPressed();
		}
	}

	// copies the channels of the given category with trimmed fields
	public ChannelList getCategoryData(ChannelList channels, String category) {
		// Matching is trimmed and case-insensitive, order follows channels, and no match gives an
		// empty list. The result is always a new list, so callers can sort it without reordering
		// GlobalData.channels, and it is never the same object that CustomChannelName's identity
		// check looks for.
		ChannelList filterList = new ChannelList();
		for (int i = 0; i < channels.size(); i++) {
			if (channels.get(i).category.trim().equalsIgnoreCase(category.trim())) {
				Channel obj = new Channel();
				obj.icon_url = channels.get(i).icon_url.trim();
				obj.category = channels.get(i).category.trim();
				obj.channelName = channels.get(i).channelName.trim();
				obj.cat_number = channels.get(i).cat_number.trim();
				obj.channelStramUrl = channels.get(i).channelStramUrl.trim();
				obj.category_id = channels.get(i).category_id;
				filterList.add(obj);
			}
		}
		return filterList;
	}

	/**
	 * Drawer adapter for favourite names; a click plays the favourite at the same index of vdUrl
	 * and switches nameCat to Favourite.
	 */
	public class FavChannelName extends ArrayAdapter {
		private ArrayList<String> channels;
		private Context myContext;
        private LayoutInflater layoutInflater;
		ViewGroup.LayoutParams layoutparams;
		public FavChannelName(Context context, int resources,
				ArrayList<String> channelList) {
			super(context, resources, channelList);
			myContext = context;
			channels = channelList;
			this.layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
		}

		@Override
		public int getCount() {

			return channels.size();
		}

		@Override
		public Object getItem(int pos) {
			return channels.get(pos);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call, and convertView is not reused.
			final View view = View.inflate(myContext, R.layout.sub_list, null);
	
			// get the textview in the convertView and set the item text

			TextView textView = (TextView) view.findViewById(R.id.channelname);
			view.setBackgroundResource(R.drawable.new_catlist_selctor);
			if (!channels.isEmpty() && channels != null) {
				String channelName = channels.get(position);
				// Rows are numbered from 1 to match the numbers numberChannels accepts, e.g.
				// position 0 reads "1. name".
				textView.setText((position + 1) + ". "+  channelName);
			} else
				Toast.makeText(getContext(), "No channel is fav yet",
						Toast.LENGTH_LONG).show();
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The click rereads favourites and plays the URL at the row's position, so the
					// name list and the URL list from MySqlData have to stay in the same order.
					showNameToast=true;
					GlobalData.scroolingPosition=position;
					view.setSelected(true);
					try {
						mySqlData.open();
					} catch (Exception e) {
						e.printStackTrace();
					}
					arrayListFav = mySqlData.getAllData();
					image_url = mySqlData.getImagedata();
					vdUrl = mySqlData.getUrldata();
					player.setVisibility(View.VISIBLE);
					back.setVisibility(View.GONE);

					GlobalData.urlcheck = vdUrl.get(position);
					if(drawerLayout.isDrawerOpen(Gravity.START)) {
						drawerLayout.closeDrawer(Gravity.START);
					}
					next_button.setVisibility(View.VISIBLE);
					previouse_button.setVisibility(View.VISIBLE);
					GlobalData.nameCat = "Favourite";
					GlobalData.currentIndex = position;
					// The dialog is shown before the path is set, and onBufferingUpdate dismisses
					// it when playback restarts; urlcheck keeps the URL without the Mpegts suffix.
					bufferDialog.show();
					String url=GlobalData.urlcheck+GlobalData.Mpegts;
					videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
					videoView.setBufferSize(2048);
					videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
					videoView.setVideoPath(url);
					
				}

			});
			
			return view;
		}
	

	}
	/**
	 * Drawer adapter over a ChannelList; a click plays that row and makes the adapter's list the
	 * one next and previous walk, while a long press offers adding the channel to favourites or
	 * reporting it by email.
	 */
	public class CustomChannelName extends ArrayAdapter {
		private ChannelList channels;
		private Context myContext;
        private LayoutInflater layoutInflater;
		ViewGroup.LayoutParams layoutparams;

		public CustomChannelName(Context context, int resources,
				ChannelList channelList) {
			super(context, resources,channelList);

			myContext = context;
			channels = channelList;
			this.layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		

		}

		@Override
		public int getCount() {

			return channels.size();
		}

		@Override
		public Object getItem(int pos) {
			return channels.get(pos);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final View view = View.inflate(myContext, R.layout.sub_list, null);

			// get the textview in the convertView and set the item text

			TextView textView = (TextView) view.findViewById(R.id.channelname);
			view.setBackgroundResource(R.drawable.new_catlist_selctor);
				
				String channelName = channels.get(position).channelName;
				// Shows the 0-based position 1-based, e.g. "1. name" for position 0.
				textView.setText(	position + 1 + ". "+ channelName);
				
	

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showNameToast=true;
					GlobalData.cutchannels=channels;
					// The == test compares identity: only an adapter built on GlobalData.channels
					// itself yields All Channels, while category lists are new lists from
					// getCategoryData and get the empty nameCat that sends stepping to
					// cutchannels.
					GlobalData.nameCat = channels == GlobalData.channels ? "All Channels" : "";

					view.setSelected(true);
					player.setVisibility(View.VISIBLE);
					back.setVisibility(View.GONE);
					// The clicked position is saved so reopening the drawer selects this row
					// again.
					GlobalData.scroolingPosition=position;
					GlobalData.urlcheck = channels.get(position).channelStramUrl;
					if (drawerLayout.isDrawerOpen(Gravity.START)) {
						drawerLayout.closeDrawer(Gravity.START);
					}
					next_button.setVisibility(View.VISIBLE);
					previouse_button.setVisibility(View.VISIBLE);
					GlobalData.currentIndex = position;
					bufferDialog.show();
					String url=GlobalData.urlcheck+GlobalData.Mpegts;
					videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
					videoView.setBufferSize(2048);
					videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
					videoView.setVideoPath(url);

				}

			});
			// A long press opens a dialog that cannot be dismissed by touching outside and offers
			// Favourite, cancel and Report for this row.
			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(MyMedia.this);
					builder.setTitle("Add to favourite");
					builder.setMessage("You want to add this to favourite?");
					builder.setCancelable(false);
					builder.setPositiveButton("Favourite",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									String name = channels.get(position).channelName;
									String imgstream = channels.get(position).icon_url;
									String vediostream = channels.get(position).channelStramUrl;

									// Stores name, icon URL and stream URL as one favourite row;
									// the Favourite drawer list and vdUrl pick it up on their next
									// reread.
									mySqlData.open();
									mySqlData.insertData(name, imgstream,
											vediostream);
									Toast.makeText(MyMedia.this,
											channels.get(position).channelName
													+ " Added Successfuly",
											Toast.LENGTH_LONG).show();
									mySqlData.close();

								}
							});
					builder.setNegativeButton("cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});
					builder.setNeutralButton("Report",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									String reportChannelName = channels.get(position).channelName;
									String reportChannelUrl = channels.get(position).channelStramUrl;
									// The subject is the channel name, a line break, then "is not
									// working."; the body repeats the name and its stream URL.
									String subject=reportChannelName+System.getProperty("line.separator")+" is not working.";
									final String to = "info@support.example";
									String message="Hi,"+System.getProperty("line.separator")+"  Folowing link is broken: "+System.getProperty("line.separator")+"  Name : "+reportChannelName+System.getProperty("line.separator")+"  Url : "+reportChannelUrl+System.getProperty("line.separator")+"  Support Team.";
									Intent emailsent = new Intent(Intent.ACTION_SEND);
									emailsent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
									emailsent.putExtra(Intent.EXTRA_SUBJECT, subject);
									emailsent.putExtra(Intent.EXTRA_TEXT, message);
									// The chooser lists apps that accept the message/rfc822 type;
									// with none installed the catch shows a toast instead.
									emailsent.setType("message/rfc822");
									try {
										startActivity(Intent.createChooser(emailsent, "Choose an email client from..."));
									} catch (ActivityNotFoundException ex) {
										Toast.makeText(MyMedia.this, "No email client installed.", Toast.LENGTH_LONG).show();
									}
								}
							});
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
					// Consumes the long press, so lifting the finger does not also run the click
					// listener.
					return true;

				}
			});
			return view;
		}

	}
}
