/*
 * Draws grid lines across the chart's content area, styled by a LineStyle. A subclass passes in
 * the positions and calls drawGridLines.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

public abstract class AxisRenderer extends BarLineScatterCandleBubbleRenderer {

    /**
     * the path that is used for drawing the grid lines
     */
    private Path path = new Path();


    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer transformer) {
        super(viewPortHandler, transformer);
    }


    /**
     * Draws the grid lines at the specified position.
     */
    protected void drawGridLines(Canvas c, float posZ, float posY, LineStyle gridStyle) {

        // The paint is set once per call, so the vertical and horizontal lines always share one
        // colour, width and dash effect.
        paint.setColor(gridStyle.getColor());
        paint.setStrokeWidth(gridStyle.getLineWidth());
        paint.setPathEffect(gridStyle.getDashPathEffect());

        //竖线
        if (gridStyle.isVerticalLinesEnabled()) {
            // The Path field is reused between draws, so reset clears any earlier segment and only
            // this one line is stroked.
            path.reset();
            path.moveTo(posZ, viewPortHandler.contentTop());
            path.lineTo(posZ, viewPortHandler.contentBottom());

            c.drawPath(path, paint);
        }


        //横线
        if (gridStyle.isHorizontalLinesEnabled()) {
            // Without this reset, the horizontal stroke would also redraw the vertical segment
            // added above.
            path.reset();
            path.moveTo(viewPortHandler.contentLeft(), posY);
            path.lineTo(viewPortHandler.contentRight(), posY);

            c.drawPath(path, paint);
        }
    }

}
