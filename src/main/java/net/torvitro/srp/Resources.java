/*
 * Holds one shared AssetManager that loads all textures, both sound effects and the music on the
 * first getInstance call. Displays then look assets up on manager by the same paths.
 */
package net.torvitro.srp;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

/**
 * Loads every asset once, up front, so the displays can get them by path.
 */
public class Resources {
    private static Resources instance;

    public AssetManager manager = new AssetManager();

    private Resources() {
        for(String texture : new String[]{"logo", "howto", "crt_narrow", "crtborder", "scanlines", "banana_small",
                "segmented/internet", "segmented/cat", "segmented/twitter", "segmented/win95", "segmented/bbz",
                "segmented/smith", "segmented/wininstall", "segmented/cheats", "segmented/aol", "segmented/vapor",
                "segmented/mcpixel", "segmented/chimpan"}) {
            // Each name becomes a path such as img/segmented/cat.png, and that full path is the
            // key for manager.get.
            manager.load("img/" + texture + ".png", Texture.class);
        }
        manager.load("sfx/boom.ogg", Sound.class);
        manager.load("sfx/ding.ogg", Sound.class);
        manager.load("mus/music.ogg", Music.class);
        // Blocks until everything queued is loaded, so every listed asset is ready when the
        // constructor returns.
        manager.finishLoading();
    }

    public static Resources getInstance() {
        if(instance == null) instance = new Resources();
        return instance;
    }
}
