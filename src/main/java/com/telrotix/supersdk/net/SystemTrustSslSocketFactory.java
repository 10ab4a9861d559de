/*
 * Builds HttpClient instances whose HTTPS sockets come from a TLS context backed by
 * SystemTrustManager, not from the keystore given to the Apache base class. getNewHttpClient
 * creates the factory and registers it for https on port 443 beside plain http on port 80. Both
 * schemes sit behind one thread-safe connection manager using HTTP/1.1 and UTF-8.
 */
package com.telrotix.supersdk.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * Certificates are checked by the platform default trust manager through SystemTrustManager, and
 * hostnames by the browser-compatible verifier.
 */
public final class SystemTrustSslSocketFactory extends SSLSocketFactory {
	/**
	 * Set before the constructor body runs, so it exists when init is called; getInstance can
	 * throw NoSuchAlgorithmException, which the constructor declares.
	 */
	private SSLContext sslContext = SSLContext.getInstance("TLS");

	private SystemTrustSslSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		// The base class requires a truststore, but sockets are made from sslContext, so this
		// store does not decide trust.
		super(truststore);

		TrustManager tm = new SystemTrustManager(this);

		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	public static HttpClient getNewHttpClient() {

		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// Loading with a null stream creates an empty keystore.
			trustStore.load(null, null);

			SSLSocketFactory sf = new SystemTrustSslSocketFactory(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			// Any setup failure falls back to a library-default client that does not use this
			// factory.
			return new DefaultHttpClient();
		}
	}

	@Override
	public final Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public final Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		// verify throws when the certificate does not match host, so a mismatched socket is never
		// returned.
		Socket sslSocket = sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
		// 分层连接不经过父类的主机名校验，这里补上
		getHostnameVerifier().verify(host, (SSLSocket) sslSocket);
		return sslSocket;
	}
}
