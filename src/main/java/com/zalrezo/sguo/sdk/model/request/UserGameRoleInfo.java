/*
 * Request model joining a user to a game role: gamename, rolename, uopenid and userid, each a
 * separate plain string.
 */
package com.zalrezo.sguo.sdk.model.request;

import com.zalrezo.sguo.sdk.base.BaseRequestInfo;

public class UserGameRoleInfo
    extends BaseRequestInfo {
  private String gamename;
  private String rolename;
  private String uopenid;
  /**
   * Unlike the message requests, this one takes nothing from the login result; uopenid and userid
   * both stay null until their setters are called.
   */
  private String userid;

  public String getGamename() {
    return this.gamename;
  }

  public String getRolename() {
    return this.rolename;
  }

  public String getUopenid() {
    return this.uopenid;
  }

  public String getUserid() {
    return this.userid;
  }

  public void setGamename(String gamename) {
    this.gamename = gamename;
  }

  public void setRolename(String rolename) {
    this.rolename = rolename;
  }

  public void setUopenid(String uopenid) {
    this.uopenid = uopenid;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }
}
