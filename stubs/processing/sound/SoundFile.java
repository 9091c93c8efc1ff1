// Stand-in for Processing's sound library, which no registry here serves: only what the sketch
// calls. It reads a WAV file from the sketch's data folder into a Java Sound Clip and plays it.
package processing.sound;

import java.io.BufferedInputStream;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import processing.core.PApplet;

public class SoundFile {

	Clip clip;

	public SoundFile(PApplet parent, String path) {
		try {
			clip = AudioSystem.getClip();
			clip.open(AudioSystem.getAudioInputStream(new BufferedInputStream(parent.createInput(path))));
		} catch (Exception e) {
			throw new RuntimeException("SoundFile: could not load " + path, e);
		}
	}

	// Toca el sonido desde su comienzo
	public void play() {
		clip.stop();
		clip.setFramePosition(0);
		clip.start();
	}
}
