/*
 * Reads the host, user name and password, then on a background thread asks player_api.php for the
 * account, and then for the live and movie categories and streams. Results reach GlobalData on the
 * main thread just before HomePage opens and this screen finishes. The fields are saved to
 * "Remember" only after that full sequence succeeds, and onCreate replays a saved pair through the
 * same logIn path. A rejected login, a network error or unreadable JSON ends in a toast and leaves
 * the form open.
 */
package com.brivetor.iptvplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Login screen and launcher: signs in to the IPTV server typed in the host field, fills GlobalData
 * with the account, the live channels and the movies, and opens HomePage. A login kept in
 * "Remember" runs by itself at start.
 */
public class LogInActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate, so it refers to the most recently created login screen.
     */
    public static Context _ctx;
    EditText hostEdit, userEdit, passwordEdit;
    Button login;
    TextView signUp;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The en-US default applies to the whole process, so SimpleDateFormat in date() formats
        // with US conventions whatever the device language is.
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.log_in);
        _ctx = this;
        hostEdit = (EditText) findViewById(R.id.host);
        userEdit = (EditText) findViewById(R.id.userName);
        passwordEdit = (EditText) findViewById(R.id.password);
        login = (Button) findViewById(R.id.login);
        signUp = (TextView) findViewById(R.id.signUpLink);
        login.setOnClickListener(this);
        signUp.setOnClickListener(this);

        // Sign-out clears "Remember"; until then the last successful login is kept there.
        sharedPreferences = getSharedPreferences("Remember", Context.MODE_PRIVATE);
        // With nothing saved, the host field starts from GlobalData.shashoHost.
        hostEdit.setText(sharedPreferences.getString("host", GlobalData.shashoHost));
        String user = sharedPreferences.getString("username", null);
        String pass = sharedPreferences.getString("password", null);
        // A saved pair always comes with a saved host, because all three are written together in
        // logIn, so the replay goes to the same server.
        if (user != null && pass != null) {
            userEdit.setText(user);
            passwordEdit.setText(pass);
            logIn();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                logIn();
                break;
            case R.id.signUpLink:
                // SignUp's own link starts a new login screen, so this one is not kept below it.
                startActivity(new Intent(this, SignUp.class));
                finish();
                break;
        }
    }

    /**
     * Runs the server's requests off the main thread; the results reach GlobalData on the main
     * thread, and only a complete sign-in leaves this screen.
     */
    public void logIn() {
        // Host and user are trimmed but the password is sent as typed; the empty check below trims
        // all three, so a password of only spaces counts as empty.
        final String host = hostEdit.getText().toString().trim();
        final String user = userEdit.getText().toString().trim();
        final String pass = passwordEdit.getText().toString();
        boolean empty = false;
        // The loop does not stop at the first blank, so every empty field shows its error at once.
        for (EditText field : new EditText[]{hostEdit, userEdit, passwordEdit}) {
            if (field.getText().toString().trim().equals("")) {
                field.setError("please fill require field");
                empty = true;
            }
        }
        if (empty) {
            return;
        }
        // Android forbids network calls on the main thread, so all the requests run here and only
        // their results are posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String api = "http://" + host + "/player_api.php?username=" + URLEncoder.encode(user, "UTF-8")
                            + "&password=" + URLEncoder.encode(pass, "UTF-8");
                    // A reply without a user_info object throws JSONException and ends in the
                    // "server busy" toast below.
                    JSONObject info = new JSONObject(get(api)).getJSONObject("user_info");
                    // An auth of 0 stops before any stream request is made and before anything is
                    // saved.
                    if (info.getInt("auth") == 0) {
                        toast("Wrong user name or password");
                        return;
                    }
                    final UserInfoData userInfo = new UserInfoData();
                    userInfo.userName = info.getString("username");
                    userInfo.connection = info.getString("max_connections");
                    userInfo.status = info.getString("status");
                    userInfo.expiry = date(info.getString("exp_date"));
                    userInfo.subscription = info.getString("is_trial");
                    userInfo.start_time = date(info.getString("created_at"));
                    final ArrayList<String> liveCategories = new ArrayList<>();
                    final ArrayList<String> vodCategories = new ArrayList<>();
                    final ChannelList live = streams(api, "live", liveCategories, "http://" + host + "/live/" + user + "/" + pass + "/");
                    final ChannelList vod = streams(api, "vod", vodCategories, "http://" + host + "/movie/" + user + "/" + pass + "/");
                    // All six GlobalData fields are set on the main thread before HomePage starts,
                    // so the next screen sees one complete sign-in.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GlobalData.host = host;
                            GlobalData.userInfoData = userInfo;
                            GlobalData.channels = live;
                            GlobalData.movies = vod;
                            GlobalData.channelsCategory = liveCategories;
                            GlobalData.moviesCategory = vodCategories;
                            // commit writes synchronously. A failed attempt never reaches this
                            // line, so it keeps the previously saved login.
                            sharedPreferences.edit().putString("host", host).putString("username", user)
                                    .putString("password", pass).commit();
                            startActivity(new Intent(LogInActivity.this, HomePage.class));
                            // Finishing here means Back from HomePage does not return to the form.
                            finish();
                        }
                    });
                } catch (IOException | JSONException e) {
                    // IOException covers timeouts and HTTP error replies from getInputStream.
                    // Network failures and malformed data get the same message.
                    toast("Server is Busy. Try Again!");
                }
            }
        }).start();
    }

    /**
     * Reads a kind's categories (names in the server's order into categoryNames) and its streams.
     * Movies keep their file extension in the URL; live URLs get theirs from the players.
     */
    private ChannelList streams(String api, String kind, ArrayList<String> categoryNames, String urlBase)
            throws IOException, JSONException {
        // Category names fill categoryNames in server order, while the map serves the per-stream
        // lookup below.
        JSONArray categories = new JSONArray(get(api + "&action=get_" + kind + "_categories"));
        HashMap<String, String> names = new HashMap<>();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            // If a category_id repeats, the later name wins in the map, but both names are added
            // to the list.
            names.put(category.getString("category_id"), category.getString("category_name"));
            categoryNames.add(category.getString("category_name"));
        }
        JSONArray items = new JSONArray(get(api + "&action=get_" + kind + "_streams"));
        ChannelList list = new ChannelList();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            Channel channel = new Channel();
            channel.channelName = item.getString("name");
            channel.icon_url = item.getString("stream_icon");
            // Movies get their extension and live streams do not. For example, stream_id 502 with
            // container_extension mp4 gives urlBase + "502.mp4", and live stream 202 gives urlBase
            // + "202".
            channel.channelStramUrl = urlBase + item.getString("stream_id")
                    + (kind.equals("vod") ? "." + item.getString("container_extension") : "");
            // A stream whose category_id is missing from the category list gets a null category.
            channel.category = names.get(item.getString("category_id"));
            channel.cat_number = item.getString("num");
            // The same key is read as a number here, while the lookup above uses its text form.
            channel.category_id = item.getInt("category_id");
            list.add(channel);
        }
        return list;
    }

    /** Unix seconds as dd/MM/yyyy, which HomePage parses; a JSON null stays the text "null". */
    private static String date(String seconds) {
        if (seconds.equals("null")) {
            return seconds;
        }
        // Seconds times 1000 give the milliseconds Date expects; the day is taken in the device's
        // default time zone.
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(Long.parseLong(seconds) * 1000));
    }

    private static String get(String url) throws IOException {
        // The connect and read limits are 10 s each. The read limit applies to each blocking read,
        // so a large list can take longer in total.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // try-with-resources closes the stream first, and finally then releases the connection.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Toasts need the main thread, and this is called from the request thread.
     */
    private void toast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LogInActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
