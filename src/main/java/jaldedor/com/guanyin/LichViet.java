/*
 * Shows a month grid of solar days, each with its lunar date and a good or bad day icon, and opens
 * a detail dialog when a day is tapped. onCreate derives every text size and the dialog column
 * width from the screen width and keeps them in fields. It then builds a GridCellAdapter for the
 * current month; the arrows change the shared month and year fields and swap in a fresh adapter.
 * The adapter lays out cells as dash-joined strings, converts each one through VietCalendar in
 * getView, and packs the lunar fields into the cell's tag, which its click handler splits again to
 * fill the dialog. The good or bad verdict matches the day's chi against the NgayTot and NgayXau
 * index lists for the month's chi, and the dialog can hand the day to the system calendar as a new
 * event.
 */
package jaldedor.com.guanyin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the state the inner adapter reads directly: the 1-based month and year being shown, the
 * width-scaled text sizes, rongtotxau, and the per-cell scratch fields arr, mauColor, intThang and
 * ngayamcell that getView overwrites for every cell it draws.
 */
public class LichViet extends Activity implements OnClickListener {
    private static final String tag = "MyCalendarActivity";
    private GridCellAdapter adapter;
    private Calendar _calendar;
    /**
     * month runs from 1 to 12, unlike Calendar.MONTH. onClick wraps it, and getView reads it to
     * work out the month of grey neighbour cells, so it must match the adapter currently on
     * screen.
     */
    private int month, year;
    private final DateFormat dateFormatter = new DateFormat();
    private static final String dateTemplate = "MMMM yyyy";

    private GridView calendarView;
    private TextView currentMonth;
    private Button selectedDayMonthYearButton;
    private ImageView prevMonth;
    private ImageView nextMonth;
    /**
     * Filled by the adapter's onClick from the tapped cell's tag and read later by the dialog's
     * save button, so it holds the fields of the last tapped day.
     */
    private String[] ngay_thang_nam;
    final Context c = this;
    /**
     * The dialog from the most recent tap; its close button and the interstitial listener both
     * dismiss whichever dialog this field holds.
     */
    private Dialog dialog;
    private TextView idNam,idThang,idNgay,idThu,idNgayAm,idThangAm,idTotXau,idCanNam,idCanChiNgay,idCanChiThang;
    private VietCalendar doiduongam;
    /**
     * Result of the latest convertSolar2Lunar call in getView; indexes 0, 1, 3, 4, 5, 6 and 9 feed
     * the cell's label, icon, background and tag.
     */
    private String[] arr;
    private Button btnCong, btnSetting;
    private int mauColor,Versn,u;
    InterstitialAd mInterstitialAd;
    private int biendongAd;
    private TextView ngayam;
    private String ngayamcell;
    private LinearLayout idlicham;
    /**
     * Each ktChuN is a text size scaled from rong against a 320-pixel baseline, so a rong of 320
     * gives N. rongtotxau is the pixel width shared by three dialog columns.
     */
    private int rongtotxau, rong,ktChu13,ktChu12,ktChu16,ktChu25,ktChu63,ktChu36,ktChu14,ktChu18,ktChu10,intNam,intThang;
    /**
     * Multiplier for rongtotxau: 2 on wide screens, 1.5 when rong comes out at 720, otherwise 1.
     */
    private double bienrongtotxau;
    /**
     * Indexed 0 to 11 by the numbers from NgayTot and NgayXau. Matches use startsWith, so the
     * entry with a trailing space still matches its plain name.
     */
    private  String[] Chi={"Tý", "Sửu", "Dần ", "Mão", "Thìn", "Tỵ", "Ngọ","Mùi", "Thân", "Dậu", "Tuất", "Hợi"};
    private  String xuatchi,xuatxautot;


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.lich_vietnam);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-3940256099942544~3347511713");

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // rong starts as the raw pixel width. The two checks below may shrink it, and every size
        // is derived from the result.
        rong=size.x;
        // At 1024 pixels or more the base is a third of the width, and integer division drops the
        // remainder, so 1080 gives 360.
        if(rong>=1024){
            rong=VietCalendar.INT(rong/3);
            bienrongtotxau=2;
        }
        else{
            bienrongtotxau= 1;

        }
        // This test runs on rong after the division above. A 720-wide screen becomes 360 with
        // factor 1.5, and so does a wider screen whose third comes out at 720.
        if(rong==720){
            rong =VietCalendar.INT(rong/2);
            bienrongtotxau=1.5;
        }
        // Up to API level 20 the column is 31.25 percent of rong times the factor, so rong 320
        // with factor 1 gives 100 pixels. Sizes use integer arithmetic: rong 360 gives ktChu14 =
        // 360*14/320 = 15 after truncation.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT_WATCH){
            rongtotxau=VietCalendar.INT(rong*31.25/100*bienrongtotxau);
            ktChu13=VietCalendar.INT(rong*13/320);
            ktChu12=VietCalendar.INT(rong*12/320);
            ktChu16=VietCalendar.INT(rong*16/320);
            ktChu25=VietCalendar.INT(rong*25/320);
            ktChu63=VietCalendar.INT(rong*63/320);
            ktChu36=VietCalendar.INT(rong*36/320);
            ktChu14=VietCalendar.INT(rong*14/320);
            ktChu18=VietCalendar.INT(rong*18/320);
            ktChu10=VietCalendar.INT(rong*10/320);
            Versn=0;
        }
        else{
            // On newer releases the column is a third of rong, and rong/3 is truncated before the
            // factor applies: rong 320 gives 106 times 1, or 106.0, before VietCalendar.INT.
            rongtotxau=VietCalendar.INT(rong/3*bienrongtotxau);
            // A raw width of exactly 480 switches back to the 31.25 percent column and to
            // numerators four below the usual ones. With rong 480, ktChu14 becomes 480*10/320 =
            // 15.
            if(size.x==480){
                rongtotxau=VietCalendar.INT(rong*31.25/100*bienrongtotxau);
                ktChu13=VietCalendar.INT(rong*9/320);
                ktChu12=VietCalendar.INT(rong*8/320);
                ktChu16=VietCalendar.INT(rong*12/320);
                ktChu25=VietCalendar.INT(rong*21/320);
                ktChu63=VietCalendar.INT(rong*59/320);
                ktChu36=VietCalendar.INT(rong*32/320);
                ktChu14=VietCalendar.INT(rong*10/320);
                ktChu18=VietCalendar.INT(rong*14/320);
                ktChu10=VietCalendar.INT(rong*6/320);}
            else{
                ktChu13=VietCalendar.INT(rong*13/320);
                ktChu12=VietCalendar.INT(rong*12/320);
                ktChu16=VietCalendar.INT(rong*16/320);
                ktChu25=VietCalendar.INT(rong*25/320);
                ktChu63=VietCalendar.INT(rong*63/320);
                ktChu36=VietCalendar.INT(rong*36/320);
                ktChu14=VietCalendar.INT(rong*14/320);
                ktChu18=VietCalendar.INT(rong*18/320);
                ktChu10=VietCalendar.INT(rong*10/320);
            }

        }


        btnCong = (Button) findViewById(R.id.addEvent);
        btnSetting = (Button) findViewById(R.id.settings);
        // The addEvent button only closes the activity through onBackPressed.
        btnCong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LichViet.this.onBackPressed();

            }
        });

        // The settings button opens Setting_calendar through gotoSettings.
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSettings();

            }
        });

        // Get current date by calender

        _calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar.MONTH is 0-based, so one is added to keep month in 1 to 12. printMonth expects
        // that range and subtracts the one again.
        month = _calendar.get(Calendar.MONTH) + 1;
        year = _calendar.get(Calendar.YEAR);
        Log.d(tag, "Calendar Instance:= " + "Month: " + month + " " + "Year: "
                + year);

        // Show current month
        prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
        // Both arrows share the activity's onClick, which tells them apart by reference.
        prevMonth.setOnClickListener(this);

        currentMonth = (TextView) this.findViewById(R.id.currentMonth);
        // The header uses the device locale's month name, while the cells use the Vietnamese names
        // in the adapter's months table.
        currentMonth.setText(DateFormat.format(dateTemplate,
                _calendar.getTime()));

        nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
        nextMonth.setOnClickListener(this);

        calendarView = (GridView) this.findViewById(R.id.calendar);
        // The adapter builds all its cells in its constructor, so any month change needs a new
        // adapter, not a refresh.
        adapter = new GridCellAdapter(getApplicationContext(),
                R.id.calendar_day_gridcell, month, year);
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The close listener reloads the ad and then acts on biendongAd: 1 finishes the activity,
        // 2 dismisses the current dialog, 3 opens Setting_calendar, and any other value does
        // nothing more.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                // A fresh load right after closing keeps an ad ready for the next show.
                requestNewInterstitial();
                if(biendongAd==1){
                    finish();
                }
                if(biendongAd==2){dialog.dismiss();

                }
                if(biendongAd==3)

                {Intent a = new Intent(LichViet.this,
                        Setting_calendar.class);
                    startActivity(a);

                }

            }
        });
        requestNewInterstitial();
        // Built here and connected in onStart, which runs after onCreate, so the field is set
        // before its first use.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Called after month and year are updated. It replaces the adapter and moves _calendar to day
     * 1 of that month for the header.
     */
    private void setGridCellAdapterToDate(int month, int year) {
        adapter = new GridCellAdapter(getApplicationContext(),
                R.id.calendar_day_gridcell, month, year);
        // This converts back to Calendar's 0-based month. Day 1 keeps a 31st from rolling over
        // into the next month's name.
        _calendar.set(year, month - 1, 1);
        currentMonth.setText(DateFormat.format(dateTemplate,
                _calendar.getTime()));
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // January steps back to December of the year before, so month 1 of 2024 becomes month 12
        // of 2023; other months just decrement.
        if (v == prevMonth) {
            if (month <= 1) {
                month = 12;
                year--;
            } else {
                month--;
            }
            Log.d(tag, "Setting Prev Month in GridCellAdapter: " + "Month: "
                    + month + " Year: " + year);
            setGridCellAdapterToDate(month, year);
        }
        if (v == nextMonth) {
            // December moves on to January of the next year; any month below 12 simply increments.
            if (month > 11) {
                month = 1;
                year++;
            } else {
                month++;
            }
            Log.d(tag, "Setting Next Month in GridCellAdapter: " + "Month: "
                    + month + " Year: " + year);
            setGridCellAdapterToDate(month, year);
        }
    }
    /**
     * Builds and loads the interstitial request. It runs once at start and again after each close.
     */
    private void requestNewInterstitial(){
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_HASH")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    public void onDestroy() {
        // Only logs before the normal teardown.
        Log.d(tag, "Destroying View ...");
        super.onDestroy();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////
    // Inner Class
    public class GridCellAdapter extends BaseAdapter implements OnClickListener {
        private static final String tag = "GridCellAdapter";
        private final Context _context;
        /**
         * One string per grid cell in display order, shaped day-COLOR-month name-year, such as
         * 5-WHITE-Tháng Ba-2024. COLOR is GREY, WHITE or BLUE. getView splits on the dashes, so no
         * part may contain one.
         */
        private final List<String> list;
        /**
         * Shifts the first grey day so the last leading cell lands on the previous month's final
         * day.
         */
        private static final int DAY_OFFSET = 1;
        /**
         * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus one.
         */
        private final String[] weekdays = new String[]{"Chủ Nhật ", "Thứ Hai", "Thứ Ba", "Thứ Tư", "Thứ Năm", "Thứ Sáu", "Thứ Bảy"};
        private final String[] months = {"Tháng Giêng", "Tháng Hai", "Tháng Ba", "Tháng Tư", "Tháng Năm", "Tháng Sáu", "Tháng Bảy", "Tháng Tám", "Tháng Chín", "Tháng Mười", "Tháng Mười Một", "Tháng Mười Hai"};
        /**
         * February is 28 here; printMonth adds the leap day.
         */
        private final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30,
                31, 30, 31};
        private int daysInMonth;
        /**
         * Today's day of month, taken when the adapter is built and compared in printMonth to mark
         * today BLUE.
         */
        private int currentDayOfMonth;
        private int currentWeekDay;
        private Button gridcell;
        private TextView num_events_per_day;
        private final HashMap<String, Integer> eventsPerMonthMap;
        /**
         * Pattern used only to log the tapped tag in onClick.
         */
        private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
                "dd-MMM-yyyy");

        /**
         * Records today's day and weekday, fills list through printMonth, then sets the events
         * map. list must be full before the grid asks for getCount.
         */
        public GridCellAdapter(Context context, int textViewResourceId,
                               int month, int year) {

            this._context = context;
            this.list = new ArrayList<String>();
            Log.d(tag, "==> Passed in Date FOR Month: " + month + " "
                    + "Year: " + year);
            Calendar calendar = Calendar.getInstance();
            // Must run before printMonth, which reads getCurrentDayOfMonth to place today's BLUE
            // cell.
            setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
            setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
            Log.d(tag, "New Calendar:= " + calendar.getTime().toString());
            Log.d(tag, "CurrentDayOfWeek :" + getCurrentWeekDay());
            Log.d(tag, "CurrentDayOfMonth :" + getCurrentDayOfMonth());

            // Print Month
            printMonth(month, year);

            // Find Number of Events
            eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
        }

        /**
         * i is 0-based. A value outside 0 to 11 throws ArrayIndexOutOfBoundsException; the same
         * holds for the two lookups below, with 0 to 6 for weekdays.
         */
        private String getMonthAsString(int i) {
            return months[i];
        }

        private String getWeekDayAsString(int i) {
            return weekdays[i];
        }

        private int getNumberOfDaysOfMonth(int i) {
            return daysOfMonth[i];
        }

        @Override
        public String getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Print Month
         */
        private void printMonth(int mm, int yy) {
            // Fills list with grey days of the previous month up to the first weekday, then the
            // month's own days, then grey days of the next month until the count is a multiple of
            // 7. mm is 1-based.
            Log.d(tag, "==> printMonth: mm: " + mm + " " + "yyyy: " + yy);
            // The number of days to leave blank at
            // the start of this month.
            int trailingSpaces = 0;
            int leadSpaces = 0;
            int daysInPrevMonth = 0;
            int prevMonth = 0;
            int prevYear = 0;
            int nextMonth = 0;
            int nextYear = 0;

            // Converted to 0-based for the tables and for GregorianCalendar.
            int currentMonth = mm - 1;
            String currentMonthName = getMonthAsString(currentMonth);
            daysInMonth = getNumberOfDaysOfMonth(currentMonth);

            Log.d(tag, "Current Month:  " + currentMonthName + " having "
                    + daysInMonth + " days.");

            // Day 1 of the month, used for its weekday and for the leap-year test.
            GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
            Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());

            // December's next month is January of yy+1, and its previous month is November (10) of
            // yy.
            if (currentMonth == 11) {
                prevMonth = currentMonth - 1;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                nextMonth = 0;
                prevYear = yy;
                nextYear = yy + 1;
                Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:"
                        + prevMonth + " NextMonth: " + nextMonth
                        + " NextYear: " + nextYear);
            } else if (currentMonth == 0) {
                // January's previous month is December (11) of yy-1, and its next is February of
                // yy.
                prevMonth = 11;
                prevYear = yy - 1;
                nextYear = yy;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                nextMonth = 1;
                Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:"
                        + prevMonth + " NextMonth: " + nextMonth
                        + " NextYear: " + nextYear);
            } else {
                // Every other month has both neighbours in the same year.
                prevMonth = currentMonth - 1;
                nextMonth = currentMonth + 1;
                nextYear = yy;
                prevYear = yy;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:"
                        + prevMonth + " NextMonth: " + nextMonth
                        + " NextYear: " + nextYear);
            }

            // Weekday of day 1 with Sunday as 0, which is also the number of grey cells before it.
            // A month starting on Wednesday (DAY_OF_WEEK 4) gets 3.
            int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
            trailingSpaces = currentWeekDay;

            Log.d(tag, "Week Day:" + currentWeekDay + " is "
                    + getWeekDayAsString(currentWeekDay));
            Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
            Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);

            // In a leap year February gains its 29th day, and for March the previous-month count
            // used by the grey cells becomes 29. The inner else pairs with the mm == 2 test.
            if (cal.isLeapYear(cal.get(Calendar.YEAR)))
                if (mm == 2)
                    ++daysInMonth;
                else if (mm == 3)
                    ++daysInPrevMonth;

            // Trailing Month days
            for (int i = 0; i < trailingSpaces; i++) {
                Log.d(tag,
                        "PREV MONTH:= "
                                + prevMonth
                                + " => "
                                + getMonthAsString(prevMonth)
                                + " "
                                + String.valueOf((daysInPrevMonth
                                - trailingSpaces + DAY_OFFSET)
                                + i));
                // Grey days count up to the previous month's last day: 30 days and 3 spaces give
                // 28, 29 and 30.
                list.add(String
                        .valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)
                                + i)
                        + "-GREY"
                        + "-"
                        + getMonthAsString(prevMonth)
                        + "-"
                        + prevYear);
            }

            // Current Month Days
            Calendar today = Calendar.getInstance();
            for (int i = 1; i <= daysInMonth; i++) {
                Log.d(currentMonthName, String.valueOf(i) + " "
                        + getMonthAsString(currentMonth) + " " + yy);
                // Today is BLUE only when day, month and year all match. The day comes from the
                // constructor; the month and year come from a fresh Calendar.
                if (i == getCurrentDayOfMonth() && currentMonth == today.get(Calendar.MONTH)
                        && yy == today.get(Calendar.YEAR)) {
                    list.add(String.valueOf(i) + "-BLUE" + "-"
                            + getMonthAsString(currentMonth) + "-" + yy);
                } else {
                    list.add(String.valueOf(i) + "-WHITE" + "-"
                            + getMonthAsString(currentMonth) + "-" + yy);
                }
            }

            // Leading Month days
            for (int i = 0; i < list.size() % 7; i++) {
                // list.size() is read again on every pass, and each add raises it by one, so the
                // loop runs until the size is a multiple of 7. 31 cells get 4 grey days to reach
                // 35; 35 cells get none.
                Log.d(tag, "NEXT MONTH:= " + getMonthAsString(nextMonth));
                list.add(String.valueOf(i + 1) + "-GREY" + "-"
                        + getMonthAsString(nextMonth) + "-" + nextYear);
            }
        }

        /**
         * Event counts per day are not tracked; the map is always empty.
         */
        private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,
                                                                    int month) {
            HashMap<String, Integer> map = new HashMap<String, Integer>();

            return map;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Turns one list entry into a cell: the solar day, the lunar label under it, a color
            // by kind, a good or bad icon, a background, and a tag holding every field the dialog
            // needs.
            View row = convertView;

            // A new converter is made for every cell drawn.
            doiduongam = new VietCalendar();
            // convertView is reused when the grid offers one, so every property below must be set
            // on every path, or a recycled cell shows stale values.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) _context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.screen_gridcell, parent, false);
            }

            // Get a reference to the Day gridcell
            gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
            // Every cell routes its taps to this adapter's onClick.
            gridcell.setOnClickListener(this);
            ngayam = (TextView) row.findViewById(R.id.luna_day);

            Log.d(tag, "Current Day: " + getCurrentDayOfMonth());

            // Entry parts after the split: 0 day, 1 color, 2 month name, 3 year.
            String[] day_color = list.get(position).split("-");
            String theday = day_color[0];
            String themonth = day_color[2];
            String theyear = day_color[3];
            gridcell.setTextSize(ktChu14);
            if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null)) {
                if (eventsPerMonthMap.containsKey(theday)) {
                    num_events_per_day = (TextView) row
                            .findViewById(R.id.num_events_per_day);
                    Integer numEvents = eventsPerMonthMap.get(theday);
                    num_events_per_day.setText(numEvents.toString());
                }
            }
            // Set the Day GridCell
            gridcell.setText(theday);
            Log.d(tag, "Setting GridCell " + theday + "-" + themonth + "-"
                    + theyear);

            if (day_color[1].equals("GREY")) {
                gridcell.setTextColor(getResources().getColor(
                        R.color.lightgray));
                // mauColor records the cell kind for the icon choice below: 1 for grey, 2 for
                // white and today's blue.
                mauColor=1;

            }
            if (day_color[1].equals("WHITE")) {
                gridcell.setTextColor(getResources().getColor(R.color.blue));
                mauColor=2;
            }
            if (day_color[1].equals("BLUE")) {
                gridcell.setTextColor(getResources().getColor(R.color.orrange));
                mauColor=2;
            }
            // Grey days below 7 can only be leading days of the next month. Grey days above 24 can
            // only be trailing days of the previous month. The months wrap at the year's end, and
            // the lunar conversion takes the cell's own year.
            if((day_color[1].equals("GREY"))&&(Integer.parseInt(theday)<7)){
                // Leading days follow the shown month: month 12 gives 12 % 12 + 1 = 1.
                intThang=month%12+1;

            } if((day_color[1].equals("GREY"))&&(Integer.parseInt(theday)>24)){
                // Trailing days come before it: month 1 gives (1 + 10) % 12 + 1 = 12, and month 5
                // gives 4.
                intThang=(month+10)%12+1;
            }
            if(!(day_color[1].equals("GREY"))){
                // White and blue cells belong to the shown month itself.
                intThang=month;
            }
            try {
                // Day and numeric month come from the cell and intThang. The year comes from the
                // cell's own year part, which printMonth already moved across the year boundary.
                // The result array feeds everything below.
                arr = doiduongam.convertSolar2Lunar(Integer.parseInt(theday), intThang, Integer.parseInt(theyear), 7.0);
            } catch (Throwable e){ngayamcell=arr[7];}

            // Only a lunar day 1 also shows its month: arr[0] 1 with arr[1] 3 gives 1/3, while
            // arr[0] 15 gives 15.
            try{if(!String.valueOf(1).equals(arr[0])){ngayamcell=arr[0];
                } else { ngayamcell=arr[0]+"/"+arr[1];
                }

                ngayam.setText(ngayamcell);
                ngayam.setTextColor(getResources().getColor(
                        R.color.navy));
                // Grey cells grey their lunar text too, overriding the navy set just above.
                if(mauColor==1){
                    ngayam.setTextColor(getResources().getColor(
                            R.color.lightgray));
                }
            }
            catch (Throwable e){e.printStackTrace();

            }
            if(Versn==0){ngayam.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);}
            ngayam.setTextSize(ktChu10);
            ngayam.setBackgroundColor(Color.TRANSPARENT);
            // The second word of arr[5] is the day's chi and the second word of arr[6] is the
            // month's. ngaytotxau takes the month's chi first.
            String[]arrcanchi = arr[5].split(" ");
            String[] arr2Day=arr[6].split(" ");
            xuatxautot=ngaytotxau(arr2Day[1], arrcanchi[1]);
            // 0 means neither table matched, 1 good, 2 bad.
            int xuatxaumo=Integer.parseInt(xuatxautot);
            // The icon depends on two things: grey versus white cells (mauColor 1 or 2) and the
            // good or bad result from ngaytotxau. A recycled cell first drops the last day's icon.
            gridcell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Grey cells use the faded totmo and xaumo icons; white and blue cells use tot and
            // xau. A result of 0 leaves the cell with the cleared, icon-free state.
            if(mauColor==1){
                if(xuatxaumo==1)
                    gridcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.totmo, 0, 0, 0);
            }
            if(mauColor==1){
                if(xuatxaumo==2)
                    gridcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xaumo, 0, 0, 0);

            }
            if(mauColor==2){
                if(xuatxaumo==1){
                    gridcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tot, 0, 0, 0);
                }}
            if(mauColor==2){
                if(xuatxaumo==2){
                    gridcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xau, 0, 0, 0);
                }}
            // An arr[9] of 1 gives the cell the sun tile background, any other day the plain one.
            // The dialog uses the same flag, from tag field [9], for its red styling.
            if(Integer.parseInt(arr[9])==1){
                gridcell.setBackgroundResource(R.drawable.calendar_tile_small_sun);}
            else{gridcell.setBackgroundResource(R.drawable.o_ngay);}
            // Tag fields by index after splitting on dashes: 0 arr[4], 1 solar day, 2 month name,
            // 3 year, 4 lunar day, 5 lunar month, 6 arr[5], 7 arr[6], 8 arr[3], 9 flag arr[9], 10
            // numeric solar month. onClick and the save button read these indexes, so the order
            // must not change.
            gridcell.setTag(arr[4]+"-"+theday + "-" + themonth + "-" + theyear+"-"+
                    arr[0]+"-"+arr[1]+"-"+arr[5]+"-"+arr[6]+"-"+arr[3]+"-"+ arr[9]+"-"+String.valueOf(intThang));

            return row;
        }

        @Override
        public void onClick(View view) {
            // Reads the tag written by getView. The split goes into the activity field so the save
            // button can still read it after this method returns.
            String date_month_year = (String) view.getTag();
            ngay_thang_nam = date_month_year.split("-");
            Log.e("Selected date", date_month_year);
            try {
                // The parsed date is only logged. A ParseException is printed and the dialog still
                // opens.
                Date parsedDate = dateFormatter.parse(date_month_year);
                Log.d(tag, "Parsed Date: " + parsedDate.toString());

            } catch (ParseException e) {
                e.printStackTrace();
            }
            //     Create custom dialog object
            dialog = new Dialog(c);

            //    Include the custom layout
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom);
            TextView justText = (TextView) dialog.findViewById(R.id.text);

            TextView gio = (TextView) dialog.findViewById(R.id.idGioHacDao);
            idNam =(TextView) dialog.findViewById(R.id.idNam);
            idThang=(TextView) dialog.findViewById(R.id.idThang);
            idNgay=(TextView) dialog.findViewById(R.id.idNgay);
            idThu=(TextView) dialog.findViewById(R.id.idThu);
            idNgayAm=(TextView) dialog.findViewById(R.id.idNgayAm);
            idThangAm=(TextView) dialog.findViewById(R.id.idThangAm);
            idTotXau=(TextView) dialog.findViewById(R.id.idNgayTotXau);
            // Tag field 3 is the year, 2 the month name, 1 the solar day and 0 carries arr[4].
            idNam.setText("Năm "+ngay_thang_nam[3]);
            idNam.setTextSize(ktChu36);
            idNgay.setTextSize(ktChu16);
            idThang.setText(ngay_thang_nam[2]);
            idThang.setTextSize(ktChu14);
            idNgay.setText(ngay_thang_nam[1]);
            idNgay.setTextSize(ktChu63);
            idThu.setText(ngay_thang_nam[0]);
            idThu.setTextSize(ktChu25);
            idlicham=(LinearLayout) dialog.findViewById(R.id.idLichAm);



            // One width, rongtotxau, shared by the lunar column and both hour texts.
            LayoutParams params = new LinearLayout.LayoutParams(
                    rongtotxau,
                    LayoutParams.WRAP_CONTENT

            );
            idlicham.setLayoutParams(params);
            idCanNam=(TextView) dialog.findViewById(R.id.idCanNam);
            // Field 8 carries arr[3], field 4 the lunar day and field 5 the lunar month.
            idCanNam.setText(ngay_thang_nam[8]);
            idCanNam.setTextSize(ktChu14);
            idCanNam.setGravity(Gravity.CENTER_HORIZONTAL);
            idNgayAm.setText(ngay_thang_nam[4]);
            idNgayAm.setGravity(Gravity.CENTER_HORIZONTAL);
            idNgayAm.setTextSize(ktChu36);
            idThangAm.setText("Tháng "+ngay_thang_nam[5]);
            idThangAm.setTextSize(ktChu12);
            idThangAm.setGravity(Gravity.CENTER_HORIZONTAL);
            idCanChiNgay=(TextView) dialog.findViewById(R.id.idCanChiNgay);
            idCanChiNgay.setText("Ngày "+ngay_thang_nam[6]);
            idCanChiNgay.setTextSize(ktChu12);
            idCanChiNgay.setGravity(Gravity.CENTER_HORIZONTAL);
            idCanChiThang=(TextView) dialog.findViewById(R.id.idCanChiThang);
            idCanChiThang.setText(ngay_thang_nam[7]);
            idCanChiThang.setTextSize(ktChu14);
            idCanChiThang.setGravity(Gravity.CENTER_HORIZONTAL);
            // The second words are the chi of the day (field 6) and of the month (field 7).
            String[]canchingay=ngay_thang_nam[6].split(" ");
            String[]canchithang=ngay_thang_nam[7].split(" ");


            justText.setLayoutParams(params);
            gio.setLayoutParams(params);

            justText.setTextSize(ktChu12);
            // Both hour lists are looked up by the day's chi. An unknown key makes map.get return
            // null, which string concatenation prints as null.
            justText.setText("Giờ Hoàng Đạo: \n ( Giờ Tốt )\n"+gioHoangDao(canchingay[1]));

            gio.setText("Giờ Hắc Đao: \n ( Giờ Xấu )\n"+gioHacDao(canchingay[1]));
            gio.setTextSize(ktChu12);
            String chidao=canchingay[1];
            // Same rule as ngaytotxau: the month's chi picks four good and four bad indexes into
            // Chi, and the day's chi is tested against each. The bad tests run last, so a chi on
            // both lists ends as XẤU; for month chi Thìn and day chi Hợi, index 11 is in both.
            // With no match the label keeps its layout text.
            String[] goodtmp=NgayTot(canchithang[1]).split(" ");
            String[] badtmp=NgayXau(canchithang[1]).split(" ");
            int good1=Integer.parseInt(goodtmp[0]);
            int good2=Integer.parseInt(goodtmp[1]);
            int good3=Integer.parseInt(goodtmp[2]);
            int good4=Integer.parseInt(goodtmp[3]);
            int bad1=Integer.parseInt(badtmp[0]);
            int bad2=Integer.parseInt(badtmp[1]);
            int bad3=Integer.parseInt(badtmp[2]);
            int bad4=Integer.parseInt(badtmp[3]);
            if (Chi[good1].startsWith(chidao)) {
                idTotXau.setText("Ngày này là \n ngày TỐT");
                idTotXau.setBackgroundColor(0xfff00000);
                idTotXau.setTextColor(Color.WHITE);
            }
            if (Chi[good2].startsWith(chidao)) {
                idTotXau.setText("Ngày này là \n ngày TỐT");
                idTotXau.setBackgroundColor(0xfff00000);
                idTotXau.setTextColor(Color.WHITE);}
            if (Chi[good3].startsWith(chidao)) {
                idTotXau.setText("Ngày này là \n ngày TỐT");
                idTotXau.setBackgroundColor(0xfff00000);
                idTotXau.setTextColor(Color.WHITE);}
            if (Chi[good4].startsWith(chidao)) {
                idTotXau.setText("Ngày này là \n ngày TỐT");
                idTotXau.setBackgroundColor(0xfff00000);
                idTotXau.setTextColor(Color.WHITE);}
            if (Chi[bad1].startsWith(chidao)) {
                idTotXau.setText("Ngày này là \n ngày XẤU");
                idTotXau.setBackgroundColor(0x55500000);
                idTotXau.setTextColor(Color.WHITE);}
            if (Chi[bad2].startsWith(chidao)) {
                idTotXau.setText("Ngày này là \n ngày XẤU");
                idTotXau.setBackgroundColor(0x55500000);
                idTotXau.setTextColor(Color.WHITE);}
            if (Chi[bad3].startsWith(chidao)) {
                idTotXau.setText("Ngày này là \n ngày XẤU");
                idTotXau.setBackgroundColor(0x55500000);
                idTotXau.setTextColor(Color.WHITE);}
            if (Chi[bad4].startsWith(chidao))  {
                idTotXau.setText("Ngày này là \n ngày XẤU");
                idTotXau.setBackgroundColor(0x55500000);
                idTotXau.setTextColor(Color.WHITE);
            }

            idTotXau.setTextSize(ktChu13);
            idTotXau.setGravity(Gravity.CENTER_HORIZONTAL);
            // Flag field 9 equal to 1 recolors the labels and decodes bgchunhat for the day block,
            // on every such tap.
            if(Integer.parseInt(ngay_thang_nam[9])==1){
                idNam.setTextColor(0xfffff000);
                idThang.setTextColor(0xfff00000);
                idThu.setTextColor(0xfff00000);
                idNgay.setTextColor(0xfff00000);
                idCanChiNgay.setTextColor(0xfff00000);
                idCanChiThang.setTextColor(0xfff00000);
                idCanNam.setTextColor(0xfff00000);
                idNgayAm.setTextColor(0xfff00000);
                idThangAm.setTextColor(0xfff00000);
                TextView namLabel=(TextView)dialog.findViewById(R.id.textNamLabel);
                namLabel.setTextColor(0xfff00000);

                LinearLayout ngayChon=(LinearLayout) dialog.findViewById(R.id.idNgayChon);
                Bitmap bgChuNhat=BitmapFactory.decodeResource(getResources(), R.drawable.bgchunhat);

                ngayChon.setBackgroundDrawable(new BitmapDrawable(getResources(),bgChuNhat));

            }


            justText.setGravity(Gravity.CENTER);
            gio.setGravity(Gravity.CENTER);
            Button ghi = (Button) dialog.findViewById(R.id.btnGhi);
            ghi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the system calendar's insert screen, titled with the lunar day and
                    // month, for a 06:25 to 06:40 slot on the solar date. Field 10 minus one gives
                    // Calendar's 0-based month, and 06 is an octal literal equal to 6.
                    Intent calIntent = new Intent(Intent.ACTION_INSERT);
                    calIntent.setType("vnd.android.cursor.item/event");
                    calIntent.putExtra(Events.TITLE,"Ngày "+ ngay_thang_nam[4]+ " tháng "+ngay_thang_nam[5]+" âm lịch");
                    // Year field 3 and day field 1 come from the cell, so a grey cell's event
                    // lands in the neighbour month and year.
                    GregorianCalendar Calbatdau = new GregorianCalendar(Integer.parseInt(ngay_thang_nam[3]), Integer.parseInt(ngay_thang_nam[10])-1, Integer.parseInt(ngay_thang_nam[1]), 06, 25);
                    GregorianCalendar Calketthuc = new GregorianCalendar(Integer.parseInt(ngay_thang_nam[3]), Integer.parseInt(ngay_thang_nam[10])-1, Integer.parseInt(ngay_thang_nam[1]), 06, 40);
                    calIntent.putExtra(Events.ALL_DAY, false);

                    calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, Calbatdau.getTimeInMillis());
                    calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, Calketthuc.getTimeInMillis());
                    startActivity(calIntent);

                }
            });
            Button declineButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
            // if decline button is clicked, close the custom dialog
            declineButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Close dialog
                    dialog.dismiss();

                }



            });
            // Shown only after every view and listener is set.
            dialog.show();

        }

        public int getCurrentDayOfMonth() {
            return currentDayOfMonth;
        }

        private void setCurrentDayOfMonth(int currentDayOfMonth) {
            this.currentDayOfMonth = currentDayOfMonth;
        }
        public void setCurrentWeekDay(int currentWeekDay) {
            this.currentWeekDay = currentWeekDay;
        }
        public int getCurrentWeekDay() {
            return currentWeekDay;
        }
        /**
         * Positions are unique within the list, so they serve as ids.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Connects before starting the indexing action; onStop ends the action and then disconnects,
     * in the reverse order.
     */
    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    private GoogleApiClient client;

    /**
     * Built afresh on each call with the same name, URL and type, so start and end describe the
     * same action.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("LichViet Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }



    /**
     * Returns 1 for a good day, 2 for a bad one and 0 for neither, and leaves the same value in
     * xuatxautot. chiThang selects the index lists; chiNgay is matched against Chi at each index.
     */
    public String ngaytotxau(String chiThang, String chiNgay ) {
        // Example: for chiThang Dần the good list is 0 1 5 7, so chiNgay Sửu (index 1) gives 1,
        // and chiNgay Ngọ (index 6, on the bad list 6 3 11 9) gives 2.
        xuatxautot="0";
        // A month chi missing from the tables makes NgayTot return null, and split then throws
        // NullPointerException.
        String[]goodtmp=NgayTot(chiThang).split(" ");
        String[]  badtmp=NgayXau(chiThang).split(" ");
        int good1=Integer.parseInt(goodtmp[0]);
        int good2=Integer.parseInt(goodtmp[1]);
        int good3=Integer.parseInt(goodtmp[2]);
        int good4=Integer.parseInt(goodtmp[3]);
        int bad1=Integer.parseInt(badtmp[0]);
        int bad2=Integer.parseInt(badtmp[1]);
        int bad3=Integer.parseInt(badtmp[2]);
        int bad4=Integer.parseInt(badtmp[3]);
        if (Chi[good1].startsWith(chiNgay)) {
            xuatxautot="1"; }
        if (Chi[good2].startsWith(chiNgay)) {
            xuatxautot="1"; }
        if (Chi[good3].startsWith(chiNgay)) {
            xuatxautot="1"; }
        if (Chi[good4].startsWith(chiNgay)) {
            xuatxautot="1"; }
        // The bad tests run after the good ones, so an index on both lists yields 2.
        if (Chi[bad1].startsWith(chiNgay)) {
            xuatxautot="2"; }
        if (Chi[bad2].startsWith(chiNgay)) {
            xuatxautot="2"; }
        if (Chi[bad3].startsWith(chiNgay)) {
            xuatxautot="2"; }
        if (Chi[bad4].startsWith(chiNgay)) {
            xuatxautot="2"; }
        return xuatxautot;
    }



    /**
     * Opens Setting_calendar on top of this activity; the settings button calls this.
     */
    public void gotoSettings() {
        Intent settings = new Intent(this,
                Setting_calendar.class);
        startActivity(settings);
    }

    /**
     * Finishes the activity; the addEvent button also ends up here.
     */
    @Override
    public void onBackPressed() {
        LichViet.this.finish();
    }
    /**
     * Returns the good-hours text for a day chi. The map is rebuilt on each call. Chi six apart
     * carry the same hour list (Tý with Ngọ, Sửu with Mùi, and so on), and any other key returns
     * null.
     */
    public String gioHoangDao(String a) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("Tý", "\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ ), Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ)");
        map.put("Ngọ", "\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ), Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ)");
        map.put("Sửu", "\n Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ), Tị (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
        map.put("Mùi", "\n Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ), Tị (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
        map.put("Dần", "\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Tị (9 giờ đến 11 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ)");
        map.put("Thân", "\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Tị (9 giờ đến 11 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ)");
        map.put("Mão", "\n Tý (23 giờ đến 1 giờ), Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Dậu (17 giờ đến 19 giờ)");
        map.put("Dậu", "\n Tý (23 giờ đến 1 giờ), Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Dậu (17 giờ đến 19 giờ)");
        map.put("Thìn", "\n Dần (3 giờ đến 5 giờ), Thìn (7 giờ đến 9 giờ), Tị (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ), Hợi (21 giờ đến 23 giờ)");
        map.put("Tuất", "\n Dần (3 giờ đến 5 giờ), Thìn (7 giờ đến 9 giờ), Tị (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ), Hợi (21 giờ đến 23 giờ)");
        map.put("Tỵ", "\n Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
        map.put("Hợi", "\n Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
        return map.get(a);
    }
    /**
     * Returns the bad-hours text for a day chi, rebuilt and paired the same way as gioHoangDao,
     * with null for an unknown key.
     */
    public String gioHacDao(String a) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("Tý", "\n Dần (3 giờ đến 5 giờ), Thìn (7 giờ đến 9 giờ), Tỵ (9 giờ đến 11 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ),Hợi (21 giờ đến 23 giờ)");
        map.put("Ngọ", "\n Dần (3 giờ đến 5 giờ), Thìn (7 giờ đến 9 giờ), Tỵ (9 giờ đến 11 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
        map.put("Sửu", "\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Dậu (17 giờ đến 19 giờ)");
        map.put("Mùi", "\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Dậu (17 giờ đến 19 giờ)");
        map.put("Dần", "\n Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ), Hợi (21 giờ đến 23 giờ)");
        map.put("Thân", "\n Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ),Ngọ (11 giờ đến 13 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ), Hợi (21 giờ đến 23 giờ)");
        map.put("Mão", "\n Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Tỵ (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
        map.put("Dậu", "\n Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Tỵ (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
        map.put("Thìn", "\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ), Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ)");
        map.put("Tuất", "\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ), Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ)");
        map.put("Tỵ", "\n Tý (23 giờ đến 1 giờ), Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ), Tỵ (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ)");
        map.put("Hợi", "\n Tý (23 giờ đến 1 giờ), Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ), Tỵ (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ)");
        return map.get(a);
    }

    /**
     * Maps a month's chi to four space-separated indexes into Chi for good days. Chi six apart
     * share a list: Dần and Thân both give 0 1 5 7, which names Tý, Sửu, Tỵ and Mùi.
     */
    public String NgayTot(String ngay)
    { Map<String, String> map = new HashMap<String, String>();
        map.put("Dần","0 1 5 7");
        map.put("Mão","2 3 7 9");
        map.put("Thìn","4 5 9 11");
        map.put("Tỵ","6 7 1 9");
        map.put("Ngọ","8 9 1 3");
        map.put("Mùi","10 11 3 5");
        map.put("Thân","0 1 5 7");
        map.put("Dậu","2 3 7 9");
        map.put("Tuất","4 5 9 11");
        map.put("Hợi","6 7 1 9");
        map.put("Tý","8 9 1 3");
        map.put("Sửu","10 11 3 5");
        return map.get(ngay);
    }
    /**
     * Four indexes into Chi for bad days, paired the same way. The lists for Thìn and Tuất share
     * index 11 with their good lists, and those for Tỵ and Hợi share 9; both callers then give
     * bad.
     */
    public String NgayXau(String ngay)
    { Map<String, String> map = new HashMap<String, String>();
        map.put("Dần","6 3 11 9");
        map.put("Mão","8 5 1 11");
        map.put("Thìn","10 7 1 11");
        map.put("Tỵ","0 9 5 3");
        map.put("Ngọ","2 11 7 5");
        map.put("Mùi","4 1 9 7");
        map.put("Thân","6 3 11 9");
        map.put("Dậu","8 5 1 11");
        map.put("Tuất","10 7 1 11");
        map.put("Hợi","0 9 5 3");
        map.put("Tý","2 11 7 5");
        map.put("Sửu","4 1 9 7");
        return map.get(ngay);
    }

}
