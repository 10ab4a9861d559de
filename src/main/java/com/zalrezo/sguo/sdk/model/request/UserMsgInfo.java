/*
 * Paged message-list request model: page size and current page, both 0 until set, plus a userid.
 */
package com.zalrezo.sguo.sdk.model.request;

import com.zalrezo.sguo.sdk.base.BaseRequestInfo;
import com.zalrezo.sguo.sdk.util.UserUtil;

public class UserMsgInfo
    extends BaseRequestInfo {
  private int Pagesize;
  private int currentpage;
  /**
   * Filled with the login result's openid at construction; setUserid can replace it afterwards.
   */
  private String userid = UserUtil.getLoginResult().getOpenid();

  public int getCurrentpage() {
    return this.currentpage;
  }

  public int getPagesize() {
    return this.Pagesize;
  }

  public String getUserid() {
    return this.userid;
  }

  public void setCurrentpage(int currentpage) {
    this.currentpage = currentpage;
  }

  public void setPagesize(int pagesize) {
    this.Pagesize = pagesize;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }
}
