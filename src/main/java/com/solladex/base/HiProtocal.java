package com.solladex.base;

import org.apache.http.HttpEntity;

import java.util.Map;

/**
 * One request for HiNao. An empty host means the default host, a timeout of 0 means 20 s, and no
 * extra headers are sent unless headerValues is set.
 */
public class HiProtocal {

	private String host;
	private HttpEntity postEntity;
	private String getData;
	private boolean reTry = true;
	private int connectTimeout;
	private int soTimeout;
	private Map<String, String> headerValues;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public HttpEntity getPostEntity() {
		return postEntity;
	}

	public void setPostEntity(HttpEntity postEntity) {
		this.postEntity = postEntity;
	}

	public String getGetData() {
		return getData;
	}

	public void setGetData(String getData) {
		this.getData = getData;
	}

	public boolean isReTry() {
		return reTry;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getSoTimeout() {
		return soTimeout;
	}

	public Map<String, String> getHeaderValues() {
		return headerValues;
	}
}
