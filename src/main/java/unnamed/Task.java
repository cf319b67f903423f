/*
 * Unit of work run through its single argument-free method.
 */
package unnamed;

public interface Task {
    /**
     * 执行任务内容。
     */
    void run();
}
