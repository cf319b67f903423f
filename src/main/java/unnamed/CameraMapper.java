/*
 * Adapts the camera library's Camera2Mapper to four typed lookups. Each method turns one Camera2
 * constant into the library's control value, and every call goes through the single instance that
 * getInstance returns.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.engine.mappers.Camera2Mapper;

import java.util.Set;

/**
 * Maps Camera2 constants to the camera library's controls.
 */
public class CameraMapper {

    /**
     * Created lazily on the first getInstance call, without locking.
     */
    private static CameraMapper instance;

    /**
     * Obtained once per instance and reused for every lookup.
     */
    private final Camera2Mapper mapper = Camera2Mapper.get();

    @NonNull
    public static CameraMapper getInstance() {
        if (instance == null) {
            instance = new CameraMapper();
        }
        return instance;
    }

    /**
     * May return null when the lens constant has no matching Facing.
     */
    @Nullable
    public Facing toFacing(int lensFacing) {
        return mapper.unmapFacing(lensFacing);
    }

    /**
     * May return null when the white-balance mode has no matching value.
     */
    @Nullable
    public WhiteBalance toWhiteBalance(int awbMode) {
        return mapper.unmapWhiteBalance(awbMode);
    }

    /**
     * Returns a set because one AE mode can correspond to several Flash values.
     */
    @NonNull
    public Set<Flash> toFlashes(int aeMode) {
        return mapper.unmapFlash(aeMode);
    }

    /**
     * May return null when the scene mode maps to no Hdr value.
     */
    @Nullable
    public Hdr toHdr(int sceneMode) {
        return mapper.unmapHdr(sceneMode);
    }
}
