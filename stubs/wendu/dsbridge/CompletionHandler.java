// Stand-in for DSBridge-Android (wendu.dsbridge.CompletionHandler), which no registry here serves.
package wendu.dsbridge;

/**
 * Answers a JS call made to a Java method of the bridge.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
