/*
 * Screen that only inflates the user_info layout and adds nothing beyond AppCompatActivity's
 * default behavior.
 */
package com.drariza.fantasy.slidemenu.userinfo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drariza.fantasy.R;

public class UserInfoActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info);
    }
}
