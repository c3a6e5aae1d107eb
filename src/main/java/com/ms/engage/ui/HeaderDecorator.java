package com.ms.engage.ui;

interface HeaderDecorator {
    void setHeaderDecorator();
}
