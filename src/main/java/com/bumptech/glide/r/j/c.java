package com.bumptech.glide.r.j;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.t.k;

/**
 * Target with a fixed size chosen at construction. The size callback is answered at once with
 * those values.
 */
public abstract class c<Z> implements h<Z> {
    private final int width;
    private final int height;
    private com.bumptech.glide.r.c d;

    public c() {
        // Passes Integer.MIN_VALUE for both sizes. If k.b rejects that pair, this constructor
        // throws.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public c(int width, int height) {
        if (k.b(width, height)) {
            this.width = width;
            this.height = height;
        } else {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height);
        }
    }

    @Override
    public final void a(g cb) {
    }

    @Override
    public final void b(g cb) {
        // Reports the stored size immediately, with no wait for layout. Because nothing is ever
        // queued, the matching a(g) has nothing to remove.
        cb.a(width, height);
    }

    @Override
    public final void a(com.bumptech.glide.r.c value) {
        this.d = value;
    }

    @Override
    public final com.bumptech.glide.r.c a() {
        return d;
    }

    @Override
    public void a(Drawable drawable) { }

    @Override
    public void b(Drawable drawable) { }

    @Override
    public void o() { }

    @Override
    public void n() { }

    @Override
    public void onDestroy() { }
}
