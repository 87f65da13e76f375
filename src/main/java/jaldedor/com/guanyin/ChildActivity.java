/*
 * Hosts a screen of buttons where some actions run at once and others wait behind an interstitial
 * ad. The back, developer-page and share buttons start their intents directly. The wallpaper,
 * ChuongMo and calendar buttons call showAd and record an action code in chon; the listener's
 * onAdClosed later reloads an ad, reads chon and performs the matching action. The ad unit ID
 * comes from a text file in the app's files directory, with a fixed ID used when the file's text
 * is empty. The calendar button is shown only when a string resource parses to 84.
 */
package jaldedor.com.guanyin;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ChildActivity extends Activity {
    private Button NutLich;
    private String BatTatLich;
    /**
     * Action code read by onAdClosed; the buttons here set 1 for wallpaper, 7 for ChuongMo and 8
     * for the calendar. It stays 0 until one of them is pressed, and a value without a matching
     * case does nothing.
     */
    private int chon;
    private String tam;
    private String tamIDAdmob;
    WriteAndReadFileText DocGhi;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child);


        final Button btnBackActivity =(Button) findViewById(R.id.btnBackActivity);
        btnBackActivity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doBackActivity();
            }
        });

        final Button btnSet =(Button) findViewById(R.id.setButton);
        btnSet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gotoSetWallpaper();
            }
        });

        final Button btnJaldedor =(Button) findViewById(R.id.btnJaldedor);
        btnJaldedor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWebURL();
            }
        });

        final Button btnShare =(Button) findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ChiaSe();
            }
        });

        final Button btnMoChuong =(Button) findViewById(R.id.btnMoChuong);
        btnMoChuong.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ChuongMoOpen();
            }
        });

        NutLich =(Button) findViewById(R.id.btnCalendar);
        NutLich.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gotoLich();
            }
        });

        BatTatLich = getString(R.string.ma_vung_qt);
        // Integer.parseInt throws NumberFormatException if the resource text is not a whole
        // number, which would end onCreate here.
        if (Integer.parseInt(BatTatLich) == 84){
            NutLich.setVisibility(View.VISIBLE);
        } else {
            NutLich.setVisibility(View.GONE);
        }
        
        String path = getFilesDir().getAbsolutePath();
        DocGhi = new WriteAndReadFileText();
        // Because of trim(), a file holding only whitespace counts as empty and selects the
        // fallback ID below.
        tam = DocGhi.readFromFile(path+ "id_admob.txt").trim();
        if (tam.isEmpty()==true) {
            tamIDAdmob="ca-app-pub-3940256099942544/1033173712";
        } else {
            tamIDAdmob=tam;
        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(tamIDAdmob);

        // The first load starts before the listener is attached; the listener only matters once an
        // ad has been shown and closed.
        requestNewInterstitial();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reload first so the next gated button finds an ad loading or loaded; the switch
                // then runs the action recorded before the ad opened.
                requestNewInterstitial();
                switch (chon) {
                    case 1:
                        Intent intent = new Intent();
                        // Above API 15 the intent opens this app's LiveWallpaperService directly
                        // by package and class name; on older versions the user gets a toast and
                        // the general live wallpaper chooser.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            final String pkg = LiveWallpaperService.class.getPackage().getName();
                            final String cls = LiveWallpaperService.class.getCanonicalName();
                            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cls));
                        } else {
                            Toast.makeText(getBaseContext(), getString(R.string.message_choose), Toast.LENGTH_LONG).show();
                            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        }

                        startActivityForResult(intent, 0);

                        break;

                    case 2:
                        Intent myIntent = new Intent(ChildActivity.this, MainActivity.class);
                        ChildActivity.this.startActivity(myIntent);

                        break;

                    case 3:
                        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
                        Intent gotoIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(gotoIntent);

                        break;

                    case 4:
                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.wallpaper_description));
                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=jaldedor.com.guanyin");
                        startActivity(Intent.createChooser(share, getString(R.string.shareapps)));

                        break;

                    case 6:
                        ChildActivity.this.finish();
                        break;

                    case 7:
                        Intent gotoIntent2 = new Intent(ChildActivity.this, ChuongMo.class);
                        ChildActivity.this.startActivity(gotoIntent2);

                        break;

                    case 8:
                        // LichViet is enabled before being started; DONT_KILL_APP keeps the app
                        // process alive while the component state changes.
                        ChildActivity.this.getPackageManager().
                                setComponentEnabledSetting(
                                        new ComponentName(ChildActivity.this, LichViet.class),
                                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

                        Intent intent2 = new Intent(ChildActivity.this, LichViet.class);
                        ChildActivity.this.startActivity(intent2);

                        break;
                }
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Requests portrait again on any configuration change, keeping this screen in portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void openWebURL() {
        Intent uri = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        startActivity(uri);
    }

    public void ChiaSe() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.wallpaper_description));
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=jaldedor.com.guanyin");
        startActivity(Intent.createChooser(share, getString(R.string.shareapps)));
    }

    public void doBackActivity() {
        Intent va1 = new Intent(this, MainActivity.class);
        startActivity(va1);
    }

    /**
     * When no ad has finished loading, only the toast appears and onAdClosed never fires, so the
     * gated action does not run and the user must press again.
     */
    public void showAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Toast.makeText(getBaseContext(), getString(R.string.wait_text), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Setting chon after showAd still works: show() and onAdClosed both run on the main thread, so
     * the callback cannot run before this method returns; the same holds for the two methods
     * below.
     */
    public void ChuongMoOpen() {
        showAd();
        chon = 7;
    }

    public void gotoLich() {
        showAd();
        chon = 8;
    }

    public void gotoSetWallpaper() {
        showAd();
        chon = 1;
    }

    /**
     * Finishes this activity directly instead of using the default back handling; no ad is
     * involved.
     */
    @Override
    public void onBackPressed() {
        ChildActivity.this.finish();
    }

    /**
     * Each request registers one test device; the same ad object is reloaded after every close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_HASH")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
