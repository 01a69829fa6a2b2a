/*
 * Starts the game in a 1280x720 window and passes the difficulty from the command line to
 * SuperRenderPass, which runs every screen from then on.
 */
package net.torvitro.srp;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
    public static void main(String[] args) {
        // Optional first argument: difficulty, 0 (default) or 1.
        int difficulty = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("chimpanzee router");
        config.setWindowedMode(1280, 720);
        // Particles move per frame, so the frame rate is capped where vsync is missing.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new SuperRenderPass(difficulty), config);
    }
}
