/*
 * Wraps blocking HTTP GET and POST calls made through Apache HttpClient instances from
 * SystemTrustSslSocketFactory, and uses Jackson to parse JSON replies into ResultWrapper or
 * UCResultWrapper. Each request method builds a fresh client, sets connect and read timeouts, and
 * treats only status 200 as success, returning the body as a string. Any other status, or a
 * transport failure, surfaces as an SdkException carrying a user-facing message. The static
 * dataSwitch methods turn such JSON text into a wrapper and return null instead of throwing when
 * it cannot be read. checkSign then compares a wrapper's sign field against a locally computed
 * value.
 */
package com.zalrezo.sguo.sdk.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.model.response.UCResultWrapper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.telrotix.supersdk.utils.DesUtil;
import com.telrotix.supersdk.net.SystemTrustSslSocketFactory;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.DeserializationConfig.Feature;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Instance methods share the msg field through the lazily created singleton, while the static
 * upload, parsing and signature methods use no instance state.
 */
public class HttpToolkit {
    public static final int UPDATE_CODE = 104;
    public static final int TOKEN_EXPIRED = 999;
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static HttpToolkit instance;
    /**
     * Holds the URL text prepared for logging by doGet or doPost; each call overwrites it and
     * reads it only for the log line that follows.
     */
    private String msg;//转码
    /**
     * Milliseconds, as HttpConnectionParams expects, so each request gets a 30-second connect
     * timeout and a separate 30-second socket read timeout.
     */
    private static final int DEFAULT_TIMEOUT = 30000;

    public final static String TIMEOUT = "timeout";


    public static HttpToolkit getInstance() {
        if (instance == null) {
            instance = new HttpToolkit();
        }
        return instance;
    }

    public String doGet(String url) throws SdkException {
        return doGet(url, DEFAULT_TIMEOUT);
    }

    /**
     * Sends a GET and reads the body as UTF-8 line by line, appending the platform line separator
     * after every line, so a one-line body "ok" comes back as "ok" plus a trailing newline. A
     * non-200 status throws the network-error message; socket, timeout, DNS and any other failure,
     * including a URL that new URI rejects, throws the timeout message.
     */
    public String doGet(String url, int timeout) throws SdkException {
        try {
            // Wrapped in its own try so that a failure while encoding or logging the URL never
            // stops the request; the raw URL is shown only when LogUtil reports log status on.
            msg = LogUtil.getLogStatus() ? url : DesUtil.encode(url);//转码
            LogUtil.i("Get请求地址：   " + msg);
        } catch (Exception e1) {
            LogUtil.e(e1.getMessage());
        }

        BufferedReader reader = null;
        try {
            // A new client per call, so the timeouts set below apply only to this request.
            HttpClient httpClient = SystemTrustSslSocketFactory.getNewHttpClient();
            httpClient.getParams().setParameter(
                    HttpConnectionParams.CONNECTION_TIMEOUT, timeout);
            httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT,
                    timeout);
            HttpGet get = new HttpGet();
            URI uri = new URI(url);
            get.setURI(uri);
            HttpResponse response = httpClient.execute(get);
            int code = response.getStatusLine().getStatusCode();
            // Only 200 counts as success; another 2xx such as 204 takes the error branch.
            if (code == 200) {
                HttpEntity entity = response.getEntity();
                InputStream is = entity.getContent();
                reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuffer stringBuffer = new StringBuffer("");
                String str = "";
                String LINE_SEPARATOR = System.getProperty("line.separator");
                while ((str = reader.readLine()) != null) {
                    stringBuffer.append(str);
                    stringBuffer.append(LINE_SEPARATOR);
                }
                // Also closed in finally, which covers every exit path, including an exception
                // thrown partway through reading.
                reader.close();
                str = stringBuffer.toString();
                LogUtil.i("  Get请求返回：    " + str);
                return str;
            } else {
                LogUtil.i("  Get请求Error httpCode：   " + code);
                throw new SdkException("网络异常，请稍后重试");
            }
        } catch (SocketException e2) {
            throw new SdkException("网络请求超时,请重试");
        } catch (SocketTimeoutException s) {
            throw new SdkException("网络请求超时,请重试");
        } catch (UnknownHostException e3) {
            throw new SdkException("网络请求超时,请重试");
        } catch (SdkException e) {
            throw e;
        } catch (Exception e) {
            throw new SdkException("网络请求超时,请重试");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e4) {
                    LogUtil.e(e4.getMessage());
                }
            }
        }
    }

    public String doPost(String url, List<NameValuePair> params)
            throws SdkException {
        return doPost(url, params, DEFAULT_TIMEOUT);
    }

    /**
     * Multipart upload through loopj AsyncHttpClient: the call returns at once and the success
     * handler only delegates to the base class, so no response reaches the caller.
     */
    public void doPostFile(String url, RequestParams params) {
        AsyncHttpClient loopjClient = new AsyncHttpClient();
        loopjClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
            }
        });
    }


    /**
     * Sends params as a UTF-8 form body and returns the text of a 200 reply. With params [a=1,
     * b=2], the logged URL is url?a=1&b=2, while the request itself goes to the unmodified url. A
     * null params list sends a POST with no body.
     */
    public String doPost(String url, List<NameValuePair> params, int timeout)
            throws SdkException {
        HttpPost post = new HttpPost(url);
        try {
            if (params != null) {

                HttpEntity entity = null;
                entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
                //打印日志
                url += "";
                // The first pair is prefixed with "?" and each later one with "&"; names and
                // values are appended as given, since this string feeds only the log line.
                for (int i = 0; i < params.size(); i++) {
                    if (i == 0) {
                        url += ("?" + params.get(i).getName() + "=" + params.get(i).getValue());
                    } else {
                        url += ("&" + params.get(i).getName() + "=" + params.get(i).getValue());
                    }
                }
                msg = LogUtil.getLogStatus() ? url : DesUtil.encode(url);//转码
                LogUtil.i("  post请求拼接地址：   " + msg);
                // The HttpPost was built from url before it was reassigned above, so the appended
                // query text never reaches the request.
                post.setEntity(entity);
            } else {

                msg = LogUtil.getLogStatus() ? url : DesUtil.encode(url);//转码
                LogUtil.i("  post请求拼接地址：    " + msg);
            }
            try {
                HttpClient httpClient = SystemTrustSslSocketFactory.getNewHttpClient();
                httpClient.getParams().setParameter(
                        HttpConnectionParams.CONNECTION_TIMEOUT, timeout);
                httpClient.getParams().setParameter(
                        HttpConnectionParams.SO_TIMEOUT, timeout);
                HttpResponse response = httpClient.execute(post);
                int code = response.getStatusLine().getStatusCode();
                if (code == 200) {
                    // Unlike doGet, which forces UTF-8, EntityUtils.toString decodes with the
                    // charset the response declares.
                    String result = EntityUtils.toString(response.getEntity());
                    LogUtil.i("  post请求返回：   " + result);
                    return result;
                } else {
                    LogUtil.e("  post  httpCode：   " + code);
                    throw new SdkException("网络异常，请稍后重试");
                }

            } catch (UnknownHostException e) {
                // Must stay before the IOException handler: UnknownHostException is a subclass,
                // and that handler would otherwise give it the timeout message.
                throw new SdkException("网络异常，请稍后重试");
            } catch (IOException e) {
                throw new SdkException("网络请求超时,请重试");
            }
        } catch (UnsupportedEncodingException e) {

            throw new SdkException("网络请求超时,请重试");
        } catch (IllegalStateException e) {

            throw new SdkException("网络请求超时,请重试");
        } catch (SdkException e) {
            // Keeps the non-200 message from being replaced by the catch-all below.
            throw e;
        } catch (Exception e) {
            throw new SdkException("网络请求超时,请重试");
        }

    }


    /**
     * Parses json into a ResultWrapper, then, when dataClass is given, converts its data field
     * into that class. Null or empty json returns null, and so does any failure of the first
     * parse, because every exception is logged and swallowed. If only the conversion fails, the
     * wrapper is still returned with data left as Jackson first read it.
     */
    public static ResultWrapper dataSwitch(String json, Class<?> dataClass) {
        ResultWrapper w = null;
        if (json != null && !json.equals("")) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                w = mapper.readValue(json.getBytes(), ResultWrapper.class);
                if (dataClass != null) {
                    // Relaxed only for the nested conversion; the outer readValue above ran before
                    // this change.
                    mapper.getDeserializationConfig().set(
                            Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    w.setData(mapper.convertValue(w.getData(), dataClass));

                }

            } catch (JsonParseException e) {
                LogUtil.e(e.getMessage());
            } catch (JsonMappingException e) {
                LogUtil.e(e.getMessage());
            } catch (IOException e) {
                LogUtil.e(e.getMessage());
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
        return w;

    }


    /**
     * Like dataSwitch, but data must be a string that DesUtil.decode turns into JSON text, which
     * is then read as dataClass. The log shows the decoded text only when log status is on, and
     * the still-encoded text otherwise. A non-string data field fails the cast with
     * ClassCastException, which is logged like any other error, and the wrapper is returned with
     * its data unchanged.
     */
    public static ResultWrapper dataSwitchAndDecodeData(String json, Class<?> dataClass) {
        ResultWrapper w = null;
        if (json != null && !json.equals("")) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                w = mapper.readValue(json.getBytes(), ResultWrapper.class);
                String data = (String) w.getData();
                String decrypt = DesUtil.decode(data);

                LogUtil.out("解密之后 ：   " + (LogUtil.getLogStatus() ? decrypt : data));

                mapper.getDeserializationConfig().set(
                        Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                // readValue rather than convertValue, because decrypt is JSON text, not an already
                // parsed tree.
                w.setData(mapper.readValue(decrypt.getBytes(), dataClass));

            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
        return w;

    }

    /**
     * 用户中心ResultWrapper的封装
     */
    public static UCResultWrapper ucDataSwitch(String json, Class<?> dataClass) {
        UCResultWrapper w = null;
        if (json != null && !json.equals("")) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                w = mapper.readValue(json.getBytes(), UCResultWrapper.class);
                if (dataClass != null && w.getData() != null && !TextUtils.isEmpty(w.getData().toString())) {
                    mapper.getDeserializationConfig().set(
                            Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    w.setData(mapper.convertValue(w.getData(), dataClass));
                }
            } catch (JsonParseException e) {
                LogUtil.e(e.getMessage());
            } catch (JsonMappingException e) {
                LogUtil.e(e.getMessage());
            } catch (IOException e) {
                LogUtil.e(e.getMessage());
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
        return w;
    }

    /**
     * 用户中心的数据接口解密
     */
    @SuppressLint("DefaultLocale")
    public static UCResultWrapper ucDataSwitchAndDecodeData(String json, Class<?> dataClass) {
        UCResultWrapper w = null;
        if (json != null && !json.equals("")) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                w = mapper.readValue(json.getBytes(), UCResultWrapper.class);
                String data = (String) w.getData();
                String decrypt = DesUtil.decode(data);
                LogUtil.out("用户中心数据解密之后 ：   " + (LogUtil.getLogStatus() ? decrypt : data));
                mapper.getDeserializationConfig().set(
                        Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                w.setData(mapper.readValue(decrypt.getBytes(), dataClass));
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
        return w;
    }

    //检查签名是否合法
    public static boolean checkSign(ResultWrapper w, Context context) {
        boolean check = false;
        int rand = w.getR();
        int code = w.getCode();
        // The int code turns the + chain into string concatenation, so code 200 yields "200"
        // followed by PayConstants.TAG and PayConstants.IMEI, with r passed separately.
        String expectedSign = DesUtil.getSdkSign(code + PayConstants.TAG + PayConstants.IMEI, rand);

        if (w.getSign().equals(expectedSign)) {
            check = true;
        } else {
            ToastUtil.showToast("签名验证失败！", context);
        }

        return check;

    }


    /**
     * Sends each map entry as a UTF-8 text part and, when file is non-empty, that file under the
     * part name "file", with 150000 ms (150 s) connect and read timeouts. Returns the text of a
     * 200 reply. A non-200 status throws the network-error message; protocol or I/O failures throw
     * the timeout message.
     */
    public static String doPostFile(String url, Map<String, String> map,
                                    String file) throws SdkException {
        HttpPost httppost = new HttpPost(url);
        // The body is assembled before the try, so an encoding failure inside the loop throws the
        // network-error message, not the timeout one.
        MultipartEntity entity = new MultipartEntity();
        if (map != null && !map.isEmpty()) {
            for (Entry<String, String> entry : map.entrySet()) {
                StringBody value = null;
                try {
                    value = new StringBody(entry.getValue(), Charset.forName(HTTP.UTF_8));
                } catch (UnsupportedEncodingException e) {
                    throw new SdkException("网络异常，请稍后重试");
                }
                entity.addPart(entry.getKey(), value);
            }
        }
        if (!TextUtils.isEmpty(file)) {
            // A missing or unreadable file shows up only during execute, as an IOException, and so
            // maps to the timeout message.
            FileBody bin = new FileBody(new File(file));
            entity.addPart("file", bin);
        }
        httppost.setEntity(entity);
        try {
            HttpClient httpClient = SystemTrustSslSocketFactory.getNewHttpClient();
            httpClient.getParams().setParameter(
                    HttpConnectionParams.CONNECTION_TIMEOUT, 150000);
            httpClient.getParams().setParameter(
                    HttpConnectionParams.SO_TIMEOUT, 150000);
            HttpResponse response = httpClient.execute(httppost);
            int code = response.getStatusLine().getStatusCode();
            if (code == 200) {
                return EntityUtils.toString(response.getEntity());
            } else {
                LogUtil.e("error  httpCode：   " + response.getStatusLine().getStatusCode());
                throw new SdkException("网络异常，请稍后重试");
            }
        } catch (ClientProtocolException e) {

            throw new SdkException("网络请求超时,请重试");
        } catch (IllegalStateException e) {

            throw new SdkException("网络请求超时,请重试");
        } catch (IOException e) {

            throw new SdkException("网络请求超时,请重试");
        }
    }


    /**
     * Same request and error mapping as the static doPostFile, except each text part is echoed
     * through LogUtil.out; for the file, only the part name is printed, not its path.
     */
    public static String doPostImageFile(String url, Map<String, String> map,
                                         String file) throws SdkException {
        HttpPost httppost = new HttpPost(url);
        MultipartEntity entity = new MultipartEntity();
        if (map != null && !map.isEmpty()) {
            for (Entry<String, String> entry : map.entrySet()) {
                StringBody value = null;
                try {
                    value = new StringBody(entry.getValue(), Charset.forName(HTTP.UTF_8));
                } catch (UnsupportedEncodingException e) {
                    throw new SdkException("网络异常，请稍后重试");
                }
                entity.addPart(entry.getKey(), value);
                LogUtil.out(entry.getKey() + "=" + entry.getValue());
            }
        }
        if (!TextUtils.isEmpty(file)) {
            FileBody bin = new FileBody(new File(file));
            entity.addPart("file", bin);
            LogUtil.out("file=");
        }
        httppost.setEntity(entity);
        try {
            HttpClient httpClient = SystemTrustSslSocketFactory.getNewHttpClient();
            httpClient.getParams().setParameter(
                    HttpConnectionParams.CONNECTION_TIMEOUT, 150000);
            httpClient.getParams().setParameter(
                    HttpConnectionParams.SO_TIMEOUT, 150000);
            HttpResponse response = httpClient.execute(httppost);
            int code = response.getStatusLine().getStatusCode();
            if (code == 200) {
                return EntityUtils.toString(response.getEntity());
            } else {
                LogUtil.e("error  httpCode：   " + response.getStatusLine().getStatusCode());
                throw new SdkException("网络异常，请稍后重试");
            }
        } catch (ClientProtocolException e) {

            throw new SdkException("网络请求超时,请重试");
        } catch (IllegalStateException e) {

            throw new SdkException("网络请求超时,请重试");
        } catch (IOException e) {

            throw new SdkException("网络请求超时,请重试");
        }
    }

    /**
     * Posts entity as a UTF-8 string body, or with no body when entity is null, and returns the
     * text of a 200 reply, logged in full. Error mapping follows doPost: unknown host gives the
     * network-error message, other I/O the timeout one, and any unexpected exception the timeout
     * one.
     */
    private String doPostString(String url, String entity, int timeout)
            throws SdkException {
        HttpPost post = new HttpPost(url);
        try {
            if (entity != null) {
                StringEntity ent = new StringEntity(entity, "UTF-8");
                post.setEntity(ent);
            }
            try {
                HttpClient httpClient = SystemTrustSslSocketFactory.getNewHttpClient();
                httpClient.getParams().setParameter(
                        HttpConnectionParams.CONNECTION_TIMEOUT, timeout);
                httpClient.getParams().setParameter(
                        HttpConnectionParams.SO_TIMEOUT, timeout);
                HttpResponse response = httpClient.execute(post);
                int code = response.getStatusLine().getStatusCode();
                if (code == 200) {
                    String str = EntityUtils.toString(response.getEntity());
                    LogUtil.i(str);
                    return str;
                } else {
                    LogUtil.e("  post error  httpCode：   " + code);
                    throw new SdkException("网络异常，请稍后重试");
                }
            } catch (UnknownHostException e) {
                // Ahead of the IOException handler for the same subclass reason as in doPost.
                throw new SdkException("网络异常，请稍后重试");
            } catch (IOException e) {
                throw new SdkException("网络请求超时,请重试");
            }
        } catch (java.nio.charset.UnsupportedCharsetException e) {

            throw new SdkException("网络请求超时,请重试");
        } catch (IllegalStateException e) {

            throw new SdkException("网络请求超时,请重试");
        } catch (SdkException e) {
            // Passes the non-200 SdkException through unchanged.
            throw e;
        } catch (Exception e) {
            throw new SdkException("网络请求超时,请重试");
        }
    }

    /**
     * Public entry point for string bodies, using DEFAULT_TIMEOUT.
     */
    public String doPostString(String url, String entity) throws SdkException {
        return doPostString(url, entity, DEFAULT_TIMEOUT);
    }
}
