/*
 * Has a single method, so it can be written as a lambda taking each tick's int.
 */
package unnamed;

/**
 * 倒计时每一跳的回调
 */
public interface TickCallback {
    void onTick(int tick);
}
