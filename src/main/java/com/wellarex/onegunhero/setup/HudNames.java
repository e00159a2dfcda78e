/*
 * Keeps three static lists of HUD element names, filled once when the class loads: allNames holds
 * every name, and each name in widgetNames or padNames also appears in allNames, with no name in
 * both subsets.
 */
package com.wellarex.onegunhero.setup;

import com.badlogic.gdx.utils.Array;

public class HudNames {
   /**
    * Created at its declaration, while the other two lists are created inside the static block
    * below.
    */
   public static Array<String> allNames = new Array();
   public static Array<String> widgetNames;
   public static Array<String> padNames;

   static {
      allNames.add("myMovingPad");
      allNames.add("leftMovingPad");
      allNames.add("rightMovingPad");
      allNames.add("circleTouchpad");
      allNames.add("shootPad");
      allNames.add("bagBtn");
      allNames.add("pauseBtn");
      allNames.add("reloadBtn");
      allNames.add("timeButton");
      allNames.add("coinsWidget");
      allNames.add("weaponView");
      allNames.add("statsView");
      allNames.add("waveStatus");
      // These three skill-view names are only in allNames, not in either subset.
      allNames.add("ActiveSkillsView0");
      allNames.add("ActiveSkillsView1");
      allNames.add("ActiveSkillsView2");
      widgetNames = new Array();
      widgetNames.add("bagBtn");
      widgetNames.add("pauseBtn");
      widgetNames.add("reloadBtn");
      widgetNames.add("timeButton");
      widgetNames.add("coinsWidget");
      widgetNames.add("weaponView");
      widgetNames.add("statsView");
      widgetNames.add("waveStatus");
      padNames = new Array();
      padNames.add("myMovingPad");
      padNames.add("leftMovingPad");
      padNames.add("rightMovingPad");
      padNames.add("circleTouchpad");
      padNames.add("shootPad");
   }
}
