/*
 * Turns CameraView XML attributes into two size selectors, one for pictures and one for video.
 * Both are built once in the constructor and returned by the getters. Each attribute that is set
 * adds one constraint, all are combined with SizeSelectors.and, and with none set the selector
 * falls back to biggest.
 */
package unnamed;

import android.content.res.TypedArray;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.R;

import java.util.ArrayList;
import java.util.List;

public class CameraSizeConfig {

    private SizeSelector pictureSizeSelector;
    private SizeSelector videoSizeSelector;

    /**
     * Only reads a; it does not recycle the TypedArray.
     */
    public CameraSizeConfig(@NonNull TypedArray a) {
        List<SizeSelector> pictureSizeSelectors = new ArrayList<>(3);
        // Reassigned inside each condition, so getInteger and getString read the same index that
        // hasValue just checked.
        int index;
        // hasValue is used rather than a default, so an attribute set explicitly to 0, such as a
        // minimum width of 0, still adds a constraint.
        if (a.hasValue(index = R.styleable.CameraView_cameraPictureSizeMinWidth)) {
            pictureSizeSelectors.add(SizeSelectors.minWidth(a.getInteger(index, 0)));
        }
        if (a.hasValue(index = R.styleable.CameraView_cameraPictureSizeMaxWidth)) {
            pictureSizeSelectors.add(SizeSelectors.maxWidth(a.getInteger(index, 0)));
        }
        if (a.hasValue(index = R.styleable.CameraView_cameraPictureSizeMinHeight)) {
            pictureSizeSelectors.add(SizeSelectors.minHeight(a.getInteger(index, 0)));
        }
        if (a.hasValue(index = R.styleable.CameraView_cameraPictureSizeMaxHeight)) {
            pictureSizeSelectors.add(SizeSelectors.maxHeight(a.getInteger(index, 0)));
        }
        if (a.hasValue(index = R.styleable.CameraView_cameraPictureSizeMinArea)) {
            pictureSizeSelectors.add(SizeSelectors.minArea(a.getInteger(index, 0)));
        }
        if (a.hasValue(index = R.styleable.CameraView_cameraPictureSizeMaxArea)) {
            pictureSizeSelectors.add(SizeSelectors.maxArea(a.getInteger(index, 0)));
        }
        if (a.hasValue(index = R.styleable.CameraView_cameraPictureSizeAspectRatio)) {
            String value = a.getString(index);
            // The ratio string is parsed by AspectRatioParser and passed with a delta of 0.
            pictureSizeSelectors.add(SizeSelectors.aspectRatio(AspectRatioParser.parse(value), 0));
        }
        // These flags default to false; if both are true, smallest and then biggest are appended
        // after the other constraints.
        if (a.getBoolean(R.styleable.CameraView_cameraPictureSizeSmallest, false)) {
            pictureSizeSelectors.add(SizeSelectors.smallest());
        }
        if (a.getBoolean(R.styleable.CameraView_cameraPictureSizeBiggest, false)) {
            pictureSizeSelectors.add(SizeSelectors.biggest());
        }
        // With no picture attributes the choice is simply biggest; with, say, a minimum width of
        // 1000 and a 16:9 ratio, both must pass.
        pictureSizeSelector = pictureSizeSelectors.isEmpty()
                ? SizeSelectors.biggest()
                : SizeSelectors.and(pictureSizeSelectors.toArray(new SizeSelector[0]));


        // Repeats the same steps with the video attributes, independent of the picture ones.
        List<SizeSelector> videoSizeSelectors = new ArrayList<>(3);
        if (a.hasValue(index = R.styleable.CameraView_cameraVideoSizeMinWidth)) {
            videoSizeSelectors.add(SizeSelectors.minWidth(a.getInteger(index, 0)));
        }
        if (a.hasValue(index = R.styleable.CameraView_cameraVideoSizeMaxWidth)) {
            videoSizeSelectors.add(SizeSelectors.maxWidth(a.getInteger(index, 0)));
        }
        if (a.hasValue(index = R.styleable.CameraView_cameraVideoSizeMinHeight)) {
            videoSizeSelectors.add(SizeSelectors.minHeight(a.getInteger(index, 0)));
        }
        if (a.hasValue(index = R.styleable.CameraView_cameraVideoSizeMaxHeight)) {
            videoSizeSelectors.add(SizeSelectors.maxHeight(a.getInteger(index, 0)));
        }
        if (a.hasValue(index = R.styleable.CameraView_cameraVideoSizeMinArea)) {
            videoSizeSelectors.add(SizeSelectors.minArea(a.getInteger(index, 0)));
        }
        if (a.hasValue(index = R.styleable.CameraView_cameraVideoSizeMaxArea)) {
            videoSizeSelectors.add(SizeSelectors.maxArea(a.getInteger(index, 0)));
        }
        if (a.hasValue(index = R.styleable.CameraView_cameraVideoSizeAspectRatio)) {
            String value = a.getString(index);
            videoSizeSelectors.add(SizeSelectors.aspectRatio(AspectRatioParser.parse(value), 0));
        }
        if (a.getBoolean(R.styleable.CameraView_cameraVideoSizeSmallest, false)) {
            videoSizeSelectors.add(SizeSelectors.smallest());
        }
        if (a.getBoolean(R.styleable.CameraView_cameraVideoSizeBiggest, false)) {
            videoSizeSelectors.add(SizeSelectors.biggest());
        }
        videoSizeSelector = videoSizeSelectors.isEmpty()
                ? SizeSelectors.biggest()
                : SizeSelectors.and(videoSizeSelectors.toArray(new SizeSelector[0]));
    }

    /**
     * Never null, because the constructor always assigns both selectors.
     */
    @NonNull
    public SizeSelector getVideoSizeSelector() {
        return videoSizeSelector;
    }

    @NonNull
    public SizeSelector getPictureSizeSelector() {
        return pictureSizeSelector;
    }
}
