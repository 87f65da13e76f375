/*
 * Tests the Vietnamese calendar screen through its month grid, the day dialog and the add-event
 * intent it starts. Tests reach a fixed month by clicking the arrows from the current one, so
 * their expected cells do not depend on today's date. Cells are built by asking the grid's adapter
 * for views directly. The today test compares a cell with VietCalendar.convertSolar2Lunar at time
 * zone 7.
 */
package jaldedor.com.guanyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class LichVietTest {
    private LichViet activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(LichViet.class).setup().get();
    }

    /** Steps from the current month to the given one with the arrows. */
    private void showMonth(int month, int year) {
        Calendar now = Calendar.getInstance();
        // Counts months as year * 12 + month, with month from 1 to 12. Calendar.MONTH is 0-based,
        // hence the + 1. From May 2025 to February 2026: 24314 - 24305 = 9 clicks on the next
        // arrow. With zero steps, no arrow is clicked.
        int steps = year * 12 + month - (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1);
        View arrow = activity.findViewById(steps > 0 ? R.id.nextMonth : R.id.prevMonth);
        for (int i = 0; i < Math.abs(steps); i++) {
            arrow.performClick();
        }
    }

    private View cell(int position) {
        GridView grid = (GridView) activity.findViewById(R.id.calendar);
        // Asks the adapter for the position's view with no view to recycle.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int drawableId(Drawable drawable) {
        // Robolectric records the resource a drawable was made from. A missing drawable counts as
        // 0.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private Dialog tap(int position) {
        cell(position).findViewById(R.id.calendar_day_gridcell).performClick();
        // A tap on a day cell opens a dialog, taken as the latest one Robolectric has seen.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the cell, then the dialog's add-to-calendar button, and gives the event's start. */
    private long eventStart(int position) {
        tap(position).getWindow().getDecorView().findViewById(R.id.btnGhi).performClick();
        return shadowOf(activity).getNextStartedActivity().getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0);
    }

    @Test
    public void monthGridShowsLunarDaysAndTappedDayOpensItsDialog() {
        // February 2026 starts on a Sunday and has 28 days, so the grid holds exactly 28 cells
        // with no grey days.
        showMonth(2, 2026);
        assertTrue(text(activity.getWindow().getDecorView(), R.id.currentMonth).contains("2026"));
        assertEquals(28, ((GridView) activity.findViewById(R.id.calendar)).getAdapter().getCount());
        View first = cell(0);
        assertEquals("1", text(first, R.id.calendar_day_gridcell));
        // The lunar line shows the day number alone, except on a lunar month's first day, where it
        // shows day/month, as on Tet, 17 February.
        assertEquals("14", text(first, R.id.luna_day));
        assertEquals(R.drawable.calendar_tile_small_sun, drawableId(first.findViewById(R.id.calendar_day_gridcell).getBackground()));
        View tet = cell(16);
        assertEquals("17", text(tet, R.id.calendar_day_gridcell));
        assertEquals("1/1", text(tet, R.id.luna_day));
        // Cells 17 and 18 (the 18th and 19th) carry the bad and good marks as a left drawable, and
        // Tet carries neither.
        TextView bad = (TextView) cell(17).findViewById(R.id.calendar_day_gridcell);
        assertEquals(R.drawable.xau, drawableId(bad.getCompoundDrawables()[0]));
        TextView good = (TextView) cell(18).findViewById(R.id.calendar_day_gridcell);
        assertEquals(R.drawable.tot, drawableId(good.getCompoundDrawables()[0]));
        assertNull(((TextView) tet.findViewById(R.id.calendar_day_gridcell)).getCompoundDrawables()[0]);

        // 18 February 2026 is Julian day 2461090. The day's Can Chi is CAN[(2461090 + 9) % 10] =
        // CAN[9] = Quý and CHI[2461091 % 12] = CHI[11] = Hợi. The weekday is 2461091 % 7 = 3, Thứ
        // Tư. The year's Can Chi is CAN[2032 % 10] = Bính and CHI[2034 % 12] = Ngọ.
        Dialog dialog = tap(17);
        assertTrue(dialog.isShowing());
        View d = dialog.getWindow().getDecorView();
        assertEquals("Năm 2026", text(d, R.id.idNam));
        assertEquals("Tháng Hai", text(d, R.id.idThang));
        assertEquals("18", text(d, R.id.idNgay));
        assertEquals("Thứ Tư", text(d, R.id.idThu));
        assertEquals("2", text(d, R.id.idNgayAm));
        assertEquals("Tháng 1", text(d, R.id.idThangAm));
        assertEquals("Bính Ngọ", text(d, R.id.idCanNam));
        assertEquals("Ngày Quý Hợi", text(d, R.id.idCanChiNgay));
        assertEquals("Canh Dần", text(d, R.id.idCanChiThang));
        // The good-hours and bad-hours lines end with the activity's own lists for the day's
        // branch Hợi.
        assertTrue(text(d, R.id.text).endsWith(activity.gioHoangDao("Hợi")));
        assertTrue(text(d, R.id.idGioHacDao).endsWith(activity.gioHacDao("Hợi")));
        assertEquals("Ngày này là \n ngày XẤU", text(d, R.id.idNgayTotXau));

        d.findViewById(R.id.btnGhi).performClick();
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        // The event starts at 06:25 on the tapped date. GregorianCalendar months are 0-based, so 1
        // is February.
        assertEquals(new GregorianCalendar(2026, 1, 18, 6, 25).getTimeInMillis(),
                event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        d.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogMarksGoodDaysAndSundays() {
        showMonth(2, 2026);
        // Taps the 19th, a good day. The label's background and the day number take fixed colours,
        // and on the Sunday tapped next, the day number and year label take the label colour
        // instead.
        View good = tap(18).getWindow().getDecorView();
        assertEquals("Ngày này là \n ngày TỐT", text(good, R.id.idNgayTotXau));
        assertEquals(0xfff00000, ((ColorDrawable) good.findViewById(R.id.idNgayTotXau).getBackground()).getColor());
        assertEquals(0xff000080, ((TextView) good.findViewById(R.id.idNgay)).getCurrentTextColor());

        // Position 21 is Sunday, 22 February.
        View sunday = tap(21).getWindow().getDecorView();
        assertEquals("Chủ Nhật", text(sunday, R.id.idThu));
        assertEquals(0xfff00000, ((TextView) sunday.findViewById(R.id.idNgay)).getCurrentTextColor());
        assertEquals(0xfff00000, ((TextView) sunday.findViewById(R.id.textNamLabel)).getCurrentTextColor());
    }

    @Test
    public void greyDaysAndArrowsCrossTheYearsEnd() {
        // January 2027 starts on a Friday. The grid opens with five grey days, 27 to 31 December,
        // and ends with six, 1 to 6 February: 5 + 31 + 6 = 42 cells.
        showMonth(1, 2027);
        assertEquals(42, ((GridView) activity.findViewById(R.id.calendar)).getAdapter().getCount());
        View december = cell(0);
        assertEquals("27", text(december, R.id.calendar_day_gridcell));
        assertEquals("19", text(december, R.id.luna_day));
        // Grey cells still show their own month's solar and lunar dates, and the event for cell 0
        // starts on 27 December 2026.
        assertEquals(R.drawable.calendar_tile_small_sun, drawableId(december.findViewById(R.id.calendar_day_gridcell).getBackground()));
        View february = cell(41);
        assertEquals("6", text(february, R.id.calendar_day_gridcell));
        assertEquals("1/1", text(february, R.id.luna_day));
        assertEquals(new GregorianCalendar(2026, 11, 27, 6, 25).getTimeInMillis(), eventStart(0));

        // One click back shows December 2026, which starts on a Tuesday. The grid opens with 29
        // and 30 November, so position 34 is 2 January 2027, a trailing grey day.
        activity.findViewById(R.id.prevMonth).performClick();
        assertTrue(text(activity.getWindow().getDecorView(), R.id.currentMonth).contains("2026"));
        assertEquals("29", text(cell(0), R.id.calendar_day_gridcell));
        assertEquals("21", text(cell(0), R.id.luna_day));
        assertEquals(new GregorianCalendar(2027, 0, 2, 6, 25).getTimeInMillis(), eventStart(34));

        // Two clicks forward from December reach February 2027, whose 1st is a Monday and so sits
        // at position 1.
        activity.findViewById(R.id.nextMonth).performClick();
        activity.findViewById(R.id.nextMonth).performClick();
        assertTrue(text(activity.getWindow().getDecorView(), R.id.currentMonth).contains("2027"));
        assertEquals("1", text(cell(1), R.id.calendar_day_gridcell));
    }

    @Test
    public void monthTitleFollowsTheArrowsFromThe31st() {
        showMonth(3, 2027);
        ((Calendar) ReflectionHelpers.getField(activity, "_calendar")).set(Calendar.DAY_OF_MONTH, 31);
        activity.findViewById(R.id.nextMonth).performClick();
        assertEquals("April 2027", text(activity.getWindow().getDecorView(), R.id.currentMonth));
    }

    @Test
    public void todayKeepsItsMonthAfterAGreyCell() {
        // Builds every grey cell first, then checks that today's cell, tagged "-BLUE-", still
        // shows today's lunar date in navy. Grey cells carry the "-GREY-" tag.
        Adapter grid = ((GridView) activity.findViewById(R.id.calendar)).getAdapter();
        int today = 0;
        for (int i = 0; i < grid.getCount(); i++) {
            if (grid.getItem(i).toString().contains("-GREY-")) {
                cell(i);
            }
            if (grid.getItem(i).toString().contains("-BLUE-")) {
                today = i;
            }
        }
        Calendar now = Calendar.getInstance();
        String[] lunar = new VietCalendar().convertSolar2Lunar(now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR), 7.0);
        TextView lunarDay = (TextView) cell(today).findViewById(R.id.luna_day);
        // Expects the grid's rule: the lunar day number, or day/month when it is the month's first
        // day.
        assertEquals(lunar[0].equals("1") ? lunar[7] : lunar[0], lunarDay.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.navy), lunarDay.getCurrentTextColor());
    }

    @Test
    public void settingsOpensSettingCalendarAndAddEventCloses() {
        activity.findViewById(R.id.settings).performClick();
        assertEquals(Setting_calendar.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.addEvent).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ngaytotxauTellsGoodBadAndNeither() {
        // ngaytotxau takes the month's branch, then the day's branch, and gives "1" for good, "2"
        // for bad and "0" for neither.
        assertEquals("1", activity.ngaytotxau("Dần", "Tý"));
        assertEquals("2", activity.ngaytotxau("Dần", "Ngọ"));
        assertEquals("0", activity.ngaytotxau("Dần", "Thìn"));
        // Dậu stands in both of a Tỵ month's lists: bad wins.
        assertEquals("2", activity.ngaytotxau("Tỵ", "Dậu"));
    }
}
