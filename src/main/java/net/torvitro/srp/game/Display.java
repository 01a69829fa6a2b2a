/*
 * Each display reads input and draws itself inside its one per-frame render call.
 */
package net.torvitro.srp.game;

/**
 * One screen's worth of content, rendered by GameScreen every frame.
 */
public interface Display {
    void render();
}
