/*
 * Draws bubble-chart data on an Android Canvas in three passes. drawData fills one circle per
 * visible entry of each visible data set, drawHighlighted strokes a darkened outline around
 * highlighted entries, and drawValues writes labels and icons at the entry positions. All three
 * reuse the scratch arrays tmpPoint4, pixelBuffer and hsvBuffer, so what they hold is only
 * meaningful inside one call. Bubble diameters come from getBubbleSize, scaled by the pixel width
 * of one x unit, capped at the content width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleEntry;

import java.util.List;

public class BubbleChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected BubbleChart chart;
    private float[] tmpPoint4 = new float[4];
    private float[] pixelBuffer = new float[2];
    private float[] hsvBuffer = new float[3];

    /**
     * fillPaint and strokePaint come from the superclass; their styles are fixed here once rather
     * than on every draw.
     */
    public BubbleChartRenderer(BubbleChart chart, ViewPortHandler viewPortHandler, Transformer transformer) {
        super(viewPortHandler, transformer);
        this.chart = chart;

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // This 1.5 dp width is replaced in drawHighlighted by each data set's border width before
        // any outline is drawn.
        strokePaint.setStrokeWidth(Utils2.dp(1.5f));
    }

    /**
     * Nothing is allocated here; positions are computed per entry into the reused pixelBuffer
     * instead.
     */
    @Override
    public void initBuffers() {

    }

    @Override
    public void drawData(Canvas canvas) {
        BubbleData bubbleData = chart.getBubbleData();

        for (BubbleDataSet dataSet : bubbleData.getDataSets()) {
            if (dataSet.isVisible())
                drawDataSet(canvas, dataSet);
        }
    }

    public void drawValue(Canvas canvas, String valueText, float x, float y, int color) {
        valuePaint.setColor(color);
        canvas.drawText(valueText, x, y, valuePaint);
    }

    /**
     * Empty data sets are skipped before any transform work is done.
     */
    protected void drawDataSet(Canvas c, BubbleDataSet dataSet) {
        if (dataSet.getEntryCount() < 1)
            return;

        DataSetTransformer trans = chart.getTransformer(dataSet.getAxisDependency());
        float phaseY = animator.getPhaseY();
        // Fills xBounds with the index window to draw; the loop below runs from min to min + range
        // inclusive.
        xBounds.set(chart, dataSet);
        float[] pointBuffer = tmpPoint4;
        // Slots 0 and 2 hold x values 0 and 1, so after the transform their pixel difference is
        // the on-screen width of one x unit.
        pointBuffer[0] = 0;
        pointBuffer[2] = 1;
        trans.pointValuesToPixel(pointBuffer);
        boolean isSizeNormalized = dataSet.isNormalizeSizeEnabled();

        // origin is the same array as pointBuffer, now holding the transformed pixels.
        float[] origin = tmpPoint4;
        float normalizeW = Math.abs(origin[2] - origin[0]);
        // The reference is the smaller of the content width and one unit's width; for example,
        // content 300 px and unit 40 px give 40.
        float ref = Math.min(Math.abs(viewPortHandler.getContentRight() - viewPortHandler.getContentLeft()), normalizeW);

        for (int index = xBounds.min; index <= xBounds.range + xBounds.min; index++) {
            BubbleEntry bubbleEntry = dataSet.getEntryForIndex(index);

            pixelBuffer[0] = bubbleEntry.getX();
            pixelBuffer[1] = bubbleEntry.getY() * phaseY;
            trans.pointValuesToPixel(pixelBuffer);
            // getBubbleSize returns a diameter, so it is halved to get the radius drawn below.
            float bubbleRadius = getBubbleSize(bubbleEntry.getSize(), dataSet.getMaxSize(), ref, isSizeNormalized) / 2f;
            // Each check is given the edge of the circle nearest the boundary (center plus or
            // minus radius), so a partly visible bubble is still drawn; failing any of these three
            // only skips this entry.
            if (!viewPortHandler.isInBoundsTop(pixelBuffer[1] + bubbleRadius) || !viewPortHandler.isInBoundsBottom(pixelBuffer[1] - bubbleRadius)
                    || !viewPortHandler.isInBoundsLeft(pixelBuffer[0] + bubbleRadius))
                continue;
            // A failed right-edge check ends the loop, so no later entry of this data set is
            // tested or drawn.
            if (!viewPortHandler.isInBoundsRight(pixelBuffer[0] - bubbleRadius))
                break;
            // The x value is truncated before the colour lookup, so x 3.7 uses the colour for 3.
            int color = dataSet.getColorForX((int) bubbleEntry.getX());
            final Paint fillPaint = this.fillPaint;
            fillPaint.setColor(color);
            c.drawCircle(pixelBuffer[0], pixelBuffer[1], bubbleRadius, fillPaint);
        }
    }

    /**
     * With normalization, the diameter is reference * sqrt(size / maxSize), so area grows in step
     * with size: size 25, max 100, reference 40 gives 0.5 * 40 = 20 px. A maxSize of 0 uses factor
     * 1 to avoid dividing by zero. Without normalization, size multiplies the reference directly:
     * size 2 gives 80 px.
     */
    protected float getBubbleSize(float size, float maxSize, float reference, boolean normalizeSize) {
        float newSize = size;
        if (normalizeSize) {
            if (maxSize == 0f) {
                newSize = 1f;
            } else {
                newSize = (float) Math.sqrt(newSize / maxSize);
            }
        }
        newSize = reference * newSize;
        return newSize;
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BubbleData bubbleData = chart.getBubbleData();

        float phaseY = animator.getPhaseY();

        for (Highlight highlight : indices) {
            // A highlight whose data set index finds nothing, or whose set has highlighting turned
            // off, is skipped.
            BubbleDataSet dataSet = (BubbleDataSet) bubbleData.getDataSetByIndex(highlight.getDataSetIndex());

            if (dataSet == null || !dataSet.isHighlightEnabled())
                continue;

            BubbleEntry entry = dataSet.getEntryForXY(highlight.getX(), highlight.getY());

            // Only an entry whose y equals the highlight's y exactly is outlined; a nearest match
            // at a different y is ignored.
            if (entry.getY() != highlight.getY())
                continue;

            if (!isEntryInRange(entry, dataSet))
                continue;

            DataSetTransformer trans = chart.getTransformer(dataSet.getAxisDependency());
            float[] pointBuffer = tmpPoint4;
            pointBuffer[0] = 0;
            pointBuffer[2] = 1;
            trans.pointValuesToPixel(pointBuffer);
            boolean isSizeNormalized = dataSet.isNormalizeSizeEnabled();

            float[] origin = tmpPoint4;
            // Same one-unit pixel width and content-width cap as in drawDataSet, so outlines match
            // the filled bubbles in size.
            float normalizeW = origin[2] - origin[0];
            normalizeW = Math.abs(normalizeW);
            float contentWidth = Math.abs(viewPortHandler.getContentRight() - viewPortHandler.getContentLeft());
            contentWidth = Math.min(contentWidth, normalizeW);
            float ref = contentWidth;

            pixelBuffer[0] = entry.getX();
            pixelBuffer[1] = entry.getY() * phaseY;

            trans.pointValuesToPixel(pixelBuffer);
            // The pixel position is stored on the highlight before the bounds checks, so it is
            // recorded even when no outline is drawn.
            highlight.setDraw(pixelBuffer[0], pixelBuffer[1]);

            float bubbleRadius = getBubbleSize(entry.getSize(), dataSet.getMaxSize(), ref, isSizeNormalized) / 2f;

            if (!viewPortHandler.isInBoundsTop(pixelBuffer[1] + bubbleRadius) || !viewPortHandler.isInBoundsBottom(pixelBuffer[1] - bubbleRadius)
                    || !viewPortHandler.isInBoundsLeft(pixelBuffer[0] + bubbleRadius))
                continue;
            // As in drawDataSet, a failed right-edge check ends the loop, here skipping all
            // remaining highlights.
            if (!viewPortHandler.isInBoundsRight(pixelBuffer[0] - bubbleRadius))
                break;

            int color = dataSet.getColorForX((int) entry.getX());

            // Darkens the entry colour by halving its HSV value while keeping hue, saturation and
            // alpha: a value of 0.8 becomes 0.4.
            Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), hsvBuffer);
            hsvBuffer[2] *= 0.5f;
            color = Color.HSVToColor(Color.alpha(color), hsvBuffer);

            final Paint strokePaint = this.strokePaint;
            strokePaint.setColor(color);
            // The per-set border width overrides the 1.5 dp set in the constructor.
            strokePaint.setStrokeWidth(dataSet.getBorderWidth());

            c.drawCircle(pixelBuffer[0], pixelBuffer[1], bubbleRadius, strokePaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BubbleData bubbleData = chart.getBubbleData();
        // Returns early when the chart has no bubble data; drawData and drawHighlighted do not
        // make this check.
        if (bubbleData == null) return;

        if (canDrawValues(chart)) {
            List<BubbleDataSet> dataSetList = bubbleData.getDataSets();
            // The height of "1" in the value paint is used below to push each label down by half a
            // line, centering it on the bubble.
            float referenceHeight = Utils2.calcTextHeight(valuePaint, "1");

            for (int i = 0; i < dataSetList.size(); i++) {
                BubbleDataSet dataSet = dataSetList.get(i);
                if (!shouldDrawDataSet(dataSet) || dataSet.getEntryCount() < 1) {
                    continue;
                }

                this.prepareDataSet(dataSet);


                // Phase X is clamped to 0..1 and used as text opacity; at exactly 1, phase Y is
                // used instead, so phase Y 0.5 gives alpha round(127.5) = 128.
                float alpha = Math.max(0f, Math.min(1f, animator.getPhaseX()));
                float yPhase = animator.getPhaseY();

                xBounds.set(chart, dataSet);

                DataSetTransformer transformer = chart.getTransformer(dataSet.getAxisDependency());
                // The result holds interleaved x, y pixel pairs for indices min through max, hence
                // the step of 2 below and index j / 2 offset by min.
                float[] transformedValues = transformer.transformValues(dataSet, yPhase, this.xBounds.min, this.xBounds.max);
                if (alpha == 1f)
                    alpha = yPhase;

                ValueFormatter formatter = dataSet.getValueFormatter();
                // The icon offset is copied into a pooled point and converted from dp to pixels;
                // it is returned to the pool after this data set's loop.
                MPPointF offset = MPPointF.getInstance(dataSet.getIconsOffset());
                offset.x = Utils2.dp(offset.x);
                offset.y = Utils2.dp(offset.y);

                for (int j = 0; j < transformedValues.length; j += 2) {
                    int entryIndex = j / 2;
                    int color = dataSet.getValueTextColor(this.xBounds.min + entryIndex);

                    int alphaColor = Color.argb(Math.round(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));

                    float px = transformedValues[j];
                    float py = transformedValues[j + 1];

                    // Once a position passes the right edge the rest of this set is skipped;
                    // positions off the left edge or outside the vertical range only skip this
                    // entry.
                    if (!viewPortHandler.isInBoundsRight(px))
                        break;

                    if (!viewPortHandler.isInBoundsLeft(px) || !viewPortHandler.isInBoundsY(py))
                        continue;

                    int finalIndex = entryIndex + this.xBounds.min;
                    BubbleEntry bubbleEntry = dataSet.getEntryForIndex(finalIndex);

                    if (dataSet.isDrawValuesEnabled()) {
                        // Label and icon are handled independently, so an icon can be drawn even
                        // when value drawing is off.
                        this.drawValue(c, formatter.getBubbleLabel(bubbleEntry), px, py + 0.5f * referenceHeight, alphaColor);
                    }

                    com.github.mikephil.charting.data.BaseEntry entry = bubbleEntry;

                    if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                        Drawable icon = entry.getIcon();
                        // The icon is drawn at its intrinsic size, at the entry position shifted
                        // by the pixel offset and truncated to ints.
                        Utils2.drawImage(c, icon, (int) (px + offset.x), (int) (py + offset.y), icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    }
                }
                MPPointF.recycle(offset);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {

    }
}
