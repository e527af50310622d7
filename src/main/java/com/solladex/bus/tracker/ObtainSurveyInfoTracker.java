/*
 * Stores the survey from a result in InfoCache. When the result data is null, nothing is written,
 * so any survey already stored stays in place. Paging and the other caches are not touched.
 */
package com.solladex.bus.tracker;

import com.solladex.base.HiManager;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.base.framwork.OperateResult;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.Survey;

/**
 * 获取问卷信息
 */
public class ObtainSurveyInfoTracker extends AInvokeTracker {

	public ObtainSurveyInfoTracker(IResultReceiver resultReceiver) {
		super(resultReceiver);
	}

	@Override
	protected void overHandleInvokeResult(OperateResult result) {

	}

	@Override
	public void handleResult(OperateResult result) {
		Survey surveyItem = (Survey) result.getResultData();
		if (surveyItem != null) {
			HiManager.getBean(InfoCache.class).setSurvey(surveyItem);
		}
	}
}
