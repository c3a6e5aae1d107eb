/*
 * Touch listener that passes each touch on a view to BaseTodoFragment.handleTouch for its
 * fragment.
 */
package com.ms.engage.ui.todos;

import android.view.MotionEvent;
import android.view.View;

public final class TodoTouchListener implements View.OnTouchListener
{
    public final BaseTodoFragment fragment;

    public TodoTouchListener(BaseTodoFragment mView)
    {
        this.fragment = mView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        BaseTodoFragment.handleTouch(fragment, v, event);
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
