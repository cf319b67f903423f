/*
 * Stack-style pool of reusable objects: the array holds free objects up to objectsPointer, get
 * pops the top, and recycle pushes, doubling the array when it is full. When empty, get refills
 * the pool by calling the model object's newInstance for a share of the array length set by the
 * replenish ratio. Both methods are synchronized. currentOwnerId is set on recycle and cleared on
 * get, so recycling the same object twice without a get in between throws.
 */
package unnamed;

public class ObjectPool<T extends ObjectPool.Poolable> {

    private Object[] objects;
    private int objectsPointer;
    private final T modelObject;
    private float replenishPercentage = 1f;

    public static abstract class Poolable {
        public static final int NO_OWNER = -1;
        int currentOwnerId = NO_OWNER;

        protected abstract Poolable newInstance();
    }

    private ObjectPool(int capacity, T object) {
        this.objects = new Object[capacity];
        this.objectsPointer = -1;
        this.modelObject = object;
        refillPool(replenishPercentage);
    }

    public static <T extends Poolable> ObjectPool<T> create(int capacity, T object) {
        return new ObjectPool<>(capacity, object);
    }

    public void setReplenishRatio(float percentage) {
        // The ratio is clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        replenishPercentage = Math.max(0f, Math.min(1f, percentage));
    }

    private void refillPool(float percentage) {
        // At least one object is made: a length of 32 with a ratio of 0.01 gives 0, which is
        // raised to 1.
        int count = Math.max(1, (int) (objects.length * percentage));
        for (int i = 0; i < count; i++) {
            objects[i] = modelObject.newInstance();
        }
        objectsPointer = count - 1;
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (objectsPointer == -1 && replenishPercentage > 0f) {
            refillPool(replenishPercentage);
        }
        T result = (T) objects[objectsPointer];
        result.currentOwnerId = Poolable.NO_OWNER;
        objectsPointer--;
        return result;
    }

    public synchronized void recycle(T object) {
        if (object.currentOwnerId != Poolable.NO_OWNER) {
            throw new IllegalArgumentException("The object passed is already stored in a pool!");
        }
        objectsPointer++;
        if (objectsPointer >= objects.length) {
            Object[] grown = new Object[objects.length * 2];
            System.arraycopy(objects, 0, grown, 0, objects.length);
            objects = grown;
        }
        object.currentOwnerId = 0;
        objects[objectsPointer] = object;
    }
}
