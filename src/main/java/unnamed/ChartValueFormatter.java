/*
 * Routes every label the chart library asks for through formatValue. Each library getter calls a
 * format method, and each format method defaults to formatValue. Overriding formatValue therefore
 * changes axis, bar, candle and plain labels together, while overriding one format method changes
 * only that kind.
 */
package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 图表数值格式：子类只需给出 formatValue，坐标轴、柱、K 线的标签都由它而来
 */
public abstract class ChartValueFormatter extends ValueFormatter {

    public String formatValue(float value) {
        // String.valueOf on a float: 3 gives "3.0" and 2.5 gives "2.5".
        return String.valueOf(value);
    }

    public String formatAxisLabel(float value, AxisBase axis) {
        return formatValue(value);
    }

    public String formatBarLabel(BarEntry entry) {
        // A bar is labelled by its Y value.
        return formatValue(entry.getY());
    }

    public String formatCandleLabel(CandleEntry entry) {
        // A candle is labelled by its high only: high 12.5 with low 10 gives "12.5".
        return formatValue(entry.getHigh());
    }

    @Override
    public String getFormattedValue(float value) {
        return formatValue(value);
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return formatAxisLabel(value, axis);
    }

    @Override
    public String getBarLabel(BarEntry barEntry) {
        return formatBarLabel(barEntry);
    }

    @Override
    public String getCandleLabel(CandleEntry candleEntry) {
        return formatCandleLabel(candleEntry);
    }
}
