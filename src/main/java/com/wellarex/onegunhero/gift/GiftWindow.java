/*
 * Builds the 750 by 600 gifts panel: a backdrop, a framed scrolling table holding one GiftCell per
 * row, title, close and update buttons, a message label and a centred GearActor panel. GiftManager
 * drives it through addCell, clearCells, setPanelVisible and the message methods. The window
 * starts hidden, and each show scrolls back to the top.
 */
package com.wellarex.onegunhero.gift;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.stats.actions.GearActor;

/**
 * A window used to show a player's gifts.
 */
public class GiftWindow extends Panel {

    // basic GiftWindow panel configuration
    public static String windowName = "GiftsWindow";
    public Label titleLabel = new Label("GIFTS", LabelStyles.outlinedLabel);
    public Frame closeButton = new Frame("close_btn");
    /**
     * Sized to Layout.WIDTH by Layout.HEIGHT rather than to the panel, and centred on it.
     */
    private Frame background = new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT);
    public Frame backButton;
    // update button
    public Button updateButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "UPDATE");
    // gift components
    public Table giftTable;
    private ScrollPane scrollPane;
    // message when there aren't any gifts sent to the user
    public Label emptyLabel = new Label("GIFTS", LabelStyles.outlinedLabel);
    private GearActor emptyPanel = new GearActor();

    public GiftWindow() {
        super(750, 600);
        setName(windowName);
        background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(background);
        // content
        backButton = new Frame("gui_back", 20, 20, 20, 20, getWidth(), getHeight());
        // scroll pane
        giftTable = new Table(); giftTable.align(Align.top);
        scrollPane = new ScrollPane(giftTable);
        // Inset 30 from the panel, which gives 720 by 570, and centred.
        scrollPane.setSize(getWidth() - 30, getHeight() - 30);
        scrollPane.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        scrollPane.setOverscroll(false, false);
        // Children keep their touch focus when scrolling starts, so a drag begun on a GET button
        // is not cancelled by the scroll.
        scrollPane.setCancelTouchFocus(false);
        scrollPane.getStyle().vScrollKnob = new NinePatchDrawable(GameUtils.createNinePatch(Assets.findRegion("cell_round"), 20, 20, 20, 20, 40, 40));
        scrollPane.getStyle().vScroll = new NinePatchDrawable(GameUtils.createNinePatch(Assets.findRegion("gui_back"), 20, 20, 20, 20, 40, 40));
        // window GUI
        closeButton.setPosition(getWidth(), getHeight() - 4, Align.bottomRight);
        titleLabel.setPosition(getWidth() / 2, closeButton.getY(Align.center), Align.center);
        updateButton.setPosition(0, getHeight() - 4, Align.bottomLeft);
        emptyLabel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        emptyLabel.setVisible(false); emptyLabel.setAlignment(Align.top);

        // add content
        addActor(backButton);
        // Actors draw in insertion order: rows above the back frame, buttons and labels above the
        // rows, and the empty panel, added last, above everything.
        addActor(scrollPane);
        addActor(updateButton);
        addActor(closeButton);
        addActor(titleLabel);
        addActor(emptyLabel);
        // empty panel
        addActor(emptyPanel);
        emptyPanel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        emptyPanel.setVisible(false);
        GameUtils.addClickHandler(closeButton, this);
        hide();
    }

    @Override
    public void show() {
        super.show();
        // Each opening starts at the top of the list.
        scrollPane.setScrollPercentY(0);
    }

    public void addCell(GiftCell gift) {
        giftTable.add(gift).row();
    }

    /**
     * Always clears the rows as well, so any call that toggles the panel also discards the cells;
     * populate relies on this before re-adding them.
     */
    public void setPanelVisible(boolean visible) {
        emptyPanel.setVisible(visible);
        clearCells();
    }

    /**
     * Hides the panel and clears the rows before showing the text, which replaces the label's
     * initial GIFTS text.
     */
    public void showMessage(String message) {
        setPanelVisible(false);
        emptyLabel.setVisible(true);
        emptyLabel.setText(message);
    }

    public void hideMessage() {
        emptyLabel.setVisible(false);
    }

    public void clearCells() {
        giftTable.clear();
    }

}
