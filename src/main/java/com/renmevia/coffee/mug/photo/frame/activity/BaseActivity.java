package com.renmevia.coffee.mug.photo.frame.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base screen: it is the click listener of its views, and once the content view is set
 * it runs the init steps in order. Each step does nothing unless the screen overrides it.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initContext();
        initVariables();
        initViews();
        initListeners();
        initData();
    }

    public void initContext() {
    }

    public void initVariables() {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
