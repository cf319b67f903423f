/*
 * Reports failure straight to the callback on every call, with no other work.
 */
package unnamed;

/**
 * 投票入口：本包没有投票模块，直接回失败
 */
public class Adkit {
    public static void vote(ActivityCallback2 callback) {
        callback.onFailure("");
    }
}
