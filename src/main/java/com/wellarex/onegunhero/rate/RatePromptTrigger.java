package com.wellarex.onegunhero.rate;

import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.levels.Game;

/**
 * Opens the rating window on pause once enough sessions and progress have built up.
 */
public class RatePromptTrigger extends GameComponent {

   private static int interval = 15;
   private static int minCoins = 10;

   private Game gameState = Game.getInstance();
   private RateWindow window;

   public RatePromptTrigger(RateWindow window) {
      this.window = window;
   }

   @Override
   public void onPause() {
      // Fires on positive multiples of interval only (15, 30, 45…); without hasCount a count of 0
      // would also match.
      boolean show = SessionCounter.hasCount() && SessionCounter.getCount() % interval == 0;
      // Compares the hero level with minCoins, so a level of 10 or more passes.
      boolean moneyCheck = gameState.getHero().getLevel() >= minCoins;
      // RATE_LATER does not stop the prompt; only RATE_DONE does.
      boolean rateCheck = gameState.getRateState() == Game.RATE_DONE;

      // only prompt while the player has not finished with the rating dialog
      if(show && moneyCheck && !rateCheck) {
         window.show();
      }
   }

}
