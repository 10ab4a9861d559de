package com.telrotix.supersdk.callback;

/**
 * Returns a URL on success, or reports failure.
 */
public interface SGOauthUrlCallBack {
    void onSuccess(String url);

    void onFailed();
}
