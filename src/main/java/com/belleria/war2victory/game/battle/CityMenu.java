/*
 * Builds and runs a pop-up menu for one city building, with one to three badge buttons and a name
 * label. The constructor picks a button size from the screen tier and loads the localized text for
 * all six menu variants. It then uses index to pick both the display texts in menuLabels and the
 * action names in labelTypes, which line up position by position. handleClick turns the action
 * name of the hit button into a call on the city. currentCity is static and shared with the static
 * helpers, so they act on the city of the most recently built menu.
 */
package com.belleria.war2victory.game.battle;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.belleria.war2victory.ArrayIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.handler.ResponseHandler;
import com.belleria.war2victory.util.ScreenConfig;
import com.belleria.war2victory.util.UiUtils;

public final class CityMenu {
    /**
     * Overwritten by every constructor; instance methods and static helpers alike act on this
     * city.
     */
    public static CityBuilding currentCity;
    /**
     * The row is chosen by the constructor's index, 0 to 5; its length of 1, 2 or 3 decides how
     * many buttons exist.
     */
    public static final String[][] labelTypes = {
            {"menuenter", "menuadd", "menudelete"},
            {"menuenter", "menuadd"},
            {"menudelete", "menuadd"},
            {"menuadd"},
            {"menuenter", "menuspeedup", "menucancel"},
            {"menuspeedup", "menucancel"}
    };
    /**
     * Parallel to labelTypes: entry i is the string-array resource for row i, which needs at least
     * as many texts as labelTypes[i] has names.
     */
    public static final int[] menuTextIds = {
            ArrayIds.cityMenu1, ArrayIds.cityMenu2, ArrayIds.cityMenu3, ArrayIds.cityMenu4, ArrayIds.cityMenu5,
            ArrayIds.cityMenu6
    };
    /**
     * Shared by all menus and refilled from resources on each construction.
     */
    public static String[][] menuLabels = new String[6][];
    private BuildingBadge firstButton;
    private GradientLabel progressBar;
    private final String[] labels;
    private final String[] names;
    private int buttonSize = 130;
    private BuildingBadge secondButton;
    private BuildingBadge thirdButton;

    public CityMenu(BaseLayer map, CityBuilding city, int index) {
        // Case-insensitive tier match: hd gives 150, md gives 130, and any other tier gives 80.
        if (ScreenConfig.sizeTier.equalsIgnoreCase("hd")) {
            buttonSize = 150;
        } else if (ScreenConfig.sizeTier.equalsIgnoreCase("md")) {
            buttonSize = 130;
        } else {
            buttonSize = 80;
        }

        currentCity = city;
        Resources res = GameActivity.instance.getResources();
        for (int i = 0; i < menuLabels.length; i++) {
            menuLabels[i] = res.getStringArray(menuTextIds[i]);
        }
        labels = menuLabels[index];
        names = labelTypes[index];

        // The last BuildingBadge argument differs per layout: 210, 330 and 90 for three buttons,
        // 180 and 0 for two, and 90 for one. Only the two-button layout gives the label a nonzero
        // value, (buttonSize * 2) / 3, for example 86 when buttonSize is 130.
        if (names.length == 3) {
            firstButton = new BuildingBadge(this, map, labels[0], names[0], buttonSize, 210.0);
            secondButton = new BuildingBadge(this, map, labels[1], names[1], buttonSize, 330.0);
            thirdButton = new BuildingBadge(this, map, labels[2], names[2], buttonSize, 90.0);
            progressBar = new GradientLabel(this, city.data.itemName, 0);
        } else if (names.length == 2) {
            firstButton = new BuildingBadge(this, map, labels[0], names[0], buttonSize, 180.0);
            secondButton = new BuildingBadge(this, map, labels[1], names[1], buttonSize, 0.0);
            thirdButton = null;
            progressBar = new GradientLabel(this, city.data.itemName, (buttonSize * 2) / 3);
        } else {
            firstButton = new BuildingBadge(this, map, labels[0], names[0], buttonSize, 90.0);
            secondButton = null;
            thirdButton = null;
            progressBar = new GradientLabel(this, city.data.itemName, 0);
        }
    }

    /**
     * Same effect as a menuadd click on currentCity.
     */
    public static void addCityFirst() {
        currentCity.requestStart(0);
    }

    /**
     * Same effect as a menuspeedup click on currentCity.
     */
    public static void speedUp() {
        currentCity.refreshInfo();
    }

    /**
     * Same effect as a menuenter click; it does not touch currentCity.
     */
    public static void openCity() {
        new ResponseHandler().runStage();
    }

    /**
     * With one button, index is ignored; with three, any index other than 0 or 1 yields the third
     * button. The Rect spans from the button's x and y to x plus width and y plus height.
     */
    public final Rect getButtonBounds(int index) {
        int x = 0;
        int y = 0;
        int w = 0;
        int h = 0;
        if (names.length == 1) {
            x = firstButton.getX();
            y = firstButton.getY();
            w = firstButton.getWidth();
            h = firstButton.getHeight();
        } else if (names.length == 2) {
            if (index == 0) {
                x = firstButton.getX();
                y = firstButton.getY();
                w = firstButton.getWidth();
                h = firstButton.getHeight();
            } else {
                x = secondButton.getX();
                y = secondButton.getY();
                w = secondButton.getWidth();
                h = secondButton.getHeight();
            }
        } else if (names.length == 3) {
            if (index == 0) {
                x = firstButton.getX();
                y = firstButton.getY();
                w = firstButton.getWidth();
                h = firstButton.getHeight();
            } else if (index == 1) {
                x = secondButton.getX();
                y = secondButton.getY();
                w = secondButton.getWidth();
                h = secondButton.getHeight();
            } else {
                x = thirdButton.getX();
                y = thirdButton.getY();
                w = thirdButton.getWidth();
                h = thirdButton.getHeight();
            }
        }
        return new Rect(x, y, x + w, y + h);
    }

    /**
     * Hides every existing button but not the label, and puts a city in state 4 back to state 0;
     * clearButtonState does the same.
     */
    public final void resetButtons() {
        if (firstButton != null) {
            firstButton.hide();
        }
        if (secondButton != null) {
            secondButton.hide();
        }
        if (thirdButton != null) {
            thirdButton.hide();
        }
        if (currentCity.data.state == 4) {
            currentCity.data.state = 0;
        }
    }

    public final void drawMenu(Canvas canvas, int tileX, int tileY) {
        // The anchor is the city's position for the given tile origin, shifted by removing the
        // level's offset and adding the level's slot position.
        int cx = currentCity.getX(tileX) - UiUtils.getOffsetX(currentCity.getLevel()) + UiUtils.getSlotX(currentCity.getLevel());
        int cy = currentCity.getY(tileY) - UiUtils.getOffsetY(currentCity.getLevel()) + UiUtils.getSlotY(currentCity.getLevel());

        if (firstButton != null) {
            firstButton.draw(canvas, cx, cy);
        }
        if (secondButton != null) {
            secondButton.draw(canvas, cx, cy);
        }
        if (thirdButton != null) {
            thirdButton.draw(canvas, cx, cy);
        }
        // firstButton exists in every layout, so the label can always take its alpha.
        progressBar.draw(canvas, cx, cy, firstButton.getAlpha());
    }

    public final boolean handleClick(int x, int y) {
        String action = "";
        if (firstButton != null && firstButton.contains(x, y)) {
            action = firstButton.getBuildingId();
        }
        // Checks run in order, so where hit areas overlap the later button wins. No hit leaves the
        // empty string, which matches no action and returns false.
        if (secondButton != null && secondButton.contains(x, y)) {
            action = secondButton.getBuildingId();
        }
        if (thirdButton != null && thirdButton.contains(x, y)) {
            action = thirdButton.getBuildingId();
        }

        // Action names are the literals from labelTypes, so identity comparison matches them.
        boolean handled;
        if (action == "menuenter") {
            new ResponseHandler().runStage();
            handled = true;
        } else if (action == "menuspeedup") {
            currentCity.refreshInfo();
            handled = true;
        } else if (action == "menucancel") {
            currentCity.cancel(false);
            handled = true;
        } else if (action == "menuadd") {
            currentCity.requestStart(0);
            handled = true;
        } else if (action == "menudelete") {
            currentCity.requestStart(1);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public final void clearButtonState() {
        if (firstButton != null) {
            firstButton.hide();
        }
        if (secondButton != null) {
            secondButton.hide();
        }
        if (thirdButton != null) {
            thirdButton.hide();
        }
        if (currentCity.data.state == 4) {
            currentCity.data.state = 0;
        }
    }

    public final void updateButtons() {
        if (firstButton != null) {
            firstButton.show();
        }
        if (secondButton != null) {
            secondButton.show();
        }
        if (thirdButton != null) {
            thirdButton.show();
        }
        // The label is shown here but is not hidden by resetButtons or clearButtonState.
        progressBar.show();
    }
}
