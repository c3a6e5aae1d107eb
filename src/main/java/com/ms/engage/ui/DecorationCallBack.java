/*
 * Callback interface with a single no-argument method, setHeaderDecorator.
 */
package com.ms.engage.ui;

public interface DecorationCallBack {
    void setHeaderDecorator();
}
