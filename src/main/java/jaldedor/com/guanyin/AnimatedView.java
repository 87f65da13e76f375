/*
 * Plays an endless frame animation from one of two drawable sequences: a 35-frame one when kenh is
 * 0 and a 12-frame one when kenh is 1, with the sequence chosen at random. Each onDraw decodes the
 * single drawable for the current frame index bien. It scales that frame to the view's width and
 * to a height dai derived from the view's size, then draws it at the top-left corner. The draw
 * then posts a runnable that calls invalidate, so every draw schedules the next one. A second
 * counter, chuyen, periodically restarts the frame index and re-picks the sequence; both counters
 * carry over between draws, so the order of the steps at the top of onDraw decides which frame is
 * shown.
 */
package jaldedor.com.guanyin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class AnimatedView extends View {
    /**
     * Created in the constructor with the no-argument form, so it is bound to the Looper of the
     * thread that builds the view; onDraw posts r through it to queue the next redraw.
     */
    private Handler h;
    /**
     * Holds only the frame scaled for the current draw; each case overwrites it with a newly
     * scaled bitmap, so nothing from an earlier draw is reused.
     */
    Bitmap h01;
    /**
     * Both -1 until onDraw sets them to 0, so each frame is drawn from the view's top-left corner.
     */
    int x = -1;
    int y = -1;
    /**
     * Selects the sequence: 0 plays the h-prefixed drawables and 1 the t-prefixed ones. It is only
     * ever assigned from nextInt(2), so no other value reaches the two switch blocks.
     */
    int kenh = 0;
    /**
     * Frame index within the chosen sequence. It is incremented before the switch, so the last
     * case of each sequence stores -1 to make the next draw land on 0.
     */
    int bien = 0;
    int dem =0;
    int cong = 5;
    /**
     * Both are recomputed from the current width and height on every draw, so a size change takes
     * effect on the next frame.
     */
    int biendai;
    int dai;
    /**
     * Draw counter: 0 only before the first draw, and held between 1 and 59 after every draw by
     * the reset in onDraw.
     */
    int chuyen=0;
    private Context mContext;

    /**
     * Only invalidates; the frame work happens in the onDraw call that the invalidate triggers.
     */
    private Runnable r = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    /**
     * Two-argument form used when the view is inflated from a layout. The Handler created here
     * needs a Looper on the calling thread, since the no-argument Handler constructor throws
     * otherwise.
     */
    public AnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        h = new Handler();
    }





    @Override
    protected void onDraw(Canvas canvas) {
        // chuyen is 0 only before the first draw; the reset below makes its own pick and sets
        // chuyen to 1, counting that draw, so the next draw keeps the new sequence.
        if (chuyen==0)
        {
            // nextInt(2) yields 0 or 1, so each sequence is equally likely on the first draw.
            kenh =  new Random().nextInt(2);
        }
        // Both counters advance together; the reset below sets bien back to 0, the new sequence's
        // first frame.
        bien++;
        chuyen++;
        // Trace: chuyen reaches 60 on draw 60 and drops back to 1, then reaches 60 again on draw
        // 119, so after the first reset a new pick comes every 59 draws. The reset ignores where
        // the sequence stands. Between resets the 35-frame sequence plays once fully plus its
        // first 24 frames, and the 12-frame one plays four times plus 11 frames. The very first
        // draw shows index 1, because bien starts at 0 and is incremented before the switch.
        if (chuyen>=60) {
            chuyen=1;
            bien=0;
            kenh = new Random().nextInt(2);
        }
        // Integer arithmetic throughout: width*43/32 truncates before Math.round sees it. Example:
        // a 1080 by 1920 view gives 46440/32 = 1451, so biendai = 1920 - 1451 = 469.
        biendai=this.getHeight() - Math.round(this.getWidth()*43/32);
        // Continuing the example, 469/3 = 156, so dai = 1920 - 156 = 1764 and each frame is scaled
        // to 1080 by 1764. When the view is wide for its height, biendai turns negative and dai
        // exceeds the view height. Width 1080 and height 1000 give biendai -451 and dai = 1000 +
        // 150 = 1150, so the frame's lower part falls outside the view.
        dai=this.getHeight() - Math.round(biendai/3);
        // Frames are always drawn from the top-left corner.
        x=0;
        y=0;

        // Each case maps bien 0 to 34 onto drawables h001 to h035 in order, with the same three
        // steps: decode, scale to the view's width by dai, draw at (x, y).
        if (kenh == 0) {
            switch (bien) {
                case 0:
                    // decodeResource returns the full-size image, and createScaledBitmap builds a
                    // second bitmap at the target size. It rejects a width or height of zero or
                    // less, so the view must have a positive width and dai when drawn.
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h001);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 1:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h002);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 2:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h003);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 3:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h004);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 4:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h005);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 5:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h006);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 6:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h007);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 7:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h008);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 8:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h009);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 9:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h010);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 10:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h011);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 11:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h012);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 12:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h013);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 13:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h014);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 14:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h015);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 15:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h016);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 16:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h017);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 17:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h018);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 18:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h019);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 19:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h020);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 20:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h021);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 21:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h022);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 22:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h023);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 23:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h024);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 24:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h025);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 25:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h026);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 26:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h027);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 27:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h028);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 28:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h029);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 29:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h030);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 30:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h031);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 31:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h032);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 32:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h033);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 33:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h034);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 34:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.h035);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);
                    // Last of 35 frames; -1 makes the next draw's increment restart at h001, so
                    // the sequence loops without waiting for the chuyen reset.
                    bien=-1;

                    break;

            }
        }
        // The first block never changes kenh, so exactly one of the two blocks draws per call, and
        // the -1 stored there is never seen by this switch in the same draw.
        if (kenh == 1) {
            switch (bien) {
                case 0:
                    // bien 0 to 11 map onto t01 to t12 in order, with the same decode, scale and
                    // draw steps as the first sequence.
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.t01);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 1:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.t02);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 2:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.t03);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 3:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.t04);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 4:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.t05);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 5:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.t06);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 6:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.t07);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 7:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.t08);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 8:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.t09);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 9:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.t10);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 10:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.t11);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    break;

                case 11:
                    h01 = BitmapFactory.decodeResource(getResources(), R.drawable.t12);
                    h01 = Bitmap.createScaledBitmap(h01, this.getWidth(), dai, true);
                    canvas.drawBitmap(h01, x, y, null);

                    // Last of 12 frames; -1 wraps the next draw back to t01.
                    bien =-1;
                    break;
            }
        }

        // A zero-delay post queues the invalidate to run after this draw returns, instead of
        // requesting a redraw from inside onDraw. This post keeps the animation going; without it
        // the view would show one frame and stay there until something else invalidated it.
        h.postDelayed(r, 0);
    }
}
