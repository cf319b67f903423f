/*
 * Single callback that receives true when the app enters the foreground and false when it leaves
 * it.
 */
package unnamed;

/** Told when the app goes to or leaves the foreground. */
public interface AdEvent {
    void onForegroundChanged(boolean foreground);
}
