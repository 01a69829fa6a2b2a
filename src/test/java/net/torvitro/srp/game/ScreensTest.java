/*
 * Drives the displays before and around the round through HeadlessGame. It covers the splash
 * sequence with its boom sounds and music start, MainMenu's stored scores and one-second key
 * delay, its choice between help and game, and the help screen's start on any key.
 */
package net.torvitro.srp.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input;

import org.junit.Test;

public class ScreensTest extends HeadlessGame {
    @Test
    public void introAdvancesOnAnyKeyAndQSkipsToTheMenu() throws Exception {
        start(0);
        assertTrue(display() instanceof SplashDisplay);
        // Eight presses keep the splash up; each plays boom, and the ninth reaches the menu and
        // starts the looping music.
        for(int i = 0; i < 8; i++) frame(Input.Keys.SPACE);
        assertTrue(display() instanceof SplashDisplay);
        verify(boom, times(8)).play();
        frame(Input.Keys.SPACE);
        assertTrue(display() instanceof MainMenu);
        verify(music).setLooping(true);
        verify(music).play();

        screen.setDisplay(new SplashDisplay(screen));
        frame(Input.Keys.Q);
        assertTrue(display() instanceof MainMenu);
        // Ten booms: one for each of the nine presses and one for Q.
        verify(boom, times(10)).play();
    }

    @Test
    public void mainMenuShowsStoredScoresAndLeadsToHelpOrGame() throws Exception {
        start(0);
        // Built before any scores are stored, so it behaves as on a first start.
        MainMenu firstStart = new MainMenu(screen);
        prefs().putInteger("lskore", 12).putInteger("hiskore", 34).flush();
        MainMenu later = new MainMenu(screen);
        when(input.isKeyPressed(Input.Keys.SHIFT_LEFT)).thenReturn(true);
        // Built while Left Shift is held, which the test expects to lead to help, like a first
        // start.
        MainMenu shiftHeld = new MainMenu(screen);
        assertEquals(12, (int) field(later, "score"));
        assertEquals(34, (int) field(later, "hiscore"));

        screen.setDisplay(later);
        frame(Input.Keys.SPACE);
        assertSame("keys wait for one second", later, display());
        // Just over the one-second wait, so the next key is accepted.
        Thread.sleep(1001);
        frame(Input.Keys.SPACE);
        assertTrue(display() instanceof Dashboard);

        screen.setDisplay(firstStart);
        frame(Input.Keys.SPACE);
        assertTrue(display() instanceof HowToDisplay);

        screen.setDisplay(shiftHeld);
        frame(Input.Keys.SPACE);
        assertTrue(display() instanceof HowToDisplay);
    }

    @Test
    public void howToStartsTheGameOnAnyKey() throws Exception {
        start(0);
        screen.setDisplay(new HowToDisplay(screen));
        frame();
        assertTrue(display() instanceof HowToDisplay);
        frame(Input.Keys.SPACE);
        assertTrue(display() instanceof Dashboard);
    }
}
