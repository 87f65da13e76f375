/*
 * Shows a full-screen start screen with an image button that opens ChildActivity, sets the enabled
 * state of the LichViet component from a stored flag, and loads a banner ad. The flag is stored as
 * text in guanshyin.txt, which WriteAndReadFileText creates with "0" on first run;
 * Setting_calendar writes to the same file. The component is enabled only when the string resource
 * ma_vung_qt parses to 84 and the file's first space-separated token is 0; otherwise it is
 * disabled.
 */
package jaldedor.com.guanyin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class MainActivity extends Activity
{
	private String doc;
	private WriteAndReadFileText DocGhi;
	private String BatTatLich;
	float bienthuc;
	int dai,rong;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		// The window feature and fullscreen flags are set before super.onCreate and
		// setContentView, because requestWindowFeature has to come before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getIntent();
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		final ImageButton btnA = (ImageButton) findViewById(R.id.btnOpenChildActivity);
		// size.x*45/32 is integer arithmetic before rounding, so a width of 1080 gives 1518. rong
		// and dai are one eighth of the screen size (1080x1920 gives 135x240) and are applied as
		// scale factors to the button.
		bienthuc=Math.round(size.x*45/32);
		rong=Math.round(size.x)/8;
		dai=Math.round(size.y)/8;
		btnA.setScaleX(rong);
		btnA.setScaleY(dai);
		
	
		btnA.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View viewParam){
				doOpenChildActivity();
			}
		});
		BatTatLich=getString(R.string.ma_vung_qt);
		String path = this.getFilesDir().getAbsolutePath();	
		
		
		DocGhi=new WriteAndReadFileText();
		//Ghi an hien icon vao txt
		if (!(new File(path+ "guanshyin.txt").exists()))
		  DocGhi.writeToFile("0", path + "guanshyin.txt");
		   // Only the first token is used; parseInt throws NumberFormatException if it is not an
		   // integer, and onCreate does not catch it.
		   doc=DocGhi.readFromFile(path + "guanshyin.txt"); 
		   doc=doc.trim();
		   String [] mang = doc.split(" ");
			if ((Integer.parseInt(BatTatLich)==84)){
				if (Integer.parseInt(mang[0])==0){
					getPackageManager().setComponentEnabledSetting(new ComponentName(this,  LichViet.class),
							PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP); 
				}
				else {
					getPackageManager().setComponentEnabledSetting(new ComponentName(this,  LichViet.class), 
							PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
				}
			}
			else{
				getPackageManager().setComponentEnabledSetting(new ComponentName(this,  LichViet.class), 
						PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			}

			AdView adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any configuration change that reaches this activity requests portrait orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	public void doOpenChildActivity(){
		Intent i = new Intent(this, ChildActivity.class);
        startActivity(i);
	}
    
}
