package com.syretro.student_service.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syretro.student_service.R;

import unnamed.NonNull2;

/**
 * Only sets its layout; it opens no other screen itself.
 */
public class WelcomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@NonNull2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

}
