package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZExecutorService;
import com.syravel.sdk.core.common.FIZZRunnable;
import com.syravel.sdk.core.common.FIZZSchedulerTask;
import com.syravel.sdk.core.common.FIZZSchedulerTaskContainer;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Scheduler Task Manager for FIZZ Client SDK. This class manages the Queued Scheduler Tasks like {@link FIZZSchedulerTask}.
 */
public class FIZZSchedulerTaskManager {

    /**
     * Singleton instance of the Manager.
     */
    private static FIZZSchedulerTaskManager sInstance = new FIZZSchedulerTaskManager();
    /**
     * Null whenever the manager is stopped; start() creates a new Timer each time.
     */
    private Timer mFizzTimer;

    /*
    * Contains the list of the Scheduler Tasks and their wrapper container classes.
    */
    private List<FIZZSchedulerTaskContainer> mSchedulerTasksList = new CopyOnWriteArrayList<>();

    /**
     * Private Constructor to prevent creation of the instance of this class
     */
    private FIZZSchedulerTaskManager() {
    }

    /**
     * Singleton getInstance Method to return the instance of the Manager.
     *
     * @return Instance of the FIZZSchedulerTaskManager.
     */
    public static FIZZSchedulerTaskManager getInstance() {
        return sInstance;
    }

    /**
     * Add Scheduler Task into the Manager List.
     * If SchedulerTask is already present, then it is not added.
     *
     * @param vSchedulerTask Scheduler Task to be added
     */
    public void addSchedulerTask(FIZZSchedulerTask vSchedulerTask) {
        // The default tick interval is 500 ms, which is every fifth 100 ms timer tick.
        this.addSchedulerTask(vSchedulerTask, 500);
    }

    /**
     * Add Scheduler Task into the Manager List.
     * If SchedulerTask is already present, then it is not added.
     *
     * @param vSchedulerTask     Scheduler Task to be added
     * @param vTaskTickInterval interval in milliseconds that this scheduler task get updated at.
     */
    public void addSchedulerTask(FIZZSchedulerTask vSchedulerTask, int vTaskTickInterval) {
        // Duplicates are matched by reference. Adding a task that is already present keeps its
        // original interval.
        FIZZSchedulerTaskContainer tmpSchedulerTask = getSchedulerTask(vSchedulerTask);

        if (tmpSchedulerTask == null) {
            tmpSchedulerTask = new FIZZSchedulerTaskContainer(vSchedulerTask, vTaskTickInterval);
            mSchedulerTasksList.add(tmpSchedulerTask);
        }
    }

    /**
     * Remove the Scheduler Task from the Manager List.
     *
     * @param vSchedulerTask Scheduler Task to be removed
     */
    public void removeSchedulerTask(FIZZSchedulerTask vSchedulerTask) {

        FIZZSchedulerTaskContainer tmpSchedulerTask = getSchedulerTask(vSchedulerTask);

        if (tmpSchedulerTask != null) {
            this.mSchedulerTasksList.remove(tmpSchedulerTask);
        }
    }

    /********************************************
     * Private Methods
     ********************************************/

    /**
     * Get the internal SchedulerContainer from the Manager List.
     *
     * @param vSchedulerTask Scheduler Task for getting its internal container
     * @return FIZZSchedulerTaskContainer instance, or null if not found
     */
    private FIZZSchedulerTaskContainer getSchedulerTask(
            FIZZSchedulerTask vSchedulerTask) {

        FIZZSchedulerTaskContainer schedulerTask = null;

        for (FIZZSchedulerTaskContainer tmpSchedulerTaskContainer : this.mSchedulerTasksList) {
            if (tmpSchedulerTaskContainer.getSchedulerTask() == vSchedulerTask) {
                schedulerTask = tmpSchedulerTaskContainer;
                break;
            }
        }

        return schedulerTask;

    }

    /**
     * vTimePassed is a fixed 100, not measured time. The count resets to zero after firing, so any
     * excess is dropped. With an interval of 250, the task fires every third tick, at 300.
     */
    private void onUpdate(int vTimePassed) {

        List<FIZZSchedulerTaskContainer> deadTasksList = new ArrayList<>();

        for (FIZZSchedulerTaskContainer taskContainer : this.mSchedulerTasksList) {

            FIZZSchedulerTask schedulerTask = taskContainer.getSchedulerTask();
            // Containers whose task is null are collected and removed after the loop. The list is
            // copy-on-write, so adding or removing during iteration does not break this loop.
            if (schedulerTask == null) {
                deadTasksList.add(taskContainer);
            } else {

                taskContainer.incrementLastTickTimePassed(vTimePassed);
                int lastTickTimePassed = taskContainer.getLastTickTimePassed();

                if (lastTickTimePassed >= taskContainer.getTickRate()) {
                    //fire onUpdate event.
                    executeOnUpdate(schedulerTask, lastTickTimePassed);

                    taskContainer.resetLastTickTimePassed();
                }
            }
        }

        if (deadTasksList.size() > 0) {
            this.mSchedulerTasksList.removeAll(deadTasksList);
        }

    }

    private void executeOnUpdate(FIZZSchedulerTask schedulerTask, int lastTickTimePassed) {

        List<Object> params = new ArrayList<>();
        params.add(schedulerTask);
        params.add(lastTickTimePassed);

        // onUpdate runs on the executor rather than the timer thread, so a slow task can still be
        // running when its next update is queued.
        FIZZExecutorService.executeTask(new FIZZRunnable(params, FIZZSDKEnums.FIZZRunnablePriority.High) {
            @Override
            public void run() {
                List<Object> params = this.getParams();

                ((FIZZSchedulerTask) params.get(0)).onUpdate((int) params.get(1));
            }
        });
    }


    private void onUpdate() {
        this.onUpdate(100);
    }

    void start() {
        // Calling start() again while running does nothing.
        if (this.mFizzTimer == null) {
            this.mFizzTimer = new Timer();
            TimerTask tmpTimerTask = new TimerTask() {
                @Override
                public void run() {
                    onUpdate();
                }
            };
            // The first tick runs immediately, and then every 100 ms, matching the fixed 100
            // passed to onUpdate.
            this.mFizzTimer.schedule(tmpTimerTask, 0, 100L);
        }
    }

    void stop() {
        if (this.mFizzTimer != null) {
            // A cancelled Timer cannot be rescheduled, so it is dropped. Registered tasks stay in
            // the list for the next start().
            this.mFizzTimer.cancel();
            this.mFizzTimer = null;
        }
    }
}
