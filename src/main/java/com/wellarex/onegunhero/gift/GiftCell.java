/*
 * Lays out one row of the gift window: a holder frame, a tinted cell with the gift's icon, an
 * amount label, a GET button and a NEW badge. setupItem runs first in the constructor because it
 * sets the icon name, colour, item and accept action that the layout uses. The accept action comes
 * from one of three overridable factory methods, which are empty here, and the click listener
 * comes from createClickListener, so subclasses supply the behaviour.
 */
package com.wellarex.onegunhero.gift;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.util.Palette;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.pooling.Background;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.stats.quality.ThingGenerator;
import com.wellarex.onegunhero.ui.inventory.InventoryGrid;

/**
 * Representation of an individual item in the gift window.
 */
public class GiftCell extends Panel {
    public Button actionButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "GET");

    /**
     * Taken from the current screen when the row is built; the accept actions add items to it.
     */
    protected InventoryGrid inventory = GameOverlay.getCurrentScreen();
    protected Gift gift;
    protected ThingModel item;
    protected GiftManager manager;
    protected Runnable acceptAction;
    protected String itemName;
    protected Color itemColor;
    private Frame cellBackground = new Frame("cell_round");
    private Background guiHolderPad, cellPad;
    private Frame guiHolder, cell;
    private Label amountLabel;
    private NewBadge newBadge;

    /**
     * Every row is 128 high, and the holder is 50 narrower than the given width.
     */
    public GiftCell(float width, Gift gift, GiftManager manager) {
        super(width, 128);
        this.gift = gift; this.manager = manager;

        // set up the gift item
        setupItem();
        // set up the gui holder
        guiHolderPad = new Background(20, 20, 20, 20, (int) width - 50, 128);
        guiHolder = new Frame("gui_holder", guiHolderPad);
        guiHolder.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(guiHolder);
        // set up the cell
        cellPad = new Background(20, 20, 20, 20, 128, 128);
        cell = new Frame("cell_round", cellPad);
        cell.setPosition(guiHolder.getX(Align.left), guiHolder.getY(Align.center), Align.left);
        cell.setColor(itemColor);
        addActor(cell);
        // set up the cell background
        setupCell();
        cellBackground.setPosition(cell.getX(Align.center), cell.getY(Align.center), Align.center);
        addActor(cellBackground);
        // the gift's amount
        amountLabel = new Label("X " + gift.count, LabelStyles.outlinedLabel);
        amountLabel.setPosition(guiHolder.getX(Align.center), guiHolder.getY(Align.center), Align.center);
        addActor(amountLabel);
        // the action button
        actionButton.setPosition(guiHolder.getX(Align.right), guiHolder.getY(Align.center), Align.right);
        addActor(actionButton);
        // the new badge
        newBadge = new NewBadge("item_back", Color.RED, "NEW", Color.WHITE, 80, 40);
        newBadge.setPosition(cell.getX(Align.right), cell.getY(Align.top), Align.topLeft);
        addActor(newBadge);

        // check the gift's new status
        newBadge.setVisible(gift.isNew);
        // The badge shows only on the first row built for this gift object; clearing the flag
        // means the next refresh draws the row without it, until Gift.copyFrom sets the flag
        // again.
        if (gift.isNew) {
            gift.isNew = false;
        }
    }

    /**
     * Called from the constructor, so subclass overrides of the action factories run before the
     * subclass's own field initialisers; the returned lambdas read gift, item and manager only
     * when they run. Coins get a fixed icon region and no item, so item stays null for them.
     */
    protected void setupItem() {
        // get item properties
        if (gift.type.contains("coin")) {
            itemName = "bitcoin";
            itemColor = Palette.white;
            acceptAction = coinAction(this);
        } else {
            if (gift.type.contains("material")) {
                item = ThingModel.create(gift.thingId, "");
                acceptAction = materialAction(this);
            } else {
                GameUtils.logDebug(gift.thingId, gift.grade);
                item = ThingGenerator.generateQuality(gift.thingId, gift.grade);
                acceptAction = thingAction(this);
            }
            itemName = item.getIcon();
            itemColor = item.getUiColor();
        }
        // action button click listener
        actionButton.addListener(createClickListener());
    }

    private void setupCell() {
        cellBackground.setRegion(itemName);
        // Scales the icon to 10 less than the cell in each dimension, for example 118 for a
        // 128-wide cell.
        cellBackground.scaleToFit(cell.getWidth() - 10, cell.getHeight() - 10);
    }

    /**
     * The base listener does nothing; subclasses return one that triggers the accept action.
     */
    protected ClickListener createClickListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {}
        };
    }

    /**
     * Empty defaults, so a subclass that does not override one leaves that gift type with no
     * action.
     */
    protected Runnable coinAction(GiftCell owner) {
        return () -> {};
    }

    protected Runnable materialAction(GiftCell owner) {
        return () -> {};
    }

    protected Runnable thingAction(GiftCell owner) {
        return () -> {};
    }
}
