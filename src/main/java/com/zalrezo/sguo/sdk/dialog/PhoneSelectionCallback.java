package com.zalrezo.sguo.sdk.dialog;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class PhoneSelectionCallback
    implements ActionMode.Callback {
    PhoneSelectionCallback(PhoneLoginView loginView) {
    
  }

  @Override
  public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    return false;
  }

  @Override
  public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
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
