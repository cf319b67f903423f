/*
 * Shows a bitmap in an ImageCropView and gives the view a mask colour and a starting crop
 * rectangle. A null colour is passed through to the view unchanged.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable

import androidx.annotation.ColorInt

import com.image.scanner.widget.imagecrop.view.ImageCropView

/**
 * 设置crop
 */
object CropImageHelper {

    fun setCropImage(
        context: Context, currentBitmap: Bitmap, rect: Rect,
        @ColorInt maskColor: Int?, cropView: ImageCropView
    ) {
        // Building the drawable with the context's resources sets its density from the device, so
        // it scales accordingly.
        val bitmapDrawable = BitmapDrawable(context.resources, currentBitmap)
        cropView.setImageDrawable(bitmapDrawable)
        cropView.maskColor = maskColor
        cropView.initRect = rect

    }
}
