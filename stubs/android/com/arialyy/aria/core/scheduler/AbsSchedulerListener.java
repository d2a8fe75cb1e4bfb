// Stand-in for com.arialyy.aria.core.scheduler.AbsSchedulerListener (Aria 3.x; absent from the served
// 3.8.16): base of the generated X$$UploadListenerProxy classes, which pass task events on to the
// registered object's annotated methods.
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.inf.AbsNormalEntity;

public class AbsSchedulerListener<TASK, ENTITY extends AbsNormalEntity> {

    public void onTaskComplete(TASK task) {
    }

    public void onTaskFail(TASK task) {
    }

    public void setListener(Object obj) {
    }
}
