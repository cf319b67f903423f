package unnamed;

/**
 * The target whose position, offset and rotation a {@link TouchCameraListener} is told about.
 */
public class TouchTarget {
}
