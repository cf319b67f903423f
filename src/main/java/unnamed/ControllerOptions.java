package unnamed;

/**
 * 刷新等控制器回调时带出的控制器
 */
public class ControllerOptions {
}
