/*
 * Request model whose ver starts as PayConstants.APP_VERSION, read when each instance is created,
 * and can be replaced per instance through setVer.
 */
package com.zalrezo.sguo.sdk.model.request;

import com.zalrezo.sguo.sdk.base.BaseRequestInfo;
import com.zalrezo.sguo.sdk.constants.PayConstants;

public class UpdateInfo
    extends BaseRequestInfo {
  private String ver = PayConstants.APP_VERSION;

  public String getVer() {
    return this.ver;
  }

  public void setVer(String ver) {
    this.ver = ver;
  }
}
