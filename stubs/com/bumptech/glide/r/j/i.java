// Stand-in under a shrunk name for a target over a view, held in b.
package com.bumptech.glide.r.j;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class i<T extends View, Z> implements h<Z> {
    protected final T b;

    public i(T view) {
        b = view;
    }

    @Override
    public void a(Drawable drawable) {
    }

    @Override
    public void b(Drawable drawable) {
    }

    @Override
    public void c(Drawable drawable) {
    }
}
