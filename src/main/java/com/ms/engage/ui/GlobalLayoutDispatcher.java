/*
 * Forwards a global-layout callback to one of two static methods picked by kind, passing the
 * stored target.
 */
package com.ms.engage.ui;

import android.view.ViewTreeObserver;

import com.ms.engage.ui.learns.fragments.CourseInfoFragment;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {

  public final int kind;

  public final Object target;

  public GlobalLayoutDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onGlobalLayout()
  {
    // Kind 0 runs the reader post detail's pending load; any other kind updates the course info
    // fragment's bottom bar.
    switch (this.kind) {
      case 0:
        NewReaderPostDetailActivity.runPendingLoad((NewReaderPostDetailActivity) this.target);
        return;
    }
    CourseInfoFragment.updateBottomBarVisibility((CourseInfoFragment) this.target);
  }
}
