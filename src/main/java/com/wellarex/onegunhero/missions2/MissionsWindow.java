/*
 * Builds the missions panel, a fixed 840 by 600 window with a background frame, a close button, a
 * title, a reset timer label, a reset button and a scrolling table that holds one MissionDetails
 * row per mission. Rows are added to missionTable from outside and removed with clearMissions,
 * which also scrolls back to the top. Each MissionDetails is a 700 by 150 row whose widgets
 * applyState switches between active, ready and done layouts.
 */
package com.wellarex.onegunhero.missions2;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.l.hud.PaymentToggle;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.StyledLabel;

public class MissionsWindow extends Panel {
    private static float windowWidth = 840;
    public static String windowName = "MissionsWindow";
    private static float windowHeight = 600;
    private static float itemWidth = 700;
    private static float itemHeight = 150;
    private Label titleLabel;
    public Frame closeButton;
    public Table missionTable;
    private ScrollPane scrollPane;
    public StyledLabel resetTimerLabel;
    public Button upgradeButton;
    private Frame backButton;

    public MissionsWindow() {
        super(windowWidth, windowHeight);
        titleLabel = new Label(Translator.translate("missions"), LabelStyles.outlinedLabel);
        closeButton = new Frame("close_btn");
        missionTable = new Table();
        scrollPane = new ScrollPane(missionTable);
        resetTimerLabel = new StyledLabel(Translator.translate("reset_timer"), LabelStyles.outlinedLabel);
        upgradeButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "RESET");
        setName(windowName);
        GameUtils.addCenteredQuad(this);
        backButton = new Frame("gui_back", 20, 20, 20, 20, windowWidth, windowHeight);
        // The close button's bottom-right corner sits 4 units below the window's top-right corner,
        // so the button mostly overhangs the top edge.
        closeButton.setPosition(windowWidth, windowHeight - 4, Align.bottomRight);
        GameUtils.addClickHandler(closeButton, this);
        // This gives 800 by 460, a 20 unit margin on each side with a further 100 units of height
        // left free.
        scrollPane.setSize(windowWidth - 40, windowHeight - 40 - 100);
        scrollPane.setPosition(windowWidth / 2, 20, Align.bottom);
        scrollPane.getStyle().vScrollKnob = new NinePatchDrawable(GameUtils
                .createNinePatch(Assets.findRegion("cell_round"), 20, 20, 20, 20, 40, 40));
        scrollPane.getStyle().vScroll = new NinePatchDrawable(GameUtils
                .createNinePatch(Assets.findRegion("gui_back"), 20, 20, 20, 20, 40, 40));
        // This replaces the bottom placement above: centred at (420, 300), the 800 by 460 pane
        // spans x 20 to 820 and y 70 to 530.
        scrollPane.setPosition(windowWidth / 2, windowHeight / 2, Align.center);
        titleLabel.setPosition(getWidth() / 2, closeButton.getY(Align.center), Align.center);
        // Top-right alignment at the origin puts the whole button left of and below the window's
        // bottom-left corner.
        upgradeButton.setPosition(0, 0, Align.topRight);
        resetTimerLabel.setAlignment(Align.top);
        resetTimerLabel.setPosition(windowWidth / 2, windowHeight - 20, Align.top);
        // Actors draw in the order they are added, so the background frame goes first to stay
        // behind the rest.
        addActor(backButton);
        addActor(closeButton);
        addActor(titleLabel);
        addActor(scrollPane);
        addActor(upgradeButton);

        addActor(resetTimerLabel);
        // Starts hidden until the controller shows it.
        hide();
    }

    public void clearMissions() {
        missionTable.clear();
        // A scroll percent of zero is the top of the list, so a refilled list starts at its first
        // row.
        scrollPane.setScrollPercentY(0);
    }

    public static class MissionDetails extends Panel {
        public Frame holder;
        public StyledLabel description;
        public StyledLabel value;
        public PaymentToggle progress;
        public Button actionButton;
        public StyledLabel closedLabel;

        public MissionDetails() {
            holder = new Frame("gui_holder", 20, 20, 20, 20, itemWidth, itemHeight);
            description = new StyledLabel("description", LabelStyles.outlinedLabel);
            value = new StyledLabel("value", LabelStyles.outlinedLabel);
            progress = new PaymentToggle(false);
            actionButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "GET");
            closedLabel = new StyledLabel(Translator.translate("mission_closed"), LabelStyles.outlinedLabel);
            setSize(itemWidth, itemHeight);
            addActor(holder);
            addActor(description);
            addActor(value);
            addActor(progress);
            addActor(actionButton);
            addActor(closedLabel);
            description.setAlignment(Align.topLeft);
            // The description is anchored top-left and wraps within 525 units, three quarters of
            // the row width, which leaves room for the progress toggle at top-right.
            description.setPosition(5, getHeight() - 5, Align.topLeft);
            description.setWidth(itemWidth * 0.75f);
            description.setWrap(true);
            value.setAlignment(Align.bottomLeft);
            value.setPosition(5, 5, Align.bottomLeft);
            progress.setPosition(itemWidth - 5, itemHeight - 5, Align.topRight);
            actionButton.setPosition(itemWidth - 5, 5, Align.bottomRight);
            // The closed label is centred on the row at the height of the value label, which it
            // replaces in the done layout.
            closedLabel.setPosition(itemWidth / 2, value.getY(Align.center), Align.center);
            closedLabel.setActive(false);
            // Every new row starts in the active layout.
            applyState(MissionState.ACTIVE);
        }

        public void applyState(int state) {
            // Active shows the value and hides the action button, ready swaps them, and done dims
            // the frame and description, disables the toggle and hides the button and value in
            // favour of the closed label; any other state leaves the row unchanged.
            if (state == MissionState.ACTIVE) {
                holder.setActive(true);
                description.setActive(true);
                progress.setInteractive(true);
                actionButton.setActive(false);
                value.setVisible(true);
                closedLabel.setVisible(false);
            } else if (state == MissionState.READY) {
                holder.setActive(true);
                description.setActive(true);
                progress.setInteractive(true);
                actionButton.setActive(true);
                value.setVisible(false);
                closedLabel.setVisible(false);
            } else if (state == MissionState.DONE) {
                holder.setActive(false);
                description.setActive(false);
                progress.setInteractive(false);
                actionButton.setVisible(false);
                value.setVisible(false);
                closedLabel.setVisible(true);
            }
        }
    }
}
