/*
 * Covers the rate-the-app dialog and the boot autostart toggle. The rate dialog is reached either
 * from the drawer or by starting HomePage again and again after the apprater preferences record a
 * first launch four days back. Its positive button opens the store page, and after its negative
 * button three more starts bring no new dialog. The Settings toggle switches the RecieveBoot
 * receiver on and off, and boot() only reaches receivers the package manager resolves, so a
 * disabled one starts nothing.
 */
package com.brivetor.iptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RateAndAutostartTest extends AppTest {

    @Test
    public void theDrawersRateEntryShowsTheDialogAndRateOpensTheStorePage() {
        HomePage home = signIn();
        menu(home, R.id.aboutNavigation, R.id.rate_app);
        AlertDialog dialog = rateDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link uses the market scheme with the app's package id.
        assertEquals("market://details?id=com.brivetor.iptvplayer", store.getDataString());
    }

    @Test
    public void enoughHomeStartsBringTheRateDialogUntilNoThanks() {
        // The first launch was four days ago, as if the app had been in use since then.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
                .putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 24L * 60 * 60 * 1000).commit();
        signIn();
        Dialog before = ShadowDialog.getLatestDialog();
        // HomePage is started until a new dialog appears, capped at 20 starts so that a count
        // which never triggers fails the assertNotSame below instead of looping.
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == before; i++) {
            Robolectric.buildActivity(HomePage.class).setup();
        }
        assertNotSame(before, ShadowDialog.getLatestDialog());
        AlertDialog dialog = rateDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(!dialog.isShowing());

        for (int i = 0; i < 3; i++) {
            Robolectric.buildActivity(HomePage.class).setup();
        }
        // The latest dialog is still the dismissed one, so no new rate dialog was created.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theAutostartToggleDecidesWhetherBootStartsTheLoginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        ComponentName receiver = new ComponentName(app, RecieveBoot.class);
        HomePage home = signIn();
        menu(home, R.id.aboutNavigation, R.id.app_settings);
        Settings settings = (Settings) next(home);

        // Before the toggle is touched, a boot starts no activity.
        boot();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The first tap enables the receiver. The boot then starts LogInActivity with
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when a receiver's context starts an
        // activity.
        settings.findViewById(R.id.toggle).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(receiver));
        boot();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), start.getComponent().getClassName());
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A second tap disables the receiver again.
        settings.findViewById(R.id.toggle).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(receiver));
        boot();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The rate dialog on screen, checked by its message. */
    private static AlertDialog rateDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is checked by its message text because getLatestDialog returns whatever
        // dialog was shown last.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("please take a moment to rate it"));
        return dialog;
    }

    /**
     * Sends BOOT_COMPLETED to the receivers the package manager resolves for it, as the system does
     * (Robolectric's own delivery ignores whether a manifest receiver is enabled).
     */
    private static void boot() {
        Application app = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(boot, 0)) {
            // Each resolved receiver gets its own copy of the intent, made explicit with the
            // receiver's class name.
            app.sendBroadcast(new Intent(boot).setClassName(app, info.activityInfo.name));
        }
        idle();
    }
}
