/*
 * Builds bitmap fonts at run time from the bundled DejaVu Sans TrueType file.
 */
package net.torvitro.srp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class Util {
    /**
     * A new font of the given pixel size, with colour markup such as [RED] enabled.
     */
    public static BitmapFont getFont(int size) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/DejaVuSans.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        BitmapFont font = generator.generateFont(parameter);
        font.getData().markupEnabled = true;
        // The generator is only needed to bake the glyphs. Each call returns a new font that owns
        // its own textures, which the caller must dispose.
        generator.dispose();
        return font;
    }
}
