// Stand-in under a shrunk name for Glide's size check; Glide's Util does the work.
package com.bumptech.glide.t;

import com.bumptech.glide.util.Util;

public final class k {
    public static boolean b(int width, int height) {
        return Util.isValidDimensions(width, height);
    }
}
