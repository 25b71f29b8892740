/*
 * Robolectric tests of choosing a frame. A local FramesServer serves the frame list and images
 * from the directory named by the frames.server.dir property, and the base_url preference points
 * at it. Each test starts from the editor with frame_wide.png already in the FRAMES cache folder.
 * It opens the frames screen through the editor's button and hands the chosen result back to the
 * editor. It then checks the listed paths, the downloaded file, the isLandscap extra and the frame
 * view's layout. Tests also cover a server that does not answer, an answer that cannot be parsed,
 * and the More Frames screen.
 */
package com.renmevia.coffee.mug.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevia.coffee.mug.photo.frame.activity.FrameSelectionActivity;
import com.renmevia.coffee.mug.photo.frame.activity.MainEditorActivity;
import com.renmevia.coffee.mug.photo.frame.activity.MoreFramesActivity;
import com.renmevia.coffee.mug.photo.frame.model.FrameItem;
import com.renmevia.coffee.mug.photo.frame.prefs.PrefManager;
import com.renmevia.coffee.mug.photo.frame.utils.Constants;
import com.sun.net.httpserver.HttpServer;

import framesserver.FramesServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    /**
     * Read when the instance is built; new File throws NullPointerException if the property is
     * unset.
     */
    File served = new File(System.getProperty("frames.server.dir"));
    FramesServer server;
    MainEditorActivity editor;
    File cache;

    @Before
    public void setUp() throws Exception {
        // AsyncTasks run inline, so a download finishes within the tap that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the server take any free port, which is read back from server.port.
        server = FramesServer.start(0, served);
        editor = Editor.launch();
        // Creates the provider under the package's Picasso authority, which Robolectric does only
        // on first use, before any screen loads images.
        editor.getContentResolver().acquireContentProviderClient(editor.getPackageName() + ".com.squareup.picasso");
        // Every frames request goes to this server until a test stores another base URL.
        baseUrl("http://localhost:" + server.port + "/");
        cache = new File(editor.getCacheDir(), "FRAMES");
        cache.mkdirs();
        // Copying one served frame into the cache makes it a cached frame, listed later as a local
        // path instead of a server URL.
        Files.copy(new File(served, "frame_wide.png").toPath(), new File(cache, "frame_wide.png").toPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void baseUrl(String url) {
        PrefManager.putString(editor, "base_url", url);
    }

    static void idle() {
        // Advances 100 ms of simulated time so that delayed main-thread work runs as well, not
        // only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The frames screen as the editor's frames button opens it, once its list has loaded. */
    FrameSelectionActivity openFrames() {
        editor.findViewById(R.id.cl_frames).performClick();
        // The editor starts the frames screen for a result; that intent is replayed into a fresh
        // Robolectric activity.
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        FrameSelectionActivity frames = Robolectric.buildActivity(FrameSelectionActivity.class, intent).setup().get();
        idle();
        return frames;
    }

    static ArrayList<String> paths(ArrayList<FrameItem> list) {
        ArrayList<String> paths = new ArrayList<>();
        for (FrameItem item : list) {
            paths.add(item.imagePath);
        }
        return paths;
    }

    static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps a frame of the frames screen and hands its result to the editor; gives the result. */
    Intent choose(int position) {
        FrameSelectionActivity frames = openFrames();
        tap(frames.framesRecycler, position);
        // The tap must finish the screen with RESULT_OK before its result intent is read.
        assertTrue(frames.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(frames).getResultCode());
        Intent data = shadowOf(frames).getResultIntent();
        // The result reaches the editor under request code 1, the way a real result would arrive.
        editor.onActivityResult(1, Activity.RESULT_OK, data);
        return data;
    }

    String server(String name) {
        // The URL under which the list names a frame that the server has and the cache does not.
        return "http://localhost:" + server.port + "/PhotoFrame/frames/" + name;
    }

    @Test
    public void chosenServerFrameIsDownloadedAndLaidOverThePhoto() throws Exception {
        Editor.loadPhoto(editor, Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        FrameSelectionActivity frames = openFrames();
        ArrayList<String> listed = paths(frames.frameAdapter.frameList);
        assertEquals(3, listed.size());
        // Cached frames come first as absolute file paths, followed by the uncached server frames
        // as URLs: three in all.
        assertEquals(new File(cache, "frame_wide.png").getAbsolutePath(), listed.get(0));
        assertEquals(server("frame_square.png"), listed.get(1));
        assertEquals(server("frame_tall.png"), listed.get(2));
        // All three rows are laid out, so a view holder exists for any position that is tapped.
        assertEquals(3, frames.framesRecycler.getChildCount());

        Intent data = choose(2);
        File tall = new File(cache, "frame_tall.png");
        // Choosing the uncached tall frame downloads it into the cache, and the result carries its
        // local path rather than its URL.
        assertEquals(tall.getAbsolutePath(), data.getStringExtra("url"));
        assertTrue(tall.exists());
        // In these tests isLandscap is 0 for the tall frame, 1 for the wide one and 2 for the
        // square one.
        assertEquals(0, data.getIntExtra("isLandscap", -1));
        Bitmap shown = ((BitmapDrawable) editor.frameImage.getDrawable()).getBitmap();
        // The corner has the served frame's colour and the center is fully transparent, so the
        // photo shows through the middle.
        assertEquals(Color.rgb(40, 120, 200), shown.getPixel(1, 1));
        assertEquals(0, Color.alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
        // A tall frame fills the width and takes its own height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, editor.frameImage.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, editor.frameImage.getLayoutParams().height);
    }

    @Test
    public void cachedFrameIsUsedAsItIsAndSquareFrameGetsTheScreenWidth() {
        Intent data = choose(0);
        assertEquals(new File(cache, "frame_wide.png").getAbsolutePath(), data.getStringExtra("url"));
        assertEquals(1, data.getIntExtra("isLandscap", -1));
        // A wide frame fills the height instead.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, editor.frameImage.getLayoutParams().height);

        assertEquals(2, choose(1).getIntExtra("isLandscap", -1));
        assertTrue(new File(cache, "frame_square.png").exists());
        // A square frame is sized to the screen width on both sides, and choosing it also
        // downloads it into the cache.
        assertEquals(Constants.screenWidth, editor.frameImage.getLayoutParams().width);
        assertEquals(Constants.screenWidth, editor.frameImage.getLayoutParams().height);
    }

    @Test
    public void noAnswerOrBadAnswerListsOnlyCachedFrames() throws Exception {
        // With the server stopped, the request gets no answer: a toast says so and only the cached
        // frame is listed.
        server.stop();
        FrameSelectionActivity frames = openFrames();
        assertEquals(editor.getString(R.string.frames_no_answer), ShadowToast.getTextOfLatestToast());
        assertEquals(1, frames.frameAdapter.frameList.size());

        // A second server answers 200 with a body that is not JSON, so the request succeeds but
        // cannot be parsed.
        HttpServer bad = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        bad.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 8);
            exchange.getResponseBody().write("not json".getBytes());
            exchange.close();
        });
        bad.start();
        baseUrl("http://localhost:" + bad.getAddress().getPort() + "/");
        frames = openFrames();
        // Stopped only after openFrames, because the request completes inside that call.
        bad.stop(0);
        assertEquals(editor.getString(R.string.frames_parse_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, frames.frameAdapter.frameList.size());
    }

    @Test
    public void moreFramesListsTheServerFramesAndDownloadsOneIntoTheCache() {
        FrameSelectionActivity frames = openFrames();
        frames.findViewById(R.id.cl_more_frames).performClick();
        // More Frames is started without a result; its intent is replayed into a built activity.
        Intent intent = shadowOf(frames).getNextStartedActivity();
        MoreFramesActivity more = Robolectric.buildActivity(MoreFramesActivity.class, intent).setup().get();
        idle();
        // It lists three entries, the same count as the frames screen.
        assertEquals(3, more.frameAdapter.frameList.size());
        // Tapping position 1 downloads frame_tall.png into the cache and closes the screen.
        tap(more.framesRecycler, 1);
        assertTrue(more.isFinishing());
        assertTrue(new File(cache, "frame_tall.png").exists());

        // On reopening, the tall frame appears as a cached path while the square frame is still a
        // URL, and the count stays at three, so no frame is listed twice.
        ArrayList<String> listed = paths(openFrames().frameAdapter.frameList);
        assertEquals(3, listed.size());
        assertTrue(listed.contains(new File(cache, "frame_tall.png").getAbsolutePath()));
        assertTrue(listed.contains(server("frame_square.png")));
    }
}
