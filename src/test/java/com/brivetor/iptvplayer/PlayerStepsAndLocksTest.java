/*
 * Checks how the players move between entries and categories. The next and previous buttons step
 * within the list that was last played from, even after the category arrows have moved on. A
 * freshly opened player always starts at its first category. Locked players are reached by setting
 * password 1234 in Settings, tapping rows in LockList and passing the home drawer's gate, and
 * their categories are exactly the rows that were locked. The helpers share ShadowToast state:
 * shown() runs the looper, reads the latest toast and then clears it, so each check sees only the
 * toasts raised since the previous call.
 */
package com.brivetor.iptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps, typed numbers and category arrows in the players and lock screens, the password gate and
 * the days left, each driven through the screens.
 */
public class PlayerStepsAndLocksTest extends AppTest {

    @Test
    public void liveChannelStepsReachTheLastEntryWrapBackAndTheArrowsStartAtTheFirstCategory() {
        HomePage home = signIn();
        home.findViewById(R.id.liveLayout).performClick();
        MyMedia media = (MyMedia) next(home);
        String live = "http://" + host() + "/live/demo/demo123/";

        assertEquals("All Channels", text(media, R.id.catItem));
        // Row 8 is the ninth channel. Two next steps reach the tenth, Story Time, and then wrap to
        // the first, City News 24; previous steps back over the wrap.
        row(media, 8).performClick();
        assertEquals("Little Explorers", shown());
        media.findViewById(R.id.next_player).performClick();
        assertEquals("Story Time", shown());
        assertEquals(live + "303.ts", played(media));
        media.findViewById(R.id.next_player).performClick();
        assertEquals("City News 24", shown());
        media.findViewById(R.id.previouse_player).performClick();
        assertEquals("Story Time", shown());
        assertEquals(live + "303.ts", played(media));

        // Long-pressing rows 0 and 1 and confirming stores City News 24 and then World Report as
        // favourites.
        for (int i = 0; i < 2; i++) {
            row(media, i).performLongClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }
        media.findViewById(R.id.nextListitem).performClick();
        assertEquals("Favourite", text(media, R.id.catItem));
        row(media, 0).performClick();
        assertEquals(live + "101.ts", played(media));
        // This clears the toast from the row tap, so the next check reads only the toast from the
        // step.
        shown();
        media.findViewById(R.id.next_player).performClick();
        assertEquals("World Report", shown());
        assertEquals(live + "102.ts", played(media));
        // Favourite holds two entries, so next from World Report wraps to City News 24.
        media.findViewById(R.id.next_player).performClick();
        assertEquals("City News 24", shown());
        media.findViewById(R.id.previouse_player).performClick();
        assertEquals("World Report", shown());
        assertEquals(live + "102.ts", played(media));

        media.findViewById(R.id.nextListitem).performClick();
        assertEquals("News", text(media, R.id.catItem));
        // Row 1 of News is World Report, and next steps to Morning Headlines, stream 103.
        row(media, 1).performClick();
        assertEquals("World Report", shown());
        media.findViewById(R.id.next_player).performClick();
        assertEquals("Morning Headlines", shown());
        assertEquals(live + "103.ts", played(media));
        assertPauseHolds(media);

        // Leaving and reopening Live shows that the category position is not kept: the new player
        // starts at All Channels, with Favourite next.
        media.onBackPressed();
        home.findViewById(R.id.liveLayout).performClick();
        MyMedia again = (MyMedia) next(home);
        assertEquals("All Channels", text(again, R.id.catItem));
        again.findViewById(R.id.nextListitem).performClick();
        assertEquals("Favourite", text(again, R.id.catItem));
    }

    @Test
    public void liveChannelsStepThePlayedListAndPlayTheTypedDrawerNumber() {
        HomePage home = signIn();
        home.findViewById(R.id.liveLayout).performClick();
        MyMedia media = (MyMedia) next(home);
        String live = "http://" + host() + "/live/demo/demo123/";

        // Playing row 0 of All Channels and then moving the arrow to Favourite leaves the steps in
        // All Channels, so next plays its second channel, World Report.
        row(media, 0).performClick();
        assertEquals("City News 24", shown());
        media.findViewById(R.id.nextListitem).performClick();
        assertEquals("Favourite", text(media, R.id.catItem));
        media.findViewById(R.id.next_player).performClick();
        assertEquals("World Report", shown());
        assertEquals(live + "102.ts", played(media));

        media.findViewById(R.id.nextListitem).performClick();
        media.findViewById(R.id.nextListitem).performClick();
        assertEquals("Sports", text(media, R.id.catItem));
        assertEquals("1. Goal Arena", text(row(media, 0), R.id.channelname));
        // A typed number picks from the category the arrow shows. Here 1 in Sports plays Goal
        // Arena, stream 201, while Music has no channel 1 and only raises a toast.
        type(media, KeyEvent.KEYCODE_1);
        assertEquals(live + "201.ts", played(media));
        media.findViewById(R.id.nextListitem).performClick();
        media.findViewById(R.id.nextListitem).performClick();
        assertEquals("Music", text(media, R.id.catItem));
        type(media, KeyEvent.KEYCODE_1);
        assertEquals("No channel at this number", shown());
    }

    @Test
    public void movieCategoryArrowsShareOnePositionAndBrowsingLeavesTheStepsInThePlayedList() {
        HomePage home = signIn();
        home.findViewById(R.id.Vodlayout).performClick();
        MoviePlayer movies = (MoviePlayer) next(home);

        assertEquals("All Movies", text(movies, R.id.catItem));
        movies.findViewById(R.id.nextListitem).performClick();
        assertEquals("Favourite", text(movies, R.id.catItem));
        // Nothing has been played yet, so the previous step goes from the start of All Movies to
        // The Wedding Mix-Up, stream 503, even though the arrow now shows Favourite.
        movies.findViewById(R.id.previouse_player).performClick();
        assertEquals("The Wedding Mix-Up", shown());
        assertEquals("http://" + host() + "/movie/demo/demo123/503.mp4", played(movies));
        assertPauseHolds(movies);
        // The back arrow from Favourite returns to All Movies, because both arrows move one shared
        // position.
        movies.findViewById(R.id.preListitem).performClick();
        assertEquals("All Movies", text(movies, R.id.catItem));

        // Two next taps from All Movies pass Favourite and reach Action, and two more pass Comedy
        // and reach Drama.
        movies.findViewById(R.id.nextListitem).performClick();
        movies.findViewById(R.id.nextListitem).performClick();
        assertEquals("Action", text(movies, R.id.catItem));
        movies.findViewById(R.id.nextListitem).performClick();
        movies.findViewById(R.id.nextListitem).performClick();
        assertEquals("Drama", text(movies, R.id.catItem));
        // Drama has no movie 1, and the movie player's toast wording differs from the live one.
        type(movies, KeyEvent.KEYCODE_1);
        assertEquals("No data on this number", shown());
        movies.onBackPressed();
        home.findViewById(R.id.Vodlayout).performClick();
        MoviePlayer again = (MoviePlayer) next(home);
        assertEquals("All Movies", text(again, R.id.catItem));
        again.findViewById(R.id.nextListitem).performClick();
        assertEquals("Favourite", text(again, R.id.catItem));
    }

    @Test
    public void lockedMoviesStartOnTheFirstCategoryNameEveryRowAndPlayTypedNumbersAsStored() {
        HomePage home = signIn();
        setPassword(home);
        // Live rows 0 to 2 lock News, Sports and Kids, and movie row 0 locks Action.
        lock(home, R.id.categoriesList, 0, 1, 2);
        lock(home, R.id.movieslist, 0);

        Activity channels = openLocked(home, R.id.Live);
        // The locked channel player walks its locked categories in list order, so two taps from
        // News pass Sports and reach Kids.
        channels.findViewById(R.id.nextListitem).performClick();
        channels.findViewById(R.id.nextListitem).performClick();
        assertEquals("Kids", text(channels, R.id.catItem));

        Activity movies = openLocked(home, R.id.VOD);
        assertEquals("Action", text(movies, R.id.catItem));
        // Action is the only locked movie category, so the back arrow stays on Action.
        movies.findViewById(R.id.preListitem).performClick();
        assertEquals("Action", text(movies, R.id.catItem));

        String movie = "http://" + host() + "/movie/demo/demo123/";
        // Action's three entries are streams 401 to 403, and next moves through them in order.
        row(movies, 0).performClick();
        assertEquals("The Last Harbor", shown());
        assertEquals(movie + "401.mp4", played(movies));
        movies.findViewById(R.id.next_player).performClick();
        assertEquals("Night Runner", shown());
        movies.findViewById(R.id.next_player).performClick();
        assertEquals("Iron Canyon", shown());
        assertEquals(movie + "403.mp4", played(movies));

        // Typing 2 plays the second entry of Action, stream 402.
        type(movies, KeyEvent.KEYCODE_2);
        assertEquals(movie + "402.mp4", played(movies));
        assertPauseHolds(movies);
    }

    @Test
    public void lockedChannelsNameTheLastChannelAndStartOnTheFirstCategory() {
        HomePage home = signIn();
        setPassword(home);
        // Live rows 0 and 1 lock News and Sports, and movie rows 0 and 1 lock Action and Comedy.
        lock(home, R.id.categoriesList, 0, 1);
        lock(home, R.id.movieslist, 0, 1);

        Activity movies = openLocked(home, R.id.VOD);
        movies.findViewById(R.id.nextListitem).performClick();
        assertEquals("Comedy", text(movies, R.id.catItem));

        Activity channels = openLocked(home, R.id.Live);
        assertEquals("News", text(channels, R.id.catItem));
        row(channels, 1).performClick();
        assertEquals("World Report", shown());
        channels.findViewById(R.id.next_player).performClick();
        assertEquals("Morning Headlines", shown());
        assertEquals("http://" + host() + "/live/demo/demo123/103.ts", played(channels));
        assertPauseHolds(channels);

        // With two locked categories, the back arrow from News wraps to Sports.
        channels.findViewById(R.id.preListitem).performClick();
        assertEquals("Sports", text(channels, R.id.catItem));
    }

    @Test
    public void lockedPlayersPlayTheTypedDrawerNumberSayWhenACategoryIsEmptyAndStopWhenLeft() {
        HomePage home = signIn();
        // With nothing locked, each locked player finishes during setup and raises its own toast.
        assertTrue(Robolectric.buildActivity(LockChannelPlayer.class).setup().get().isFinishing());
        assertEquals("no channel is locked yet", shown());
        assertTrue(Robolectric.buildActivity(LockMoviePlayer.class).setup().get().isFinishing());
        assertEquals("no movie is locked yet", shown());

        setPassword(home);
        // Live rows 1 and 3 lock Sports and Music, and movie row 2 locks Drama.
        lock(home, R.id.categoriesList, 1, 3);
        lock(home, R.id.movieslist, 2);
        Activity channels = openLocked(home, R.id.Live);
        String live = "http://" + host() + "/live/demo/demo123/";
        assertEquals("Sports", text(channels, R.id.catItem));
        assertEquals("1. Goal Arena", text(row(channels, 0), R.id.channelname));
        assertEquals("3. Track and Field TV", text(row(channels, 2), R.id.channelname));
        type(channels, KeyEvent.KEYCODE_1);
        assertEquals(live + "201.ts", played(channels));
        channels.findViewById(R.id.nextListitem).performClick();
        assertEquals("Music", text(channels, R.id.catItem));
        type(channels, KeyEvent.KEYCODE_1);
        assertEquals("No channel on this number", shown());
        channels.findViewById(R.id.preListitem).performClick();
        // Back in Sports, typing 3 would pick Track and Field TV. Because the player finishes
        // before the typed number takes effect, 201 is still the played stream after three
        // seconds.
        channels.onKeyDown(KeyEvent.KEYCODE_3, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3));
        channels.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(live + "201.ts", played(channels));

        Activity movies = openLocked(home, R.id.VOD);
        // Drama is the only locked movie category, and it has no movie 1.
        assertEquals("Drama", text(movies, R.id.catItem));
        type(movies, KeyEvent.KEYCODE_1);
        assertEquals("No data on this number", shown());
    }

    @Test
    public void thePasswordGateInSettingsAsksForAnEmptyEntry() {
        HomePage home = signIn();
        Settings settings = setPassword(home);
        // This time the gate opens from the Settings drawer, and tapping ok with the field left
        // empty gives the empty-entry toast.
        menu(settings, R.id.settingsnavigationBar, R.id.LockListshow);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("Please enter Password", shown());

        // A wrong entry against the stored 1234 is refused.
        enterPassword(settings, R.id.settingsnavigationBar, "99");
        assertEquals("wrong Password", shown());
    }

    @Test
    public void lockListShowsTheStoredLocksAfterARestartAndATapUnlocks() {
        HomePage home = signIn();
        lock(home, R.id.categoriesList, 1);
        lock(home, R.id.movieslist, 1);

        resetGlobalData();
        // After the reset, a fresh LogInActivity leads to a home screen whose LockList still shows
        // both rows locked, so the locks are reloaded from storage.
        home = (HomePage) next(Robolectric.buildActivity(LogInActivity.class).setup().get());
        menu(home, R.id.aboutNavigation, R.id.LockList);
        LockList list = (LockList) next(home);
        for (int id : new int[]{R.id.categoriesList, R.id.movieslist}) {
            ListView rows = (ListView) list.findViewById(id);
            // Position 1 is Sports in the live list and Comedy in the movie list, and each row is
            // built straight from the adapter.
            View row = rows.getAdapter().getView(1, null, rows);
            assertEquals(R.mipmap.locked_cat, shadowOf(((ImageView) row.findViewById(R.id.lockText)).getBackground()).getCreatedFromResId());
            row.performClick();
            assertEquals(rows.getAdapter().getItem(1) + " is unlocked Now", shown());
        }
        // Unlocking both rows leaves the global live and movie lock lists empty.
        assertEquals(new ArrayList<String>(), GlobalData.arrayListlocked);
        assertEquals(new ArrayList<String>(), GlobalData.arrayListVodlocked);
    }

    @Test
    public void remainingDaysCountWholeDaysAcrossASpringForward() {
        signIn();
        // A zone that moves its clocks an hour forward tomorrow, as Europe/Berlin does each March:
        // the span to an expiry 90 days away is an hour short of 90 whole days.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate tomorrow = today.plusDays(1);
        LocalDate end = today.plusDays(120);
        TimeZone saved = TimeZone.getDefault();
        // Month arguments are zero-based, hence the minus one, and a day-of-week of 0 makes each
        // day an exact date. 3600000 ms puts each switch at 01:00 and is also the one-hour saving.
        // Daylight time ends 120 days out, after the 90-day expiry, so the missing hour lasts
        // until then.
        TimeZone.setDefault(new SimpleTimeZone(0, "Spring", tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth(), 0,
                3600000, end.getMonthValue() - 1, end.getDayOfMonth(), 0, 3600000));
        try {
            // The expiry is given to the home screen in dd/MM/yyyy form.
            GlobalData.userInfoData.expiry = today.plusDays(90).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            // A newly set up HomePage computes the remaining days, and the default zone is
            // restored below even if the assertion fails.
            HomePage later = Robolectric.buildActivity(HomePage.class).setup().get();
            assertEquals("90 Days", text(later, R.id.remainingdays));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** Sets the lock password 1234 through Settings, opened from the home drawer. */
    private static Settings setPassword(HomePage home) {
        menu(home, R.id.aboutNavigation, R.id.app_settings);
        Settings settings = (Settings) next(home);
        setPassword(settings, "1234");
        // Clears the password-set toast so that later shown() calls see only their own toasts.
        ShadowToast.reset();
        return settings;
    }

    /** Taps the given rows of a LockList list (R.id.categoriesList or R.id.movieslist). */
    private static void lock(HomePage home, int listId, int... positions) {
        menu(home, R.id.aboutNavigation, R.id.LockList);
        ListView rows = (ListView) next(home).findViewById(listId);
        for (int position : positions) {
            // Each row is built from the adapter by position, not taken from the on-screen
            // children, and then tapped; the shown() call after the loop discards the lock toasts.
            rows.getAdapter().getView(position, null, rows).performClick();
        }
        shown();
    }

    /** Passes the home drawer's password gate with 1234 and picks R.id.Live or R.id.VOD. */
    private static Activity openLocked(HomePage home, int choice) {
        enterPassword(home, R.id.aboutNavigation, "1234");
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return next(home);
    }

    /**
     * Returns the row at a position in a player's channel list.
     */
    private static View row(Activity player, int position) {
        return row(player, R.id.channelssubListList, position);
    }

    /** The latest toast since the last call, after the main looper has run. */
    private static String shown() {
        idle();
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }
}
