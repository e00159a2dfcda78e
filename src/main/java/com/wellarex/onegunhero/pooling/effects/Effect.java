/*
 * A particle effect made of emitters that are read one after another from a text file, with their
 * images taken either from individual files or from a texture atlas. update, draw, start and
 * setPosition pass straight through to every emitter. scale multiplies into the stored factors,
 * and stop(true) divides them back out. dispose frees textures only when attachSprites created
 * them.
 */
package com.wellarex.onegunhero.pooling.effects;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class Effect implements Disposable {

    /**
     * Set only by attachSprites; dispose skips its work otherwise, so atlas-backed sprites, whose
     * textures the atlas owns, are not freed here.
     */
    private boolean loaded;
    /**
     * The running product of every factor passed to scale.
     */
    protected float scaleX = 1, scaleY = 1, scaleZ = 1;
    private final Array<Emitter> emitters;

    public Effect () {
        emitters = new Array(8);
    }

    /** Restarts all emitters. */
    public void restart () {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).start();
    }

    /** Stops the effect and resets the scale. */
    public void reset () {
        stop(true);
    }

    /** Stops the effect and optionally resets the scale. */
    public void stop (boolean resetScale) {
        // Each emitter is asked to allow completion rather than being cleared.
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).allowCompletion();
        if (resetScale) {
            if (scaleX != 1 || scaleY != 1 || scaleZ != 1) {
                // Dividing undoes the accumulated scale: with scaleX at 2, scale is called with
                // 0.5, which brings the field back to 1 and shrinks the emitters by half.
                scale(1 / scaleX, 1 / scaleY, 1 / scaleZ);
                // Setting exactly 1 discards any float rounding left by the division.
                scaleZ = scaleY = scaleX = 1;
            }
        }
    }

    /** Updates the effect.
     * @param delta The time delta. */
    public void update (float delta) {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).update(delta);
    }

    public void draw (Batch batch) {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).draw(batch);
    }

    /** Calls {@link Emitter#start()} for each emitter. */
    public void start () {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).start();
    }

    public void setLooping (boolean looping) {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).setContinuous(looping);
    }

    /**
     * Complete only when every emitter reports complete, so an effect with no emitters counts as
     * complete.
     */
    public boolean isComplete () {
        for (int i = 0, n = emitters.size; i < n; i++)
            if (!emitters.get(i).isComplete()) return false;
        return true;
    }

    /** Sets the position of all emitters. */
    public void setPosition (float x, float y) {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).setPosition(x, y);
    }

    public Array<Emitter> getEmitters () {
        return emitters;
    }

    public Emitter findEmitter (String name) {
        for (int i = 0, n = emitters.size; i < n; i++) {
            Emitter emitter = emitters.get(i);
            if (emitter.getName().equals(name)) return emitter;
        }
        return null;
    }

    public void loadWithSprites (FileHandle effectFile, FileHandle imagesDir) {
        // Emitters must exist before sprites can be attached, since both attach methods iterate
        // over them.
        loadEmitters(effectFile);
        attachSprites(imagesDir);
    }

    public void loadWithAtlas (FileHandle effectFile, TextureAtlas atlas, String prefix) {
        loadEmitters(effectFile);
        attachAtlasSprites(atlas, prefix);
    }

    /** Attempts to load emitter images by stripping paths from image names.
     * @param atlas Each emitter image name will be used as the region name.
     * @param prefix An optional prefix to add to each region name. */
    public void attachAtlasSprites (TextureAtlas atlas, String prefix) {
        for (int i = 0, n = emitters.size; i < n; i++) {
            Emitter emitter = emitters.get(i);
            // Emitters without image paths keep their current sprites.
            if (emitter.getImagePaths().size == 0) continue;

            Array<Sprite> sprites = new Array();
            for (String imagePath : emitter.getImagePaths()) {
                // Backslashes are normalised so Windows paths lose their directories too. For
                // example, "fx\\spark.png" becomes "spark.png", then "spark", and with prefix "p_"
                // the region looked up is "p_spark".
                String imageName = new File(imagePath.replace('\\', '/')).getName();
                int dotIndex = imageName.lastIndexOf('.');
                if (dotIndex != -1) imageName = imageName.substring(0, dotIndex);

                if (prefix != null) imageName = prefix + imageName;
                Sprite sprite = atlas.createSprite(imageName);
                // A missing atlas region stops loading with an exception.
                if (sprite == null) throw new IllegalArgumentException("SpriteSheet missing image: " + imageName);
                sprites.add(sprite);
            }
            emitter.setSprites(sprites);
        }
    }

    /** Attempts to load emitter images by stripping paths from image names. */
    public void attachSprites (FileHandle imagesDir) {
        this.loaded = true;

        // Caches sprites by file name, so an image shared by several emitters is loaded once per
        // call and they share the same Sprite.
        HashMap<String, Sprite> loadedSprites = new HashMap(emitters.size);
        for (int i = 0, n = emitters.size; i < n; i++) {
            Emitter emitter = emitters.get(i);
            if (emitter.getImagePaths().size == 0) continue;

            Array<Sprite> sprites = new Array();
            for (String imagePath : emitter.getImagePaths()) {
                String imageName = new File(imagePath.replace('\\', '/')).getName();
                Sprite sprite = loadedSprites.get(imageName);
                if (sprite == null) {
                    // Each texture is loaded without mipmaps.
                    sprite = new Sprite(loadTexture(imagesDir.child(imageName)));
                    loadedSprites.put(imageName, sprite);
                }
                sprites.add(sprite);
            }
            emitter.setSprites(sprites);
        }
    }

    public void loadEmitters (FileHandle effectFile) {
        InputStream input = effectFile.read();
        // Loading replaces any emitters that are already present.
        emitters.clear();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(input), 512);
            do {
                Emitter emitter = readEmitter(reader);
                emitters.add(emitter);
                // Consumes one line after each emitter block; reaching the end of the file there
                // ends the loop, so blocks are separated by a single line.
                if (reader.readLine() == null) break;
            } while (true);
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error loading effect: " + effectFile, ex);
        } finally {
            // Closing the reader also closes the file stream, whether loading succeeded or threw.
            StreamUtils.closeQuietly(reader);
        }
    }

    /**
     * Subclasses can override this to return their own Emitter type.
     */
    protected Emitter readEmitter (BufferedReader reader) throws IOException {
        return new Emitter(reader);
    }

    protected Texture loadTexture (FileHandle file) {
        return new Texture(file, false);
    }

    public void dispose () {
        if (!loaded) return;
        for (int i = 0, n = emitters.size; i < n; i++) {
            Emitter emitter = emitters.get(i);
            // Frees the texture behind every sprite of each emitter.
            for (Sprite sprite : emitter.getSprites())
                sprite.getTexture().dispose();
        }
    }

    public void scale(float scaleX, float scaleY, float scaleZ) {
        this.scaleX *= scaleX;
        this.scaleY *= scaleY;
        this.scaleZ *= scaleZ;
        for (Emitter emitter : emitters) {
            // X and Y go to sprite size and Z to motion, so scale(2, 2, 1) doubles particle size
            // without changing how fast they move.
            emitter.scaleSize(scaleX, scaleY);
            emitter.scaleMotion(scaleZ);

        }
    }
}
