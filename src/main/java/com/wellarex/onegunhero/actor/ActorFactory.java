/*
 * Builds the game's actors: each method creates a GameObject under a key from ActorKeys (or under
 * a name the caller passes) and attaches the behaviours that make it a hero, monster, pickup,
 * projectile or effect. Because addBehavior returns the behaviour it was given, many methods
 * return that main behaviour rather than the object. The pooled factories call GameObject.spawn
 * and branch on fromPool. When fromPool is set, the behaviours added at first creation are fetched
 * with getBehavior instead of being added again, and only the per-call settings after the branch
 * are reapplied. Constructor arguments inside the else branch therefore take effect only the first
 * time an object is built.
 */
package com.wellarex.onegunhero.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Shape;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.character.CloudBackground;
import com.wellarex.onegunhero.character.CoinPopup;
import com.wellarex.onegunhero.character.CrystalPickup;
import com.wellarex.onegunhero.character.HealthPickup;
import com.wellarex.onegunhero.character.ItemHighlight;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.PickupSprite;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.character.ResourceListener;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.character.battle.BattleBase;
import com.wellarex.onegunhero.character.battle.BossBattle;
import com.wellarex.onegunhero.game.character.aim.AimController;
import com.wellarex.onegunhero.game.character.aim.AimIndicator;
import com.wellarex.onegunhero.game.character.aim.AimManager;
import com.wellarex.onegunhero.behavior2.BowArrow;
import com.wellarex.onegunhero.behavior2.ClusterBomb;
import com.wellarex.onegunhero.behavior2.DashSkill;
import com.wellarex.onegunhero.behavior2.ExplosionBehavior;
import com.wellarex.onegunhero.behavior2.Flight;
import com.wellarex.onegunhero.behavior2.GrenadeBehavior;
import com.wellarex.onegunhero.behavior2.ImpactBlast;
import com.wellarex.onegunhero.behavior2.KryoExplosion;
import com.wellarex.onegunhero.behavior2.LaserBeam;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.behavior2.Shooter;
import com.wellarex.onegunhero.boss.web.SpitBehavior;
import com.wellarex.onegunhero.boss.web.WebHitState;
import com.wellarex.onegunhero.boss.web.WebSpider;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.enemy.behaviour.StateBehaviour;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.hero.ActiveSkillIds;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.physics.BodyBuilder;
import com.wellarex.onegunhero.physics.Materials;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.GrenadeConfig;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.menu.AnimWatcher;
import com.wellarex.onegunhero.menu.CatyActor;
import com.wellarex.onegunhero.menu.StreakBonus;
import com.wellarex.onegunhero.missions2.GameTimeTracker;
import com.wellarex.onegunhero.missions2.PlayTimeTracker;
import com.wellarex.onegunhero.missions2.ResetTimerWidget;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.skill.active.DiveSkill;
import com.wellarex.onegunhero.skill.active.DroneSkill;
import com.wellarex.onegunhero.skill.active.ExplosionSkill;
import com.wellarex.onegunhero.skill.active.GrenadeSkill;
import com.wellarex.onegunhero.skill.active.KryoGrenadeSkill;

public class ActorFactory {

    /**
     * Gives the pet a physics sprite built from SKELETON_PATH plus the pet id, with size 256 and
     * the short 4. The method returns the pet behaviour made by GameUtils.createPet, not the
     * GameObject.
     */
    public static StateBehaviour createPet(ThingModel pet){
        GameObject object = GameObject.create(ActorKeys.petKey);
        short ballSize = 256;
        object.addBehavior(GameUtils.spawnPhysicsSprite(object, AssetPaths.SKELETON_PATH + pet.getId(), ballSize, (short) 4));
        object.addBehavior(new MoveController());
        return object.addBehavior(GameUtils.createPet(pet));
    }

    /**
     * Assembles the full player hero from skin id, using category bits 2, mask bits 1036 and an
     * unflipped skeleton. On top of the skeleton it adds movement, aiming, player input, the two
     * timer behaviours and the aim indicator.
     */
    public static GameObject createHero(String id){
        GameObject hero = GameObject.create(ActorKeys.heroKey);
        hero.addBehavior(SkeletonActor.obtain(id, (short)2, (short) 1036, false));
        hero.addBehavior(new MoveController());
        hero.addBehavior(new AimController());
        hero.addBehavior(new PlayerController());
        hero.addBehavior(new AimManager());
        hero.addBehavior(new ResetTimerWidget());
        hero.addBehavior(new PlayTimeTracker());
        hero.addBehavior(new AimIndicator());
        return hero;
    }

    /**
     * Looks up the skin of the current hero from the Game singleton and passes it to the id
     * overload.
     */
    public static GameObject createHero(){
        String id = Game.getInstance().getHero().getSkinId();
        return createHero(id);
    }

    /**
     * Uses the same skeleton and collision bits as createHero, but adds no AimIndicator, and its
     * PlayerController ignores bringToFront.
     */
    public static GameObject createPlainHero(){
        String id = Game.getInstance().getHero().getSkinId();
        GameObject hero = GameObject.create(ActorKeys.heroKey);
        hero.addBehavior(SkeletonActor.obtain(id, (short)2, (short) 1036, false));
        hero.addBehavior(new MoveController());
        hero.addBehavior(new AimController());
        // The empty override turns any bringToFront call on this controller into a no-op.
        hero.addBehavior(new PlayerController(){
            @Override
            public void bringToFront(){
            }
        });
        hero.addBehavior(new AimManager());
        hero.addBehavior(new ResetTimerWidget());
        hero.addBehavior(new PlayTimeTracker());
        return hero;
    }

    /**
     * Hands the given object to StreakBonus, so the new menu ball and that object are linked from
     * creation on.
     */
    public static GameObject createMenuBall(GameObject object){
        GameObject menuBall = GameObject.create(ActorKeys.menuBallKey);
        menuBall.addBehavior(new PickupSprite("menu_ball"));
        menuBall.addBehavior(new StreakBonus(object));
        return menuBall;
    }

    /**
     * Builds the monster from the model for id and level and returns the behaviour made by
     * GameUtils.createProp.
     */
    public static MonsterLogic createMonster(String id, int level){
        MonsterModel monsterModel = MonsterModel.create(id, level);
        GameObject monster = GameObject.create(ActorKeys.monsterKey);
        // ShortPicker keeps the model's bits unless they are below -1. For example, a model
        // category of -5 becomes 1, while -1 or 12 is kept as it is.
        short categoryBits = ShortPicker.pick(monsterModel.getCategoryBits(), (short)1);
        short maskBits = ShortPicker.pick(monsterModel.getMaskBits(), (short)196);
        monster.addBehavior(SkeletonActor.obtain(AssetPaths.SKELETON_PATH + monsterModel.getSkeletonName(), categoryBits, maskBits, monsterModel.isFlipped()));
        monster.addBehavior(new MoveController());
        return monster.addBehavior(GameUtils.createProp(monsterModel));
    }

    /**
     * Builds the skeleton and collision bits the same way as createMonster. The final behaviour
     * comes from GameUtils.createEnemy instead, and it is returned as a WalkMonsterBehavior.
     */
    public static WalkMonsterBehavior createMonsterAlt(String id, int level){
        MonsterModel m = MonsterModel.create(id, level);
        GameObject monster = GameObject.create(ActorKeys.monsterKey);
        monster.addBehavior(SkeletonActor.obtain(AssetPaths.SKELETON_PATH+ m.getSkeletonName(), ShortPicker.pick(m.getCategoryBits(),(short) 1), ShortPicker.pick(m.getMaskBits(),(short) 196), m.isFlipped()));
        monster.addBehavior(new MoveController());
        return monster.addBehavior(GameUtils.createEnemy(m));
    }

    /**
     * Gives the worker-keyed object the "caty" sprite from the skeleton path. The CatyActor it
     * returns is given the start position, the impulse and the panel.
     */
    public static CatyActor createCaty(Vector2 pos, Vector2 impulse, Panel widget){
        GameObject caty = GameObject.create(ActorKeys.workerKey);
        caty.addBehavior(new SpriteActor(AssetPaths.SKELETON_PATH+"caty"));
        return caty.addBehavior(new CatyActor(pos, impulse, widget));
    }

    /**
     * Each call builds a new static Box2D body with category bits 4 and mask bits 2019, then wraps
     * it in a PhysicsBody on a new ground object. Nothing here is pooled.
     */
    public static PhysicsBody createGround(Shape shape){
        Body body = BodyBuilder.create().setBodyType(BodyDef.BodyType.StaticBody).setShape(shape).setMaterialValues(1,1,0.01f).setCategoryBits((short) 4).setMaskBits((short) 2019).build();
        GameObject ground = GameObject.create(ActorKeys.groundKey);
        return ground.addBehavior(new PhysicsBody(body));
    }

    public static PhysicsBody createBody(String key, Shape shape){
        // Works like createGround, but uses Materials.STATIC, category 8 and mask 1762, and names
        // the object with the caller's key.
        Body body = BodyBuilder.create().setBodyType(BodyDef.BodyType.StaticBody).setShape(shape).setMaterial(Materials.STATIC).setCategoryBits((short) 8).setMaskBits((short) 1762).build();
        GameObject ground = GameObject.create(key);
        return ground.addBehavior(new PhysicsBody(body));
    }

    /**
     * The camera controller is limited by leftBound and rightBound. The battle type comes from the
     * DungeonData.INS singleton: a boss dungeon gets BossBattle, and any other dungeon gets
     * BattleBase.
     */
    public static BattleBase createMain(float leftBound, float rightBound){
        GameObject main = GameObject.create(ActorKeys.mainKey);
        main.addBehavior(new CameraController(leftBound, rightBound));
        main.addBehavior(new GameTimeTracker());
        main.addBehavior(new ResourceListener());
        DungeonData data = DungeonData.INS;
        return data.isBoss() ? main.addBehavior(new BossBattle(data)) :
                main.addBehavior(new BattleBase(data));
    }

    /**
     * minRange, maxRange and impulse reach the ImpactBlast only when the grenade is first built.
     * On reuse the grenade keeps its earlier values, while the sprite region, the multiplier and
     * the area size are reset on every call.
     */
    public static GameObject createGrenade(String front, float parameter, float diff, float minRange, float maxRange, float impulse){
        GameObject grenade = GameObject.spawn(ActorKeys.grenadeKey, true);
        PickupSprite sprite;
        ImpactBlast behavior;
        if(grenade.fromPool){
            sprite = grenade.getBehavior(PickupSprite.class);
            behavior = grenade.getBehavior(ImpactBlast.class);
        } else{
            sprite = grenade.addBehavior(new PickupSprite(front));
            behavior = grenade.addBehavior(new ImpactBlast(minRange, maxRange, impulse));
        }
        // The region is set in both branches, so a reused sprite swaps the image of its previous
        // use for front.
        sprite.getSprite().setRegion(front);
        behavior.setMultiplier(parameter);
        behavior.setAreaSize(diff);
        return grenade;
    }

    /**
     * factor is used only when the DashSkill is constructed. The sprite region and the multiplier
     * are applied on every call.
     */
    public static GameObject createGrenadeFragment(String front, float parameter, float factor) {
        GameObject fragment = GameObject.spawn(ActorKeys.grenadeFragmentKey, true);
        PickupSprite sprite;
        DashSkill behavior;
        if (fragment.fromPool) {
            sprite = fragment.getBehavior(PickupSprite.class);
            behavior = fragment.getBehavior(DashSkill.class);
        } else {
            sprite = fragment.addBehavior(new PickupSprite(front));
            behavior = fragment.addBehavior(new DashSkill(factor));
        }

        sprite.getSprite().setRegion(front);
        behavior.setMultiplier(parameter);

        return fragment;
    }

    /**
     * minIntensify, maxIntensify and range are fixed when the KryoExplosion is first built. Here
     * parameter is what sets the area size on every call.
     */
    public static GameObject createKryoGrenade(String front, float parameter, float minIntensify, float maxIntensify, float range){
        GameObject grenade = GameObject.spawn(ActorKeys.kryoGrenadeKey, true);
        PickupSprite sprite;
        KryoExplosion behavior;
        if (grenade.fromPool) {
            sprite = grenade.getBehavior(PickupSprite.class);
            behavior = grenade.getBehavior(KryoExplosion.class);
        } else{
            sprite = grenade.addBehavior(new PickupSprite(front));
            behavior = grenade.addBehavior(new KryoExplosion(minIntensify, maxIntensify, range));
        }
        sprite.getSprite().setRegion(front);
        behavior.setAreaSize(parameter);
        return grenade;
    }

    /**
     * spriteName in the config names both the initial sprite and the region that is reapplied on
     * each call.
     */
    public static GameObject createFragmentationGrenade(GrenadeConfig grenadeConfig, float zPos) {
        GameObject grenade = GameObject.spawn(ActorKeys.fragmentationGrenadeKey, true);
        PickupSprite sprite;
        ClusterBomb behavior;
        if (grenade.fromPool) {
            sprite = grenade.getBehavior(PickupSprite.class);
            behavior = grenade.getBehavior(ClusterBomb.class);
        } else {
            sprite = grenade.addBehavior(new PickupSprite(grenadeConfig.spriteName));
            behavior = grenade.addBehavior(new ClusterBomb(zPos, grenadeConfig));
        }
        sprite.getSprite().setRegion(grenadeConfig.spriteName);
        // reconfigure runs on every call, so a pooled grenade also takes this zPos and config.
        behavior.reconfigure(zPos, grenadeConfig);
        return grenade;
    }

    /**
     * The LaserBeam is restarted on every call with this call's duration, origin, impulse, maximum
     * distance and layering flag. A reused bullet therefore carries no motion over from its last
     * flight.
     */
    public static GameObject createBullet(String front, float duration, Vector2 originPos, Vector2 impulse, float maxDistance, boolean bringToBack){
        GameObject bullet = GameObject.spawn(ActorKeys.bulletKey, true);
        PickupSprite sprite;
        LaserBeam trail;
        if (bullet.fromPool){
            sprite = bullet.getBehavior(PickupSprite.class);
            trail = bullet.getBehavior(LaserBeam.class);
        } else{
            sprite = bullet.addBehavior(new PickupSprite(front));
            trail = bullet.addBehavior(new LaserBeam());
        }
        sprite.getSprite().setRegion(front);
        trail.start(duration, originPos, impulse, maxDistance, bringToBack);
        return bullet;
    }

    /**
     * No sprite behaviour is added. The arrow's look comes from setSkin, and wind is applied only
     * when the BowArrow is constructed. The impulse and the skin are set again on every call.
     */
    public static GameObject createBowArrow(String front, Vector2 impulse, float wind){
        GameObject bowArrow = GameObject.spawn(ActorKeys.bowArrowKey, true);
        BowArrow behavior;
        if (bowArrow.fromPool){
            behavior = bowArrow.getBehavior(BowArrow.class);
        }else{
            behavior = bowArrow.addBehavior(new BowArrow(wind));
        }
        behavior.setImpulse(impulse);
        behavior.setSkin(front);
        return bowArrow;
    }

    /**
     * This method never adds the PhysicsBody it positions, so it relies on the object that spawn
     * returns for coinKey already having one. The value is set after positioning on every call.
     */
    public static GameObject createCoin(Vector2 pos, int val){
        GameObject coin = GameObject.spawn(ActorKeys.coinKey, true);
        CoinPopup behavior = coin.fromPool ? coin.getBehavior(CoinPopup.class) : coin.addBehavior(new CoinPopup());
        coin.getBehavior(PhysicsBody.class).setPosition(pos);
        behavior.setValue(val);
        return coin;
    }

    /**
     * Like createCoin, this positions a PhysicsBody it does not add. The highlight is attached to
     * this call's item model on every call.
     */
    public static GameObject createDrop(Vector2 pos, ThingModel thingModel) {
        GameObject drop = GameObject.spawn(ActorKeys.dropKey, true);
        ItemHighlight dropOverlay = drop.fromPool ?
                drop.getBehavior(ItemHighlight.class) : drop.addBehavior(new ItemHighlight());
        drop.getBehavior(PhysicsBody.class).setPosition(pos);
        dropOverlay.attachTo(thingModel);
        return drop;
    }

    /**
     * Follows the createCoin pattern: the CrystalPickup is added once, and the position and the
     * value are set on each call.
     */
    public static GameObject createHash(Vector2 vector2, int val){
        GameObject hash = GameObject.spawn(ActorKeys.hashKey, true);
        CrystalPickup crystalPickup = hash.fromPool ? hash.getBehavior(CrystalPickup.class) : hash.addBehavior(new CrystalPickup());
        hash.getBehavior(PhysicsBody.class).setPosition(vector2);
        crystalPickup.setValue(val);
        return hash;
    }

    /**
     * The HealthPickup is added only at first creation. After that, each call just moves the
     * object to the given position.
     */
    public static GameObject createHpPotion(Vector2 vector2){
        GameObject hpPotion = GameObject.spawn(ActorKeys.hpPotionKey, true);
        HealthPickup healthPickup = hpPotion.fromPool ? hpPotion.getBehavior(HealthPickup.class) : hpPotion.addBehavior(new HealthPickup());
        hpPotion.getBehavior(PhysicsBody.class).setPosition(vector2);
        return hpPotion;
    }

    /**
     * Dispatches on the skill id, which is compared with equals, so getId must not return null. An
     * id that matches no branch does nothing.
     */
    public static void  spawnStatusEffect(ActiveSkill activeSkill) {
        GameObject object;
        // A mine is a pooled object of its own, and its ExplosionSkill is built only once. A
        // reused mine therefore keeps the ActiveSkill it was first built with.
        if (activeSkill.getId().equals(ActiveSkillIds.mineId)){
            object = GameObject.spawn(ActiveSkillIds.mineId, true);
            if (!object.fromPool){
                object.addBehavior(new ExplosionSkill(activeSkill));
            }
        }else if (activeSkill.getId().equals(ActiveSkillIds.grenadeId)){
            // The grenade, drone, kryo and teleport branches find the hero by heroKey, so the hero
            // must already be created. Each call adds another skill behaviour to it.
            object = GameObject.findByName(ActorKeys.heroKey);
            object.addBehavior(new GrenadeSkill(activeSkill));
        }else if (activeSkill.getId().equals(ActiveSkillIds.droneId)){
            object = GameObject.findByName(ActorKeys.heroKey);
            object.addBehavior(new DroneSkill(activeSkill));
        }else if (activeSkill.getId().equals(ActiveSkillIds.kryoGrenadeId)){
            object = GameObject.findByName(ActorKeys.heroKey);
            object.addBehavior(new KryoGrenadeSkill(activeSkill));
        }else if (activeSkill.getId().equals(ActiveSkillIds.teleportId)) {
            object = GameObject.findByName(ActorKeys.heroKey);
            // Unlike the other branches, the teleport skill is added without the ActiveSkill.
            object.addBehavior(new DiveSkill());
        }
    }

    /**
     * The given GrenadeBehavior is passed into a new ExplosionBehavior only on first creation. A
     * reused rocket ignores the argument and keeps the behaviour it was built with.
     */
    public static GameObject createRocket(GrenadeBehavior behavior){
        GameObject rocket = GameObject.spawn(ActorKeys.rocketKey, true);
        if (!rocket.fromPool){
            rocket.addBehavior(new PickupSprite("rocket"));
            rocket.addBehavior(new ExplosionBehavior(behavior));

        }
        return rocket;
    }

    public static GameObject createMineMenu(){
        GameObject mine = GameObject.spawn(ActorKeys.mineMenuKey, true);
        // A reused mine has the AnimWatcher from its earlier use removed before the fresh one
        // below is added. A new mine gets its sprite instead.
        if (mine.fromPool) mine.removeBehaviorOfType(AnimWatcher.class);
        else mine.addBehavior(new SpriteActor(AssetPaths.SKELETON_PATH+"mine"));
        mine.addBehavior(new AnimWatcher());
        return mine;
    }

    public static CloudBackground createClouds(){
        // Each call adds a new CloudBackground to whatever object spawn returns for "CLOUDS".
        return GameObject.spawn("CLOUDS", false).addBehavior(new CloudBackground());
    }

    /**
     * name serves as both the pool key and the sprite name. start and configure run on every call,
     * so a pooled effect takes the new caster and damage.
     */
    public static WebHitState createAnimatedEffect(String name, float duration, Vector2 casterPos, Vector2 targetPos, float density, boolean bringToBack, WebSpider caster, float damage){
        GameObject object = GameObject.spawn(name, true);
        WebHitState state;
        if (object.fromPool){
            object.getBehavior(SpriteActor.class);
            state = object.getBehavior(WebHitState.class);
        } else{
            object.addBehavior(new SpriteActor(name));
            state = object.addBehavior(new WebHitState());
        }
        // The caller gets the WebHitState rather than the GameObject, so it can act on the effect
        // directly.
        state.start(duration, casterPos, targetPos, density, bringToBack);
        state.configure(caster, damage);
        return state;
    }

    /**
     * name is both the pool key and the sprite name. The Flight is restarted and then given a
     * random spread on every call, reused or not.
     */
    public static SpriteActor createSpell(String name, float duration, Vector2 casterPos, Vector2 targetPos, float density, boolean bringToBack){
        GameObject object = GameObject.spawn(name, true);
        SpriteActor spellEffect;
        Flight strategy;
        if (object.fromPool){
            spellEffect = object.getBehavior(SpriteActor.class);
            strategy = object.getBehavior(Flight.class);
        } else {
            spellEffect = object.addBehavior(new SpriteActor(name));
            strategy = object.addBehavior(new Flight());
        }
        strategy.start(duration, casterPos, targetPos, density, bringToBack);
        strategy.randomSpread();
        return spellEffect;
    }

    /**
     * Mirrors createAnimatedEffect, with a SpitBehavior set up through setup. The caster and the
     * damage are reapplied on every call.
     */
    public static SpitBehavior createAlternateEffect(String name, float duration, Vector2 casterPos, Vector2 targetPos, float density, boolean bringToBack, WebSpider caster, float damage){
        GameObject object = GameObject.spawn(name, true);
        SpitBehavior state;
        if (object.fromPool){
            object.getBehavior(SpriteActor.class);
            state = object.getBehavior(SpitBehavior.class);
        } else{
            object.addBehavior(new SpriteActor(name));
            state = object.addBehavior(new SpitBehavior());
        }
        state.start(duration, casterPos, targetPos, density, bringToBack);
        state.setup(caster, damage);
        return state;
    }

    /**
     * Works like createSpell, but moves the sprite with a Shooter and applies no random spread.
     */
    public static SpriteActor createWalker(String name, float duration, Vector2 casterPos, Vector2 targetPos, float density, boolean bringToBack){
        GameObject object = GameObject.spawn(name, true);
        SpriteActor spellEffect;
        Shooter strategy;
        if (object.fromPool){
            spellEffect = object.getBehavior(SpriteActor.class);
            strategy = object.getBehavior(Shooter.class);
        } else {
            spellEffect = object.addBehavior(new SpriteActor(name));
            strategy = object.addBehavior(new Shooter());
        }
        strategy.start(duration, casterPos, targetPos, density, bringToBack);
        return spellEffect;
    }
}
