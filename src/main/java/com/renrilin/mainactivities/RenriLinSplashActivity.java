package com.renrilin.mainactivities;

import android.os.Bundle;

import com.renrilin.RenriLinMyApplication;

import base.BaseActivity;

/** The launcher: goes on to onboarding on the first run, to the main screen later. */
public class RenriLinSplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RenriLinMyApplication.openLaunchScreen(this);
    }
}
