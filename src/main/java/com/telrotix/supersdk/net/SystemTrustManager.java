/*
 * Wraps the platform's default X509 trust manager and hands every certificate check to it, so
 * chains are judged against the system's installed CA store.
 */
package com.telrotix.supersdk.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SystemTrustManager implements X509TrustManager {
	private final X509TrustManager defaultTrustManager;

	SystemTrustManager(SystemTrustSslSocketFactory socketFactory)
			throws NoSuchAlgorithmException, KeyStoreException {
		// 使用系统默认的证书校验
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory load the platform's default trusted certificates.
		factory.init((KeyStore) null);
		X509TrustManager found = null;
		// The first X509TrustManager found is used; with none the constructor throws
		// KeyStoreException, which getNewHttpClient catches.
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				found = (X509TrustManager) manager;
				break;
			}
		}
		if (found == null) {
			throw new KeyStoreException("No X509TrustManager available");
		}
		defaultTrustManager = found;
	}

	// chain 证书链,authType 证书验证方式
	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		defaultTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// Throws CertificateException when the server chain does not lead to a trusted root, which
		// aborts the TLS handshake.
		defaultTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return defaultTrustManager.getAcceptedIssuers(); // 返回信任的发行人
	}
}
