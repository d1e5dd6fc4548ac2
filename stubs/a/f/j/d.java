// Stand-in under a shrunk name for an object pool, as the kept Glide files call it:
// a() acquires an instance (null when none is pooled), a(T) releases one.
package a.f.j;

public interface d<T> {
    T a();

    boolean a(T instance);
}
