package com.ms.engage.widget.menudrawer;

/**
 * The edge of the screen a MenuDrawer's menu slides in from.
 */
public enum Position {
    LEFT,
    RIGHT
}
