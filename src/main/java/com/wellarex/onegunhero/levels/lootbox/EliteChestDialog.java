/*
 * Builds a hidden 800 by 600 panel offering elite chests three ways: one purchase, a ten-chest
 * purchase, and a rewarded video with a view counter. Each option is a table packed to its natural
 * size, then wrapped in a card whose background frame is 20 pixels larger and centred on it. The
 * title, the drop-rate text and the cards are stacked in one centred content table. The buttons
 * are public so a controller can attach listeners, and updateViews rewrites the counter text.
 */
package com.wellarex.onegunhero.levels.lootbox;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Background;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.StyledLabel;
import com.wellarex.onegunhero.util.GameFacade;

public class EliteChestDialog extends Panel
{	
	/**
	 * Passed to both purchase buttons, so they share one size.
	 */
	private static Background CARD_SIZE = new Background(20, 20, 20, 20, 260, 76);
	
	private Frame frame = new Frame("quad",
			5, 5, 5, 5,
			Layout.WIDTH, Layout.HEIGHT);
			
	public Frame closeButton = new Frame("close_btn");

	private StyledLabel titleLabel = new StyledLabel(Translator.translate("elite_chests"),
			LabelStyles.yellowLabel);

	private StyledLabel descLabel = new StyledLabel("Desc: ",
			LabelStyles.outlinedLabel);
	
	private StyledLabel chestLabel = new StyledLabel(Translator.translate("open_chest1"),
			LabelStyles.outlinedLabel);
	private StyledLabel chest10Label = new StyledLabel(Translator.translate("open_chest10"),
			LabelStyles.outlinedLabel);

	private StyledLabel videoLabel = new StyledLabel(Translator.translate("open_videochest1"),
			LabelStyles.outlinedLabel);

	/**
	 * The placeholder text is replaced by updateViews, which the controller calls during setup.
	 */
	private StyledLabel viewsLabel = new StyledLabel(Translator.translate("views") + "1/1",
			LabelStyles.outlinedLabel);
	
	public Button buyButton = new Button("upgrade_btn", LabelStyles.outlinedLabel,
			"1$", CARD_SIZE);
	public Button buy10Button = new Button("upgrade_btn", LabelStyles.outlinedLabel,
			"9$", CARD_SIZE);
	public Button watchButton = new Button("upgrade_btn", LabelStyles.outlinedLabel,
			Translator.translate("watch"));
	
	private Frame header;
	
	public EliteChestDialog()
	{
		setSize(800, 600);
		// The header matches the panel's 800 by 600 size at its origin, and the close button is
		// later centred on the header's top-right corner.
		header = new Frame("gui_back", 20, 20, 20, 20, 800, 600);

		// Centres the Layout.WIDTH by Layout.HEIGHT frame on the panel's middle point, (400, 300).
		frame.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		titleLabel.setAlignment(Align.center);
		titleLabel.setWrap(true);
		titleLabel.setWidth(760);
		titleLabel.setPosition(getWidth() / 2, getHeight() - 100, Align.top);

		descLabel.setAlignment(Align.top);
		descLabel.setWrap(true);
		descLabel.setWidth(760);
		// Lists each elite quality in its colour markup, with its percentage, as built by
		// LootboxRewards.
		descLabel.setText(LootboxRewards.describeElite());
		// titleLabel.getY() is still the value set just above, which is 500 minus the label
		// height. The table has not laid the label out yet, so the description starts 20 below
		// that.
		descLabel.setPosition(getWidth() / 2, titleLabel.getY() - 20, Align.top);

		closeButton.setPosition(header.getX(Align.right), header.getY(Align.top), Align.center);

		Panel chestCard = new Panel();
		Panel chest10Card = new Panel();
		Panel videoChestCard = new Panel();
		
		Table chestContent = new Table();
		chestContent.setSize(300, 200);
		
		chestContent.add(chestLabel);
		chestContent.row();
		chestContent.add(buyButton);
		
		// pack resizes the table to its preferred size, replacing the 300 by 200 set above. The
		// card then takes that packed size.
		chestContent.pack();
		
		Vector2 chestPanelSize = new Vector2(chestContent.getWidth(), chestContent.getHeight());
		
		// The background is 20 larger than the content and centred on it, so it overhangs by 10 on
		// each side. For example, content of 200 by 100 gives a frame of 220 by 120 centred at
		// (100, 50), spanning -10 to 210 across.
		Frame chestBackground = new Frame("gui_holder", 20, 20, 20, 20,
			chestPanelSize.x + 20, chestPanelSize.y + 20);
			
		chestBackground.setPosition(chestPanelSize.x / 2, chestPanelSize.y / 2, Align.center);

		chestCard.setSize(chestPanelSize.x, chestPanelSize.y);

		chestCard.addActor(chestBackground);
		chestCard.addActor(chestContent);

		Table chest10Content = new Table();
		chest10Content.align(Align.center);
		chest10Content.add(chest10Label);
		chest10Content.row();
		chest10Content.add(buy10Button);
		
		chest10Content.pack();
		// The width is forced to 400 after pack. The ten-chest card is therefore 400 wide, and its
		// background 420 wide, whatever the content needs.
		chest10Content.setWidth(400);
		
		Frame discountBadge = new Frame("discount10");

		Vector2 chest10PanelSize = new Vector2(chest10Content.getWidth(), chest10Content.getHeight());

		Frame chest10Background = new Frame("gui_holder",
			20, 20, 20, 20,
			chest10PanelSize.x + 20, chest10PanelSize.y + 20);

		chest10Background.setPosition(chest10PanelSize.x / 2, chest10PanelSize.y / 2, Align.center);

		chest10Card.setSize(chest10PanelSize.x, chest10PanelSize.y);

		chest10Card.addActor(chest10Background);
		chest10Card.addActor(chest10Content);

		chest10Card.addActor(discountBadge);
		// Puts the badge's top-left corner on the card's top-left corner, and it is added last so
		// it draws over the card's background.
		discountBadge.setPosition(0, chest10PanelSize.y, Align.topLeft);

		Table videoChestContent = new Table();
		videoChestContent.setSize(300, 200);

		videoChestContent.add(videoLabel);
		videoChestContent.row();
		videoChestContent.add(viewsLabel);
		videoChestContent.row();
		videoChestContent.add(watchButton);
		
		videoChestContent.pack();
		
		Vector2 videoChestPanelSize = new Vector2(videoChestContent.getWidth(), videoChestContent.getHeight());

		Frame videoChestBackground = new Frame("gui_holder",
			20, 20, 20, 20,
			videoChestPanelSize.x + 20, videoChestPanelSize.y + 20);

		videoChestBackground.setPosition(videoChestPanelSize.x / 2, videoChestPanelSize.y / 2, Align.center);

		videoChestCard.setSize(videoChestPanelSize.x, videoChestPanelSize.y);

		videoChestCard.addActor(videoChestBackground);
		videoChestCard.addActor(videoChestContent);

		Table content = new Table();
		content.align(Align.center);
		content.setSize(800, 520);
		content.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		// The two buy cards sit side by side with 20 padding on each side, so 40 pixels separate
		// them. The video card goes on its own row below.
		Table row = new Table();
		row.add(chestCard).pad(20);
		row.add(chest10Card).pad(20);
		row.pack();

		// The cell widths are pinned to the labels' 760, so the wrapped text keeps that width
		// inside the table.
		content.add(titleLabel).width(titleLabel.getWidth());
		content.row();
		content.add(descLabel).width(descLabel.getWidth());
		content.row();
		content.add(row);
		content.row();
		content.add(videoChestCard).pad(20);

		// Add order is draw order: the frame at the back, then the header, the close button, and
		// the content on top.
		addActor(frame);
		addActor(header);
		addActor(closeButton);
		addActor(content);

		// Starts hidden until the controller shows it.
		hide();
		
		// The prices shown come from here, not from the button text given in the field
		// initialisers.
		buyButton.setLabelText(GameFacade.getPriceOrDefault("lootbox", "1$"));
		// The ten-chest fallback here is "10$", not the "9$" of the field initialiser.
		buy10Button.setLabelText(GameFacade.getPriceOrDefault("lootbox10", "10$"));
	}

	/**
	 * Rewrites the counter as the translated views text, a space and videos/videoMax, for example
	 * "3/10". The controller calls it at setup and after each elite video.
	 */
	public void updateViews(int videos, int videoMax)
	{
		viewsLabel.setText(Translator.translate("views") + " " + videos + "/"
				+ videoMax);
	}
}
