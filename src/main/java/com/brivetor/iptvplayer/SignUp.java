/*
 * Shows the sign-up layout with the locale fixed to English (US), and returns to LogInActivity
 * when the sign-up text is tapped.
 */
package com.brivetor.iptvplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Locale;

public class SignUp extends AppCompatActivity implements View.OnClickListener{

    TextView singupme;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Locale myLocale = new Locale("en", "US");
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.sing_up);

        this.singupme = (TextView)findViewById(R.id.signUp);

        this.singupme.setOnClickListener(this);

    }

    @Override
    public void onClick(View v){
        final Intent singUpIntent = new Intent(this, LogInActivity.class);
        startActivity(singUpIntent);
        // Finishing here means Back from the login screen does not reopen this screen.
        finish();
    }
}
