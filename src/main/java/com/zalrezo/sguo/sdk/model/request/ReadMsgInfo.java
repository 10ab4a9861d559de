/*
 * Request model naming one message by msgid, with a message type and a userid.
 */
package com.zalrezo.sguo.sdk.model.request;

import com.zalrezo.sguo.sdk.base.BaseRequestInfo;

public class ReadMsgInfo
    extends BaseRequestInfo {
  private String msgid;
  /**
   * Defaults to 1. Unlike the message-count and message-list requests, userid is not taken from
   * the login result and stays null until set.
   */
  private int msgtype = 1;
  private String userid;

  public String getMsgid() {
    return this.msgid;
  }

  public int getMsgtype() {
    return this.msgtype;
  }

  public String getUserid() {
    return this.userid;
  }

  public void setMsgid(String msgid) {
    this.msgid = msgid;
  }

  public void setMsgtype(int msgtype) {
    this.msgtype = msgtype;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }
}
