/*
 * Adds a separate renderUI hook for drawing a screen's interface to the libGDX Screen lifecycle.
 */
package net.torvitro.srp.logic;

import com.badlogic.gdx.Screen;

public interface ScreenWithUI extends Screen {
    void renderUI();
}
