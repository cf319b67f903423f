package unnamed;

/**
 * The camera that a {@link CameraControllerFactory} creates and a {@link TouchCameraListener} is told about.
 */
public class CameraController {
}
