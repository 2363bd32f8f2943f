// Stand-in for Minecraft's BlockableEventLoop: tasks submitted from other threads wait until the loop's thread runs
// the stand-in-internal runAllTasks(); on the loop's own thread they run at once. Holds only the members this project calls.
package net.minecraft.util.thread;

import java.util.Queue;
import java.util.concurrent.*;
import java.util.function.Supplier;

public abstract class BlockableEventLoop<R extends Runnable> implements Executor {
    private final Queue<Runnable> pending = new ConcurrentLinkedQueue<>();
    private volatile Thread thread;
    @Override public void execute(Runnable task) { if (Thread.currentThread() == thread) task.run(); else pending.add(task); }
    public <V> CompletableFuture<V> m_18691_(Supplier<V> task) { return CompletableFuture.supplyAsync(task, this); }
    public CompletableFuture<Void> m_18707_(Runnable task) { return CompletableFuture.runAsync(task, this); }
    public void runAllTasks() { thread = Thread.currentThread(); for (Runnable task; (task = pending.poll()) != null; ) task.run(); }
}
