// Stand-in under a shrunk name for a bounded, thread-safe pool; androidx.core's
// Pools.SynchronizedPool does the work.
package a.f.j;

import androidx.core.util.Pools;

public class f<T> implements d<T> {
    private final Pools.SynchronizedPool<T> pool;

    public f(int maxPoolSize) {
        pool = new Pools.SynchronizedPool<>(maxPoolSize);
    }

    @Override
    public T a() {
        return pool.acquire();
    }

    @Override
    public boolean a(T instance) {
        return pool.release(instance);
    }
}
