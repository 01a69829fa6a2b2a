/*
 * Shows one red debug text label near the lower-left corner of a caller-supplied scene2d Stage. It
 * also replaces that stage's viewport with a 1920x1080 FitViewport. Callers push new text through
 * update.
 */
package net.torvitro.srp.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.FitViewport;

import net.torvitro.srp.Util;

public class DebugDisplay {
    private Stage stage;
    private Label.LabelStyle style = new Label.LabelStyle();
    private Label debugInfo;

    public DebugDisplay(Stage stage) {
        this.stage = stage;
        style.font = Util.getFont(20);
        style.fontColor = Color.RED;
        debugInfo = new Label("", style);
        debugInfo.setPosition(10, 10);
        stage.addActor(debugInfo);
        // All actors on this stage now use 1920x1080 world units, letterboxed to the window, so
        // the label's 10,10 position scales with the window.
        stage.setViewport(new FitViewport(1920, 1080));
    }

    public void update(String text) {
        debugInfo.setText(text);
        // setText leaves the actor's width and height unchanged, so the label is resized to the
        // new text's preferred size.
        debugInfo.setSize(debugInfo.getPrefWidth(), debugInfo.getPrefHeight());
    }
}
