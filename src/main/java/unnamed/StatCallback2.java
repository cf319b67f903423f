/*
 * A callback interface that receives three strings and a flag for each report.
 */
package unnamed;

public interface StatCallback2 {
    void onReport(String content1, String content2, String content3, boolean content4);
}
