/*
 * Runs a screen where the user marks live-channel and movie categories as locked, using two lists
 * whose rows toggle a category's stored lock state. Category names are copied from GlobalData and
 * stripped of the "Favourite" and "All ..." entries. Each row tap writes to or deletes from the
 * database through the shared lockedSqlData helper. It then rereads the full locked set into
 * GlobalData.arrayListlocked or GlobalData.arrayListVodlocked and redraws that row's icon from the
 * reread list. A navigation drawer opens other screens, signs out by clearing the "Remember"
 * preferences, or asks for the stored password in locknew before opening the locked live or movie
 * player. Every lifecycle callback shown reapplies an en-US locale to the resources.
 */
package com.brivetor.iptvplayer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Both inner adapters read and write this activity's lockedSqlData field, so any adapter or dialog
 * handler that replaces the helper changes it for all later handlers too.
 */
public class LockList extends AppCompatActivity {
    Toolbar toolbar = null;
    private DrawerLayout drawerLayout;
    NavigationView navigationView = null;
    /**
     * After onCreate this points at the same list object as channelListLive, not a separate copy.
     */
    ArrayList<String> arrayList;
    ArrayList<String> channelListLive;
    ArrayList<String> channelListMovies;
    /**
     * Shows the live-channel categories through customList; moviesLockList shows the movie
     * categories through MoviesCatList.
     */
    ListView listViewLock;
    customList customList;
    ListView moviesLockList;
    MoviesCatList moviesCatList;
    /**
     * Opened and closed around each single read or write rather than held open; the lock paths in
     * both adapters replace it with a new instance built on the application context.
     */
    LockedSqlData lockedSqlData;
    MySqlData mySqlData;
    ImageButton  drawerButton;
    ImageButton listButton;
    ImageButton searchButton;
    ImageButton iptvclick;
    ArrayList<String> chanelcheckStringArrayList;
    ArrayList<String> moviecheckStringArrayList;
    /**
     * Top bar that onBackPressed makes visible again when it closes the drawer.
     */
    RelativeLayout mainLayout;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android rejects requestWindowFeature once content
        // has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);




        // Forces English (US) as the JVM default locale and as the resource configuration, so
        // strings and layouts resolve in that locale whatever the device is set to; the same steps
        // are repeated in each lifecycle callback below.
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config , getBaseContext().getResources().getDisplayMetrics());



        setContentView(R.layout.lock_drawer);

        mySqlData = new MySqlData(this);
        chanelcheckStringArrayList = new ArrayList<>();
        moviecheckStringArrayList = new ArrayList<>();

        // Copies, so the removals below leave GlobalData.channelsCategory and
        // GlobalData.moviesCategory as the other screens use them.
        channelListLive = new ArrayList<>(GlobalData.channelsCategory);
        channelListMovies= new ArrayList<>(GlobalData.moviesCategory);

        // List.remove(Object) deletes only the first equal entry and does nothing if the label is
        // absent; for example ["Favourite", "All Channels", "Sports", "News"] becomes ["Sports",
        // "News"].
        channelListLive.remove("Favourite");
        channelListLive.remove("All Channels");
        channelListMovies.remove("Favourite");
        channelListMovies.remove("All Movies");


        mainLayout = (RelativeLayout) findViewById(R.id.topBarlock);
        drawerButton = (ImageButton) findViewById(R.id.lockdrawer);
        listButton = (ImageButton) findViewById(R.id.listlock);
        iptvclick = (ImageButton) findViewById(R.id.ipClick);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawermainlock);

        lockedSqlData = new LockedSqlData(this);

        // Shares the channelListLive object, so a change through either name shows up in both.
        arrayList = channelListLive;



        // A failed open is only logged; the two reads below still run on the helper afterwards.
        try {
            lockedSqlData.open();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Fills the shared locked-name lists before the adapters are attached, because each
        // getView checks these lists to pick the locked or unlocked icon for its row.
        GlobalData.arrayListlocked = lockedSqlData.getAllData();
        GlobalData.arrayListVodlocked = lockedSqlData.getVodAllData();
        lockedSqlData.close();

        // The toolbar field is null at this point, so the toggle is created without a toolbar;
        // syncState then aligns its indicator with the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.navigationBarlock);
        // A null tint list leaves the menu icons in their own colours instead of the theme's tint.
        navigationView.setItemIconTintList(null);



        // Each selection flips the item's checked flag, closes the drawer and then dispatches on
        // the item id; returning true marks the selection as handled.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // toggle the item's checked state
                        if (menuItem.isChecked()) {
                            menuItem.setChecked(false);
                        } else {
                            menuItem.setChecked(true);
                        }
                        drawerLayout.closeDrawers();

                        switch (menuItem.getItemId()) {
                            // Starts a new instance of this same screen on top of the current one
                            // instead of reusing it.
                            case R.id.LockList:
                                Intent LockIntent = new Intent(LockList.this, LockList.class);
                                startActivity(LockIntent);
                                break;
                            // Opens the password dialog, which leads to the locked-content
                            // players.
                            case R.id.LockListshow:
                                locknew();
                                break;

                            case R.id.User_Info:
                                Intent userInfoIntent = new Intent(LockList.this, UserInfo.class);
                                startActivity(userInfoIntent);
                                break;

                            case R.id.contact:
                                Intent contactIntent = new Intent(LockList.this, ContactUs.class);
                                startActivity(contactIntent);
                                break;


                            // The message/rfc822 type limits the chooser to mail apps; the subject
                            // and body are empty, and if no app can take the intent a toast is
                            // shown instead.
                            case R.id.vedioReq:
                                String email = "video.requests@example.com";
                                Intent emailsent = new Intent(Intent.ACTION_SEND);
                                emailsent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                emailsent.putExtra(Intent.EXTRA_SUBJECT, "");
                                emailsent.putExtra(Intent.EXTRA_TEXT, "");
                                emailsent.setType("message/rfc822");
                                try {
                                    startActivity(Intent.createChooser(emailsent, "Choose an email client from..."));
                                } catch (ActivityNotFoundException ex) {
                                    Toast.makeText(LockList.this, "No email client installed.", Toast.LENGTH_LONG).show();

                                }

                                break;

                            case R.id.Signout:
                                Intent logiIntent = new Intent(LockList.this, LogInActivity.class);

                                // Clears every saved value in the "Remember" preferences; commit
                                // writes synchronously, so the cleared state is stored before the
                                // activities are finished.
                                SharedPreferences rememberData = LockList.this.getSharedPreferences("Remember", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = rememberData.edit();
                                editor.clear();
                                editor.commit();

                                startActivity(logiIntent);
                                finish();
                                // Finishes this activity and every activity below it in the task
                                // that shares its affinity, so Back cannot return behind the login
                                // screen.
                                ActivityCompat.finishAffinity(LockList.this);

                                break;
                            case R.id.exit:
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        LockList.this);

                                builder.setTitle("Exit");
                                builder.setMessage("Are sure you want to exit?");

                                // Not cancelable, so the dialog closes only through Yes or No; Yes
                                // finishes all activities of this task affinity, and No just
                                // cancels the dialog.
                                builder.setCancelable(false);
                                builder.setPositiveButton("Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                ActivityCompat.finishAffinity(LockList.this);
                                            }
                                        });

                                builder.setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {

                                                dialog.cancel();
                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                                break;

                            case R.id.rate_app:

                                // Shows the rating dialog with null as its second argument.
                                RateThisApp.showRateDialog(LockList.this,null);

                                break;
                            case R.id.app_settings:
                                Intent setingIntent = new Intent(LockList.this,Settings.class);
                                startActivity(setingIntent);

                                break;
                            // Ids not handled above only close the start drawer, which
                            // closeDrawers has already closed.
                            default:
                                DrawerLayout drawer1 = (DrawerLayout) findViewById(R.id.drawermainlock);
                                drawer1.closeDrawer(GravityCompat.START);
                                break;
                        }

                        return true;
                    }
                });

        // Looks up the same view already stored in drawerButton during setup.
        drawerButton = (ImageButton) findViewById(R.id.lockdrawer);
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                // bringToFront moves the drawer layout above its sibling views before it opens
                // from the left edge.
                DrawerLayout drawerLayoutMain = (DrawerLayout) findViewById(R.id.drawermainlock);
                drawerLayoutMain.bringToFront();
                drawerLayoutMain.openDrawer(Gravity.LEFT);

            }
        });





        moviesLockList = (ListView) findViewById(R.id.movieslist);
        listViewLock = (ListView) findViewById(R.id.categoriesList);

        // Binds the live-category copy; because onCreate runs on the UI thread, runOnUiThread runs
        // the notify immediately rather than posting it.
        customList = new customList(getApplication(), R.layout.lock_list,channelListLive);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customList.notifyDataSetChanged();
            }
        });
        listViewLock.setAdapter(customList);

        // Same setup for the movie categories with the MoviesCatList adapter.
        moviesCatList = new MoviesCatList(getApplication(), R.layout.lock_list,channelListMovies);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                moviesCatList.notifyDataSetChanged();
            }
        });
        moviesLockList.setAdapter(moviesCatList);

        // Lets views inside each row take focus rather than only the list row itself.
        listViewLock.setItemsCanFocus(true);
        moviesLockList.setItemsCanFocus(true);




    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the en-US default locale and resource configuration each time the screen
        // resumes; onPause, onStop and onRestart repeat the same steps.
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config , getBaseContext().getResources().getDisplayMetrics());

    }
    @Override
    public void onPause() {
        super.onPause();
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config , getBaseContext().getResources().getDisplayMetrics());

    }
    @Override
    public void onStop() {
        super.onStop();
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config , getBaseContext().getResources().getDisplayMetrics());

    }
    @Override
    public void onRestart() {
        super.onRestart();
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config , getBaseContext().getResources().getDisplayMetrics());

    }


    @Override
    public void onBackPressed() {
        // While the start drawer is open, Back only closes it and shows the top bar again;
        // otherwise the default Back handling leaves the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawermainlock);
        if (drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
            mainLayout.setVisibility(View.VISIBLE);
        }else {
            super.onBackPressed();
        }
    }




    /**
     * Adapter for live categories: each row's icon shows whether its name is in
     * GlobalData.arrayListlocked, and a tap toggles that name in the locked table.
     */
    public class customList extends ArrayAdapter {
        /**
         * The list passed in at construction, which here is channelListLive itself.
         */
        ArrayList<String> channelListLock;
        LayoutInflater layoutInflater;
        Context context;

        public customList(Context myContext, int resources, ArrayList<String> channelList) {

            super(myContext, resources, channelList);
            context = myContext;
            channelListLock = channelList;
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call and convertView is ignored, so the listener
            // below always acts on the views and position of this row alone.
            View view = View.inflate(context, R.layout.categorie_lock, null);

            TextView textViewCat = (TextView) view.findViewById(R.id.lockCatText);


            ImageView lockIcon = (ImageView) view.findViewById(R.id.lockText);

               // contains compares whole names with equals, so a category counts as locked only
               // when its exact text is stored.
               if (GlobalData.arrayListlocked.contains(channelListLock.get(position))) {
                   lockIcon.setBackgroundResource(R.mipmap.locked_cat);
                   textViewCat.setText(channelListLock.get(position));
               }else{
                textViewCat.setText(channelListLock.get(position));
                lockIcon.setBackgroundResource(R.mipmap.unlocked_cat);
               }

            view.setBackgroundResource(R.drawable.cat_bg);
            view.setClickable(true);



            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Unlock path: deletes the category's row, then reopens the helper and rereads
                    // all locked names so GlobalData matches the database.
                    if (GlobalData.arrayListlocked.contains(channelListLock.get(position))){
                        try {
                            lockedSqlData.open();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        String del = channelListLock.get(position);

                        lockedSqlData.deletecatRow(del);


                        Toast.makeText(LockList.this, channelListLock.get(position) +" is unlocked Now", Toast.LENGTH_LONG).show();
                        lockedSqlData.close();

                        try {
                            lockedSqlData.open();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        GlobalData.arrayListlocked = lockedSqlData.getAllData();
                        lockedSqlData.close();



                        // The icon is redrawn from the reread list, not from the action taken, so
                        // if the delete did not remove the name the row stays shown as locked.
                        if (GlobalData.arrayListlocked.contains(channelListLock.get(position))){
                            lockIcon.setBackgroundResource(R.mipmap.locked_cat);
                            textViewCat.setText(channelListLock.get(position));
                        }else {
                            textViewCat.setText(channelListLock.get(position));
                            lockIcon.setBackgroundResource(R.mipmap.unlocked_cat);
                        }


                    }else{

                        // Lock path: a new helper is built on the application context and stored
                        // in the shared field; if open or insert throws, the toast is skipped and
                        // the exception is only logged.
                        final String categoryName = channelListLock.get(position);


                        try {
                            lockedSqlData = new LockedSqlData(getApplication());
                            lockedSqlData.open();
                            lockedSqlData.insertData(categoryName);
                            lockedSqlData.close();

                            Toast.makeText(LockList.this, channelListLock.get(position) +" is Locked Now", Toast.LENGTH_LONG).show();

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Rereads the full locked set after the insert so the shared list and this
                        // row's icon follow the database.
                        try {
                            lockedSqlData.open();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        GlobalData.arrayListlocked = lockedSqlData.getAllData();
                        lockedSqlData.close();

                        // For example, tapping an unlocked "Sports" row inserts "Sports", the
                        // reread list then contains it, and the icon switches to locked_cat.
                        if (GlobalData.arrayListlocked.contains(channelListLock.get(position))){
                            lockIcon.setBackgroundResource(R.mipmap.locked_cat);
                            textViewCat.setText(channelListLock.get(position));
                        }else {
                            textViewCat.setText(channelListLock.get(position));
                            lockIcon.setBackgroundResource(R.mipmap.unlocked_cat);
                        }

                    }

                }
            });
            return view;
        }


    }

    /**
     * Movie counterpart of customList: the same row layout and toggle flow, but checked against
     * GlobalData.arrayListVodlocked and stored through the Vod insert, delete and read methods.
     */
    public class MoviesCatList extends ArrayAdapter {
        ArrayList<String> channelListLock;
        LayoutInflater layoutInflater;
        Context context;

        public MoviesCatList(Context myContext, int resources, ArrayList<String> channelList) {

            super(myContext, resources, channelList);
            context = myContext;
            channelListLock = channelList;
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            // Inflates a new row on every call and ignores convertView, as customList does.
            View view = View.inflate(context, R.layout.categorie_lock, null);

            TextView textViewCat = (TextView) view.findViewById(R.id.lockCatText);


            ImageView lockIcon = (ImageView) view.findViewById(R.id.lockText);

            // Locked state comes from the movie list only, so a name locked as a live category
            // does not show as locked here.
            if (GlobalData.arrayListVodlocked.contains(channelListLock.get(position))) {
                lockIcon.setBackgroundResource(R.mipmap.locked_cat);
                textViewCat.setText(channelListLock.get(position));
            }else{
                textViewCat.setText(channelListLock.get(position));
                lockIcon.setBackgroundResource(R.mipmap.unlocked_cat);
            }

            view.setClickable(true);
            view.setBackgroundResource(R.drawable.cat_bg);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Unlock path: deletes the category's Vod row, then rereads all locked movie
                    // categories into GlobalData.
                    if (GlobalData.arrayListVodlocked.contains(channelListLock.get(position))){
                        try {
                            lockedSqlData.open();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        String del = channelListLock.get(position);

                        lockedSqlData.deletecatVodRow(del);


                        Toast.makeText(LockList.this, channelListLock.get(position) +" is unlocked Now", Toast.LENGTH_LONG).show();
                        lockedSqlData.close();

                        try {
                            lockedSqlData.open();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        GlobalData.arrayListVodlocked = lockedSqlData.getVodAllData();
                        lockedSqlData.close();



                        // Redraws the icon from the reread list rather than assuming the delete
                        // succeeded.
                        if (GlobalData.arrayListVodlocked.contains(channelListLock.get(position))){
                            lockIcon.setBackgroundResource(R.mipmap.locked_cat);
                            textViewCat.setText(channelListLock.get(position));
                        }else {
                            textViewCat.setText(channelListLock.get(position));
                            lockIcon.setBackgroundResource(R.mipmap.unlocked_cat);
                        }


                    }else{

                        // Lock path: replaces the shared helper with one built on the application
                        // context, then inserts the name as a locked movie category.
                        final String categoryName = channelListLock.get(position);


                        try {
                            lockedSqlData = new LockedSqlData(getApplication());
                            lockedSqlData.open();
                            lockedSqlData.insertVodData(categoryName);
                            lockedSqlData.close();

                            Toast.makeText(LockList.this, channelListLock.get(position) +" is Locked Now", Toast.LENGTH_LONG).show();

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        try {
                            lockedSqlData.open();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Rereads the locked movie set so the icon below follows what the database
                        // now holds.
                        GlobalData.arrayListVodlocked = lockedSqlData.getVodAllData();
                        lockedSqlData.close();

                        if (GlobalData.arrayListVodlocked.contains(channelListLock.get(position))){
                            lockIcon.setBackgroundResource(R.mipmap.locked_cat);
                            textViewCat.setText(channelListLock.get(position));
                        }else {
                            textViewCat.setText(channelListLock.get(position));
                            lockIcon.setBackgroundResource(R.mipmap.unlocked_cat);
                        }

                    }

                }
            });
            return view;
        }
    }



    /**
     * Two-step gate: the first dialog checks the entered text against "My Password" in "MYprefs".
     * On a match a second dialog offers live or movie; each choice rereads its locked set and
     * either shows a toast when it is empty or starts the matching locked player. Both dialogs are
     * cancelled in either case.
     */
    public void locknew(){

        AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(LockList.this);
        View dialogViewChoice = getLayoutInflater().inflate(R.layout.password_choice_dialoge, null);

        choiceBuilder.setView(dialogViewChoice);

        ImageButton ok = (ImageButton) dialogViewChoice.findViewById(R.id.ok);
        ImageButton cancel = (ImageButton) dialogViewChoice.findViewById(R.id.cancel);

        final EditText editText = (EditText) dialogViewChoice.findViewById(R.id.user_password);

        final AlertDialog dialogchoice = choiceBuilder.create();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The input is read inside the click handler, so it holds whatever is in the field
                // at the moment OK is pressed.
                final String userPass = editText.getText().toString();



                SharedPreferences prefs = getApplicationContext().getSharedPreferences("MYprefs", MODE_PRIVATE);
                // The same key is read twice: the empty-string default lets equals run safely,
                // while the null default tells a missing key apart from any stored value.
                String pass = prefs.getString("My Password", "");
                String checkpass = prefs.getString("My Password", null);

                // Checks run in order: no password saved, then a matching entry, then an empty
                // entry, then a wrong entry, so a missing password takes priority over every
                // input.
                if(checkpass  == null){
                    Toast.makeText(LockList.this, "Please set password first",Toast.LENGTH_LONG).show();

                }else if(pass.equals(userPass)){

                    // The second dialog is built only after a correct password; the first dialog
                    // stays open beneath it until a choice cancels both.
                    AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(LockList.this);
                    View dialogViewChoice = getLayoutInflater().inflate(R.layout.lock_selection, null);

                    choiceBuilder.setView(dialogViewChoice);

                    Button Vod = (Button) dialogViewChoice.findViewById(R.id.VOD);
                    Button live = (Button) dialogViewChoice.findViewById(R.id.Live);


                    final AlertDialog dialogchoice2 = choiceBuilder.create();

                    live.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {
                                lockedSqlData.open();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // Rereads the locked live categories at the moment of choice, so locks
                            // changed in the lists above are taken into account.
                            GlobalData.arrayListlocked = lockedSqlData.getAllData();
                            lockedSqlData.close();



                            if (GlobalData.arrayListlocked.isEmpty() || GlobalData.arrayListlocked == null ) {
                                Toast.makeText(LockList.this,"no channel is locked yet",Toast.LENGTH_LONG).show();
                                dialogchoice2.cancel();
                                dialogchoice.cancel();
                            }else{
                                // Starts the locked-channel player; both dialogs are closed
                                // whether or not the player starts.
                                Intent chekIntent = new Intent(LockList.this, LockChannelPlayer.class);
                                startActivity(chekIntent);
                                dialogchoice2.cancel();
                                dialogchoice.cancel();
                            }



                        }
                    });

                    Vod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {
                                lockedSqlData.open();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // Rereads the locked movie categories before deciding whether anything
                            // can be shown.
                            GlobalData.arrayListVodlocked = lockedSqlData.getVodAllData();
                            lockedSqlData.close();



                            if (GlobalData.arrayListVodlocked.isEmpty() || GlobalData.arrayListVodlocked == null ) {
                                Toast.makeText(LockList.this,"no movie is locked yet",Toast.LENGTH_LONG).show();
                                dialogchoice2.cancel();
                                dialogchoice.cancel();
                            }else{
                                // Starts the locked-movie player and then closes both dialogs.
                                Intent chekIntent = new Intent(LockList.this, LockMoviePlayer.class);
                                startActivity(chekIntent);
                                dialogchoice2.cancel();
                                dialogchoice.cancel();
                            }



                        }
                    });

                    dialogchoice2.show();


                }else if(userPass.matches("")) {
                    Toast.makeText(LockList.this, "Please enter Password",Toast.LENGTH_LONG).show();

                }else {

                    Toast.makeText(LockList.this, "wrong Password",Toast.LENGTH_LONG).show();

                }




            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Closes only the password dialog; nothing is read or stored.
                dialogchoice.cancel();

            }
        });

        // Shown only after both button listeners are attached, so no tap can arrive before its
        // handler exists.
        dialogchoice.show();

    }

}
