/*
 * Runs the home screen of an IPTV player. It forces an en-US locale and shows banner and
 * interstitial ads. It shows how many days the user's subscription has left and sends taps on the
 * live, VOD, favourites and settings tiles to other activities. A navigation drawer leads to
 * contact, user info, rating, settings, a request email, lock management, sign-out and exit.
 * Favourites come from MySqlData and locked content from LockedSqlData, behind a password stored
 * in the "MYprefs" preferences. Locked lists are left in GlobalData before the matching player
 * starts, and each database read is bracketed by open() and close().
 */
package com.brivetor.iptvplayer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Activity that serves as its own click listener for the four home tiles; drawer items and dialog
 * buttons use anonymous listeners created in onCreate, locknew, favourites and lockOpen.
 */
public class HomePage extends Activity implements View.OnClickListener {
    static String mystream =null;
    /**
     * Filled from MySqlData by the favourites dialog each time Live or VOD is pressed, and only
     * tested for emptiness before a player is started.
     */
    ArrayList<String> chanelcheckStringArrayList,moviecheckStringArrayList;
    MySqlData mySqlData;
    LockedSqlData lockedSqlData;
    InterstitialAd mInterstitialAd;
    RelativeLayout relativeLayout;
    ImageView liveLayout, vodLayout, favLayout;
    ImageButton settingLayout;
    boolean check=false;
    TextView textViewDays;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar=null;
    private NavigationView navigationView = null;
    private AdView mAdView;


    /**
     * Sets up locale, window, ads, views, the remaining-days label and the drawer, in that order;
     * the other methods rely on the fields assigned here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets both the JVM default locale and the resource configuration to en-US; the default
        // locale also governs the SimpleDateFormat below, so digits and patterns format and parse
        // the same way on every device.
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // Both window changes must come before setContentView, because Android rejects
        // requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.home_drawer);
        RateThisApp.app_launched(this);
        mAdView = (AdView) findViewById(R.id.adView);
        // The same request object is passed to the banner and the interstitial; the interstitial
        // is loaded only here, so a later isLoaded() check reflects this one load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //intertititall

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.add_mob_intersitial));
        mInterstitialAd.loadAd(adRequest);


        mySqlData = new MySqlData(this);
        lockedSqlData = new LockedSqlData(this);
        chanelcheckStringArrayList=new ArrayList<>();
        moviecheckStringArrayList=new ArrayList<>();
        drawerLayout = (DrawerLayout) findViewById(R.id.aboutdrawer1);
        relativeLayout = (RelativeLayout) findViewById(R.id.headrLayout);
        navigationView = (NavigationView) findViewById(R.id.aboutNavigation);
        // Publishes this activity through a shared static field so other classes can reach a
        // Context.
        GlobalData.context = this;
        textViewDays = (TextView) findViewById(R.id.remainingdays);
        liveLayout = (ImageView) findViewById(R.id.liveLayout);
        vodLayout = (ImageView) findViewById(R.id.Vodlayout);
        favLayout = (ImageView) findViewById(R.id.favLayout);
        settingLayout = (ImageButton) findViewById(R.id.settingLayout);
        liveLayout.setOnClickListener(this);
        vodLayout.setOnClickListener(this);
        favLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

        // Compares against the four-character text "null", not a Java null reference, to detect an
        // account without an expiry.
        if (GlobalData.userInfoData.expiry.equals("null")) {

            textViewDays.setText("Unlimited Days");
        } else {


            // Formatting today and parsing it back drops the time of day, so both operands are
            // midnights and the difference is a whole number of days, apart from daylight-saving
            // shifts.
            SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
            String currentdate = myFormat.format(Calendar.getInstance().getTime());


            try {


                // Math.round absorbs daylight-saving gaps: a 23-hour span gives 82,800,000 /
                // 86,400,000 = 0.958, which rounds to 1 day, while 25 hours gives 1.04, which also
                // rounds to 1.
                Date date = myFormat.parse(currentdate);
                // Milliseconds to days: 86400 * 1000 = 86,400,000. An expiry 30 days after today
                // gives 2,592,000,000 / 86,400,000 = 30; a past expiry gives a negative count.
                long finldays = Math.round((myFormat.parse(GlobalData.userInfoData.expiry).getTime() - date.getTime()) / (86400 * 1000.0));
                textViewDays.setText((String.valueOf(finldays)) + " Days");


            } catch (ParseException e1) {
                // an unparseable expiry date leaves the days text unchanged
            }
        }

        // The toolbar field is still null here, so the toggle is built without a toolbar; it is
        // registered as a drawer listener and synced below so its state follows the drawer.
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
        navigationView.setItemIconTintList(null);
        // Each selection first flips the item's checked state and closes the drawer, then
        // dispatches on the item id; returning true marks the selection as handled for every id.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // A checkable item is set unchecked and any other item is set checked.
                if (item.isCheckable()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }

                drawerLayout.closeDrawers();
                switch (item.getItemId()) {
                    case R.id.contact:
                        Intent contactIntent = new Intent(HomePage.this, ContactUs.class);
                        startActivity(contactIntent);
                        break;

                    case R.id.User_Info:
                        Intent userInfoIntent = new Intent(HomePage.this, UserInfo.class);
                        startActivity(userInfoIntent);
                        break;

                    case R.id.rate_app:
                        RateThisApp.showRateDialog(HomePage.this, null);
                        break;

                    case R.id.app_settings:
                        Intent setingIntent = new Intent(HomePage.this, Settings.class);
                        startActivity(setingIntent);
                        break;
                    // Opens an email chooser addressed to a fixed recipient with empty subject and
                    // body; the message/rfc822 type limits the chooser to mail apps, and a device
                    // without one gets a toast instead of a crash.
                    case R.id.vedioReq:
                        String email = "video-requests@mail.example";

                        Intent emailsent = new Intent(Intent.ACTION_SEND);
                        emailsent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                        emailsent.putExtra(Intent.EXTRA_SUBJECT, "");
                        emailsent.putExtra(Intent.EXTRA_TEXT, "");

                        emailsent.setType("message/rfc822");

                        try {
                            startActivity(Intent.createChooser(emailsent,
                                    "Choose an email client from..."));
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(HomePage.this,
                                    "No email client installed.", Toast.LENGTH_LONG).show();
                        }
                        break;


                    case R.id.LockList:
                        Intent LockIntent = new Intent(HomePage.this, LockList.class);
                        startActivity(LockIntent);
                        break;
                    // Opens the two-step password dialog that leads to locked channels or movies.
                    case R.id.LockListshow:
                        locknew();
                        break;

                    // Clears the "Remember" preferences before starting the login screen, then
                    // closes this activity and every activity below it in the task, so Back cannot
                    // return to a signed-in screen.
                    case R.id.Signout:
                        Intent logiIntent = new Intent(HomePage.this, LogInActivity.class);
                        SharedPreferences preferences = getSharedPreferences("Remember", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.clear();
                        editor.commit();
                        startActivity(logiIntent);
                        finish();
                        ActivityCompat.finishAffinity(HomePage.this);
                        break;

                    case R.id.exit:
                        // The dialog is not cancelable, so only Yes or No closes it; Yes finishes
                        // this activity and all below it in the task, and No only dismisses.
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomePage.this);
                        builder.setTitle("Exit");
                        builder.setMessage("Are sure you want to exit?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                ActivityCompat.finishAffinity(HomePage.this);
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        break;

                    // Ids not listed above only close the start drawer, which closeDrawers has
                    // already done.
                    default:
                        drawerLayout.closeDrawer(GravityCompat.START);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Reapplies the en-US configuration on each return to the foreground, because a system
     * configuration change can replace the resources' locale while the activity was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Applies the same en-US configuration as onCreate when the activity pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Applies the same en-US configuration as onCreate when the activity stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Applies the same en-US configuration as onCreate when the activity restarts.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }




    /**
     * click_listiner
     *
     * @param v
     */

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped tile's view id; any other id falls through the switch without
        // action.
        switch (v.getId()) {
            // The channel activity starts before the interstitial is shown, so the ad appears over
            // the new screen; if the single load has not finished, no ad is shown.
            case R.id.liveLayout:
                liveLayout.setClickable(true);
                Intent channelIntent = new Intent(HomePage.this, MyMedia.class);
                startActivity(channelIntent);


                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                break;

            case R.id.Vodlayout:
                // An empty movie category list gives a toast and starts nothing, so MoviePlayer
                // and the ad are only reached when at least one category exists.
                if (GlobalData.moviesCategory.isEmpty() || GlobalData.moviesCategory == null) {
                    Toast.makeText(this, "No movies available now", Toast.LENGTH_LONG).show();

                } else {
                    Intent vodIntent = new Intent(HomePage.this, MoviePlayer.class);
                    startActivity(vodIntent);


                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
                break;

            case R.id.favLayout:
                favourites();
                break;

            // bringToFront puts the drawer above its sibling views so it is not drawn underneath
            // them when opened from this button.
            case R.id.settingLayout:
                drawerLayout.bringToFront();
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
        }
    }

    /**
     * With the start drawer open, Back only closes it and shows the header layout again; otherwise
     * the default Back behaviour finishes the activity.
     */
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Live/VOD choice for the favourites players, with no password. A player opens only when
     * favourites of its kind are stored.
     */
    public void favourites() {
        // The lock_selection layout supplies the two buttons; each handler closes the dialog after
        // it either starts a player or shows a toast.
        AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(this);
        final View dialogViewChoice = getLayoutInflater().inflate(R.layout.lock_selection, null);
        choiceBuilder.setView(dialogViewChoice);
        Button Vod = (Button) dialogViewChoice.findViewById(R.id.VOD);
        Button live = (Button) dialogViewChoice.findViewById(R.id.Live);
        final AlertDialog dialogchoice = choiceBuilder.create();

        live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database is opened for one read and closed right after, so no connection
                // stays open while the dialog is showing.
                mySqlData.open();
                chanelcheckStringArrayList = mySqlData.getAllData();
                mySqlData.close();
                if (chanelcheckStringArrayList.isEmpty()) {
                    Toast.makeText(HomePage.this, "no channel is fav yet", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(new Intent(HomePage.this, FavChannelsPlayer.class));
                }
                dialogchoice.cancel();
            }
        });

        Vod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySqlData.open();
                moviecheckStringArrayList = mySqlData.getVodAllData();
                mySqlData.close();
                if (moviecheckStringArrayList.isEmpty()) {
                    Toast.makeText(HomePage.this, "no movie is fav yet", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(new Intent(HomePage.this, FavMoviePlayer.class));
                }
                dialogchoice.cancel();
            }
        });

        dialogchoice.show();
    }

    /**
     * Two dialogs are chained: the first checks the password, and on a match a second offers Live
     * or VOD; choosing either closes both dialogs, while a wrong password keeps the first dialog
     * open for another try.
     */
    public void locknew() {

        AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflaterchoice = getLayoutInflater();
        final View dialogViewChoice = inflaterchoice.inflate(R.layout.password_choice_dialoge, null);
        choiceBuilder.setView(dialogViewChoice);
        ImageButton ok = (ImageButton) dialogViewChoice.findViewById(R.id.ok);
        ImageButton cancel = (ImageButton) dialogViewChoice.findViewById(R.id.cancel);
        final EditText editText = (EditText) dialogViewChoice.findViewById(R.id.user_password);
        final AlertDialog dialogchoice = choiceBuilder.create();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_password=editText.getText().toString();
                // The stored password is read twice with different defaults: null distinguishes
                // "never set" from any stored value, and "" gives a non-null string for the
                // equality test.
                SharedPreferences sharedPreferences= getApplicationContext().getSharedPreferences("MYprefs",Context.MODE_PRIVATE);

                String pass=sharedPreferences.getString("My Password","");

                String checkpass=sharedPreferences.getString("My Password",null);

                // The checks run in a fixed order: no stored password, then a match, then empty
                // input, then wrong. An empty entry therefore gets the "enter password" message
                // only if it does not equal the stored value.
                if(checkpass==null)
                {
                    Toast.makeText(HomePage.this, "Please set password first", Toast.LENGTH_LONG).show();
                }
                else if(pass.equals(user_password)){




                    // Built anew on every successful check, so each match shows a fresh Live/VOD
                    // dialog.
                    AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(HomePage.this);
                    LayoutInflater inflaterchoice = getLayoutInflater();
                    final View dialogViewChoice = inflaterchoice.inflate(R.layout.lock_selection, null);
                    choiceBuilder.setView(dialogViewChoice);
                    Button Vod = (Button) dialogViewChoice.findViewById(R.id.VOD);
                    Button live = (Button) dialogViewChoice.findViewById(R.id.Live);
                    final AlertDialog dialogchoice2 = choiceBuilder.create();


                    live.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A failure in open() is only logged, and the read below still runs.
                            try {
                                lockedSqlData.open();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The locked channel list is stored in the shared GlobalData field
                            // before LockChannelPlayer is started, replacing whatever list was
                            // there.
                            GlobalData.arrayListlocked = lockedSqlData.getAllData();
                            lockedSqlData.close();

                            // An empty list gives a toast and no player; both branches cancel the
                            // choice dialog and the password dialog.
                            if (GlobalData.arrayListlocked.isEmpty() || GlobalData.arrayListlocked == null) {

                                Toast.makeText(HomePage.this, "no channel is locked yet", Toast.LENGTH_LONG).show();
                                dialogchoice2.cancel();
                                dialogchoice.cancel();


                            } else {
                                Intent chekIntent = new Intent(HomePage.this, LockChannelPlayer.class);
                                startActivity(chekIntent);
                                dialogchoice2.cancel();
                                dialogchoice.cancel();
                            }


                        }
                    });

                    Vod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                lockedSqlData.open();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Same flow as the Live button, but reads the locked movies into
                            // GlobalData.arrayListVodlocked and starts LockMoviePlayer.
                            GlobalData.arrayListVodlocked = lockedSqlData.getVodAllData();
                            lockedSqlData.close();
                            if (GlobalData.arrayListVodlocked.isEmpty() || GlobalData.arrayListVodlocked == null) {

                                Toast.makeText(HomePage.this, "no movie is locked yet", Toast.LENGTH_LONG).show();
                                dialogchoice2.cancel();
                                dialogchoice.cancel();


                            } else {
                                Intent chekIntent = new Intent(HomePage.this, LockMoviePlayer.class);
                                startActivity(chekIntent);
                                dialogchoice2.cancel();
                                dialogchoice.cancel();

                            }

                        }
                    });

                    dialogchoice2.show();

                }
                else if(user_password.matches("")){
                    Toast.makeText(HomePage.this, "Please enter Password", Toast.LENGTH_LONG).show();

                }
                else{
                    Toast.makeText(HomePage.this, "wrong Password", Toast.LENGTH_LONG).show();

                }

            }
        });


        // Cancel only closes the password dialog; nothing is read or changed.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogchoice.cancel();

            }
        });

        dialogchoice.show();

    }


    /**
     * Builds the same password-then-choice flow as locknew, but with a dialog built in code: a
     * single masked EditText in a vertical LinearLayout, titled and not cancelable.
     */
    public void lockOpen() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Your Password");
        final EditText passwordInput = new EditText(this);
        LinearLayout passwordLayout = new LinearLayout(this);
        // The password transformation shows dots in place of the typed characters.
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        passwordInput.setHint("Your password");
        passwordLayout.setOrientation(LinearLayout.VERTICAL);
        passwordLayout.addView(passwordInput);
        builder.setView(passwordLayout);
        // With cancelable off, Back and outside taps do not dismiss the dialog; only the Cancel
        // button does.
        builder.setCancelable(false);


        // An empty listener is enough to create the positive button; its real handler is attached
        // after show().
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // getButton only returns the button once the dialog is shown. Replacing the button's own
        // click listener stops the automatic dismiss, so a wrong or empty password leaves the
        // dialog open for another try.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_password=passwordInput.getText().toString();
                // Same two reads of "My Password" as in locknew, with the null check first.
                SharedPreferences sharedPreferences= getApplicationContext().getSharedPreferences("MYprefs",Context.MODE_PRIVATE);

                String pass=sharedPreferences.getString("My Password","");

                String checkpass=sharedPreferences.getString("My Password",null);

                // The checks follow the same order as in locknew: no stored password, match, empty
                // input, then wrong password.
                if(checkpass==null)
                {
                    Toast.makeText(HomePage.this, "Please set password first", Toast.LENGTH_LONG).show();
                }
                else if(pass.equals(user_password)){




                    // On a match a Live/VOD dialog is built; each of its buttons reads
                    // LockedSqlData into GlobalData and then closes both this choice dialog and
                    // the password dialog.
                    AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(HomePage.this);
                    LayoutInflater inflaterchoice = getLayoutInflater();
                    final View dialogViewChoice = inflaterchoice.inflate(R.layout.lock_selection, null);
                    choiceBuilder.setView(dialogViewChoice);
                    Button Vod = (Button) dialogViewChoice.findViewById(R.id.VOD);
                    Button live = (Button) dialogViewChoice.findViewById(R.id.Live);
                    final AlertDialog dialogchoice = choiceBuilder.create();


                    live.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                lockedSqlData.open();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            GlobalData.arrayListlocked = lockedSqlData.getAllData();
                            lockedSqlData.close();

                            // An empty locked-channel list gives a toast and leaves
                            // LockChannelPlayer unstarted; either branch cancels both dialogs.
                            if (GlobalData.arrayListlocked.isEmpty() || GlobalData.arrayListlocked == null) {

                                Toast.makeText(HomePage.this, "no chanel is fav yet", Toast.LENGTH_LONG).show();
                                alertDialog.cancel();
                                dialogchoice.cancel();


                            } else {
                                Intent chekIntent = new Intent(HomePage.this, LockChannelPlayer.class);
                                startActivity(chekIntent);
                                alertDialog.cancel();
                                dialogchoice.cancel();
                            }


                        }
                    });

                    // Same flow as the Live button, using the locked movie list and
                    // LockMoviePlayer.
                    Vod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                lockedSqlData.open();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            GlobalData.arrayListVodlocked = lockedSqlData.getVodAllData();
                            lockedSqlData.close();
                            if (GlobalData.arrayListVodlocked.isEmpty() || GlobalData.arrayListVodlocked == null) {

                                Toast.makeText(HomePage.this, "no chanel is fav yet", Toast.LENGTH_LONG).show();
                                alertDialog.cancel();
                                dialogchoice.cancel();


                            } else {
                                Intent chekIntent = new Intent(HomePage.this, LockMoviePlayer.class);
                                startActivity(chekIntent);
                                alertDialog.cancel();
                                dialogchoice.cancel();

                            }

                        }
                    });

                    dialogchoice.show();

                }
                else if(user_password.matches("")){
                    Toast.makeText(HomePage.this, "Please enter Password", Toast.LENGTH_LONG).show();

                }
                else{
                    Toast.makeText(HomePage.this, "wrong Password", Toast.LENGTH_LONG).show();

                }

            }
        });




    }
}
