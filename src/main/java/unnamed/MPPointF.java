/*
 * A point of two floats backed by a shared pool of 32. getInstance takes a pooled point and copies
 * the given coordinates into it, recycle returns the point to the pool, and newInstance lets the
 * pool make fresh points when it refills.
 */
package unnamed;

public class MPPointF extends ObjectPool.Poolable {

    private static final ObjectPool<MPPointF> POOL = ObjectPool.create(32, new MPPointF(0, 0));

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(MPPointF copy) {
        MPPointF result = POOL.get();
        result.x = copy.x;
        result.y = copy.y;
        return result;
    }

    public static void recycle(MPPointF instance) {
        POOL.recycle(instance);
    }

    @Override
    protected ObjectPool.Poolable newInstance() {
        return new MPPointF(0, 0);
    }
}
