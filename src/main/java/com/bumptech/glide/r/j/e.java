package com.bumptech.glide.r.j;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * ImageView target that shows a drawable on start, failure and clear. It keeps an Animatable
 * resource running only while started.
 */
public abstract class e<Z> extends i<ImageView, Z> implements com.bumptech.glide.r.k.b_2.a_2 {

    private Animatable animatable;

    public e(ImageView view) {
        super(view);
    }

    @Override
    public void a(Drawable drawable) {
        super.a(drawable);
        setResourceInternal(null);
        d(drawable);
    }

    @Override
    public void a(Z resource, com.bumptech.glide.r.k.b_2<? super Z> transition) {
        // With no transition, or when the transition declines, the resource is set directly.
        // Otherwise the transition has updated the view, and only the animation is started.
        if (transition == null || !transition.a(resource, this)) {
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
    public void b(Drawable drawable) {
        super.b(drawable);
        setResourceInternal(null);
        d(drawable);
    }

    @Override
    public void c(Drawable drawable) {
        super.c(drawable);
        // Stop the old animation before dropping it. setResourceInternal(null) sets the field to
        // null, after which the running one can no longer be reached here.
        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(null);
        d(drawable);
    }

    public void d(Drawable drawable) {
        ((ImageView) b).setImageDrawable(drawable);
    }

    private void maybeStartAnimation(Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            // Cleared for non-animatable resources so that n() and o() never restart or stop an
            // earlier resource.
            animatable = null;
        }
    }

    @Override
    public void n() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void o() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
