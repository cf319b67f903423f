/*
 * Single callback surface for touch and camera events: it joins the base, scroll and state
 * listener interfaces. It adds notifications for a target's position, scroll lock, rotation and
 * offset, and for a camera's rotation, flag, position and offset.
 */
package unnamed;

public interface TouchCameraListener extends BaseListener, ScrollListener, StateListener {

    void onTargetPositionChanged(TouchTarget target, int x, int y);
    void onTargetScrollLockChanged(TouchTarget target, boolean scrollLocked);

    void onCameraRotate(CameraController cameraController, boolean withAnimation, float degrees, int x, int y, int duration);


    void onCameraFlagChanged(CameraController cameraController, boolean svo);

    void onCameraPositionChanged(CameraController cameraController, int x, int y);

    void onTargetRotate(TouchTarget target, boolean withAnimation, float degrees, int x, int y, int duration);

    void onTargetOffsetChanged(TouchTarget target, int x, int y);

    void onCameraOffsetChanged(CameraController cameraController, int x, int y);

}
