// Stand-in under a shrunk name for a transition: a(R, adapter) is true when it has put the
// resource on the view itself.
package com.bumptech.glide.r.k;

public interface b_2<R> {
    boolean a(R current, a_2 adapter);

    interface a_2 {
    }
}
