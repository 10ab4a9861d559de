/*
 * Sends HTTP GET and url-encoded form POST requests and turns their JSON replies into
 * ResultWrapper objects, then checks the reply signature. A caller takes the shared object from
 * getInstance and calls doGet or doPost for the body text. It passes that text to parseResponse or
 * parseAndDecode, then checks the wrapper with checkSign or checkSignWithJni. Each request builds
 * a fresh client from SystemTrustSslSocketFactory.getNewHttpClient, and a network failure or
 * non-200 status surfaces as SdkException carrying a user-facing message.
 */
package com.telrotix.supersdk.net;

import android.content.Context;

import com.zalrezo.cjsgsdkencrypt.CJEncrypt;
import com.zalrezo.cjsgsdkencrypt.EncryptJni;
import com.telrotix.supersdk.api.SGSuperConstants;
import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.proxy.AuthProxy;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.telrotix.supersdk.support.ToastUtils;
import com.telrotix.supersdk.utils.DesUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Sends GET and POST requests through clients from SystemTrustSslSocketFactory and parses replies
 * into ResultWrapper. msg holds the last logged request address.
 */
public final class HttpApi {
	private String msg;
	private static HttpApi instance = null;

	/**
	 * 解析从后台获得的json数据
	 */
	public static ResultWrapper parseResponse(String result, Class<?> resultType) {
		ResultWrapper resWrapper = null;
		// Null or empty text returns null without parsing.
		if (result != null && !result.equals("")) {
			ObjectMapper mapper = new ObjectMapper();
			try {
				// Only the outer envelope is mapped, and every parse error is swallowed, so a
				// malformed reply also returns null and callers must test for it.
				resWrapper = mapper.readValue(result.getBytes(), ResultWrapper.class);	
			} catch (JsonParseException e) {
			} catch (JsonMappingException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			}
		}
		return resWrapper;
	}

	/**
	 * Rebuilds the expected signature from the reply code, SGSuperConstants.TAG and
	 * SGSuperConstants.IMEI joined as text, so code 200 gives the source "200" + TAG + IMEI.
	 * DesUtil.getSdkSign salts it with the reply's r value, and the result is compared with the
	 * server's sign. resWrapper and its sign must be non-null; a mismatch shows a toast and
	 * returns false.
	 */
	public static boolean checkSign(ResultWrapper resWrapper, Context context) {
		int random = resWrapper.getR();
		boolean flag = false;
		int code = resWrapper.getCode();
		String sign = resWrapper.getSign();
		// 从sign步骤来判断签名是否通过
		String source=code+SGSuperConstants.TAG+SGSuperConstants.IMEI;
		String sign2 = DesUtil.getSdkSign(source, random);
		if (sign.equals(sign2)) {
			flag = true;
		} else {
			ToastUtils.showToast("签名验证失败！", context);
		}
		return flag;
	}

	/**
	 * 解析、解密从后台获得的json数据
	 */
	public static ResultWrapper parseAndDecode(String result, Class<?> resultType) {
		ResultWrapper resWrapper = null;
		if (result != null && !result.equals("")) {
			ObjectMapper mapper = new ObjectMapper();
			try {
				// Two passes: the envelope is read first, its data field, which must be a String,
				// is decrypted, and the plain text is read again as resultType and put back into
				// data.
				resWrapper = mapper.readValue(result.getBytes(), ResultWrapper.class);
				//解密
				String tempData = DesUtil.decode((String) resWrapper.getData());
				AuthProxy.logOutput("解密之后 ：   " + tempData);
				//明文转为Object
				mapper.getDeserializationConfig().set(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				
				Object data = mapper.readValue(tempData.getBytes(), resultType);	
				resWrapper.setData(data);
			} catch (Exception e) {
			}
		}
		// If a step after the envelope parse fails, the wrapper still comes back with data as
		// received; only a failed envelope parse gives null.
		return resWrapper;
	}
	
	/**
	 * Same check as checkSign, but the expected signature comes from EncryptJni with crypt type 6
	 * and r as index. A mismatch logs both signatures and all inputs DES-encoded, logs rather than
	 * throws if that encoding fails, and shows a toast.
	 */
	public static boolean checkSignWithJni(ResultWrapper resWrapper, Context context) {
		int random = resWrapper.getR();
		boolean flag = false;
		int code = resWrapper.getCode();
		String sign = resWrapper.getSign();
		// 从sign步骤来判断签名是否通过
		CJEncrypt cjenc = new CJEncrypt();
		cjenc.setSource(code + SGSuperConstants.TAG + SGSuperConstants.IMEI);
		cjenc.setCryptType(6);
		cjenc.setIndex(random);
		String sign2 = EncryptJni.getInstance().Encrypt(cjenc, null);
		
		if (sign.equals(sign2)) {
			flag = true;
		} else {
			String msg = "服务端签名：" + sign + "   客户端签名：" + sign2 + "   wrapper.getCode():"
					+ resWrapper.getCode() + "   TAG:" + SGSuperConstants.TAG
					+ "   IMEI:" + SGSuperConstants.IMEI + "  R:" + resWrapper.getR();
			try {
				AuthProxy.logError("超级SDK签名验证失败:" + DesUtil.encode(msg));
			} catch(Exception e) {
				AuthProxy.logError("超级SDK签名验证日志输出异常:" + e.getMessage());
			}
			ToastUtils.showToast("签名验证失败！", context);
		}
		return flag;
	}

	/**
	 * Connect and read timeouts are both fixed at 30 000 ms. Each line read gets the platform line
	 * separator appended, so the returned body always ends with one.
	 */
	private String doGet(String url, int timeOut) throws SdkException {
		BufferedReader bufferedReader = null;
		try {
			try {
				msg = url;
				AuthProxy.logInfo("Get请求地址：   " + msg);
			} catch (Exception e) {
			}
			String result = "";

			HttpClient httpClient = SystemTrustSslSocketFactory.getNewHttpClient();
			httpClient.getParams()
					.setParameter("http.connection.timeout", 30 * 1000);// 连接超时
			httpClient.getParams().setParameter("http.socket.timeout", 30 * 1000);// 读取超时

			HttpGet request = new HttpGet();
			request.setURI(new URI(url));
			HttpResponse getResponse = httpClient.execute(request);
			int code = getResponse.getStatusLine().getStatusCode();
			if(code==HttpStatus.SC_OK){
				InputStream inputStream = getResponse.getEntity().getContent();
				bufferedReader = new BufferedReader(new InputStreamReader(
						inputStream, "UTF-8"));
				StringBuffer strBuffer = new StringBuffer("");
				String line = "";
				String NL = System.getProperty("line.separator");
				while ((line = bufferedReader.readLine()) != null) {
					strBuffer.append(line + NL);
		            
		        }
				bufferedReader.close();
				result = strBuffer.toString();
				AuthProxy.logInfo("  Get请求返回：    " + result);
				return result;
			}else{
				AuthProxy.logInfo("  Get请求Error httpCode：   " + code);
				throw new SdkException("网络异常，请稍后重试");
			}
		}catch (SocketException e) {
			throw new SdkException("网络请求超时,请重试");
		}catch (UnknownHostException e) {
			throw new SdkException("网络请求超时,请重试");
		}catch (SocketTimeoutException e) {
			throw new SdkException("网络请求超时,请重试");
		}catch (Exception e) {
			throw new SdkException("网络请求超时,请重试");
		}finally {
			// Closes the reader when the read loop threw before its own close.
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
				}
			}
		}
		
	}


	public final String doGet(String url) throws SdkException {
		return doGet(url, 30 * 1000);
	}

	private String doPost(String url, List<NameValuePair> param, int timeOut) throws SdkException {
		HttpPost request = new HttpPost(url);
		try {
			if (param != null) {
				request.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));

				String str = "";
				str += url;
				for (int i = 0; i < param.size(); i++) {
					if (i == 0) {
						str += "?" + param.get(i).getName() + "=" + param.get(i).getValue();
					} else {
						str += "&" + param.get(i).getName() + "=" + param.get(i).getValue();
					}
				}
				msg = str;
				AuthProxy.logInfo("  post请求拼接地址：   " + msg);
			} else {
				msg = url;
				AuthProxy.logInfo("  post请求拼接地址：    " + msg);

			}
			try {
				HttpClient httpClient = SystemTrustSslSocketFactory
						.getNewHttpClient();
				httpClient.getParams().setParameter(
						"http.connection.timeout", 30 * 1000);
				httpClient.getParams().setParameter("http.socket.timeout",
						30 * 1000);
				HttpResponse response = httpClient.execute(request);

				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					AuthProxy.logError("  post  httpCode：   "+response.getStatusLine().getStatusCode());
					throw new SdkException("网络异常，请稍后重试");
				} else {
					String result = EntityUtils.toString(response.getEntity());
					AuthProxy.logInfo("  post请求返回：   " + result);
					return result;
				}
			} catch (UnknownHostException e) {
				// Must stay before the IOException catch, because UnknownHostException is an
				// IOException.
				throw new SdkException("网络异常，请稍后重试");
			} catch (IOException e) {
				throw new SdkException("网络请求超时,请重试");
			}
		} catch (UnsupportedEncodingException e) {
			throw new SdkException("网络请求超时,请重试");
		} catch (IllegalStateException e) {
			throw new SdkException("网络请求超时,请重试");
		} catch (Exception e) {
			throw new SdkException("网络请求超时,请重试");
		}

	}


	public final String doPost(String url, List<NameValuePair> params) throws SdkException {
		return doPost(url, params, 30 * 1000);
	}


	/**
	 * Creates the object on the first call and returns that same object afterwards.
	 */
	public static HttpApi getInstance() {
		if (instance == null) {
			instance = new HttpApi();
			return instance;
		} else {
			return instance;
		}
	}
}
