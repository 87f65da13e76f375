/*
 * Checks VietCalendar's solar-to-lunar conversion against known dates by reading single slots of
 * the string array it returns. The assertions show these slots: lunar day, month and year, year
 * Can Chi, weekday name, day Can Chi, month Can Chi, a "day/month" string, a leap-month flag, and
 * a last flag that reads 0 on a Saturday and 1 on the Sunday after.
 */
package jaldedor.com.guanyin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VietCalendarTest {
    private final VietCalendar calendar = new VietCalendar();

    /**
     * Fixes the time zone at 7.0, so most tests use the same zone.
     */
    private String[] lunar(int dd, int mm, int yy) {
        return calendar.convertSolar2Lunar(dd, mm, yy, 7.0);
    }

    @Test
    public void newYearsFallOnTheVietnameseTet() {
        assertArrayEquals(new String[]{"1", "1", "2026", "Bính Ngọ", "Thứ Ba", "Nhâm Tuất", "Canh Dần", "1/1", "0", "0"},
                lunar(17, 2, 2026));
        assertEquals("Ất Tỵ", lunar(29, 1, 2025)[3]);
        assertEquals("1/1", lunar(29, 1, 2025)[7]);
        assertEquals("Giáp Thìn", lunar(10, 2, 2024)[3]);
        assertEquals("1/1", lunar(10, 2, 2024)[7]);
        // The day before Tết is the last of month 12 of the year before.
        assertEquals("29/12", lunar(16, 2, 2026)[7]);
        assertEquals("2025", lunar(16, 2, 2026)[2]);
    }

    @Test
    public void timeZoneDecidesTheNewMoonsDay() {
        assertEquals("1/1", lunar(21, 1, 1985)[7]);
        // At zone 8.0 the same day is 1/12 instead, and month 1 starts on 20 February. The zone
        // alone changes which day a new month begins.
        assertEquals("1/12", calendar.convertSolar2Lunar(21, 1, 1985, 8.0)[7]);
        assertEquals("1/1", calendar.convertSolar2Lunar(20, 2, 1985, 8.0)[7]);
    }

    @Test
    public void leapMonthIsTheFirstWithoutAMajorTerm() {
        assertEquals("1/2", lunar(22, 3, 2023)[7]);
        assertEquals("1", lunar(22, 3, 2023)[8]);
        // The regular month 2 runs to day 30 with flag 0. Leap month 2 starts the next day with
        // flag 1.
        assertEquals("30/2", lunar(21, 3, 2023)[7]);
        assertEquals("0", lunar(21, 3, 2023)[8]);
        assertEquals("1/6", lunar(25, 7, 2025)[7]);
        assertEquals("1", lunar(25, 7, 2025)[8]);
        assertEquals("0", lunar(25, 8, 2025)[8]);
        // Leap month and its month share the month's Can Chi.
        assertEquals(lunar(25, 6, 2025)[6], lunar(25, 7, 2025)[6]);
    }

    @Test
    public void canChiOfYearMonthAndDay() {
        // This date comes before Tết, so the lunar year is still Kỷ Mão.
        String[] y2k = lunar(1, 1, 2000);
        assertEquals("Mậu Ngọ", y2k[5]);
        assertEquals("Kỷ Mão", y2k[3]);
        assertEquals("Bính Tý", y2k[6]);
        assertEquals("Thứ Bảy", y2k[4]);
        assertEquals("0", y2k[9]);
        String[] sunday = lunar(2, 1, 2000);
        assertEquals("Chủ Nhật", sunday[4]);
        assertEquals("1", sunday[9]);
        assertEquals("Kỷ Mùi", sunday[5]);
    }
}
