/*
 * Shows a load's placeholder, error or cleared drawable and its final resource in an ImageView,
 * and keeps an Animatable resource running in step with the lifecycle. Each of onLoadStarted,
 * onLoadFailed and onLoadCleared first resets through setResourceInternal(null), which also drops
 * the held Animatable, then puts the given drawable on the view. onResourceReady lets an accepting
 * transition display the resource, and otherwise passes it to a(). Either way maybeStartAnimation
 * records and starts an Animatable resource, and onStart and onStop act only on that recorded one.
 */
package com.bumptech.glide.r.j;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z>
        implements Transition.ViewAdapter {

    private Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        setResourceInternal(null);
        setDrawable(drawable);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        // A transition returning true has displayed the resource itself, so a() is skipped and
        // only the animation is started.
        if (transition == null || !transition.transition(resource, this)) {
            setResourceInternal(resource);
        } else {
            maybeStartAnimation(resource);
        }
    }


    private void setResourceInternal(Z resource) {
        a(resource);
        maybeStartAnimation(resource);
    }


    protected abstract void a(Z resource);


    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        setResourceInternal(null);
        setDrawable(drawable);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        // Stopped before the reset below, because that reset sets the field to null and would lose
        // the only handle to the running animation.
        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(null);
        setDrawable(drawable);
    }

    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    private void maybeStartAnimation(Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            // Cleared for non-animatable resources so that onStart/onStop never restart or stop an
            // earlier resource.
            animatable = null;
        }
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
