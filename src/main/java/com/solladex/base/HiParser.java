/*
 * Decodes a UTF-8 JSON response, checks its status object, and then passes the whole object to the
 * subclass's parserContent. parser throws when status is missing or its state is non-zero, so
 * parserContent runs only for successful responses. The status code and info are stored in
 * commonStateResult before that call. When a request source label is set, the response byte size
 * is logged afterwards.
 */
package com.solladex.base;

import com.solladex.base.bean.CommonStateResult;
import com.solladex.base.util.BUtil;
import com.solladex.base.util.HiLog;
import com.solladex.base.util.JsonUtil;
import com.solladex.base.util.StringUtil;

import org.json.JSONObject;

public abstract class HiParser {
    protected CommonStateResult commonStateResult = new CommonStateResult();
    private String requestSource; //自己设的请求来源
    public HiParser(String requestSource) {
        this.requestSource = requestSource;
    }
    protected abstract void parserContent(JSONObject jContent) throws Exception;

    /**
     * state 不为 0 时抛出异常，不走parserContent
     */
    public void parser(byte[] contents) throws Exception {

        String resultStr = new String(contents, "UTF-8");

        HiLog.logHttp(resultStr);

        JSONObject jResult = JsonUtil.getJsonObjectByString(resultStr);

        JSONObject jStatus = jResult.optJSONObject("status");
        // getInt throws if state is absent or not numeric, so such a response also fails here.
        if (jStatus== null || jStatus.getInt("state") != 0) {
            throw new Exception("state异常   :"+(jStatus == null ? "" : jStatus.optString("info")));
        }

        parserstatus(jStatus);

        parserContent(jResult);


        if(!StringUtil.isEmptyString(requestSource)){
            String size = BUtil.formatByteDes(contents.length);
            String msg = "接口：【"+requestSource+ "】  ,数据流量： 【"+size+"】";
            HiLog.logHttp(msg);
            HiLog.logDataFlow(msg);
        }
    }
    private void parserstatus(JSONObject jStatus) {
        commonStateResult.setCode(jStatus.optInt("code"));
        commonStateResult.setInfo(jStatus.optString("info"));
    }

    public CommonStateResult getCommonStateResult() {
        return commonStateResult;
    }


}
