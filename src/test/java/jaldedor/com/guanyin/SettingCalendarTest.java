/*
 * Tests the settings screen's checkbox for hiding the calendar's launcher icon. Each test writes
 * the flag file before the screen is created, since the screen reads it then. The box starts
 * checked for "1". Confirming stores the box as "1" or "0" and disables or enables the icon.
 * Skipping closes with nothing saved or changed.
 */
package jaldedor.com.guanyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingCalendarTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same path as in MainActivityTest, so both see one flag file.
     */
    private final String flagPath = app.getFilesDir().getAbsolutePath() + "guanshyin.txt";
    private final WriteAndReadFileText file = new WriteAndReadFileText();

    private Setting_calendar open(String stored) {
        file.writeToFile(stored, flagPath);
        return Robolectric.buildActivity(Setting_calendar.class).setup().get();
    }

    private int calendarIcon() {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, LichViet.class));
    }

    @Test
    public void uncheckingAndConfirmingShowsTheIcon() {
        Setting_calendar activity = open("1");
        CheckBox box = (CheckBox) activity.findViewById(R.id.chkHidenShow);
        assertTrue(box.isChecked());
        // Label and right-hand drawable follow the box: "Ẩn" with no drawable when checked, "Hiện"
        // with one when unchecked.
        assertTrue(box.getText().toString().startsWith("Ẩn"));
        assertNull(box.getCompoundDrawables()[2]);

        box.performClick();
        assertFalse(box.isChecked());
        assertTrue(box.getText().toString().startsWith("Hiện"));
        assertNotNull(box.getCompoundDrawables()[2]);
        // Toggling alone leaves the file at "1". Only confirming writes it.
        assertEquals("1", file.readFromFile(flagPath));

        activity.findViewById(R.id.btnDongY).performClick();
        assertEquals("0", file.readFromFile(flagPath));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, calendarIcon());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkingAndConfirmingHidesTheIcon() {
        Setting_calendar activity = open("0");
        CheckBox box = (CheckBox) activity.findViewById(R.id.chkHidenShow);
        assertFalse(box.isChecked());
        box.performClick();
        activity.findViewById(R.id.btnDongY).performClick();
        assertEquals("1", file.readFromFile(flagPath));
        // Checking and confirming writes "1" and disables the icon.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, calendarIcon());
    }

    @Test
    public void boQuaClosesWithoutSaving() {
        Setting_calendar activity = open("1");
        activity.findViewById(R.id.chkHidenShow).performClick();
        activity.findViewById(R.id.btnBoQua).performClick();
        assertEquals("1", file.readFromFile(flagPath));
        // The icon stays at its default setting, because skipping applies nothing.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, calendarIcon());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileWithoutANumberSavesTheBoxAndCloses() {
        // Contents that are no number: the screen stores the unchecked box as "0", enables the
        // icon and closes at once.
        Setting_calendar activity = open("abc");
        assertEquals("0", file.readFromFile(flagPath));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, calendarIcon());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void absentFileIsCreatedWithZero() {
        // Opens without writing a file first. The screen must create the file with "0", leave the
        // box unchecked and stay open.
        Setting_calendar activity = Robolectric.buildActivity(Setting_calendar.class).setup().get();
        assertEquals("0", file.readFromFile(flagPath));
        assertFalse(((CheckBox) activity.findViewById(R.id.chkHidenShow)).isChecked());
        assertFalse(activity.isFinishing());
    }
}
