/*
 * Moves CpuScanner's magnifier along its path on each animation frame. The animated value is a
 * distance along the path, and getPosTan turns it into an x,y point. That point places the shader
 * matrix and both drawables, and then the view is invalidated.
 */
package clean.booster.speed.memory.custom.views;

import android.animation.ValueAnimator;

import java.lang.ref.WeakReference;

public class ScanUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public WeakReference scannerRef;

    public ScanUpdateListener(CpuScanner cpuScanner) {
        scannerRef = new WeakReference(cpuScanner);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        CpuScanner scanner = (CpuScanner) scannerRef.get();
        if(scanner != null){
            // The distance is truncated to an int before sampling, so the point moves in whole
            // path-length units.
            scanner.distance = ((Float) valueAnimator.getAnimatedValue()).intValue();
            scanner.pathMeasure.getPosTan(scanner.distance, scanner.position, null);
            scanner.posX = (int) scanner.position[0];
            scanner.posY = (int) scanner.position[1];
            // The translate is the radius minus 1.4 times the position; for posX 100 and
            // magnifierRadius 50, the x translate is 50 - 140 = -90.
            scanner.shaderMatrix.setTranslate(CpuScanner.magnifierRadius - scanner.posX * 1.4F,
                    CpuScanner.magnifierRadius - scanner.posY * 1.4F);
            scanner.magnifierDrawable.getPaint().getShader().setLocalMatrix(scanner.shaderMatrix);
            // Both drawables are squares centred on the sampled point, sized by their static
            // radii.
            scanner.magnifierDrawable.setBounds(scanner.posX - CpuScanner.magnifierRadius, scanner.posY - CpuScanner.magnifierRadius,
                    scanner.posX + CpuScanner.magnifierRadius, scanner.posY + CpuScanner.magnifierRadius);
            scanner.borderDrawable.setBounds(scanner.posX - CpuScanner.borderRadius, scanner.posY - CpuScanner.borderRadius,
                    scanner.posX + CpuScanner.borderRadius, scanner.posY + CpuScanner.borderRadius);
            scanner.invalidate();
        }
    }
}
