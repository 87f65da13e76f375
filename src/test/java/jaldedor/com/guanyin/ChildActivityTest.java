/*
 * Tests the menu screen. Buttons that show an interstitial first start their screen only once the
 * ad is done, while the store, share and back buttons start theirs at once. With no ad loaded,
 * only a wait toast appears. Robolectric's shadow activity records every started intent, and the
 * tests take them in order.
 */
package jaldedor.com.guanyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChildActivityTest {
    private ChildActivity activity;
    private ShadowActivity shadow;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ChildActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    /** Presses the button and closes the interstitial that it shows. */
    private Intent pressAndCloseAd(int button) {
        activity.findViewById(button).performClick();
        // Nothing may start while the ad is still up. Idling the main looper runs the queued work,
        // after which the button's intent must be the next one recorded.
        assertNull(shadow.peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getNextStartedActivity();
    }

    @Test
    public void menuActionsRunWhenTheAdCloses() {
        ComponentName calendar = new ComponentName(activity, LichViet.class);
        PackageManager pm = activity.getPackageManager();
        // Disables the calendar component first, so the calendar button can be seen to enable it
        // again.
        pm.setComponentEnabledSetting(calendar, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);

        // The wallpaper button asks the system to change the live wallpaper, with this app's
        // service as the chosen component.
        Intent wallpaper = pressAndCloseAd(R.id.setButton);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wallpaper.getAction());
        assertEquals(new ComponentName(activity, LiveWallpaperService.class),
                wallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The same start was made for a result, with request code 0.
        assertEquals(0, shadow.getNextStartedActivityForResult().requestCode);

        assertEquals(ChuongMo.class.getName(), pressAndCloseAd(R.id.btnMoChuong).getComponent().getClassName());

        // The calendar button stays visible even though its component was just disabled.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCalendar).getVisibility());
        assertEquals(LichViet.class.getName(), pressAndCloseAd(R.id.btnCalendar).getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(calendar));
    }

    @Test
    public void storeShareAndBackOpenAtOnce() {
        // These three buttons need no ad, so each intent is read right after its click.
        activity.findViewById(R.id.btnJaldedor).performClick();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"), store.getData());

        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside a chooser as its EXTRA_INTENT and carries the app's
        // store link as plain text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=jaldedor.com.guanyin", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.btnBackActivity).performClick();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoAdLoadedOnlyTheWaitMessageShows() {
        // Two ad-gated buttons are pressed with no ad loaded. The latest toast must be the wait
        // text, and no screen starts.
        activity.findViewById(R.id.setButton).performClick();
        activity.findViewById(R.id.btnMoChuong).performClick();
        assertEquals(activity.getString(R.string.wait_text), ShadowToast.getTextOfLatestToast());
        assertNull(shadow.peekNextStartedActivity());
    }
}
