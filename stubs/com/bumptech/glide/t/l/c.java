// Stand-in under a shrunk name for the marker of a pooled object, told whether it is released.
package com.bumptech.glide.t.l;

public interface c {
    void a(boolean isReleased);
}
