/*
 * Declares the statistics contract: report an ad event with extra JSON, query an int status for an
 * action, position and network, and log a category, action and detail record.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

/**
 * 统计
 * */
public interface StatReporter {

    String TAG_KEY = StringDecoder.decode("");

    void reportEvent(String adPosition, String adAction, String netWork, int adw_prior,
                     String extParamsJson);

    int queryStatus(String adAction, String adPosition, String netWork, boolean isTest,
                    boolean isContainToDay);

    void logRecord(String category, String action, String detail);
}
