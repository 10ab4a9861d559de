/*
 * Opens a connection to the download URL only to read its Content-Length, then posts that length
 * as message what 0 to the owner's handler. On a malformed URL or an I/O failure no message is
 * sent, so the size text is never set.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.os.Message;

import com.zalrezo.sguo.sdk.dialog2.DialogManager2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ContentLengthFetcher implements Runnable {

  private DownloadPromptView owner;

  ContentLengthFetcher(DownloadPromptView owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    URL url;
    try {
      url = new URL(DialogManager2.getInstance().getDownloadInfo().getUrl());
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();

      // An unknown length comes back as -1, which DownloadSizeHandler shows as 0MB.
      int contentLength = conn.getContentLength();
      conn.disconnect();
      Message msg = new Message();
      msg.what = 0;
      msg.arg1 = contentLength;
      owner.handler.sendMessage(msg);
    } catch (MalformedURLException e) {
      // size stays unknown
    } catch (IOException e) {
      // size stays unknown
    }
  }
}
