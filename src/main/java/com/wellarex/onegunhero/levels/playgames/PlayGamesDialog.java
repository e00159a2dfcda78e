/*
 * Builds a 500 by 500 dialog with a column of buttons over a framed background: sign-in, cloud
 * save and, for a logged-in player, record video. A title and a close button sit above it. Button
 * texts come from Translator, and the close button is wired through GameUtils.addClickHandler. The
 * dialog starts hidden. setSignedIn later swaps the sign-in text and turns the other two buttons
 * on or off.
 */
package com.wellarex.onegunhero.levels.playgames;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Background;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

public class PlayGamesDialog extends Panel {

    /**
     * Static and shared by every dialog. The record-video button gets the 275-wide background and
     * the other two get the 220-wide one.
     */
    private static Background smallBackground = new Background(20,20,20,20, 220,76);
    private static Background wideBackground = new Background(20,20,20,20, 275,76);

    public Button signInButton;
    public Button cloudSaveButton;
    public Button recordVideoButton;

    public Frame closeButton;
    private Label titleLabel;

    public PlayGamesDialog() {
        super(500f,500f);

        signInButton = new Button("upgrade_btn",
                LabelStyles.outlinedLabel,
                Translator.translate("sign_in"), smallBackground);

        cloudSaveButton = new Button("upgrade_btn",
                LabelStyles.outlinedLabel,
                Translator.translate("cloud_save"), smallBackground);

        recordVideoButton = new Button("upgrade_btn",
                LabelStyles.outlinedLabel,
                Translator.translate("record_video"), wideBackground);

        GameUtils.addCenteredQuad(this);

        Table contentTable = new Table();

        Frame backFrame = new Frame("gui_back", 20, 20, 20, 20, this.getWidth(),this.getHeight());
        // Added as a plain child rather than as a cell, so it fills the table behind the rows
        // instead of taking a row.
        contentTable.addActor(backFrame);

        contentTable.setSize(this.getWidth(),this.getHeight());

        contentTable.add(signInButton).pad(20).row();
        contentTable.add(cloudSaveButton).pad(20).row();

        // Login is checked only at construction. If the player logs in later, this button stays
        // out of the table, though setSignedIn still changes its active state.
        if (GameFacade.isLoggedIn()) {
            contentTable.add(recordVideoButton).pad(20).row();
        }

        closeButton = new Frame("close_btn");
        // With its bottom-right corner at (500, 496), the close button sits above the dialog's
        // top-right corner.
        closeButton.setPosition(this.getWidth(),this.getHeight() - 4, Align.bottomRight);


        titleLabel = new Label("Google Play Games", LabelStyles.outlinedLabel);
        titleLabel.setAlignment(Align.top);
        // The title's bottom edge is placed at the dialog's top edge, so the title sits above the
        // panel.
        titleLabel.setPosition(this.getWidth() / 2f, this.getHeight(), Align.bottom);

        addActor(contentTable);
        addActor(titleLabel);

        GameUtils.addClickHandler(closeButton,this);

        addActor(closeButton);

        hide();
    }


    public void setSignedIn(boolean signedIn) {
        Translator.translate("grenade_tip");
        // When signedIn is true the button offers sign-out; otherwise it offers sign-in.
        String sign = signedIn ? "sign_out" : "sign_in";
        signInButton.setLabelText(Translator.translate(sign));

        cloudSaveButton.setActive(signedIn);
        recordVideoButton.setActive(signedIn);
    }
}
