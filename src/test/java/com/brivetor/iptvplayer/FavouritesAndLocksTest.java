/*
 * Drives the favourites and category-lock features through the app's own screens and checks the
 * toasts, row texts, lock icons and stream URLs that result. A favourite is added by long-pressing
 * a player row and confirming the dialog. It is then reached by one tap of the category arrow from
 * the first category. Locks are toggled in LockList and checked by collecting the category names
 * each player's arrow cycles through. A password set in Settings guards the locked players, and
 * the helpers at the end open a screen by tapping a view or drawer entry and taking the activity
 * that tap started.
 */
package com.brivetor.iptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class FavouritesAndLocksTest extends AppTest {

    @Test
    public void aLiveFavouriteIsStoredAndPlaysFromTheFavouriteCategory() {
        HomePage home = signIn();
        MyMedia media = (MyMedia) start(home, R.id.liveLayout);
        assertEquals("All Channels", text(media, R.id.catItem));
        // Row 4 is the fifth channel of All Channels, Court Side; the long press opens a dialog
        // whose positive button stores it as a favourite.
        row(media, R.id.channelssubListList, 4).performLongClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Court Side Added Successfuly", toast());

        // One tap of the next arrow moves from the first category to Favourite, where the stored
        // channel is now row 0 and numbered 1.
        media.findViewById(R.id.nextListitem).performClick();
        assertEquals("Favourite", text(media, R.id.catItem));
        View favourite = row(media, R.id.channelssubListList, 0);
        assertEquals("1. Court Side", text(favourite, R.id.channelname));
        favourite.performClick();
        // The played URL is the server host, the live path, the fixed demo/demo123 segments and
        // the stream id 202 with a .ts ending.
        assertEquals("http://" + host() + "/live/demo/demo123/202.ts", played(media));
    }

    @Test
    public void aMovieFavouriteIsStoredAndPlaysItsUrlAsStored() {
        HomePage home = signIn();
        MoviePlayer movies = (MoviePlayer) start(home, R.id.Vodlayout);
        assertEquals("All Movies", text(movies, R.id.catItem));
        // The movie player follows the same long-press flow, but it answers with its own toast
        // wording, which is matched exactly.
        row(movies, R.id.channelssubListList, 4).performLongClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Uncle Bob's Garage Added Successfully", toast());

        movies.findViewById(R.id.nextListitem).performClick();
        assertEquals("Favourite", text(movies, R.id.catItem));
        View favourite = row(movies, R.id.channelssubListList, 0);
        assertEquals("1. Uncle Bob's Garage", text(favourite, R.id.channelname));
        favourite.performClick();
        // A favourite movie plays the same .mp4 URL as its row in All Movies, stream 502.
        assertEquals("http://" + host() + "/movie/demo/demo123/502.mp4", played(movies));
    }

    @Test
    public void theExampleHelperStoresAFavouriteUnderItsName() {
        signIn();
        ExamleDBhelper helper = new ExamleDBhelper(RuntimeEnvironment.getApplication());
        // insertData returns true on success, and the row is read back by the NAME column
        // constant, so that constant must match the stored column.
        assertTrue(helper.insertData("City News 24", "http://127.0.0.1/icons/city-news-24.png", "http://127.0.0.1/live/101"));
        Cursor rows = helper.getAllData();
        rows.moveToFirst();
        assertEquals("City News 24", rows.getString(rows.getColumnIndex(ExamleDBhelper.NAME)));
        rows.close();
    }

    @Test
    public void lockListLocksAndUnlocksCategoriesAndThePlayersHideTheLockedOnes() {
        HomePage home = signIn();
        // LockList is opened from the home drawer, whose navigation view is aboutNavigation.
        LockList lockList = (LockList) drawer(home, R.id.aboutNavigation, R.id.LockList);
        // Row 1 of the live category list is Sports, and its icon shows the unlocked mipmap until
        // the row is tapped.
        View sports = row(lockList, R.id.categoriesList, 1);
        assertEquals("Sports", text(sports, R.id.lockCatText));
        assertEquals(R.mipmap.unlocked_cat, icon(sports));
        // Each tap toggles the lock, and the toast and the row's icon resource change together.
        sports.performClick();
        assertEquals("Sports is Locked Now", toast());
        assertEquals(R.mipmap.locked_cat, icon(sports));
        View action = row(lockList, R.id.movieslist, 0);
        assertEquals("Action", text(action, R.id.lockCatText));
        action.performClick();
        assertEquals("Action is Locked Now", toast());
        assertEquals(R.mipmap.locked_cat, icon(action));
        // Going back to home makes the next players read the new locks.
        lockList.onBackPressed();

        // With Sports and Action locked, each arrow cycle leaves them out, while All and Favourite
        // stay at the front.
        assertEquals(Arrays.asList("All Channels", "Favourite", "News", "Kids", "Music"), categories(start(home, R.id.liveLayout)));
        assertEquals(Arrays.asList("All Movies", "Favourite", "Comedy", "Drama"), categories(start(home, R.id.Vodlayout)));

        // Reopening LockList shows that the locks were kept, and a second tap on each row unlocks
        // it.
        lockList = (LockList) drawer(home, R.id.aboutNavigation, R.id.LockList);
        sports = row(lockList, R.id.categoriesList, 1);
        assertEquals(R.mipmap.locked_cat, icon(sports));
        sports.performClick();
        assertEquals("Sports is unlocked Now", toast());
        assertEquals(R.mipmap.unlocked_cat, icon(sports));
        action = row(lockList, R.id.movieslist, 0);
        action.performClick();
        assertEquals("Action is unlocked Now", toast());
        assertEquals(R.mipmap.unlocked_cat, icon(action));
        lockList.onBackPressed();

        // Once unlocked, both categories come back in their original place in the cycle.
        assertEquals(Arrays.asList("All Channels", "Favourite", "News", "Sports", "Kids", "Music"), categories(start(home, R.id.liveLayout)));
        assertEquals(Arrays.asList("All Movies", "Favourite", "Action", "Comedy", "Drama"), categories(start(home, R.id.Vodlayout)));
    }

    @Test
    public void theRightPasswordOpensTheLockedChannelsAndMovies() {
        HomePage home = signIn();
        Settings settings = (Settings) drawer(home, R.id.aboutNavigation, R.id.app_settings);
        // The password is stored first; without one, the gate only shows the set-password toast,
        // as the last test checks.
        setPassword(settings, "2468");
        LockList lockList = (LockList) drawer(settings, R.id.settingsnavigationBar, R.id.LockList);
        // Row 0 of each list locks News and Action, the categories the locked players then open
        // on.
        row(lockList, R.id.categoriesList, 0).performClick();
        row(lockList, R.id.movieslist, 0).performClick();

        // After the password is accepted, a dialog offers Live and VOD, and each choice starts its
        // locked player.
        enterPassword(lockList, R.id.navigationBarlock, "2468");
        latestDialog().findViewById(R.id.Live).performClick();
        // The locked channel player lists only locked categories, so News comes first, and its row
        // 1, World Report, plays stream 102.
        LockChannelPlayer channels = (LockChannelPlayer) next(lockList);
        assertEquals("News", text(channels, R.id.catItem));
        View channel = row(channels, R.id.channelssubListList, 1);
        assertEquals("2. World Report", text(channel, R.id.channelname));
        channel.performClick();
        assertEquals("http://" + host() + "/live/demo/demo123/102.ts", played(channels));

        enterPassword(lockList, R.id.navigationBarlock, "2468");
        latestDialog().findViewById(R.id.VOD).performClick();
        LockMoviePlayer movies = (LockMoviePlayer) next(lockList);
        assertEquals("Action", text(movies, R.id.catItem));
        // Row 2 of the locked Action category is Iron Canyon, which plays stream 403.
        View movie = row(movies, R.id.channelssubListList, 2);
        assertEquals("3. Iron Canyon", text(movie, R.id.channelname));
        movie.performClick();
        assertEquals("http://" + host() + "/movie/demo/demo123/403.mp4", played(movies));
    }

    @Test
    public void theLockedEntryTellsWhatIsMissing() {
        HomePage home = signIn();
        Settings settings = (Settings) drawer(home, R.id.aboutNavigation, R.id.app_settings);
        // Order matters here, because before any password is set the gate refuses with the
        // set-password toast.
        enterPassword(settings, R.id.settingsnavigationBar, "2468");
        assertEquals("Please set password first", toast());

        setPassword(settings, "2468");
        // An empty entry and a wrong entry are refused with different toasts.
        enterPassword(settings, R.id.settingsnavigationBar, "");
        assertEquals("Please enter Password", toast());
        enterPassword(settings, R.id.settingsnavigationBar, "1357");
        assertEquals("wrong Password", toast());

        enterPassword(settings, R.id.settingsnavigationBar, "2468");
        // Even with the right password, choosing Live or VOD while nothing is locked only raises a
        // toast.
        latestDialog().findViewById(R.id.Live).performClick();
        assertEquals("no channel is locked yet", toast());
        enterPassword(settings, R.id.settingsnavigationBar, "2468");
        latestDialog().findViewById(R.id.VOD).performClick();
        assertEquals("no movie is locked yet", toast());
        // Running the main looper first lets any pending start happen, so the null result shows
        // that neither choice left Settings.
        idle();
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** Taps a view that starts a screen, and opens that screen. */
    private static Activity start(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return next(from);
    }

    /**
     * Selects itemId in the navigation view navigationId and returns the activity that the
     * selection started.
     */
    private static Activity drawer(Activity from, int navigationId, int itemId) {
        menu(from, navigationId, itemId);
        return next(from);
    }

    /**
     * Returns the drawable resource id the lock row's icon background was created from, for
     * comparison with R.mipmap.locked_cat or unlocked_cat.
     */
    private static int icon(View lockRow) {
        return shadowOf(((ImageView) lockRow.findViewById(R.id.lockText)).getBackground()).getCreatedFromResId();
    }

    /**
     * Returns the most recently shown dialog, so callers use it right after the action that opened
     * it.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The category names the player's arrows step through, from the first one shown. */
    private static List<String> categories(Activity player) {
        List<String> names = new ArrayList<>();
        String name = text(player, R.id.catItem);
        // Stops when a name repeats, which means the arrow has wrapped to the start, or after 10
        // names so that a cycle that never returns cannot loop forever. For example, with six
        // categories the seventh name is All Channels again, and six names are returned.
        while (!names.contains(name) && names.size() < 10) {
            names.add(name);
            player.findViewById(R.id.nextListitem).performClick();
            name = text(player, R.id.catItem);
        }
        return names;
    }
}
