/*
 * Shows two image buttons side by side on a full-screen layout, each playing its own sound clip,
 * sized and placed from the display size. Each press releases the previous MediaPlayer before
 * creating a new one, so at most one clip plays at a time. A banner ad loads on start, and the
 * interstitial's close listener reloads it and finishes the activity.
 */
package jaldedor.com.guanyin;

import android.app.Activity;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ChuongMo extends Activity {
    private MediaPlayer myMediaPlayer;
    private int dai;
    private int rong;
    private int tdxc;
    private int tdxm;
    private int tdy;
    private LinearLayout lChuong;
    private LinearLayout lMo;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle icicle) {
        // Both window changes come before setContentView, since a window feature cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(icicle);
        setContentView(R.layout.mochuong);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Example for a 1080 by 1920 display: rong = 540, dai = 540*170/200 = 459, tdxc =
        // (540-540)/2 = 0, tdxm = 540, tdy = 960. Since rong always equals width/2, tdxc is always
        // 0. The two buttons split the width, and their top edges sit at the vertical middle.
        rong=Math.round(width/2);
        dai=Math.round((rong*170/200));
        tdxc=Math.round((Math.round(width/2)-rong)/2);
        tdxm=Math.round(width/2)+tdxc;
        tdy=Math.round(height/2);

        Button btnExit = (Button) findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageButton btnChuong = (ImageButton) findViewById(R.id.ibtnChuong);
        btnChuong.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doChuong();
            }
        });

        ViewGroup.LayoutParams lc = btnChuong.getLayoutParams();
        lc.height = dai;
        lc.width = rong;
        btnChuong.setLayoutParams(lc);
        btnChuong.setX(tdxc);
        btnChuong.setY(tdy);

        ImageButton btnMo = (ImageButton) findViewById(R.id.ibtnMo);
        btnMo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doMo();
            }
        });

        ViewGroup.LayoutParams lm = btnMo.getLayoutParams();
        lm.height = dai;
        lm.width = rong;
        btnMo.setLayoutParams(lm);
        btnMo.setX(tdxm);
        btnMo.setY(tdy);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        requestNewInterstitial();

        mInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
            // Reloads and then closes the screen whenever an interstitial is closed.
            requestNewInterstitial();
            ChuongMo.this.finish();
        }
        });

    }

    /**
     * dung runs first so a new press cuts off any clip still playing and frees its player.
     */
    public void doChuong() {
        dung();
        myMediaPlayer = MediaPlayer.create(this, R.raw.chuong);
        myMediaPlayer.start();
    }

    public void doMo() {
        dung();
        myMediaPlayer = MediaPlayer.create(this, R.raw.mo);
        myMediaPlayer.start();
    }

    /**
     * Release, then null, so calling it again, or before anything has played, does nothing.
     */
    public void dung() {
        if (myMediaPlayer != null) {
            myMediaPlayer.release();
            myMediaPlayer = null;
        }
    }

    /**
     * Stops any playing clip before closing; the Exit button calls this as well.
     */
    public void onBackPressed() {
        dung();
        ChuongMo.this.finish();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_HASH")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
