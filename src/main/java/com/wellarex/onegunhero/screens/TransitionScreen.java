package com.wellarex.onegunhero.screens;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.levels.loading.TimedAction;
import com.wellarex.onegunhero.pooling.Layout;

/**
 * Loading screen between two screens. It updates its action once per frame and shows the action's
 * progress in percent on the given stage; the action itself switches to the next screen when done.
 */
public class TransitionScreen extends ScreenAdapter {
    private Stage stage;
    private TimedAction action;
    private Label progressLabel;

    public TransitionScreen(Stage stage, TimedAction action) {
        this.stage = stage;
        this.action = action;
    }

    @Override
    public void show() {
        // The renderer's own font: the label styles are built only once the first loading is done.
        progressLabel = new Label("0%", new Label.LabelStyle(GameRenderer.instance.font, Color.WHITE));
        progressLabel.setSize(Layout.WIDTH, Layout.HEIGHT);
        progressLabel.setAlignment(Align.center);
        stage.addActor(progressLabel);
    }

    @Override
    public void render(float delta) {
        // May finish the action, which sets the next screen and so hides this one.
        action.update(delta);
        progressLabel.setText((int) (action.getProgress() * 100) + "%");
    }

    @Override
    public void hide() {
        // Only the label goes: the pools the action filled are kept for the next screen.
        progressLabel.remove();
    }
}
