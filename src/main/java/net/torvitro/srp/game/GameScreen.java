/*
 * Owns the shared SpriteBatch and a 960x540 ExtendViewport. Each frame it clears to black, points
 * the batch at that camera and renders the current Display. The display starts as SplashDisplay
 * and is swapped through setDisplay. A separate Stage with its own viewport draws the FPS line in
 * renderUI, after the game content.
 */
package net.torvitro.srp.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import net.torvitro.srp.logic.ScreenWithUI;
import net.torvitro.srp.render.DebugDisplay;

/**
 * Renders the current display in a 960x540 world, and the debug line in the UI pass.
 */
public class GameScreen implements ScreenWithUI {
    private SpriteBatch batch;
    private ExtendViewport viewport;
    private Stage stage;
    private DebugDisplay debugDisplay;
    private Display display;
    /**
     * Only stored here and handed out by getDifficulty.
     */
    private int difficulty;

    public GameScreen(int difficulty) {
        this.difficulty = difficulty;
        batch = new SpriteBatch();
        viewport = new ExtendViewport(960, 540);
        // Stays centred on the 960x540 layout, so extra world is split evenly on both sides.
        viewport.getCamera().position.set(480, 270, 0);
        stage = new Stage();
        debugDisplay = new DebugDisplay(stage);
        display = new SplashDisplay(this);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Must run before display.render, since every display draws through this batch and needs
        // the matrix for the current window size.
        viewport.apply();
        batch.setProjectionMatrix(viewport.getCamera().combined);
        display.render();
    }

    @Override
    public void renderUI() {
        debugDisplay.update(Gdx.graphics.getFramesPerSecond() + " FPS");
        // Reapplied because render left the GL viewport set to the game viewport.
        stage.getViewport().apply();
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height);
        // True recentres the stage camera, so UI coordinates start at the window's bottom-left
        // corner.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        batch.dispose();
        stage.dispose();
    }

    public SpriteBatch getSpriteBatch() {
        return batch;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDisplay(Display display) {
        // When called during the current display's render, that display still finishes the frame,
        // and the new one renders from the next frame on.
        this.display = display;
    }

    @Override
    public void show() {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void hide() {}
}
