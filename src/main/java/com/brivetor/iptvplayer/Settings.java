/*
 * Runs the app's settings screen: it fixes the locale to English (US) on creation and again on
 * each resume, pause, stop and restart, and keeps two kinds of saved state. An auto-start toggle
 * stores its flag in the "tooglestate" preferences and turns the RecieveBoot component on or off
 * through PackageManager. A numeric password lives in the "MYprefs" preferences. The Set and
 * Change dialogs write that password, and the locked-content dialog checks it. The navigation
 * drawer routes to other screens, opens an email chooser, signs out, exits or rates the app.
 * Before the locked-content path starts a player, it loads the locked lists from LockedSqlData
 * into GlobalData.
 */
package com.brivetor.iptvplayer;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The activity is also the click listener for the Set Password and Change Password buttons, which
 * send their clicks to onClick below.
 */
public class Settings extends AppCompatActivity
    implements
    View.OnClickListener {

    Toolbar toolbar = null;
    NavigationView navigationView = null;
    private DrawerLayout drawerLayout;
    ImageButton settingBtn;
    Toolbar settingsTool;
    ImageButton drawerButton;
    RelativeLayout relativeLayout;
    TextView mpgTextView;
    ToggleButton toggleButton;
    boolean ischecked;
    /**
     * Backed by the "tooglestate" file, whose "on" key holds the auto-start flag that both
     * onCreate and the toggle listener use.
     */
    SharedPreferences sharedPreferences;
    ChannelList channels;
    RecieveBoot recieveBoot;
    public RadioButton radioButton1;
    /**
     * Backed by "MYprefs" and read only once, in onCreate; the dialogs later write through their
     * own handles and update button visibility directly.
     */
    SharedPreferences sharedPreferencescheck;
    SharedPreferences sharedPreferencesurlappender;
    /**
     * These are snapshots taken at creation and never refreshed, so button visibility after a
     * dialog depends on the dialog's own setVisibility calls.
     */
    String passCheck,confrmPassCheck;
    Button setPasswordButton,changePasswordButton;
    MySqlData mySqlData;
    ArrayList<String> chanelcheckStringArrayList;
    ArrayList<String> moviecheckStringArrayList;
    /**
     * The helper is opened and closed around each read in locknew rather than held open for the
     * activity's life.
     */
    LockedSqlData lockedSqlData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because the framework rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Overrides the default locale and the base context's resource configuration so that
        // resources resolve as en-US whatever the device language.
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // This is loaded before the layout because the toggle's saved state is read from it a few
        // lines below.
        this.sharedPreferences =getSharedPreferences("tooglestate", Context.MODE_PRIVATE);

        setContentView(R.layout.settings_drawer);
        mySqlData = new MySqlData(this);
        lockedSqlData =  new LockedSqlData(this);
        chanelcheckStringArrayList = new ArrayList<>();
        moviecheckStringArrayList  = new ArrayList<>();
        toggleButton = (ToggleButton) findViewById(R.id.toggle);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.settingsdrawermain);

        radioButton1 = (RadioButton)findViewById(R.id.radio1);
        recieveBoot = new RecieveBoot();
        this.setPasswordButton = (Button) findViewById(R.id.set_password);
        this.changePasswordButton = (Button) findViewById(R.id.change_password);
        this.navigationView = (NavigationView) findViewById(R.id.settingsnavigationBar);
        sharedPreferencescheck = getSharedPreferences("MYprefs", Context.MODE_PRIVATE);
        passCheck = sharedPreferencescheck.getString("My Password", null);
        confrmPassCheck = sharedPreferencescheck.getString("Conferm",null);

        // Set Password shows if either key is missing; only when both are present does Change
        // Password replace it.
        if (passCheck == null || confrmPassCheck == null) {
            setPasswordButton.setVisibility(View.VISIBLE);
            changePasswordButton.setVisibility(View.GONE);
        } else if (passCheck != null && confrmPassCheck != null) {
            changePasswordButton.setVisibility(View.VISIBLE);
            setPasswordButton.setVisibility(View.GONE);
        }

        // The first radio button is forced on at every launch, whatever it showed before.
        radioButton1.setChecked(true);

        // It defaults to false when the key was never written, so on first run the toggle shows
        // off.
        final boolean onstate = sharedPreferences.getBoolean("on",false);


        // The saved state is applied before the change listener is attached, so restoring it here
        // neither toggles the receiver nor shows a toast.
        if(onstate == true){
            toggleButton.setChecked(true);
            toggleButton.setBackgroundResource(R.mipmap.on);
        }else{
            toggleButton.setChecked(false);
            toggleButton.setBackgroundResource(R.mipmap.off);
        }

       channels=(new ChannelList());
        this.relativeLayout = (RelativeLayout) findViewById(R.id.settingtopBar);


        // Setting Button
        this.drawerButton = (ImageButton) findViewById(R.id.seetingdrawer);

        this.drawerButton.setOnClickListener(this);




        // The listener reads toggleButton.isChecked(), which matches the isChecked argument, and
        // commits synchronously so the flag is on disk before the callback returns.
        this.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                final SharedPreferences.Editor editor = sharedPreferences.edit();
                if(toggleButton.isChecked()){

                    // Enabling the component lets RecieveBoot receive broadcasts again, and the
                    // flag is then saved as true.
                    enableBroadcastReciever();
                    toggleButton.setBackgroundResource(R.mipmap.on);
                    editor.putBoolean("on",true);
                    editor.commit();

                } else {

                    toggleButton.setBackgroundResource(R.mipmap.off);
                    // Disabling happens before the save; the UI and the stored flag both flip to
                    // off.
                    disableBroadcastReciever();
                    editor.putBoolean("on",false);
                    editor.commit();

                }
            }
        });


        this.setPasswordButton.setOnClickListener(this);
        this.changePasswordButton.setOnClickListener(this);

        this.drawerLayout = (DrawerLayout) findViewById(R.id.settingsdrawermain);

        // The toolbar field is still null here, so the toggle has no toolbar; opening the drawer
        // is left to drawerButton.
        final ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);

        this.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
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

        this.drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // syncState aligns the toggle's indicator with whether the drawer is open right now.
        actionBarDrawerToggle.syncState();

       this.navigationView = (NavigationView) findViewById(R.id.settingsnavigationBar);

        // A null tint list makes drawer icons draw in their own colours instead of a shared tint.
        this.navigationView.setItemIconTintList(null);

        this.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(final MenuItem item) {

                // A checkable item is cleared each time it is picked, so it does not stay highlighted.
                if (item.isCheckable()) {

                    item.setChecked(false);

                } else {

                    item.setChecked(true);
                }




                // The drawer closes before any action runs, so it is already shut when the user
                // comes back from a started screen.
                drawerLayout.closeDrawers();

                switch (item.getItemId()) {


                    case R.id.LockList: {
                        final Intent LockIntent = new Intent(Settings.this, LockList.class);
                        startActivity(LockIntent);
                        break;
                    }

                    // The locked lists are reached only through the password prompt in locknew,
                    // not by a direct start.
                    case R.id.LockListshow:{
                        locknew();
                        break;
                    }

                    case R.id.User_Info: {

                        final Intent userInfoIntent = new Intent(Settings.this, UserInfo.class);
                        startActivity(userInfoIntent);

                        break;
                    }

                    case R.id.contact:{

                        final Intent contactIntent = new Intent(Settings.this, ContactUs.class);
                        startActivity(contactIntent);
                        break;
                    }

                    case R.id.vedioReq:{

                        // The address is passed as a one-element EXTRA_EMAIL array, and the
                        // message/rfc822 type limits the chooser to mail-capable apps.
                        String email = "video.requests@mail.example";
                        Intent emailsent = new Intent(Intent.ACTION_SEND);
                        emailsent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

                        emailsent.putExtra(Intent.EXTRA_SUBJECT, "");
                        emailsent.putExtra(Intent.EXTRA_TEXT, "");

                        emailsent.setType("message/rfc822");

                        // If no app can handle the chooser intent, a toast appears instead of the
                        // activity crashing.
                        try {
                            startActivity(Intent.createChooser(emailsent, "Choose an email client from..."));
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(Settings.this, "No email client installed.", Toast.LENGTH_LONG).show();
                        }
                        break;
                    }


                    // Signing out empties the whole "Remember" preferences file before starting
                    // LogInActivity. finishAffinity then closes this activity and the ones below
                    // it in the task, so Back cannot return here.
                    case R.id.Signout:
                        final Intent logiIntent = new Intent(Settings.this, LogInActivity.class);
                        SharedPreferences preferences = getSharedPreferences("Remember",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.clear();
                        editor.commit();

                        startActivity(logiIntent);
                        finish();
                        ActivityCompat.finishAffinity(Settings.this);

                        break;
                    // The dialog cannot be cancelled by Back or an outside tap, so the user must
                    // choose. Yes calls finishAffinity, and No just cancels the dialog.
                    case R.id.exit: {

                        AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                        builder.setTitle("Exit");
                        builder.setMessage("Are sure you want to exit?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.finishAffinity(Settings.this);
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                        break;
                    }
                    case R.id.rate_app:
                        RateThisApp.showRateDialog(Settings.this, null);
                        break;
                    case R.id.app_settings: {

                        // This starts a fresh Settings on top of the current one rather than
                        // reusing it.
                        final Intent setingIntent = new Intent(Settings.this, Settings.class);

                        startActivity(setingIntent);
                        break;
                    }
                    // Unmatched items only close the drawer, which was already closed above.
                    default:

                        ((DrawerLayout) findViewById(R.id.settingsdrawermain)).closeDrawer(Gravity.START);


                }

                // Returning true marks the item as handled and lets it show as selected.
                return true;
            }
        });

        // Setting a new listener replaces the one attached earlier, so clicks on this button open
        // the drawer here and never reach the seetingdrawer case in onClick.
        this.drawerButton = (ImageButton) findViewById(R.id.seetingdrawer);

        this.drawerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.settingsdrawermain);

                // bringToFront raises the drawer above sibling views so the sliding panel is not
                // drawn under them.
                drawerLayout.bringToFront();
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });


    }



    /**
     * Called from the toggle listener. DONT_KILL_APP stops the change from terminating the running
     * process, and the toast confirms it.
     */
    public void enableBroadcastReciever(){
        ComponentName componentName = new ComponentName(Settings.this, RecieveBoot.class);
        PackageManager packageManager = getPackageManager();
        packageManager.setComponentEnabledSetting(componentName,PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Toast.makeText(Settings.this, "AutoStart Enable", Toast.LENGTH_LONG).show();
    }




    public void disableBroadcastReciever(){
        ComponentName componentName = new ComponentName(Settings.this, RecieveBoot.class);
        PackageManager packageManager = getPackageManager();
        packageManager.setComponentEnabledSetting(componentName,PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        Toast.makeText(Settings.this, "AutoStart Disable", Toast.LENGTH_LONG).show();
    }


    /**
     * When the drawer is open, Back only closes it and makes the top bar visible again; otherwise
     * it does the usual back behaviour.
     */
    @Override
    public void onBackPressed() {
         DrawerLayout drawer = (DrawerLayout) findViewById(R.id.settingsdrawermain);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The en-US configuration is reapplied at each lifecycle step, so a configuration reset while
     * away does not change the language.
     */
    @Override
    public void onResume (){
        super.onResume();
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }


    @Override
    public void onPause () {
        super.onPause();
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onStop () {
        super.onStop();
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onRestart () {
        super.onRestart();
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }




    /**
     * Shared click handler; the Set and Change cases each build a dialog in code and then replace
     * its OK handler after show().
     */
    @Override
    public void onClick(final View v) {

        switch (v.getId()) {

            case R.id.seetingdrawer: {

                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.settingsdrawermain);

                drawerLayout.bringToFront();
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            }

            case R.id.set_password: {



                AlertDialog.Builder builder;

                builder = new AlertDialog.Builder(this);
                builder.setTitle("Set Password");

                builder.setMessage("Please Enter Your Password");
                final EditText setPassword =new EditText(this);
                final EditText setconfrmPassword = new EditText(this);
                LinearLayout passwordLayout = new LinearLayout(this);

                setPassword.setHint("Set password");
                setconfrmPassword.setHint("Confrm password");

                // Signed-number input brings up a numeric keypad with a minus sign, and the
                // transformation method masks the digits as dots.
                setPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                setconfrmPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);


                setPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                setconfrmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());


                passwordLayout.setOrientation(LinearLayout.VERTICAL);
                passwordLayout.addView(setPassword);
                passwordLayout.addView(setconfrmPassword);

                builder.setView(passwordLayout);
                // Non-cancellable, so only OK (on success) or cancel can dismiss it.
                builder.setCancelable(false);

                // Replaced after show() so the dialog stays open on invalid input
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });


                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling keeps Set Password visible, because no password was stored.
                        changePasswordButton.setVisibility(View.GONE);
                        setPasswordButton.setVisibility(View.VISIBLE);
                        dialog.cancel();
                    }
                });

                final AlertDialog alertDialog = builder.create();

                alertDialog.show();
               // getButton returns the button only after show(), which is why the listener swap
               // comes after alertDialog.show().
               Button okButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);

                okButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String password = setPassword.getText().toString();
                        String confrmPass = setconfrmPassword.getText().toString();

                        // Empty entries are checked first; for example, password "12" with an
                        // empty confirm field shows "Field is Empty" and the dialog stays open.
                        if(password.matches("") | confrmPass.matches("") | password == null | confrmPass == null){
                            Toast.makeText(Settings.this, "Field is Empty", Toast.LENGTH_LONG).show();
                        } else {
                            // The two sides of the OR run the same case-insensitive test; with
                            // digit-only input this acts as a plain equality check.
                            if (password.equalsIgnoreCase(confrmPass) || confrmPass.equalsIgnoreCase(password)) {
                                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MYprefs", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("My Password", password);
                                editor.putString("Conferm", confrmPass);
                                // SharedPreferences applies an editor's clear() before its puts at
                                // commit no matter the call order, so every other key in MYprefs
                                // is erased and the two new values remain.
                                editor.clear();
                                editor.commit();

                                // The buttons swap so the next tap opens the Change dialog instead
                                // of Set.
                                changePasswordButton.setVisibility(View.VISIBLE);
                                setPasswordButton.setVisibility(View.GONE);

                                Toast.makeText(Settings.this, "Password Saved", Toast.LENGTH_LONG).show();
                                alertDialog.dismiss();
                            } else
                                Toast.makeText(Settings.this, "Password not match", Toast.LENGTH_LONG).show();


                        }
                    }
                });

                break;


            }


            case R.id.change_password: {

                 AlertDialog.Builder builder;

                builder = new AlertDialog.Builder(this);
                builder.setTitle("Change Password");
                final EditText editcurrentPass = new EditText(this);
                final EditText setPassword = new EditText(this);
                final EditText setconfrmPassword = new EditText(this);
                LinearLayout passwordLayout = new LinearLayout(this);

                editcurrentPass.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                setPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                setconfrmPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

                editcurrentPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                setPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                setconfrmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());


                editcurrentPass.setHint("Current password");
                setPassword.setHint("New password");
                setconfrmPassword.setHint("Confirm password");

                passwordLayout.setOrientation(LinearLayout.VERTICAL);
                passwordLayout.addView(editcurrentPass);
                passwordLayout.addView(setPassword);
                passwordLayout.addView(setconfrmPassword);
                builder.setView(passwordLayout);
                // As with the Set dialog, it can only close through cancel or a successful save.
                builder.setCancelable(false);

                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });

                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                Button okButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);

                okButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // With no saved password, matchcurrent is "", so an empty current field
                        // counts as a match.
                        SharedPreferences sharedPreferencesCheck = getApplicationContext().getSharedPreferences("MYprefs", Context.MODE_PRIVATE);
                        String matchcurrent = sharedPreferencesCheck.getString("My Password", "");
                        String password = setPassword.getText().toString();
                        String confrmPass = setconfrmPassword.getText().toString();
                        // Messages are picked in order. For example, saved "1234", current "1234",
                        // new "55" and confirm "56" gives "Password not match". A wrong current
                        // with all three fields filled gives "Your Current Password Not Matched",
                        // and anything else, such as an empty new field, gives "Please enter
                        // password".
                        String current = editcurrentPass.getText().toString();
                        // Only a matching current password and a new password typed the same twice
                        // save and close the dialog.
                        if (current.equals(matchcurrent) && !password.matches("") && password.equals(confrmPass)) {
                            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MYprefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("My Password", password);
                            editor.putString("Conferm", confrmPass);
                            editor.clear();
                            // As in Set Password, clear() runs first at commit, so MYprefs ends up
                            // holding only these two keys.
                            editor.commit();
                            Toast.makeText(Settings.this, "Password Changed Succesfuly", Toast.LENGTH_LONG).show();
                            alertDialog.dismiss();
                        } else if (current.equals(matchcurrent) && !password.matches("") && !confrmPass.matches(""))
                            Toast.makeText(Settings.this, "Password not match", Toast.LENGTH_LONG).show();
                        else if (!password.matches("") && !confrmPass.matches("") && !current.matches(""))
                            Toast.makeText(Settings.this, "Your Current Password Not Matched", Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(Settings.this, "Please enter password", Toast.LENGTH_LONG).show();


                    }
                });
                break;

            }




        }


    }

   /**
    * Two dialogs in sequence: a password prompt, then a Live or VOD choice that loads the matching
    * locked list and opens its player. The prompt stays open underneath the choice dialog until
    * one of the buttons closes both.
    */
   public void locknew(){

       AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(this);
       final View dialogViewChoice = getLayoutInflater().inflate(R.layout.password_choice_dialoge, null);
       choiceBuilder.setView(dialogViewChoice);

       final ImageButton ok   = (ImageButton) dialogViewChoice.findViewById(R.id.ok);
       final ImageButton cancel = (ImageButton) dialogViewChoice.findViewById(R.id.cancel);
       final EditText editText = (EditText) dialogViewChoice.findViewById(R.id.user_password);
       final AlertDialog dialogchoice = choiceBuilder.create();
       ok.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               String userPass = editText.getText().toString();

               SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MYprefs", Context.MODE_PRIVATE);
               // The "" default is for comparing with the typed text; the null-default read below
               // tells whether any password was ever saved.
               String pass = sharedPreferences.getString("My Password", "");
               String checkpass = sharedPreferences.getString("My Password",null);

               // The branches run in order: no saved password, a correct entry, an empty entry,
               // then a wrong entry. For example, with "1234" saved, typing "" shows "Please enter
               // Password".
               if (checkpass == null){

                   Toast.makeText(Settings.this,  "Please set password first", Toast.LENGTH_LONG).show();

               }else if (pass.equals(userPass)) {


                   AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(Settings.this);
                   View dialogViewChoice = getLayoutInflater().inflate(R.layout.lock_selection, null);
                   choiceBuilder.setView(dialogViewChoice);
                   Button Vod = (Button) dialogViewChoice.findViewById(R.id.VOD);
                   Button live = (Button) dialogViewChoice.findViewById(R.id.Live);
                   final AlertDialog dialogchoice2 = choiceBuilder.create();






                   live.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {


                           // An open failure is only logged, and the read below still runs on the
                           // helper.
                           try {
                               lockedSqlData.open();
                           } catch (Exception e) {
                               e.printStackTrace();
                           }

                          // The static GlobalData field is how LockChannelPlayer receives the
                          // list; it is set before the activity starts.
                          GlobalData.arrayListlocked = lockedSqlData.getAllData();

                           lockedSqlData.close();


                           // Both dialogs close whether the player starts or the empty-list toast
                           // appears.
                           if (!GlobalData.arrayListlocked.isEmpty() && GlobalData.arrayListlocked != null) {
                               final Intent chekIntent = new Intent(Settings.this, LockChannelPlayer.class);

                               startActivity(chekIntent);
                               dialogchoice2.cancel();
                               dialogchoice.cancel();
                           } else {
                               Toast.makeText(Settings.this, "no channel is locked yet", Toast.LENGTH_LONG).show();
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

                              // The VOD list goes into its own GlobalData field for
                              // LockMoviePlayer, in the same way as the live branch.
                              GlobalData.arrayListVodlocked = lockedSqlData.getVodAllData();

                               lockedSqlData.close();





                           if (!GlobalData.arrayListVodlocked.isEmpty() && GlobalData.arrayListVodlocked != null) {
                               final Intent chekIntent = new Intent(Settings.this, LockMoviePlayer.class);
                               startActivity(chekIntent);
                               dialogchoice2.cancel();
                               dialogchoice.cancel();
                           } else {
                               Toast.makeText(Settings.this, "no movie is locked yet", Toast.LENGTH_LONG).show();
                                   dialogchoice2.cancel();
                                   dialogchoice.cancel();
                               }
                           }
                   });


                   // The choice dialog opens over the password prompt, which stays open until a
                   // choice button cancels both.
                   dialogchoice2.show();

               }else if (userPass.matches("")){
                   Toast.makeText(Settings.this,  "Please enter Password", Toast.LENGTH_LONG).show();
               }

               else
                   {
                   Toast.makeText(Settings.this,  "wrong Password", Toast.LENGTH_LONG).show();

               }
           }
       });

       cancel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Cancel closes only the prompt; nothing is read or written.
               dialogchoice.cancel();
           }
       });
       dialogchoice.show();

   }
}
