/*
 * Runs a live wallpaper that keeps drawing frames from one of two image sequences onto the
 * wallpaper surface. The engine's draw method locks the surface canvas and stores it in the outer
 * field c. It then works out a target rectangle from the current orientation and calls updateBG,
 * which advances a frame counter and decodes the next drawable into imagebg. The frame is scaled
 * to that rectangle, drawn and posted, and draw then schedules itself again through the handler
 * while the wallpaper is visible. Visibility and surface callbacks start and stop that loop, and
 * offset changes trigger an extra draw.
 */
package jaldedor.com.guanyin;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Random;

public class LiveWallpaperService extends WallpaperService {
	@Override
	public void onCreate() {
		super.onCreate();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public Engine onCreateEngine() {
		return new MyWallpaperEngine();
	}
	int chuyen;
	int kenh;
	int tam;
	int bien=0;
	int x;
	int y;
	int display_mode;
	/**
	 * c is assigned in draw and read by updateBG, so updateBG must only run while draw holds a
	 * locked, non-null canvas.
	 */
	Canvas c=null;
	
	class MyWallpaperEngine extends Engine {
		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			@Override public void run() {
				draw();
			}
		};
		private boolean visible = true;
		/**
		 * bien is the frame index within the current sequence, kenh picks the sequence (0 for the
		 * h drawables, 1 for the t drawables), and chuyen counts frames since the sequence was
		 * last picked; these shadow the outer fields with the same names.
		 */
		int bien=0;
		int kenh,chuyen;
		/**
		 * imagebg holds the current frame and is replaced by its scaled copy in draw; rong and dai
		 * are the target width and height, and tdx, tdy the top-left drawing offset.
		 */
		public Bitmap imagebg;
		public int dai;
		public int rong;
		public int tdx;
		public int tdy;
		/**
		 * bien is incremented before the switch, so from the initial 0 the first frame shown is
		 * case 1 (h002 or t02), and case 0 is reached only after a wrap sets bien to -1. kenh is
		 * drawn at random, as 0 or 1, only when chuyen is 0: on the first call and after every
		 * reset.
		 */
		public void updateBG(){
			// The canvas is cleared to black first, so the side strips left by the narrower
			// landscape image stay black.
			c.drawColor(Color.BLACK);
			bien++;
			if (chuyen==0){
				Random rd = new Random();
				kenh= rd.nextInt(2);
			}
						
			// A bien value with no matching case leaves imagebg unchanged, so the previous frame
			// is shown again.
			if(kenh==0){
			switch(bien) {
			case 0: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h001);  break;
			case 1: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h002);  break;
			case 2: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h003);  break;
			case 3: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h004);  break;
			case 4: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h005);  break;
			case 5: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h006);  break;
			case 6: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h007);  break;
			case 7: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h008);  break;
			case 8: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h009);  break;
			case 9: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h010);  break;
			case 10: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h011);  break;
			case 11: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h012);  break;
			case 12: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h013);  break;
			case 13: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h014);  break;
			case 14: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h015);  break;
			case 15: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h016);  break;
			case 16: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h017);  break;
			case 17: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h018);  break;
			case 18: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h019);  break;
			case 19: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h020);  break;
			case 20: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h021);  break;
			case 21: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h022);  break;
			case 22: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h023);  break;
			case 23: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h024);  break;
			case 24: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h025);  break;
			case 25: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h026);  break;
			case 26: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h027);  break;
			case 27: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h028);  break;
			case 28: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h029);  break;
			case 29: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h030);  break;
			case 30: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h031);  break;
			case 31: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h032);  break;
			case 32: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h033);  break;
			case 33: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h034); break;
			// The last h frame sets bien to -1, so the next increment restarts the sequence at
			// case 0.
			case 34: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.h035);bien=-1;  break;
			}
			}
			if(kenh==1){
				switch(bien) {
				case 0: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.t01);  break;
				case 1: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.t02);  break;
				case 2: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.t03);  break;
				case 3: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.t04);  break;
				case 4: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.t05);  break;
				case 5: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.t06);  break;
				case 6: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.t07);  break;
				case 7: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.t08);  break;
				case 8: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.t09);  break;
				case 9: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.t10);  break;
				case 10: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.t11);  break;
				// The t sequence wraps after 12 frames, well within the 35-frame cycle, so it
				// repeats 0 to 11 until chuyen resets.
				case 11: imagebg=BitmapFactory.decodeResource(getResources(),R.drawable.t12);  bien=-1; break;
				}
				}
			// Trace: the first call runs with chuyen 0, so it picks a sequence, and chuyen becomes
			// 1. On the 35th call, the length of the h sequence, chuyen reaches 35 and is reset to
			// 0, with bien set to -1. The next call therefore picks a sequence again and starts at
			// case 0.
			chuyen=chuyen +1;
			if (chuyen>= 35){
				chuyen=0;
				bien=-1;
			}
		}
		
		MyWallpaperEngine() {
		}
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

		}
		@Override
		public void onVisibilityChanged(boolean visible) {
			// Posting drawRunner starts the loop that draw keeps scheduling; removing the
			// callbacks when hidden stops it, and the stored flag keeps draw from posting again.
			this.visible = visible;
			if (visible) {
				handler.post(drawRunner);
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing visible keeps draw from scheduling itself again once the surface is gone.
			this.visible = false;
			handler.removeCallbacks(drawRunner);
		}


		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			// Every scroll offset change draws a frame immediately, which also advances the
			// sequence by one frame.
			draw();
		}

		void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			try {
				c = holder.lockCanvas();
				if (c != null) {			
					// Portrait fills the whole canvas. Landscape uses the full height, with a
					// width of 3/4 of that height, centred horizontally. Example: a 1920x1080
					// canvas gives dai 1080, rong 810 and tdx 960-405=555. Any other orientation
					// value keeps the previous rectangle.
					display_mode = getResources().getConfiguration().orientation;
					if (display_mode==Configuration.ORIENTATION_PORTRAIT)
					{
					rong=c.getWidth();
					dai=c.getHeight();
					tdx=0;
					tdy=0;	
					}
					if (display_mode== Configuration.ORIENTATION_LANDSCAPE)
					{
					dai=c.getHeight();
					rong= dai*3/4;
					tdx= c.getWidth()/2-rong/2;
					tdy=0;	
			
					}										
					updateBG();
                    // createScaledBitmap replaces imagebg with a copy sized rong by dai, which is
                    // then drawn at tdx, tdy.
                    imagebg = Bitmap.createScaledBitmap(imagebg, rong, dai, true);
                    c.drawBitmap(imagebg,tdx,tdy, null);
				}
			} finally {
				// Unlocking in finally posts the canvas even if decoding, scaling or drawing
				// throws.
				if (c != null)holder.unlockCanvasAndPost(c);
			}
			// Removing pending callbacks before posting leaves at most one queued drawRunner,
			// since draw is also called from onOffsetsChanged. The 1 ms delay queues the next
			// frame almost at once.
			handler.removeCallbacks(drawRunner);
			if (visible) {
				handler.postDelayed(drawRunner, 1);
			}
		}
	}
}
