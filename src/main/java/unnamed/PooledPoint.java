/*
 * Pooled mutable 2D float point: obtain takes an instance from a shared pool of 256 and overwrites
 * its coordinates, recycle hands it back, and newInstance lets the pool create fresh points at (0,
 * 0).
 */
package unnamed;

public final class PooledPoint extends ObjectPool.Poolable {

	private static ObjectPool<PooledPoint> POOL = ObjectPool.create(256, new PooledPoint(0.0f, 0.0f));

	static {
		POOL.setReplenishRatio(0.5f);
	}

	public static PooledPoint obtain(float x, float y) {
		// Reused instances keep old coordinates, so both fields are reassigned here.
		PooledPoint point = POOL.get();
		point.x = x;
		point.y = y;
		return point;
	}

	public static void recycle(PooledPoint point) {
		POOL.recycle(point);
	}

	public float x;
	public float y;

	public PooledPoint() {
		super();
	}

	public PooledPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}


	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (this == o) {
			return true;
		}
		if (o instanceof PooledPoint) {
			PooledPoint point = (PooledPoint) o;
			return x == point.x && y == point.y;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// XOR is symmetric, so (x, y) and (y, x) share a hash.
		return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
	}

	@Override
	protected ObjectPool.Poolable newInstance() {
		return new PooledPoint(0.0f, 0.0f);
	}

	@Override
	public String toString() {
		return x + "x" + y;
	}

}
