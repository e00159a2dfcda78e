/*
 * Keeps a static registry of live game entities and drives their components through per-frame
 * lifecycle calls. Each entity owns an ordered list of components plus a lookup keyed by class,
 * and its instance methods pass each lifecycle event on to those components. updateAll is the
 * central step: it first broadcasts messages queued with postMessage, then updates started
 * objects, starts objects still waiting to start, and finally disposes and removes the objects
 * flagged by scheduleRemove. Entities can be reused from HashPools by name, and those spawned with
 * pooling go back to that pool when disposed.
 */
package com.wellarex.onegunhero.core;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.pooling.HashPools;

public class GameObject implements HashPools.Poolable {

    /**
     * Debug labels for describeCounts; each begins with a newline so every count lands on its own
     * line.
     */
    private static String goCountPrefix = "\n*go count: ";
    private static String msgCountPrefix = "\n*msg count: ";
    private static String forRemovePrefix = "\n*forRemove: ";
    private static String forStartPrefix = "\n*forStart: ";

    //-- static fields
    public static Array<GameObject> objects = new Array<GameObject>(false, 50);
    /**
     * Queue shared by all objects; postMessage adds to it and dispatchMessages empties it at the
     * start of the next updateAll.
     */
    static Array<Message> pendingMessages = new Array<Message>();
    /**
     * Scratch list that is filled and emptied inside one updateAll call, so describeCounts
     * normally reports zero for it and for toRemoveIndices.
     */
    static Array<GameObject> toStart = new Array<GameObject>(false, 50);
    /**
     * Indices into objects, collected in ascending order by the loop in updateAll and used from
     * the highest down.
     */
    static Array<Integer> toRemoveIndices = new Array<Integer>(false, 50);
    /**
     * Shared builder reused by describeCounts, so each call overwrites the text returned by the
     * previous one.
     */
    private static StringBuilder debugBuilder = new StringBuilder(100);

    public Vector2 position = new Vector2();
    public Vector2 size = new Vector2();
    public float rotation = 0;
    /**
     * Rectangle reused by getBounds rather than allocated on each call.
     */
    public Rectangle bounds = new Rectangle();
    public Array<GameComponent> behaviors = new Array<GameComponent>();
    /**
     * Holds each component under its own class and under every superclass below GameComponent, so
     * a lookup by a base type also finds it.
     */
    public ObjectMap<Class, GameComponent> behaviorsByClass = new ObjectMap<Class, GameComponent>();
    public String name;
    private boolean needRemove = false;
    public boolean needStart = true;
    /**
     * Set only when spawn reuses an instance from the pool.
     */
    public boolean fromPool = false;
    /**
     * Decides whether dispose hands this object back to HashPools under its name.
     */
    public boolean usePooling = false;

    private GameObject(String name) {
        this.name = name;
    }

    /**
     * Scans the registry in order, returns the first match, and returns null when nothing matches.
     */
    public static GameObject findByName(String name) {
        GameObject obj;
        for (int i = 0; i < objects.size; i++) {
            obj = objects.get(i);
            if (obj.name == name) {
                return obj;
            }
        }
        return null;
    }

    public static void startAll(){
        GameObject go;
        for (int i = 0; i < objects.size; i++){
            go = objects.get(i);
            go.start();
        }
    }

    public static void disposeAll(){
        GameObject go;
        for (int i = 0; i < objects.size; i++){
            go = objects.get(i);
            go.dispose();
        }
        // Unlike releaseAll, this also empties the registry.
        objects.clear();
    }

    public static void pauseAll(){
        GameObject go;
        for (int i = 0; i < objects.size; i++){
            go = objects.get(i);
            go.pause();
        }
    }

    public static void lateUpdateAll(){
        GameObject go;
        for (int i = 0; i < objects.size; i++){
            go = objects.get(i);
            go.lateUpdate();
        }
    }

    public static void updateAll(float dt){
        // Messages posted during the previous frame reach every object before any update runs in
        // this one.
        dispatchMessages();
        GameObject go;
        for (int i = 0; i < objects.size; i++){
            go = objects.get(i);
            // An object waiting to start is queued here and gets no update this frame. The loop
            // rereads objects.size on each pass, so objects spawned during an update are also
            // reached and queued.
            if (go.needStart) toStart.add(go);
            else go.update(dt);
            // The removal flag is checked even for an object queued to start, so that object is
            // started and then removed in this same call.
            if (go.needRemove) toRemoveIndices.add(i);
        }
        if (toStart.size != 0){
            for (int i = 0; i < toStart.size; i++){
                toStart.get(i).start();
            }
            toStart.clear();
        }

        if (toRemoveIndices.size != 0){
            //reverse iteration make indexing easier due to shifting indices
            int toRemoveIndex;
            for (int i = toRemoveIndices.size - 1; i >= 0; i--){
                toRemoveIndex = toRemoveIndices.get(i);
                go = objects.get(toRemoveIndex);
                go.dispose();
                // objects is an unordered libGDX Array, so removeIndex moves the last element into
                // the gap. Removing the highest index first keeps every lower recorded index
                // pointing at the same object. For example, with indices [1, 3], index 3 is
                // removed first and then index 1.
                objects.removeIndex(toRemoveIndex);
            }
            toRemoveIndices.clear();
        }
    }

    public static void fixedUpdateAll(float dt){
        GameObject go;
        for (int i = 0; i < objects.size; i++){
            go = objects.get(i);
            go.fixedUpdate(dt);
        }
    }

    public static void endFrameAll(){
        GameObject go;
        for (int i = 0; i < objects.size; i++){
            go = objects.get(i);
            go.endFrame();
        }
    }

    public static void drawAll(ShapeRenderer renderer){
        GameObject go;
        for (int i = 0; i < objects.size; i++){
            go = objects.get(i);
            go.draw(renderer);
        }
    }

    /**
     * Disposes every object but leaves it in the registry.
     */
    public static void releaseAll(){
        GameObject go;
        for (int i = 0; i < objects.size; i++){
            go = objects.get(i);
            go.dispose();
        }
    }
    
    public static void clearAll(){
        releaseAll();
        objects.clear();
        pendingMessages.clear();
    }

    /**
     * Each queued message goes to every registered object in turn. The queue is then cleared, so
     * each message is delivered once.
     */
    private static void dispatchMessages(){
        for (Message msg : pendingMessages){
            for (int i = 0; i < objects.size; i++){
                objects.get(i).sendMessage(msg.type, msg.data);
            }
        }
        pendingMessages.clear();
    }

    public static boolean anyNeedRemove() {
        for (int i = 0; i < objects.size; i++){
            if (objects.get(i).needRemove) return true;
        }
        return false;
    }

    /**
     * The result is the shared builder, so copy it before calling again if the text must be kept.
     */
    public static StringBuilder describeCounts(){
        debugBuilder.setLength(0);
        debugBuilder.append(goCountPrefix).append(objects.size);
        debugBuilder.append(msgCountPrefix).append(pendingMessages.size);
        debugBuilder.append(forRemovePrefix).append(toRemoveIndices.size);
        debugBuilder.append(forStartPrefix).append(toStart.size);
        return debugBuilder;
    }

    /**
     * Always makes a new, non-pooled object.
     */
    public static GameObject create(String name){
        return spawn(name, false);
    }

    public static GameObject spawn(String name, boolean fromPool){
        GameObject go = null;
        if (fromPool){
            // The pool is keyed by the object's name, the same key dispose uses to release it.
            go = (GameObject) HashPools.obtain(name);
        }
        if (go == null) { //if usePooling == false then go will be null as well
            go = new GameObject(name);
        }
        else {
            // A reused object keeps its components, but resetState and the zero-length update
            // bring them back to a starting state first.
            go.resetState();
            go.fromPool = true;
            // run the reused components once with zero delta
            go.update(0);
        }

        go.needRemove = false;
        // Taken from the argument rather than from whether the pool returned an instance, so a
        // fresh object spawned with pooling still goes to the pool on dispose.
        go.usePooling = fromPool;
        objects.add(go);
        return go;
    }
    
    public <T extends GameComponent> T addBehavior(T behavior) {
        // Adding a component sends the whole object back through start on the next updateAll.
        needStart = true;
        behavior.owner = this;
        behavior.onCreate();
        behaviors.add(behavior);
        Class currentClass = behavior.getClass();
        // Walks up the hierarchy, registering each class until it reaches GameComponent. For class
        // Gun extends Weapon extends GameComponent, the keys are Gun and Weapon. A later component
        // that shares one of these classes replaces the earlier entry for it.
        do {
            behaviorsByClass.put(currentClass, behavior);
            currentClass = currentClass.getSuperclass();
            if (currentClass.equals(GameComponent.class)){
                break;
            }
        } while (true);
        return behavior;
    }

    /**
     * Returns null when no component is registered under the class; the cast is unchecked.
     */
    public <T> T getBehavior(Class<T> klass) {
        return (T) behaviorsByClass.get(klass);
    }

    public <T extends GameComponent> void removeBehaviorOfType(Class<T> klass) {
        GameComponent behavior = getBehavior(klass);
        removeBehavior(behavior);
    }

    public void removeBehavior(GameComponent behavior) {
        if (behavior == null){
            return;
        }
        // The list is searched by identity. The loop below removes each class key even if another
        // component now holds that key.
        behaviors.removeValue(behavior, true);
        Class currentClass = behavior.getClass();
        do {
            behaviorsByClass.remove(currentClass);
            currentClass = currentClass.getSuperclass();
            if (currentClass.equals(GameComponent.class)){
                break;
            }
        } while (true);
        behavior.onResume();
    }
    
    /**
     * needStart is cleared first. Each component's started flag makes its start step run only
     * once.
     */
    public void start() {
        this.needStart = false;
        GameComponent behavior;
        for (int i = 0; i < behaviors.size; i++) {
            behavior = behaviors.get(i);
            if (behavior.started) {
                behavior.onPause();
                behavior.started = false;
            }
        }
    }

    /**
     * Components are notified before a pooled object returns to HashPools, so pooled instances
     * keep their components for reuse.
     */
    public void dispose() {
        GameComponent behavior;
        for (int i = 0; i < behaviors.size; i++) {
            behavior = behaviors.get(i);
            behavior.onShow();
        }
        if (usePooling){
            HashPools.release(name, this);
        }
    }

    public void pause() {
        GameComponent behavior;
        for (int i = 0; i < behaviors.size; i++) {
            behavior = behaviors.get(i);
            behavior.onDispose();
        }
    }

    public void lateUpdate(){
        if (!needStart) {
            GameComponent behavior;
            for (int i = 0; i < behaviors.size; i++) {
                behavior = behaviors.get(i);
                behavior.onStart();
            }
        }
    }

    public void update(float dt) {
        GameComponent behavior;
        for (int i = 0; i < behaviors.size; i++) {
            behavior = behaviors.get(i);
            if (behavior.enabled) {
                behavior.onUpdate(dt);
            } else {
                behavior.onFixedUpdate(dt);
            }
        }
    }

    public void fixedUpdate(float dt){
        GameComponent behavior;
        for (int i = 0; i < behaviors.size; i++) {
            behavior = behaviors.get(i);
            if (behavior.enabled)
                behavior.onLateUpdate(dt);
        }
    }

    public void endFrame() {
        GameComponent behavior;
        for (int i = 0; i < behaviors.size; i++) {
            behavior = behaviors.get(i);
            if (behavior.enabled)
                behavior.onDeactivate();
        }
    }

    public void onContactBegin(GameObject other, Object contact){
        GameComponent behavior;
        for (int i = 0; i < behaviors.size; i++) {
            behavior = behaviors.get(i);
            if (behavior.enabled) {
                behavior.onAttach(other, contact);
            }
        }
    }

    public void onContactEnd(GameObject other, Object contact) {
        GameComponent behavior;
        for (int i = 0; i < behaviors.size; i++) {
            behavior = behaviors.get(i);
            if (behavior.enabled) {
                behavior.onDetach(other, contact);
            }
        }
    }

    public void draw(ShapeRenderer renderer) {
        GameComponent behavior;
        for (int i = 0; i < behaviors.size; i++) {
            behavior = behaviors.get(i);
            if (behavior.enabled) 
                behavior.onDebugDraw(renderer);
        }
    }

    public void resetState() {
        GameComponent behavior;
        for (int i = 0; i < behaviors.size; i++) {
            behavior = behaviors.get(i);
            behavior.onHide();
        }
        // Parks the position at (-1000, 1000) until the caller places the reused object.
        position.set(-1000, 1000);
        rotation = 0;
    }

    /**
     * Delivery is deferred to the next updateAll and goes to every object, not only to this one.
     */
    public void postMessage(int msg, Object data) {
        pendingMessages.add(Message.obtain(msg, data));
    }

    /**
     * Delivers the message immediately, and only to this object's components, enabled or not.
     */
    public void sendMessage(int msg, Object data){
        for (int i = 0; i < behaviors.size; i++) {
            behaviors.get(i).onMessage(msg, data);
        }
    }

    public void setSize(float width, float height){
        size.set(width, height);
    }

    public float getWidth(){
        return size.x;
    }

    public float getHeight(){
        return size.y;
    }

    /**
     * The rectangle is centred on position. For position (10, 20) and size (4, 6), the result is x
     * 8, y 17, width 4, height 6.
     */
    public Rectangle getBounds(){
        return bounds.set(position.x - size.x / 2, position.y - size.y / 2, size.x, size.y);
    }

    public boolean overlaps(GameObject other) {
        return getBounds().overlaps(other.getBounds());
    }

    public boolean overlaps(Rectangle anotherRect) {
        return getBounds().overlaps(anotherRect);
    }

    /**
     * Called by HashPools; passes the reset on to each component.
     */
    @Override
    public void reset() {
        GameComponent behavior;
        for (int i = 0; i < behaviors.size; i++) {
            behavior = behaviors.get(i);
            behavior.reset();
        }
    }

    /**
     * True only when the object has started and has not been flagged for removal.
     */
    public boolean isRunning (){
        return !needStart && !needRemove;
    }

    public void scheduleRemove() {
        // The object stays registered until the removal step at the end of the next updateAll.
        needRemove = true;
    }

    public boolean isMarkedForRemove() {
        return needRemove;
    }

    @Override
    public String toString() {
        return "GameObject{" +
                "name='" + name + '\'' +
                ", position=" + position +
                ", size=" + size +
                ", rotation=" + rotation +
                ", rectangle=" + bounds +
                ", behaviorArray=" + behaviors +
                ", needRemove=" + needRemove +
                ", needStart=" + needStart +
                ", fromPool=" + fromPool +
                ", usePooling=" + usePooling +
                '}';
    }
}
