/*
 * Paged query model for payment records: page size, current page, time type and userid, all stored
 * exactly as given.
 */
package com.zalrezo.sguo.sdk.model.request;

import com.zalrezo.sguo.sdk.base.BaseRequestInfo;

public class SearchPayRecardInfo
    extends BaseRequestInfo {
  /**
   * The field name is capitalised, but its accessors are getPagesize and setPagesize. All three
   * ints default to 0 and no range is checked, so zero or negative values are kept.
   */
  private int Pagesize;
  private int currentpage;
  private int timetype;
  private String userid;

  public int getCurrentpage() {
    return this.currentpage;
  }

  public int getPagesize() {
    return this.Pagesize;
  }

  public int getTimetype() {
    return this.timetype;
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

  public void setTimetype(int timetype) {
    this.timetype = timetype;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }
}
