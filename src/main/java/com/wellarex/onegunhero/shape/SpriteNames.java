package com.wellarex.onegunhero.shape;

import com.wellarex.onegunhero.levels.AssetPaths;

public class SpriteNames {
   /**
    * Built once when the class loads, so later changes to SKELETON_PATH are not picked up.
    */
   public static String heroTexture = AssetPaths.SKELETON_PATH + "hero1";
   public static String stickshroomTexture = AssetPaths.SKELETON_PATH + "stickshroom";
}
