/*
 * Routes a click to one of three static handlers picked by kind, passing the stored target and
 * extra, cast to that handler's types, plus the clicked view.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.TextView;

public final class ClickDispatcher3 implements View.OnClickListener {

  public final int kind;

  public final Object target;

  public final Object extra;

  public ClickDispatcher3(Object target, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public final void onClick(
      View view
  ) {
    // Kind 0 goes to the colleague header card handler and kind 1 to the media filter handler. Any
    // other value falls through to the share screen handler, so target and extra must match the
    // casts for that kind.
    switch (this.kind) {
      case 0:
        ColleagueInfoRecyclerAdapterCard.onHeaderCardClick((ColleagueInfoRecyclerAdapterCard) this.target,
            (ColleagueInfoRecyclerAdapterCard.HeaderCardHolder) this.extra, view
        );
        return;
      case 1:
        MediaFilterAdapter.onFilterCategoryClick((MediaFilterAdapter) this.target, (FilterCategoryModel) this.extra, view
        );
        return;
    }
    ShareScreen.onTextViewClick((ShareScreen) this.target, (TextView) this.extra, view
    );
  }
}
