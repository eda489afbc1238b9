package clean.booster.speed.memory.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.SurfaceHolder;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.utility.ListHelper;

/**
 * Draws a wave frame on the surface about every 50 ms while running is true. The constructor also
 * sets up the view's paints and sizes.
 */
class WaveRenderThread extends Thread {


    SurfaceHolder holder;
    final WaveWaterSurfaceView waveView;
    private Context context;
    boolean running;

    public WaveRenderThread(WaveWaterSurfaceView waveWaterSurfaceView, SurfaceHolder surfaceholder, Context context)
    {
        super();
        waveView = waveWaterSurfaceView;
        holder = surfaceholder;
        this.context = context;
        // Starts as false. The owner must set running to true before start(), or run() returns at
        // once.
        running = false;
        waveWaterSurfaceView.waveColor = context.getResources().getColor(R.color.water_wave_blue);
        waveWaterSurfaceView.largeSize = ListHelper.dpToPx(context, 18);
        waveWaterSurfaceView.smallSize = ListHelper.dpToPx(context, 16);
        waveWaterSurfaceView.extraLargeSize = ListHelper.dpToPx(context, 20);
        waveWaterSurfaceView.frontPaint = new Paint();
        waveWaterSurfaceView.backPaint = new Paint();
        waveWaterSurfaceView.frontPaint.setAntiAlias(true);
        waveWaterSurfaceView.backPaint.setAntiAlias(true);
        waveWaterSurfaceView.frontPaint.setStyle(android.graphics.Paint.Style.FILL);
        waveWaterSurfaceView.backPaint.setStyle(android.graphics.Paint.Style.FILL);
        waveWaterSurfaceView.frontPaint.setColor(waveWaterSurfaceView.waveColor);
        waveWaterSurfaceView.backPaint.setColor(waveWaterSurfaceView.waveColor);
        // Flags 3 add ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (2) to every draw.
        waveWaterSurfaceView.drawFilter = new PaintFlagsDrawFilter(0, 3);
    }

    public void run() {
        Canvas canvas = null;
        //render loop
        while(running) {
            canvas = null;
            try {
                int ablok = 50;

                // Lock, draw and sleep happen as one block with respect to any other code
                // synchronized on the same holder.
                synchronized(holder) {
                    canvas = holder.lockCanvas(null);
                    // continue still passes through finally. With a null canvas nothing is posted
                    // and the loop retries at once.
                    if(canvas == null)
                        continue;
                    waveView.drawFrame(canvas);
                    Thread.sleep(ablok);
                }

            } catch(InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Every locked canvas must be posted back, even when drawing or sleeping throws,
                // or the surface stays locked.
                if(canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
