/*
 * Base for renderers that draw bubble data through a ViewPortHandler and Transformer supplied by
 * the subclass. It shares four preset paints, one ChartAnimator and a reusable XBounds. Subclasses
 * implement the five abstract drawing steps, and the protected helpers decide whether values are
 * drawn and which entries the current animation phase reaches. isEntryInRange and XBounds both
 * read the same animator's phaseX, so they agree on how far an animation has revealed a set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BubbleEntry;

public abstract class BarLineScatterCandleBubbleRenderer {

    protected final ViewPortHandler viewPortHandler;
    protected final Transformer transformer;
    /**
     * Created here rather than passed in, so only this renderer's own animator drives phaseX.
     */
    protected final ChartAnimator animator = new ChartAnimator();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final XBounds xBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ViewPortHandler viewPortHandler, Transformer transformer) {
        this.viewPortHandler = viewPortHandler;
        this.transformer = transformer;
        // Only paint becomes STROKE; fillPaint and strokePaint keep the default style.
        paint.setStyle(Paint.Style.STROKE);
        valuePaint.setColor(Color.rgb(63, 63, 63));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        // Sized in dp through Utils2; prepareDataSet reapplies the same 9dp before each set.
        valuePaint.setTextSize(Utils2.dp(9f));
    }

    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawExtras(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);

    /**
     * Counts entries across all data sets: sets of 60 and 50 give 110, which is not below the
     * chart's limit of 100, so values are skipped; exactly 100 is skipped too.
     */
    protected boolean canDrawValues(BubbleChart chart) {
        int count = 0;
        for (BubbleDataSet set : chart.getBubbleData().getDataSets()) {
            count += set.getEntryCount();
        }
        return count < chart.getMaxVisibleCount();
    }

    /**
     * A hidden set is never drawn; a visible one qualifies when either values or icons are
     * enabled.
     */
    protected boolean shouldDrawDataSet(BubbleDataSet set) {
        return set.isVisible() && (set.isDrawValuesEnabled() || set.isDrawIconsEnabled());
    }

    /**
     * The set argument is not read; this only restores the 9dp text size.
     */
    protected void prepareDataSet(BubbleDataSet set) {
        valuePaint.setTextSize(Utils2.dp(9f));
    }

    /**
     * Matches by identity with a linear scan, so an equal but different entry object is not found.
     */
    protected boolean isEntryInRange(BubbleEntry e, BubbleDataSet set) {
        if (e == null) {
            return false;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i) == e) {
                // With 10 entries and phaseX 0.5 the limit is 5.0, so indexes 0 to 4 are in range
                // and index 5 is not.
                return i < set.getEntryCount() * animator.getPhaseX();
            }
        }
        return false;
    }

    /**
     * An inner, non-static class, so set reads the enclosing renderer's animator.
     */
    protected class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(BubbleChart chart, BubbleDataSet dataSet) {
            // phaseX is clamped to 0..1 before use.
            float phaseX = Math.max(0.f, Math.min(1.f, animator.getPhaseX()));
            min = 0;
            max = dataSet.getEntryCount() - 1;
            // With 11 entries max is 10, and phaseX 0.35 gives 3.5, truncated to 3; an empty set
            // gives max -1 and range 0 or -1.
            range = (int) ((max - min) * phaseX);
        }
    }
}
