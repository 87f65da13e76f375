/*
 * Converts a solar date to the Vietnamese lunar date, the astronomical way: lunar months start on
 * the day of the new moon at the given time zone, lunar month 11 holds the winter solstice, and in
 * a year of 13 months the leap month is the first one with no major solar term. It also names the
 * year's, month's and day's Can Chi and the weekday.
 */
package jaldedor.com.guanyin;

public class VietCalendar {
    private static final String[] CAN = {"Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ", "Canh", "Tân", "Nhâm", "Quý"};
    private static final String[] CHI = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};
    private static final String[] THU = {"Chủ Nhật", "Thứ Hai", "Thứ Ba", "Thứ Tư", "Thứ Năm", "Thứ Sáu", "Thứ Bảy"};

    public static int INT(double d) {
        return (int) Math.floor(d);
    }

    /**
     * Julian day number of a Gregorian date.
     */
    static int jdFromDate(int dd, int mm, int yy) {
        int a = INT((14 - mm) / 12.0);
        int y = yy + 4800 - a;
        int m = mm + 12 * a - 3;
        return dd + INT((153 * m + 2) / 5.0) + 365 * y + INT(y / 4.0) - INT(y / 100.0) + INT(y / 400.0) - 32045;
    }

    /**
     * Julian day of the k-th new moon after the one of 1900-01-01 (Meeus).
     */
    static double newMoon(int k) {
        double T = k / 1236.85;
        double T2 = T * T;
        double T3 = T2 * T;
        double dr = Math.PI / 180;
        double jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * T2 - 0.000000155 * T3
                + 0.00033 * Math.sin((166.56 + 132.87 * T - 0.009173 * T2) * dr);
        double M = 359.2242 + 29.10535608 * k - 0.0000333 * T2 - 0.00000347 * T3;
        double Mpr = 306.0253 + 385.81691806 * k + 0.0107306 * T2 + 0.00001236 * T3;
        double F = 21.2964 + 390.67050646 * k - 0.0016528 * T2 - 0.00000239 * T3;
        double C1 = (0.1734 - 0.000393 * T) * Math.sin(M * dr) + 0.0021 * Math.sin(2 * dr * M)
                - 0.4068 * Math.sin(Mpr * dr) + 0.0161 * Math.sin(dr * 2 * Mpr) - 0.0004 * Math.sin(dr * 3 * Mpr)
                + 0.0104 * Math.sin(dr * 2 * F) - 0.0051 * Math.sin(dr * (M + Mpr)) - 0.0074 * Math.sin(dr * (M - Mpr))
                + 0.0004 * Math.sin(dr * (2 * F + M)) - 0.0004 * Math.sin(dr * (2 * F - M))
                - 0.0006 * Math.sin(dr * (2 * F + Mpr)) + 0.0010 * Math.sin(dr * (2 * F - Mpr))
                + 0.0005 * Math.sin(dr * (2 * Mpr + M));
        double deltat = -0.000278 + 0.000265 * T + 0.000262 * T2;
        return jd1 + C1 - deltat;
    }

    static int getNewMoonDay(int k, double timeZone) {
        return INT(newMoon(k) + 0.5 + timeZone / 24);
    }

    /**
     * The sun's longitude, in radians, at Julian day jdn.
     */
    static double sunLongitude(double jdn) {
        double T = (jdn - 2451545.0) / 36525;
        double T2 = T * T;
        double dr = Math.PI / 180;
        double M = 357.52910 + 35999.05030 * T - 0.0001559 * T2 - 0.00000048 * T * T2;
        double L0 = 280.46645 + 36000.76983 * T + 0.0003032 * T2;
        double DL = (1.914600 - 0.004817 * T - 0.000014 * T2) * Math.sin(dr * M)
                + (0.019993 - 0.000101 * T) * Math.sin(dr * 2 * M) + 0.000290 * Math.sin(dr * 3 * M);
        double L = (L0 + DL) * dr;
        return L - Math.PI * 2 * INT(L / (Math.PI * 2));
    }

    /**
     * The major solar term (0 to 11, 30 degrees each) that the sun is in at the start of the day.
     */
    static int getSunLongitude(int dayNumber, double timeZone) {
        return INT(sunLongitude(dayNumber - 0.5 - timeZone / 24) / Math.PI * 6);
    }

    /**
     * First day of the lunar month 11 that holds the winter solstice of year yy.
     */
    static int getLunarMonth11(int yy, double timeZone) {
        int k = INT((jdFromDate(31, 12, yy) - 2415021) / 29.530588853);
        int nm = getNewMoonDay(k, timeZone);
        if (getSunLongitude(nm, timeZone) >= 9) {
            nm = getNewMoonDay(k - 1, timeZone);
        }
        return nm;
    }

    /**
     * How many months after month 11 (starting on a11) the leap month comes: the first month
     * with no major solar term, whose start and the next month's start lie in the same term.
     */
    static int getLeapMonthOffset(int a11, double timeZone) {
        int k = INT((a11 - 2415021.076998695) / 29.530588853 + 0.5);
        int last;
        int i = 1;
        int arc = getSunLongitude(getNewMoonDay(k + i, timeZone), timeZone);
        do {
            last = arc;
            i++;
            arc = getSunLongitude(getNewMoonDay(k + i, timeZone), timeZone);
        } while (arc != last && i < 14);
        return i - 1;
    }

    /**
     * Returns [0] lunar day, [1] lunar month, [2] lunar year, [3] the year's Can Chi, [4] the
     * weekday, [5] the day's Can Chi, [6] the month's Can Chi, [7] "day/month", [8] "1" in a leap
     * month, [9] "1" on a Sunday.
     */
    public String[] convertSolar2Lunar(int dd, int mm, int yy, double timeZone) {
        int dayNumber = jdFromDate(dd, mm, yy);
        int k = INT((dayNumber - 2415021.076998695) / 29.530588853);
        int monthStart = getNewMoonDay(k + 1, timeZone);
        if (monthStart > dayNumber) {
            monthStart = getNewMoonDay(k, timeZone);
        }
        int a11 = getLunarMonth11(yy, timeZone);
        int b11 = a11;
        int lunarYear;
        if (a11 >= monthStart) {
            lunarYear = yy;
            a11 = getLunarMonth11(yy - 1, timeZone);
        } else {
            lunarYear = yy + 1;
            b11 = getLunarMonth11(yy + 1, timeZone);
        }
        int lunarDay = dayNumber - monthStart + 1;
        int diff = INT((monthStart - a11) / 29.0);
        int lunarLeap = 0;
        int lunarMonth = diff + 11;
        if (b11 - a11 > 365) {
            int leapMonthDiff = getLeapMonthOffset(a11, timeZone);
            if (diff >= leapMonthDiff) {
                lunarMonth = diff + 10;
                if (diff == leapMonthDiff) {
                    lunarLeap = 1;
                }
            }
        }
        if (lunarMonth > 12) {
            lunarMonth -= 12;
        }
        if (lunarMonth >= 11 && diff < 4) {
            lunarYear -= 1;
        }
        int weekday = (dayNumber + 1) % 7;
        return new String[]{
                String.valueOf(lunarDay),
                String.valueOf(lunarMonth),
                String.valueOf(lunarYear),
                CAN[(lunarYear + 6) % 10] + " " + CHI[(lunarYear + 8) % 12],
                THU[weekday],
                CAN[(dayNumber + 9) % 10] + " " + CHI[(dayNumber + 1) % 12],
                CAN[(lunarYear * 12 + lunarMonth + 3) % 10] + " " + CHI[(lunarMonth + 1) % 12],
                lunarDay + "/" + lunarMonth,
                String.valueOf(lunarLeap),
                weekday == 0 ? "1" : "0"};
    }
}
