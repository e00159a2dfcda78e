/*
 * Registers the in-game shooter messages with Kryo. Protocol.register calls this after its own
 * classes, so these four take the last ids. Each message extends Protocol.P2PInRoom and so also
 * carries senderId, receiverId and transport.
 */
package com.wellarex.onegunhero.multiplayer.protocol;

import com.esotericsoftware.kryo.Kryo;

public class ShooterProtocol {

    /**
     * Each subclass needs its own registration. Registering P2PInRoom does not cover its
     * subclasses.
     */
    public static void register(Kryo k) {
        k.register(PlayerUpdate.class);
        k.register(PlayerShoot.class);
        k.register(PlayerDamage.class);
        k.register(PlayerRespawn.class);
    }

    public static class PlayerUpdate extends Protocol.P2PInRoom {
        public long timestamp;
        /**
         * Positions and rotations are shorts, so they are limited to -32768..32767. For example,
         * 40000 cast to short wraps to -25536.
         */
        public short x, y;
        public byte state;
        public short weaponRotation;

        public String toString() {
            return "PlayerUpdate{" +
                    "timestamp=" + timestamp +
                    ", x=" + x +
                    ", y=" + y +
                    ", state=" + state +
                    ", weaponRotation=" + weaponRotation +
                    '}';
        }
    }

    public static class PlayerShoot extends Protocol.P2PInRoom {
        public short shootPosX, shootPosY;
        public short shootRotation;
        public short shootLen;

        public String toString() {
            return "PlayerShoot{" +
                    "shootPosX=" + shootPosX + "" +
                    ", shootPosY=" + shootPosY +
                    ", shootRotation=" + shootRotation +
                    ", shootLen=" + shootLen +
                    '}';
        }
    }

    public static class PlayerDamage extends Protocol.P2PInRoom {
        /**
         * The victim is the only field of its own. The inherited senderId is the only other player
         * id this message carries.
         */
        public int victimId;

        public String toString() {
            return "PlayerDamage{" +
                    "victimId=" + victimId +
                    '}';
        }
    }

    public static class PlayerRespawn extends Protocol.P2PInRoom {
        public short spawnX, spawnY;

        public String toString() {
            return "PlayerRespawn{" +
                    "spawnX=" + spawnX +
                    ", spawnY=" + spawnY +
                    '}';
        }
    }
}
