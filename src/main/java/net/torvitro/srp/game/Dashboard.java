/*
 * Runs one round. A queue of seven random bits feeds NextBitDisplay, and each correct CTRL press
 * scores a banana and shifts in a new bit. Every eighth banana uncovers one tile of
 * SegmentedImageDisplay, and a finished picture freezes play until any key is pressed. Each frame
 * compares the rate against play time, and a low rate stores the scores in preferences and
 * switches to MainMenu.
 */
package net.torvitro.srp.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.LinkedList;

import net.torvitro.srp.Resources;
import net.torvitro.srp.SuperRenderPass;
import net.torvitro.srp.Util;

/**
 * The game round: type the red bit with Left CTRL (0) or Right CTRL (1), every byte uncovers a
 * tile of the picture, and the round is lost when bananas per minute drop below 80.
 */
public class Dashboard implements Display {
    private GameScreen gameInstance;
    private SegmentedImageDisplay imageDisplay;
    private NextBitDisplay nextBitDisplay;
    private BitmapFont font;
    private Sound ding;

    /**
     * The bit to type first, then the six shown after it.
     */
    private LinkedList<Integer> bits = new LinkedList<>();
    /**
     * Bananas typed this round; never reset between pictures, so it keeps counting across them.
     */
    private int score;
    /**
     * Seconds played, counted from the first banana and only while not frozen.
     */
    private float playTime;
    /**
     * True while a completed picture is shown; typing and the clock both stop.
     */
    private boolean frozen;

    public Dashboard(GameScreen gameInstance){
        this.gameInstance = gameInstance;
        imageDisplay = new SegmentedImageDisplay(gameInstance);
        imageDisplay.setPosition(90, 90);
        nextBitDisplay = new NextBitDisplay(gameInstance);
        font = Util.getFont(25);
        font.setColor(new Color(1,.89f,.50f,1));
        ding = Resources.getInstance().manager.get("sfx/ding.ogg");

        // The queue stays at seven entries, because typeBit adds one bit for each one it removes.
        for(int i = 0; i < 7; i++) bits.add(SuperRenderPass.random.nextInt(2));
        showBits();
    }

    @Override
    public void render(){
        if(frozen){
            // The picture stays until the next key, which brings a new one and scores nothing.
            if(Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY)){
                frozen = false;
                imageDisplay.reset();
            }
        }else{
            // Left CTRL is checked first, so pressing both in one frame counts as 0. No key gives
            // -1, which never matches, and a wrong key simply scores nothing.
            int typed = Gdx.input.isKeyJustPressed(Input.Keys.CONTROL_LEFT) ? 0 : Gdx.input.isKeyJustPressed(Input.Keys.CONTROL_RIGHT) ? 1 : -1;
            if(typed == bits.getFirst()) typeBit();
            // The clock starts only after the first banana, so waiting before typing can never
            // lose. The frame that scores the first banana already counts its delta.
            if(score > 0) playTime += Gdx.graphics.getDeltaTime();
        }

        imageDisplay.render();
        nextBitDisplay.render();
        SpriteBatch batch = gameInstance.getSpriteBatch();
        batch.begin();
        font.draw(batch, "bananas\n" + score + "\n\nper minute\n" + (int) bananasPerMinute(), 710, 465);
        batch.end();

        // Example: 100 bananas after 60 s is 100 per minute, but after 76 s it is about 78.9 and
        // the round ends. While frozen the rate cannot change.
        if(playTime > 0 && bananasPerMinute() < 80) lose();
    }

    private void typeBit(){
        score++;
        bits.removeFirst();
        bits.add(SuperRenderPass.random.nextInt(2));
        showBits();
        // One byte is one tile, so a 36-tile picture takes 288 bananas.
        if(score % 8 == 0){
            imageDisplay.uncoverSegment();
            if(imageDisplay.allSegmentsUncovered()){
                ding.play();
                // Once frozen, the next key only unfreezes and brings a new picture; it scores
                // nothing.
                frozen = true;
            }
        }
    }

    private void showBits(){
        nextBitDisplay.setList(bits.stream().mapToInt(Integer::intValue).toArray());
    }

    private float bananasPerMinute(){
        // Score divided by minutes played, e.g. 288 bananas over 180 s gives 96.
        return playTime > 0 ? score / (playTime / 60f) : 0;
    }

    private void lose(){
        Preferences prefs = Gdx.app.getPreferences("chimps_bananas");
        // lskore holds the last round, and hiskore keeps the larger of the stored value and this
        // score. flush writes both before the new MainMenu reads them.
        prefs.putInteger("lskore", score);
        prefs.putInteger("hiskore", Math.max(score, prefs.getInteger("hiskore", 0)));
        prefs.flush();
        gameInstance.setDisplay(new MainMenu(gameInstance));
    }
}
