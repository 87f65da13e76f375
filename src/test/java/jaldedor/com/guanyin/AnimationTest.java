/*
 * Checks, with native graphics so decoded bitmaps hold real pixels, how the wallpaper engine and
 * the start screen's animated view move through their frames. A frame is identified by the colour
 * of its top-left pixel, compared with the same drawable decoded straight from resources. The
 * engine test calls updateBG and reads imagebg. The looper test toggles visibility and checks the
 * next scheduled task. The view test draws twice into a bitmap.
 */
package jaldedor.com.guanyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationTest {
    /**
     * Expected frame sequences: H when kenh is 0, T otherwise. Only the indexes the tests read are
     * listed, so H[1] is h002 and T[2] is t03.
     */
    private static final int[] H = {R.drawable.h001, R.drawable.h002, R.drawable.h003, R.drawable.h034, R.drawable.h035};
    private static final int[] T = {R.drawable.t01, R.drawable.t02, R.drawable.t03};

    /**
     * Decodes the frame again and reads pixel (0, 0). Telling two frames apart this way needs
     * frames whose colours differ at that pixel, which the view test checks for its first two
     * frames.
     */
    private static int colour(Resources res, int frame) {
        return BitmapFactory.decodeResource(res, frame).getPixel(0, 0);
    }

    @Test
    public void wallpaperEngineStepsThroughItsFramesAndPicksAgainAfterThirtyFive() {
        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        LiveWallpaperService.MyWallpaperEngine engine = (LiveWallpaperService.MyWallpaperEngine) service.onCreateEngine();
        Resources res = service.getResources();
        // The engine draws on the service's canvas, so a 40 by 40 one is set before the first
        // updateBG.
        service.c = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));

        // The first call already shows index 1 of the chosen sequence, not the first image.
        engine.updateBG();
        int[] frames = engine.kenh == 0 ? H : T;
        assertEquals(colour(res, frames[1]), engine.imagebg.getPixel(0, 0));
        engine.updateBG();
        assertEquals(colour(res, frames[2]), engine.imagebg.getPixel(0, 0));

        // Forces the H sequence so the count is known: after the two calls that end on h003, the
        // loop's 31 calls (frame 3 to 33) land on h034.
        engine.kenh = 0;
        for (int frame = 3; frame < 34; frame++) {
            engine.updateBG();
        }
        assertEquals(colour(res, R.drawable.h034), engine.imagebg.getPixel(0, 0));
        engine.updateBG();
        assertEquals(colour(res, R.drawable.h035), engine.imagebg.getPixel(0, 0));
        // After h035 the engine wraps to h001 and chuyen is back to 0. The next call picks a
        // channel again, so either h001 or t01 passes.
        engine.updateBG();
        assertEquals(colour(res, R.drawable.h001), engine.imagebg.getPixel(0, 0));
        assertEquals(0, engine.chuyen);
        engine.updateBG();
        int first = engine.kenh == 0 ? R.drawable.h001 : R.drawable.t01;
        assertEquals(colour(res, first), engine.imagebg.getPixel(0, 0));
    }

    @Test
    public void wallpaperLoopRunsWhileVisible() {
        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        LiveWallpaperService.MyWallpaperEngine engine = (LiveWallpaperService.MyWallpaperEngine) service.onCreateEngine();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs the tasks queued during creation, so only what the visibility change schedules is
        // left.
        looper.idle();
        engine.onVisibilityChanged(true);
        looper.idle();
        // Becoming visible must queue the next step exactly 1 ms after the current uptime.
        assertEquals(Duration.ofMillis(1), looper.getNextScheduledTaskTime().minus(Duration.ofMillis(SystemClock.uptimeMillis())));
        engine.onVisibilityChanged(false);
        // A next task time of zero means the queue is empty once the wallpaper is hidden.
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }

    @Test
    public void startScreenViewDrawsSuccessiveFrames() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The animated view is the first child of the layout that holds the open-child button.
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.btnOpenChildActivity).getParent();
        AnimatedView view = (AnimatedView) root.getChildAt(0);
        // Lays the view out at 320 by 470 by hand, the size of the bitmap it is drawn into.
        view.layout(0, 0, 320, 470);
        Resources res = activity.getResources();
        Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);

        // Each draw moves one frame on, so the first draw shows index 1 and the second index 2, as
        // the engine does.
        view.draw(new Canvas(screen));
        int[] frames = view.kenh == 0 ? H : T;
        assertEquals(colour(res, frames[1]), screen.getPixel(10, 10));
        // The frames leave a strip at the bottom: 470 - (470 - 430) / 3 rows are covered.
        assertEquals(0, screen.getPixel(10, 460));
        view.draw(new Canvas(screen));
        assertEquals(colour(res, frames[2]), screen.getPixel(10, 10));
        // If the two frames shared a colour, the second draw's check could pass with no step
        // taken.
        assertNotEquals(colour(res, frames[1]), colour(res, frames[2]));
    }
}
