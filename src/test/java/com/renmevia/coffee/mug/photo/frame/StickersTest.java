/*
 * Robolectric tests of the editor's sticker layer. A picked sticker appears centred, with a white
 * border while selected. A touch selects the topmost sticker under the finger and drags it unless
 * the view is locked. Text becomes a text sticker with the chosen font and colour, shrunk or cut
 * to fit. Each test gets a new editor with a blank 400×300 photo. open and giveBack play the
 * activity-for-result round trip by hand, using request code 2 for stickers and 3 for text.
 */
package com.renmevia.coffee.mug.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renmevia.coffee.mug.photo.frame.activity.MainEditorActivity;
import com.renmevia.coffee.mug.photo.frame.activity.SelectStickerActivity;
import com.renmevia.coffee.mug.photo.frame.activity.TextStickerActivity;
import com.renmevia.coffee.mug.photo.frame.stickerView.DrawableSticker;
import com.renmevia.coffee.mug.photo.frame.stickerView.StickerView;
import com.renmevia.coffee.mug.photo.frame.stickerView.TextSticker;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {
    MainEditorActivity editor;
    StickerView view;

    @Before
    public void loadPhoto() throws Exception {
        editor = Editor.launch();
        Editor.loadPhoto(editor, Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        view = editor.stickerView;
    }

    /** Clicks the editor's button and starts the screen it asked for. */
    <T extends Activity> T open(int button, Class<T> screen) {
        editor.findViewById(button).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // visible() attaches the screen's window, so its views are laid out before they are
        // clicked.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    void giveBack(int request, Activity screen) {
        // The screen must have finished itself; its result code and intent then go to the editor
        // under the given request code.
        assertTrue(screen.isFinishing());
        editor.onActivityResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    Bitmap drawn() {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void pickedStickerShowsInTheMiddleWithBorderUntilCleared() {
        SelectStickerActivity picker = open(R.id.cl_sticker, SelectStickerActivity.class);
        ((ViewGroup) picker.findViewById(R.id.gl_stickers)).getChildAt(0).performClick();
        // The first sticker in the grid is copied into the cache folder as blue_circle.png, and
        // that path is returned as stickerPath.
        File copy = new File(shadowOf(picker).getResultIntent().getStringExtra("stickerPath"));
        assertEquals(new File(picker.getCacheDir(), "blue_circle.png"), copy);
        giveBack(2, picker);

        assertEquals(1, view.stickers.size());
        assertSame(view.stickers.get(0), view.currentSticker);
        RectF bound = view.currentSticker.getMappedBound();
        assertEquals(view.getWidth() / 2f, bound.centerX(), 1);
        assertEquals(view.getHeight() / 2f, bound.centerY(), 1);
        Bitmap shown = drawn();
        // The centre pixel has the sticker picture's blue. The bound's top-left corner is white
        // from the border drawn around the current sticker.
        assertEquals(Color.rgb(30, 136, 229), shown.getPixel((int) bound.centerX(), (int) bound.centerY()));
        int left = Math.round(bound.left), top = Math.round(bound.top);
        assertEquals(Color.WHITE, shown.getPixel(left, top));

        view.currentSticker = null;
        assertEquals(Color.TRANSPARENT, drawn().getPixel(left, top));
    }

    void drag(float x, float y, float dx, float dy) {
        // One finger goes down, makes a single move and goes up, 1 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void touchPicksTopmostStickerAndDragsItUnlessLocked() {
        DrawableSticker under = new DrawableSticker(new BitmapDrawable(editor.getResources(), Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)));
        DrawableSticker top = new DrawableSticker(new BitmapDrawable(editor.getResources(), Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        view.addSticker(under);
        view.addSticker(top);
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;

        // A touch at (5, 5) is outside both stickers and leaves nothing selected.
        drag(5, 5, 30, 30);
        assertNull(view.currentSticker);
        // Both stickers cover the centre, and the one added last wins; it moves by exactly (50,
        // 20) while the other stays put.
        drag(cx, cy, 50, 20);
        assertSame(top, view.currentSticker);
        assertEquals(cx + 50, top.getMappedBound().centerX(), 0.01);
        assertEquals(cy + 20, top.getMappedBound().centerY(), 0.01);
        assertEquals(cx, under.getMappedBound().centerX(), 0.01);
        // The 40-pixel top sticker now spans cx + 30 to cx + 70 across, so only the lower sticker
        // covers the centre.
        drag(cx, cy, -10, 0);
        assertSame(under, view.currentSticker);
        assertEquals(cx - 10, under.getMappedBound().centerX(), 0.01);

        // When the view is locked, a touch on the top sticker neither selects it nor moves it.
        view.setLocked(true);
        drag(cx + 50, cy + 20, 30, 30);
        assertSame(under, view.currentSticker);
        assertEquals(cx + 50, top.getMappedBound().centerX(), 0.01);
    }

    @Test
    public void textWithChosenFontAndColourBecomesTextSticker() {
        // Font child 1 and colour child 2 are expected to give 6.ttf and red.
        TextStickerActivity screen = open(R.id.cl_text, TextStickerActivity.class);
        ((EditText) screen.findViewById(R.id.et_text)).setText("Hello");
        ((ViewGroup) screen.findViewById(R.id.ll_fonts)).getChildAt(1).performClick();
        ((ViewGroup) screen.findViewById(R.id.ll_colors)).getChildAt(2).performClick();
        screen.findViewById(R.id.tv_done).performClick();
        giveBack(3, screen);

        TextSticker sticker = (TextSticker) view.currentSticker;
        assertEquals("Hello", sticker.staticLayout.getText().toString());
        assertEquals(Color.RED, sticker.textPaint.getColor());
        // The typeface is told apart by width: "Hello" must measure as in 6.ttf, not as in 1.ttf,
        // at the same text size.
        assertEquals(width("6.ttf", sticker), sticker.textPaint.measureText("Hello"), 0.01);
        assertNotEquals(width("1.ttf", sticker), sticker.textPaint.measureText("Hello"), 0.01);
        Bitmap shown = drawn();
        int red = 0;
        for (int x = 0; x < view.getWidth(); x++) {
            red += shown.getPixel(x, view.getHeight() / 2) == Color.RED ? 1 : 0;
        }
        assertTrue(red > 0);
    }

    float width(String font, TextSticker sticker) {
        Paint paint = new Paint();
        paint.setTextSize(sticker.textPaint.getTextSize());
        paint.setTypeface(Typeface.createFromAsset(editor.getAssets(), font));
        return paint.measureText("Hello");
    }

    TextSticker text(String txt) {
        // Skips the text screen by sending the result it would give for request code 3, with font
        // position 0 and red.
        editor.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("txt", txt).putExtra("fontPosition", 0).putExtra("textColor", Color.RED));
        return (TextSticker) view.currentSticker;
    }

    @Test
    public void textIsShrunkToFitThenEllipsizedAndEmptyTextDrawsNothing() {
        TextSticker fits = text("Hi");
        assertEquals(fits.maxTextSizePixels, fits.textPaint.getTextSize(), 0);

        // Thirty repeats of "word " (150 characters) fit only after shrinking, so the size ends
        // strictly between the limits while the text stays whole and within textRect.
        String medium = new String(new char[30]).replace("\0", "word ");
        TextSticker shrunk = text(medium);
        assertTrue(shrunk.textPaint.getTextSize() < shrunk.maxTextSizePixels);
        assertTrue(shrunk.textPaint.getTextSize() > shrunk.minTextSizePixels);
        assertEquals(medium, shrunk.text);
        assertTrue(shrunk.staticLayout.getHeight() <= shrunk.textRect.height());

        // Four hundred repeats (2,000 characters) don't fit even at the smallest size. The text is
        // cut to a prefix of the original that ends in an ellipsis and is under 1,000 characters.
        String longText = new String(new char[400]).replace("\0", "word ");
        TextSticker cut = text(longText);
        assertEquals(cut.minTextSizePixels, cut.textPaint.getTextSize(), 0);
        assertTrue(cut.text.endsWith("…"));
        assertTrue(longText.startsWith(cut.text.substring(0, cut.text.length() - 1)));
        assertTrue(cut.text.length() < longText.length() / 2);

        // Empty text builds no layout but is still added, making four stickers, and drawing with
        // no selection must not throw.
        TextSticker empty = text("");
        assertNull(empty.staticLayout);
        assertEquals(4, view.stickers.size());
        view.currentSticker = null;
        drawn();
    }
}
