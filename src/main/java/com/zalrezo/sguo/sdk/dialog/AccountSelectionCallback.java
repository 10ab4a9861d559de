/*
 * Action-mode callback used by AccountLoginView and PhoneLoginView to keep the text selection
 * toolbar from appearing on their input fields.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 屏蔽长按输入框时手机出现的工具栏，兼容Android 3.0 以上
 *
 */
final class AccountSelectionCallback
    implements ActionMode.Callback {
  AccountSelectionCallback(AccountLoginView loginView) {
  }

  AccountSelectionCallback(PhoneLoginView loginView) {

  }

  @Override
  public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    return false;
  }

  @Override
  public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
    // Returning false stops the action mode from starting, so no toolbar is shown and the other
    // callbacks have nothing to act on.
    return false;
  }

  @Override
  public final void onDestroyActionMode(ActionMode actionMode) {
    
  }

  @Override
  public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
    return false;
  }
}
