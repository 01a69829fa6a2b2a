/*
 * Loads all assets, then shows a GameScreen for the chosen difficulty. After each frame of a
 * screen that implements ScreenWithUI, it runs that screen's second, UI pass.
 */
package net.torvitro.srp;

import com.badlogic.gdx.Game;

import java.util.Random;

import net.torvitro.srp.game.GameScreen;
import net.torvitro.srp.logic.ScreenWithUI;

public class SuperRenderPass extends Game {
    /**
     * One public generator serves the whole game, so tests can replace it to fix which bits come
     * up.
     */
    public static Random random = new Random();

    private int difficulty;

    public SuperRenderPass(int difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public void create() {
        // Loads every asset before the first display gets one.
        Resources.getInstance();
        setScreen(new GameScreen(difficulty));
    }

    @Override
    public void render() {
        super.render();
        // The UI pass runs after the screen's own render.
        if(getScreen() instanceof ScreenWithUI) ((ScreenWithUI) getScreen()).renderUI();
    }
}
