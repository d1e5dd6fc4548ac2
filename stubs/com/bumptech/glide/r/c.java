// Stand-in under a shrunk name for the request that a target holds.
package com.bumptech.glide.r;

public interface c {
}
