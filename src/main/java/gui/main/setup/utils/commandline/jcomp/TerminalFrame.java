/*
 * A demo window that hosts one JTerminalPane and, from a background thread, writes text with
 * escape sequences, moves the cursor and draws a spinner. main stores the frame in the static tf
 * before starting the thread, because printTick and the thread reach the pane only through tf.
 */
package gui.main.setup.utils.commandline.jcomp;

import java.awt.BorderLayout;

import javax.swing.JFrame;

public class TerminalFrame extends JFrame {

		public JTerminalPane term;

		/** Creates the terminal frame */
	    public TerminalFrame() {
	        setTitle("Terminal Frame");
	        
	        initComponents();
	        
	        pack();
	        
	        setLocationRelativeTo(null);
	        
	        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    }

	    private void initComponents() {
	    	term=new JTerminalPane();
	        getContentPane().add(term, BorderLayout.CENTER);
	    }
	    
	    /**
	     * Each state prints one spinner glyph followed by a backspace (\010), which steps the
	     * cursor back so the next glyph overwrites the same cell; states other than 0 to 3 print
	     * nothing.
	     */
	    private static void printTick(int state) {
	    	
	    	switch(state) {
	    	case 0:
	    		tf.term.print("/\010");
	    		break;
	    	case 1:
	    		tf.term.print("-\010");
	    		break;
	    	case 2:
	    		tf.term.print("\\\010");
	    		break;
	    	case 3:
	    		tf.term.print("|\010");
	    		break;
	    	}
	    }
	    
		static TerminalFrame tf;
		
		public static void main(String[] args) {
			tf=new TerminalFrame();
			tf.setVisible(true);
			
			Thread tr=new Thread(new Runnable() {
				@Override
				public void run() {
					try {
							tf.term.println("Hello world \u001b[32m I am so crazy \u001b[31;43mAhaaaa\u001b[0m trala\n");
							Thread.sleep(1000);
							tf.term.println("Hello world");
							tf.term.println("Hello world\n");
							tf.term.println("Hello world");
							
							/** Moves the cursor to line 13, column 12 and prints Hello world in green */
							tf.term.print("\u001b[13;12R\u001b[32mHello world\u001b[0m");						
							
							// Fifty rounds of ten spinner ticks, each round leaving a star behind
							// before the next spinner, about 5.5 seconds per round; the JVM exits
							// afterwards.
							for(int k=0;k<50;k++) {
								for(int i=0;i<10;i++) {
									printTick(i%4);
									
									Thread.sleep(100);
								}
								Thread.sleep(100);
								tf.term.print("*"); 
							}
							System.exit(0);
						} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			});
			tr.start();
		}
}
