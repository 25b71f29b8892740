/*
 * Robolectric tests of the editor's effects strip. Once a photo is loaded, opening the strip lists
 * the plain thumbnail followed by one thumbnail per tone-curve asset, and tapping an entry shows
 * the whole photo through that curve. The expected pixels are computed independently: each curve
 * file is loaded into a GPUImageToneCurveFilter and every channel is mapped through its tables.
 * The strip is therefore checked against the curve data, not against the app's own output. A
 * second test shows that a curve path that cannot be read is left out of the strip.
 */
package com.renmevia.coffee.mug.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmevia.coffee.mug.photo.frame.activity.MainEditorActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    @Before
    public void runTasksInline() {
        // AsyncTasks run on the calling thread, so thumbnails and filtered photos are ready when
        // the click or idle returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static Bitmap photo() {
        int[] px = new int[64 * 48];
        for (int i = 0; i < px.length; i++) {
            // Each pixel is opaque. Red grows with the column, green with the row and blue falls
            // with the column; for i = 65 (column 1, row 1) that gives red 4, green 5 and blue
            // 252.
            px[i] = 0xff000000 | (i % 64 * 4) << 16 | (i / 64 * 5) << 8 | (255 - i % 64 * 3);
        }
        return Bitmap.createBitmap(px, 64, 48, Bitmap.Config.ARGB_8888);
    }

    static int[] pixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    static Bitmap shown(ViewGroup view, int id) {
        return ((BitmapDrawable) ((ImageView) view.findViewById(id)).getDrawable()).getBitmap();
    }

    /** Asserts that shown holds source's pixels through the curves of the asset file. */
    static void assertThrough(MainEditorActivity editor, Bitmap source, String asset, Bitmap shown) throws IOException {
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        filter.setFromCurveFileInputStream(editor.getAssets().open(asset));
        // The tables are applied to red, green and blue by the shifts below; alpha is forced to
        // 255, so the shown bitmap must be opaque too.
        int[] t0 = filter.table[0], t1 = filter.table[1], t2 = filter.table[2], want = pixels(source);
        for (int i = 0; i < want.length; i++) {
            int p = want[i];
            want[i] = 0xff000000 | t0[p >> 16 & 255] << 16 | t1[p >> 8 & 255] << 8 | t2[p & 255];
        }
        // Comparing string forms makes a failure print both pixel arrays, labelled with the asset
        // name.
        assertEquals(asset, Arrays.toString(want), Arrays.toString(pixels(shown)));
    }

    static ViewGroup openStrip(MainEditorActivity editor) {
        editor.findViewById(R.id.cl_effect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return editor.findViewById(R.id.llhsList);
    }

    @Test
    public void stripShowsPhotoThenEachFilterAndTapShowsPhotoThroughIt() throws Exception {
        MainEditorActivity editor = Editor.launch();
        Editor.loadPhoto(editor, photo());
        ViewGroup back = (ViewGroup) editor.findViewById(R.id.iv_back_image).getParent();
        Bitmap photo = shown(back, R.id.iv_back_image);
        ViewGroup strip = openStrip(editor);

        String[] paths = editor.filterAssetPaths;
        // One child more than the paths, because the first entry is the unfiltered thumbnail.
        assertEquals(1 + paths.length, strip.getChildCount());
        // The expected thumbnail is the displayed photo center-cropped to 100 by 100, and both the
        // plain entry and every filtered entry are compared against it.
        Bitmap thumb = ThumbnailUtils.extractThumbnail(photo, 100, 100);
        assertEquals(Arrays.toString(pixels(thumb)), Arrays.toString(pixels(shown((ViewGroup) strip.getChildAt(0), R.id.ivThumb))));
        Set<Integer> distinct = new HashSet<>();
        for (int k = 1; k <= paths.length; k++) {
            Bitmap t = shown((ViewGroup) strip.getChildAt(k), R.id.ivThumb);
            assertThrough(editor, thumb, paths[k - 1], t);
            distinct.add(Arrays.hashCode(pixels(t)));
        }
        // Distinct hashes show that no two curves produced the same thumbnail, so a curve that was
        // never applied would fail here.
        assertEquals(paths.length, distinct.size());

        strip.getChildAt(0).findViewById(R.id.llThumb).performClick();
        // Tapping the plain entry brings back the very bitmap shown after loading, not a copy of
        // it.
        assertSame(photo, shown(back, R.id.iv_back_image));
        // The thumbnails destroyed each filter; a tap reuses it, and a second tap replaces the first.
        for (int k : new int[]{5, paths.length}) {
            // Index 5 is tapped, then the last index; each result must equal the full photo, not
            // the thumbnail, through that entry's curve.
            strip.getChildAt(k).findViewById(R.id.llThumb).performClick();
            assertThrough(editor, photo, paths[k - 1], shown(back, R.id.iv_back_image));
        }
    }

    @Test
    public void missingFilterFileIsSkipped() throws Exception {
        MainEditorActivity editor = Editor.launch();
        // The assets are replaced by a path that cannot be read followed by a real curve; clearing
        // the filters and calling initData again rebuilds the list from these two paths.
        editor.filterAssetPaths = new String[]{"filter/none.acv", "filter/blf1.acv"};
        editor.filters.clear();
        editor.initData();
        shadowOf(Looper.getMainLooper()).idle();
        Editor.loadPhoto(editor, photo());
        ViewGroup strip = openStrip(editor);
        // Two children, not three: the unreadable path is dropped, and the remaining entry is
        // checked as the plain thumbnail through blf1.
        assertEquals(2, strip.getChildCount());
        assertThrough(editor, shown((ViewGroup) strip.getChildAt(0), R.id.ivThumb), "filter/blf1.acv",
                shown((ViewGroup) strip.getChildAt(1), R.id.ivThumb));
    }
}
