/*
 * On every frame of a scale animation, it invalidates the animated view's parent, so the parent
 * redraws as the view's drawn size changes.
 */
package app.ui.press;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewParent;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View target;

    public ScaleUpdateListener(ScalePressEffect effect, View target){
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator){
        ViewParent parent = target.getParent();
        if(parent != null){
            ((View)parent).invalidate();
        }
    }
}
