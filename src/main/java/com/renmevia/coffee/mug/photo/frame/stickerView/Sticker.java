package com.renmevia.coffee.mug.photo.frame.stickerView;

// SKELETON (issue 7 fills it)
public abstract class Sticker {
}
