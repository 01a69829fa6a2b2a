/*
 * Base for game tests. start builds a headless application and installs mocked GL, input, graphics
 * and audio into Gdx. It then creates SuperRenderPass as the launcher would. frame stubs the keys
 * just pressed and renders once, and private fields are read by reflection.
 */
package net.torvitro.srp.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.Random;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.mockito.stubbing.Answer;

import net.torvitro.srp.Resources;
import net.torvitro.srp.SuperRenderPass;

/**
 * Runs the game as the launcher joins it, on a headless application with mocked GL, input, frame
 * time and audio, and preferences in a temporary folder.
 */
public abstract class HeadlessGame {
    // Resources loads once per JVM, so every test gets the sounds and music made by this mock.
    private static final Audio audio = mock(Audio.class);
    static {
        // Each call returns a new mock, so boom, ding and music are separate objects that can be
        // verified apart.
        when(audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
        when(audio.newMusic(any())).thenAnswer(i -> mock(Music.class));
    }

    /**
     * A new folder per test, so stored scores never carry over.
     */
    @Rule
    public TemporaryFolder prefsFolder = new TemporaryFolder();

    protected HeadlessApplication app;
    protected SuperRenderPass game;
    protected GameScreen screen;
    protected Input input;
    protected Graphics graphics;
    protected Sound boom, ding;
    protected Music music;

    protected void start(int difficulty) {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate keeps the headless loop from rendering on its own, so frames happen only
        // through frame.
        config.updatesPerSecond = -1;
        config.preferencesDirectory = prefsFolder.getRoot().getPath();
        // The adapter is empty because the real game is created and rendered by hand below.
        app = new HeadlessApplication(new ApplicationAdapter() {}, config);

        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Answer<Void> success = i -> {
            // Writes 1 into the status buffer, the third argument, so compile and link checks
            // pass.
            i.<IntBuffer>getArgument(2).put(0, 1);
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        // Assigned after the application is built, so the game sees these mocks.
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.input = input = mock(Input.class);
        Gdx.graphics = graphics = mock(Graphics.class);
        Gdx.audio = audio;

        game = new SuperRenderPass(difficulty);
        game.create();
        screen = (GameScreen) game.getScreen();
        boom = Resources.getInstance().manager.get("sfx/boom.ogg");
        ding = Resources.getInstance().manager.get("sfx/ding.ogg");
        music = Resources.getInstance().manager.get("mus/music.ogg");
        // Clears the calls made during loading, since the mocks are shared across tests.
        clearInvocations(boom, ding, music);
    }

    @After
    public void tearDown() {
        SuperRenderPass.random = new Random();
        app.exit();
    }

    /** Renders one frame in which the given keys were just pressed. */
    protected void frame(int... keys) {
        // Drops last frame's stubs, so a key counts as just pressed for one frame only.
        reset(input);
        for(int key : keys) when(input.isKeyJustPressed(key)).thenReturn(true);
        // ANY_KEY needs its own stub because the mock does not derive it from the other keys.
        if(keys.length > 0) when(input.isKeyJustPressed(Input.Keys.ANY_KEY)).thenReturn(true);
        game.render();
    }

    protected Preferences prefs() {
        return Gdx.app.getPreferences("chimps_bananas");
    }

    /** Reads a private field, such as the display that GameScreen renders. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    protected Display display() throws ReflectiveOperationException {
        return field(screen, "display");
    }
}
