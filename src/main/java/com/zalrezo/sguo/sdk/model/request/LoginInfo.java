/*
 * Login request model built on BaseRequestInfo, carrying device name, network operator, network
 * type, username and password. The password is encoded as it is set, so getPwd returns what
 * DesUtil.encode produced, not the argument given.
 */
package com.zalrezo.sguo.sdk.model.request;

import com.zalrezo.sguo.sdk.base.BaseRequestInfo;
import com.telrotix.supersdk.utils.DesUtil;

public class LoginInfo
    extends BaseRequestInfo {
  private String devicename;
  private String networkoperator;
  private String networktype;
  private String pwd;
  private String username;

  public String getDevicename() {
    return this.devicename;
  }

  public String getNetworkoperator() {
    return this.networkoperator;
  }

  public String getNetworktype() {
    return this.networktype;
  }

  public String getPwd() {
    return this.pwd;
  }

  public String getUsername() {
    return this.username;
  }

  public void setDevicename(String devicename) {
    this.devicename = devicename;
  }

  public void setNetworkoperator(String networkoperator) {
    this.networkoperator = networkoperator;
  }

  public void setNetworktype(String networktype) {
    this.networktype = networktype;
  }

  public void setPwd(String password)
      throws Exception {
    // Encoding runs before the assignment, so if encode throws, pwd keeps its earlier value;
    // passing an already-encoded value encodes it a second time.
    this.pwd = DesUtil.encode(password);
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
