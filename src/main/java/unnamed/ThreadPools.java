package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Factory methods for thread pools whose threads carry a name prefix.
 */
public class ThreadPools {

	static class NamedThreadFactory implements ThreadFactory {
		private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
		private final AtomicInteger threadNumber = new AtomicInteger(1);
		private final ThreadGroup group = Thread.currentThread().getThreadGroup();
		private final String namePrefix;

		NamedThreadFactory(String name) {
			namePrefix = ThreadNames.format(name);
		}

		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(group, r,
					namePrefix + threadNumber.getAndIncrement(),
					0);
			if (t.isDaemon()) {
				t.setDaemon(false);
			}
			if (t.getPriority() != Thread.NORM_PRIORITY) {
				t.setPriority(Thread.NORM_PRIORITY);
			}
			return t;
		}
	}

	/**
	 * Creates a thread pool with a fixed number of threads operating off the given queue.
	 * Idle core threads time out after 15 seconds.
	 *
	 * @param nThreads the number of threads in the pool
	 * @param queue the queue holding pending tasks
	 * @param threadNamePrefix thread name prefix
	 * @return the newly created thread pool
	 * @throws IllegalArgumentException if {@code nThreads <= 0}
	 */
	public static ThreadPoolExecutor newFixedThreadPool(int nThreads, LinkedBlockingQueue<Runnable> queue, String threadNamePrefix) {
		ThreadPoolExecutor ret = new ThreadPoolExecutor(nThreads, nThreads, 15L, TimeUnit.SECONDS, queue, new NamedThreadFactory(threadNamePrefix));

		ret.allowCoreThreadTimeOut(true);
		return ret;
	}

	/**
	 * Creates a thread pool with a fixed number of threads operating off a shared
	 * unbounded queue.
	 *
	 * @param nThreads the number of threads in the pool
	 * @param threadNamePrefix thread name prefix
	 * @return the newly created thread pool
	 * @throws IllegalArgumentException if {@code nThreads <= 0}
	 */
	public static ThreadPoolExecutor newUnboundedFixedThreadPool(int nThreads, String threadNamePrefix) {
		return newFixedThreadPool(nThreads, new LinkedBlockingQueue<>(), threadNamePrefix);
	}

	/**
	 * Creates a thread pool that creates new threads as needed, but
	 * will reuse previously constructed threads when they are
	 * available. Idle threads are kept for 15 seconds.
	 * @param threadNamePrefix thread name prefix
	 * @return the newly created thread pool
	 */
	public static ThreadPoolExecutor newCachedThreadPool(String threadNamePrefix) {
		return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
				15L, TimeUnit.SECONDS,
				new SynchronousQueue<Runnable>(),
				new NamedThreadFactory(threadNamePrefix));
	}
}
