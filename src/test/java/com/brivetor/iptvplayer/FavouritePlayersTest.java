/*
 * Long-presses rows in the live and movie players to store favourites, then opens them from the
 * home tile's Live and VOD choices. It checks the list order, the played URLs and that pause
 * holds. With nothing stored, the tile only shows a toast, and favourite players opened directly
 * ignore previous, next and the remote.
 */
package com.brivetor.iptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FavouritePlayersTest extends AppTest {

    @Test
    public void theFavouritesEntryPlaysTheStoredChannelsAndMovies() {
        HomePage home = signIn();
        home.findViewById(R.id.liveLayout).performClick();
        MyMedia live = (MyMedia) next(home);
        // Positions 0 and 4 of the live list are stored in that order, which is the order the
        // favourites list shows: City News 24, then Court Side.
        favourite(live, 0);
        favourite(live, 4);
        home.findViewById(R.id.Vodlayout).performClick();
        // The movie at position 4 becomes the only movie favourite, so it is row 0 of the movie
        // list.
        favourite(next(home), 4);

        choose(home, R.id.Live);
        FavChannelsPlayer channels = (FavChannelsPlayer) next(home);
        ListView list = (ListView) channels.findViewById(R.id.channelsList);
        assertEquals("City News 24", name(list, 0));
        assertEquals("Court Side", name(list, 1));
        tap(list, 1);
        // The played live URL ends in .m3u8, although the stored stream URL has no extension.
        assertEquals("http://" + host() + "/live/demo/demo123/202.m3u8", played(channels));
        // Next from the second and last favourite plays the first one, stream 101.
        channels.findViewById(R.id.next_player).performClick();
        assertEquals("http://" + host() + "/live/demo/demo123/101.m3u8", played(channels));
        assertPauseHolds(channels);

        choose(home, R.id.VOD);
        FavMoviePlayer movies = (FavMoviePlayer) next(home);
        ListView movieList = (ListView) movies.findViewById(R.id.channelsList);
        assertEquals("Uncle Bob's Garage", name(movieList, 0));
        tap(movieList, 0);
        assertEquals("http://" + host() + "/movie/demo/demo123/502.mp4", played(movies));
        assertPauseHolds(movies);
    }

    @Test
    public void withNoFavouritesTheEntryOnlyTellsSo() {
        HomePage home = signIn();
        choose(home, R.id.Live);
        assertEquals("no channel is fav yet", toast());
        // Clearing the toast makes the next toast() wait for the VOD message instead of returning
        // the Live one.
        ShadowToast.reset();
        choose(home, R.id.VOD);
        assertEquals("no movie is fav yet", toast());
        idle();
        assertNull(shadowOf(home).getNextStartedActivity());

        for (Class<? extends Activity> type : Arrays.asList(FavChannelsPlayer.class, FavMoviePlayer.class)) {
            // Each player is built with no intent and no stored favourites, so its controls act on
            // an empty list.
            Activity player = Robolectric.buildActivity(type).setup().get();
            player.findViewById(R.id.previouse_player).performClick();
            player.findViewById(R.id.next_player).performClick();
            type(player, KeyEvent.KEYCODE_DPAD_DOWN);
            // A null path means the video view was never given anything to play.
            assertNull(played(player));
        }
    }

    /** Long-presses a row the player's drawer list shows and answers "Favourite". */
    private static void favourite(Activity player, int position) {
        // The row is built inside a parent so it can take the long click, and the Favourite answer
        // is the dialog's positive button.
        row(player, R.id.channelssubListList, position).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the home screen's favourites tile and picks Live or VOD in its choice dialog. */
    private static void choose(HomePage home, int choice) {
        home.findViewById(R.id.favLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    private static String name(ListView list, int position) {
        // The favourites adapter's row is a TextView itself, so its text is the name.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    private static void tap(ListView list, int position) {
        // The row's position doubles as the item id for the click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
