/*
 * Draws drawable h001 stretched to the view's size, at alpha 50 out of 255, offset by x and y,
 * which start at -1. After each draw it posts a runnable that invalidates the view, so onDraw runs
 * again on the next pass and decodes and scales the bitmap every time.
 */
package jaldedor.com.guanyin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class SplashView extends View {
    private Runnable r = new Runnable(){
        @Override
        public void run() {
           invalidate();
        }
    };
    private android.os.Handler h;
    private Context mContext;
    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        h= new android.os.Handler();
    }
	int x=-1;
	int y=-1;
	int biendai;
	int dai;
	
@Override
    protected void onDraw(Canvas canvas) {
        Bitmap mybitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h001);
        Paint paint = new Paint();
        paint.setAlpha(50);
        canvas.drawBitmap(Bitmap.createScaledBitmap((mybitmap), getWidth(), getHeight(), false), x, y, paint);
        h.postDelayed(r, 0);
    }
}
