/*
 * Request model for changing email, holding the new address and a userid.
 */
package com.zalrezo.sguo.sdk.model.request;

import com.zalrezo.sguo.sdk.base.BaseRequestInfo;
import com.zalrezo.sguo.sdk.util.UserUtil;

public class ModifyEmailInfo
    extends BaseRequestInfo {
  private String newemail;
  /**
   * Filled with the login result's openid each time an instance is created, so a login result must
   * exist first; a null from getLoginResult() makes construction throw NullPointerException.
   */
  private String userid = UserUtil.getLoginResult().getOpenid();

  public String getNewemail() {
    return this.newemail;
  }

  public String getUserid() {
    return this.userid;
  }

  public void setNewemail(String newemail) {
    this.newemail = newemail;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }
}
