/*
 * Builds a window, hidden at first, where the player picks a movement scheme from three frames in
 * the left table and an aim scheme from two frames in the right table. The chosen frame is tinted
 * green and the rest white. The first picks mirror the saved settings, and clicks on either table
 * change the pick through selectOption, which records it in moveSelected or shotSelected. OK
 * reports both picks as messages, saves them through Game.saveControls, runs refresh, drops the
 * pending refreshable and hides the window. The settings frame opens the handling setup window
 * with the current unsaved picks, while the toggle button flips a Game flag at once, without
 * waiting for OK.
 */
package com.wellarex.onegunhero.l.hud;

import com.analytics.Analytics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.setup.HandlingSetupWindow;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

public class ChooseControlWindow extends Panel {
    public static String windowName = "ChooseControlWindow";
    /**
     * Single pending callback, run by refresh before the registered list; clearPending nulls it
     * after each confirm.
     */
    private Refreshable refreshable;
    private Frame backButton = new Frame("main_menu_back");
    private Frame menuPanel = new Frame("main_menu");
    private Frame frame = new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT);
    private Color selectedColor = Color.valueOf("39B54A");
    private Color normalColor = Color.WHITE;
    private Button confirmButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "OK");
    private Game settings;
    private Label chooseLabel;
    private Label showLabel;
    private Button toggleButton;
    private Frame settingsButton = new Frame("settings_btn");
    /**
     * Every entry is notified on each refresh, and also each time a new one is added, so a
     * newcomer is brought up to date at once.
     */
    private Array<Refreshable> refreshables = new Array<>();
    private Frame moveSelected;
    private Frame shotSelected;

    public ChooseControlWindow() {
        super(Layout.WIDTH, Layout.HEIGHT);
        setName(windowName);
        settings = Game.getInstance();
        chooseLabel = new Label(Translator.translate("choose_controls"), LabelStyles.outlinedLabel);
        showLabel = new Label(Translator.translate("show_control"), LabelStyles.outlinedLabel);
        toggleButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "");

        menuPanel.setSize(Layout.WIDTH + 100, Layout.HEIGHT + 50);
        frame.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(backButton);
        addActor(menuPanel);
        addActor(frame);
        confirmButton.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        addActor(confirmButton);
        chooseLabel.setAlignment(Align.top);
        chooseLabel.setPosition(Layout.CENTER_X, Layout.HEIGHT * .85f, Align.center);
        addActor(chooseLabel);
        toggleButton.setPosition(Layout.CENTER_X, Layout.HEIGHT * .25f, Align.center);
        updateToggleButton();
        showLabel.setPosition(toggleButton.getX(Align.center), toggleButton.getY(Align.top), Align.bottom);
        addActor(settingsButton);
        // Placed above the OK button, raised by its own height from OK's top edge.
        settingsButton.setPosition(confirmButton.getX(Align.center), confirmButton.getY(Align.top) + settingsButton.getHeight(), Align.bottom);

        final Frame doubleTapButton = new Frame("handling_doubletap");
        final Frame floatButton = new Frame("handling_float");
        final Frame myButton = new Frame("handling_my");
        // The type stored on each frame is what saveControls and the setup window receive, so it
        // must match the Game handling constants.
        doubleTapButton.setType(Game.HANDLING_DOUBLETAP);
        floatButton.setType(Game.HANDLING_FLOAT);
        myButton.setType(Game.HANDLING_MY);

        final Table moveTable = new Table();
        moveTable.setSize(Layout.CENTER_X, Layout.HEIGHT);
        moveTable.add(doubleTapButton).pad(10).row();
        moveTable.add(floatButton).pad(10).row();
        moveTable.add(myButton).pad(10);
        moveTable.setPosition(Layout.WIDTH * .25f, Layout.CENTER_Y, Align.center);
        addActor(moveTable);

        // The listener sits on the table, so the event target is whichever child was hit.
        moveTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                moveSelected = selectOption(moveTable, event.getTarget());
            }
        });

        final Frame circleButton = new Frame("handling_circle");
        final Frame touchButton = new Frame("handling_touch");
        circleButton.setType(Game.HANDLING_CIRCLE);
        touchButton.setType(Game.HANDLING_TOUCH);

        final Table aimTable = new Table();
        aimTable.setSize(Layout.CENTER_X, Layout.HEIGHT);
        aimTable.add(circleButton).pad(10).row();
        aimTable.add(touchButton).pad(10);
        aimTable.setPosition(Layout.WIDTH * .75f, Layout.CENTER_Y, Align.center);

        addActor(aimTable);

        aimTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                shotSelected = selectOption(aimTable, event.getTarget());
            }
        });

        confirmButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameFacade.showMessage("control_move_change", Analytics.create().put("val", moveSelected.getName()));
                GameFacade.showMessage("control_shot_change", Analytics.create().put("val", shotSelected.getName()));
                // Both picks are set by this point, because the constructor selects a default for
                // each before any click can happen.
                settings.saveControls(moveSelected.getType(), shotSelected.getType());
                refresh();
                clearPending();
                hide();
            }
        });

        toggleButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                settings.setToggleOn(!settings.isToggleOn());
                updateToggleButton();
            }
        });

        settingsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Finds the setup window by name on the UI stage root, so that window must already
                // be added there before this button is used.
                HandlingSetupWindow w = GameRenderer.instance.uiStage.getRoot().findActor(HandlingSetupWindow.WINDOW_NAME);
                w.updateJoystickVisibility(moveSelected.getType(), shotSelected.getType());
                w.show();
            }
        });

        // Any saved move type other than float or my falls back to double tap; likewise, any aim
        // type other than touch falls back to circle.
        final int moveType = settings.getMoveType();
        if (moveType == Game.HANDLING_FLOAT) {
            moveSelected = selectOption(moveTable, floatButton);
        } else if (moveType == Game.HANDLING_MY) {
            moveSelected = selectOption(moveTable, myButton);
        } else {
            moveSelected = selectOption(moveTable, doubleTapButton);
        }

        if (settings.getAimType() == Game.HANDLING_TOUCH) {
            shotSelected = selectOption(aimTable, touchButton);
        } else {
            shotSelected = selectOption(aimTable, circleButton);
        }

        hide();
    }

    /**
     * Tints every child of the table white, then tints the source green and returns it as the new
     * pick. The source must be a Frame, because the cast throws otherwise.
     */
    private Frame selectOption(Table table, Actor source) {
        for (Actor b : table.getChildren()) {
            b.setColor(normalColor);
        }

        Frame action = (Frame) source;
        action.setColor(selectedColor);
        return action;
    }

    /**
     * When the flag is on, the button uses the upgrade_btn region with the translated "yes"; when
     * it is off, it uses the sell_btn region with "no".
     */
    private void updateToggleButton() {
        toggleButton.setRegion(settings.isToggleOn() ? "upgrade_btn" : "sell_btn");
        toggleButton.setLabelText(Translator.translate(settings.isToggleOn() ? "yes" : "no"));
    }

    public void clearPending() {
        refreshable = null;
    }

    public void addRefreshable(Refreshable r) {
        refreshables.add(r);
        notifyRefreshables();
    }

    public void refresh() {
        if (refreshable != null) {
            refreshable.onRefresh();
        }
        notifyRefreshables();
    }

    /**
     * Null entries are skipped rather than removed.
     */
    private void notifyRefreshables() {
        for (Refreshable item : refreshables) {
            if (item != null) {
                item.onRefresh();
            }
        }
    }

    /**
     * Callback run by refresh and whenever a new entry is registered.
     */
    public interface Refreshable {
        void onRefresh();
    }
}
