package com.wellarex.onegunhero.pooling;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * A frame with a text label centred on it. Touches always land on the button itself, and the label
 * follows the button's scale, e.g. while a PressScaleListener enlarges it.
 */
public class Button extends Frame {

    public Label label;

    public Button(String regionName, Label.LabelStyle style, String text) {
        super(regionName);
        addLabel(style, text);
    }

    public Button(String regionName, Label.LabelStyle style, String text, Background background) {
        super(regionName, background);
        addLabel(style, text);
    }

    private void addLabel(Label.LabelStyle style, String text) {
        setTransform(true);
        label = new Label(text, style);
        label.setAlignment(Align.center);
        label.setTouchable(Touchable.disabled);
        label.setSize(getWidth(), getHeight());
        addActor(label);
    }

    public void setLabelText(String text) {
        label.setText(text);
    }

    /**
     * The label keeps covering the whole button, so its text stays centred.
     */
    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        if (label != null) label.setSize(getWidth(), getHeight());
    }

    /**
     * Runs the click listeners as a tap in the button's centre would.
     */
    public void click() {
        InputEvent event = new InputEvent();
        event.setType(InputEvent.Type.touchUp);
        event.setStage(getStage());
        event.setTarget(this);
        event.setListenerActor(this);
        for (EventListener listener : getListeners()) {
            if (listener instanceof ClickListener) {
                ((ClickListener) listener).clicked(event, getWidth() / 2, getHeight() / 2);
            }
        }
    }
}
