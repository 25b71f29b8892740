package com.renmevia.coffee.mug.photo.frame.stickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text sticker: a box of fixed size (textRect) in which staticLayout is drawn. The editor sets
 * text, paint and alignment, fits the text size between minTextSizePixels and maxTextSizePixels
 * and builds staticLayout; until then (or for empty text) the sticker draws nothing.
 */
public class TextSticker extends Sticker {
    public String text;
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public Rect textRect;
    public float maxTextSizePixels;
    public float minTextSizePixels;
    public float lineSpacingMultiplier = 1f;
    public float lineSpacingExtra = 0f;
    public StaticLayout staticLayout;

    public TextSticker(Context context) {
        textRect = new Rect(0, 0, dp(context, 240), dp(context, 120));
        maxTextSizePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics());
        minTextSizePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(maxTextSizePixels);
    }

    public static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Height of text laid out in the given width with textPaint at the given size. */
    public int getTextHeightPixels(CharSequence text, int width, float size) {
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(size);
        return new StaticLayout(text, paint, width, alignment, lineSpacingMultiplier, lineSpacingExtra, true).getHeight();
    }

    @Override
    public int getWidth() {
        return textRect.width();
    }

    @Override
    public int getHeight() {
        return textRect.height();
    }

    /** Draws staticLayout centred vertically in textRect. */
    @Override
    public void draw(Canvas canvas) {
        if (staticLayout == null) {
            return;
        }
        canvas.save();
        canvas.translate(textRect.left, textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}
