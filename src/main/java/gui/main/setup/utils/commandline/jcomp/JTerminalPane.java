package gui.main.setup.utils.commandline.jcomp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Lightweight Terminal component for Java
 * This class is written to emulate an ANSI/VT-100 terminal 
 * window which can be used to display ANSI based contents 
 * such as those received from a remote shell. 
 */
public class JTerminalPane extends JComponent{
	
		/** Different color schemes for the terminal can be set here */
		private Color[] colors=new Color[] {Color.white,Color.black,Color.red,Color.green,Color.blue};
		
		/** The terminal buffer */
		TerminalBuffer buffer;
		
		/** The terminal font */
		private Font theFont;
		
		/** The width, height and descent of the font */
		private int fontW, fontH, fontA;
				
		public JTerminalPane() {
			buffer=new TerminalBuffer();
			initialize();
		}
		
		public JTerminalPane(char w, char h) {
			buffer=new TerminalBuffer(w, h);
			initialize();
		}
		
		private void initialize() {
			/** Get a background color */
			colors[0]=UIManager.getColor("window");
			
			/** Establish a font */
			theFont =new Font("DialogInput",Font.PLAIN,12);
			
			FontMetrics met=getFontMetrics(theFont);
			fontW=met.charWidth('w');
			fontH=met.getHeight();
			fontA=met.getDescent();
			
			/** Set the size of the terminal */
			setPreferredSize(new Dimension(buffer.getColumns()*fontW,buffer.getLines()*fontH));
			
			buffer.clearScreen();
		}
		
		public void print(String str) {
			buffer.parseString(str);
			repaint();
		}

		public void println(String str) {
			buffer.parseString(str+"\n");
			repaint();
		}

		@Override
		public void paintComponent(Graphics g) {
			g.setFont(theFont);
			paintTerminal(g);
			paintCursor(g);
		}

		private void paintCursor(Graphics g) {
			int x=buffer.getCursorColumn();
			int y=buffer.getCursorLine();
			
			g.setColor(colors[1]);
			
			g.drawRect(x*fontW, y*fontH, fontW, fontH);
		}

		private void paintTerminal(Graphics g) {
			for(int i=0;i<buffer.getLines();i++) {
				for(int j=0;j<buffer.getColumns();j++) {
					/** Paint the back ground */
					g.setColor(colors[buffer.backColor[i][j]]);
					g.fillRect(j*fontW, i*fontH, fontW, fontH);
					
					/** Paint the character */
					g.setColor(colors[buffer.foreColor[i][j]]);
					g.drawString(""+buffer.characters[i][j], j*fontW, (i+1)*fontH-fontA);
				}
			}
		}

		public void clearScreen() {
			buffer.clearScreen();
		}
	
}
