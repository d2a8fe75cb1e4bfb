/*
 * Forwards upload-scheduler callbacks for UploadTask to an AskForLeaveActivity: onTaskComplete
 * calls taskComplete and onTaskFail calls taskFaile. Each callback is forwarded when keyMapping
 * has no key set for that event name, or when the set contains the task's key.
 */
package com.evtatra.mobilestudent.work.leavemanagement.activity;

import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;
import com.arialyy.aria.core.upload.UploadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AskForLeaveActivity$$UploadListenerProxy
    extends AbsSchedulerListener<UploadTask, AbsNormalEntity> {
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  private AskForLeaveActivity obj;

  @Override public void onTaskComplete(UploadTask task) {
    if (keyMapping.get("taskComplete") != null) {
      if (keyMapping.get("taskComplete").contains(task.getKey())) {
        obj.taskComplete(task);
      }
    } else {
      obj.taskComplete(task);
    }
  }

  @Override public void onTaskFail(UploadTask task) {
    if (keyMapping.get("taskFaile") != null) {
      if (keyMapping.get("taskFaile").contains(task.getKey())) {
        obj.taskFaile(task);
      }
    } else {
      obj.taskFaile(task);
    }
  }

  /**
   * Must be called with an AskForLeaveActivity before any callback arrives, since both callbacks
   * dereference obj.
   */
  @Override public void setListener(Object obj) {
    this.obj = (AskForLeaveActivity) obj;
  }
}
