/*
 * Leaves parserContent empty, so after parsing only the state kept by the HiParser base class is
 * filled.
 */
package com.solladex.bus.parser;

import com.solladex.base.HiParser;

import org.json.JSONObject;

public class CommonStateParser extends HiParser {

	public CommonStateParser(String requestSource) {
		super(requestSource);
	}
	
	@Override
	protected void parserContent(JSONObject result) throws Exception {
	}
}
