package com.solladex.bus.util;

/**
 * 应用在接口服务器上的标识。BUtil.converIntsToString writes the numbers one after another into
 * the key and secret strings; the secret string is also the Des3 key (24 bytes or more).
 */
public class Configuration {

	public static int[] APP_KEY = {20, 16, 9, 27, 3};

	public static int[] APP_SECRET = {1081, 2963, 4457, 6014, 7329, 8602, 9375, 5148};
}
