/*
 * Plays a sequence of intro messages one at a time, with a boom sound at the start and on each
 * advance, then opens the main menu. Q jumps to the menu at once, and any other key shows the next
 * message.
 */
package net.torvitro.srp.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

import net.torvitro.srp.Resources;
import net.torvitro.srp.Util;

public class SplashDisplay implements Display {
    private GameScreen gameInstance;
    private BitmapFont splashFont, skipFont;
    private GlyphLayout skipLayout;
    private GlyphLayout splashLayout;
    private Sound boom;

    private String[] messages = new String[]{
            "They may have told you 'internet was slow back in the day, in the 90's'",
            "They lied.",
            "They just have some special robot-chimpanzees nowadays, which are much faster",
            "But let's not get too much into that.",
            "The year is 1999",
            "Your job as a chimpanzee router...",
            "...is to route traffic from server to client",
            "Bit by bit",
            "bytegrove presents..."
    };
    /**
     * Index into messages; reaching messages.length ends the intro.
     */
    private int currentMessage = 0;
    public SplashDisplay(GameScreen gameInstance) {
        this.gameInstance = gameInstance;
        splashFont = Util.getFont(20);
        skipFont = Util.getFont(12);
        boom = Resources.getInstance().manager.get("sfx/boom.ogg");
        skipLayout = new GlyphLayout(skipFont, "Q - SKIP");
        splashLayout = new GlyphLayout(splashFont, "", Color.WHITE,0, Align.center, false);
        boom.play();
    }
    @Override
    public void render() {
        SpriteBatch batch = gameInstance.getSpriteBatch();
        //RENDER STUFF
        batch.begin();
        skipFont.draw(batch, skipLayout, 50,50);
        if(currentMessage >= 0) {
            // The two-argument setText lays the text out left-aligned, so subtracting half the
            // width centres it on 480.
            splashLayout.setText(splashFont, messages[currentMessage]);
            splashFont.draw(batch, splashLayout, 480 - splashLayout.width / 2, 270 - splashLayout.height / 2);
        }
        batch.end();

        // Q is tested first because it also counts as ANY_KEY, and the else stops a Q press from
        // also advancing.
        if(Gdx.input.isKeyJustPressed(Input.Keys.Q)){
            gameInstance.setDisplay(new MainMenu(gameInstance));
        }else if(Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY)){
            currentMessage++;
            boom.play();
        }

        // After the ninth message, the advance makes currentMessage equal messages.length, and
        // this switches to the menu in the same frame.
        if(currentMessage >= messages.length) gameInstance.setDisplay(new MainMenu(gameInstance));
    }
}
