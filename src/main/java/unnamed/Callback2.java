/*
 * Callback interface: implementers receive a JSON string result or a close notice.
 */
package unnamed;

public interface Callback2 {

    void onResult(String json);

    void onClose();
}
