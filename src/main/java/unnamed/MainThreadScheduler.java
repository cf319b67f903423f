/*
 * Schedules Runnables on a Handler while keeping a cancellable record of each pending one.
 * postDelayed wraps the Runnable in a TaskNode, inserts it right after the head node and posts the
 * node's TaskRunnable. cancel finds the same Runnable instance in the list, unlinks its node and
 * removes that TaskRunnable from the Handler. The list holds strong references to pending
 * Runnables, while each posted wrapper holds only weak ones. A wrapper unlinks its node when it
 * runs, and one shared lock guards every link change.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Posts Runnables through a Handler and allows cancelling them before
 * they are run.
 */
public class MainThreadScheduler {

    /**
     * The same lock is handed to the head and every node, so insert, remove and detach exclude one
     * another across the whole list.
     */
    private Lock lock = new ReentrantLock();
    private final Handler.Callback callback = null;
    private final CallbackHandler handler;

    /**
     * The head node holds a null runnable and is never unlinked; every real task sits after it.
     */
    @VisibleForTesting
    final TaskNode head;

    public MainThreadScheduler() {
        head = new TaskNode(lock, null);
        handler = new CallbackHandler();
    }

    /**
     * 创建一个挂到双向链表中的 task
     */
    private TaskRunnable createTask(@NonNull Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        TaskNode node = new TaskNode(lock, runnable);
        // New nodes always go directly after the head, so the list runs from newest to oldest.
        head.insertNode(node);

        // The Handler holds this wrapper, not the caller's Runnable, which is why cancel has to
        // look the wrapper up.
        return node.task;
    }


    /**
     * 从队列中找到该 runnable 对应的任务并取消
     */
    public final void cancel(Runnable runnable) {
        // The match is by identity, so an equal but different Runnable finds nothing; if the same
        // Runnable was posted twice, only the most recently posted node is removed.
        TaskRunnable task = head.removeTask(runnable);
        if (task != null) {
            // Only the wrapper is taken off the Handler queue; nothing is removed when no node
            // matched.
            handler.removeCallbacks(task);
        }
    }

    public final boolean postDelayed(Runnable runnable, long delayMills) {
        return handler.postDelayed(createTask(runnable), delayMills);
    }

    /**
     * 双向链表, 节点需要持有一个 Runnable 强引用。
     */
    static class TaskNode {

        @Nullable
        TaskNode prev, next;
        @NonNull
        final Runnable runnable;
        @NonNull
        final TaskRunnable task;
        @NonNull
        Lock nodeLock;

        /**
         * 新建节点，里面的 prev 和 next 引用都是为空
         */
        public TaskNode(@NonNull Lock nodeLock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.nodeLock = nodeLock;
            // The wrapper points back to this node weakly, so strong references run only from the
            // list into the nodes.
            this.task = new TaskRunnable(new WeakReference<Runnable>(runnable), new WeakReference<TaskNode>(this));
        }

        /**
         * 将当前节点从双向链表中摘除
         */
        public TaskRunnable detach() {
            nodeLock.lock();
            try {
                // Links the neighbours to each other around this node; a node that is already
                // detached has null links, so calling detach again changes nothing.
                if (this.prev != null) {
                    this.prev.next = next;
                }

                if (this.next != null) {
                    this.next.prev = prev;
                }

                this.prev = null;
                this.next = null;
            } finally {
                nodeLock.unlock();
            }

            return this.task;
        }

        /**
         * 将新节点插入到当前节点之后
         */
        public void insertNode(@NonNull TaskNode newNode) {
            nodeLock.lock();
            try {
                // The old successor's back link is updated first, so the new node ends up between
                // this node and its former next.
                if (this.next != null) {
                    this.next.prev = newNode;
                }
                newNode.next = this.next;
                this.next = newNode;
                newNode.prev = this;
            } finally {
                nodeLock.unlock();
            }
        }

        /**
         * 根据传入的 runnable，将其从队列中删除
         *
         * @param runnable 需要删除的任务
         */
        @Nullable
        public TaskRunnable removeTask(Runnable runnable) {
            nodeLock.lock();
            try {
                TaskNode nextNode = this.next;
                // 目标节点持有的 runnable 必须就是传入的 runnable 对象。
                while (nextNode != null) {
                    if (nextNode.runnable == runnable) {
                        // detach takes the same lock again while it is held here, which works
                        // because the lock is a ReentrantLock.
                        return nextNode.detach();
                    } else {
                        nextNode = nextNode.next;
                    }
                }

            } finally {
                nodeLock.unlock();
            }

            return null;
        }
    }

    /**
     * 包装 Runnable，只持有弱引用。
     */
    static class TaskRunnable implements Runnable {

        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<TaskNode> nodeRef;

        TaskRunnable(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // 任务开始时，需要从链表中删除掉。
            Runnable r = runnableRef.get();
            TaskNode n = nodeRef.get();
            // Because the node is unlinked before the Runnable runs, a cancel issued during or
            // after the run finds nothing to remove.
            if (n != null) {
                n.detach();
            }

            // If the Runnable has already been garbage-collected, the task silently does nothing.
            if (r != null) {
                r.run();
            }
        }

    }

    private static class CallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callbackRef = null;

        CallbackHandler() {

        }

        @Override
        public void handleMessage(@NonNull Message message) {
            if (this.callbackRef == null) {
                return;
            }
            Handler.Callback callback = this.callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(message);
        }

    }
}
