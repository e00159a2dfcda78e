package com.wellarex.onegunhero.pooling;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * A group of widgets that is shown and hidden as one: windows, dialogs, bars and rows.
 */
public class Panel extends Group {

    /**
     * While shown, a modal panel takes every touch on its stage, also outside its own bounds, so
     * nothing beneath it, on this stage or on a stage after it in the input chain, reacts.
     */
    public boolean modal = false;

    /**
     * A touch on anything the panel holds (a window's background, labels, rows) stops at the
     * panel; a touch on the bare panel, which draws nothing itself, goes on unless it is modal.
     */
    public Panel() {
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return modal || event.getTarget() != Panel.this;
            }
        });
    }

    public Panel(float width, float height) {
        this();
        setSize(width, height);
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    /**
     * Brings the shown content up to date. Subclasses that show changing data override it.
     */
    public void refresh() {
    }

    /**
     * An inactive panel takes no touches, for itself or its children.
     */
    public void setActive(boolean active) {
        setTouchable(active ? Touchable.enabled : Touchable.disabled);
    }

    /**
     * Sizes the panel to reach the right and top edges of its farthest children, measured from its
     * own origin.
     */
    public void fitToChildren() {
        float width = 0, height = 0;
        for (Actor child : getChildren()) {
            width = Math.max(width, child.getX() + child.getWidth());
            height = Math.max(height, child.getY() + child.getHeight());
        }
        setSize(width, height);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor hit = super.hit(x, y, touchable);
        if (hit == null && modal && isVisible() && (!touchable || getTouchable() == Touchable.enabled)) {
            return this;
        }
        return hit;
    }
}
