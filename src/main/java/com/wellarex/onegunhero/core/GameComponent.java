/*
 * Base behavior attached to a GameObject. Every lifecycle hook is an empty method that subclasses
 * override as needed. The pool reset does nothing, so pooled components keep their field values.
 * The owner field links the component back to its object, and detach asks that owner to remove it,
 * which requires owner to be set.
 */
package com.wellarex.onegunhero.core;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.wellarex.onegunhero.pooling.HashPools;

public class GameComponent implements HashPools.Poolable {

    public boolean started = true;
    public boolean enabled = true;

    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    @Override
    public void reset() {
    }

    public void onStart() {
        ;
    }

    public void onMessage(int type, Object message) {
        ;
    }

    public void onDispose() {
        ;
    }

    public void onPause() {
        ;
    }

    public void onResume() {
        ;
    }

    public void onFixedUpdate(float delta) {
        ;
    }

    public void onUpdate(float delta) {
        ;
    }

    public void onDebugDraw(ShapeRenderer renderer) {
        ;
    }

    public void onLateUpdate(float delta) {
        ;
    }

    public void onAttach(GameObject object, Object parameter) {
        ;
    }

    public void onShow() {
        ;
    }

    public void onDetach(GameObject object, Object parameter) {
        ;
    }

    public void onHide() {
        ;
    }

    public GameObject owner;

    public void detach() {
        owner.removeBehavior(this);
    }

    public void onDeactivate() {
        ;
    }

    public void onCreate() {
        ;
    }

    @Override
    public String toString() {
        // Reports only the simple class name, such as GameComponent for this base class.
        return getClass().getSimpleName();
    }

}
