/*
 * Provides a settings screen with one checkbox that decides whether the LichViet component is
 * enabled. On opening, it reads the first token of guanshyin.txt, creating the file with "0" if it
 * is absent. It then sets the checkbox, label and icon to match: 1 gives checked with no icon, 0
 * gives unchecked with icon07. Confirming with btnDongY applies the checkbox to the component
 * (checked disables it, as MainActivity does for "1") and writes "1" or "0" back to the file;
 * checkButton then repeats this and finishes. btnBoQua and
 * Back just finish without saving.
 */
package jaldedor.com.guanyin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Setting_calendar extends Activity {

	private CheckBox checkO;
	private String ghi;
	private String[] mangtext;
	private WriteAndReadFileText DocGhi;
	/**
	 * doc holds the trimmed file text and path the app's files directory; chon below holds the
	 * parsed first token.
	 */
	private String doc, path, tam;
	private int docInt;
	private int chon;
	InterstitialAd mInterstitialAd;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_hiden_calendar);
		
		checkO = (CheckBox) findViewById(R.id.chkHidenShow);
		path = this.getFilesDir().getAbsolutePath();
		DocGhi=new WriteAndReadFileText();
		//Khoi tao text
		if (!(new File(path+ "guanshyin.txt").exists()))
		DocGhi.writeToFile("0", path + "guanshyin.txt");
		//Doc va tach text
		try{
			doc=DocGhi.readFromFile(path + "guanshyin.txt"); 
			doc=doc.trim();
			mangtext=doc.split(" ");
			chon=Integer.parseInt(mangtext[0]);
			//Doc text
			Drawable drawable = getResources().getDrawable(R.drawable.icon07);
				
			// This branch runs before the stored value is applied, so it sets the look for the
			// layout's default check state. The chon checks below then override it for 0 or 1, and
			// any other value keeps that default look.
			if (checkO.isChecked()){
				checkO.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				checkO.setText("Ẩn biểu tượng lịch ngoài màn hình chính điện thoại");
			}
			else{
				checkO.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				checkO.setText("Hiện biểu tượng lịch ngoài màn hình chính điện thoại");
			}
			if ((chon==1)){
			checkO.setChecked(true);
    		checkO.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			checkO.setText("Ẩn biểu tượng lịch ngoài màn hình chính điện thoại");
			}
		if ((chon==0)){
			checkO.setChecked(false);
   			checkO.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			checkO.setText("Hiện biểu tượng lịch ngoài màn hình chính điện thoại");
			}
		}
		catch (Exception ioe)
		{
			// Reached if reading, splitting or parsing fails. checkButton writes the checkbox's
			// current state to the file and calls finish, but onCreate still goes on to set up the
			// listeners and the ad.
			checkButton();
		}

	
       checkO.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// A click only updates the label and icon; nothing is saved until btnDongY is
				// pressed.
				if (checkO.isChecked()){
					checkO.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					checkO.setText("Ẩn biểu tượng lịch ngoài màn hình chính điện thoại");
				}
				else{
					Drawable drawable = getResources().getDrawable(R.drawable.icon07);
					checkO.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
					checkO.setText("Hiện biểu tượng lịch ngoài màn hình chính điện thoại");
				}
			}
		});
       
       	

       
		Button btnBoQua = (Button) findViewById(R.id.btnBoQua);
		btnBoQua.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				doBackActivity();			
			}
		});
		Button btnDongY = (Button) findViewById(R.id.btnDongY);
		btnDongY.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
                
					
				// These writes match those in checkButton, which runs next, applies the same state
				// again and closes the screen.
				if (checkO.isChecked()){
					
					getPackageManager().setComponentEnabledSetting(new ComponentName(Setting_calendar.this,  LichViet.class),
							PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
					DocGhi.writeToFile("1", path + "guanshyin.txt");
					
				}
				else{
					getPackageManager().setComponentEnabledSetting(new ComponentName(Setting_calendar.this,  LichViet.class),
							PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
					DocGhi.writeToFile("0", path + "guanshyin.txt");
				}
				checkButton();
				
			}
		});
 
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	/**
	 * Applies the checkbox state to the component and to the file (checked hides the icon: "1"
	 * and disabled; unchecked shows it: "0" and enabled), and always finishes the activity
	 * afterwards.
	 */
	public void checkButton ()
	{
		
		if (checkO.isChecked()){
			getPackageManager().setComponentEnabledSetting(new ComponentName(Setting_calendar.this,  LichViet.class),
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			DocGhi.writeToFile("1", path + "guanshyin.txt");

	}
	else {
		getPackageManager().setComponentEnabledSetting(new ComponentName(Setting_calendar.this,  LichViet.class),
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		DocGhi.writeToFile("0", path + "guanshyin.txt");

	}
		finish();
	}
	
	public void doBackActivity(){
		finish();
	}
	
	/**
	 * Shows the interstitial if it has loaded; otherwise it shows a long toast with the wait_text
	 * string.
	 */
	public void showAd() {
		if (mInterstitialAd.isLoaded()) mInterstitialAd.show(); 
		else Toast.makeText(getBaseContext(),getString(R.string.wait_text),Toast.LENGTH_LONG).show();
	}
	@Override
	public void onBackPressed() {
		finish();
	}
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build(); 
		mInterstitialAd.loadAd(adRequest);
		}

}
