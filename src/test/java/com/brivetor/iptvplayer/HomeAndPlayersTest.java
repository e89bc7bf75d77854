/*
 * Covers the home screen's live and movie entries. A tapped row plays its stream, typed digits
 * tune a channel by its number, and the long-press neutral button mails a channel. With no movies
 * on the server, VOD raises a toast and opens nothing; for that case the last test starts its own
 * IptvServer with a small data file.
 */
package com.brivetor.iptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import iptvserver.IptvServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeAndPlayersTest extends AppTest {

    @Test
    public void liveTvPlaysTheTappedChannelTunesNumbersAndReportsOne() {
        HomePage home = signIn();
        home.findViewById(R.id.liveLayout).performClick();
        MyMedia media = (MyMedia) next(home);
        assertEquals("All Channels", text(media, R.id.catItem));
        ListView list = media.findViewById(R.id.channelssubListList);
        assertEquals("5. Court Side", text(row(list, 4), R.id.channelname));

        row(list, 4).performClick();
        // The tapped row's stream plays, and the channel name appears as a toast.
        assertEquals("http://" + host() + "/live/demo/demo123/202.ts", played(media));
        assertEquals("Court Side", toast());

        // Typing 1 then 0 asks for channel 10, which is checked only after two seconds of
        // main-looper time: it is Story Time, stream 303.
        media.onKeyDown(KeyEvent.KEYCODE_1, null);
        media.onKeyDown(KeyEvent.KEYCODE_0, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("http://" + host() + "/live/demo/demo123/303.ts", played(media));
        assertEquals("Story Time", toast());

        // The neutral button shares the channel, and the started activity wraps an rfc822 mail
        // intent that carries the channel name and its stream URL.
        row(list, 4).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        Intent mail = shadowOf(media).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Court Side"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("http://" + host() + "/live/demo/demo123/202"));
    }

    @Test
    public void moviesPlayTheTappedMovieAsStored() {
        HomePage home = signIn();
        home.findViewById(R.id.Vodlayout).performClick();
        MoviePlayer movies = (MoviePlayer) next(home);
        assertEquals("All Movies", text(movies, R.id.catItem));
        row(movies, R.id.channelssubListList, 4).performClick();
        assertEquals("http://" + host() + "/movie/demo/demo123/502.mp4", played(movies));
    }

    @Test
    public void withoutMoviesVodSaysSoAndOpensNothing() throws Exception {
        File data = File.createTempFile("no-movies", ".txt");
        // The pipe-separated records hold one account line, one live category and one live
        // channel, with no movie category or movie.
        Files.write(data.toPath(), Arrays.asList("account|solo|pw|-|1|1740830400|1|0", "live_category|1|News",
                "live|1|City News 24|101|http://127.0.0.1/icons/a.png|1"));
        // Port 0 lets the system choose a free port, which is read back from getAddress for the
        // login.
        HttpServer noMovies = IptvServer.start(0, data.toPath());
        try {
            HomePage home = (HomePage) next(login("127.0.0.1:" + noMovies.getAddress().getPort(), "solo", "pw"));
            home.findViewById(R.id.Vodlayout).performClick();
            assertEquals("No movies available now", toast());
            assertEquals(null, shadowOf(home).getNextStartedActivity());
        } finally {
            noMovies.stop(0);
            data.delete();
        }
    }
}
