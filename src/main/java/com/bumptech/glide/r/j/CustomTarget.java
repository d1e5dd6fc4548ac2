package com.bumptech.glide.r.j;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

/**
 * Target with a fixed size chosen at construction. The size callback is answered at once with
 * those values.
 */
public abstract class CustomTarget<Z> implements Target<Z> {
    private final int width;
    private final int height;
    private Request d;

    public CustomTarget() {
        // Passes Integer.MIN_VALUE for both sizes. If isValidDimensions rejects that pair, this constructor
        // throws.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public CustomTarget(int width, int height) {
        if (Util.isValidDimensions(width, height)) {
            this.width = width;
            this.height = height;
        } else {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height);
        }
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // Reports the stored size immediately, with no wait for layout. Because nothing is ever
        // queued, the matching removeCallback has nothing to remove.
        cb.onSizeReady(width, height);
    }

    @Override
    public final void setRequest(Request value) {
        this.d = value;
    }

    @Override
    public final Request getRequest() {
        return d;
    }

    @Override
    public void onLoadStarted(Drawable drawable) { }

    @Override
    public void onLoadFailed(Drawable drawable) { }

    @Override
    public void onStop() { }

    @Override
    public void onStart() { }

    @Override
    public void onDestroy() { }
}
