package com.syravel.sdk.core.common;

import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A service to run methods in the background
 */
public class FIZZExecutorService {
    private static final int DEFAULT_PRIORITY_QUEUE_SIZE = 20;

    /**
     * Eagerly created, so one shared pool serves every caller in the process.
     */
    private static FIZZExecutorService sInstance = new FIZZExecutorService();

    private ExecutorService mFizzExecutorService;

    private FIZZExecutorService(){

        // Creates a ThreadFactory so the Executor can create new threads when needed
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setPriority(Thread.NORM_PRIORITY);
                thread.setName("FizzSdk");
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable ex) {
                        // Only the message is logged, which can be null; the stack trace is lost.
                        FIZZLog.e(ex.getMessage());
                    }
                });
                return thread;
            }
        };

        // Executor to run tasks in the background
        mFizzExecutorService = new ThreadPoolExecutor(1
                , 1
                ,0L
                , TimeUnit.MILLISECONDS
                , new PriorityBlockingQueue<Runnable>(DEFAULT_PRIORITY_QUEUE_SIZE
                        , new Comparator<Runnable>() {
                    @Override
                    public int compare(Runnable r1, Runnable r2) {
                        // Every queued Runnable must be a FIZZRunnable or this cast throws;
                        // executeTask enforces it by its parameter type.
                        FIZZRunnable fizzRunnable1 = (FIZZRunnable)r1;
                        FIZZRunnable fizzRunnable2 = (FIZZRunnable)r2;

                        int pri1 = fizzRunnable1.getPriority().getValue();
                        int pri2 = fizzRunnable2.getPriority().getValue();

                        // The lower priority value is taken first, and equal priorities in the
                        // order the tasks were made.
                        return (pri1 < pri2 ? -1 : (pri1 == pri2 ? Long.compare(fizzRunnable1.mOrder, fizzRunnable2.mOrder) : 1));
                    }
                })
                , factory);
    }

    /**
     * Start running an asynchronous task
     *
     * @param r a FIZZRunnable
     */
    public static void executeTask(FIZZRunnable r) {
        sInstance.mFizzExecutorService.execute(r);
    }
}
