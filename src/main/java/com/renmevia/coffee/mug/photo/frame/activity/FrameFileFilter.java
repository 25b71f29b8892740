/*
 * Accepts a File only when it is a regular file whose name ends in .png, .jpg, .jpeg or .webp; the
 * check ignores case.
 */
package com.renmevia.coffee.mug.photo.frame.activity;

import java.io.File;
import java.io.FileFilter;

/**
 * The image files of the frame cache count as frames.
 */
public class FrameFileFilter implements FileFilter {
    public FrameSelectionActivity activity;

    public FrameFileFilter(FrameSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        // Lower-casing first lets PHOTO.PNG pass as well as photo.png.
        String name = file.getName().toLowerCase();
        return file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp"));
    }
}
