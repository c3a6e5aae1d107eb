package com.ms.engage.widget.menudrawer;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A slide-in menu beside an activity's content, built on DrawerLayout. attach() puts the drawer
 * in place of the activity's content; the screen layout then goes in with setContentView and the
 * menu with setMenuView. The drawer reports its state (closed, closing, dragging, opening, open)
 * to an OnDrawerStateChangeListener.
 */
public class MenuDrawer extends DrawerLayout {

    /** The menu drags only the content. */
    public static final int MENU_DRAG_CONTENT = 0;
    /**
     * The menu drags the whole window. The drawer is still placed in the content area, as in
     * MENU_DRAG_CONTENT.
     */
    public static final int MENU_DRAG_WINDOW = 1;

    public static final int STATE_CLOSED = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_DRAGGING = 2;
    public static final int STATE_OPENING = 4;
    public static final int STATE_OPEN = 8;

    /** The menu opens only from code. */
    public static final int TOUCH_MODE_NONE = 0;
    /** The menu can also be dragged in from the screen edge. */
    public static final int TOUCH_MODE_BEZEL = 1;
    /** Treated like TOUCH_MODE_BEZEL: DrawerLayout drags menus from the edge only. */
    public static final int TOUCH_MODE_FULLSCREEN = 2;

    public interface OnDrawerStateChangeListener {
        void onDrawerStateChange(int oldState, int newState);
    }

    /** Index of the selected entry of the app's slide menu, shared by every screen. */
    private static int selectedIndex = -1;

    private final FrameLayout contentContainer;
    private final FrameLayout menuContainer;
    private View menuView;
    private int drawerState = STATE_CLOSED;
    private int dragState = DrawerLayout.STATE_IDLE;
    private float lastOffset;
    private OnDrawerStateChangeListener stateListener;

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public static void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public static MenuDrawer attach(Activity activity, int dragMode) {
        return attach(activity, dragMode, Position.LEFT);
    }

    public static MenuDrawer attach(Activity activity, int dragMode, Position position) {
        MenuDrawer drawer = new MenuDrawer(activity, position);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.removeAllViews();
        content.addView(drawer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return drawer;
    }

    public MenuDrawer(Context context, Position position) {
        super(context);
        contentContainer = new FrameLayout(context);
        addView(contentContainer, new DrawerLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menuContainer = new FrameLayout(context);
        // Touches on the menu must not fall through to the content below it.
        menuContainer.setClickable(true);
        float density = context.getResources().getDisplayMetrics().density;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int menuWidth = (int) Math.min(280 * density, screenWidth - 56 * density);
        addView(menuContainer, new DrawerLayout.LayoutParams(menuWidth, LayoutParams.MATCH_PARENT,
                position == Position.RIGHT ? Gravity.RIGHT : Gravity.LEFT));
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                if (dragState == DrawerLayout.STATE_SETTLING) {
                    setState(slideOffset > lastOffset ? STATE_OPENING : STATE_CLOSING);
                }
                lastOffset = slideOffset;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                dragState = newState;
                if (newState == DrawerLayout.STATE_DRAGGING) {
                    setState(MenuDrawer.STATE_DRAGGING);
                } else if (newState == DrawerLayout.STATE_IDLE) {
                    setState(isDrawerOpen(menuContainer) ? STATE_OPEN : STATE_CLOSED);
                }
            }
        });
    }

    private void setState(int newState) {
        if (newState != drawerState) {
            int oldState = drawerState;
            drawerState = newState;
            if (stateListener != null) {
                stateListener.onDrawerStateChange(oldState, newState);
            }
        }
    }

    public void setContentView(int layoutResId) {
        contentContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, contentContainer, true);
    }

    public void setContentView(View view) {
        contentContainer.removeAllViews();
        contentContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenuView(View view) {
        menuView = view;
        menuContainer.removeAllViews();
        menuContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getMenuView() {
        return menuView;
    }

    public void openMenu() {
        if (!isDrawerOpen(menuContainer)) {
            setState(STATE_OPENING);
        }
        openDrawer(menuContainer);
    }

    public void closeMenu() {
        if (isDrawerOpen(menuContainer) || isDrawerVisible(menuContainer)) {
            setState(STATE_CLOSING);
        }
        closeDrawer(menuContainer);
    }

    public void toggleMenu() {
        if (drawerState == STATE_OPEN || drawerState == STATE_OPENING) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    public int getDrawerState() {
        return drawerState;
    }

    public void setTouchMode(int mode) {
        if (mode == TOUCH_MODE_NONE) {
            // The lock keeps the menu as it is; code may still open or close it.
            setDrawerLockMode(isDrawerOpen(menuContainer) ? LOCK_MODE_LOCKED_OPEN : LOCK_MODE_LOCKED_CLOSED, menuContainer);
        } else {
            setDrawerLockMode(LOCK_MODE_UNLOCKED, menuContainer);
        }
    }

    public void setOnDrawerStateChangeListener(OnDrawerStateChangeListener listener) {
        stateListener = listener;
    }
}
