/*
 * A contact screen that puts the name field into an email's subject and the message field into its
 * body, then offers the send through the system chooser to a fixed support address. It also hosts
 * a navigation drawer that opens other screens, signs out, exits, or runs a password-gated flow
 * that opens players for locked live or VOD content. On creation and on reaching that flow, it
 * reads the locked lists from LockedSqlData into static GlobalData fields, opening the helper
 * before each read and closing it after. The default locale and this context's resources are
 * forced to US English on creation and again at each later lifecycle step.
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
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

/**
 * It registers itself as the click listener for the send and drawer buttons, so one onClick serves
 * both and tells them apart by view id.
 */
public class ContactUs extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar = null;
    private NavigationView navigationView = null;
    private DrawerLayout drawerLayout;
    EditText nameEdit;
    EditText email;
    ImageButton imageButton;
    Button send;
    EditText message;
    /**
     * This is the content container, set visible again when back closes the drawer.
     */
    RelativeLayout relativeLayout;
    MySqlData mySqlData;
    /**
     * One helper serves both the load in onCreate and the reads in the password dialogs; each use
     * opens it, queries, and closes it again.
     */
    LockedSqlData lockedSqlData;
    ArrayList<String> chanelcheckStringArrayList;
    ArrayList<String> moviecheckStringArrayList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The locale is forced to US English before the layout inflates, so strings and formats
        // load in English whatever the device setting.
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.contact_us);
        mySqlData = new MySqlData(this);
        lockedSqlData = new LockedSqlData(this);
        chanelcheckStringArrayList = new ArrayList<>();
        moviecheckStringArrayList = new ArrayList<>();
        // Errors from open() are printed and swallowed; the reads below run either way.
        try {
            lockedSqlData.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shared static locked-channel and locked-movie lists are refreshed from the database
        // each time this screen is created, and the helper is closed right after.
        GlobalData.arrayListlocked = lockedSqlData.getAllData();
        GlobalData.arrayListVodlocked = lockedSqlData.getVodAllData();
        lockedSqlData.close();
        drawerLayout = (DrawerLayout) findViewById(R.id.contactdrawer);
        relativeLayout = (RelativeLayout) findViewById(R.id.contact1);
        navigationView = (NavigationView) findViewById(R.id.contactnavigation);
        imageButton = (ImageButton) findViewById(R.id.openDrawer);
        nameEdit = (EditText) findViewById(R.id.nameEdit);
        email = (EditText) findViewById(R.id.emailEdit);
        message = (EditText) findViewById(R.id.mesageEdit);
        send = (Button) findViewById(R.id.send);
        send.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        imageButton.setFocusable(true);
        imageButton.setClickable(true);
        // The toggle ties drawer open and close to the two string resources; syncState below
        // aligns its indicator with the drawer's current state.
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
        // A null tint keeps the menu icons in their own colors instead of the default tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // Checkable items end up unchecked, so no drawer entry stays highlighted after it
                // is picked.
                if (item.isCheckable()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                // The drawer closes before the chosen action runs, so it is already shut when the
                // user comes back to this screen.
                drawerLayout.closeDrawers();
                switch (item.getItemId()) {

                    case R.id.LockList:
                        Intent LockIntent = new Intent(ContactUs.this, LockList.class);
                        startActivity(LockIntent);
                        break;

                    case R.id.LockListshow:
                        locknew();
                        break;
                    case R.id.User_Info:
                        Intent userInfoIntent = new Intent(ContactUs.this, UserInfo.class);
                        startActivity(userInfoIntent);
                        break;
                    // This starts a fresh instance of this same screen on top of the current one.
                    case R.id.contact:
                        Intent contactIntent = new Intent(ContactUs.this, ContactUs.class);
                        startActivity(contactIntent);
                        break;
                    // It opens the email chooser with an empty subject and body, addressed to the
                    // same support address that the form uses.
                    case R.id.vedioReq:
                        String email = "support@mail.example";
                        Intent emailsent = new Intent(Intent.ACTION_SEND);
                        emailsent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                        emailsent.putExtra(Intent.EXTRA_SUBJECT, "");
                        emailsent.putExtra(Intent.EXTRA_TEXT, "");
                        //need this to prompts email client only
                        emailsent.setType("message/rfc822");
                        try {
                            startActivity(Intent.createChooser(emailsent, "Choose an email client from..."));
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(ContactUs.this, "No email client installed.", Toast.LENGTH_LONG).show();
                        }
                        break;
                    // It empties the "Remember" preferences file with a synchronous commit before
                    // starting login, then finishes this activity and every one below it in the
                    // task, so back cannot return here.
                    case R.id.Signout:
                        Intent logiIntent = new Intent(ContactUs.this, LogInActivity.class);
                        SharedPreferences sharedPreferences = getSharedPreferences("Remember", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.clear();
                        editor.commit();
                        startActivity(logiIntent);
                        finish();
                        ActivityCompat.finishAffinity(ContactUs.this);
                        break;
                    case R.id.exit:
                        // The dialog cannot be cancelled, so only Yes or No dismisses it; Yes
                        // calls finishAffinity, which closes this activity and all those beneath
                        // it in the task.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ContactUs.this);
                        builder.setTitle("Exit");
                        builder.setMessage("Are sure you want to exit?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.finishAffinity(ContactUs.this);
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
                    case R.id.rate_app:
                        RateThisApp.showRateDialog(ContactUs.this, null);
                        break;
                    case R.id.app_settings:
                        Intent setingIntent = new Intent(ContactUs.this, Settings.class);
                        startActivity(setingIntent);
                        break;
                    default:
                        drawerLayout.closeDrawer(Gravity.START);
                        break;
                }
                // True marks the item as handled for every id, unmatched ones included.
                return true;
            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();
        // This repeats the locale forcing from onCreate at resume, and onPause, onStop and
        // onRestart repeat it too, so any change to the forced locale has to be made in all five
        // places.
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onPause() {

        super.onPause();
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    }

    @Override
    public void onStop() {
        super.onStop();
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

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
     * The name becomes the subject and the message becomes the body, and the intent is built only
     * when both are non-empty. For example, name "Sam" with an empty message sends nothing and
     * flags both fields.
     */
    public void sendme() {
        String subject = nameEdit.getText().toString();
        String address = "support@mail.example";
        String body = message.getText().toString();

        // Only the exact empty string is rejected, since a case-insensitive compare with "" is
        // just an emptiness test, so a name of one space counts as filled.
        if (!nameEdit.getText().toString().equalsIgnoreCase("") && !message.getText().toString().equalsIgnoreCase("")){
            Intent emailsent = new Intent(Intent.ACTION_SEND);
            emailsent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
            emailsent.putExtra(Intent.EXTRA_SUBJECT,subject);
            emailsent.putExtra(Intent.EXTRA_TEXT, body);
            //need this to prompts email client only
            emailsent.setType("message/rfc822");

            // Even when the catch below fires, the fields are still cleared afterward.
            try {
                startActivity(Intent.createChooser(emailsent, "Choose an email client from..."));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(ContactUs.this, "No email client installed.",Toast.LENGTH_LONG).show();
            }
            // Both fields are cleared once the mail is handed on; a rejected form keeps them.
            nameEdit.setText("");
            message.setText("");
        }else {
            // Both fields get the error marker even when only one is empty, so a filled name with
            // an empty message still flags the name.
            nameEdit.setError("please fill require field");
            message.setError("please fill require field");

    }

    }


    @Override
    public void onClick(View v) {
        // Clicks from any other view match no case and have no effect.
        switch (v.getId()) {
            case R.id.openDrawer:
                // The drawer layout is raised above sibling views before it opens from the left
                // edge.
                drawerLayout.bringToFront();
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.send:
                sendme();
                break;
        }
    }
    /**
     * The first dialog asks for the password saved under "My Password" in "MYprefs". On a match, a
     * second dialog offers live or VOD; the chosen one reloads its locked list into GlobalData and
     * starts the matching player only when that list has entries. Either choice cancels both
     * dialogs.
     */
    public void locknew() {
        AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(this);
        View dialogViewChoice = getLayoutInflater().inflate(R.layout.password_choice_dialoge, null);
        choiceBuilder.setView(dialogViewChoice);
        ImageButton ok = (ImageButton) dialogViewChoice.findViewById(R.id.ok);
        ImageButton cancel = (ImageButton) dialogViewChoice.findViewById(R.id.cancel);
        final EditText editText = (EditText) dialogViewChoice.findViewById(R.id.user_password);
        final AlertDialog dialogchoice = choiceBuilder.create();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userPass = editText.getText().toString();
                // The key is read twice: once with a "" default for the comparison, and once with
                // a null default to tell that no password was ever saved.
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MYprefs", MODE_PRIVATE);
                String pass = sharedPreferences.getString("My Password", "");
                String checkpass = sharedPreferences.getString("My Password", null);
                // This check comes before the comparison, so with no saved password every entry,
                // even an empty one, gets the "set password first" toast.
                if (checkpass==null){
                    Toast.makeText(ContactUs.this, "Please set password first", Toast.LENGTH_LONG).show();
                }
                else if (pass.equals(userPass)) {
                    AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(ContactUs.this);
                    View dialogViewChoice = getLayoutInflater().inflate(R.layout.lock_selection, null);
                    choiceBuilder.setView(dialogViewChoice);
                    Button Vod = (Button) dialogViewChoice.findViewById(R.id.VOD);
                    Button live = (Button) dialogViewChoice.findViewById(R.id.Live);
                    // The second dialog is final so that the two button listeners below can cancel
                    // it along with the first.
                    final AlertDialog dialogchoice2 = choiceBuilder.create();
                    live.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is read again on each tap rather than taken from what
                            // onCreate loaded, so locks added since then show up.
                            try {
                                lockedSqlData.open();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            GlobalData.arrayListlocked = lockedSqlData.getAllData();
                            lockedSqlData.close();
                            // An empty list leaves the user here with a toast; otherwise the live
                            // player starts. Both paths cancel both dialogs.
                            if (GlobalData.arrayListlocked.isEmpty() || GlobalData.arrayListlocked == null) {
                                Toast.makeText(ContactUs.this, "no channel is locked yet", Toast.LENGTH_LONG).show();
                                dialogchoice2.cancel();
                                dialogchoice.cancel();
                            } else {
                                Intent chekIntent = new Intent(ContactUs.this, LockChannelPlayer.class);
                                startActivity(chekIntent);
                                dialogchoice2.cancel();
                                dialogchoice.cancel();
                            }
                        }
                    });
                    // This mirrors the live branch, using the VOD list, a "no movie" toast and the
                    // movie player.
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
                                Toast.makeText(ContactUs.this, "no movie is locked yet", Toast.LENGTH_LONG).show();
                                dialogchoice2.cancel();
                                dialogchoice.cancel();
                            } else {
                                Intent chekIntent = new Intent(ContactUs.this, LockMoviePlayer.class);
                                startActivity(chekIntent);
                                dialogchoice2.cancel();
                                dialogchoice.cancel();
                            }
                        }
                    });
                    dialogchoice2.show();
                } else if (userPass.matches("")) {
                    Toast.makeText(ContactUs.this, "Please enter Password", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ContactUs.this, "wrong Password", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Cancel dismisses only the password dialog; no second dialog exists yet at this stage.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogchoice.cancel();

            }
        });

        // The dialog appears only at this point, after the ok and cancel listeners have been
        // attached.
        dialogchoice.show();
    }
    /**
     * Back first closes an open drawer and shows the content again; only with the drawer closed
     * does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();

        }
    }
}
