/*
 * Reveals a randomly chosen picture cell by cell inside a CRT border, one cell per uncoverSegment
 * call, with scanlines drawn over it. The grid side SEGMENTS grows with the difficulty and is
 * static, so the newest instance sets it for all instances. reset picks a picture different from
 * the previous one, cuts it into the grid and hides every cell again. allSegmentsUncovered reports
 * when the count reaches the full grid.
 */
package net.torvitro.srp.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

import net.torvitro.srp.Resources;
import net.torvitro.srp.SuperRenderPass;
import net.torvitro.srp.Util;

public class SegmentedImageDisplay {
    private Vector2 position = new Vector2();

    public static final int SIZE = 360;
    public static int SEGMENTS = 6;
    private float segmentSize = 0;

    private GameScreen gameInstance;
    private BitmapFont font;
    private GlyphLayout info;

    private Texture border, scanlines;
    private static Texture[] possibleTextures;
    private Texture image;
    private TextureRegion[][] segments;

    private int uncoveredSegments = 0;

    public SegmentedImageDisplay(GameScreen gameInstance) {
        possibleTextures = new Texture[]{
                Resources.getInstance().manager.get("img/segmented/internet.png"),
                Resources.getInstance().manager.get("img/segmented/cat.png"),
                Resources.getInstance().manager.get("img/segmented/twitter.png"),
                Resources.getInstance().manager.get("img/segmented/win95.png"),
                Resources.getInstance().manager.get("img/segmented/bbz.png"),
                Resources.getInstance().manager.get("img/segmented/smith.png"),
                Resources.getInstance().manager.get("img/segmented/wininstall.png"),
                Resources.getInstance().manager.get("img/segmented/cheats.png"),
                Resources.getInstance().manager.get("img/segmented/aol.png"),
                Resources.getInstance().manager.get("img/segmented/vapor.png"),
                Resources.getInstance().manager.get("img/segmented/mcpixel.png"),
                Resources.getInstance().manager.get("img/segmented/chimpan.png")
        };
        this.gameInstance = gameInstance;

        border = Resources.getInstance().manager.get("img/crtborder.png");
        scanlines = Resources.getInstance().manager.get("img/scanlines.png");
        font = Util.getFont(25);
        info = new GlyphLayout(font, "TYPE BYTES GET BANANAS", new Color(1,.95f,.70f,1), 0, Align.center, false);

        // Difficulty 0 gives a 6 by 6 grid of 60-unit cells, and difficulty 1 gives a 12 by 12
        // grid of 30-unit cells.
        SEGMENTS = 6 * (gameInstance.getDifficulty() + 1);
        reset();
    }

    public boolean allSegmentsUncovered(){
        // This is an exact equality, so with 36 cells it is true only at the 36th reveal.
        return uncoveredSegments == SEGMENTS * SEGMENTS;
    }

    public void render(){
        SpriteBatch batch = gameInstance.getSpriteBatch();
        batch.setColor(1, 1, 1, 1);
        batch.begin();
        // The 504-unit border reaches 72 units past each side of the 360-unit picture.
        batch.draw(border, position.x - 72,position.y - 72, 504, 504);
        int cnt = 0;
        for(int y = 0; y < SEGMENTS; y++) {
            for(int x = 0; x < SEGMENTS; x++) {
                cnt++;
                // Cells appear in row order, and once the count is exceeded each row stops early,
                // so only the first uncoveredSegments cells are drawn.
                if(cnt > uncoveredSegments) break;
                // Row 0 of the split image is its top, while y grows upward here, so each row is
                // placed one cell lower than the row above it, starting from the top edge.
                batch.draw(segments[y][x], position.x+x * (SIZE/SEGMENTS), position.y + SIZE - y * (SIZE/SEGMENTS) - SIZE/SEGMENTS, SIZE/SEGMENTS, SIZE/SEGMENTS);
            }
        }
        batch.draw(scanlines, position.x, position.y, SIZE, SIZE);
        if(uncoveredSegments == 0) font.draw(batch, info, 270.5f, 270 - info.height/2f);
        batch.end();
    }
    /**
     * Starts at -1 so the first pick, made in the constructor, accepts any index.
     */
    int lastImgID = -1;
    public void reset(){
        int imgid = SuperRenderPass.random.nextInt(possibleTextures.length);
        while(imgid == lastImgID) imgid = SuperRenderPass.random.nextInt(possibleTextures.length);
        lastImgID = imgid;
        uncoveredSegments = 0;
        image = possibleTextures[imgid];
        // Both cell dimensions come from the image width, so the cells are square.
        segments = TextureRegion.split(image, image.getWidth() / SEGMENTS, image.getWidth() / SEGMENTS);
        segmentSize = image.getWidth() / (float)SEGMENTS;
    }
    public void setPosition(float x, float y){
        position.set(x,y);
    }
    public void uncoverSegment(){
        uncoveredSegments++;
    }
}
