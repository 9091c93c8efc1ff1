/*
 * A Processing sketch that walks a scan position forward and back across the image drawn at
 * 320x240, one step per frame at one frame per second. For each step it marks the sampled pixel,
 * shows that pixel's colour in a swatch, and prints its red, green and blue values. It also speaks
 * those values digit by digit with recorded sound files. setup loads the image and the sounds that
 * draw plays, settings fixes a 1000x600 P3D window, and main launches the sketch by class name.
 * The float signal is the state carried between frames.
 */
import processing.core.PApplet;
import processing.core.PImage;
import processing.sound.SoundFile;

public class MCMN_03 extends PApplet {

	PImage img;
	/**
	 * Frames per second passed to frameRate; the delays inside draw stretch each frame far beyond
	 * this one second.
	 */
	float rate = 1;
	/**
	 * Row-major pixel index, kept fractional so the 0.33 step moves to a new pixel only every few
	 * frames.
	 */
	float signal;
	int direction = 1;
	int mode = 1;
	int widthImage = 320;
	int heightImage = 240;

	/**
	 * Milliseconds per delay call; draw makes twelve such calls, so each frame lasts about 12
	 * seconds at 1000.
	 */
	int pausa = 1000;

	SoundFile fileR;
	SoundFile fileG;
	SoundFile fileB;
	SoundFile file0;
	SoundFile file1;
	SoundFile file2;
	SoundFile file3;
	SoundFile file4;
	SoundFile file5;
	SoundFile file6;
	SoundFile file7;
	SoundFile file8;
	SoundFile file9;

	public void setup() {
		
		frameRate(rate);
		img = loadImage("Molina_Campos_1933_Ah_Tiempos.jpg");

		fileR = new SoundFile(this, "R.wav");
		fileG = new SoundFile(this, "G.wav");
		fileB = new SoundFile(this, "B.wav");
		file0 = new SoundFile(this, "0.wav");
		file1 = new SoundFile(this, "1.wav");
		file2 = new SoundFile(this, "2.wav");
		file3 = new SoundFile(this, "3.wav");
		file4 = new SoundFile(this, "4.wav");
		file5 = new SoundFile(this, "5.wav");
		file6 = new SoundFile(this, "6.wav");
		file7 = new SoundFile(this, "7.wav");
		file8 = new SoundFile(this, "8.wav");
		file9 = new SoundFile(this, "9.wav");

	}

	public void draw() {
		background(0);
		//Dibuja la imagen
		pushMatrix();
		translate(50, 100);
		image(img, 0, 0, widthImage, heightImage);

		//Recorrido de pixeles
		
		if(signal > widthImage*heightImage-1 || signal < 0) {
			// Turns back once signal has passed the last index (76799 for 320x240) or dropped
			// below zero; the check runs before the step, so signal overshoots by up to one step
			// first.
			direction *= -1;
		}
		
		signal += 0.33f*direction;
		
		// Truncate then split the index, e.g. 650.7 gives index 650, sx 10, sy 2.
		int sx = (int) (signal) % widthImage;
		int sy = (int) (signal) / widthImage;
		
	
		// modo ploteado de pixeles
		point(sx, sy);
		
		noFill();
		stroke(255);
		rect(sx-5,sy-5,10,10);
		
		// Samples the loaded image at (sx, sy) in its own pixel grid, while translated into the
		// drawing area.
		int c = img.get(sx, sy);
		
		// Restores untranslated coordinates so the swatch and panels use window positions.
		popMatrix();
		
		//Extrae valores RGB
		
		String red1 = nf(red(c),3,0);
		// nf with three integer digits and no decimals zero-pads each channel, e.g. 7 becomes
		// "007", so charAt(0..2) below have characters to read.
		String green1 = nf(green(c),3,0);
		String blue1 = nf(blue(c),3,0);
		
		stroke(100);
		fill(c);
		rect(630,100,widthImage,heightImage);
		
		//Muestra valores
		strokeWeight(4);
		fill(70);
		rect(50, 450, 395, 80);
		rect(555, 450, 395, 80);
		
		char Nr1 = red1.charAt(0);
		char Nr2 = red1.charAt(1);
		char Nr3 = red1.charAt(2);
		
		char Ng1 = green1.charAt(0);
		char Ng2 = green1.charAt(1);
		char Ng3 = green1.charAt(2);
		
		char Nb1 = blue1.charAt(0);
		char Nb2 = blue1.charAt(1);
		char Nb3 = blue1.charAt(2);
		
		// Convierte cada caracter ASCII en su digito
		int intNr1 = Nr1-48;
		// Subtracting 48, the code of '0', turns a digit character into its value, e.g. '5'
		// becomes 5.
		int intNr2 = Nr2-48;
		int intNr3 = Nr3-48;
		
		int intNg1 = Ng1-48;
		int intNg2 = Ng2-48;
		int intNg3 = Ng3-48;
		
		int intNb1 = Nb1-48;
		int intNb2 = Nb2-48;
		int intNb3 = Nb3-48;
		
		fill(255);
		
		textSize(12);
		
		textAlign(LEFT);
		text ("/data/Molina_Campos_1933_Ah_Tiempos.jpg", 60, 470);
		
		textAlign(CENTER);
		textSize(18);
		
		
		text("Coordenada X:"+sx, 500, 110);
		text("Coordenada Y:"+sy, 500, 130);
		
		text("R"+red1, 620, 475);
		text("G"+green1, 750, 475);
		text("B"+blue1, 880, 475);
		
		println(Nr1,Nr2,Nr3,Ng1,Ng2,Ng3,Nb1,Nb2,Nb3);
		
		// Reproduccion
		
		fileR.play();
		// delay blocks draw, so the window does not refresh while the sequence runs; the pause is
		// the only thing separating one sound from the next.
		delay(pausa);
		
		// A 0-255 channel's hundreds digit is only 0, 1 or 2, hence three branches.
		if (intNr1<1) {
			file0.play();
		} else if (intNr1<2){
			file1.play();
		} else if (intNr1<3){
			file2.play();
		}
		
		delay(pausa);
		
		// Each chain plays the file named after the digit, e.g. red 173 is spoken as R, 1, 7, 3.
		if (intNr2<1) {
			file0.play();
		} else if (intNr2<2){
			file1.play();
		} else if (intNr2<3){
			file2.play();
		} else if (intNr2<4){
			file3.play();
		} else if (intNr2<5){
			file4.play();
		} else if (intNr2<6){
			file5.play();
		} else if (intNr2<7){
			file6.play();
		} else if (intNr2<8){
			file7.play();
		} else if (intNr2<9){
			file8.play();
		} else if (intNr2<10){
			file9.play();
		}
		
		delay(pausa);
		
		if (intNr3<1) {
			file0.play();
		} else if (intNr3<2){
			file1.play();
		} else if (intNr3<3){
			file2.play();
		} else if (intNr3<4){
			file3.play();
		} else if (intNr3<5){
			file4.play();
		} else if (intNr3<6){
			file5.play();
		} else if (intNr3<7){
			file6.play();
		} else if (intNr3<8){
			file7.play();
		} else if (intNr3<9){
			file8.play();
		} else if (intNr3<10){
			file9.play();
		}
		delay(pausa);
		// Same pattern for green: its label sound, then its three digits.
		fileG.play();
		delay(pausa);
		if (intNg1<1) {
			file0.play();
		} else if (intNg1<2){
			file1.play();
		} else if (intNg1<3){
			file2.play();
		}
		
		delay(pausa);
		
		if (intNg2<1) {
			file0.play();
		} else if (intNg2<2){
			file1.play();
		} else if (intNg2<3){
			file2.play();
		} else if (intNg2<4){
			file3.play();
		} else if (intNg2<5){
			file4.play();
		} else if (intNg2<6){
			file5.play();
		} else if (intNg2<7){
			file6.play();
		} else if (intNg2<8){
			file7.play();
		} else if (intNg2<9){
			file8.play();
		} else if (intNg2<10){
			file9.play();
		}
		
		delay(pausa);
		
		if (intNg3<1) {
			file0.play();
		} else if (intNg3<2){
			file1.play();
		} else if (intNg3<3){
			file2.play();
		} else if (intNg3<4){
			file3.play();
		} else if (intNg3<5){
			file4.play();
		} else if (intNg3<6){
			file5.play();
		} else if (intNg3<7){
			file6.play();
		} else if (intNg3<8){
			file7.play();
		} else if (intNg3<9){
			file8.play();
		} else if (intNg3<10){
			file9.play();
		}
		
		delay(pausa);
		// Same pattern for blue.
		fileB.play();
		delay(pausa);
		if (intNb1<1) {
			file0.play();
		} else if (intNb1<2){
			file1.play();
		} else if (intNb1<3){
			file2.play();
		}
		
		delay(pausa);
		
		if (intNb2<1) {
			file0.play();
		} else if (intNb2<2){
			file1.play();
		} else if (intNb2<3){
			file2.play();
		} else if (intNb2<4){
			file3.play();
		} else if (intNb2<5){
			file4.play();
		} else if (intNb2<6){
			file5.play();
		} else if (intNb2<7){
			file6.play();
		} else if (intNb2<8){
			file7.play();
		} else if (intNb2<9){
			file8.play();
		} else if (intNb2<10){
			file9.play();
		}
		
		delay(pausa);
		
		if (intNb3<1) {
			file0.play();
		} else if (intNb3<2){
			file1.play();
		} else if (intNb3<3){
			file2.play();
		} else if (intNb3<4){
			file3.play();
		} else if (intNb3<5){
			file4.play();
		} else if (intNb3<6){
			file5.play();
		} else if (intNb3<7){
			file6.play();
		} else if (intNb3<8){
			file7.play();
		} else if (intNb3<9){
			file8.play();
		} else if (intNb3<10){
			file9.play();
		}
		
		// Final pause keeps the last digit from running into the next frame's R sound.
		delay(pausa);
		
		

	}
	

	public void settings() {
		size(1000, 600, P3D);
	}

	static public void main(String[] passedArgs) {
		// Sketch class name for PApplet.main; any command-line arguments are appended after it by
		// concat.
		String[] appletArgs = new String[] { "MCMN_03" };
		if (passedArgs != null) {
			PApplet.main(concat(appletArgs, passedArgs));
		} else {
			PApplet.main(appletArgs);
		}
	}

}
