// Stand-in under a shrunk name for a load target: a/b(g) remove or ask for the size callback,
// a/b/c(Drawable) show the drawable on start, failure and clear, a(Z, b_2) takes the resource,
// n() and o() are start and stop.
package com.bumptech.glide.r.j;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.r.c;
import com.bumptech.glide.r.k.b_2;

public interface h<Z> {
    void a(g cb);

    void b(g cb);

    void a(c request);

    c a();

    void a(Drawable drawable);

    void b(Drawable drawable);

    void c(Drawable drawable);

    void a(Z resource, b_2<? super Z> transition);

    void n();

    void o();

    void onDestroy();
}
