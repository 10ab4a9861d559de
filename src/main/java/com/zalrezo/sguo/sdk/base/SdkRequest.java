/*
 * Provides a base for signed SDK requests, plus static helpers for placeholder views and a
 * recharge-success screen. setData fills the public params list with fixed device, game and
 * channel fields, the login token when a user is logged in, and device details from stored
 * settings. sendRequest then sorts params by name, signs their values using a random seed that is
 * also sent as r, appends the sign and escapes the values. sendRequest signs whatever params hold
 * at that moment, so fields added after it stay unsigned. pendingUrl renders params as a query
 * string on a given URL.
 */
package com.zalrezo.sguo.sdk.base;

import com.telrotix.supersdk.dialog.SdkException;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.activity.RechargeSuccessActivity;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CharUtil;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.SGAppSetting;
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.zalrezo.sguo.sdk.util.Utils;
import com.telrotix.supersdk.utils.DesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SdkRequest<T> {
	/**
	 * Public and mutable: callers may add entries before sendRequest, and each setData call
	 * appends another full set rather than replacing the first.
	 */
	public List<NameValuePair> params = new ArrayList<NameValuePair>();

    protected Context mContext;
    private String devicetype = "android", imei = PayConstants.IMEI;
    /**
     * Picks a value from 0 to 7 once per instance; the same value is sent as r and passed to
     * getSdkSign, which ties the sign to that field.
     */
    private int randomSeed = new Random().nextInt(8);
    /**
     * gameserver starts empty and changes only through setGameserver, which has to run before
     * setData for the new value to be sent.
     */
    private String tag = PayConstants.TAG, tagid = PayConstants.TAG_ID,
            gameserver = "", channelname = PayConstants.PARAM, version = PayConstants.APP_VERSION, appid = PayConstants.APPID,
            channelkey = PayConstants.CHANNEL_KEY, gameid = PayConstants.GAME_ID, jarVersion = PayConstants.JAR_VERSION;
            
    /**
     * 服务加签名参数
     */
    private String sign;

    public SdkRequest(Context context){
    	mContext = context;
    }
    
	/**
	 * 获得数据之前显示的动画
	 */
	public static View createLoadingView(Context mContext, View v) {
		// The three view helpers inflate the same layout and differ only in text, image visibility
		// and click listener; each returns its view hidden.
		View loadingView = ResourceHelper.getInstance(mContext)
				.getLayoutView("cyjh_pay_viewfactory_info_view");
		
		TextView textview = (TextView) ResourceHelper.getInstance(mContext)
				.getWidgetView(loadingView, "cyjh_viewfactory_info_textview");
		textview.setText("正在努力加载中");

		ImageView imageview = (ImageView) ResourceHelper.getInstance(mContext)
				.getWidgetView(loadingView, "cyjh_viewfactory_info_img");
		imageview.setVisibility(View.VISIBLE);

		loadingView.setVisibility(View.GONE);
		attachView(loadingView, v);
		return loadingView;
	}

	/**
	 * 获取数据失败后显示的界面
	 */
	public static View createErrorView(Context mContext, View v,
			View.OnClickListener listener) {
		View errorView = ResourceHelper.getInstance(mContext)
				.getLayoutView("cyjh_pay_viewfactory_info_view");
		
		TextView textview = (TextView) ResourceHelper.getInstance(mContext)
				.getWidgetView(errorView, "cyjh_viewfactory_info_textview");
		textview.setText("加载失败,请重试");

		errorView.setOnClickListener(listener);
		errorView.setVisibility(View.GONE);

		attachView(errorView, v);
		return errorView;
	}

	/**
	 * 获取数据为空时显示的界面
	 */
	public static View createEmptyView(Context mContext, View v,
			View.OnClickListener listener) {
		View emptyView = ResourceHelper.getInstance(mContext)
				.getLayoutView("cyjh_pay_viewfactory_info_view");
		TextView textview = (TextView) ResourceHelper.getInstance(mContext)
				.getWidgetView(emptyView, "cyjh_viewfactory_info_textview");
		textview.setText("这个页面暂无数据");

		emptyView.setOnClickListener(listener);
		emptyView.setVisibility(View.GONE);

		attachView(emptyView, v);
		return emptyView;
	}

	private static void attachView(View myView, View conView) {
		// myView is added to conView's parent, not to conView itself, so it sits alongside it;
		// with no parent nothing is attached and the view is returned detached.
		ViewGroup conView_p = (ViewGroup) conView.getParent();
		if (conView_p != null) {
			RelativeLayout.LayoutParams rlp_con_r_v;
			LinearLayout.LayoutParams rlp_con_l_v;
			
			if (conView_p instanceof RelativeLayout) {
				RelativeLayout conView_rl = (RelativeLayout) conView_p;
				conView_rl.addView(myView);

				// addView has just given myView layout params from the parent, so they can be
				// copied here; the new params fill the parent and centre the view.
				rlp_con_r_v = new RelativeLayout.LayoutParams(
						myView.getLayoutParams());
				rlp_con_r_v.addRule(RelativeLayout.CENTER_IN_PARENT,
						RelativeLayout.TRUE);
				rlp_con_r_v.width = RelativeLayout.LayoutParams.MATCH_PARENT;
				rlp_con_r_v.height = RelativeLayout.LayoutParams.MATCH_PARENT;
				myView.setLayoutParams(rlp_con_r_v);
			} else if (conView_p instanceof LinearLayout) {
				LinearLayout conView_rl = (LinearLayout) conView_p;
				conView_rl.addView(myView);

				rlp_con_l_v = new LinearLayout.LayoutParams(
						myView.getLayoutParams());
				rlp_con_l_v.width = LinearLayout.LayoutParams.MATCH_PARENT;
				rlp_con_l_v.height = LinearLayout.LayoutParams.MATCH_PARENT;
				rlp_con_l_v.gravity = Gravity.CENTER;
				myView.setLayoutParams(rlp_con_l_v);
			} else {
				// Thrown before any addView, so an unsupported parent leaves the view tree
				// unchanged.
				throw new IllegalArgumentException(
						"ParentView must be a RelativeLayout or LinearLayout!!!");
			}
		}
	}
	
	public static void startRechargeSuccess(Context context){
		context.startActivity(new Intent(context, RechargeSuccessActivity.class));
	}
	
	public final String pendingUrl(String pendingUrl){
		StringBuilder builder = new StringBuilder(pendingUrl);
		builder.append("?");
		for(int i=0;i<params.size();i++){
			builder.append(params.get(i).getName()+"="+params.get(i).getValue()+"&");
		}
		// Cuts the trailing &; e.g. "base" with a=1 and b=2 gives "base?a=1&b=2", and with no
		// params the ? is cut, giving back "base".
		return builder.substring(0,builder.length()-1);
	}
	
	/**
	 * 对参数加签名
	 */
	public T sendRequest() throws SdkException {
		try {
			// Sorting by name, case-sensitively, fixes the sign input; e.g. appid=7 and gameid=9
			// give "79" whatever order they were added in.
			Collections.sort(params, new ParamNameComparator(this));
			StringBuilder signBuild = new StringBuilder();
			for (int i = 0; i < params.size(); i++) {
				signBuild.append(params.get(i).getValue());
				LogUtil.out(params.get(i).getName() + " ： "
						+ params.get(i).getValue());
			}
			try {
				// With logging off, the input is logged DES-encoded rather than in plain text; a
				// failure here is only logged and signing continues.
				LogUtil.i("sign加密之前:" + (LogUtil.getLogStatus() ? signBuild.toString() : DesUtil.encode(signBuild.toString())));
			} catch (Exception e) {
				LogUtil.e(e.getMessage());
			}
			sign = DesUtil.getSdkSign(signBuild.toString(), randomSeed);
			params.add(new BasicNameValuePair("sign", sign));

			// Escaping happens after signing and in place, so the sign covers the raw values and
			// the posted order matches the signed order. Values CharUtil judges Chinese go through
			// getUTF8XMLString; the others only have spaces turned into %20.
			for (int i = 0; i < params.size(); i++) {
				String key = params.get(i).getName();
				String value = params.get(i).getValue();
				if (CharUtil.isChinese(value))
					value = Utils.getUTF8XMLString(value);
				else {
					value = value.replace(" ", "%20");
				}
				params.remove(i);
				params.add(i, new BasicNameValuePair(key, value));
			}
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
			throw new SdkException(e);
		}
		// This base returns null; its work is the prepared params list.
		return null;
	}
	
	public T setData(Object data) throws SdkException{
		params.add(new BasicNameValuePair("devicetype", devicetype));
		params.add(new BasicNameValuePair("imei", imei));
		params.add(new BasicNameValuePair("tag", tag));
		params.add(new BasicNameValuePair("tagid", tagid));
		params.add(new BasicNameValuePair("gameserver", gameserver));
		params.add(new BasicNameValuePair("channelname", channelname));
		params.add(new BasicNameValuePair("version", version));
		params.add(new BasicNameValuePair("appid", appid));
		params.add(new BasicNameValuePair("channelkey", channelkey));
		params.add(new BasicNameValuePair("gameid", gameid));
		params.add(new BasicNameValuePair("jarver", jarVersion));
		params.add(new BasicNameValuePair("r", ""+randomSeed));
		
		// token and openid are added only while a login result exists, so requests made while
		// logged out are signed without them.
		if (UserUtil.getLoginResult()!=null) {
			params.add(new BasicNameValuePair("token",UserUtil.getLoginResult().getAccesstoken()));
			params.add(new BasicNameValuePair("openid",UserUtil.getLoginResult().getOpenid()));
		}
		
		// Each value is read from stored settings under the given key and sent as loadKey returns
		// it.
		params.add(new BasicNameValuePair("devicebrandName",SGAppSetting.getInstance(mContext).loadKey("DeviceBrandName")));
		params.add(new BasicNameValuePair("devicename",SGAppSetting.getInstance(mContext).loadKey("DeviceName")));
		params.add(new BasicNameValuePair("resolution",SGAppSetting.getInstance(mContext).loadKey("Resolution")));
		params.add(new BasicNameValuePair("ostypeversion",SGAppSetting.getInstance(mContext).loadKey("OSTypeVersion")));
		params.add(new BasicNameValuePair("networktype",SGAppSetting.getInstance(mContext).loadKey("MobileNetworkTypeId")));
		params.add(new BasicNameValuePair("productsdkversion",SGAppSetting.getInstance(mContext).loadKey("ProductSDKVersion")));
		params.add(new BasicNameValuePair("devicemac",SGAppSetting.getInstance(mContext).loadKey("devicemac")));
		params.add(new BasicNameValuePair("networkoperator",SGAppSetting.getInstance(mContext).loadKey("networkoperator")));
		
		return null;
	}
	
	public final void setGameserver(String gameinfo) {
		gameserver = gameinfo;
	}

}
