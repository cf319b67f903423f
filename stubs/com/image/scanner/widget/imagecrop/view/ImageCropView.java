/* Stand-in for the image-scanner library's crop view (com.image.scanner), which no registry serves. */
package com.image.scanner.widget.imagecrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that darkens everything outside its crop rectangle with the mask colour. */
public class ImageCropView extends AppCompatImageView {

    private Integer maskColor;
    private Rect initRect;

    public ImageCropView(Context context) {
        super(context);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Integer getMaskColor() {
        return maskColor;
    }

    public void setMaskColor(Integer maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    public Rect getInitRect() {
        return initRect;
    }

    public void setInitRect(Rect initRect) {
        this.initRect = initRect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskColor != null && initRect != null) {
            canvas.save();
            canvas.clipOutRect(initRect);
            canvas.drawColor(maskColor);
            canvas.restore();
        }
    }
}
