package com.bumptech.glide.t.l;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory methods that wrap a bounded a.f.j.f store with a factory used on a miss and a resetter
 * run on every release.
 */
public final class a_2 {

    private static final int DEFAULT_POOL_SIZE = 20;// 默认的对象池大小


    private static final g<Object> EMPTY_RESETTER = new g<Object>() {
        @Override
        public void a(Object object) {
            // Do nothing.
        }
    };

    /**
     * 返回指定最大大小（默认大小为20）的新池
     *
     * @param <T>
     * @return
     */
    public static <T> a.f.j.d<List<T>> b() {
        return a(DEFAULT_POOL_SIZE);
    }

    /**
     * 返回指定最大大小的新池
     *
     * @param <T>     The type of List to pool.
     * @param maxSize The maximum number of Lists to hold in the pool.
     */
    public static <T> a.f.j.d<List<T>> a(int maxSize) {
        // Each list is cleared on release, so a list handed out again starts empty. New lists are
        // created only when the store returns null.
        a.f.j.d<List<T>> pool = new a.f.j.f<>(maxSize);
        d<List<T>> factory = new d<List<T>>() {
            @Override
            public List<T> a() {
                return new ArrayList<>();
            }
        };

        g<List<T>> resetter = new g<List<T>>() {
            @Override
            public void a(List<T> object) {
                object.clear();
            }
        };

        return createPool(pool, factory, resetter);
    }


    /**
     * 返回具有给定池, 工厂和重置的新池
     * @param pool The backing pool.
     * @param factory The factory.
     * @param resetter The resetter.
     * @param <T> The type of object to pool.
     */
    private static <T> a.f.j.d<T> createPool(a.f.j.d<T> pool, d<T> factory,
                                             g<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * 返回具有指定大小和工厂的新池
     *
     * @param maxSize The maximum number of instances to pool.
     * @param factory The factory to use to generate new instances.
     * @param <T>     The type of objects in the pool that must implement {@link f}.
     */
    public static <T extends f> a.f.j.d<T> a(int maxSize, d<T> factory) {
        return pool(new a.f.j.f<T>(maxSize), factory);
    }


    /**
     * @param pool    The backing pool to use to store instances of the given type.
     * @param factory The factory to use to generate new instances if the pool is empty.
     * @param <T>     The type of objects in the pool..
     */
    private static <T extends f> a.f.j.d<T> pool(a.f.j.d<T> pool, d<T> factory) {
        return createPool(pool, factory, a_2.<T>emptyResetter());
    }


    @SuppressWarnings("unchecked")
    private static <T> g<T> emptyResetter() {
        // One shared instance serves every type. The unchecked cast cannot fail at use, because
        // a(Object) never reads its argument.
        return (g<T>) EMPTY_RESETTER;
    }

    public interface d<T> {
        T a();
    }

    public interface f {
        c e();
    }

    public interface g<T> {
        void a(T object);
    }

    /**
     * 用于创建和重用项实例的可丢弃池
     * @param <T> 类型
     */
    private static final class FactoryPool<T> implements a.f.j.d<T> {
        private final d<T> factory;
        private final g<T> resetter; // 重置
        private final a.f.j.d<T> pool;  // 池

        FactoryPool(a.f.j.d<T> pool, d<T> factory, g<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T a() {
            // A null from the backing store means it had nothing to give. The factory then makes a
            // fresh instance.
            T result = pool.a();
            if (result == null) {
                result = factory.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Instances implementing f are passed false on acquire and true on release (the
            // isReleased argument), so the marker follows whether a caller holds the instance.
            if (result instanceof f) {
                ((f) result).e().a(false /*isReleased*/); // 改变标记
            }
            return result;
        }


        @Override
        public boolean a(T instance) {

            // 先判断传进来的实例是否实现了f
            if (instance instanceof f) {
                ((f) instance).e().a(true /*isReleased*/);
            }
            // The resetter runs before the instance is offered back, so it runs whatever pool.a
            // returns.
            resetter.a(instance);
            return pool.a(instance);
        }
    }


}
