// Stand-in under a shrunk name for the callback that is told a target's size.
package com.bumptech.glide.r.j;

public interface g {
    void a(int width, int height);
}
