package unnamed;

/**
 * A picture or video size selector of the camera library.
 */
public interface SizeSelector extends com.otaliastudios.cameraview.size.SizeSelector {
}
