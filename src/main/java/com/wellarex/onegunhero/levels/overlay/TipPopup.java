/*
 * A tip banner that waits just above the top of the screen and slides down into view when shown.
 * show sets the text, animates the panel until its top meets the screen top, and restarts a timer.
 * act advances that timer only while the banner is visible. When the timer fires, or the banner is
 * tapped, hide slides it back up.
 */
package com.wellarex.onegunhero.levels.overlay;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.Timer;

public class TipPopup extends Panel {

    private static float SHOW_DURATION = 0.25f;
    private static float FADE_DURATION = 2f;

    private boolean visible = false;

    private Timer timer = new Timer(2, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            hide();
        }
    });
    /**
     * Holds the slide time of the last show, and hide reuses it so the banner leaves as fast as it
     * came in; it starts as SHOW_DURATION.
     */
    private float hiddenY = SHOW_DURATION;
    private Label messageLabel;
    private Frame background;

    public TipPopup() {
        setSize(Layout.CENTER_X,150);
        background = new Frame("gui_back",20,20,20,20, this.getWidth(),this.getHeight());
        messageLabel = new Label("1", LabelStyles.outlinedLabel);
        messageLabel.setWrap(true);

        messageLabel.setSize(this.getWidth() - 40, this.getHeight() - 40);
        messageLabel.setAlignment(Align.center);
        messageLabel.setPosition(this.getWidth()/2f, this.getHeight()/2f, Align.center);

        this.addActor(background);
        this.addActor(messageLabel);

        // starts above the top edge of the screen
        this.setPosition(0, Layout.HEIGHT, Align.bottomLeft);

        this.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // clearActions stops a slide still in progress, so it and the hide move do not run
                // at the same time.
                clearActions();
                hide();
            }
        });
    }

    public void show(String message, float showDuration, float fadeDuration) {
        hiddenY = showDuration;
        messageLabel.setText(message);
        messageLabel.setPosition(this.getWidth()/2f, this.getHeight()/2f, Align.center);

        // Restarting the timer gives a new tip its full display time even while an older one is
        // still showing.
        timer.reset();

        // Aligning the top-left to y = Layout.HEIGHT puts the banner's top edge at the screen top,
        // fully in view. hide aligns the bottom-left to the same y, which puts the banner just off
        // screen.
        this.addAction(Actions.moveToAligned(0, Layout.HEIGHT,
                Align.topLeft,
                showDuration));

        timer.setDuration(fadeDuration);

        visible = true;
    }

    public void show(String message) {
        // Defaults are a 0.25 slide and a timer duration of 2 before hiding.
        show(message,SHOW_DURATION,FADE_DURATION);
    }

    @Override
    public void hide() {
        this.addAction(Actions.moveToAligned(0, Layout.HEIGHT,
                Align.bottomLeft,
                hiddenY));
        visible = false;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // A hidden banner does not advance the timer, so hide is not triggered again while the
        // banner is away.
        if (visible){
            timer.update(delta);
        }
    }
}
