/*
 * Registration request model holding a code and a password that setPwd stores in DesUtil-encoded
 * form.
 */
package com.zalrezo.sguo.sdk.model.request;

import com.zalrezo.sguo.sdk.base.BaseRequestInfo;
import com.telrotix.supersdk.utils.DesUtil;

public class RegisterInfo
    extends BaseRequestInfo {
  /**
   * Starts empty rather than null, so an unset code reads back as "".
   */
  private String code = "";
  private String pwd;

  public String getCode() {
    return this.code;
  }

  public String getPwd() {
    return this.pwd;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setPwd(String password)
      throws Exception {
    this.pwd = DesUtil.encode(password);
  }
}
