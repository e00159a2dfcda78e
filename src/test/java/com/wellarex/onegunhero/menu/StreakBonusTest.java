package com.wellarex.onegunhero.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;

/** The ball of the menu hub (MainMenuScene), juggled by the hero. */
public class StreakBonusTest {

    @Rule
    public final TestGame program = new TestGame();

    private final Array<GameObject> balls = new Array<>();

    /** A ball of the menu that was not there before, or null. */
    private GameObject newBall() {
        for (GameObject object : GameObject.objects)
            if (object.name.equals(ActorKeys.menuBallKey) && !balls.contains(object, true)) {
                balls.add(object);
                return object;
            }
        return null;
    }

    /** The player keeps the hero under the ball, heading it up, for up to 5 s: the bonus ball it brings, or null. */
    private GameObject juggle(GameObject ball) {
        GameObject hero = GameObject.findByName(ActorKeys.heroKey);
        PhysicsBody body = hero.getBehavior(PhysicsBody.class);
        GameObject bonus = null;
        for (int frame = 0; frame < 150 && bonus == null; frame++) {
            body.setPosition(ball.position.x, hero.position.y);
            TestGame.play(1 / 30f);
            bonus = newBall();
        }
        return bonus;
    }

    @Test
    public void aStreakOfThreeHeadersBringsAnotherBallTenTimesAtMost() throws Exception {
        GameObject ball = juggle(newBall());
        assertNotNull(ball);
        Label tip = TestGame.findAll(GameOverlay.getInstance().getTipPopup(), Label.class).first();
        assertEquals(Translator.translate("good_boy"), tip.getText().toString());

        // Eight more streaks later (each bonus ball drops on the hero and is juggled in turn):
        Field given = StreakBonus.class.getDeclaredField("bonusesGiven");
        given.setAccessible(true);
        given.setInt(null, 9);
        ball = juggle(ball);
        assertNotNull(ball);
        assertNull(juggle(ball));
        assertEquals(3, balls.size);
    }
}
