/*
 * Both overridden hooks are empty, so a result that reaches this tracker changes no cache or
 * state. Only the base constructor runs.
 */
package com.solladex.bus.tracker;

import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;

/**
 * 空的
 */
public class EmptyTracker extends AInvokeTracker {

	public EmptyTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	protected void overHandleInvokeResult(OperateResult result) {
		
	}

	@Override
	public void handleResult(OperateResult result) {
		
	}

}
