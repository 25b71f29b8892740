/*
 * Shows a short toast with the frames_no_answer string, taking its context from the progress
 * dialog of the load task it was built with.
 */
package com.renmevia.coffee.mug.photo.frame.activity;

import android.widget.Toast;

import com.renmevia.coffee.mug.photo.frame.R;

/**
 * Tells the user that the frames server did not answer.
 */
public class FrameNoResponseRunnable implements Runnable {
    public FrameSelectionActivity.FrameLoadTask task;

    public FrameNoResponseRunnable(FrameSelectionActivity.FrameLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The task's progressDialog must already be set when this runs, or this line throws.
        Toast.makeText(task.progressDialog.getContext(), R.string.frames_no_answer, Toast.LENGTH_SHORT).show();
    }
}
