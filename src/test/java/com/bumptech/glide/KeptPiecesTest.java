/*
 * Exercises three Glide pieces under Robolectric: a fixed-size target's size reporting and
 * constructor checks, an ImageView target's placeholder, resource and animation handling across
 * load events, and pools that hand out lists and reusable objects. Each test builds its own
 * objects, so no state passes between tests.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.r.j.CustomTarget;
import com.bumptech.glide.r.j.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.t.l.a_2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeptPiecesTest {

    /**
     * This helper works because getSize answers the callback synchronously, so the lambda fills
     * the array before it is returned. A deferred callback would leave both entries at 0.
     */
    private static int[] sizeOf(CustomTarget<Object> target) {
        int[] size = new int[2];
        target.getSize((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
        return size;
    }

    /**
     * The no-argument constructor goes through CustomTarget's default one, which passes
     * Integer.MIN_VALUE for both sides.
     */
    static class Fixed extends CustomTarget<Object> {
        Fixed() { }
        Fixed(int width, int height) { super(width, height); }
        public void onLoadCleared(Drawable drawable) { }
        public void onResourceReady(Object resource, Transition<? super Object> transition) { }
    }

    @Test
    public void fixedSizeTargetReportsItsSizeAtOnceAndRefusesInvalidOnes() {
        assertArrayEquals(new int[]{10, 20}, sizeOf(new Fixed(10, 20)));
        // The test expects the default pair to be accepted and reported unchanged. A zero width or
        // a negative height must throw IllegalArgumentException.
        assertArrayEquals(new int[]{Integer.MIN_VALUE, Integer.MIN_VALUE}, sizeOf(new Fixed()));
        for (int[] invalid : new int[][]{{0, 20}, {10, -5}}) {
            try {
                new Fixed(invalid[0], invalid[1]);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    /**
     * Counts calls instead of animating. Running means more starts than stops, so after two starts
     * and one stop it still counts as running.
     */
    static class Anim implements Animatable {
        int starts, stops;
        public void start() { starts++; }
        public void stop() { stops++; }
        public boolean isRunning() { return starts > stops; }
    }

    static class RecordingTarget extends ImageViewTarget<Object> {
        /**
         * Starts as the marker "none", so a null passed to a() can be told apart from no call at
         * all.
         */
        Object set = "none";

        RecordingTarget(ImageView view) { super(view); }
        protected void a(Object resource) { set = resource; }
        public Drawable getCurrentDrawable() { return null; }
    }

    @Test
    public void imageViewTargetShowsDrawablesSetsResourcesAndRunsAnimations() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        RecordingTarget target = new RecordingTarget(view);
        Drawable placeholder = new ColorDrawable();
        target.onLoadStarted(placeholder);
        assertSame(placeholder, view.getDrawable());
        // onLoadStarted clears the resource through a(null) before it shows the placeholder.
        assertNull(target.set);
        target.onResourceReady("direct", null);
        assertEquals("direct", target.set);
        target.onLoadFailed(placeholder);
        assertNull(target.set);
        target.onResourceReady("declined", (resource, adapter) -> false);
        assertEquals("declined", target.set);
        // This transition returns true only when the adapter it gets is the target itself. It
        // therefore accepts, a() is skipped, and "declined" stays in place.
        target.onResourceReady("accepted", (resource, adapter) -> adapter == target);
        assertEquals("declined", target.set);

        Anim anim = new Anim();
        target.onResourceReady(anim, null);
        assertTrue(anim.isRunning());
        target.onStop();
        assertFalse(anim.isRunning());
        target.onStart();
        assertTrue(anim.isRunning());
        Drawable cleared = new ColorDrawable();
        // Clearing stops the running animation before the field is reset, which brings stops to 2.
        target.onLoadCleared(cleared);
        assertSame(cleared, view.getDrawable());
        assertFalse(anim.isRunning());
        target.onResourceReady(anim, null);
        // The plain resource drops the animatable reference without stopping anim, so the later
        // onStop and onStart leave it alone. That gives starts 3 (first ready, onStart, second
        // ready) and stops 2 (onStop, clear).
        target.onResourceReady("plain", null);
        target.onStop();
        target.onStart();
        assertEquals(3, anim.starts);
        assertEquals(2, anim.stops);
    }

    /**
     * e() returns a lambda that stores its boolean argument in released. The test reads that field
     * to see what the pool passed on acquire and on release.
     */
    static class Pooled implements a_2.f {
        Boolean released;

        public com.bumptech.glide.t.l.c e() { return isReleased -> released = isReleased; }
    }

    @Test
    public void poolsHandOutClearedListsAndMarkPooledObjects() {
        // A second acquire while the first list is still out must give a different list. After
        // release, the same list must come back emptied.
        a.f.j.d<List<String>> lists = a_2.b();
        List<String> list = lists.a();
        list.add("x");
        assertNotSame(list, lists.a());
        lists.a(list);
        assertSame(list, lists.a());
        assertTrue(list.isEmpty());

        int[] made = new int[1];
        // made counts factory calls. Acquiring, releasing and acquiring again must create exactly
        // one object, with the second acquire reusing the pooled one.
        a.f.j.d<Pooled> pool = a_2.a(2, () -> {
            made[0]++;
            return new Pooled();
        });
        Pooled pooled = pool.a();
        assertFalse(pooled.released);
        pool.a(pooled);
        assertTrue(pooled.released);
        assertSame(pooled, pool.a());
        assertFalse(pooled.released);
        assertEquals(1, made[0]);
    }
}
