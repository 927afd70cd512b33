/*
 * Gives a view a pressed look by scaling it down while touched and back up on release. applyTo
 * builds the effect with default settings, marks the view clickable and installs a
 * PressTouchListener; withClickListener then sets the view's click listener. animateScale runs the
 * animation itself. In MODE_INSET it works out the target scale from a dp inset; otherwise it uses
 * the given scale. It cancels the previous AnimatorSet first, so quick presses don't overlap.
 */
package app.ui.press;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;

public class ScalePressEffect implements Pressable{
    public final static AccelerateDecelerateInterpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();

    public static final int MODE_WEIGHT = 0;
    public static final int MODE_INSET = 1;

    /**
     * The scale the view had when the effect was created; release animations return to it.
     */
    public final float originalScale;
    public float pressedScale;
    /**
     * Inset in dp, used by MODE_INSET. MODE_WEIGHT ignores it and uses pressedScale directly.
     */
    public float insetDp;
    public int mode;
    public AccelerateDecelerateInterpolator pressInterpolator;
    public AccelerateDecelerateInterpolator releaseInterpolator;
    public long pressDuration;
    public long releaseDuration;

    /**
     * The running animation, kept so the next call can cancel it before starting another.
     */
    public AnimatorSet animatorSet;
    /**
     * A weak reference, so the effect does not by itself keep the view alive.
     */
    public WeakReference<View> viewRef;

    public static ScalePressEffect applyTo(View view){
        ScalePressEffect effect = new ScalePressEffect(view);

        if(effect.viewRef.get() != null){
            effect.viewRef.get().setOnTouchListener(new PressTouchListener(effect));
        }

        return effect;
    }

    public ScalePressEffect(View view){
        //Getting reference to view
        viewRef = new WeakReference<View>(view);
        viewRef.get().setClickable(true);

        //Set the defaults
        mode = MODE_WEIGHT;
        pressedScale = 0.97f;
        insetDp = 2f;

        pressInterpolator = INTERPOLATOR;
        releaseInterpolator = INTERPOLATOR;

        pressDuration = 50L;
        releaseDuration = 125L;
        // Captured at construction, so a view that is already scaled at this point treats that
        // scale as its resting size.
        originalScale = view.getScaleX();

    }

    public final int getViewWidth(){
        return viewRef.get().getMeasuredWidth();
    }
    public final int getViewHeight(){
        return viewRef.get().getMeasuredHeight();
            }

    /**
     * Returns this effect, typed as Pressable.
     */
    public Pressable withClickListener(View.OnClickListener onClickListener) {
        if(viewRef.get() != null){
            viewRef.get().setOnClickListener(onClickListener);
        }
        return this;
    }

    public static void animateScale(ScalePressEffect effect, View view, int mode, float targetScale, float inset, long duration, TimeInterpolator interpolator, final int unusedEventType){
        if(mode == MODE_INSET){
            if(inset > 0){
                // The dp inset is converted to pixels using the display density; for example, 2dp
                // at density 2.0 becomes 4px.
                float insetPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, inset, effect.viewRef.get().getResources().getDisplayMetrics());

                // The longer side decides the scale, so that side shrinks by exactly twice the
                // inset, and both axes then get the same scale. For example, a 200px-wide view
                // with a 4px inset scales to (200 - 8) / 200 = 0.96.
                if(effect.getViewWidth() > effect.getViewHeight()){
                    // Insets on both ends wider than the side leave the scale at 1 instead of
                    // going to zero or below.
                    if(insetPx * 2 >= effect.getViewWidth()){
                        targetScale = 1f;
                    }else{
                        targetScale = (effect.getViewWidth() - (insetPx * 2))/effect.getViewWidth();
                    }
                }else{

                    if(insetPx * 2 >= effect.getViewHeight()){
                        targetScale = 1f;
                    }else{
                        targetScale = (effect.getViewHeight() - (insetPx * 2))/effect.getViewHeight();
                    }
                }
            }else{
                // A zero or negative inset marks a release, so the view returns to its original
                // scale.
                targetScale = effect.originalScale;
            }

        }

        // Any ViewPropertyAnimator running on the view is also stopped, so it doesn't compete with
        // the scale animators.
        view.animate().cancel();

        if(effect.animatorSet != null){
            effect.animatorSet.cancel();
        }

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", targetScale);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", targetScale);

        animatorX.setInterpolator(interpolator);
        animatorX.setDuration(duration);
        animatorY.setInterpolator(interpolator);
        animatorY.setDuration(duration);

        effect.animatorSet = new AnimatorSet();
        effect.animatorSet.play(animatorX).with(animatorY);

        // Listeners are attached only to the X animator. It runs alongside the Y animator with the
        // same duration, so one set of callbacks covers both axes.
        animatorX.addListener(new ScaleAnimatorListener(effect));
        animatorX.addUpdateListener(new ScaleUpdateListener(effect, view));

        effect.animatorSet.start();
    }
}
