/*
 * Holds the in-app purchase catalog as static tables keyed by product id: fallback coin amounts,
 * fallback price labels and one shared action per id. reload() builds PurchaseItems for the coin
 * and hash packs, taking price and amount from the store when GameFacade has them and binding each
 * id's action to its item. purchase() only runs the action's check and plays a sound, while
 * grant() runs the bound action to credit coins or hash or, for lootboxes, call the completion
 * callback. buy() is the lootbox route: it registers a zero-amount item with a callback and then
 * calls purchase().
 */
package com.wellarex.onegunhero.shop;

import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.ConfigValues;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.hero.ThingModel;

import java.text.MessageFormat;
import java.util.HashMap;

public class PurchaseCatalog {

    /**
     * Fallback amounts, read only when GameFacade.getStore() returns null; the lootbox ids have no
     * entry here.
     */
    public static HashMap<String, Long> coinAmounts = new HashMap<String, Long>();
    /**
     * Fallback price labels handed to GameFacade.getPriceOrDefault when the store gives none.
     */
    public static HashMap<String, String> prices = new HashMap<String, String>();
    /**
     * One action object per id, reused by every item built for that id; each bind call replaces
     * the item the action works on.
     */
    public static HashMap<String, PurchaseAction> actions = new HashMap<String, PurchaseAction>();
    public static String[] coinProductIds = {
        "bitcoin5k", "bitcoin30k", "bitcoin100k", "bitcoin1kk",
        "hash_purchase0", "hash_purchase1", "hash_purchase2", "hash_purchase3", "lootbox", "lootbox10"
    };

    /**
     * reload() builds items only from these ids, so the coin-pack shop never lists the lootboxes.
     */
    public static String[] hashProductIds = {
       "bitcoin5k", "bitcoin30k", "bitcoin100k", "bitcoin1kk",
       "hash_purchase0", "hash_purchase1", "hash_purchase2", "hash_purchase3"
    };

    static {
        coinAmounts.put("bitcoin5k", 5000L);
        coinAmounts.put("bitcoin30k", 30000L);
        coinAmounts.put("bitcoin100k", 100000L);
        coinAmounts.put("bitcoin1kk", 1000000L);
        coinAmounts.put("hash_purchase0", 10L);
        coinAmounts.put("hash_purchase1", 50L);
        coinAmounts.put("hash_purchase2", 100L);
        coinAmounts.put("hash_purchase3", 1000L);

        prices.put("bitcoin5k", "1$");
        prices.put("bitcoin30k", "5$");
        prices.put("bitcoin100k", "10$");
        prices.put("bitcoin1kk", "50$");

        prices.put("hash_purchase0", "1$");
        prices.put("hash_purchase1", "5$");
        prices.put("hash_purchase2", "10$");
        prices.put("hash_purchase3", "50$");

        prices.put("lootbox", "1$");
        prices.put("lootbox10", "9$");

        actions.put("bitcoin5k", coinAction());
        actions.put("bitcoin30k", coinAction());
        actions.put("bitcoin100k", coinAction());
        actions.put("bitcoin1kk", coinAction());

        actions.put("hash_purchase0", hashAction());
        actions.put("hash_purchase1", hashAction());
        actions.put("hash_purchase2", hashAction());
        actions.put("hash_purchase3", hashAction());

        actions.put("lootbox", lootboxAction());
        actions.put("lootbox10", lootboxAction());
    }

    //base purchase handler
    public static class PurchaseAction implements Runnable {

        PurchaseItem item;
        Runnable onComplete;

        public void bind(PurchaseItem item, Runnable onComplete) {
            this.bind(item);
            this.onComplete = onComplete;
        }

        public void bind(PurchaseItem item) {
            this.item = item;
        }

        /**
         * The base refuses, so an action has to override canPurchase for purchase() to go on.
         */
        boolean canPurchase() { return false; }

        @Override
        public void run() {}
    }


    private static PurchaseAction coinAction() {
        return new PurchaseAction() {
            @Override boolean canPurchase() {
                // Room left under the cap; with 20,000 coins of room, bitcoin30k (30,000) is
                // refused with the tip while bitcoin5k (5,000) passes.
                long remaining = Balance.MAX_COINS - Game.getInstance().getCoins();
                if (item.coins > remaining) {
                    // MessageFormat fills the translated text's placeholders with the cap in
                    // compact form.
                    String message = MessageFormat.format(Translator.translate("max_coins"), GameUtils.formatCompactNumber(Balance.MAX_COINS));
                    GameOverlay.getInstance().getTipPopup().show(message);
                    return false;
                }
                return true;
            }

            @Override public void run() {
                Game.getInstance().addCoins(item.coins);
                GameOverlay.getInstance().getTipPopup().show(Translator.translate("coins_added"));
            }
        };
    }

    private static PurchaseAction hashAction() {
        return new PurchaseAction() {
            @Override boolean canPurchase() {
                // refuse when the inventory cannot take the whole amount
                ThingModel dummy = ThingModel.create(Currency.HASH, "");
                // Amounts are long; the cast to int leaves the listed hash amounts (10 to 1000)
                // unchanged.
                dummy.addCount((int) item.coins);
                // The inventory's reported overflow for the dummy stack is compared with the full
                // amount; at least item.coins shows the tip and stops the purchase.
                boolean canGrant = GameOverlay.getCurrentScreen().getOverflow(dummy) >= item.coins;
                if (canGrant) {
                    GameOverlay.getInstance().getTipPopup().show(Translator.translate("inv_full"));
                    return false;
                }
                return true;
            }

            @Override public void run() {
                GameOverlay.getCurrentScreen().addCurrency(Currency.HASH, (int) item.coins);
                GameOverlay.getInstance().getTipPopup().show(Translator.translate("hash_added"));
            }
        };
    }

    private static PurchaseAction lootboxAction() {
        return new PurchaseAction() {

            @Override
            public void bind(PurchaseItem item, Runnable onComplete) {
                super.bind(item);
                this.onComplete = onComplete;
            }

            @Override boolean canPurchase() { return true; }
            @Override public void run() {
                // onComplete runs before the entry is removed; after removal a later grant for
                // this id needs a fresh buy() to register it again.
                onComplete.run();
                items.remove(item.productId);
            }
        };
    }



    public static OrderedMap<String, PurchaseItem> items = new OrderedMap<String, PurchaseItem>();

    public static void reload() {
        // Clearing first drops items left by an earlier reload or buy; ids are then re-added in
        // array order, which OrderedMap keeps for display.
        items.clear();

        for (String id: hashProductIds) {
            addItem(id);
        }
    }

    private static void addItem(String productId) {
        items.put(productId, createItem(productId));
    }

    private static PurchaseItem createItem(String productId) {
        PurchaseItem purchase = new PurchaseItem();
        purchase.productId = productId;
        // A store price wins when GameFacade has one; otherwise the fixed label from prices is
        // used.
        purchase.price = GameFacade.getPriceOrDefault(productId, prices.get(productId));
        purchase.handler = actions.get(productId);
        // Binding here points the shared action at this new item, replacing any earlier binding
        // for the id.
        purchase.handler.bind(purchase);

        ConfigValues cnf = GameFacade.getStore();
        // With store config the amount comes from it; without it, unboxing the Long from
        // coinAmounts needs an entry for the id.
        if (cnf != null) {
            purchase.coins = cnf.getAmount(productId);
        } else {
            purchase.coins = coinAmounts.get(productId);
        }
        return purchase;
    }

    public static void purchase(String productId) {
        PurchaseAction action = actions.get(productId);
        // Only the check runs here; on success a sound keyed by the product id plays, and
        // crediting happens separately through grant(). The id has to be a key of actions.
        if (action.canPurchase()) {
            GameFacade.playSound(productId);
        }
    }

    public static void grant(String productId) {
        // Uses the handler stored on the entry in items, which reload() or buy() bound to that
        // entry's item.
        PurchaseAction action = items.get(productId).handler;
        action.run();
    }

    public static void buy(String productId, Runnable onComplete) {

        PurchaseItem purchase = new PurchaseItem();
        purchase.productId = productId;
        // Lootboxes carry no amount; their effect is the onComplete callback.
        purchase.coins = 0L;
        purchase.price = GameFacade.getPriceOrDefault(productId, prices.get(productId));
        purchase.handler = actions.get(productId);
        purchase.handler.bind(purchase, onComplete);

        // Registering in items lets grant(productId) find this item and handler; it replaces any
        // item reload() put there under the same id.
        PurchaseCatalog.items.put(productId, purchase);
        PurchaseCatalog.purchase(productId);
    }

}
