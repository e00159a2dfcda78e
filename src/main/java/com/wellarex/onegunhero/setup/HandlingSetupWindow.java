package com.wellarex.onegunhero.setup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.l.hud.GamepadView;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

/**
 * Lets the player drag the on-screen joysticks to where they like them. It previews the move and
 * aim schemes it is given; OK saves each joystick's place under its HudNames.padNames name and
 * applies the places to the game's joysticks.
 */
public class HandlingSetupWindow extends Panel {
    public static String WINDOW_NAME = "HandlingSetupWindow";

    private GamepadView preview = new GamepadView();
    private Button okButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "OK");

    public HandlingSetupWindow() {
        super(Layout.WIDTH, Layout.HEIGHT);
        setName(WINDOW_NAME);
        modal = true;
        // Renamed, so lookups of the game's joysticks by GamepadView.windowName skip the preview.
        preview.setName(WINDOW_NAME + GamepadView.windowName);

        addActor(new Frame("quad", 5, 5, 5, 5, getWidth(), getHeight()));
        addActor(preview);
        for (final Frame joystick : preview.joysticks) {
            joystick.addListener(new DragListener() {
                @Override
                public void drag(InputEvent event, float x, float y, int pointer) {
                    joystick.moveBy(x - getTouchDownX(), y - getTouchDownY());
                }
            });
        }

        okButton.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                save();
                hide();
            }
        });
        addActor(okButton);

        hide();
    }

    public void updateJoystickVisibility(int moveType, int aimType) {
        preview.showJoysticksFor(moveType);
        preview.updateAimVisibility(aimType);
    }

    private void save() {
        for (int i = 0; i < preview.joysticks.size; i++) {
            ActorStats.saveActorStats(HudNames.padNames.get(i), preview.joysticks.get(i));
        }
        Game.getInstance().save();
        GamepadView game = getStage().getRoot().findActor(GamepadView.windowName);
        if (game != null) game.bindControls();
    }
}
