/*
 * Mutable holder that pairs a task mark with its result data, an optional
 * RemoteViews.ActionException and an extra attached object, each of which can be replaced after
 * construction.
 */
package com.solladex.base.framwork;

import android.widget.RemoteViews;

public class OperateResult {

    private ATaskMark taskMark;
    private Object resultData;
    /**
     * Stays null until setActionException is called, because neither constructor sets it.
     */
    private RemoteViews.ActionException actionException;

  /**
   * Free-form extra payload kept alongside the result; neither constructor sets it.
   */
  private Object attach;

    public OperateResult(ATaskMark taskMark, Object object) {
        this.taskMark = taskMark;
        this.resultData = object;
    }

    /**
     * Leaves resultData null until setResultData supplies it.
     */
    public OperateResult(ATaskMark taskMark) {
        this.taskMark = taskMark;
    }


    public Object getResultData() {
        return resultData;
    }

    public void setResultData(Object resultData) {
        this.resultData = resultData;
    }

    public ATaskMark getTaskMark() {
        return taskMark;
    }

    public void setTaskMark(ATaskMark taskMark) {
        this.taskMark = taskMark;
    }

    public RemoteViews.ActionException getActionException() {
        return actionException;
    }

    public void setActionException(RemoteViews.ActionException actionException) {
        this.actionException = actionException;
    }

  public Object getAttach() {
    return attach;
  }

  public void setAttach(Object attach) {
    this.attach = attach;
  }
}
