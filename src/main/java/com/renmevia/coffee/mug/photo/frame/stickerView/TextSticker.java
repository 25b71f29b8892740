package com.renmevia.coffee.mug.photo.frame.stickerView;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

// SKELETON (issue 7 fills it)
public class TextSticker extends Sticker {
    public String text;
    public TextPaint textPaint = new TextPaint();
    public Layout.Alignment alignment;
    public Rect textRect = new Rect();
    public float maxTextSizePixels;
    public float minTextSizePixels;
    public float lineSpacingMultiplier = 1f;
    public float lineSpacingExtra = 0f;
    public StaticLayout staticLayout;

    public TextSticker(Context context) {
    }

    public int getTextHeightPixels(CharSequence text, int width, float size) {
        return 0;
    }
}
