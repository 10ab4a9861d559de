/*
 * Request model carrying only a userid, filled at construction from the login result's openid, so
 * a login result must exist before an instance is made.
 */
package com.zalrezo.sguo.sdk.model.request;

import com.zalrezo.sguo.sdk.base.BaseRequestInfo;
import com.zalrezo.sguo.sdk.util.UserUtil;

public class UserMsgCountInfo
    extends BaseRequestInfo {
  private String userid = UserUtil.getLoginResult().getOpenid();

  public String getUserid() {
    return this.userid;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }
}
