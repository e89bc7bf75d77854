package com.brivetor.iptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import iptvserver.IptvServer;

import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    @Test
    public void signInOpensHomeWithTheAccountChannelsAndMovies() {
        HomePage home = signIn();
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2030, 6, 30));
        assertEquals(days + " Days", text(home, R.id.remainingdays));

        assertEquals(host(), GlobalData.host);
        assertEquals("30/06/2030", GlobalData.userInfoData.expiry);
        assertEquals(Arrays.asList("News", "Sports", "Kids", "Music"), GlobalData.channelsCategory);
        assertEquals(Arrays.asList("Action", "Comedy", "Drama"), GlobalData.moviesCategory);
        Channel channel = GlobalData.channels.get(4);
        assertEquals("Court Side", channel.channelName);
        assertEquals("Sports", channel.category);
        assertEquals("9", channel.cat_number);
        assertEquals(2, channel.category_id);
        assertEquals("http://" + host() + "/live/demo/demo123/202", channel.channelStramUrl);
        assertEquals(6, GlobalData.movies.size());
        assertEquals("http://" + host() + "/movie/demo/demo123/502.mp4", GlobalData.movies.get(4).channelStramUrl);
        assertEquals("Comedy", GlobalData.movies.get(4).category);

        SharedPreferences remember = RuntimeEnvironment.getApplication().getSharedPreferences("Remember", Context.MODE_PRIVATE);
        assertEquals("demo", remember.getString("username", null));
        assertEquals(host(), remember.getString("host", null));
    }

    @Test
    public void aFailedSignInShowsWhyAndStaysOnTheLoginScreen() throws Exception {
        LogInActivity wrong = login(host(), "demo", "wrong");
        assertEquals("Wrong user name or password", toast());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertTrue(!wrong.isFinishing());

        LogInActivity empty = login(host(), "demo", "");
        assertEquals("please fill require field", ((EditText) empty.findViewById(R.id.password)).getError().toString());
        assertNull(((EditText) empty.findViewById(R.id.userName)).getError());

        HttpServer stopped = IptvServer.start(0, Paths.get("stubs/server/iptv-data.txt"));
        stopped.stop(0);
        ShadowToast.reset();
        LogInActivity unreachable = login("127.0.0.1:" + stopped.getAddress().getPort(), "demo", "demo123");
        assertEquals("Server is Busy. Try Again!", toast());
        assertNull(shadowOf(unreachable).getNextStartedActivity());
    }

    @Test
    public void aRememberedLoginRunsByItselfUntilSignOut() {
        HomePage home = signIn();
        assertTrue(next(Robolectric.buildActivity(LogInActivity.class).setup().get()) instanceof HomePage);

        ((NavigationView) home.findViewById(R.id.aboutNavigation)).getMenu().performIdentifierAction(R.id.Signout, 0);
        LogInActivity login = (LogInActivity) next(home);
        idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", ((EditText) login.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void userInfoShowsTheSignedInAccount() {
        HomePage home = signIn();
        ((NavigationView) home.findViewById(R.id.aboutNavigation)).getMenu().performIdentifierAction(R.id.User_Info, 0);
        UserInfo info = (UserInfo) next(home);
        assertEquals("demo", text(info, R.id.userinfo1));
        assertEquals("2", text(info, R.id.connection1));
        assertEquals("Active", text(info, R.id.status1));
        assertEquals("30/06/2030", text(info, R.id.expiry));
        assertEquals("Subscribed", text(info, R.id.subs));
        assertEquals("15/01/2025", text(info, R.id.start));

        RuntimeEnvironment.getApplication().getSharedPreferences("Remember", Context.MODE_PRIVATE).edit().clear().commit();
        next(login(host(), "trial", "trial123"));
        UserInfo trial = Robolectric.buildActivity(UserInfo.class).setup().get();
        assertEquals("Unlimited", text(trial, R.id.expiry));
        assertEquals("Trial", text(trial, R.id.subs));
    }

    @Test
    public void theSignUpLinkOpensSignUpWhoseLinkLeadsBack() {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.findViewById(R.id.signUpLink).performClick();
        SignUp signUp = (SignUp) next(login);
        assertTrue(login.isFinishing());
        signUp.findViewById(R.id.signUp).performClick();
        assertTrue(next(signUp) instanceof LogInActivity);
        assertTrue(signUp.isFinishing());
    }
}
