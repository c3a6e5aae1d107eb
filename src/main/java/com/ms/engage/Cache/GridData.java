/*
 * Keeps the app's launcher tiles as a static list of screens, each an ordered vector of
 * BaseGridModel, shared by every caller. init must run first: the list starts empty, so add and
 * set calls throw until init creates the two screens that later code indexes directly as 0 and 1.
 * The screen-aware getApps filters one screen and may move a tile from screen 1 to screen 0 while
 * it reads. update rebuilds both screens from the current tiles plus the caller's lists, then
 * saves each screen through Utility.storeAppsInDB on a background thread.
 */
package com.ms.engage.Cache;

import android.content.Context;

import com.ms.engage.utils.Utility;

import java.util.Vector;

import ms.imfusion.exception.MSException;
import ms.imfusion.model.BaseGridModel;

public class GridData {

    /**
     * The outer index is the screen number, and each inner vector holds that screen's tiles in
     * display order.
     */
    public static Vector<Vector<BaseGridModel>> gridItems = new Vector<>();

    //Positions are 0 indexed.
    public static int defaultScreen=1;

    public static void init() {

        // Replacing the whole structure drops every tile added before, so calling init again
        // resets the grid to two empty screens.
        gridItems = new Vector<>();
        gridItems.add(new Vector<>());
        gridItems.add(new Vector<>());
    }

    /**
     * Appends the tile at the end of the screen and stamps it with its screen number. The guard
     * only rejects numbers that are too large; a negative number fails in Vector.get instead.
     */
    public static void addGridItem(BaseGridModel item, int screenNumber) throws MSException {

        if (screenNumber >= gridItems.size()) {
            throw new MSException("Given screen position is greater than defined screen size " + screenNumber + " > " + gridItems.size());
        }

        item.screenNumber = screenNumber;
        gridItems.get(screenNumber).add(item);
    }

    /**
     * Replaces the tile at an existing position. The position is not checked here, so
     * Vector.setElementAt throws ArrayIndexOutOfBoundsException when position is at or beyond the
     * screen's size.
     */
    public static void setGridItem(BaseGridModel item, int screenNumber, int position) throws MSException {

        if (screenNumber >= gridItems.size()) {
            throw new MSException("Given screen position is greater than defined screen size " + screenNumber + " > " + gridItems.size());
        }

        item.screenNumber = screenNumber;
        gridItems.get(screenNumber).setElementAt(item, position);
    }

    public static void addGridItemAt(BaseGridModel item, int screenNumber, int position) throws MSException {

        if (screenNumber >= gridItems.size()) {
            throw new MSException("Given screen position is greater than defined screen size " + screenNumber + " > " + gridItems.size());
        }

        // Only existing positions are accepted, so a screen with 3 tiles takes positions 0 to 2;
        // inserting at 3, the end, throws MSException, and addGridItem is the way to append.
        if (gridItems.get(screenNumber).size() <= position) {
            throw new MSException("Given position is greater than defined grid size " + position + " > " + gridItems.get(screenNumber).size());
        }

        item.screenNumber = screenNumber;

        gridItems.get(screenNumber).insertElementAt(item, position);
    }

    /**
     * Sums the tile counts of all screens, for example 9 on screen 0 plus 4 on screen 1 gives 13.
     */
    public static int getAllSize() {
        int totalSize = 0;
        int length = gridItems.size();
        for (int i = 0; i < length; ++i) {
            totalSize += gridItems.get(i).size();
        }

        return totalSize;
    }


    /**
     * Collects from every screen each tile that either has an action class or has hasChild set
     * with a non-empty child list; the && keeps childGridModels from being read when hasChild is
     * false.
     */
    public static Vector<BaseGridModel> getApps(int type, int level) {
        int length = gridItems.size();

        Vector<BaseGridModel> returnApps = new Vector<>();
        for (int i = 0; i < length; ++i) {
            Vector<BaseGridModel> models = gridItems.get(i);
            for (int j = 0; j < models.size(); ++j) {
                BaseGridModel model = models.elementAt(j);
                if ((model.actionClass != null ||(model.hasChild&&!model.childGridModels.isEmpty()))) {
                    returnApps.add(model);
                }
            }
        }
        return returnApps;
    }


    /**
     * screenNumber must be an existing screen. A tile is kept when both its type and level match,
     * or when level 0 is asked for and the tile's level is 0 whatever its type: asking for type 5
     * at level 0 returns every level-0 tile. Home and Reorder tiles are skipped by display name,
     * ignoring case.
     */
    public static Vector<BaseGridModel> getApps(int screenNumber, int type, int level) {
        int length = gridItems.get(screenNumber).size();

        Vector<BaseGridModel> returnApps = new Vector<>();
        for (int i = 0; i < length; ++i) {
            BaseGridModel model = gridItems.get(screenNumber).elementAt(i);

            if (!model.displayName.equalsIgnoreCase("Home")&&!model.displayName.equalsIgnoreCase("Reorder")) {//don't show home and reorder apps
                if ((model.type == type && model.level == level) || (level == 0 && model.level == level)) {
                    returnApps.add(model);
                }
            }
        }

        // This changes shared state during a read: at most one tile per call, the first on screen
        // 1 that is not Home or Reorder, moves to the end of screen 0 and joins the result, so 7
        // matches come back as 8. It needs screen 1 to exist.
        if (level == 0 && screenNumber == 0 && returnApps.size() < 9) {//Move one app from the second screen to the first
            for (int i=0;i<gridItems.get(1).size();i++) {
                if (!gridItems.get(1).get(i).displayName.equalsIgnoreCase("Home")&&!gridItems.get(1).get(i).displayName.equalsIgnoreCase("Reorder")) {
                    BaseGridModel remove = gridItems.get(1).remove(i);
                    gridItems.get(0).add(remove);
                    returnApps.add(remove);
                    break;
                }
            }
        }
        return returnApps;
    }

    /**
     * Flattens every screen in order, keeping only the tiles whose type equals the argument.
     */
    public static Vector<BaseGridModel> getAllApps(int type) {
        int length = gridItems.size();

        Vector<BaseGridModel> returnApps = new Vector<>();
        for (int i = 0; i < length; ++i) {
            Vector<BaseGridModel> models = gridItems.get(i);
            for (int j = 0; j < models.size(); ++j) {
                BaseGridModel model = models.elementAt(j);
                if (model.type == type) {
                    returnApps.add(model);
                }
            }
        }
        return returnApps;
    }

    /**
     * Returns a new vector holding every tile, screen 0 first, so the caller can change it without
     * changing the screens.
     */
    public static Vector<BaseGridModel> getAllApps() {
        int length = gridItems.size();

        Vector<BaseGridModel> returnApps = new Vector<>();
        for (int i = 0; i < length; ++i) {
            Vector<BaseGridModel> models = gridItems.get(i);
            for (int j = 0; j < models.size(); ++j) {
                BaseGridModel model = models.elementAt(j);
                returnApps.add(model);
            }
        }
        return returnApps;
    }

    /**
     * Returns the first tile whose name matches the fixed task name, ignoring case, searching
     * screen 0 before screen 1; gives null when there is none.
     */
    public static BaseGridModel getTaskModel() {
        BaseGridModel gridModel = null;
        int length = gridItems.size();

        for (int i = 0; i < length; ++i) {

            Vector<BaseGridModel> models = gridItems.get(i);
            for (int j = 0; j < models.size(); ++j) {
                BaseGridModel model = models.elementAt(j);
                if (model.name.equalsIgnoreCase("MangoTasks")) {
                    return model;
                }
            }
        }
        return gridModel;
    }

    /**
     * Adds each matching model to currentModel's existing children without clearing them, so
     * calling this twice for the same parent adds each child twice. It reads only allModel, never
     * gridItems.
     */
    public static void getAllChildApps(Vector<BaseGridModel> allModel, BaseGridModel currentModel, String modelName) {
        int length = allModel.size();

        //Skipping root.
        for (int i = 1; i < length; ++i) {
            BaseGridModel model = allModel.elementAt(i);
            if (model.modelParentID.equals(modelName)) {
                currentModel.childGridModels.add(model);
            }
        }
    }

    /**
     * Removes only the first tile whose name matches, ignoring case, then returns at once; a tile
     * not in the grid leaves every screen unchanged.
     */
    public static void removeApp(BaseGridModel model) {
        int length = gridItems.size();
        for (int i = 0; i < length; ++i) {
            Vector<BaseGridModel> currentItems = gridItems.get(i);
            for (int j = 0; j < currentItems.size(); ++j) {
                BaseGridModel curModel = currentItems.elementAt(j);
                if (curModel.name.equalsIgnoreCase(model.name)) {
                    currentItems.remove(j);
                    return;
                }
            }
        }
    }

    /**
     * Needs at least two screens. The else-if order matters: a level-1 tile named Home goes to
     * screen 0, not screen 1. Afterwards screen 0 holds the level-1 tiles and then v1, and screen
     * 1 holds the Home and Unread tiles and then v2, which ends with Reorder. Any other tile
     * already in the grid and not in v1 or v2 is dropped.
     */
    public static void update(final Vector<BaseGridModel> v1, Vector<BaseGridModel> v2, final Context context) {
        int length = gridItems.size();

        Vector<BaseGridModel> v1Items = new Vector<>();
        Vector<BaseGridModel> v2Items = new Vector<>();
        BaseGridModel reorder = null;

        for (int i = 0; i < length; ++i) {
            Vector<BaseGridModel> baseGridModels = gridItems.get(i);
            for (int j = 0; j < baseGridModels.size(); ++j) {
                BaseGridModel m = baseGridModels.elementAt(j);
                if(m.level==1){
                    v1Items.add(m);
                }else if(m.displayName.equalsIgnoreCase("Home")||m.displayName.equalsIgnoreCase("Unread")){
                    v2Items.add(m);
                }else if(m.displayName.equalsIgnoreCase("Reorder")){
                    reorder=m;
                }
            }

        }

        // v2 is changed by the caller's reference. If no Reorder model was found, nothing is
        // appended.
        if (reorder != null) {
            v2.add(reorder);
        }
        // Clearing must wait until the scan above has finished, because the collected lists point
        // at the same tile objects; the inner vectors are emptied in place, not replaced.
        for (int i=0;i<gridItems.size();i++){
            gridItems.get(i).clear();
        }
        gridItems.get(0).addAll(v1Items);
        gridItems.get(0).addAll(v1);
        gridItems.get(1).addAll(v2Items);
        gridItems.get(1).addAll(v2);

        // The thread reads the live static structure, not a snapshot, so a change made to
        // gridItems before the loop reaches a screen is the one that gets stored.
        new Thread(() -> {
            for (int i = 0; i < gridItems.size(); ++i) {
                Utility.storeAppsInDB(gridItems.get(i), context);
            }
        }).start();

    }

}
