/*
 * Plays whole rounds through HeadlessGame with every bit forced to 1, pressing Right CTRL once per
 * frame. The clock is steered through the mocked frame time to check scoring, finishing pictures,
 * freezing and the loss with its stored scores.
 */
package net.torvitro.srp.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input;

import java.util.Random;

import org.junit.Test;

import net.torvitro.srp.SuperRenderPass;

public class DashboardTest extends HeadlessGame {
    /** Starts a round in which every bit is 1, so Right CTRL is always right. */
    private void startRound(int difficulty) {
        start(difficulty);
        // Replaced after start, so the Dashboard built next draws only ones; other bounds still
        // use the real generator.
        SuperRenderPass.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return bound == 2 ? 1 : super.nextInt(bound);
            }
        };
        screen.setDisplay(new Dashboard(screen));
    }

    /** Types one picture's bytes less one bit, then checks that the last bit dings. */
    private void fillPicture(int tiles) {
        when(graphics.getDeltaTime()).thenReturn(.01f);
        // At 0.01 s per frame the rate stays far above 80, so only the final bit decides the ding.
        for(int i = 1; i < tiles * 8; i++) frame(Input.Keys.CONTROL_RIGHT);
        verify(ding, never()).play();
        frame(Input.Keys.CONTROL_RIGHT);
        verify(ding).play();
    }

    @Test
    public void roundScoresRightBitsUncoversPicturesAndIsLostBelow80BananasPerMinute() throws Exception {
        startRound(0);
        prefs().putInteger("hiskore", 1000).flush();

        when(graphics.getDeltaTime()).thenReturn(1000f);
        frame();
        // Left CTRL is the wrong bit here, so score stays 0 and even a 1000 s frame adds no play
        // time.
        frame(Input.Keys.CONTROL_LEFT);
        assertTrue("the clock starts at the first banana", display() instanceof Dashboard);

        fillPicture(36);
        when(graphics.getDeltaTime()).thenReturn(1000f);
        // Unfrozen, this frame would put 288 bananas over about 1003 s, roughly 17 per minute, and
        // lose.
        frame();
        assertTrue("the clock stands still while frozen", display() instanceof Dashboard);
        // This key only unfreezes and brings the next picture; the score stays 288.
        frame(Input.Keys.CONTROL_RIGHT);

        // A new picture: its tiles count from zero again.
        clearInvocations(ding);
        fillPicture(36);
        frame(Input.Keys.CONTROL_RIGHT);
        when(graphics.getDeltaTime()).thenReturn(1000f);
        // 576 bananas over about 1005.76 s is about 34 per minute, below 80, so the round is lost.
        frame();

        assertTrue(display() instanceof MainMenu);
        assertEquals(576, prefs().getInteger("lskore"));
        // The stored 1000 is larger than 576, so hiskore keeps it.
        assertEquals(1000, prefs().getInteger("hiskore"));
    }

    @Test
    public void difficultyOnePlaysTwelveByTwelveTiles() throws Exception {
        startRound(1);
        fillPicture(144);
        frame(Input.Keys.CONTROL_RIGHT);
        when(graphics.getDeltaTime()).thenReturn(1000f);
        frame();
        // 144 tiles times 8 is 1152, and the fresh preferences folder has no earlier hiskore to
        // beat.
        assertEquals(1152, prefs().getInteger("lskore"));
        assertEquals(1152, prefs().getInteger("hiskore"));
    }
}
