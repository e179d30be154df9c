/*
 * Times out pending acks from one scheduler task. The task is registered when an ack is added to
 * an empty list and removed when removeSocketAck empties it. Each onUpdate adds the elapsed delta
 * to every container and calls ackTimeoutCallback once a container reaches 25 seconds.
 */
package com.syravel.sdk.core.socket;

import com.syravel.sdk.core.common.FIZZSchedulerTask;
import com.syravel.sdk.core.managers.FIZZSchedulerTaskManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FIZZSocketAckHandler implements FIZZSchedulerTask {

    private static FIZZSocketAckHandler sAckHandler = new FIZZSocketAckHandler();

    /**
     * A copy-on-write list lets onUpdate iterate while entries are added or removed during the
     * loop.
     */
    private List<FIZZSocketAckContainer> mSocketAckContainerList = new CopyOnWriteArrayList<>();

    public static FIZZSocketAckHandler getInstance() {
        return sAckHandler;
    }

    void addSocketAck(FIZZSocketAck socketAck) {
        // The size is checked before adding, so only an ack that arrives at an empty list
        // schedules the task.
        if (mSocketAckContainerList.size() == 0) {
            // Checks pending acks every 2.5 secs
            FIZZSchedulerTaskManager.getInstance().addSchedulerTask(this, 2500);
        }
        mSocketAckContainerList.add(new FIZZSocketAckContainer(socketAck));
    }

    void removeSocketAck(FIZZSocketAck socketAck) {
        FIZZSocketAckContainer socketAckContainer = null;

        // Matching uses equals, and the loop keeps the last matching container.
        for (FIZZSocketAckContainer container : mSocketAckContainerList) {
            if (container.getSocketAck().equals(socketAck)) {
                socketAckContainer = container;
            }
        }

        if (socketAckContainer != null) {
            mSocketAckContainerList.remove(socketAckContainer);

            if (mSocketAckContainerList.size() == 0) {
                FIZZSchedulerTaskManager.getInstance().removeSchedulerTask(this);
            }
        }
    }

    @Override
    public void onUpdate(int deltaTime) {
        List<FIZZSocketAckContainer> tempContainerList = new ArrayList<>();
        for (FIZZSocketAckContainer container : mSocketAckContainerList) {
            container.incrementTime(deltaTime);

            // Acks pending for 25 secs or more are timed out
            if (container.getTimePassed() >= 25000) {
                container.getSocketAck().ackTimeoutCallback();
                // Expired containers are collected and removed in one step after the loop. With
                // deltaTime 2500, a container reaches 25000 on its tenth tick.
                tempContainerList.add(container);
            }
        }
        mSocketAckContainerList.removeAll(tempContainerList);
    }
}
