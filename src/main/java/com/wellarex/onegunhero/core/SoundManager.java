/*
 * Singleton that plays one music track and any number of cached sound effects, reacting to volume
 * changes from Game. The constructor sets the instance; registerListener must run before
 * unregister, which relies on the game it stores. Each new track starts at volume zero and fades
 * in by 0.01 per updateFade call until it reaches the maximum volume. Looping effects are tracked
 * by name, so pausing and resuming music stops them and starts them again.
 */
package com.wellarex.onegunhero.core;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.levels.Game;

public class SoundManager {

    private static SoundManager instance;
    private Game game;
    private String currentMusicPath = "";
    private Music music = null;
    /**
     * Cache of loaded effects keyed by name, filled on first play by loadSound.
     */
    private ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
    private float maxVolume = 1.00f;
    private float musicVolume = 1.00f;
    private float effectVolume = 1.00f;
    private ObjectMap<String, Sound> loopingSounds = new ObjectMap<String, Sound>();
    /**
     * A maximum-volume change also sets the music straight to that level, skipping any fade.
     */
    private Game.VolumeListener volumeListener = new Game.VolumeListener() {
        @Override
        public void onMaxVolumeChanged(float vol) {
            maxVolume = vol;
            setMusicVolume(maxVolume);
        }

        @Override
        public void onEffectVolumeChanged(float vol) {
            effectVolume = vol;
        }
    };
    private boolean fadingIn = false;

    public SoundManager() {
        instance = this;
    }

    /**
     * musicVolume changes only when a track is loaded.
     */
    private void setMusicVolume(float vol) {
        if (music != null) {
            musicVolume = vol;
            music.setVolume(musicVolume);
        }
    }

    private void prepareFadeIn() {
        setMusicVolume(0);
        if (maxVolume > 0) {
            beginFadeIn();
        }
    }

    public static SoundManager getInstance(){
        return instance;
    }

    public void registerListener(){
        game = Game.getInstance();
        game.addVolumeListener(volumeListener);
    }

    public void pauseMusic(){
        if (music != null)
            music.pause();
        setLoopingActive(false);
    }

    public void resumeMusic() {
        if (music != null)
            music.play();
        setLoopingActive(true);
    }

    public void playMusic(String path) {
        // Asking for the same path again reuses the loaded track and simply restarts its fade. A
        // different path unloads the previous track first.
        if (!path.equals(currentMusicPath)) {
            if (music != null){
                Assets.unload(currentMusicPath);
            }
            music = Assets.load(path, Music.class);
        }
        if (music != null) {
            music.setLooping(true);
            prepareFadeIn();
            music.play();
        }
        currentMusicPath = path;
    }

    public void playSound (String soundName, boolean loop)
    {
        Sound sound = null;
        if (sounds.containsKey(soundName)) {
            sound = sounds.get(soundName);
        }
        else {
            sound = loadSound(soundName);
        }
        if (loop) {
            // Sound.loop is called with effectVolume. The sound is then remembered by name, so
            // pauseMusic and resumeMusic can stop it and start it again.
            sound.loop(effectVolume);
            loopingSounds.put(soundName, sound);
        }
        else {
            sound.play(effectVolume);
        }
    }

    public void stopLoopingSound(String soundName) {
        if (loopingSounds.containsKey(soundName)) {
            // The entry stays in loopingSounds, so a later resumeMusic loops it again.
            loopingSounds.get(soundName).stop();
        }
    }

    public void playSound(String soundName)
    {
        playSound(soundName, false);
    }

    public Sound loadSound(String soundName) {
        Sound sound = Assets.load(soundName, Sound.class);
        sounds.put(soundName, sound);
        return sound;
    }

    public void unregister(){
        game.removeVolumeListener(volumeListener);
        instance = null;
    }

    private void beginFadeIn(){
        fadingIn = true;
    }

    /**
     * Meant to be called once per frame. With a maximum of 1.0, a fade from zero takes 100 calls.
     */
    public void updateFade() {
        if (maxVolume == 0 || !fadingIn) {
            return;
        }
        stepFadeIn();
    }

    private void stepFadeIn() {
        musicVolume += 0.01f;
        setMusicVolume(musicVolume);
        if (musicVolume >= maxVolume) {
            fadingIn = false;
        }
    }

    /**
     * Sound.stop halts every playing instance of that sound, and a resume starts one new loop for
     * each remembered name.
     */
    private void setLoopingActive(boolean play) {
        for (Sound sound : loopingSounds.values()) {
            if (play) {
                sound.loop(effectVolume);
            }
            else {
                sound.stop();
            }
        }
    }

    public void stopSound(String effect) {
        sounds.get(effect).stop();
    }

    public void stopAllLoops() {
        // Stops the loops and then forgets them, so resumeMusic will not restart them.
        setLoopingActive(false);
        loopingSounds.clear();
    }
}
