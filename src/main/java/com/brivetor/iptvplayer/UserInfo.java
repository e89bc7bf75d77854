/*
 * Shows the signed-in account's details, read from GlobalData.userInfoData, and gives a navigation
 * drawer that leads to other screens and actions. Fields that contain the text "null" are shown
 * blank, except expiry, which is shown as "Unlimited". The drawer menu starts other activities. It
 * also opens an email chooser, the rate dialog and an exit prompt, and it signs out by clearing
 * the "Remember" preferences. The locked-content item first asks for the password stored in
 * "MYprefs". A second dialog then loads the locked live or VOD lists from LockedSqlData into
 * GlobalData and opens the matching player. Every lifecycle callback reapplies the en-US locale.
 */
package com.brivetor.iptvplayer;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class UserInfo extends AppCompatActivity implements View.OnClickListener {
    TextView status ,conn, expirydate,   subscribe, username,start;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar = null;
    private NavigationView navigationView = null;
    ImageButton imageButton;
    RelativeLayout relativeLayout;
    Date date;
    long days;
    String saveData;
    MySqlData mySqlData;
    /**
     * Opened and closed around each read in the lock-selection dialog. Between those reads it is
     * kept closed.
     */
    LockedSqlData lockedSqlData;
    ArrayList<String> chanelcheckStringArrayList,moviecheckStringArrayList;
    private static String url ="";
    String s1,s2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView. After content is added, the
        // request fails.
        this.requestWindowFeature( Window.FEATURE_NO_TITLE);
        // Force the en-US locale for this screen
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // This runs before setContentView, so the layout is inflated with en-US resources.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.user_info_drawer);
        mySqlData =new MySqlData(this);
        lockedSqlData=new LockedSqlData(this);
        chanelcheckStringArrayList=new ArrayList<>();
        moviecheckStringArrayList=new ArrayList<>();
        drawerLayout =  findViewById(R.id.infodrawer);
        relativeLayout = findViewById(R.id.aboutTop);
        navigationView = findViewById(R.id.infoNavigation);
        imageButton = findViewById(R.id.aboutdrawer);
        username = (TextView) findViewById(R.id.userinfo1);
        conn = (TextView) findViewById(R.id.connection1);
        status = (TextView) findViewById(R.id.status1);
        expirydate = (TextView) findViewById(R.id.expiry);

        subscribe = (TextView) findViewById(R.id.subs);
        start= (TextView) findViewById(R.id.start);
        imageButton.setOnClickListener(this);
        // syncState after the listener is registered aligns the toggle's indicator with the
        // drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // A null tint list makes the menu show its icons in their own colours instead of one
        // shared tint.
        navigationView.setItemIconTintList(null);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // The checked flag is simply flipped by checkability. Checkable items are
                // unchecked and non-checkable ones are marked checked.
                if (item.isCheckable()) {
                    item.setChecked(false);

                } else {
                    item.setChecked(true);

                }

                // The drawer is closed before dispatching, so it ends up shut whichever branch
                // runs.
                drawerLayout.closeDrawers();

                switch (item.getItemId()) {
                    case R.id.User_Info:
                        // Starts a fresh instance of this same activity on top of the current one.
                        Intent userInfoIntent = new Intent(UserInfo.this, UserInfo.class);
                        startActivity(userInfoIntent);
                        break;

                    case R.id.vedioReq:
                        String email ="requests@mail.example";
                        // The message/rfc822 type limits the chooser to mail apps. The subject and
                        // body are left empty. If no app can handle it, a toast is shown instead
                        // of a crash.
                        Intent emailsent = new Intent(Intent.ACTION_SEND);
                        emailsent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

                        emailsent.putExtra(Intent.EXTRA_SUBJECT, "");
                        emailsent.putExtra(Intent.EXTRA_TEXT, "");
                        emailsent.setType("message/rfc822");

                        try {
                            startActivity(Intent.createChooser(emailsent, "Choose an email client from..."));

                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(UserInfo.this, "No email client installed.", Toast.LENGTH_LONG).show();
                        }
                        break;

                    case R.id.contact:
                        Intent contactIntent = new Intent(UserInfo.this, ContactUs.class);
                        startActivity(contactIntent);
                        break;

                    case R.id.LockList:
                        Intent LockIntent = new Intent(UserInfo.this, LockList.class);
                        startActivity(LockIntent);
                        break;
                    case R.id.rate_app:

                        RateThisApp.showRateDialog(UserInfo.this, null);

                        break;

                    case R.id.app_settings:
                        Intent setingIntent = new Intent(UserInfo.this, Settings.class);
                        startActivity(setingIntent);
                        break;
                    case R.id.Signout:
                        Intent logiIntent = new Intent(UserInfo.this, LogInActivity.class);


                        // Sign-out wipes every entry in "Remember". commit writes synchronously,
                        // so the prefs are empty before the login screen starts.
                        SharedPreferences sharedPreferences = getSharedPreferences("Remember", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.clear();
                        editor.commit();

                        startActivity(logiIntent);
                        // finishAffinity also removes the activities below this one in the task,
                        // so Back from the login screen cannot return here.
                        finish();
                        ActivityCompat.finishAffinity(UserInfo.this);
                        break;
                        case R.id.LockListshow:
                     // Protected content is reached only through the password dialog in locknew.
                     locknew();
                        break;
                    case R.id.exit:
                        AlertDialog.Builder builder = new AlertDialog.Builder(UserInfo.this);
                        builder.setTitle("Exit");
                        builder.setMessage("Are sure you want to exit?");
                        // Non-cancellable, so touching outside or pressing Back does not close it.
                        // Only Yes or No dismisses it.
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes closes every activity in the task with this affinity, which
                                // ends the app's visible stack.
                                ActivityCompat.finishAffinity(UserInfo.this);
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                        break;


                    default:
                        // Unmatched items only close the drawer again, which is already closed by
                        // the call above the switch.
                        drawerLayout.closeDrawer(Gravity.START);

                }
                // Returning true marks the item as handled, so the navigation view shows it as
                // selected.
                return true;
            }
        });
        s1= GlobalData.userInfoData.start_time;
        s2=GlobalData.userInfoData.expiry;

            // GlobalData.userInfoData and all its fields must be non-null before this screen
            // opens, or contains throws NullPointerException. A connection of "null" shows "",
            // while "2" shows "2".
            if(GlobalData.userInfoData.connection.contains("null")) {


                conn.setText("");
            }else {
                conn.setText(GlobalData.userInfoData.connection);

            }
        username.setText(GlobalData.userInfoData.userName);
        status.setText(GlobalData.userInfoData.status);
        if(GlobalData.userInfoData.subscription.contains("null")){
            subscribe.setText("");

        }else {
            // matches needs the whole string to equal "0". "0" shows Subscribed, while "1" or "00"
            // shows Trial.
            if(GlobalData.userInfoData.subscription.matches("0")){
                subscribe.setText("Subscribed");

            }else {
                subscribe.setText("Trial");

            }
        }

        // Any expiry holding "null" is treated as no end date. Otherwise the raw string is shown
        // unformatted.
        if(GlobalData.userInfoData.expiry.contains("null")) {
            expirydate.setText("Unlimited");
        }
        else {
            expirydate.setText(GlobalData.userInfoData.expiry);
        }

        if(GlobalData.userInfoData.start_time.contains("null")) {


            start.setText("");
        }else
        {
            start.setText(GlobalData.userInfoData.start_time);
        }



    }
    @Override
    public void onResume() {
        // onResume, onPause, onStop and onRestart each repeat the onCreate locale setup after
        // calling super. This keeps the default locale and resources at en-US across every
        // lifecycle transition.
        super.onResume();  // Always call the superclass method first
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onPause() {
        super.onPause();  // Always call the superclass method first
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onStop() {
        super.onStop();  // Always call the superclass method first
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onRestart() {
        super.onRestart();  // Always call the superclass method first
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }



    /**
     * Formats with android.text.format.DateFormat, so patterns such as "dd/MM/yyyy" apply. For
     * example, 90 becomes 90000 ms, which is 90 seconds past the epoch in the device's time zone.
     */
    public String getDate(long milliSeconds, String dateFormat)
            throws ParseException
    {
        // The value is taken as seconds and converted to milliseconds
        Date d = new Date(1000*milliSeconds);
        String date = DateFormat.format(dateFormat, d).toString();

        return date;
    }
    @Override
    public void onClick(View v) {
        // bringToFront draws the drawer above its sibling views before it slides open.
        drawerLayout.bringToFront();
        drawerLayout.openDrawer(Gravity.LEFT);
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and makes the top bar visible again. Only when the
        // drawer is closed does the normal back navigation run.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            relativeLayout.setVisibility(View.VISIBLE);



        } else {
            super.onBackPressed();

        }


    }


    /**
     * Two-step gate: a password dialog, and on a match a second dialog to pick live channels or
     * movies. Both dialogs stay on screen until a choice or cancel closes them.
     */
    public void locknew(){
        android.support.v7.app.AlertDialog.Builder choiceBuilder = new android.support.v7.app.AlertDialog.Builder(UserInfo.this);
        View dialogViewChoice = getLayoutInflater().inflate(R.layout.password_choice_dialoge, null);
        choiceBuilder.setView(dialogViewChoice);
        ImageButton ok = dialogViewChoice.findViewById(R.id.ok);
        ImageButton cancel = dialogViewChoice.findViewById(R.id.cancel);


        final EditText editText = (EditText) dialogViewChoice.findViewById(R.id.user_password);

        final android.support.v7.app.AlertDialog dialogchoice = choiceBuilder.create();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userPass = editText.getText().toString();
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MYprefs", MODE_PRIVATE);
                // The password is read twice. The "" default gives a value to compare against, and
                // the null default detects that no password was ever saved. Absent gives "Please
                // set password first". Stored "1234" with typed "1234" opens the selection dialog.
                String pass = sharedPreferences.getString("My Password", "");
                String checkpass = sharedPreferences.getString("My Password", null);
                if (checkpass == null) {

                    Toast.makeText(UserInfo.this, "Please set password first", Toast.LENGTH_LONG).show();
                } else {
                    // The match is tested before the empty-input check. So "Please enter Password"
                    // appears only when the input is empty and differs from the stored value.
                    if (pass.equals(userPass)) {
                        android.support.v7.app.AlertDialog.Builder choiceBuilder = new android.support.v7.app.AlertDialog.Builder(UserInfo.this);
                        View dialogViewChoice = getLayoutInflater().inflate(R.layout.lock_selection, null);
                        choiceBuilder.setView(dialogViewChoice);
                        Button Vod = dialogViewChoice.findViewById(R.id.VOD);
                        Button live = dialogViewChoice.findViewById(R.id.Live);
                        final android.support.v7.app.AlertDialog dialogchoice2 = choiceBuilder.create();
                        live.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An open failure is only printed. getAllData is still called
                                // afterwards.
                                try {
                                    lockedSqlData.open();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The list is kept in static GlobalData.arrayListlocked, where it
                                // is shared beyond this screen. LockChannelPlayer is started only
                                // when the list has entries.
                                GlobalData.arrayListlocked = lockedSqlData.getAllData();
                                lockedSqlData.close();

                                if (!GlobalData.arrayListlocked.isEmpty() && GlobalData.arrayListlocked != null) {
                                    Intent chekIntent = new Intent(UserInfo.this, LockChannelPlayer.class);
                                    startActivity(chekIntent);
                                    // Both dialogs are cancelled in either branch, so the user is
                                    // back on this screen with nothing left open.
                                    dialogchoice2.cancel();
                                    dialogchoice.cancel();
                                } else {
                                    Toast.makeText(UserInfo.this, "no channel is locked yet", Toast.LENGTH_LONG).show();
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
                                // Same flow for movies. The VOD list goes to
                                // GlobalData.arrayListVodlocked, and LockMoviePlayer opens only
                                // when it is non-empty.
                                GlobalData.arrayListVodlocked = lockedSqlData.getVodAllData();
                                lockedSqlData.close();

                                if (!GlobalData.arrayListVodlocked.isEmpty() && GlobalData.arrayListVodlocked != null) {
                                    Intent chekIntent = new Intent(UserInfo.this, LockMoviePlayer.class);
                                    startActivity(chekIntent);
                                    dialogchoice2.cancel();
                                    dialogchoice.cancel();
                                } else {
                                    Toast.makeText(UserInfo.this, "no movie is locked yet", Toast.LENGTH_LONG).show();
                                    dialogchoice2.cancel();
                                    dialogchoice.cancel();
                                }
                            }
                        });


                        // The selection dialog opens over the password dialog, which stays up
                        // until a choice closes both.
                        dialogchoice2.show();
                    } else if (userPass.matches("")) {
                        Toast.makeText(UserInfo.this, "Please enter Password", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(UserInfo.this, "wrong Password", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes only the password dialog. No stored data is read or changed.
                dialogchoice.cancel();

            }
        });
        dialogchoice.show();

    }







}
