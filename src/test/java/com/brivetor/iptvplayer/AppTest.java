package com.brivetor.iptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import iptvserver.IptvServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helpers: the IPTV server stand-in on a free loopback port, a sign-in through the login
 * screen, and what the user sees (started screens, toasts, the path the video view got).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = IptvServer.start(0, Paths.get("stubs/server/iptv-data.txt"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** GlobalData lives as long as the process; each test starts as a fresh process would. */
    @Before
    public void resetGlobalData() {
        GlobalData.nameCat = "";
        GlobalData.currentIndex = GlobalData.currentIndexmovie = GlobalData.channelIndex = GlobalData.movieIndex = 0;
        GlobalData.catItemposition = GlobalData.catmovieItemposition = GlobalData.catmovieLockItemposition = 0;
        GlobalData.scroolingPosition = GlobalData.scroolingmoviePosition = 0;
        GlobalData.scroolingLockchPosition = GlobalData.scroolingLockmvPosition = 0;
        GlobalData.currentFavIndexch = GlobalData.currentFavIndexmv = 0;
        GlobalData.arrayListlocked = new ArrayList<>();
        GlobalData.arrayListVodlocked = new ArrayList<>();
    }

    static String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** Types into the login screen as the manifest starts it and presses Login. */
    static LogInActivity login(String host, String user, String password) {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.host)).setText(host);
        ((EditText) login.findViewById(R.id.userName)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /** Signs in with the data file's first account and returns the HomePage it opened. */
    static HomePage signIn() {
        return (HomePage) next(login(host(), "demo", "demo123"));
    }

    /** Waits for the screen that the activity starts, and opens it with its intent. */
    static Activity next(Activity from) {
        for (int i = 0; i < 1000; i++) {
            idle();
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return open(intent);
            }
            sleep();
        }
        fail("no screen was started");
        return null;
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a toast and returns its text. */
    static String toast() {
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            idle();
            sleep();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static String played(Activity player) {
        idle();
        return ReflectionHelpers.getField(player.findViewById(R.id.surface_view11), "path");
    }

    /** Picks an entry of the drawer menu that the screen shows in its NavigationView. */
    static void menu(Activity activity, int navigationView, int item) {
        ((NavigationView) activity.findViewById(navigationView)).getMenu().performIdentifierAction(item, 0);
    }

    /** The row a list shows at a position, as its adapter builds it, in a parent as on screen. */
    static View row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        new FrameLayout(list.getContext()).addView(row);
        return row;
    }

    static View row(Activity activity, int listId, int position) {
        return row((ListView) activity.findViewById(listId), position);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The drawer's locked entry: types the password into its dialog and presses ok. */
    static void enterPassword(Activity activity, int navigationId, String password) {
        menu(activity, navigationId, R.id.LockListshow);
        Dialog gate = ShadowDialog.getLatestDialog();
        ((EditText) gate.findViewById(R.id.user_password)).setText(password);
        gate.findViewById(R.id.ok).performClick();
    }

    /** The text fields of a dialog, in the order shown. */
    static List<EditText> fields(Dialog dialog) {
        List<EditText> found = new ArrayList<>();
        for (View view : dialog.getWindow().getDecorView().getTouchables()) {
            if (view instanceof EditText) {
                found.add((EditText) view);
            }
        }
        return found;
    }

    /** Sets the lock password through Settings' Set Password dialog. */
    static void setPassword(Settings settings, String password) {
        settings.findViewById(R.id.set_password).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (EditText field : fields(dialog)) {
            field.setText(password);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Password Saved", ShadowToast.getTextOfLatestToast());
    }

    /** Pauses a playing stream with the player's pause control; a buffering update then leaves it paused. */
    static void assertPauseHolds(Activity player) {
        VideoView video = (VideoView) player.findViewById(R.id.surface_view11);
        assertTrue(video.isPlaying());
        player.findViewById(R.id.play_player).performClick();
        ((MediaPlayer.OnBufferingUpdateListener) player).onBufferingUpdate(new MediaPlayer(), 50);
        assertFalse(video.isPlaying());
    }

    /** Presses a key of the remote, then waits past the 2 seconds a player gives for more digits. */
    static void type(Activity player, int keyCode) {
        player.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
