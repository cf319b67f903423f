/*
 * One callback delivers both a result code and the aid string together.
 */
package unnamed;

/**
 * AID 获取结果回调
 */
public interface AidListener {

    void onAidResult(int resultCode, String aid);
}
