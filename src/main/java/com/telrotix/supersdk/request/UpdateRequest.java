/*
 * Checks for a new app package: requestUpdate sends the current APP_VERSION as "ver" through
 * ListTask, and onSuccess decodes the reply into UpdateVersionResult. After the result-code and
 * signature checks, a server version that differs from APP_VERSION builds a DownloadInfo from the
 * package URL. That DownloadInfo is handed to DialogManager, and a dialog is shown with the URL
 * and the package MD5. Error texts come from string resources looked up by name through
 * ResourceHelper.
 */
package com.telrotix.supersdk.request;

import android.content.Context;

import com.beltato.download.util.DownloadStringUtil;
import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.zalrezo.sguo.sdk.download.model.DownloadInfo;
import com.zalrezo.sguo.sdk.download.model.DownloadWorker;
import com.telrotix.supersdk.proxy.AuthProxy;
import com.telrotix.supersdk.manager.DialogManager;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.model.response.UpdateVersionResult;
import com.telrotix.supersdk.net.HttpApi;
import com.telrotix.supersdk.support.ToastUtils;
import com.telrotix.supersdk.task.ListTask;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import static com.telrotix.supersdk.api.SGSuperConstants.APP_VERSION;
import static com.zalrezo.sguo.sdk.download.DownLoadConstants.DOWNLOAD_DIR;
import static com.zalrezo.sguo.sdk.download.DownLoadConstants.gameDownloadGameName;

public final class UpdateRequest extends BaseRequest implements SGRequestCallBack {

	/**
	 * Keeps the last DownloadInfo built; it is set only when a differing version arrives.
	 */
	private DownloadInfo downloadInfo;

	public UpdateRequest(Context context) {
		super(context);
	}

	@Override
	public final void onCancle(Object obj) {
	}

	@Override
	public final void onSuccess(Object obj) {
		String response = (String) obj;
		try {
			ResultWrapper result = HttpApi.parseAndDecode(response, UpdateVersionResult.class);
			if (!checkResultCode(result)) {
				return;
			}
			if (!HttpApi.checkSign(result, mContext)) {
				ToastUtils.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_msg_data_check_err"),
						mContext);
				return;
			}

			// 判断是否需要提醒更新
			UpdateVersionResult downloadDatas = (UpdateVersionResult) result.getData();

			String pver = downloadDatas.getPver();
			String purl = downloadDatas.getPurl();

			// Any string difference counts, not only a newer version, so "1.2" against "1.10" or
			// an older server version both prompt; a null pver throws here and lands in the catch.
			if (!pver.equals(APP_VERSION)) {

				downloadInfo = new DownloadInfo();
				downloadInfo.setGameName(gameDownloadGameName);
				downloadInfo.setSaveDir(DOWNLOAD_DIR);
				downloadInfo.setDownloadWorkerClassName(DownloadWorker.class);
				downloadInfo.setIdentification(purl);
				// The file name is taken from the URL by DownloadStringUtil, and the same URL
				// serves as the download's identification.
				downloadInfo.setSaveName(DownloadStringUtil.getFileName(purl, true));
				downloadInfo.setUrl(purl);

				DialogManager.getInstance().setDownloadInfo(downloadInfo);

				DialogManager.getInstance().showCommonDialog(mContext, purl, downloadDatas.getPmd5());

			}

		} catch (Exception e) {
			ToastUtils.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_msg_undata_Exception"),
					mContext);
			AuthProxy.logError(e.getMessage());
		}
	}

	@Override
	public final void onfailure(Object obj) {
		ToastUtils.showToast(ResourceHelper.getInstance(mContext).getString("cyjh_msg_undata_err"), mContext);
	}

	public final void requestUpdate() {

		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("ver", APP_VERSION));

		new ListTask(list, this, mContext).execute();
	}

}
