/*
 * Full-screen scrolling shop panel with two modes chosen by listId. With no list it shows the
 * PurchaseCatalog packs, each slot's button calling PurchaseCatalog.purchase, plus a restore
 * button; with a list it shows that ShopItemList's items, and a tap opens a ShopSlotDialog whose
 * confirm pays coins and puts the item in the current inventory. show() rebuilds the table of
 * slots, four per row, every time before the panel appears. The static showInstance() reopens the
 * most recently built coin-pack window.
 */
package com.wellarex.onegunhero.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.models.ShopItemList;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.menu.ShopSlotDialog;
import com.wellarex.onegunhero.pooling.Background;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.PressScaleListener;
import com.wellarex.onegunhero.ui.inventory.InventoryGrid;

/**
 * Full-screen shop; the latest constructed coin-pack window is the one showInstance() reaches.
 */
public class ShopWindow extends Panel {

    /**
     * Set only by the no-arg constructor, so list shops never become the showInstance() target.
     */
    private static ShopWindow instance;

    /**
     * Static styles shared by every ShopWindow; cellStyle backs the restore button and slotStyle
     * each slot's buy button.
     */
    private static Background cellStyle = new Background(20,20,20,20, 320, 76);
    private static Label.LabelStyle labelStyle = LabelStyles.outlinedLabel;
    private static Background slotStyle = new Background(20,20,20,20, 260, 80);

    private Frame background = new Frame("quad", 5,5,5,5, Layout.WIDTH, Layout.HEIGHT);
    private Frame closeButton = new Frame("close_btn");
    private Table content = new Table();

    /**
     * Added only in coin-pack mode, as the last row under the packs; a tap calls
     * GameFacade.saveProgress().
     */
    public Button restoreButton = new Button("upgrade_btn", labelStyle, Translator.translate("restore_purchase"), cellStyle);

    /**
     * The ShopItemList this window sells for coins; null for the coin-pack shop.
     */
    private String listId;
    /**
     * Created only when listId is non-null; refreshShopItems and buy rely on it, and only list
     * mode reaches them.
     */
    private ShopSlotDialog itemDialog;

    /**
     * The coin-pack shop (PurchaseCatalog); showInstance() reaches the latest one built.
     */
    public ShopWindow() {
        // this(null) builds the whole coin-pack window first; instance is assigned once that
        // construction has finished.
        this(null);
        instance = this;
    }

    /**
     * The shop of one ShopItemList: items for coins, bought from the item's dialog.
     */
    public ShopWindow(String listId) {
        super(Layout.WIDTH, Layout.HEIGHT);
        this.listId = listId;

        background .setPosition(getWidth()/2, getHeight()/2, Align.center);
        // The close button sits 20 in from the top-right corner, and GameUtils.addClickHandler
        // wires its taps to this window.
        closeButton.setPosition(getWidth() - 20, getHeight() - 20, Align.topRight);
        GameUtils.addClickHandler(closeButton, this);

        content.setSize(getWidth(), getHeight());
        content.align(Align.center);
        content.setPosition(getWidth()/2, getHeight()/2, Align.center);

        addActor(background);
        addActor(closeButton);

        ScrollPane pane = new ScrollPane(content);
        // Height minus 160, centred 35 below the middle, leaves 115 free at the top for the close
        // button and 45 at the bottom.
        pane.setSize(getWidth() - 30, getHeight() - 160);
        pane.setPosition(getWidth()/2, getHeight()/2 - 35, Align.center);
        // Overscroll and smooth scrolling are off and the scroll bars stay visible;
        // setCancelTouchFocus(false) keeps a drag from cancelling a press already on a slot.
        pane.setOverscroll(false, false);
        pane.setFlingTime(-1);
        pane.setSmoothScrolling(false);
        pane.setFadeScrollBars(false);
        pane.setCancelTouchFocus(false);

        // Knob and track are nine-patches cut 20 in from each edge of their regions.
        pane.getStyle().vScrollKnob = new NinePatchDrawable(
           GameUtils.createNinePatch(Assets.findRegion("cell_round"), 20, 20, 20, 20, 40, 40)
        );

        pane.getStyle().vScroll = new NinePatchDrawable(
           GameUtils.createNinePatch(Assets.findRegion("gui_back"), 20, 20, 20, 20, 40, 40)
        );

        // Starts hidden; show() fills the content before the window appears.
        hide();
        addActor(pane);

        restoreButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameFacade.saveProgress();
            }
        });

        if (listId != null) {
            itemDialog = new ShopSlotDialog();
            itemDialog.setPosition(getWidth()/2, getHeight()/2, Align.center);
            addActor(itemDialog);
        }
    }

    private void refreshItems() {
        content.clear();
        int counter = 0;

        // orderedKeys follows insertion order from reload(), so packs appear in hashProductIds
        // order.
        for (String key: PurchaseCatalog.items.orderedKeys()) {
            // final lets each click listener keep its own item.
            final PurchaseItem item = PurchaseCatalog.items.get(key);
            ShopSlot slot = new ShopSlot(item);
            slot.buyButton.addListener(new PressScaleListener() {
                @Override public void clicked(InputEvent event, float x, float y) {
                    PurchaseCatalog.purchase(item.productId);
                }
            });
            content.add(slot).pad(10);

            counter++;
            // A new row starts after the 4th, 8th and so on, so ten slots give rows of 4, 4 and 2.
            if (counter % 4 == 0) {
                content.row();
            }
        }

        // The restore button always gets a row of its own below the packs.
        content.row();
        content.add(restoreButton).pad(10);

        // pack sizes the table to its cells, which sets the scroll pane's scroll range.
        content.pack();
    }

    /**
     * One slot per item of the list, four to a row; a tap opens the item's dialog.
     */
    private void refreshShopItems() {
        content.clear();
        int counter = 0;

        // Ids come from the ShopItemList registered under listId, and a fresh ThingModel is
        // created for each on every refresh.
        for (String id: DataRegistry.get(ShopItemList.class, listId).itemIds) {
            final ThingModel item = ThingModel.create(id, "");
            com.wellarex.onegunhero.menu.ShopSlot slot = new com.wellarex.onegunhero.menu.ShopSlot(item);
            slot.addListener(new PressScaleListener() {
                @Override public void clicked(InputEvent event, float x, float y) {
                    // A tap only fills the dialog; the purchase runs from the confirm listener
                    // handed to it.
                    itemDialog.setItem(item, new ClickListener() {
                        @Override public void clicked(InputEvent event, float x, float y) {
                            buy(item);
                        }
                    });
                }
            });
            content.add(slot).pad(10);

            counter++;
            if (counter % 4 == 0) {
                content.row();
            }
        }

        content.pack();
    }

    /**
     * A copy of the item goes to the inventory when it has room and the unlock cost is paid.
     */
    private void buy(ThingModel item) {
        // Room is checked before coins are taken, so a full inventory never costs coins.
        InventoryGrid inventory = GameOverlay.getCurrentScreen();
        if (!inventory.canAdd(item)) {
            GameOverlay.getInstance().getTipPopup().show(Translator.translate("inv_full"));
        } else if (Game.getInstance().trySpendCoins(item.getUnlockCost())) {
            inventory.add(item.copy());
            // The dialog closes only after a successful buy; on the other two outcomes it stays
            // open.
            itemDialog.hide();
            GameOverlay.getInstance().getTipPopup().show(Translator.translate("inv_sent"));
        } else {
            GameOverlay.getInstance().getTipPopup().show(Translator.translate("no_coins"));
        }
    }

    @Override
    public void show() {
        // Content is rebuilt on every show, before super.show(), so it reflects the current list
        // or catalog.
        if (listId != null) {
            refreshShopItems();
        } else {
            // reload() rebuilds PurchaseCatalog.items and rebinds its actions before the slots
            // read them.
            PurchaseCatalog.reload();
            refreshItems();
        }

        super.show();
    }

    public static void showInstance() {
        // Does nothing until a coin-pack window has been built.
        if (instance != null) {
            instance.show();
        }
    }


    /**
     * Slot for one PurchaseItem: amount at the top, the product's image in the middle, the price
     * button at the bottom.
     */
    public static class ShopSlot extends Panel {

        public Frame itemImage;
        public Frame slotImage    = new Frame("shop_slot", 90, 90, 100, 100, 300, 300);
        public Label priceLabel   = new Label("", LabelStyles.outlinedLabel);
        public Button buyButton   = new Button("upgrade_btn", LabelStyles.outlinedLabel, "0$", ShopWindow.slotStyle);

        public ShopSlot() {}

        public ShopSlot(PurchaseItem item) {
            setItem(item);
        }

        protected void setItem(PurchaseItem item) {
            // The label shows the item's amount in compact form, not its price; the price goes on
            // the buy button.
            priceLabel.setText(GameUtils.formatCompactNumber(item.coins));
            priceLabel.setAlignment(Align.top);
            priceLabel.setPosition(slotImage.getWidth()/2, slotImage.getHeight() - 5, Align.top);

            buyButton.setPosition(slotImage.getWidth()/2, 10, Align.bottom);
            buyButton.setLabelText(item.price);

            // Sum of the label's bottom and the button's top; if the label sat at y = 260 and the
            // button's top at 90, bottomY is 350 and the image centre goes to 350/2 - 20 = 155.
            final float bottomY = priceLabel.getY() + buyButton.getY(Align.top);
            final float itemY = bottomY/2 - 20;

            itemImage = new Frame(item.productId);

            // Scales only when the image would leave less than 25 on each side; scaleToFit then
            // bounds it to slot width minus 50 and 200 high.
            if (itemImage.getWidth() + 50 > slotImage.getWidth()) {
                itemImage.scaleToFit(slotImage.getWidth() - 50, 200);
            }

            itemImage.setPosition(slotImage.getWidth()/2, itemY, Align.center);

            // slotImage goes first so it draws behind the label, image and button.
            this.addActor(slotImage);
            this.addActor(priceLabel);
            this.addActor(itemImage);
            this.addActor(buyButton);

            // The slot takes the slot image's size so its table cell is sized to match.
            setSize(slotImage.getWidth(), slotImage.getHeight());
        }

    }

}
