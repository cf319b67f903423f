/*
 * Builds a new StatisticsFilterImpl with a null argument on each call and returns it as a
 * StatisticsFilter.
 */
package unnamed;

import com.xm.ark.statistics.support.StatisticsFilter;

public class StatisticsProvider {

    public StatisticsFilter createStatistics() {
        StatisticsFilterImpl statisticsFilter = new StatisticsFilterImpl(null);
        for (int i = 0; i < 10; i++) {}
        return statisticsFilter;
    }
}
