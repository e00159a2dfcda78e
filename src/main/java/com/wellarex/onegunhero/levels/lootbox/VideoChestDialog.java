/*
 * Builds a hidden 600 by 500 panel for the common chest. It holds a title, the common drop-rate
 * text, an optional view counter and a watch button in one centred table. The constructor leaves
 * that table empty, and only updateViews fills it, so updateViews must run before the panel is
 * shown.
 */
package com.wellarex.onegunhero.levels.lootbox;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.StyledLabel;

public class VideoChestDialog extends Panel
{
	private Frame frame = new Frame("quad",
			5, 5, 5, 5,
			Layout.WIDTH, Layout.HEIGHT);

	private Frame header;

	private StyledLabel titleLabel = new StyledLabel(Translator.translate("open_videochest1"),
			LabelStyles.yellowLabel);

	private StyledLabel descLabel = new StyledLabel("Desc: ",
			LabelStyles.outlinedLabel);

	public Frame closeButton = new Frame("close_btn");
	
	public Button upgradeButton = new Button("upgrade_btn", LabelStyles.outlinedLabel,
			Translator.translate("watch"));

	private StyledLabel viewsLabel = new StyledLabel(Translator.translate("views") + "1/1",
			LabelStyles.outlinedLabel);

	private Table content = new Table();

	public VideoChestDialog() {
		setSize(600, 500);
		header = new Frame("gui_back", 20, 20, 20, 20, 600, 500);

		frame.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		titleLabel.setAlignment(Align.center);
		titleLabel.setWrap(true);
		titleLabel.setWidth(560);

		descLabel.setAlignment(Align.top);
		descLabel.setWrap(true);
		descLabel.setWidth(560);
		descLabel.setText(LootboxRewards.describeCommon());

		closeButton.setPosition(header.getX(Align.right), header.getY(Align.top), Align.center);

		// The table has no rows yet at this point, and updateViews positions it again after
		// refilling.
		content.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		addActor(frame);
		addActor(header);
		addActor(content);
		addActor(closeButton);

		hide();
	}

	public void updateViews(int videos, int videoMax)
	{
		// Clearing and re-adding on every call stops cells from piling up when the counter is
		// refreshed.
		content.clear();
		content.add(titleLabel).width(titleLabel.getWidth());
		content.row();
		content.add(descLabel).width(descLabel.getWidth());
		content.row();
		// The counter appears only when more than one view is needed. With a maximum of 1, only
		// the title, the description and the button are shown.
		if (videoMax > 1) {
			viewsLabel.setText(Translator.translate("views") + " " + videos + "/"
				+ videoMax);
			content.add(viewsLabel);
			content.row();
		}
		content.add(upgradeButton);

		// Recentres the table after its rows are rebuilt.
		content.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
	}

}
