/*
 * Starts the real sketch once and drives it one frame at a time from the test thread. frame()
 * queues a task, and Frame.pre, registered with the sketch, runs it on the sketch thread just
 * before draw(). Frame.post then releases the semaphore, so the test waits for exactly that draw.
 * All tests share the static sketch, queue, semaphore and played list, and the startup test is
 * ordered first.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import processing.core.PApplet;
import processing.core.PImage;
import processing.sound.SoundFile;

// Arranca el sketch real (P3D, necesita un display: xvfb-run) y lo maneja cuadro a cuadro.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MCMN_03Test {

	static final String SOUNDS = "RGB0123456789";
	static final MCMN_03 s = new MCMN_03();
	static final LinkedBlockingQueue<Runnable> before = new LinkedBlockingQueue<>();
	static final Semaphore drawn = new Semaphore(0);
	static final List<String> played = new ArrayList<>();

	// Corre una tarea en el hilo del sketch antes de draw() y avisa cuando draw() termina
	public static class Frame {
		/**
		 * Records whether this frame ran a queued task, so that idle frames never release permits
		 * the test did not ask for.
		 */
		boolean mine;

		public void pre() {
			Runnable task = before.poll();
			mine = task != null;
			if (mine) task.run();
		}

		public void post() {
			if (mine) drawn.release();
		}
	}

	// Anota en played el nombre de cada sonido tocado
	static class Said extends SoundFile {
		final String name;

		Said(String name) {
			// The superclass still loads name + ".wav" from the sketch, so each sound file must
			// exist.
			super(s, name + ".wav");
			this.name = name;
		}

		/**
		 * Records the name instead of playing audio, which keeps the order checkable.
		 */
		public void play() {
			played.add(name);
		}
	}

	@BeforeAll
	static void start() {
		s.pausa = 0;
		Frame f = new Frame();
		s.registerMethod("pre", f);
		s.registerMethod("post", f);
		PApplet.runSketch(new String[] { "MCMN_03" }, s);
	}

	static void frame(Runnable task) throws InterruptedException {
		before.add(task);
		// Fails after 30 seconds if the sketch thread stalls, for example when no display is
		// available.
		assertTrue(drawn.tryAcquire(30, TimeUnit.SECONDS), "no frame was drawn");
	}

	static Runnable paint(int r, int g, int b) {
		return () -> {
			PImage img = s.createImage(320, 240, PApplet.RGB);
			// Fills every pixel with one colour, so the box reads that colour wherever it sits.
			java.util.Arrays.fill(img.pixels, s.color(r, g, b));
			img.updatePixels();
			s.img = img;
		};
	}

	@Test
	@Order(1)
	void startLoadsThePictureAndTheThirteenSounds() throws Exception {
		frame(() -> {});
		assertEquals(1000, s.width);
		assertEquals(600, s.height);
		assertEquals(320, s.img.width);
		assertEquals(240, s.img.height);
		for (char n : SOUNDS.toCharArray())
			assertNotNull(MCMN_03.class.getDeclaredField("file" + n).get(s), "file" + n);
	}

	@Test
	void drawWalksThePixelsAndTurnsBackAtEitherEnd() throws Exception {
		frame(() -> { s.signal = 0; s.direction = 1; });
		assertEquals(0.33f, s.signal, 1e-4f);
		// This is just below 320*240 = 76800, so the next draw must flip direction to -1.
		frame(() -> s.signal = 76798.9f);
		frame(() -> {});
		assertEquals(-1, s.direction);
		assertEquals(76798.9f, s.signal, 1e-2f);
		frame(() -> { s.signal = 0; s.direction = -1; });
		frame(() -> {});
		assertEquals(1, s.direction);
		assertEquals(0, s.signal, 1e-4f);
	}

	@Test
	void drawPrintsTheDigitsOfTheColourUnderTheBox() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// Redirecting inside the task captures only this draw's output. Each channel prints three
		// digits, so 7 becomes 0 0 7.
		frame(() -> { paint(7, 128, 255).run(); System.setOut(new PrintStream(console, true)); });
		System.setOut(out);
		assertEquals("0 0 7 1 2 8 2 5 5", console.toString().trim());
	}

	@Test
	void drawSpeaksEachChannelAndItsDigits() throws Exception {
		for (char n : SOUNDS.toCharArray())
			MCMN_03.class.getDeclaredField("file" + n).set(s, new Said("" + n));
		frame(paint(7, 128, 255));
		frame(paint(3, 46, 239));
		assertEquals(List.of("R", "0", "0", "7", "G", "1", "2", "8", "B", "2", "5", "5",
				"R", "0", "0", "3", "G", "0", "4", "6", "B", "2", "3", "9"), played);
	}
}
