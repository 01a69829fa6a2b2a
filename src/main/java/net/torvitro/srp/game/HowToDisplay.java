/*
 * Shows the instructions screen over a shower of falling bananas, and any key press moves to the
 * Dashboard display. Particles pass through three lists. addParticle and removeParticle only queue
 * into unbornParticles and deadParticles. Each render call first applies those queues to
 * particles, then draws, then queues new spawns and drop-outs for the next frame.
 */
package net.torvitro.srp.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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

public class HowToDisplay implements Display, ParticleManager {
    private GameScreen gameInstance;
    private Texture logoTexture;
    private BitmapFont font;
    private GlyphLayout infoLayout;

    protected ArrayList<Particle> unbornParticles;
    protected ArrayList<Particle> particles;
    protected ArrayList<Particle> deadParticles;

    public HowToDisplay(GameScreen gameInstance){
        this.gameInstance = gameInstance;

        logoTexture = Resources.getInstance().manager.get("img/howto.png");

        unbornParticles = new ArrayList<>();
        particles = new ArrayList<>();
        deadParticles = new ArrayList<>();

        font = Util.getFont(25);
        // The text wraps at 500 units and centres each line in that width, so when drawn from x
        // 230 it spans 230 to 730, centred on 480.
        infoLayout = new GlyphLayout(font, "Left CTRL is zero, Right CTRL is one.\n\nYou have to press the key that is currently lit up red on the display.\n\nWhen you hear a ding, you can stop for a while and look at the magnificent piece you've just written, score and bananas per minute will be frozen.\n\nBut when they are not - don't get too lazy, as when your banana per minte counter drops below 80, you'll loose!",
                new Color(1,.90f,.40f,1), 500, Align.center, true);

    }

    @Override
    public void render(){
        SpriteBatch batch = gameInstance.getSpriteBatch();


        // This is half the world size beyond 960 by 540. For example, a world 1200 wide gives a
        // gutter of 120.
        int gutterWidth = (int) ((gameInstance.getViewport().getWorldWidth() - 960f) / 2f);
        int gutterHeight = (int) ((gameInstance.getViewport().getWorldHeight() - 540f) / 2f);

        for(Particle particle : unbornParticles){

            // Once more than 5000 particles are alive, the rest of the queue is not added, and the
            // clear below discards those particles.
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
            // Removal is only queued, because removing from the ArrayList being iterated would
            // throw. The particle leaves the list on the next frame once it is 250 units below the
            // visible bottom.
            if(particle.getPosition().y < -gutterHeight - 250) removeParticle(particle);
        }
        // Drawn at double size from x 480 minus the width, so the logo is centred on 480.
        batch.draw(logoTexture, 480 - logoTexture.getWidth(), 270 + logoTexture.getHeight() + 100, logoTexture.getWidth() * 2, logoTexture.getHeight() * 2);
        font.draw(batch, infoLayout, 230, 370);
        batch.end();

        addParticle(new Particle(SuperRenderPass.random.nextInt(960 + gutterWidth*2), 540 + gutterHeight + SuperRenderPass.random.nextInt(100)));

        if(Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY)) gameInstance.setDisplay(new Dashboard(gameInstance)) ;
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
