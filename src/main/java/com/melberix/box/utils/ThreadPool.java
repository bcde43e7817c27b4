/*
 * Runs background tasks on one lazily created cached thread pool. The pool adds threads on demand
 * and reuses idle ones.
 */
package com.melberix.box.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Thread Pool Executor
 */
public class ThreadPool {

    private static volatile ExecutorService executor;

    /**
     * synchronized, so concurrent first calls create only one pool.
     */
    private static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public static void execute2(Runnable task) {
        try {
            // A rejected task, for example after the pool is shut down, is dropped silently and
            // the caller is not told.
            getExecutor().execute(task);
        } catch (RejectedExecutionException e) {
            //Won't be crush;
        }
    }
}
