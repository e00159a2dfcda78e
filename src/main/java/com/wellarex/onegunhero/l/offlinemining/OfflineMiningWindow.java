/*
 * A 700 by 500 panel that shows the result of the offline time check in one of two layouts. The
 * constructor builds every actor once and leaves the panel hidden. showNoInternet turns it into a
 * message with one OK button, while showReward fills a two-row table of coin and hash amounts with
 * icons, puts a message below it and wires two buttons to listeners from the caller. Each show
 * method resets the visibility, listeners, label and position of the buttons it uses, so the
 * layouts can follow each other in any order.
 */
package com.wellarex.onegunhero.l.offlinemining;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.StyledLabel;

public class OfflineMiningWindow extends Panel {

    /**
     * Window name.
     */
    public static String TAG = OfflineMiningWindow.class.getSimpleName();

    /**
     * Translation keys
     */
    private static final String KEY_MUUUUR = "mururu";

    private Frame frame;

    private Game game;

    // Header
    private Label titleLabel;

    // bottom detailed message label
    private Label messageLabel;

    public Button confirmButton;

    public Button cancelButton;

    // Fields
    private Frame background;

    private Table rewardTable;

    private Frame bitcoinIcon;
    private Frame crystalIcon;
    public StyledLabel coinsLabel;
    public StyledLabel hashesLabel;


    // COnstructor
    public OfflineMiningWindow() {
        // All positions below derive from this size; the two buttons sit at x 175 and 525.
        super(700, 500);
        this.game = Game.getInstance();

        // Setup the window
        setName(TAG);

        frame = new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT);

        // Create title
        titleLabel = new Label(Translator.translate(KEY_MUUUUR), LabelStyles.outlinedLabel);
        cancelButton = new Button("sell_btn", LabelStyles.outlinedLabel, Translator.translate("no"));
        confirmButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("yes"));
        messageLabel = new Label("previous version?", LabelStyles.outlinedLabel);

        rewardTable = new Table();
        bitcoinIcon = new Frame("bitcoin");
        crystalIcon = new Frame("crystal");
        coinsLabel = new StyledLabel("", LabelStyles.outlinedLabel);
        hashesLabel = new StyledLabel("", LabelStyles.outlinedLabel);

        // center frame
        frame.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        // background
        background = new Frame("gui_back", 20, 20, 20, 20, getWidth(), getHeight());

        // The constructor text is replaced two lines down by the formatted offline_mining string
        // with 3, the same hour cap the manager applies.
        titleLabel.setAlignment(Align.top);
        titleLabel.setPosition(getWidth() / 2, getHeight() - 30, Align.top);
        // offline reward cap in hours
        titleLabel.setText(String.format(Translator.translate("offline_mining"), 3));

        messageLabel.setAlignment(Align.center);
        messageLabel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        messageLabel.setWrap(true);
        messageLabel.setWidth(500);

        cancelButton.setPosition(getWidth() * 0.25f, 30, Align.bottom);
        // The button's own listeners are dropped before the panel handler is added; showReward
        // clears this handler again and installs its own.
        cancelButton.clearListeners();
        GameUtils.addClickHandler(cancelButton, this);

        confirmButton.setPosition(getWidth() * 0.75f, 30, Align.bottom);

        // Add actors

        addActor(frame);
        // Actors added later draw on top, so the background covers the frame and the labels,
        // buttons and table sit above both.
        addActor(background);
        addActor(titleLabel);
        addActor(messageLabel);
        addActor(confirmButton);
        addActor(cancelButton);
        addActor(rewardTable);

        // Stays hidden until one of the show methods runs.
        hide();
    }

    public void showNoInternet(ClickListener closeListener) {
        messageLabel.setText(Translator.translate("no_internet_no_reward"));
        messageLabel.setWidth(500);
        // Height follows the text wrapped at width 500, so the bottom-aligned position puts the
        // whole text above the centre line.
        messageLabel.setHeight(messageLabel.getPrefHeight());
        messageLabel.setPosition(getWidth() / 2, getHeight() / 2, Align.bottom);

        // The table and cancel button are hidden, and the confirm button is relabelled and
        // recentred at x 350, so one OK button closes the panel.
        rewardTable.setVisible(false);

        cancelButton.setVisible(false);

        confirmButton.clearListeners();
        confirmButton.addListener(closeListener);
        confirmButton.setLabelText(Translator.translate("ok"));
        confirmButton.setPosition(getWidth() / 2, 30, Align.bottom);

        setVisible(true);
    }

    public void showReward(long coins, long hashes, ClickListener confirmListener, ClickListener cancelListener, String message) {
        coinsLabel.setText(coins+"");
        hashesLabel.setText(hashes+"");

        messageLabel.setText(message);

        rewardTable.setVisible(true);
        // Clearing first keeps repeated calls from adding the same labels and icons again as new
        // cells.
        rewardTable.clear();

        rewardTable.add(coinsLabel).expand();
        rewardTable.add(bitcoinIcon).expand();
        rewardTable.row();
        rewardTable.add(hashesLabel).expand();
        rewardTable.add(crystalIcon).expand();
        rewardTable.row();
        rewardTable.setSize(200, 200);
        // A centre at y 310 with height 200 puts the table's bottom at 210, so the message below
        // is top-aligned at 190.
        rewardTable.setPosition(getWidth() / 2, getHeight() / 2 + 60, Align.center);

        messageLabel.setPosition(getWidth() / 2, rewardTable.getY() - 20, Align.top);

        // Restores what showNoInternet changed: cancel visible, and confirm back at x 525 with the
        // watch label.
        cancelButton.setVisible(true);

        cancelButton.clearListeners();
        cancelButton.addListener(cancelListener);

        confirmButton.clearListeners();
        confirmButton.addListener(confirmListener);
        confirmButton.setLabelText(Translator.translate("watch"));
        confirmButton.setPosition(getWidth() * 0.75f, 30, Align.bottom);

        setVisible(true);

    }

}
