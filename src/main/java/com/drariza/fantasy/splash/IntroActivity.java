/*
 * Intro screen whose next button records that the intro was seen and opens the OTP login screen.
 */
package com.drariza.fantasy.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.registerotp.login.LoginOtpActivity;

public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        findViewById(R.id.next).setOnClickListener((v)->{
            // The flag is stored before login starts. This activity is not finished, so pressing
            // back from login returns here.
            AppPreferences.setShowIntro(false);
            startActivity(new Intent(this, LoginOtpActivity.class));
        });



    }
}
