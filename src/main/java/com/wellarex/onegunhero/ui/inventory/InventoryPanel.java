/*
 * Builds the inventory screen: an equipment panel with eight slots and an upgrade panel, and
 * beside it a scrollable item grid. Items move between grid and slots by drag and drop or through
 * tooltip buttons, and each slot listener mirrors changes into the hero's equipment before
 * refreshing. Locked grid rows are covered by buy slots kept in a queue, and one shared buy popup
 * unlocks the next of them for coins. The two weapon slots share one spot; the swap button flips
 * the hero's active weapon and raises the matching slot. During a grid drag, scrolling is driven
 * each frame from scrollSpeed.
 */
package com.wellarex.onegunhero.ui.inventory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Queue;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.ui.upgrade.ItemTooltip;
import com.wellarex.onegunhero.ui.upgrade.UpgradePanel;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.missions2.MissionManager;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.shop.ShopWindow;

public class InventoryPanel extends Panel {
    /**
     * Row count of the grid and the highest row number addUnlockRows may cover; rows past the
     * game's unlocked count start locked.
     */
    private static int visibleRows = 12;
    private static float slotPadding = 25;
    private static String swapButton1Name = "swap_btn1";
    private static String swapButton2Name = "swap_btn2";
    private static String backgroundName = "gui_back";
    private static String cellRoundName = "cell_round";
    private static String sortButtonName = "sort_btn";
    static float panelWidth = 600;
    static float panelHeight = 550;
    static float scrollKnobSize = 60;
    static float margin = 30;
    static float rightMargin = 30;
    /**
     * With a 550 panel height this is 137.5: a dragged item must be at least that far from the
     * pane's vertical center before auto-scrolling starts.
     */
    static float dragThreshold = panelHeight / 4f;
    public Frame sortButton;
    public Frame swapButton;
    /**
     * Weapon slot that findSlot returns for weapon items; setActiveSlot points it at whichever
     * weapon slot the swap state selects.
     */
    private ItemSlot activeSlot;
    public ItemSlot mainWeaponSlot = new ItemSlot(4, 2, 90, Equipment.weaponSlot);
    public ItemSlot secondaryWeaponSlot = new ItemSlot(4, 2, 90, Equipment.weaponSlot);
    public ItemSlot armorSlot = new ItemSlot(2, 2, 90, Equipment.petSlot);
    public ItemSlot headSlot = new ItemSlot(1, 1, 90, Equipment.helmetSlot);
    public ItemSlot bodySlot = new ItemSlot(1, 1, 90, Equipment.amuletSlot);
    public ItemSlot legsSlot = new ItemSlot(1, 1, 90, Equipment.ringSlot);
    public ItemSlot feetSlot = new ItemSlot(1, 1, 90, Equipment.ringSlot);
    public ItemSlot handSlot = new ItemSlot(1, 1, 90, Equipment.bootsSlot);
    public DragAndDrop dragAndDrop = new DragAndDrop();
    public Panel leftPanel = new Panel(panelWidth, panelHeight);
    public Panel equipPanel = new Panel(panelWidth, panelHeight);
    public Game game;
    public Frame equipBar = new Frame(backgroundName, 20, 20, 20, 20, panelWidth, panelHeight);
    public Frame inventoryBar = new Frame(backgroundName, 20, 20, 20, 20, panelWidth, panelHeight);
    public ItemTooltip tooltip;
    public UpgradePanel upgradePanel;
    public Hero equipmentData = Game.getInstance().getHero();
    public Inventory inventoryData = Game.getInstance().getInventory();
    public InventoryGrid inventoryGrid;
    /**
     * Each flag is false only while a drag from its side is under way; the slot target's reset
     * reads both to decide whether to restore highlights.
     */
    boolean inventoryDragEnabled = true;
    boolean equipDragEnabled = true;
    private Array<ItemSlot> itemSlots = new Array<>();
    public ScrollPane scrollPane;
    /**
     * Added to the pane's scrollY every frame in act; the grid target's drag sets it to -25, 0 or
     * 25 and its reset zeroes it.
     */
    public float scrollSpeed = 0.f;
    /**
     * True while the main weapon slot is active; read from the hero here and again in show.
     */
    private boolean swapActive = equipmentData.isFirstWeaponSelected();

    private MissionManager costTracker;

    /**
     * Buy slots over locked rows; the back holds the lowest-numbered locked row, which is the next
     * one to unlock.
     */
    private Queue<BuySlot> unlockRows;
    private BuyPopup buyPopup;
    public InventoryPanel(final Game game) {
        costTracker = Game.getInstance().getMissionManager();
        unlockRows = new Queue<>();

        this.game = game;
        // The grid is built first because the scroll pane wraps it and positionSlots registers
        // drag targets against it.
        initGrid();
        equipPanel.setPosition(0, 0);
        equipPanel.addActor(equipBar);
        addActor(equipPanel);

        // The grid panel sits to the right of the equipment panel with a margin of 30 between
        // them.
        leftPanel.setPosition(equipPanel.getX(Align.right) + margin, 0);
        leftPanel.addActor(inventoryBar);
        addActor(leftPanel);
        scrollPane = new ScrollPane(inventoryGrid);
        scrollPane.setSize(panelWidth - margin - rightMargin, leftPanel.getHeight() - margin);
        scrollPane.setPosition(leftPanel.getWidth() / 2f, leftPanel.getHeight() / 2f, Align.center);
        // Overscroll, fling and smooth scrolling are off, so the per-frame offset applied in act
        // moves the pane directly.
        scrollPane.setOverscroll(false, false);
        scrollPane.setFlingTime(-1);
        scrollPane.setSmoothScrolling(false);
        scrollPane.setFadeScrollBars(false);

        // The knob and its track are nine-patches with 20-unit borders, both sized 60 by 60.
        NinePatch cornerPatch = GameUtils.createNinePatch(
                Assets.findRegion(cellRoundName),
                20, 20, 20, 20,
                scrollKnobSize, scrollKnobSize);
        scrollPane.getStyle().vScrollKnob = new NinePatchDrawable(cornerPatch);

        NinePatch cornerPatch2 = GameUtils.createNinePatch(
                Assets.findRegion(backgroundName),
                20, 20, 20, 20,
                scrollKnobSize, scrollKnobSize);
        scrollPane.getStyle().vScroll = new NinePatchDrawable(cornerPatch2);
        leftPanel.addActor(scrollPane);

        addActor(tooltip = new ItemTooltip());

        // positionSlots must come before initSwapButton, which measures a weapon slot cell, and
        // refreshSwap, which sets the swap button's image.
        positionSlots();
        initSwapButton();
        refreshSwap();
        // The upgrade panel spans from the main weapon slot's left edge to the hand slot's right
        // edge; its height is the room below the small slots minus two margins (60).
        upgradePanel = new UpgradePanel(game, handSlot.getX(Align.right) - mainWeaponSlot.getX(), handSlot.getY() - margin * 2f);
        equipPanel.addActor(upgradePanel);
        // Fitting to the children first gives this panel the size that the centering of the
        // tooltip and popup below relies on.
        fitToChildren();
        initSortButton();

        upgradePanel.setPosition(mainWeaponSlot.getX(), margin, Align.bottomLeft);
        tooltip.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        // The popup is added last so it draws above the other children; its yes button gets the
        // row purchase listener, while the prompt text comes from each buy slot's listener.
        buyPopup = new BuyPopup();
        addActor(buyPopup);
        buyPopup.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        buyPopup.yesButton.addListener(createBuySlotListener());
    }

    @Override
    public void refresh() {
        super.refresh();
        // The constructor reaches refresh through refreshSwap before upgradePanel exists, so
        // the null check is needed.
        if(upgradePanel != null){
            upgradePanel.refresh();
        }
    }

    public ClickListener createEquipListener(final Item item){
        final ItemData data = item.getData();
        return new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The item counts as usable when its getItemId value does not exceed the hero's
                // level.
                boolean heroCanUse = item.getThing().getItemId() <= equipmentData.getLevel();
                if(heroCanUse){
                    String slot = data.thing.getSlotName();
                    // Weapons resolve to the active weapon slot, other items to the first slot
                    // accepting their slot name.
                    ItemSlot itemSlot = findSlot(slot);
                    boolean empty = itemSlot.items.size == 0;
                    // Taking the item out of the grid before the fit test frees its cells, so the
                    // equipped item may fit into them.
                    inventoryGrid.removeItem(item);
                    if(empty){
                        itemSlot.dropItem(item);
                    }else{
                        Item liedItem = itemSlot.items.first();
                        // suspendItem and restoreItem bracket the test, so the slot holds the same
                        // item afterwards whatever canFit answers.
                        itemSlot.suspendItem(liedItem);
                        boolean itemFits = inventoryGrid.canFit(liedItem);
                        itemSlot.restoreItem(liedItem);
                        // Swap: the old item moves to the grid and the new one into the slot,
                        // whose listener equips it on the hero.
                        if(itemFits){
                            itemSlot.removeItem(liedItem);
                            inventoryGrid.addItem(liedItem);
                            itemSlot.addItem(item);
                        }else{
                            // No room, so the new item goes back into the grid and the player gets
                            // the inventory-full tip and the error sound.
                            inventoryGrid.addItem(item);
                            GameOverlay.getInstance().getTipPopup().show(Translator.translate("inv_full"));
                            SoundManager.getInstance().playSound(AssetPaths.ERROR_SOUND);
                        }
                    }
                    tooltip.hide();
                }else{
                    GameOverlay.getInstance().getTipPopup().show(Translator.translate("hero_level_low"));
                }
            }
        };
    }

    public ClickListener createUnequipListener(final Item item){
        final ItemData data = item.getData();
        return new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                String slot = data.thing.getSlotName();
                // The item's parent must be the ItemSlot holding it, or the cast fails.
                ItemSlot itemSlot = (ItemSlot) item.getParent();
                itemSlot.suspendItem(item);
                boolean itemFits = inventoryGrid.canFit(item);
                itemSlot.restoreItem(item);
                // When it fits, removing it fires the slot listener that unequips it on the hero
                // and the item lands in the grid; otherwise it stays equipped.
                if(itemFits){
                    itemSlot.removeItem(item);
                    inventoryGrid.addItem(item);
                }else{
                    GameOverlay.getInstance().getTipPopup().show(Translator.translate("inv_full"));
                    SoundManager.getInstance().playSound(AssetPaths.ERROR_SOUND);
                }
                tooltip.hide();
            }
        };
    }

    /**
     * For a non-weapon slot name that no slot accepts, this returns null.
     */
    private ItemSlot findSlot(String slot){
        if (!slot.contains(Equipment.weaponSlot)){
            for(ItemSlot s: itemSlots){
                if(s.accepts(slot)) return s;
            }
            return null;
        }else{
            return activeSlot;
        }
    }

    public ClickListener createUseListener(final Item item){
        final ItemData data = item.getData();
        return new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Weapons cannot be sold while the game is in one-weapon mode.
                if(data.thing.isWeapon() && game.isOneWeaponMode()){
                    GameOverlay.getInstance().getTipPopup().show(Translator.translate("hero_one_weapon"));
                    SoundManager.getInstance().playSound(AssetPaths.ERROR_SOUND);
                }else {
                    // The price is confirmed in the tooltip before the item is sold for it.
                    boolean canUseItem = tooltip.confirmPrice(data.thing.getCostText());
                    if(canUseItem) {
                        // Once confirmed, the player gains getUpgradeCost coins, the item is used,
                        // the views refresh and the mission manager records a sale.
                        game.addCoins(data.thing.getUpgradeCost());
                        item.use();
                        tooltip.hide();
                        refresh();
                        costTracker.onSell();
                    }
                }
            }
        };
    }

    public ClickListener createUpgradeListener(final Item item){
        final ThingModel thing = item.getData().thing;
        return new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The number of hashes charged equals the thing's required level.
                int cost = thing.getRequiredLevel();
                Game game = Game.getInstance();
                // Hashes are counted as items in the grid that initGrid registers through
                // setCurrentScreen.
                InventoryGrid currency = GameOverlay.getCurrentScreen();
                boolean hasCoins = game.hasCoins(thing.getNextCost());
                boolean hasHashes = currency.hasItemCount(Currency.HASH, cost);
                // Both resources are checked before confirmation, but nothing is charged unless
                // the player confirms.
                boolean canPurchase = tooltip.confirmUpgrade(thing.getNextCostText(),
                                                thing.getRequiredLevelText(),
                                                thing.getChanceText());
                if(!canPurchase) return;
                if(hasCoins && hasHashes) {
                    // Coins and hashes are spent before the effect plays, so a failed upgrade roll
                    // still costs them.
                    game.trySpendCoins(thing.getNextCost());
                    currency.removeItemCount(Currency.HASH, cost);
                    tooltip.playUpgradeEffect(new Runnable() {
                        @Override
                        public void run() {
                            // The roll happens when the effect's callback runs; item and panel
                            // refresh to show the result, and only a success counts toward
                            // missions.
                            boolean success = thing.tryUpgrade();
                            tooltip.finishUpgradeEffect();
                            item.refresh();
                            refresh();
                            tooltip.showUpgradeResult(success);
                            if(!success){
                                SoundManager.getInstance().playSound(AssetPaths.ERROR_SOUND);
                            }else {
                                costTracker.onUpgrade();
                            }
                        }
                    });
                }else{
                    String tip = "";
                    tip += (!hasCoins ? Translator.translate("no_coins") : "");
                    // The separator is added only between the two messages, giving "coins. hashes"
                    // when both are missing.
                    tip += (!tip.isEmpty() && !hasHashes ? ". " : "");
                    tip += (!hasHashes ? Translator.translate("no_hashes") : "");
                    GameOverlay.getInstance().getTipPopup().show(tip);
                    SoundManager.getInstance().playSound(AssetPaths.ERROR_SOUND);
                    // Along with the shortage tip and error sound, the shop opens.
                    ShopWindow.showInstance();
                }
            }
        };
    }

    private void initGrid() {
        // Five columns, visibleRows rows and 90-unit cells.
        inventoryGrid = new InventoryGrid(inventoryData, 5, visibleRows, 90);
        setupInventoryDrag(inventoryGrid);
        // Clicking an item in the grid opens the tooltip with the equip action.
        inventoryGrid.setListener(new InventoryGrid.Listener(){
            @Override
            public void onItemClicked(Item item) {
                tooltip.showItem(item.getData().thing,
                        createUpgradeListener(item),
                        createUseListener(item),
                        createEquipListener(item),
                        Translator.translate("equip"));
            }
        });
        // Buy slots are added only now because they sit on the grid's cells; the grid is then
        // registered for the hash lookups in createUpgradeListener.
        addUnlockRows();
        GameOverlay.setCurrentScreen(inventoryGrid);
    }

    // Covers every still locked row with a slot that can be bought.
    private void addUnlockRows() {
        int unlockedRows = game.getUnlockedRows();
        // With 8 unlocked rows this runs for i from 9 to 12, covering row indexes 8 to 11; since
        // each slot is added at the front, row 8 ends up at the back of the queue.
        for (int i = unlockedRows + 1; i <= visibleRows; i++) {
            final BuySlot buySlot = new BuySlot(45*10, 90);
            final Frame frame = inventoryGrid.getCell(0, i - 1);
            // Each buy slot is 450 wide and 90 high and is left-aligned on the row's first cell.
            buySlot.setPosition(frame.getX(Align.left), frame.getY(Align.center), Align.left);
            unlockRows.addFirst(buySlot);
            buySlot.addListener(createBuySlotPromptListener());
            inventoryGrid.addActor(buySlot);
            // All five cells of the row are locked and handed to its buy slot.
            for(int j = 0; j < 5; j++){
                inventoryGrid.getCells().setLocked(j, i - 1, true);
                buySlot.addCell(inventoryGrid.getCell(j, i - 1));
            }
        }

    }

    private ClickListener createBuySlotPromptListener() {
        return new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The same price of 100000 coins is formatted into the prompt and charged by the
                // yes listener.
                buyPopup.showText(
                        String.format(Translator.translate("buy_inventory"), 100000L)
                );
            }
        };
    }

    private ClickListener createBuySlotListener() {
        return new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // On payment, row index unlockedRows opens: with 8 unlocked, row 8's five cells
                // unlock, the count becomes 9, and the queue's back entry, row 8's buy slot, is
                // taken away.
                if(game.trySpendCoins(100000L)){
                    int unlockedRows = game.getUnlockedRows();
                    for(int j = 0; j < 5; j++){
                        inventoryGrid.getCells().setLocked(j, unlockedRows, false);
                    }
                    unlockedRows++;
                    game.setUnlockedRows(unlockedRows);

                    BuySlot bs = unlockRows.removeLast();
                    // Listeners are cleared before removal, so the slot can no longer open the
                    // prompt.
                    bs.clearListeners();
                    bs.remove();
                }else{
                    GameOverlay.getInstance().getTipPopup().show(Translator.translate("no_coins"));
                }
                // The popup closes whether or not the purchase went through.
                buyPopup.hide();
            }
        };
    }

    private void positionSlots() {
        // Both weapon slots share the top-left spot; refreshSwap decides which one is drawn in
        // front.
        mainWeaponSlot.setPosition(0 + slotPadding, equipPanel.getHeight() - slotPadding, Align.topLeft);
        secondaryWeaponSlot.setPosition(0 + slotPadding, equipPanel.getHeight() - slotPadding, Align.topLeft);
        armorSlot.setPosition(equipPanel.getWidth() - slotPadding, equipPanel.getHeight() - slotPadding, Align.topRight);

        // The five small slots form a row below the weapon slots, each 25 units right of the
        // previous one; mixed top and bottom anchors all line up on the head slot.
        headSlot.setPosition(0 + slotPadding, mainWeaponSlot.getY() - slotPadding, Align.topLeft);
        bodySlot.setPosition(headSlot.getX(Align.right) + slotPadding, headSlot.getY(), Align.bottomLeft);
        legsSlot.setPosition(bodySlot.getX(Align.right) + slotPadding, headSlot.getY(Align.top), Align.topLeft);
        feetSlot.setPosition(legsSlot.getX(Align.right) + slotPadding, headSlot.getY(), Align.bottomLeft);
        handSlot.setPosition(feetSlot.getX(Align.right) + slotPadding, headSlot.getY(), Align.bottomLeft);
        // setupSlot wires drag, placeholder image and equipment listener, and adds each slot to
        // itemSlots for findSlot and the highlight methods.
        setupSlot(mainWeaponSlot, inventoryGrid, Equipment.weaponSlot);
        setupSlot(secondaryWeaponSlot, inventoryGrid, Equipment.secondWeaponSlot);
        setupSlot(armorSlot, inventoryGrid, Equipment.petSlot);
        setupSlot(headSlot, inventoryGrid, Equipment.helmetSlot);
        setupSlot(bodySlot, inventoryGrid, Equipment.amuletSlot);
        setupSlot(legsSlot, inventoryGrid, Equipment.ringLeftSlot);
        setupSlot(feetSlot, inventoryGrid, Equipment.ringRightSlot);
        setupSlot(handSlot, inventoryGrid, Equipment.bootsSlot);

        // Slots are filled from the hero's current equipment only after they are wired.
        setSlotItem(mainWeaponSlot, Equipment.weaponSlot);
        setSlotItem(secondaryWeaponSlot, Equipment.secondWeaponSlot);
        setSlotItem(armorSlot, Equipment.petSlot);
        setSlotItem(headSlot, Equipment.helmetSlot);
        setSlotItem(bodySlot, Equipment.amuletSlot);
        setSlotItem(legsSlot, Equipment.ringLeftSlot);
        setSlotItem(feetSlot, Equipment.ringRightSlot);
        setSlotItem(handSlot, Equipment.bootsSlot);
    }

    /**
     * Every slot that accepts the dragged item's slot name is lit yellow.
     */
    private void highlightMatching(Item model) {
        String slot = model.getData().thing.getSlotName();
        for(ItemSlot itemSlot: itemSlots){
            if(itemSlot.accepts(slot)){
                itemSlot.highlight(Color.YELLOW);
            }
        }
    }

    private void clearHighlights() {
        for(ItemSlot itemSlot: itemSlots){
            itemSlot.clearHighlight();
        }
    }

    private void setSlotItem(ItemSlot target, String type){
        // An empty hero slot leaves the UI slot empty; otherwise the equipped thing is wrapped in
        // new ItemData.
        if(equipmentData.getEquippedItem(type) != null) {
            ItemData item = new ItemData(equipmentData.getEquippedItem(type));
            target.setItem(item);
        }
    }

    private void setupSlot(final ItemSlot target, InventoryGrid src, final String slotType){
        // The group name serves both as the value compared in the slot's drag check and as the
        // placeholder image.
        String style = Equipment.slotGroups.get(slotType);
        setupEquipDrag(target, src, style);
        equipPanel.addActor(target);
        itemSlots.add(target);

        Frame defaultModel = new Frame(style);
        // The placeholder ignores touches, so presses reach the slot and its items.
        defaultModel.setTouchable(Touchable.disabled);
        defaultModel.setPosition(target.getWidth() / 2f, target.getHeight() / 2f, Align.center);
        target.addActor(defaultModel);

        // The listener keeps the hero in step with the slot: an added item is equipped, a removed
        // one unequipped, each followed by a refresh; clicks open the tooltip with the unequip
        // action.
        target.setListener(new InventoryGrid.Listener(){
            @Override
            public void onItemAdded(ItemData item) {
                equipmentData.equipItem(slotType, item.thing);
                refresh();
            }

            @Override
            public void onItemRemoved(ItemData item) {
                equipmentData.unequipItem(slotType);
                refresh();
            }

            @Override
            public void onItemClicked(Item item) {
                tooltip.showItem(item.getData().thing,
                        createUpgradeListener(item),
                        createUseListener(item),
                        createUnequipListener(item),
                        Translator.translate("unequip"));
            }
        });
    }

    private void setupInventoryDrag(final InventoryGrid src){
        dragAndDrop.addSource(new DragAndDrop.Source(src) {
            // One payload per source, reused for every drag from it.
            final DragAndDrop.Payload dragPayload = new DragAndDrop.Payload();

            // Starting a drag lifts the touched item out of the grid at once; returning null
            // cancels the drag when nothing was touched.
            public DragAndDrop.Payload dragStart(InputEvent event, float x, float y, int pointer) {
                Item item = src.getTouchedItem();
                if (item == null) return null;
                src.removeItem(item);
                dragPayload.setObject(item);
                dragPayload.setDragActor(item);
                // The drag actor is offset from the pointer by half the item's width and minus
                // half its height.
                dragAndDrop.setDragActorPosition(item.getWidth() / 2f, - item.getHeight() / 2f);
                highlightMatching(item);
                inventoryDragEnabled = false;
                return dragPayload;
            }

            public void dragStop(InputEvent event, float x, float y, int pointer, DragAndDrop.Payload payload, DragAndDrop.Target target) {
                // A drop on no target puts the item back into the grid.
                if (target == null) {
                    Item item = (Item) payload.getObject();
                    src.addItem(item);
                    payload.setObject(null);
                    payload.setDragActor(null);
                }
                clearHighlights();
                // Stopping the event keeps the release from reaching other listeners.
                event.stop();
                inventoryDragEnabled = true;
            }
        });

        dragAndDrop.addTarget(new DragAndDrop.Target(src) {
            public boolean drag(DragAndDrop.Source source, DragAndDrop.Payload payload, float x, float y, int pointer) {
                Item item = (Item) payload.getObject();
                if (item != null) {
                    // Each drag update sets the auto-scroll speed and previews placement; the
                    // return tells DragAndDrop whether a drop here is accepted.
                    scrollSpeed = computeScrollSpeed(scrollPane, item) * 25f;
                    src.previewPlacement(item);
                    return src.canPlace(item);
                }
                return false;
            }

            public void drop(DragAndDrop.Source source, DragAndDrop.Payload payload, float x, float y, int pointer) {
                Item item = (Item) payload.getObject();
                if (item != null) {
                    // dropItem returns any item it displaced, which goes back into the drag's
                    // source actor; the cast needs that source to be an InventoryGrid.
                    Item replacedItem = src.dropItem(item);
                    if (replacedItem != null) {
                        InventoryGrid srcActor = (InventoryGrid) source.getActor();
                        srcActor.dropItem(replacedItem);
                    }
                }
            }

            public void reset(DragAndDrop.Source source, DragAndDrop.Payload payload) {
                // Leaving the grid clears its preview and stops auto-scrolling.
                src.clearHighlight();
                scrollSpeed = 0;
            }
        });
    }

    private void setupEquipDrag(final ItemSlot target, final InventoryGrid src, final String groupName){
        dragAndDrop.addSource(new DragAndDrop.Source(target) {
            final DragAndDrop.Payload dragPayload = new DragAndDrop.Payload();

            public DragAndDrop.Payload dragStart(InputEvent event, float x, float y, int pointer) {
                Item item = target.getTouchedItem();
                if (item == null) return null;
                // The item leaves the slot at once, firing the unequip listener; a drop on no
                // target adds it back.
                target.removeItem(item);
                dragPayload.setObject(item);
                dragPayload.setDragActor(item);
                dragAndDrop.setDragActorPosition(item.getWidth() / 2f, - item.getHeight() / 2f);
                highlightMatching(item);
                equipDragEnabled = false;
                return dragPayload;
            }

            public void dragStop(InputEvent event, float x, float y, int pointer, DragAndDrop.Payload payload, DragAndDrop.Target dragTarget) {
                if (dragTarget == null) {
                    Item item = (Item)payload.getObject();
                    target.addItem(item);
                }
                clearHighlights();
                equipDragEnabled = true;
            }
        });

        dragAndDrop.addTarget(new DragAndDrop.Target(target) {
            // Results of the latest drag call; drop reads canSwap, so it depends on drag having
            // just run over this slot.
            boolean sameGroup;
            boolean levelOk;
            boolean slotEmpty;
            boolean canSwap;

            public boolean drag(DragAndDrop.Source source, DragAndDrop.Payload payload, float x, float y, int pointer) {
                Item item = (Item) payload.getObject();
                if (item != null) {
                    canSwap = false;
                    // Checks run in order: wrong group, then item level, then empty slot, then
                    // whether the equipped item fits the grid; red marks a refusal, green an
                    // acceptance.
                    sameGroup = groupName.equals(item.getThing().getSlotName());
                    levelOk = item.getThing().getItemId() <= equipmentData.getLevel();
                    if (!sameGroup) {
                        target.highlight(Color.RED);
                        return false;
                    }
                    if(!levelOk){
                        target.highlight(Color.RED);
                        GameOverlay.getInstance().getTipPopup().show(Translator.translate("hero_level_low"));
                        return false;
                    }
                    slotEmpty = !target.hasItem();
                    if(slotEmpty){
                        target.highlight(Color.GREEN);
                        return true;
                    }else{
                        Item liedItem = target.items.first();
                        // The equipped item is suspended only for the fit test and restored right
                        // after.
                        target.suspendItem(liedItem);
                        canSwap = src.canFit(liedItem);
                        target.restoreItem(liedItem);
                        target.highlight(canSwap ? Color.GREEN : Color.RED);
                        return canSwap;
                    }
                }
                target.highlight(Color.RED);
                return false;
            }

            public void drop(DragAndDrop.Source source, DragAndDrop.Payload payload, float x, float y, int pointer) {
                Item item = (Item) payload.getObject();
                if (item != null) {
                    // With canSwap the equipped item moves to the grid and the new one takes the
                    // slot; otherwise the empty slot simply takes the item.
                    if(canSwap){
                        Item liedItem = target.items.first();
                        target.removeItem(liedItem);
                        src.addItem(liedItem);
                        target.addItem(item);
                    }else{
                        target.dropItem(item);
                    }
                    // The payload is cleared once the item has a home.
                    payload.setObject(null);
                    payload.setDragActor(null);
                }
                clearHighlights();
            }

            public void reset(DragAndDrop.Source source, DragAndDrop.Payload payload) {
                target.clearHighlight();
                Item item = (Item) payload.getObject();
                // Leaving the slot clears all highlights, then restores the yellow matching ones
                // while a flag shows a drag still under way.
                clearHighlights();
                if((item != null && !equipDragEnabled) || !inventoryDragEnabled){
                    highlightMatching(item);
                }
            }
        });
    }

    private void initSortButton() {
        sortButton = new Frame(sortButtonName);
        sortButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                inventoryGrid.sort();
            }
        });
        // The button's right edge sits one button width plus 30 in from the panel's right side,
        // and its bottom sits 2 below the top, so it rises above the panel.
        sortButton.setPosition(leftPanel.getWidth() - sortButton.getWidth() - 30f, leftPanel.getHeight() - 2f, Align.bottomRight);
        leftPanel.addActor(sortButton);
    }

    private void initSwapButton() {
        swapButton = new Frame(swapButton1Name);
        // Half a weapon slot cell, so the button's center sits that far in from the equipment
        // panel's top-left corner.
        float padding = mainWeaponSlot.getCell(0, 0).getWidth() / 2f;
        swapButton.setPosition(equipPanel.getX(Align.left) + padding, equipPanel.getY(Align.top) - padding, Align.center);
        equipPanel.addActor(swapButton);
        swapButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The local flag and the hero's active weapon flip together, and show reads the
                // flag back from the hero.
                swapActive = !swapActive;
                equipmentData.switchWeapon();
                refreshSwap();
            }
        });
    }

    private void refreshSwap() {
        // Both weapon selections are cleared on the hero before one is selected again.
        equipmentData.clearSlots(Equipment.weaponSlot, Equipment.secondWeaponSlot);
        if(swapActive){
            setActiveSlot(mainWeaponSlot, Equipment.weaponSlot, swapButton1Name);
        }else{
            setActiveSlot(secondaryWeaponSlot, Equipment.secondWeaponSlot, swapButton2Name);
        }
        refresh();
        // setActiveSlot raised a slot to the front, so the swap button is raised again to stay
        // drawn on top.
        swapButton.toFront();
    }

    public void setActiveSlot(ItemSlot slot, String tag, String button){
        // Selects the weapon on the hero, makes the slot the equip target, raises it above its
        // twin and shows the button image for that state.
        equipmentData.selectWeapon(tag);
        activeSlot = slot;
        slot.toFront();
        swapButton.setRegion(button);
    }

    @Override
    public void hide() {
        // Progress is saved each time the panel hides.
        Game.getInstance().save();
        super.hide();
    }

    @Override
    public void show() {
        // Re-read from the hero so the panel follows the current selection each time it opens.
        swapActive = equipmentData.isFirstWeaponSelected();
        refreshSwap();
        super.show();
    }

    // Returns -1, 0 or 1 depending on how far the dragged item is below or above the pane's center.
    private float computeScrollSpeed(ScrollPane scrollPane, Item item) {
        Vector2 scrollPaneCenter = scrollPane.localToStageCoordinates(tmpVector1.set(scrollPane.getWidth() / 2f, scrollPane.getHeight() / 2f));
        Vector2 itemCenter = item.localToStageCoordinates(tmpVector2.set(item.getWidth() / 2f, item.getHeight() / 2f));

        // Stage y grows upward, so an item 150 units below the center gives a distance of 150 and
        // returns 1, while at 100 it returns 0.
        float distance = scrollPaneCenter.y - itemCenter.y;
        if(Math.abs(distance) >= InventoryPanel.dragThreshold){
            return Math.signum(distance);
        }
        return 0;
    }

    /**
     * Scratch vectors reused by computeScrollSpeed, so no drag update allocates new ones.
     */
    public Vector2 tmpVector1 = new Vector2();
    public Vector2 tmpVector2 = new Vector2();

    @Override
    public void act(float delta) {
        super.act(delta);
        // A positive speed raises scrollY and moves the view further down the grid; ScrollPane
        // clamps the value to its range.
        scrollPane.setScrollY(scrollPane.getScrollY() + scrollSpeed);
    }
}
