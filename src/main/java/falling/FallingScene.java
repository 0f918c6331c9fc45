/*
 * Builds and rebuilds a layered animated scene on one root entity. The constructor compiles a
 * ripple shader and loads every texture and the font into a fresh SceneTextures. Other methods
 * spawn falling particle layers, tiled sprites, fireflies, sparkles, stars, glow stars, bursts and
 * rings of sprites. changeEffect is the main entry: it strips the root of children, update
 * handlers and modifiers, re-arms the timers through updateTimer and stopTouchEffect, then
 * rebuilds each group in a fixed order. Each group keeps its own fields or list so its refresh
 * method can take the previous set down before adding a new one: plain sprites through
 * removeSprite's queued task, particle layers through disposeSprite under the engine lock.
 */
package falling;

import android.content.Context;
import android.util.Log;



import core.EngineUtils;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.christ.R;

import actions.Action;
import actions.LoopAction;
import actions.ParallelAction;
import actions.ScaleAction;
import actions.SequenceAction;
import actions.ValueAction;

import ads.AppConfig;
import ads.BooleanConstants;
import ads.ItemList;

import atlases.BuildableTextureAtlas;
import atlases.TextureAtlas;

import callbacks.SwitchTimerCallback;

import colors.ColorRgba;

import core.GameEngine;

import curves.LinearCurve;

import easing.EaseFunction;

import effects.ColorModifier;
import effects.ColorRangeModifier;
import effects.LifetimeInitializer;
import effects.RotationModifier;

import emitters.PointEmitter;

import entities.Entity;
import entities.EntityNode;

import font.FontFactory;
import font.SimpleFont;

import handlers.SwitchTimerAction;

import imaging.ImageBounds;

import initializers.BlendInitializer;
import initializers.RangeInitializer;
import initializers.SpinInitializer;
import initializers.VelocityInitializer;

import input.TouchDispatcher;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import options.TextureOptions;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

import particles.ParticleSystem;

import regions.BaseRegion;
import regions.TextureRegion;
import regions.TiledRegion;

import runnables.RunnableQueue;

import scheduling.EffectScheduler;

import app.shared.SharedHolder;

import sprites.AnimatedSprite;
import sprites.SimpleSprite;

import tasks.SwitchTask;

import timers.TimerHandler;

public final class FallingScene {
    /**
     * Texture holder filled by the constructor; the spawn methods call copy() on its regions
     * instead of handing the stored region object to a sprite, and compare against these stored
     * objects by reference to decide tint and scale.
     */
    public final SceneTextures textures = new SceneTextures();
    /**
     * Name of the active effect; changeEffect overwrites it before passing it to
     * config.applyEffect.
     */
    public String effectName = "p1";
    /**
     * The four falling layers, emitted at 0.2, 0.4, 0.6 and 0.8 of the scene width. Each is null
     * until its first refresh, and keeps its old reference after disposeSprite, which is why
     * disposeSprite checks the disposed flag before disposing.
     */
    public ParticleSystem fallingNear = null, fallingMid = null, fallingFar = null, fallingFarthest = null;
    /**
     * Filled from the buoma region by initSprites; the length of 5 caps how many are made whatever
     * AppConfig.batchSize says, and updateSprites stops at the first null slot.
     */
    public final AnimatedSprite[] sprites = new AnimatedSprite[5];
    /**
     * Index-parallel to sprites and filled from buomb; updateSprites handles slot i of both arrays
     * together.
     */
    public final AnimatedSprite[] altSprites = new AnimatedSprite[5];
    /**
     * Each of these three lists records the sprites one method added, so the next refresh can
     * queue their removal and clear the list before adding new ones.
     */
    public final ArrayList sparkles = new ArrayList();
    public final ArrayList stars = new ArrayList();
    public final ArrayList fireflies = new ArrayList();

    public boolean running = false;
    public long lastUpdate = 0;
    public long startTime = 0;
    /**
     * Particle lifetime in seconds. It is 10 when the rotation fields below are built;
     * createFallingSprite later overwrites it with sceneHeight / v, but those fields keep the
     * breakpoints computed from 10.
     */
    public float fallSpeed = 10f;
    public float phase;

    /**
     * Left spin set: with fallSpeed at 10 these cover 2.5–5 s, 5–7.5 s and 7.5–10 s, and their
     * angles chain end to start (-180 to 90, 90 to 0, 0 to -90) after fadeInLeft's 0 to -180 over
     * the first 2.5 s. The same instances are added to every particle system that picks this set.
     */
    public final RotationModifier modifierA = new RotationModifier(fallSpeed * 0.25f, fallSpeed * 0.5f, -180f, 90f);
    public final RotationModifier modifierB = new RotationModifier(fallSpeed * 0.5f, fallSpeed * 0.75f, 90f, 0f);
    public final RotationModifier modifierC = new RotationModifier(fallSpeed * 0.75f, fallSpeed, 0f, -90f);
    /**
     * Start-rotation ranges for the two spin sets; createFallingSprite adds spinLeft together with
     * the left modifiers and spinRight with the right ones.
     */
    public final RangeInitializer spinLeft = new RangeInitializer(0f, 90f);
    public final RangeInitializer spinRight = new RangeInitializer(90f, 0f);
    public final RotationModifier fadeInLeft = new RotationModifier(0f, 2.5f, 0f, -180f);
    /**
     * Right spin set: quarter segments of a 10 s life chaining 0 to 220, 220 to 90, 90 to 180 and
     * 180 back to 0.
     */
    public final RotationModifier fadeOutLeft = new RotationModifier(0f, fallSpeed * 0.25f, 0f, 220f);
    public final RotationModifier fadeOutMid = new RotationModifier(0.25f * fallSpeed, fallSpeed * 0.5f, 220f, 90f);
    public final RotationModifier fadeOutRight = new RotationModifier(0.5f * fallSpeed, fallSpeed * 0.75f, 90f, 180f);
    public final RotationModifier fadeOutFar = new RotationModifier(0.75f * fallSpeed, fallSpeed, 180f, 0f);

    /**
     * Supplies the scene size, the background entity, applyEffect, and the engine whose lock
     * disposeSprite takes.
     */
    public final InputController config;
    public final float sceneWidth;
    public final float sceneHeight;
    public final GameEngine engine;
    /**
     * Ripple program built in the constructor; its uniform locations start at -1 and nothing in
     * this class sets them again.
     */
    public final RippleShaderProgram shader;

    /**
     * Root entity that every spawned sprite and particle layer is attached to; changeEffect
     * empties it and the spawn methods refill it.
     */
    public final TouchDispatcher scene;
    /**
     * Holds the root dispatcher and this scene, and keeps the last auto-change timer so
     * updateTimer can tell whether one was ever registered.
     */
    public final EffectScheduler effectScheduler;
    public final Object owner;

    /**
     * Wires engine, size and root, builds the ripple shader and the scheduler, then loads all
     * assets into textures. The asset block has to finish before any spawn method runs, since
     * those call copy() on the regions it fills.
     */
    public FallingScene(Context context, TouchDispatcher engineRef, InputController key, GameEngine gameEngine, Object object) {
        owner = object;
        engine = gameEngine;
        // The vertex stage passes texture coordinates through and projects the position. The
        // fragment stage bends sampling only inside a ring of half-width params.z = 0.1 around
        // radius time from center, moving the coordinate outward along the radial direction by
        // diff * (1 - |10 * diff|^0.8). For diff = 0.05, 0.5^0.8 ≈ 0.574, so the shift is 0.05 *
        // 0.426 ≈ 0.021; at diff = ±0.1 the factor is 0, so the ring's edges meet the unshifted
        // image without a jump.
        RippleShaderProgram shader = new RippleShaderProgram(
                "uniform mat4 u_modelViewProjectionMatrix;\n" +
                        "attribute vec4 a_position;\n" +
                        "attribute vec2 a_textureCoordinates;\n" +
                        "varying vec2 v_textureCoordinates;\n" +
                        "void main() {\n" +
                        "\tv_textureCoordinates = a_textureCoordinates;\n" +
                        "\tgl_Position = u_modelViewProjectionMatrix * a_position;\n" +
                        "}",
                "precision lowp float;\n" +
                        "uniform lowp sampler2D u_texture_0;\n" +
                        "varying mediump vec2 v_textureCoordinates;\n" +
                        "uniform vec2 center;\n" +
                        "uniform float time;\n" +
                        "const vec3 params = vec3(10.0, 0.8, 0.1);\n" +
                        "void main()    \n" +
                        "{              \n" +
                        "   mediump vec2 texCoord = v_textureCoordinates;\n" +
                        "   float distance = distance(texCoord, center);\n" +
                        "   if ( (distance <= (time + params.z)) && (distance >= (time - params.z)) )\n" +
                        "   {\n" +
                        "       float diff = (distance - time);\n" +
                        "       float powDiff = 1.0 - pow(abs(diff*params.x), params.y);\n" +
                        "       float diffTime = diff  * powDiff;\n" +
                        "       vec2 diffUV = normalize(texCoord - center);\n" +
                        "       texCoord = texCoord + (diffUV * diffTime);\n" +
                        "   }\n" +
                        "   gl_FragColor = texture2D(u_texture_0, texCoord);\n" +
                        "}      \n"
        );
        shader.uniformMatrixLocation = -1;
        shader.uniformCenterLocation = -1;
        shader.uniformTimeLocation = -1;
        this.shader = shader;

        config = key;
        sceneWidth = key.width;
        sceneHeight = key.height;

        scene = engineRef;

        // The scheduler gets the root dispatcher and this scene here, before any updateTimer call
        // reads scheduler.dispatcher.
        EffectScheduler scheduler = new EffectScheduler();
        scheduler.dispatcher = engineRef;
        scheduler.fallingScene = this;
        effectScheduler = scheduler;

        // Textures are shared and loaded only once
        if (textures.engine == null) {
            // textures is created fresh with each FallingScene, and engine is set right here. So this
            // block runs at most once per SceneTextures instance.
            textures.context = context;
            textures.engine = gameEngine;
            // Each plain image follows the same steps: read its size with boundsOf, make an atlas
            // of exactly that size, place the asset in it, then load the atlas. These first three
            // use premultiplied options and load through the texture manager; the later ones call
            // load() on the atlas directly.
            ImageBounds redtimdesc = textures.boundsOf("redtim.png");
            TextureOptions rgba = TextureOptions.premultiplied;
            TextureAtlas redtimbulder = new TextureAtlas(textures.engine.textureManager, redtimdesc.width, redtimdesc.height, rgba);
            textures.redtim = EngineUtils.createFromAsset(redtimbulder, context, "redtim.png");
            textures.engine.textureManager.loadTexture(redtimbulder);
            ImageBounds yellow_fireflydesc = textures.boundsOf("yellow_firefly.png");
            TextureAtlas yellow_fireflybulder = new TextureAtlas(textures.engine.textureManager, yellow_fireflydesc.width, yellow_fireflydesc.height, rgba);
            textures.yellowFirefly = EngineUtils.createFromAsset(yellow_fireflybulder, context, "yellow_firefly.png");
            textures.engine.textureManager.loadTexture(yellow_fireflybulder);
            ImageBounds blue_fireflydesc = textures.boundsOf("blue_firefly.png");
            TextureAtlas blue_fireflybulder = new TextureAtlas(textures.engine.textureManager, blue_fireflydesc.width, blue_fireflydesc.height, rgba);
            textures.blueFirefly = EngineUtils.createFromAsset(blue_fireflybulder, context, "blue_firefly.png");
            textures.engine.textureManager.loadTexture(blue_fireflybulder);

            // Tiled images go into buildable atlases, which are built before load(); a build
            // failure is only printed and load() still runs. The trailing number passed to
            // createTiledFromAsset is 2 for the music button and 3 for buoma and buomb.
            ImageBounds musicdesc = textures.boundsOf("button_music.png");
            BuildableTextureAtlas musicbulder = new BuildableTextureAtlas(textures.engine.textureManager, musicdesc.width, musicdesc.height, TextureOptions.standard);
            textures.musicButton = EngineUtils.createTiledFromAsset(musicbulder, context, "button_music.png", 2);
            try {
                SharedHolder sharedHolder = new SharedHolder();
                musicbulder.build(sharedHolder);
            } catch (TextureAtlasBuilderException e) {
                e.printStackTrace();
            }
            musicbulder.load();
            ImageBounds buomdesc = textures.boundsOf("buoma.png");
            BuildableTextureAtlas buombulder = new BuildableTextureAtlas(textures.engine.textureManager, buomdesc.width, buomdesc.height, TextureOptions.standard);
            textures.buoma = EngineUtils.createTiledFromAsset(buombulder, context, "buoma.png", 3);
            try {
                SharedHolder sharedHolder = new SharedHolder();
                buombulder.build(sharedHolder);
            } catch (TextureAtlasBuilderException e) {
                e.printStackTrace();
            }
            buombulder.load();

            ImageBounds buombdesc = textures.boundsOf("buomb.png");
            BuildableTextureAtlas buombbulder = new BuildableTextureAtlas(textures.engine.textureManager, buombdesc.width, buombdesc.height, TextureOptions.standard);
            textures.buomb = EngineUtils.createTiledFromAsset(buombbulder, context, "buomb.png", 3);
            try {
                SharedHolder sharedHolder = new SharedHolder();
                buombbulder.build(sharedHolder);
            } catch (TextureAtlasBuilderException e) {
                e.printStackTrace();
            }
            buombbulder.load();

            ImageBounds snowdesc = textures.boundsOf("snow.png");
            TextureAtlas snowbulder = new TextureAtlas(textures.engine.textureManager, snowdesc.width, snowdesc.height, TextureOptions.standard);
            textures.snow = EngineUtils.createFromAsset(snowbulder, context, "snow.png");
            snowbulder.load();
            ImageBounds stardesc = textures.boundsOf("star.png");
            TextureAtlas starbulder = new TextureAtlas(textures.engine.textureManager, stardesc.width, stardesc.height, TextureOptions.standard);
            textures.star = EngineUtils.createFromAsset(starbulder, context, "star.png");
            starbulder.load();
            ImageBounds tim2desc = textures.boundsOf("tim2.png");
            TextureAtlas tim2bulder = new TextureAtlas(textures.engine.textureManager, tim2desc.width, tim2desc.height, TextureOptions.standard);
            textures.tim2 = EngineUtils.createFromAsset(tim2bulder, context, "tim2.png");
            tim2bulder.load();
            ImageBounds flowerOrchiddesc = textures.boundsOf("flower_orchid.png");
            TextureAtlas flowerOrchidbulder = new TextureAtlas(textures.engine.textureManager, flowerOrchiddesc.width, flowerOrchiddesc.height, TextureOptions.standard);
            textures.flowerOrchid = EngineUtils.createFromAsset(flowerOrchidbulder, context, "flower_orchid.png");
            flowerOrchidbulder.load();
            ImageBounds flowerLotusdesc = textures.boundsOf("flower_lotus.png");
            TextureAtlas flowerLotusbulder = new TextureAtlas(textures.engine.textureManager, flowerLotusdesc.width, flowerLotusdesc.height, TextureOptions.standard);
            textures.flowerLotus = EngineUtils.createFromAsset(flowerLotusbulder, context, "flower_lotus.png");
            flowerLotusbulder.load();
            ImageBounds flowerApricotdesc = textures.boundsOf("flower_apricot.png");
            TextureAtlas flowerApricotbulder = new TextureAtlas(textures.engine.textureManager, flowerApricotdesc.width, flowerApricotdesc.height, TextureOptions.standard);
            textures.flowerApricot = EngineUtils.createFromAsset(flowerApricotbulder, context, "flower_apricot.png");
            flowerApricotbulder.load();
            ImageBounds flowerDaisydesc = textures.boundsOf("flower_daisy.png");
            TextureAtlas flowerDaisybulder = new TextureAtlas(textures.engine.textureManager, flowerDaisydesc.width, flowerDaisydesc.height, TextureOptions.standard);
            textures.flowerDaisy = EngineUtils.createFromAsset(flowerDaisybulder, context, "flower_daisy.png");
            flowerDaisybulder.load();
            ImageBounds flowerSakuradesc = textures.boundsOf("flower_sakura.png");
            TextureAtlas flowerSakurabulder = new TextureAtlas(textures.engine.textureManager, flowerSakuradesc.width, flowerSakuradesc.height, TextureOptions.standard);
            textures.flowerSakura = EngineUtils.createFromAsset(flowerSakurabulder, context, "flower_sakura.png");
            flowerSakurabulder.load();
            ImageBounds leafdesc = textures.boundsOf("leaf.png");
            TextureAtlas leafbulder = new TextureAtlas(textures.engine.textureManager, leafdesc.width, leafdesc.height, TextureOptions.standard);
            textures.leaf = EngineUtils.createFromAsset(leafbulder, context, "leaf.png");
            leafbulder.load();
            // Setting the asset base path before createFromAsset points the font lookup at the
            // fonts/ folder; the font is loaded at once so textures.font is usable when the
            // constructor returns.
            String string = "fonts/";
            FontFactory.setAssetBasePath(string);
            GameEngine gameinstance = textures.engine;
            SimpleFont simplefont = FontFactory.createFromAsset(gameinstance.fontManager, gameinstance.textureManager, TextureOptions.standard, context.getAssets(), 64f, -256);
            textures.font = simplefont;
            simplefont.load();
            ImageBounds ribbondesc = textures.boundsOf("ribbon.png");
            TextureAtlas ribbonbulder = new TextureAtlas(textures.engine.textureManager, ribbondesc.width, ribbondesc.height, TextureOptions.standard);
            textures.ribbon = EngineUtils.createFromAsset(ribbonbulder, context, "ribbon.png");
            ribbonbulder.load();

            ImageBounds candy1desc = textures.boundsOf("candy_1.png");
            TextureAtlas candy1bulder = new TextureAtlas(textures.engine.textureManager, candy1desc.width, candy1desc.height, TextureOptions.standard);
            textures.candy1 = EngineUtils.createFromAsset(candy1bulder, context, "candy_1.png");
            candy1bulder.load();

            ImageBounds candy2desc = textures.boundsOf("candy_2.png");
            TextureAtlas candy2bulder = new TextureAtlas(textures.engine.textureManager, candy2desc.width, candy2desc.height, TextureOptions.standard);
            textures.candy2 = EngineUtils.createFromAsset(candy2bulder, context, "candy_2.png");
            candy2bulder.load();

            ImageBounds giftdesc = textures.boundsOf("gift.png");
            TextureAtlas giftbulder = new TextureAtlas(textures.engine.textureManager, giftdesc.width, giftdesc.height, TextureOptions.standard);
            textures.gift = EngineUtils.createFromAsset(giftbulder, context, "gift.png");
            giftbulder.load();

            ImageBounds belldesc = textures.boundsOf("bell.png");
            TextureAtlas bellbulder = new TextureAtlas(textures.engine.textureManager, belldesc.width, belldesc.height, TextureOptions.standard);
            textures.bell = EngineUtils.createFromAsset(bellbulder, context, "bell.png");
            bellbulder.load();
        }
    }

    /**
     * Adds one buoma sprite at (x, y) and gives it a 0.5 s TimerHandler whose RingSpriteTimer
     * receives both the centre pair and the spot. The sprite is brand new, so its parent is null
     * and the detach step does nothing; an attach failure is printed and the timer is registered
     * anyway.
     */
    public final void spawnSprite(float cX, float cY, float x, float y) {
        AnimatedSprite sprite = new AnimatedSprite(x, y, textures.buoma.copy(), engine.vertexBufferManager);
        sprite.setScale(AppConfig.scale * 0.65f);
        sprite.setTimeoutMillis(AppConfig.timeoutMillis);
        EntityNode lastsprite = sprite.parent;
        if (lastsprite != null && lastsprite != null) {
            ((Entity) lastsprite).detachChild(sprite);
        }
        try {
            scene.attachChild(sprite);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sprite.registerUpdateHandler(new TimerHandler(0.5f, false, new RingSpriteTimer(this, sprite, cX, cY, x, y)));
    }

    /**
     * Fills up to min(AppConfig.batchSize, spriteArray.length) slots; emitterSource must be a
     * TiledRegion or the cast throws. Positions are drawn between 0 and size - 100 on each axis.
     * Each sprite gets a TimerHandler (flag true) with a SwitchTimerCallback, interval
     * randomInRange(2500, 5000) / 500, so 5 to 10 s, and a draw of 3750 gives 7.5 s. If attaching
     * throws, the slot stays filled but no timer is registered.
     */
    public final void initSprites(final AnimatedSprite[] spriteArray, BaseRegion emitterSource) {
        for (int i = 0; i < AppConfig.batchSize && i < spriteArray.length; i++) {
            final int maxX = (int) (sceneWidth - 100);
            final int maxY = (int) (sceneHeight - 100);
            final float x = AppConfig.randomInRange(0, maxX);
            final float y = AppConfig.randomInRange(0, maxY);
            spriteArray[i] = new AnimatedSprite(x, y, ((TiledRegion) emitterSource).copy(), engine.vertexBufferManager);
            spriteArray[i].setTimeoutMillis(AppConfig.timeoutMillis);
            spriteArray[i].setScale(AppConfig.scale * 0.65f);
            try {
                scene.attachChild(spriteArray[i]);

                Entity sprite2 = spriteArray[i];

                SwitchTimerCallback callback = new SwitchTimerCallback(this, 26, sprite2);
                float interval = AppConfig.randomInRange(2500, 5000) / 500f;
                TimerHandler timer = new TimerHandler(interval, true, callback);
                sprite2.registerUpdateHandler(timer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Places sprites on a circle around (cX, cY), column by column
    public final void spawnRing(float cX, float cY) {
        final float radius = AppConfig.scale * 120f;
        int count = 0;
        float x;
        float t;
        do {
            final float range = (radius * 2f);
            final float step = range / AppConfig.thumbnailCount;
            final float min = cX - radius;
            // count grows by the number of sprites placed, not by columns. So a column with two
            // points skips the next column index, and a column that places none moves on by one.
            x = (int) (count * step + min);
            // t is the circle's right edge; clamping x to it makes the last pass land exactly
            // there, and the loop ends once x reaches it.
            t = min + range;
            if (x > t) {
                x = t;
            }
            // The circle (x - cX)^2 + (y - cY)^2 = r^2 becomes y^2 + linear * y + c = 0 with
            // linear = -2cY and c = x^2 + cY^2 + cX^2 - r^2 - 2cX * x; the roots are (-linear ±
            // sqrt(discriminant)) / 2, truncated to int.
            final float linear = -2f * cY;
            final float discriminant = linear * linear - 4 * (x * x + (cY * cY + cX * cX - radius * radius) - 2f * cX * x);
            final double negLinear = -linear;
            float y1 = (int) ((Math.sqrt(discriminant) + negLinear) / 2);
            float y2 = (int) ((negLinear - Math.sqrt(discriminant)) / 2);
            // Example with cX = cY = 100, radius 120 and thumbnailCount 10: step is 24 and min is
            // -20. At count 0, x = -20 touches the left edge, the discriminant is 0 and one sprite
            // goes at y 100 (count 1). At count 1, x = 4 gives discriminant 20736, whose root is
            // 144, so y1 = 172 and y2 = 28 and count jumps to 3.
            if (y1 != y2 && discriminant >= .0f) {
                spawnSprite(x, y1, cX, cY);
                spawnSprite(x, y2, cX, cY);
                count += 2;
            } else if (y1 == y2 && discriminant == .0f) {
                spawnSprite(x, y2, cX, cY);
                count++;
            } else {
                count++;
            }
            // Set on every pass of the loop; changeEffect sets it back to false.
            AppConfig.isPremium = true;
        } while (!(x >= t));
    }

    /**
     * Queues removal of every attached sprite in both arrays, walking until the first empty slot
     * of sprites, then refills both arrays when AppConfig.cacheEnabled. Removal only goes onto the
     * update queue, so old sprites can still be attached while initSprites puts new ones into the
     * same slots; each queued task holds its own reference to the old sprite.
     */
    public final void updateSprites() {
        final AnimatedSprite[] spriteArray = sprites;
        AnimatedSprite tempSprite;
        AnimatedSprite tempSprite1;
        for (int i = 0; i < spriteArray.length; i++) {
            tempSprite = spriteArray[i];
            if (tempSprite == null)
                break;
            // A null parent means the sprite was never attached or was already detached, for
            // example by changeEffect, so nothing is queued.
            if (tempSprite.parent != null) {
                removeSprite(tempSprite);
            }

            tempSprite1 = altSprites[i];
            if (tempSprite1.parent != null) {
                removeSprite(tempSprite1);
            }

        }
        if (AppConfig.cacheEnabled) {
            initSprites(spriteArray, textures.buoma);
            initSprites(altSprites, textures.buomb);
        }
    }

    /**
     * Both branches queue removal of every current firefly and empty the list; only when
     * AppConfig.privacyAccepted is set are 30 yellow and 10 blue fireflies added back. Positions
     * are drawn between 50 and size - 50 and addFirefly shifts each by -50, so on a 1080-wide
     * scene x ends between 0 and 980.
     */
    public final void resetParticles() {
        final float w = sceneWidth;
        final float h = sceneHeight;
        final ArrayList list = fireflies;
        if (AppConfig.privacyAccepted) {
            Iterator iterator = list.iterator();
            SimpleSprite flyFly;
            while (iterator.hasNext()) {
                flyFly = (SimpleSprite) iterator.next();
                removeSprite(flyFly);
            }
            list.clear();
            float x, y;
            int x1, y1;
            for (int i = 0; i < 30; i++) {
                x1 = (int) (w - 50);
                x = AppConfig.randomInRange(50, x1);
                y1 = (int) (h - 50);
                y = AppConfig.randomInRange(50, y1);

                addFirefly(x, y, textures.yellowFirefly);
            }
            for (int i = 0; i < 10; i++) {
                x1 = (int) (w - 50);
                x = AppConfig.randomInRange(50, x1);
                y1 = (int) (h - 50);
                y = AppConfig.randomInRange(50, y1);
                addFirefly(x, y, textures.blueFirefly);
            }
        } else {
            Iterator iterator = list.iterator();
            SimpleSprite flyFly;
            while (iterator.hasNext()) {
                flyFly = (SimpleSprite) iterator.next();
                removeSprite(flyFly);
            }
            list.clear();
        }
    }

    /**
     * The sprite goes into fireflies before attaching, so a failed attach still leaves it listed
     * and the next resetParticles queues its removal; applyFallingForce runs only when the attach
     * succeeds.
     */
    public final void addFirefly(final float x, final float y, final TextureRegion textureRegion) {
        final SimpleSprite flyfly = new SimpleSprite(x - 50, y - 50, textureRegion.copy(), engine.vertexBufferManager);
        fireflies.add(flyfly);
        try {
            scene.attachChild(flyfly);
            applyFallingForce(flyfly);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a scale loop and a drift together on a new sparkle. The two ScaleActions share the
     * first argument (randomInRange(4, 8) / 10) and swap the other two, so the loop goes between
     * moveX (3 to 5 over 10) and AppConfig.scale * initialScale (3 to 4 over 10) and back. The
     * drift lasts 6 to 8 s from (x, y) toward a random x within the width and y = sceneHeight
     * minus the sprite's height.
     */
    public final void addSparkle(float x, float y, final TextureRegion textureRegion) {
        final SimpleSprite sparkle = new SimpleSprite(x, y, textureRegion.copy(), engine.vertexBufferManager);
        scene.attachChild(sparkle);
        final int duration = AppConfig.randomInRange(6, 8);
        final int distance = AppConfig.randomInRange(0, (int) sceneWidth);
        final float targetX = AppConfig.randomInRange(4, 8) / 10f;
        final float moveX = AppConfig.randomInRange(3, 5) / 10f;

        final float initialScale = AppConfig.randomInRange(3, 4) / 10f;
        final float maxScale = AppConfig.scale * initialScale;

        final ScaleAction moveUp = new ScaleAction(targetX, moveX, maxScale);
        final float shrinkFrom = initialScale * AppConfig.scale;
        final ScaleAction shrinkDown = new ScaleAction(targetX, shrinkFrom, moveX);

        final float startY = sparkle.height;
        final float b1 = sceneHeight - startY;
        // Created lazily on first use, then shared by every sparkle.
        if (EaseFunction.instance == null) {
            EaseFunction.instance = new EaseFunction(25);
        }
        final DriftModifier moveSideways = new DriftModifier(this, duration, x, distance, y, b1, EaseFunction.instance, sparkle);

        final SequenceAction combinedScale = new SequenceAction(new Action[]{moveUp, shrinkDown});

        sparkle.registerEntityModifier(new ParallelAction(new Action[]{new LoopAction(combinedScale), moveSideways}));
    }

    /**
     * Drops one sprite from (x, y) to a random x at sceneHeight over a seconds (3 to 6) while
     * spinning. The spin has two halves of a / 2 s between 0 and 360: an odd a runs forward then
     * back, an even a runs back then forward. With a = 5 each half is 2.5 s, so the spin ends with
     * the fall.
     */
    public final void addSpinningFlower(final float x, final float y, final TextureRegion textureRegionParticleEmitter) {
        final SimpleSprite flower = new SimpleSprite(x, y, textureRegionParticleEmitter.copy(), engine.vertexBufferManager);

        final SceneTextures t = textures;
        // The tests compare references, so only the exact star, snow or tim2 objects held in
        // textures get the accent colour.
        if (textureRegionParticleEmitter == t.star || t.snow == textureRegionParticleEmitter || t.tim2 == textureRegionParticleEmitter) {
            flower.color.set(AppConfig.accentColor);
            flower.refreshColor();
        }
        // Snow is drawn at 0.7 of the normal scale, the same factor createFallingSprite applies to
        // snow particles.
        if (t.snow == textureRegionParticleEmitter) {
            flower.setScale(AppConfig.scale * 0.7f);
        } else {
            flower.setScale(AppConfig.scale);
        }
        scene.attachChild(flower);

        final int a = AppConfig.randomInRange(3, 6);
        final int distance = AppConfig.randomInRange(0, (int) sceneWidth);
        ValueAction spinForward = new ValueAction(a / 2f, 0, 360f, 1);
        ValueAction spinBack = new ValueAction(a / 2f, 360f, 0, 1);
        SequenceAction wag = new SequenceAction(spinForward, spinBack);

        final SequenceAction spin = a % 2 == 0 ? new SequenceAction(spinBack, spinForward) : wag;

        final DriftModifier fallDown = new DriftModifier(this, a, x, distance, y, sceneHeight, flower, 0);

        final ParallelAction combined = new ParallelAction(spin, fallDown);
        flower.registerEntityModifier(combined);
    }

    /**
     * Attaches a tinted star at (x - 50, y - 50) and registers two modifiers side by side: a
     * RiseModifier from y to y plus randomInRange(0, 1), and a loop that spins 0 to 360 over 2 s
     * while a 1 s value from 0 to 1 runs followed by GlowEndModifier.
     */
    public final void spawnGlowPair(float x, float y) {
        final SimpleSprite glowPart = new SimpleSprite(x - 50, y - 50, textures.star.copy(), engine.vertexBufferManager);
        glowPart.color.set(AppConfig.accentColor);
        glowPart.refreshColor();
        glowPart.setScale(AppConfig.scale);
        scene.attachChild(glowPart);
        final float startY = y, maxY = AppConfig.randomInRange(0, 1) + y;
        final RiseModifier moveUp = new RiseModifier(this, startY, maxY, glowPart);

        SequenceAction fadeSequence = new SequenceAction(new ValueAction(1f, 0, 1f, 0), new GlowEndModifier(this, glowPart));
        ParallelAction spinAndFade = new ParallelAction(new ValueAction(2f, 0f, 360f, 1), fadeSequence);
        glowPart.registerEntityModifier(new LoopAction(spinAndFade));
        glowPart.registerEntityModifier(moveUp);
    }

    /**
     * Adds one buoma and one buomb sprite at (x, y); each drifts over 1.5 s to its own random
     * point in a box 100 px larger than the scene on each axis. The float counter takes only the
     * values 0 and 1.
     */
    public final void spawnFlowerBurst(float x, float y) {
        AnimatedSprite textureRegion;
        GameEngine engine = this.engine;
        for (float i = 0; i < 2; i++) {
            textureRegion = null;
            final SceneTextures t = textures;
            if (i == 0) {
                textureRegion = new AnimatedSprite(x, y, t.buoma.copy(), engine.vertexBufferManager);
            }
            if (i == 1) {
                textureRegion = new AnimatedSprite(x, y, t.buomb.copy(), engine.vertexBufferManager);
            }
            if (textureRegion == null)
                continue;
            textureRegion.setTimeoutMillis(AppConfig.timeoutMillis);
            textureRegion.setScale(AppConfig.scale * 0.65f);
            try {
                scene.attachChild(textureRegion);
                final int distance = AppConfig.randomInRange(0, (int) (sceneWidth + 100));
                final int y1 = AppConfig.randomInRange(0, (int) (sceneHeight + 100));
                textureRegion.registerEntityModifier(new DriftModifier(this, 1.5f, textureRegion.x, distance, textureRegion.y, y1, textureRegion, 2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This and updateTimer call each other, but not in a loop. This method calls updateTimer only
     * when the sensor is off and autoChangeEnabled is on, and updateTimer then takes its registering
     * branch. updateTimer calls back here only when autoChangeEnabled is off and the sensor is on, and
     * this method then takes its registering branch.
     */
    public final void stopTouchEffect() {
        Entity scene = this.scene;
        if (AppConfig.sensorEnabled) {
            // Sensor on: a repeating 0.08 s SensorTimer is added beside whatever handlers the root
            // already has.
            TimerHandler senXY = new TimerHandler(0.08f, true, new SensorTimer(this));
            scene.registerUpdateHandler(senXY);
        } else {
            // Sensor off: every update handler on the root is cleared, including an auto-change
            // timer that updateTimer may have just added, so auto-change is re-registered through
            // WallpaperService.instance's scene, which need not be this one.
            AbstractCollection list = scene.updateHandlers;

            if (list != null) {
                list.clear();
            }

            WallpaperService service = WallpaperService.instance;
            if (service != null && AppConfig.autoChangeEnabled) {
                service.fallingScene.updateTimer();
            }
        }
    }

    public final void updateTimer() {
        final EffectScheduler scheduler = effectScheduler;
        if (AppConfig.autoChangeEnabled) {
            final SwitchTimerAction callback = new SwitchTimerAction(18, scheduler);
            // The repeat interval is autoChangeMinutes minutes, so an autoChangeMinutes of 5 gives 300 s. The
            // handler is kept in the scheduler so the else branch can tell whether one was ever
            // registered.
            TimerHandler timer = new TimerHandler(AppConfig.autoChangeMinutes * 60.0f, true, callback);
            scheduler.timerHandler = timer;
            ((TouchDispatcher) scheduler.dispatcher).registerUpdateHandler(timer);
        } else {
            // scheduler.timerHandler is never set back to null here, so once a timer has been
            // registered, every later call with auto-change off clears all of the root's handlers,
            // not only that timer.
            TimerHandler previous = (TimerHandler) scheduler.timerHandler;
            if (previous != null) {
                AbstractCollection list = ((TouchDispatcher) scheduler.dispatcher).updateHandlers;

                if (list != null) {
                    list.clear();
                }

                WallpaperService service = WallpaperService.instance;
                if (service != null && AppConfig.sensorEnabled) {
                    service.fallingScene.stopTouchEffect();
                }
            }
        }
    }

    /**
     * Picks a wander target within pixel of the sprite's position on each axis and returns a
     * WanderModifier whose duration k keeps a speed of dis pixels per timer seconds. Targets off
     * the scene are pulled in: below 0 becomes pixel, beyond the size becomes size - pixel, so x =
     * 100 with pixel 300 and a draw of -150 ends at 300.
     */
    public final WanderModifier createParticle(int pixel, SimpleSprite sprite, float dis, float timer) {
        final float x1 = sprite.x;
        final float y1 = sprite.y;
        final int middleX = (int) x1;

        float targetX = AppConfig.randomInRange(middleX - pixel, middleX + pixel);
        if (targetX < 0) {
            targetX = pixel;
        }
        if (targetX > sceneWidth) {
            targetX = (int) sceneWidth - pixel;
        }
        final int middleY = (int) y1;

        float targetY = AppConfig.randomInRange(middleY - pixel, middleY + pixel);
        if (targetY < 0) {
            targetY = pixel;
        }
        if (targetY > sceneHeight) {
            targetY = (int) sceneHeight - pixel;
        }

        final float distance = targetX - sprite.x;
        final float dy = targetY - sprite.y;
        // With dis 150 and timer 4, a target 300 px away gives k = 300 * 4 / 150 = 8 s; a target
        // on the sprite itself gives 0.
        final float k = (float) Math.sqrt(dy * dy + distance * distance) * timer / dis;

        return new WanderModifier(this, k, x1, targetX, y1, targetY, sprite, pixel, timer, dis);
    }

    /**
     * Rebuilds the whole scene for effect. The root is emptied first so nothing from the old
     * effect survives. updateTimer runs before stopTouchEffect, so when the sensor is off the
     * latter's clearing is followed by re-registering the auto-change timer. The effect or
     * background is attached before the falling layers and sprites, so those come after it among
     * the root's children.
     */
    public final void changeEffect(final String effect) {
        final TouchDispatcher scene = this.scene;
        AppConfig.isPremium = false;
        effectName = effect;
        Log.w("lina debug", "oncalleffect");
        running = false;
        int i;

        try {
            ItemList items = scene.children;
            if (items != null) {
                // Removing from the end keeps indices valid, and clearing each child's parent
                // makes later checks such as updateSprites' treat it as detached.
                for (i = items.size() - 1; i >= 0; i--) {
                    ((EntityNode) items.remove(i)).setParent(null);
                }
            }
        } catch (Exception e) {
            // A failure part way leaves the remaining children attached; the rebuild below still
            // runs.
            e.printStackTrace();
        }
        final String string = new StringBuilder().append(scene.children != null ? scene.children.size() : 0).append("").toString();
        Log.w("lina debug", string);
        AbstractCollection list = scene.updateHandlers;
        if (list != null) {
            list.clear();
        }
        list = scene.entityModifiers;
        if (list != null) {
            list.clear();
        }

        updateTimer();
        // An empty name attaches config.background directly instead of applying a named effect.
        if (!effect.equals("")) {
            config.applyEffect(effectName);
        } else {
            scene.attachChild(config.background);
        }

        updateAllFalling();
        updateSprites();
        stopTouchEffect();
        refreshSparkles();
        refreshStars();
        BooleanConstants.falseFlag.booleanValue();
        if (owner instanceof WallpaperService) {
            AppConfig.placeholder.equals("");
            Log.d("lina debug", "checkAndAddMusicButton");
        }
        resetParticles();
    }

    /**
     * Maps a drawable id to its texture region and builds a falling layer at emitter x; any id not
     * listed falls back to the star region.
     */
    public final ParticleSystem createFalling(final int image, float x) {
        Log.d("lina debug", "CreateFalling with: " + image);
        final SceneTextures t = textures;
        ParticleSystem system;
        switch (image) {
            case R.drawable.tim2:
                system = createFallingSprite(x, t.tim2);
                break;
            case R.drawable.snow:
                system = createFallingSprite(x, t.snow);
                break;

            case R.drawable.flower_orchid:
                system = createFallingSprite(x, t.flowerOrchid);
                break;
            case R.drawable.flower_lotus:
                system = createFallingSprite(x, t.flowerLotus);
                break;
            case R.drawable.flower_apricot:
                system = createFallingSprite(x, t.flowerApricot);
                break;
            case R.drawable.flower_daisy:
                system = createFallingSprite(x, t.flowerDaisy);
                break;
            case R.drawable.flower_sakura:
                system = createFallingSprite(x, t.flowerSakura);
                break;

            case R.drawable.leaf:
                system = createFallingSprite(x, t.leaf);
                break;
            case R.drawable.redtim:
                system = createFallingSprite(x, t.redtim);
                break;
            case R.drawable.bell:
                system = createFallingSprite(x, t.bell);
                break;
            default:
                system = createFallingSprite(x, t.star);
                break;
        }
        return system;
    }

    public final void updateAllFalling() {
        if (AppConfig.fallingEnabled) {
            refreshNear();
            refreshMid();
            refreshFar();
            refreshFarthest();
        } else {
            // Falling off: each layer is disposed but the field keeps its reference; disposeSprite
            // ignores null and skips dispose() for an already disposed entity, so a later refresh
            // can pass the same field again.
            disposeSprite(fallingNear);
            disposeSprite(fallingMid);
            disposeSprite(fallingFar);
            disposeSprite(fallingFarthest);
        }
    }

    public final void refreshNear() {
        if (AppConfig.fallingEnabled) {
            disposeSprite(fallingNear);
            // sceneWidth * 0.2f is compared for exact equality in createFallingSprite to pick this
            // layer's tint; float multiplication is commutative, so 0.2f * sceneWidth there gives
            // the same value.
            fallingNear = createFalling(AppConfig.frequencyConfig.particle1, sceneWidth * 0.2f);
            scene.attachChild(fallingNear);
        }
    }

    public final void refreshMid() {
        if (AppConfig.fallingEnabled) {
            disposeSprite(fallingMid);
            // Same dispose, create and attach order for the 0.4 layer, tinted from selectedIndex.
            fallingMid = createFalling(AppConfig.frequencyConfig.particle2, sceneWidth * 0.4f);
            scene.attachChild(fallingMid);
        }
    }

    public final void refreshFar() {
        if (AppConfig.fallingEnabled) {
            disposeSprite(fallingFar);
            // Same pattern for the 0.6 layer, tinted from frameIndex.
            fallingFar = createFalling(AppConfig.frequencyConfig.particle3, sceneWidth * 0.6f);
            scene.attachChild(fallingFar);
        }
    }

    public final void refreshFarthest() {
        if (AppConfig.fallingEnabled) {
            disposeSprite(fallingFarthest);
            // Same pattern for the 0.8 layer, tinted from promoIndex.
            fallingFarthest = createFalling(AppConfig.frequencyConfig.particle4, sceneWidth * 0.8f);
            scene.attachChild(fallingFarthest);
        }
    }

    /**
     * Queues removal of the previous sparkles and clears the list, then, only when
     * AppConfig.debugFlag is set, adds AppConfig.promoLimit tim2 sprites placed like fireflies.
     * Each wanders up to 300 px at 150 px per 4 s inside a loop; the WanderModifier is built once,
     * before the loop. A failed attach still leaves the sprite in the list.
     */
    public final void refreshSparkles() {
        final ArrayList sparkles = this.sparkles;
        Iterator iterator = sparkles.iterator();
        SimpleSprite sprite2;
        SimpleSprite sprite;

        while (iterator.hasNext()) {
            sprite = (SimpleSprite) iterator.next();
            removeSprite(sprite);
        }
        sparkles.clear();
        if (AppConfig.debugFlag) {
            int i = 0;
            while (i < AppConfig.promoLimit) {
                final float sparkX = AppConfig.randomInRange(50, (int) (sceneWidth - 50));
                final float sparkY = AppConfig.randomInRange(50, (int) (sceneHeight - 50));
                sprite2 = new SimpleSprite(sparkX - 50, sparkY - 50, textures.tim2.copy(), engine.vertexBufferManager);
                sparkles.add(sprite2);
                try {
                    scene.attachChild(sprite2);
                    ParallelAction wander = new ParallelAction(createParticle(300, sprite2, 150, 4f));
                    sprite2.registerEntityModifier(new LoopAction(wander));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }
        }
    }

    /**
     * Same removal and debugFlag-gated rebuild as refreshSparkles, but with star sprites scaled by
     * the root's scaleFactor * 0.3 * AppConfig.scale and a single, unlooped wander of up to 300 px
     * at 160 px per 4 s. Here attachChild has no try around it.
     */
    public final void refreshStars() {
        float y1, j;
        SimpleSprite sprite2;
        final ArrayList stars = this.stars;
        Iterator iterator = stars.iterator();
        SimpleSprite removed;
        while (iterator.hasNext()) {
            removed = (SimpleSprite) iterator.next();
            removeSprite(removed);
        }
        stars.clear();
        if (AppConfig.debugFlag) {
            for (int i = 0; i < AppConfig.promoLimit; i++) {
                // The first draw is bounded by the width and becomes x; the second, bounded by the
                // height, becomes y.
                y1 = AppConfig.randomInRange(50, (int) (sceneWidth - 50));
                j = AppConfig.randomInRange(50, (int) (sceneHeight - 50));
                sprite2 = new SimpleSprite(y1 - 50, j - 50, textures.star.copy(), engine.vertexBufferManager);
                Entity sprite = scene;
                sprite2.setScale(sprite.scaleFactor * 0.3f * AppConfig.scale);
                stars.add(sprite2);
                sprite.attachChild(sprite2);

                sprite2.registerEntityModifier(createParticle(300, sprite2, 160, 4f));
            }
        }
    }

    /**
     * Builds one particle layer emitted at (x0, -15): scale, blend, velocity and spin
     * initializers, an optional fixed tint, a lifetime of fallSpeed seconds and one of two
     * rotation sets. fallSpeed = sceneHeight / v with v from 180 to 220, so a 2000-px-high scene
     * with v 200 gives 10 s. The field is overwritten on every call, so the last layer built
     * leaves its value behind.
     */
    public final ParticleSystem createFallingSprite(float x0, TextureRegion emitter) {
        final int v = AppConfig.randomInRange(180, 220);
        fallSpeed = sceneHeight / v;
        PointEmitter spawnAtCenter = new PointEmitter();

        spawnAtCenter.centerX = x0;
        spawnAtCenter.centerY = -15f;
        // Create the falling object
        ParticleSystem falling = new ParticleSystem(spawnAtCenter, AppConfig.maxAttempts, emitter, engine.vertexBufferManager);

        // Apply scaling
        SceneTextures t = textures;
        if (emitter == t.snow) {
            falling.addInitializer(new RangeInitializer(AppConfig.scale * 0.7f));
        } else {
            falling.addInitializer(new RangeInitializer(AppConfig.scale));
        }

        // Set blending
        BlendInitializer blend = new BlendInitializer();
        blend.sourceFactor = 770;
        blend.destinationFactor = 1;
        falling.addInitializer(blend);

        // Apply velocity
        falling.addInitializer(new VelocityInitializer(-10f, 10f, 100f, v, 1));
        falling.addInitializer(new SpinInitializer());

        falling.addInitializer(new VelocityInitializer(-20f, 20f, -20f, 20f, 0));

        // Only tint certain emitters
        if (!(emitter.equals(t.tim2) || emitter.equals(t.star) || emitter.equals(t.snow))) {
        } else {
            // Choose a color based on x0
            ColorRgba flickerColor;

            // The four layer x values pick the four AppConfig indices as tint; any other x0 uses
            // the fixed 0xFFFFFF value.
            if (x0 == 0.2f * sceneWidth) {
                flickerColor = AppConfig.toRgbaColor(AppConfig.wallpaperIndex);
            } else if (x0 == 0.4f * sceneWidth) {
                flickerColor = AppConfig.toRgbaColor(AppConfig.selectedIndex);
            } else if (x0 == 0.6f * sceneWidth) {
                flickerColor = AppConfig.toRgbaColor(AppConfig.frameIndex);
            } else if (x0 == sceneWidth * 0.8f) {
                flickerColor = AppConfig.toRgbaColor(AppConfig.promoIndex);
            } else {
                flickerColor = AppConfig.toRgbaColor(0xFFFFFF);
            }

            float scaleDurationVar = fallSpeed;
            // Apply the selected color

            final ColorRangeModifier flickerMod = new ColorModifier(0f, scaleDurationVar, flickerColor.red, flickerColor.red, LinearCurve.getInstance());
            flickerMod.fromGreen = flickerColor.green;
            flickerMod.greenRange = (flickerColor.green - flickerColor.green);
            flickerMod.fromBlue = flickerColor.blue;
            flickerMod.blueRange = (flickerColor.blue - flickerColor.blue);
            falling.addModifier(flickerMod);
        }
        float scaleDurationVar = fallSpeed;
        // Minimum and maximum are equal, so every particle in this layer lives exactly fallSpeed
        // seconds.
        LifetimeInitializer entry = new LifetimeInitializer();
        entry.minLifetime = scaleDurationVar;
        entry.maxLifetime = scaleDurationVar;
        falling.addInitializer(entry);

        // Add spin modifiers
        if (AppConfig.randomInRange(1, 2) % 2 == 0) {
            falling.addInitializer(spinLeft);
            falling.addModifier(fadeInLeft);
            falling.addModifier(modifierA);
            falling.addModifier(modifierB);
            falling.addModifier(modifierC);
        } else {
            falling.addInitializer(spinRight);
            falling.addModifier(fadeOutLeft);
            falling.addModifier(fadeOutMid);
            falling.addModifier(fadeOutRight);
            falling.addModifier(fadeOutFar);
        }

        return falling;
    }

    /**
     * Runs a looped pulse and a wander together, then loops the pair. Each pulse leg lasts speed1
     * (0.4 to 0.8 s) and the two ScaleActions swap their last two values, so the scale goes from
     * speed2 to AppConfig.scale * speed3 and back. The wander covers up to 400 px at 170 px per 6
     * s, and createParticle is called once here, before the loops are built.
     */
    public final void applyFallingForce(SimpleSprite sprite) {
        // Random pulse duration and scale values
        float speed1 = AppConfig.randomInRange(4, 8) / 10f;
        float speed2 = AppConfig.randomInRange(2, 3) / 10f;
        float speed3 = AppConfig.randomInRange(1, 2) / 10f;

        // Scale up and back down
        ScaleAction v1 = new ScaleAction(speed1, speed2, AppConfig.scale * speed3);
        ScaleAction v2 = new ScaleAction(speed1, speed3 * AppConfig.scale, speed2);

        // Sequence the two scalings
        SequenceAction sequence = new SequenceAction(v1, v2);

        // Set up destination and speed
        WanderModifier ftp = createParticle(400, sprite, 170, 6f);

        // Repeat the sequence infinitely
        LoopAction loop = new LoopAction(sequence);

        // Run the pulse and the wander together
        ParallelAction combined = new ParallelAction(loop, ftp);

        // Repeat the combination
        LoopAction finalLoop = new LoopAction(combined);

        sprite.registerEntityModifier(finalLoop);
    }

    /**
     * Ignores null. Otherwise, while config.engine.engineLock is held, clears modifiers and
     * handlers so nothing drives the entity after it leaves, detaches it from the root, resets it,
     * and disposes it unless already disposed. Any exception is printed.
     */
    public final void disposeSprite(Entity s) {
        if (s == null)
            return;
        try {
            ReentrantLock lock = config.engine.engineLock;
            lock.lock();

            AbstractCollection list = s.entityModifiers;
            if (list != null) {
                list.clear();
            }
            list = s.updateHandlers;
            if (list != null) {
                list.clear();
            }

            scene.detachChild(s);
            s.reset();
            if (!s.disposed) {
                s.dispose();
            }
            lock.unlock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not detach at once: wraps the sprite in a SwitchTask and appends it to the engine's
     * pending update runnables, synchronized on the queue object so concurrent adds don't
     * interleave.
     */
    public final void removeSprite(SimpleSprite sprite) {
        SwitchTask task = new SwitchTask(this, 18, sprite);
        RunnableQueue queue = engine.updateRunnables;
        synchronized (queue) {
            queue.pending.add(task);
        }
    }
}
