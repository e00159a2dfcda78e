/*
 * Builds a fixed 240 by 200 clickable card showing a chest image above a centred, translated
 * caption. The elite flag chooses both the image region and the caption key.
 */
package com.wellarex.onegunhero.levels.lootbox;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Background;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.StyledLabel;

public class ChestCard extends Table
{
	private static final Background CARD_SIZE = new Background(20, 20, 20, 20, 240, 200);

	private Frame background = new Frame("upgrade_btn", CARD_SIZE);

	public Frame chestImage = new Frame("common_chest");

	public StyledLabel descLabel = new StyledLabel("desc",
			LabelStyles.outlinedLabel);

	public ChestCard(boolean elite)
	{
		setSize(240, 200);
		// The background frame is added as a plain actor rather than a cell, so it sits behind the
		// table's cells instead of taking part in their layout.
		addActor(background);
		add(chestImage);
		row();
		add(descLabel);

		chestImage.setRegion(elite ? "elite_chest" : "common_chest");
		
		descLabel.setAlignment(Align.center);
		descLabel.setText(Translator.translate(elite ? "open_elite_chest" : "open_common_chest"));
	}
}
