package com.renmevia.coffee.mug.photo.frame.utils;

import android.os.Environment;

import java.io.File;

/**
 * Values shared between the screens.
 */
public class Constants {
    /**
     * The photo being edited; the crop result sets it.
     */
    public static String imagePath = "";
    public static int screenWidth;
    public static int screenHeight;
    public static int exitCount = 0;
    /**
     * Saved compositions go to a folder named after the app under the public Pictures directory.
     */
    public static String saveFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "Coffee Mug Photo Frame";
}
