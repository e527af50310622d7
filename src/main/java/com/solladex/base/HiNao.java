/*
 * Runs one HTTP request described by a HiProtocal and returns the response body as a byte array.
 * execute builds a new DefaultHttpClient for each call and applies timeouts through
 * initHttpParams. When the protocol has no host it uses the subclass's getDefaultHost. It sends a
 * POST when a post entity is present, otherwise a GET, and sets headers through initRequestHeader.
 * The body is read by handleReponse, which unzips it when Content-Encoding is gzip. The client's
 * connection manager is shut down in finally on every path, so no connection outlives the call.
 */
package com.solladex.base;

import com.solladex.base.bean.Auth;
import com.solladex.base.util.BUtil;
import com.solladex.base.util.Des3;
import com.solladex.base.util.HiLog;
import com.solladex.base.util.JsonUtil;
import com.solladex.base.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * 
 * 网络组件
 *  一次执行
 */
public abstract class HiNao {

	public static final String H_POST_COMPRESS = "post-gzip";

	/**
	 * Connect timeout of 20 seconds, used when the protocol's own value is zero or negative.
	 */
	public static final int DEFAULT_CONNECTION_TIMEOUT = 20*1000;

	/**
	 * Socket read timeout of 20 seconds, with the same fallback rule as the connect timeout.
	 */
	public static final int DEFAULT_SO_TIMEOUT = 20 * 1000;
	/** 返回 值是gzip */
	public static final String ARG_H_ENCODING = "gzip";

	/**
	 * 得到默认的host地址
	 */
	protected abstract String getDefaultHost();

	public final byte[] execute(HiProtocal protocal) throws Exception {


		DefaultHttpClient client = null;
		try {
			client = new DefaultHttpClient();

			// The custom retry handler is installed only when the protocol asks for it; otherwise
			// the client keeps its default retry behaviour.
			if (protocal.isReTry()) {
				client.setHttpRequestRetryHandler(new RetryHandler());
			}

			initHttpParams(client.getParams(), protocal);
			String url = protocal.getHost();
			if (StringUtil.isEmptyString(url)) {
				url = getDefaultHost();
				// Writing the default host back means later reads of the protocol's host return
				// the URL that was actually used.
				protocal.setHost(url);
			}
			HttpUriRequest request;

			// A non-null post entity takes priority, so any GET data on the same protocol is
			// ignored.
			if (protocal.getPostEntity() != null) {
				request = new HttpPost(url);
				((HttpPost) request).setEntity(protocal.getPostEntity());
			} else {
				if (protocal.getGetData() != null) {
					url += protocal.getGetData();
					HiLog.logHttp(url);
				}
				request = new HttpGet(url);
			}

			// The cast holds because both HttpPost and HttpGet extend HttpRequestBase.
			initRequestHeader((HttpRequestBase) request, protocal);

			HttpResponse response = client.execute(request);
			int code = response.getStatusLine().getStatusCode();
			// Any status other than 200, including other 2xx codes such as 204, becomes an
			// exception carrying the code, and the body is not read.
			if (code != 200) {
				throw new Exception(code+"处理异常");
			}

			Header header = response.getFirstHeader("Content-Encoding");
			byte[] result = null;
			// Only the exact value gzip triggers decompression, and the comparison is
			// case-sensitive.
			if (header != null && header.getValue().equals(ARG_H_ENCODING)) {
				result = handleReponse(response, true);
			} else {
				result = handleReponse(response, false);
			}
			return result;

		} catch (Exception e) {
			throw e;
		} finally {
			if (client != null) {
				// Shutting down closes the per-call connection pool; on success the body has
				// already been fully copied into memory by this point.
				client.getConnectionManager().shutdown();
			}
		}

	}

	/**
	 * Decides, after an IOException, whether the client sends the request again.
	 */
	private class RetryHandler implements HttpRequestRetryHandler {
		@Override
		public boolean retryRequest(IOException exception, int executionCount,
									HttpContext context) {
			// Once more than three executions have taken place, no further retry is made.
			if (executionCount > 3) {
				return false;
			}
			// A server that closed the connection without answering is retried, whatever the
			// request method.
			if (exception instanceof NoHttpResponseException) {
				return true;
			}
			if (exception instanceof SSLHandshakeException) {
				return false;
			}
			HttpRequest request = (HttpRequest) context
					.getAttribute(ExecutionContext.HTTP_REQUEST);
			// Requests that carry no entity, such as GET, are treated as repeatable and retried;
			// POST and other entity-enclosing requests are not.
			boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
			if (idempotent) {
				return true;
			}
			return false;
		}

	}

	/**
	 * 初始化http参数
	 *
	 */
	protected void initHttpParams(HttpParams params,
								  HiProtocal hp) {
		// A protocol value of zero or less falls back to the default; for example, a connect
		// timeout of 0 becomes 20000 ms.
		params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
				(hp.getConnectTimeout() > 0 ? hp.getConnectTimeout()
						: DEFAULT_CONNECTION_TIMEOUT));
		params.setParameter(CoreConnectionPNames.SO_TIMEOUT, (hp
				.getSoTimeout() > 0 ? hp.getSoTimeout() : DEFAULT_SO_TIMEOUT));
	}

	/**
	 * 初始化 http请求头的信息
	 *
	 * @param request
	 */
	protected void initRequestHeader(HttpRequestBase request,
									 HiProtocal hp) throws Exception{
		// Device and build details from the shared context config are sent as plain headers on
		// every request.
		ContextConfig contextConfig = HiManager.getContextConfig();
		// 初始化请求策略
		request.setHeader("ud",HiApplication.instance.getAccountId());
		request.setHeader("client", "" + contextConfig.getClientType());
		request.setHeader("vcode", "" + contextConfig.getVersionCode());
		request.setHeader("vname", contextConfig.getVersion());
		request.setHeader("abi", contextConfig.getAbi());
		request.setHeader("density", contextConfig.getDensity());
		request.setHeader("firmware", contextConfig.getFirmware());
		request.setHeader("imei", contextConfig.getImei());
		request.setHeader("model", contextConfig.getModel());
		request.setHeader("resolution", contextConfig.getResolution());

		request.setHeader("sdk", contextConfig.getSdkVersion());


		request.setHeader("screenwidth", "" + contextConfig.getScreenWidth());
		request.setHeader("screenheight", "" + contextConfig.getScreenHeight());


		request.setHeader("time", StringUtil.convertTimetempToDBDate(System.currentTimeMillis()));



		//请求验证
		String strAppKey =  BUtil.converIntsToString(HiApplication.instance.getAppKey());
		String strAppSecret= BUtil.converIntsToString(HiApplication.instance.getAppSecret());
		// The auth header is the JSON form of an Auth bean, holding a fresh random UUID and the
		// app key, encrypted with Des3 using the app secret, so it differs on each request.
		Auth auths = new Auth();
		auths.setAuthId(UUID.randomUUID().toString());
		auths.setAppKey(strAppKey);

		HiLog.info("auth.getAuthId():"+auths.getAuthId());
		String authHeader  =  JsonUtil.toStringFromEntity(auths);
		authHeader = Des3.encode(strAppSecret, authHeader);
		request.setHeader("auth",authHeader);

		// The app key is also sent unencrypted in the ak header.
		request.setHeader("ak",strAppKey);


		// Protocol headers are applied last, and setHeader replaces existing values, so a protocol
		// entry with the same name overrides any header set above.
		Map<String, String> headers = hp.getHeaderValues();

		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				request.setHeader(entry.getKey(), entry.getValue());
			}
		}

	}

	/**
	 * 处理返回报文
	 * @param response
	 * @throws IOException
	 */
	private byte[] handleReponse(HttpResponse response, boolean isBgzip)
			throws IOException {
		HttpEntity entity = response.getEntity();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// A response with no entity yields an empty array, not null.
		if (entity != null) {
			BufferedInputStream bis = null;
			if (isBgzip) {
				InputStream stream = new GZIPInputStream(entity.getContent(),
						4096);
				bis = new BufferedInputStream(stream, 8192);
			} else {
				bis = new BufferedInputStream(entity.getContent(), 8192);
			}
			// 至此已经获取到返回报文。这时可以把HttpEntity转成byte[]，然后再进行业务处理
			int readed = 0;
			byte[] buffer = new byte[8192];
			// Copies the stream in chunks of up to 8192 bytes until read returns -1.
			while ((readed = bis.read(buffer, 0, buffer.length)) != -1) {
				baos.write(buffer, 0, readed);
			}
		}
		return baos.toByteArray();
	}

}
