package com.ms.engage.widget.recycler;

/**
 * Told when a list has become empty.
 */
public interface EmptyViewListener {
    void onListEmpty();
}
