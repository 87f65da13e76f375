/*
 * Tests the launcher start. Once the calendar's entry is set aside, the app's only MAIN/LAUNCHER
 * entry is MainActivity. Starting it shows an ad view and a button that opens the menu. It also
 * reads a flag file, or writes "0" when there is none, and the flag sets the calendar's launcher
 * icon: "1" disables it and "0" enables it.
 */
package jaldedor.com.guanyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The file name is appended with no separator, so the file lies beside the files directory,
     * not in it. The app must use this same path for these reads to see its writes.
     */
    private final String flagPath = app.getFilesDir().getAbsolutePath() + "guanshyin.txt";

    /** Starts the app's icon as a launcher does: its MAIN/LAUNCHER entry that is not the calendar's. */
    private MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<String> entries = new ArrayList<String>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            entries.add(info.activityInfo.name);
        }
        // Removing the calendar's entry must leave exactly one, MainActivity, whose class is then
        // set on the intent.
        entries.remove(LichViet.class.getName());
        assertEquals(Collections.singletonList(MainActivity.class.getName()), entries);
        launcher.setClassName(app, entries.get(0));
        // Built with the launcher intent, so the activity sees the same start a launcher gives it.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private int calendarIcon() {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, LichViet.class));
    }

    @Test
    public void launcherStartShowsStartScreenAndTapOpensMenu() {
        MainActivity activity = launch();
        assertNotNull(activity.findViewById(R.id.adView));
        activity.findViewById(R.id.btnOpenChildActivity).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChildActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstStartWritesZeroAndShowsCalendarIcon() {
        launch();
        assertEquals("0", new WriteAndReadFileText().readFromFile(flagPath));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, calendarIcon());
    }

    @Test
    public void storedFlagSwitchesCalendarIcon() {
        new WriteAndReadFileText().writeToFile("1", flagPath);
        launch();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, calendarIcon());

        // A trailing space after 0 must still enable the icon.
        new WriteAndReadFileText().writeToFile("0 ", flagPath);
        launch();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, calendarIcon());
    }
}
