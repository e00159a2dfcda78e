/*
 * Turns per-frame movement requests into physics velocity and a set of movement flags for one game
 * object. Callers set horizontal speed with setSpeed and ask for a jump with requestJump. onUpdate
 * writes the resulting velocity to the PhysicsBody, rebuilds MoveState from it and tells the
 * MoveListener when the flags change, then clears both requests, so callers must repeat them every
 * frame. forceVelocity hands the body to an outside velocity until onAttach reports contact with
 * the ground object found in onPause. onPause must run before onUpdate, since it looks up both the
 * ground trigger and the physics body.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.util.ByteFlags;

public class MoveController extends GameComponent
{
    /**
     * Bit flags for the current movement; several can be set at once, for example MOVE_RIGHT
     * together with JUMP_UP.
     */
    public static class MoveState extends ByteFlags
    {
        /**
         * The five flags occupy bits 0 to 4, with values 1, 2, 4, 8 and 16.
         */
        public static final ByteFlags IDLE = new ByteFlags(1 << 0);
        public static final ByteFlags MOVE_LEFT = new ByteFlags(1 << 1);
        public static final ByteFlags MOVE_RIGHT = new ByteFlags(1 << 2);
        public static final ByteFlags JUMP_UP = new ByteFlags(1 << 3);
        public static final ByteFlags JUMP_DOWN = new ByteFlags(1 << 4);

        public MoveState()
        {
            super(0);
        }

        public boolean isMovingHorizontal()
        {
            return hasAny(MOVE_LEFT) || hasAny(MOVE_RIGHT);
        }

        public boolean isIdle()
        {
            return hasAny(IDLE);
        }

        @Override
        public String toString()
        {
            // Example: IDLE with MOVE_RIGHT gives bits 5, so the text reads "dex: 5 bin: 101
            // [,IDLE ,MOVE_RIGHT ]".
            String result = "State.toString(): dex: " + bits + " bin: " + Integer.toBinaryString(bits);
            result += " [";

            if (hasAny(IDLE))
                result += ",IDLE ";
            if (hasAny(MOVE_LEFT))
                result += ",MOVE_LEFT ";
            if (hasAny(MOVE_RIGHT))
                result += ",MOVE_RIGHT ";
            if (hasAny(JUMP_UP))
                result += ",JUMP_UP ";
            if (hasAny(JUMP_DOWN))
                result += ",JUMP_DOWN ";
            result += "]";
            return result;
        }
    }

    public interface MoveListener
    {
        void onStateChanged(MoveState state);
    }

    MoveListener listener;
    private GameObject trigger;
    private PhysicsBody physics;
    private MoveState previousState = new MoveState();
    private MoveState currentState = new MoveState();
    Vector2 velocity = new Vector2();
    boolean jumping = false;
    boolean jumpRequested = false;
    boolean speedOverride = false;
    /**
     * Signed horizontal speed for the current frame, already multiplied by facing and scale in
     * setSpeed; clearSpeedOverride sets it back to 0 after each onUpdate.
     */
    public float speed = 10;
    float jumpSpeed = 0;
    /**
     * Set only by onAttach with the ground trigger and cleared by clearOnGround, so every jump
     * needs a fresh ground contact.
     */
    public boolean onGround = false;
    /**
     * True from forceVelocity until the next ground contact; while it is set, onUpdate leaves the
     * body's velocity untouched.
     */
    private boolean externallyDriven = false;
    private float facingMultiplier = 1.0f;
    private float speedScale = 1.0f;
    private boolean locked = false;
    private boolean forceEnabled = true;

    public MoveController()
    {
    }

    @Override
    public void onPause()
    {
        trigger = GameObject.findByName(ActorKeys.groundKey);
        physics = owner.getBehavior(PhysicsBody.class);
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    @Override
    public void onUpdate(float dt)
    {
        // save y velocity, reset x velocity
        Vector2 currentVelocity = physics.getVelocity();
        // Vertical velocity is carried over so gravity and an ongoing jump continue; horizontal
        // velocity drops to 0 unless setSpeed was called this frame.
        velocity.set(0, currentVelocity.y);

        if (speedOverride)
        {
            velocity.x = speed;
        }

        // A jump ends on landing. This runs before the jump check, so a jump requested on the
        // landing frame starts a new one.
        if (jumping && onGround)
        {
            jumping = false;
        }

        // locked blocks only new jumps, not horizontal speed. clearOnGround stops a second jump
        // until onAttach sees the ground again.
        if (jumpRequested && onGround && !locked)
        {
            jumping = true;
            clearOnGround();
            velocity.y = jumpSpeed;
        }

        // apply our own velocity unless an external force is driving the body
        if (!externallyDriven)
        {
            physics.setVelocity(velocity);
            computeState(velocity);
        }
        else
        {
            // otherwise only update the state from the current velocity
            computeState(currentVelocity);
        }

        // reset speed and jump request
        clearSpeedOverride();
        // Both requests last one frame. Without a new setSpeed, the next onUpdate stops horizontal
        // motion; computeState has already read speed above.
        clearJumpRequest();
    }

    private void computeState(Vector2 velocity)
    {
        // previousState keeps last frame's flags for the comparison in notifyListener.
        previousState.set(currentState);
        currentState.clear();

        // An active jump keeps IDLE off even when the horizontal velocity is 0.
        if (velocity.x == 0 && !jumping)
        {
            currentState.toggle(MoveState.IDLE);
        }

        // Vertical flags need either a jump started here or a forced velocity; falling without
        // either sets no jump flag.
        if (velocity.y < 0 && (jumping || externallyDriven))
        {
            currentState.toggle(MoveState.JUMP_DOWN);
        }
        if (velocity.y > 0 && (jumping || externallyDriven))
        {
            currentState.toggle(MoveState.JUMP_UP);
        }

        // Direction comes from the speed field, not from the velocity argument, so while
        // externally driven the flags still follow setSpeed. Example: setSpeed(4) while facing
        // left stores -4 and sets MOVE_LEFT.
        if (speed > 0)
        {
            currentState.toggle(MoveState.MOVE_RIGHT);
        }
        if (speed < 0)
        {
            currentState.toggle(MoveState.MOVE_LEFT);
        }

        notifyListener();
    }

    private void clearSpeedOverride()
    {
        speedOverride = false;
        speed = 0;
    }

    private void clearJumpRequest()
    {
        jumpRequested = false;
        jumpSpeed = 0;
    }

    public void setSpeed(float speed)
    {
        // Example: speed 5 while facing left (-1) at scale 0.5 stores -2.5. Callers pass a
        // magnitude, and setFacing supplies the sign.
        this.speed = speed * facingMultiplier * speedScale;
        speedOverride = true;
    }

    public void requestJump(float speed)
    {
        jumpSpeed = speed;
        jumpRequested = true;
    }

    /**
     * Does nothing while disabled through setForceEnabled(false). Otherwise onUpdate stops writing
     * velocity until onAttach reports the ground.
     */
    public void forceVelocity(Vector2 vel)
    {
        if (forceEnabled)
        {
            physics.setVelocity(vel);
            externallyDriven = true;
            // With the ground flag and the jump request cleared, no jump starts until the body
            // lands again.
            clearOnGround();
            clearJumpRequest();
        }
    }

    @Override
    public void onAttach(GameObject otherObject, Object info)
    {
        // Contact with the ground trigger ends external driving, so the next onUpdate writes its
        // own velocity again.
        if (otherObject == trigger)
        {
            onGround = true;
            externallyDriven = false;
        }
    }

    public void clearOnGround()
    {
        onGround = false;
    }

    public MoveState getCurrentState()
    {
        return currentState;
    }

    public float getSpeed()
    {
        return speed;
    }

    public void setSpeedScale(float scale)
    {
        this.speedScale = scale;
    }

    public void setForceEnabled(boolean enabled)
    {
        this.forceEnabled = enabled;
    }

    public void setListener(MoveListener listener)
    {
        this.listener = listener;
    }

    public void notifyListener()
    {
        // Fires only when previousState.differs(currentState) reports a change, so a steady state
        // produces a single call; the same currentState object is passed each time.
        if (listener != null && previousState.differs(currentState))
            listener.onStateChanged(currentState);
    }

    public void setFacing(boolean facingLeft)
    {
        // The multiplier is applied only inside setSpeed, so a facing change takes effect on the
        // next setSpeed call.
        facingMultiplier = (facingLeft) ? -1 : 1;
    }
}
