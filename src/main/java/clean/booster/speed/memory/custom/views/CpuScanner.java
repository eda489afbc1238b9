/*
 * Draws a chip picture and, over it, two oval drawables: a magnifier filled from a 1.4-times
 * enlarged copy of the picture, and a white ring around it. prepareScan builds the picture, the
 * magnifier's shader and the pass's path with its PathMeasure and length. startScan and stopScan
 * drive the static ScannerHandler through message 1, and stopScan also cancels the animator. The
 * handler, the radii and the stopped flag are static and set again by every constructor, so the
 * last CpuScanner built owns them.
 */
package clean.booster.speed.memory.custom.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the CPU chip and sweeps a magnifier over it; ScannerHandler runs the passes along the path.
 */
public class CpuScanner extends View {

    /**
     * Shared by every instance: startScan clears it and stopScan sets it.
     */
    public static boolean stopped;
    public static ScannerHandler handler;
    public static int magnifierRadius;
    public static int borderRadius;
    public int distance;
    public int posX;
    public int posY;
    public float pathLength;
    public boolean slowPass = true;
    public float[] position = new float[2];
    public PathMeasure pathMeasure;
    public Matrix shaderMatrix = new Matrix();
    public ShapeDrawable magnifierDrawable = new ShapeDrawable(new OvalShape());
    public ShapeDrawable borderDrawable = new ShapeDrawable(new OvalShape());
    public ValueAnimator animator;
    private Bitmap picture;

    public CpuScanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new ScannerHandler(this);
        float density = getResources().getDisplayMetrics().density;
        // At density 2.0 the magnifier radius is 80 px and the ring radius 84 px, so the ring lies
        // 2 dp outside the magnifier.
        magnifierRadius = (int) (40 * density);
        borderRadius = magnifierRadius + (int) (2 * density);
        // Until the view has a size the magnifier shows an empty picture.
        magnifierDrawable.getPaint().setShader(new BitmapShader(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Paint ring = borderDrawable.getPaint();
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * density);
        ring.setColor(Color.WHITE);
    }

    /**
     * Builds the picture, its enlarged copy for the magnifier and the pass's path; the path stays
     * empty while the view has no size.
     */
    public void prepareScan(boolean slow) {
        int w = getWidth();
        int h = getHeight();
        Path path = new Path();
        if (w > 0 && h > 0) {
            // Rebuilt only when the size changes, so later passes reuse the same picture and
            // shader.
            if (picture == null || picture.getWidth() != w || picture.getHeight() != h) {
                picture = drawChip(w, h);
                // For example, a 500 by 400 view gives a 700 by 560 copy, so the magnifier shows
                // the chip 1.4 times larger.
                Bitmap big = Bitmap.createScaledBitmap(picture, (int) (w * 1.4F), (int) (h * 1.4F), true);
                magnifierDrawable.getPaint().setShader(new BitmapShader(big, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            // The path covers a square of side 0.6 of the shorter side; 500 by 400 gives s = 120
            // and corners (130, 80) and (370, 320).
            float s = Math.min(w, h) * 0.3F;
            float cx = w / 2F;
            float cy = h / 2F;
            path.moveTo(cx - s, cy - s);
            if (slow) {
                // Row by row over the chip.
                path.lineTo(cx + s, cy - s);
                path.lineTo(cx - s, cy);
                path.lineTo(cx + s, cy);
                path.lineTo(cx - s, cy + s);
                path.lineTo(cx + s, cy + s);
            } else {
                // The fast pass is a closed bow tie: a diagonal, up the right edge, the other
                // diagonal, and back along the top edge. With s = 120 it is about 1159 px long,
                // against about 1257 px for the slow pass.
                path.lineTo(cx + s, cy + s);
                path.lineTo(cx + s, cy - s);
                path.lineTo(cx - s, cy + s);
                path.close();
            }
        }
        // An empty path gives a length of 0.
        pathMeasure = new PathMeasure(path, false);
        pathLength = pathMeasure.getLength();
    }

    /** A placeholder for the chip's picture: one solid square. */
    private static Bitmap drawChip(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(0xFF37474F);
        // The square's side is 0.8 of the shorter side; 400 gives 320 px.
        float s = Math.min(w, h) * 0.4F;
        new Canvas(bitmap).drawRect(w / 2F - s, h / 2F - s, w / 2F + s, h / 2F + s, paint);
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A pass started before layout has an empty path: its end starts the next pass on this size.
        if (animator != null) {
            animator.cancel();
        }
    }

    public void startScan() {
        stopped = false;
        handler.sendEmptyMessage(1);
    }

    public void stopScan() {
        stopped = true;
        // Drops a queued pass, so none starts after the stop.
        handler.removeMessages(1);
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (picture != null) {
            canvas.drawBitmap(picture, 0, 0, null);
        }
        // Drawn in this order so the ring lies over the magnifier and both lie over the picture.
        magnifierDrawable.draw(canvas);
        borderDrawable.draw(canvas);
    }
}
