// Stand-in for DSBridge-Android (wendu.dsbridge.OnReturnValue), which no registry here serves.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
