/*
 * A modal yes/no dialog whose two click handlers read url and eventName when clicked, so each
 * showLink call replaces what the next yes acts on. The constructor lays out the label and buttons
 * against the panel's 600 by 300 size, wires the handlers, then hides the panel until showLink
 * fills and shows it.
 */
package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.util.GameUtils;

/**
 * Asks whether to leave the game for a web page: yes opens the link and reports the event, no
 * only closes the dialog. Built hidden; showLink fills and shows it.
 */
public class PausePanel extends Panel {
    /**
     * Text stays empty until showLink sets it.
     */
    private Label promptLabel = new Label("", LabelStyles.outlinedLabel);
    public Button yesButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("yes"));
    public Button noButton = new Button("sell_btn", LabelStyles.outlinedLabel, Translator.translate("no"));

    private String url;
    private String eventName;

    public PausePanel() {
        super(600, 300);

        promptLabel.setAlignment(Align.center);
        promptLabel.setWrap(true);
        // 560 px wide, leaving 20 px on each side; wrapping needs this width to know where to
        // break lines.
        promptLabel.setWidth(getWidth() - 40);
        promptLabel.setPosition(getWidth() / 2, getHeight() * 0.65f, Align.center);
        // With Align.center these are centre points: yes at x 450, no at x 150, both at y 75.
        yesButton.setPosition(getWidth() * 0.75f, getHeight() * 0.25f, Align.center);
        noButton.setPosition(getWidth() * 0.25f, getHeight() * 0.25f, Align.center);

        GameUtils.addCenteredQuad(this);
        // Added before the label and buttons, so scene2d draws it beneath them.
        addActor(new Frame("gui_back", 20, 20, 20, 20, getWidth(), getHeight()));
        addActor(promptLabel);
        addActor(yesButton);
        addActor(noButton);

        yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI(url);
                GameFacade.showMessage(eventName);
                hide();
            }
        });
        noButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        hide();
    }

    /**
     * Shows text as the question; a yes opens url and reports eventName.
     */
    public void showLink(String text, String url, String eventName) {
        // The fields are set before show, so a click on the shown panel sees the new values.
        this.url = url;
        this.eventName = eventName;
        promptLabel.setText(text);
        show();
    }
}
