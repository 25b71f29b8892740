package com.renmevia.coffee.mug.photo.frame.activity;

// SKELETON (filled by its issue)
public class MoreFramesActivity extends BaseActivity {
}
