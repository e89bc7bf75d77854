package com.brivetor.iptvplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README), not a test: the IPTV server stand-in on a free loopback port,
 * and the app at its login screen with the host field pointing there, signing in with -Duser and
 * -Dpassword (default: the data file's first account). It prints the screen it reached and what
 * that shows, and saves a screenshot of each screen it passed under target/screenshots/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        LogInActivity login = login(host(), System.getProperty("user", "demo"), System.getProperty("password", "demo123"));
        snap(login, "1-login.png");
        for (int i = 0; i < 1000; i++) {
            idle();
            Intent intent = shadowOf(login).getNextStartedActivity();
            if (intent != null) {
                Activity home = open(intent);
                idle();
                snap(home, "2-home.png");
                System.out.println("Reached " + home.getClass().getSimpleName() + ": "
                        + ((TextView) home.findViewById(R.id.remainingdays)).getText());
                return;
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("Stayed on LogInActivity: " + ShadowToast.getTextOfLatestToast());
                return;
            }
            Thread.sleep(10);
        }
        for (int id : new int[]{R.id.host, R.id.userName, R.id.password}) {
            EditText field = login.findViewById(id);
            if (field.getError() != null) {
                System.out.println("Stayed on LogInActivity: " + field.getHint() + ": " + field.getError());
            }
        }
    }

    private static void snap(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getPath());
    }
}
