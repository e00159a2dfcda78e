/*
 * Builds the shared scene2d label styles from fonts already loaded through Assets. load must run
 * before any of the static styles is read, because they stay null until then. yellowLabel and
 * outlinedLabel share one font object, so enabling markup on it applies to both of them.
 */
package com.wellarex.onegunhero.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.wellarex.onegunhero.util.GameUtils;

public class LabelStyles {

    public static Label.LabelStyle yellowLabel;
    public static Label.LabelStyle whiteLabel;
    public static Label.LabelStyle outlinedLabel;
    public static Label.LabelStyle bigOutlinedLabel;

    public static void load(){
        BitmapFont normal = GameUtils.tightenCapHeight(Assets.getFont(AssetType.SHOWCARD_GOTHIC25.toString()));
        BitmapFont outlined = GameUtils.tightenCapHeight(Assets.getFont(AssetType.SHOWCARD_GOTHICOUTLINE25.toString()));
        BitmapFont bigOutlined = GameUtils.tightenCapHeight(Assets.getFont(AssetType.SHOWCARD_GOTHICOUTLINE50.toString()));
        // Markup lets colour tags inside the label text override the style colour.
        outlined.getData().markupEnabled = true;
        yellowLabel = new Label.LabelStyle(outlined, Color.YELLOW);
        whiteLabel = new Label.LabelStyle(normal, Color.WHITE);
        outlinedLabel = new Label.LabelStyle(outlined, Color.WHITE);
        bigOutlinedLabel = new Label.LabelStyle(bigOutlined, Color.WHITE);
    }
}
