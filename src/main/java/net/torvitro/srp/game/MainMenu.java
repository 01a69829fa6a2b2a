/*
 * Shows the logo, the last and best banana scores read from preferences, and falling bananas, and
 * starts the looping music. For the first second only the logo and existing particles are drawn.
 * After that the text appears, a new banana spawns each frame, and any key leaves for either the
 * how-to screen or the Dashboard. Particle additions and removals are queued and applied at the
 * start of the next render.
 */
package net.torvitro.srp.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import net.torvitro.srp.Resources;
import net.torvitro.srp.SuperRenderPass;
import net.torvitro.srp.Util;

public class MainMenu implements Display, ParticleManager {
    private GameScreen gameInstance;
    private Texture logoTexture;
    private BitmapFont font;
    private GlyphLayout infoLayout;

    protected ArrayList<Particle> unbornParticles;
    protected ArrayList<Particle> particles;
    protected ArrayList<Particle> deadParticles;
    private Music music;

    private int score, hiscore;
    private long startTime;
    private boolean showHelp = true;

    public MainMenu(GameScreen gameInstance){
        this.gameInstance = gameInstance;

        logoTexture = Resources.getInstance().manager.get("img/logo.png");

        unbornParticles = new ArrayList<>();
        particles = new ArrayList<>();
        deadParticles = new ArrayList<>();

        font = Util.getFont(25);
        music = Resources.getInstance().manager.get("mus/music.ogg");
        music.setLooping(true);
        music.play();

        Preferences prefs = Gdx.app.getPreferences("chimps_bananas");
        // Missing keys read as 0, so a first start reports 0 bananas and a highscore of 0.
        score = prefs.getInteger("lskore", 0);
        hiscore = prefs.getInteger("hiskore", 0);
        infoLayout = new GlyphLayout(font, "last time you had earned " + score + " bananas\n\nyour highscore is " + hiscore + "\n\n\n\npress any key to start",
                new Color(1,.89f,.50f,1), 0, Align.center, false);

        // help is shown on first start, afterwards only while left shift is held
        showHelp = prefs.getBoolean("help", true) || Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT);
        // The stored flag is the left shift state at this start, so the next start shows help only
        // if shift is held now or is held then.
        prefs.putBoolean("help", Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT));
        prefs.flush();

        // This marks the start of the one-second delay that render checks before drawing text or
        // accepting keys.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void render(){
        SpriteBatch batch = gameInstance.getSpriteBatch();


        int gutterWidth = (int) ((gameInstance.getViewport().getWorldWidth() - 960f) / 2f);
        int gutterHeight = (int) ((gameInstance.getViewport().getWorldHeight() - 540f) / 2f);

        for(Particle particle : unbornParticles){

            if(particles.size() > 5000) {
                break;
            }
            if(!particles.contains(particle)) particles.add(particle);
        }
        unbornParticles.clear();

        for(Particle particle : deadParticles){
            if(particles.contains(particle)) particles.remove(particle);
        }

        deadParticles.clear();

        batch.begin();
        for(Particle particle : particles){
            particle.render(batch);
            if(particle.getPosition().y < -gutterHeight - 250) removeParticle(particle);
        }
        batch.draw(logoTexture, 480 - logoTexture.getWidth(), 270 + logoTexture.getHeight(), logoTexture.getWidth() * 2, logoTexture.getHeight() * 2);
        // Key presses in the first 1000 ms are ignored, so a key still held from the previous
        // screen cannot skip the menu.
        if(System.currentTimeMillis()-startTime > 1000) {
            font.draw(batch, infoLayout, 480, 220);

            if (Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY))
                gameInstance.setDisplay(showHelp ? new HowToDisplay(gameInstance) : new Dashboard(gameInstance));
            // Spawns one banana per frame at x from 0 to 959 plus both gutters, and up to 99 units
            // above 540 plus the vertical gutter.
            addParticle(new Particle(SuperRenderPass.random.nextInt(960 + gutterWidth * 2), 540 + gutterHeight + SuperRenderPass.random.nextInt(100)));
        }
        batch.end();

    }

    @Override
    public void addParticle(Particle particle) {
        unbornParticles.add(particle);
    }

    @Override
    public void removeParticle(Particle particle) {
        deadParticles.add(particle);
    }
}
