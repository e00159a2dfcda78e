/*
 * Builds a 500 by 500 panel with a centred background quad, a power icon with a level label, and
 * battle, map and hell buttons one per row, plus an online button on platforms other than iOS. The
 * buttons and label are public so a controller can attach click handlers and set text. The close
 * button is wired to this panel through GameUtils, and the panel starts hidden.
 */
package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.util.GameUtils;

public class PortalDialog extends Panel {

    public Button onlineBtn = new Button("upgrade_btn", LabelStyles.outlinedLabel, "Online");
    public Button battleBtn = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("battle"));
    public Button mapBtn = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("map"));
    public Button hellBtn = new Button("sell_btn", LabelStyles.outlinedLabel, Translator.translate("hell"));
    public Label levelLabel = new Label("1", LabelStyles.outlinedLabel);
    public Frame closeBtn = new Frame("close_btn");
    private static float padding = 5;
    private static float spacing = 10;

    public PortalDialog() {
        super(500, 500);
        GameUtils.addCenteredQuad(this);
        // The background frame is added as a plain child, not a cell, so it sits at the table's
        // origin under the laid-out rows.
        Table tabl = new Table(), powerTable = new Table();
        tabl.setSize(getWidth(), getHeight());
        tabl.addActor(new Frame("gui_back", 20, 20, 20, 20, getWidth(), getHeight()));

        // setup info table
        powerTable.add(new Frame("power")).pad(padding);
        powerTable.add(levelLabel).pad(padding);

        // add to layout
        tabl.add(powerTable);
        tabl.row();
        // Each button has 10 of padding on every side, so stacked buttons sit 20 apart.
        tabl.add(battleBtn).pad(spacing).row();
        tabl.add(mapBtn).pad(spacing).row();
        tabl.add(hellBtn).pad(spacing).row();

        // not on iOS
        if(Gdx.app.getType() != Application.ApplicationType.iOS) {
            tabl.add(onlineBtn).pad(spacing);
        }

        // add close button
        closeBtn.setPosition(getWidth(), getHeight() - 4, Align.bottomRight);
        GameUtils.addClickHandler(closeBtn, this);
        addActor(tabl);
        addActor(closeBtn);
        hide();
    }

}
