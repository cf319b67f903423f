package unnamed;

public class RunOnceRunnable implements Runnable {
    public long delayMillis;

    private Runnable task;

    public RunOnceRunnable(Runnable r, long delayMillis) {
        task = r;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (task != null) {
                task.run();
                task = null;
            }
        } catch (Throwable ignored) {
            if (!(ignored instanceof NoClassDefFoundError)) {
                ignored.printStackTrace();
            }
        }
    }
}
