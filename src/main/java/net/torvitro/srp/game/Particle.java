/*
 * A falling, spinning banana sprite whose motion advances one step each time render draws it.
 */
package net.torvitro.srp.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import net.torvitro.srp.Resources;
import net.torvitro.srp.SuperRenderPass;

public class Particle {

    private Vector2 position = new Vector2();

    private Texture bananaTex;
    private Sprite bananaSprite;

    private float fallSpeed = 0, xvel;

    public Particle(float x, float y){
        position.set(x,y);
        // The horizontal speed is from 0 to just under 3 units per frame, with a random sign.
        xvel = (SuperRenderPass.random.nextInt(3) + SuperRenderPass.random.nextFloat()) * (SuperRenderPass.random.nextBoolean()?-1:1);

        bananaTex = Resources.getInstance().manager.get("img/banana_small.png");
        bananaSprite = new Sprite(bananaTex);
        bananaSprite.setSize(50,50);
        // With the origin at the centre, the half scale and the 12-degree turn per frame happen
        // about the middle.
        bananaSprite.setOrigin(25,25);
        bananaSprite.setScale(.5f);
    }

    public void render(SpriteBatch batch){
        // Fall speed grows by 0.1 per call, and the next line keeps 96% of the sideways speed, so
        // 2.0 becomes 1.92.
        fallSpeed += .1f;
        xvel += -xvel / 25f;
        position.y -= fallSpeed;
        position.x += xvel;

        bananaSprite.rotate(12);

        bananaSprite.setPosition(position.x, position.y);
        bananaSprite.draw(batch);
    }

    public Vector2 getPosition() {
        return position;
    }
}
