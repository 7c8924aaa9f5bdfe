/*
 * Minimal activity that only inflates the welcome layout when created; it holds no state and sets
 * up no listeners or navigation of its own.
 */
package com.syretro.student_service.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syretro.student_service.R;

import android.support.annotation.Nullable;

public class WelcomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

}
