/*
 * Signs in against the local server and drives drawer entries from HomePage. The tests cover the
 * Settings password dialogs and their validation toasts, the mail intents from video request and
 * Contact Us, and the exit confirmation.
 */
package com.brivetor.iptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DrawerScreensTest extends AppTest {

    @Test
    public void settingsSetsAndChangesThePassword() {
        HomePage home = signIn();
        menu(home, R.id.aboutNavigation, R.id.app_settings);
        Settings settings = (Settings) next(home);

        settings.findViewById(R.id.set_password).performClick();
        Dialog set = ShadowDialog.getLatestDialog();
        // The Set Password dialog has two fields, the new password and its confirmation.
        List<EditText> fields = fields(set);
        Button ok = ((AlertDialog) set).getButton(AlertDialog.BUTTON_POSITIVE);
        // Pressing ok with both fields blank gives the empty-field toast.
        ok.performClick();
        assertEquals("Field is Empty", ShadowToast.getTextOfLatestToast());
        fields.get(0).setText("1234");
        fields.get(1).setText("4321");
        ok.performClick();
        assertEquals("Password not match", ShadowToast.getTextOfLatestToast());
        fields.get(1).setText("1234");
        ok.performClick();
        assertEquals("Password Saved", ShadowToast.getTextOfLatestToast());
        // After a password is saved, Settings shows the Change Password control.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.change_password).getVisibility());

        settings.findViewById(R.id.change_password).performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        // The change dialog has three fields in this order: current, new and confirm.
        fields = fields(change);
        fields.get(0).setText("9999");
        fields.get(1).setText("1111");
        fields.get(2).setText("1111");
        ok = ((AlertDialog) change).getButton(AlertDialog.BUTTON_POSITIVE);
        // A wrong current password is refused even though the new pair matches.
        ok.performClick();
        assertEquals("Your Current Password Not Matched", ShadowToast.getTextOfLatestToast());
        fields.get(0).setText("1234");
        fields.get(2).setText("2222");
        ok.performClick();
        assertEquals("Password not match", ShadowToast.getTextOfLatestToast());
        // With the current password right, a blank new pair gets its own message rather than the
        // mismatch one.
        fields.get(1).setText("");
        fields.get(2).setText("");
        ok.performClick();
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        fields.get(1).setText("1111");
        fields.get(2).setText("1111");
        ok.performClick();
        assertEquals("Password Changed Succesfuly", ShadowToast.getTextOfLatestToast());
        // The new password ends up under "My Password" in the "MYprefs" preferences.
        assertEquals("1111", RuntimeEnvironment.getApplication().getSharedPreferences("MYprefs", Context.MODE_PRIVATE)
                .getString("My Password", null));
    }

    @Test
    public void contactAndVideoRequestOpenAMailChooser() {
        HomePage home = signIn();
        menu(home, R.id.aboutNavigation, R.id.vedioReq);
        // The entry starts a chooser, and the mail intent travels inside it as EXTRA_INTENT.
        Intent request = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video-requests@mail.example", request.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        menu(home, R.id.aboutNavigation, R.id.contact);
        ContactUs contact = (ContactUs) next(home);
        ((EditText) contact.findViewById(R.id.mesageEdit)).setText("The news channel stalls");
        contact.findViewById(R.id.send).performClick();
        // A missing name marks the field, starts nothing and keeps the typed message.
        assertEquals("please fill require field", ((EditText) contact.findViewById(R.id.nameEdit)).getError().toString());
        assertEquals(null, shadowOf(contact).getNextStartedActivity());
        assertEquals("The news channel stalls", text(contact, R.id.mesageEdit));

        ((EditText) contact.findViewById(R.id.nameEdit)).setText("Hello");
        contact.findViewById(R.id.send).performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The news channel stalls", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void exitAsksAndClosesTheTask() {
        HomePage home = signIn();
        menu(home, R.id.aboutNavigation, R.id.exit);
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are sure you want to exit?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog finishes HomePage.
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }
}
