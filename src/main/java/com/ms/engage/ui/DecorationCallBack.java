package com.ms.engage.ui;

interface DecorationCallBack {
    void setHeaderDecorator();
}
