/*
 * Draws a narrow CRT frame holding a column of seven upcoming bits, with the current bit last and
 * marked; setList replaces the text that render draws.
 */
package net.torvitro.srp.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

import net.torvitro.srp.Resources;
import net.torvitro.srp.Util;

public class NextBitDisplay {
    private GameScreen gameInstance;
    private Texture crtNarrow;
    private BitmapFont bitFont;
    private GlyphLayout nextBits;

    public NextBitDisplay(GameScreen gameInstance){
        this.gameInstance = gameInstance;

        crtNarrow = Resources.getInstance().manager.get("img/crt_narrow.png");
        bitFont = Util.getFont(50);
        bitFont.setColor(1,1,1,1);
        nextBits = new GlyphLayout(bitFont, "1\n0\n1\n1\n1\n1\n\u00bb1", Color.WHITE, 0, Align.right, false);
    }
    public void setList(int... list){
        // Any length other than seven leaves the previous text unchanged.
        if(list.length != 7) return;
        String bits = "";

        // Walks from the last entry to the first, so {1,0,1,1,0,0,1} becomes 1, 0, 0, 1, 1, 0 on
        // separate lines, then [RED]»1 on the bottom line.
        for(int i = list.length - 1;i >= 0; i--) {
            int num = list[i];
            if(i == 0) bits += "[RED]\u00bb";
            bits += num + (i == 0?"":"\n");
        }
        nextBits.setText(bitFont, bits, Color.WHITE, 0, Align.right, false);
    }
    public void render(){
        SpriteBatch batch = gameInstance.getSpriteBatch();
        batch.begin();

        // The height is fixed at 380 and the width is scaled by the texture's aspect ratio.
        batch.draw(crtNarrow, 504,143, crtNarrow.getWidth()/(float)crtNarrow.getHeight() * 380, 380);
        bitFont.draw(batch, nextBits, 620, 465);

        batch.end();
    }
}
