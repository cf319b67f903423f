/*
 * Builds the option set for one camera2 device by reading its CameraCharacteristics and mapping
 * raw camera2 constants through CameraMapper into the inherited CameraOptions collections and
 * ranges. Facing is collected from every camera id the manager lists, while all other options come
 * from the camera named by cameraId. Picture sizes are taken for the requested output format,
 * which must appear among the stream map's output formats, and video sizes are capped by a
 * camcorder profile. The flip flag swaps width and height of every stored size.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.internal.CamcorderProfiles;

import java.util.Set;

@RequiresApi(21)
public class Camera2Options extends CameraOptions {

    public Camera2Options(@NonNull CameraManager manager,
                          @NonNull String cameraId,
                          boolean flip,
                          int outputClass) throws CameraAccessException {
        CameraMapper mapper = CameraMapper.getInstance();
        // Every option below except facing is read from this one characteristics object.
        CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);

        // Facing
        String[] cameraIds = manager.getCameraIdList();
        // Facing looks at all cameras, so a device with one back and one front camera reports both
        // facings whichever cameraId was opened; ids with no LENS_FACING value or an unmapped
        // value add nothing.
        for (String id : cameraIds) {
            CameraCharacteristics ch = manager.getCameraCharacteristics(id);
            Integer facing = ch.get(CameraCharacteristics.LENS_FACING);
            if (facing != null) {
                Facing f = mapper.toFacing(facing);
                if (f != null) this.supportedFacing.add(f);
            }
        }

        // White balance
        int[] wbModes = characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        // Auto white balance modes that CameraMapper cannot map return null and are dropped.
        for (int wbMode : wbModes) {
            WhiteBalance wb = mapper.toWhiteBalance(wbMode);
            if (wb != null) supportedWhiteBalance.add(wb);
        }

        // Flash
        // Flashless is always available.
        supportedFlash.add(Flash.OFF);
        // Flash modes beyond OFF are added only when the device reports a flash unit; a single
        // auto-exposure mode can map to several Flash values, so a whole set is added per mode.
        Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        //noinspection ConstantConditions
        if (flashAvailable != null && flashAvailable) {
            int[] aeModes = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
            for (int aeMode : aeModes) {
                Set<Flash> flashes = mapper.toFlashes(aeMode);
                supportedFlash.addAll(flashes);
            }
        }

        // Hdr
        supportedHdr.add(Hdr.OFF);
        // Scene modes that map to an Hdr value add it next to the fixed Hdr.OFF; other scene modes
        // are ignored.
        int[] scenes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        for (int scene : scenes) {
            Hdr hdr = mapper.toHdr(scene);
            if (hdr != null) {
                supportedHdr.add(hdr);
            }
        }

        // Zoom & Focus & Exposure: either on or off.
        Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // Zoom counts as supported only when the maximum digital zoom is strictly above 1.0; if
        // the key is missing, zoomSupported keeps its inherited value.
        if (maxZoom != null) {
            zoomSupported = maxZoom > 1.0f;
        }
        // Since && binds tighter than ||, each null check is paired with its own count test; auto
        // focus is reported as supported when any one of the AF, AE or AWB region counts is
        // present and above zero, so a camera with only AE regions still reports it.
        autoFocusSupported = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) != null
                && characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) > 0
                || characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) != null
                && characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) > 0
                || characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) != null
                && characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) > 0;
        Range<Integer> exposureRange =
                characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        Rational exposureStep =
                characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        // The compensation range is given in steps, so dividing by the step size converts it to
        // EV: a range of -12..12 with a step of 1/6 gives -2.0..2.0. A zero step is skipped to
        // avoid dividing by it.
        if (exposureRange != null && exposureStep != null && exposureStep.floatValue() != 0) {
            float step = exposureStep.floatValue();
            exposureCorrectionMinValue = exposureRange.getLower() / step;
            exposureCorrectionMaxValue = exposureRange.getUpper() / step;
        }
        // Both bounds must be nonzero, so a range such as 0..12 counts as unsupported, as does a
        // missing range or step.
        exposureCorrectionSupported = exposureCorrectionMinValue != 0 && exposureCorrectionMaxValue != 0;

        // Picture formats, sizes and preview fps
        StreamConfigurationMap streamMap =
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamMap == null) throw new RuntimeException(
                "StreamConfigurationMap is null. Should not happen.");
        //the picture format map must contains the target format
        boolean valid = false;
        // outputClass is compared with the stream map's format constants; when none matches,
        // construction fails with IllegalStateException before any size is added.
        int[] formats = streamMap.getOutputFormats();
        for (int format : formats) {
            if (format == outputClass) {
                valid = true;
                break;
            }
        }
        if (!valid) throw new IllegalStateException("Picture format not supported: " + outputClass);
        // Each output size yields a picture size and its aspect ratio; with flip set, 4000x3000 is
        // stored as 3000x4000.
        Size[] jpegSizes = streamMap.getOutputSizes(outputClass);
        for (Size size : jpegSizes) {
            int width = flip ? size.getHeight() : size.getWidth();
            int height = flip ? size.getWidth() : size.getHeight();
            supportedPictureSizes.add(new com.otaliastudios.cameraview.size.Size(width, height));
            supportedPictureAspectRatio.add(AspectRatioParser.of(width, height));
        }
        CamcorderProfile profile =
                CamcorderProfiles.get(cameraId, new com.otaliastudios.cameraview.size.Size(Integer.MAX_VALUE, Integer.MAX_VALUE));
        // The frame size of the profile returned for an unbounded target becomes the upper limit
        // for video sizes.
        Size2 max = new Size2(profile.videoFrameWidth, profile.videoFrameHeight);
        Size[] videoSizes = streamMap.getOutputSizes(MediaRecorder.class);
        for (Size size : videoSizes) {
            int width = flip ? size.getHeight() : size.getWidth();
            int height = flip ? size.getWidth() : size.getHeight();
            //whether the width and height suits the camcorder profile
            if (size.getWidth() <= max.getWidth() && size.getHeight() <= max.getHeight()) {
                supportedVideoSizes.add(new com.otaliastudios.cameraview.size.Size(width, height));
                supportedVideoAspectRatio.add(AspectRatioParser.of(width, height));
            }
        }

        Range<Integer>[] previewFpsRanges =
                characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (previewFpsRanges != null) {
            // Starting the minimum at Float.MAX_VALUE and the maximum at -Float.MAX_VALUE lets the
            // first range overwrite both; ranges [15,30] and [30,60] give 15..60.
            previewFrameRateMinValue = Float.MAX_VALUE;
            previewFrameRateMaxValue = -Float.MAX_VALUE;
            for (Range<Integer> range : previewFpsRanges) {
                previewFrameRateMinValue = Math.min(previewFrameRateMinValue, range.getLower());
                previewFrameRateMaxValue = Math.max(previewFrameRateMaxValue, range.getUpper());
            }
        } else {
            previewFrameRateMinValue = 0;
            previewFrameRateMaxValue = 0;
        }

        // JPEG is always offered; DNG only when the camera reports the RAW capability.
        supportedPictureFormats.add(PictureFormat.JPEG);
        int[] capabilities =
                characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        // A null capability array leaves JPEG as the only picture format.
        if (capabilities != null) {
            for (int capability : capabilities) {
                if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_RAW) {
                    supportedPictureFormats.add(PictureFormat.DNG);
                }
            }
        }

        // YUV frame options
        // 1. supported formats
        supportedFrameProcessingFormats.add(ImageFormat.YUV_420_888);
        // YUV_420_888 is added first, then each output format for which
        // ImageFormat.getBitsPerPixel gives a positive value; the method returns -1 for formats it
        // does not recognise, so those are left out.
        for (int format : streamMap.getOutputFormats()) {
            if (ImageFormat.getBitsPerPixel(format) > 0) {
                supportedFrameProcessingFormats.add(format);
            }
        }
    }
}
