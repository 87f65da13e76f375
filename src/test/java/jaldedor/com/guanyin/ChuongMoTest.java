/*
 * Tests the bell and wooden fish screen. Each sound button plays its raw resource through one
 * MediaPlayer kept in myMediaPlayer, and the player from an earlier press is ended before the next
 * starts. The two buttons must sit side by side in the lower half of the screen. Robolectric's
 * media player needs info registered for each data source, which sound does before the clicks.
 */
package jaldedor.com.guanyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChuongMoTest {
    private ChuongMo activity;

    /** The device's part: the host knows the two sounds. */
    private static DataSource sound(Context context, int id) {
        DataSource source = DataSource.toDataSource(context,
                Uri.parse("android.resource://" + context.getPackageName() + "/" + id));
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(500, 0));
        return source;
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ChuongMo.class).setup().get();
    }

    private MediaPlayer player() {
        // Read by reflection on each call, because every click puts a new player in the field.
        return ReflectionHelpers.getField(activity, "myMediaPlayer");
    }

    @Test
    public void bellThenWoodenFishPlayOneAtATime() {
        Context context = RuntimeEnvironment.getApplication();
        DataSource chuong = sound(context, R.raw.chuong);
        DataSource mo = sound(context, R.raw.mo);

        activity.findViewById(R.id.ibtnChuong).performClick();
        MediaPlayer first = player();
        assertEquals(chuong, shadowOf(first).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());

        // The second press must bring the first player to END before a new player starts the
        // wooden fish sound.
        activity.findViewById(R.id.ibtnMo).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(mo, shadowOf(player()).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
    }

    @Test
    public void soundButtonsSitSideBySideInTheLowerHalf() {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        View chuong = activity.findViewById(R.id.ibtnChuong);
        View mo = activity.findViewById(R.id.ibtnMo);
        assertEquals(width / 2, chuong.getLayoutParams().width);
        // The bell button is half the screen width wide, and the fish button's height is that half
        // scaled by 170/200. On a 320 px screen that is 160 wide and 160 * 170 / 200 = 136 high.
        assertEquals(width / 2 * 170 / 200, mo.getLayoutParams().height);
        assertEquals(0f, chuong.getX(), 0f);
        assertEquals(width / 2, mo.getX(), 0f);
        // The fish button's top-left corner sits at the middle of the screen in both directions.
        assertEquals(height / 2, mo.getY(), 0f);
    }

    @Test
    public void exitClosesTheScreen() {
        activity.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }
}
