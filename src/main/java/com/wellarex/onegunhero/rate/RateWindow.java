/*
 * Shows a two-step rating prompt over the game. show() always opens step one, a yes/no question;
 * "no" marks rating done and closes, while "yes" switches in place to step two with never, later
 * and a yes that opens the rating link. The same yesButton serves both steps, so each step clears
 * its listeners and attaches its own handler, and the cat is moved after the buttons. Every choice
 * stores a rate state on the Game singleton and shows a message through GameFacade.
 */
package com.wellarex.onegunhero.rate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.PoolableActor;

public class RateWindow extends Panel {

   /**
    * Opened with Gdx.net.openURI when the step-two yes is tapped.
    */
   private static String rateUrl = "http://rate-link.example/app";
   /**
    * Set as this actor's name in the constructor, so other code can look the window up by name.
    */
   public static String windowName = "RateWindow";

   private Frame background = new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT);
   private Game gameState = Game.getInstance();

   protected Label title = new Label(Translator.translate("mururu"), LabelStyles.outlinedLabel);

   /**
    * Only two button textures are used for the four buttons; which ones are visible and where they
    * sit is set per step in showFirstStep and showSecondStep.
    */
   public Button neverButton = new Button("sell_btn", LabelStyles.outlinedLabel, Translator.translate("never"));
   public Button laterButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("later"));
   public Button yesButton   = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("yes"));
   public Button noButton    = new Button("sell_btn",    LabelStyles.outlinedLabel, Translator.translate("no"));

   protected Label question = new Label("Like game?", LabelStyles.outlinedLabel);
   protected PoolableActor cat = PoolableActor.obtain(AssetPaths.SKELETON_PATH + "caty");

   /**
    * Attached to yesButton only during step one; it moves the window to step two without closing
    * it.
    */
   private ClickListener yesListener = new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
         showSecondStep();
         GameFacade.showMessage("rate_first_yes");
      }
   };

   private Frame backPanel;


   /**
    * Attached to yesButton only in step two. Setting RATE_DONE is what makes the pause trigger
    * stop prompting; the window then hides.
    */
   private ClickListener openStoreListener = new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
         Gdx.net.openURI(rateUrl);
         gameState.setRateState(Game.RATE_DONE);
         hide();
         GameFacade.showMessage("rate_second_yes");
      }
   };

   public RateWindow() {
      super(700, 400);
      this.setName(windowName);

      background.setPosition(getWidth()/2, getHeight()/2, Align.center);

      backPanel = new Frame("gui_back", 20,20,20,20, getWidth(), getHeight());

      title.setAlignment(Align.top);
      // The title's top edge sits 30 below the panel's top edge.
      title.setPosition(getWidth()/2, getHeight() - 30, Align.top);

      question.setAlignment(Align.center);
      question.setPosition(getWidth()/2, getHeight()/2, Align.center);

      // Actors added later draw above earlier ones, so the background quad is at the back and the
      // cat, added last, is on top.
      addActor(background);

      addActor(backPanel);
      addActor(title);
      addActor(question);

      addActor(neverButton);
      addActor(laterButton);
      addActor(yesButton);
      addActor(noButton);

      addActor(cat);
      // The idle animation loops because the second argument is true.
      cat.playAnimation("idle", true);

      // Starts hidden; only show() brings it up, and it resets the buttons to step one.
      hide();

      // Never and No both end in RATE_DONE, so neither path prompts again; they differ only in the
      // message key.
      neverButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            gameState.setRateState(Game.RATE_DONE);
            hide();
            GameFacade.showMessage("rate_never");
         }
      });

      // RATE_LATER is not RATE_DONE, so the pause trigger can show the window again at a later
      // matching session count.
      laterButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            gameState.setRateState(Game.RATE_LATER);
            hide();
            GameFacade.showMessage("rate_later");
         }
      });

      noButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            gameState.setRateState(Game.RATE_DONE);
            hide();
            GameFacade.showMessage("rate_no");
         }
      });


   }

   @Override
   public void show() {
      // super.show() runs first and the content is reset after it, so the window opens at step one
      // even if it was last closed during step two.
      super.show();
      showFirstStep();
   }

   protected void showFirstStep() {
      neverButton.setVisible(false);
      laterButton.setVisible(false);
      yesButton.setVisible(true);
      noButton.setVisible(true);

      question.setText(Translator.translate("rate_step1"));

      // clearListeners drops the yes handler left by the previous opening, so a tap runs only this
      // step's handler and never both.
      yesButton.clearListeners();
      yesButton.addListener(yesListener);

      // Align.bottom is bottom-center, so both buttons sit 30 above the bottom edge.
      noButton.setPosition(getWidth() * 0.25f, 30, Align.bottom);
      // With a 700-wide panel the two buttons centre at x = 175 and x = 525.
      yesButton.setPosition(getWidth() * 0.75f, 30, Align.bottom);

      // Must run after yesButton has its new position, because the cat is placed relative to it.
      positionCat();
   }

   private void showSecondStep() {
      neverButton.setVisible(true);
      laterButton.setVisible(true);
      yesButton.setVisible(true);
      noButton.setVisible(false);

      question.setText(Translator.translate("rate_step2"));

      // Align.bottomLeft and Align.bottomRight keep both buttons 30 in from their side
      // edges.
      neverButton.setPosition(30, 30, Align.bottomLeft);
      laterButton.setPosition(getWidth()/2, 30, Align.bottom);
      yesButton.setPosition(getWidth() - 30, 30, Align.bottomRight);

      // The swap happens inside the step-one listener's own click, so only the next tap opens the
      // store.
      yesButton.clearListeners();
      yesButton.addListener(openStoreListener);

      positionCat();
   }

   protected void positionCat() {
      // The cat's bottom-centre goes 20 left of the yes button's centre and 20 below its top, so
      // it overlaps the button's top edge; in step one, with yes centred at 525, the cat sits at x
      // = 505.
      cat.setPosition(yesButton.getX(Align.center) - 20, yesButton.getY(Align.top) -20, Align.bottom);
   }


}
