package com.renmevia.coffee.mug.photo.frame.activity;

import android.widget.Toast;

import com.renmevia.coffee.mug.photo.frame.R;

/**
 * Tells the user that the server's frames could not be read.
 */
public class FrameParseErrorRunnable implements Runnable {
    public FrameSelectionActivity.FrameLoadTask task;

    public FrameParseErrorRunnable(FrameSelectionActivity.FrameLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.progressDialog.getContext(), R.string.frames_parse_error, Toast.LENGTH_SHORT).show();
    }
}
