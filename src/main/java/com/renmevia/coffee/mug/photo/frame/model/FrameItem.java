package com.renmevia.coffee.mug.photo.frame.model;

/**
 * A frame: a local file path or a remote image URL, with the image's size.
 */
public class FrameItem {
    public String imagePath;
    public int width;
    public int height;

    public FrameItem(String imagePath, int width, int height) {
        this.imagePath = imagePath;
        this.width = width;
        this.height = height;
    }
}
