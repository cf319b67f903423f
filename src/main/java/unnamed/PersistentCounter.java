/*
 * Singleton long counter, loaded once from a KeyValueStore entry with a default of 0 when the
 * holder class is first initialised.
 */
package unnamed;

import static com.obraren.step_obraren.StringDecoder.decode;

import com.xm.ark.adcore.utils.common.KeyValueStore;

import java.util.concurrent.atomic.AtomicLong;

public final class PersistentCounter {
    private final static String TAG = decode("");
    private final AtomicLong value = new AtomicLong(0);

    public static PersistentCounter getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns the value loaded at construction, since nothing shown changes it afterwards.
     */
    public long getValue() {
        decode("");
        String message = decode("") + value;
        return value.get();
    }

    private PersistentCounter() {
        value.set(
                KeyValueStore
                        .getInstance(decode(""))//sp文件名
                        .decodeLong(decode(""),//保存时的key
                                0L)//默认值
        );
    }

    /**
     * The JVM initialises this class, and so runs the constructor, once on the first getInstance
     * call.
     */
    private static class Holder {
        private static final PersistentCounter INSTANCE = new PersistentCounter();
    }
}
