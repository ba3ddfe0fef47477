package gui.main.setup.utils.commandline.jcomp;

import java.util.StringTokenizer;

public class TerminalBuffer {
	/** The number of lines in the buffer */
	private char LINES=25;
	
	/** The number of columns in the buffer */
	private char COLS=60;

	private char savedLine = 0;

	private char savedCol = 0;
	
	/** The characters in the buffer */
	public char characters[][];
		
	/** Fore and back colors of each character */
	public char foreColor[][], backColor[][];
		
	/** Fore and back colors */
	private char currentFore=1, currentBack=0;
	
	/** Current column and line */
	private char currentCol=0, currentLine=0;
	
	/** Whether we are parsing an escape command */
	private boolean inCommand=false;
	
	/** The command being parsed if necessary */
	private String currentCommand;
		
	public TerminalBuffer() {
		LINES=25;
		COLS=60;
		initialize();
	}
	
	public TerminalBuffer(char cols, char lines) {
		LINES=lines;
		COLS=cols;
		initialize();
	}
	
	private void initialize() {
		/** Make things 0ed */
		currentCol=currentLine=0;
		currentFore=1;
		currentBack=0;
		
		characters=new char[LINES][COLS];			
		foreColor=new char[LINES][COLS];			
		backColor=new char[LINES][COLS];
	}
	
	private void scrollBuffer() {
		for(int i=0;i<LINES-1;i++) {
			characters[i]=characters[i+1];
			foreColor[i]=foreColor[i+1];
			backColor[i]=backColor[i+1];
		}
		
		/** Clean up */
		characters[LINES-1]=new char[COLS];
		foreColor[LINES-1]=new char[COLS];
		backColor[LINES-1]=new char[COLS];
		
		for(int i=0;i<COLS;i++) {
			characters[LINES-1][i]=' ';
			foreColor[LINES-1][i]=1;
			backColor[LINES-1][i]=0;
		}
		
		currentLine--;
	}
	
	public void clearScreen() {
		/** clear all rows */
		for(int i=0;i<LINES;i++) {
			for(int j=0;j<COLS;j++) {
				characters[i][j]=' ';
				foreColor[i][j]=1;
				backColor[i][j]=0;
			}
			
			/** Reset the cursor to 0 */
			currentCol=0;
			currentLine=0;
		}
	}
	
	private static int moveCount(String mc) {
		return mc.length()==0 ? 1 : Integer.parseInt(mc);
	}
	
	/**
	 * Examine and parse special command codes. 
	 * Commands start with an ESC and can be followed 
	 * by a '[' and parameters in the style: number;number;..;char
	 * @param cmd ANSI command
	 */
	private void parseSpecialCommand(String cmd) {
		/** Check if command was passed properly */
		if(cmd.charAt(0)=='[' && !cmd.contains(" !#\ufffd%&/()"))  {
		}
		else {
			inCommand=false;
			parseString(currentCommand);
			return;
		}
		
		/** Commands can be sent in at least 2 characters */
		if(cmd.length()<2)
			return;
		
		/** This forms a complete command */
		inCommand=false;
		
		/** The command string without the '[' and the final character */
		String mc=cmd.substring(1,cmd.length()-1);

		switch(cmd.charAt(cmd.length()-1)) {
		case 'A':
			currentLine =(char) Math.max(0, currentLine-moveCount(mc));
			break;
		case 'B':
			currentLine +=moveCount(mc);
			break;
		case 'C':
			currentCol +=moveCount(mc);
			break;
		case 'D':
			currentCol =(char) Math.max(0, currentCol-moveCount(mc));
			break;
		case 'm':
			StringTokenizer st=new StringTokenizer(mc,";");
			while(st.hasMoreTokens()) {
				String tok=st.nextToken();
				
				/** Only digits 0-4 name a colour of the pane's five-colour table */
				if(tok.length()==2 && tok.charAt(0)!='0' && tok.charAt(1)<'5') {
					/** Foreground */
					if(tok.charAt(0)=='3') {
						currentFore=tok.charAt(1);
						currentFore-='0';
					}
					
					/** Background */
					if(tok.charAt(0)=='4') {
						currentBack=tok.charAt(1);
						currentBack-='0';
					}
				}
								
				/** Drop a leading zero */
				if(tok.length()==2 && tok.charAt(0)=='0')
					tok=tok.substring(1);
				
				if(tok.equals("0")) {
					currentFore=1;
					currentBack=0;
				}
			}
			break;
		case 'J':
			/** Clear Screen */
			clearScreen();
			break;
		case 's':
			savedLine = currentLine;
			savedCol = currentCol;
			break;
		case 'u':
			currentLine = savedLine;
			currentCol = savedCol;
			break;
		/** Set cursor position command */
		case 'R':
			StringTokenizer st2=new StringTokenizer(mc,";");
			currentLine=(char) Integer.parseInt(st2.nextToken());
			currentCol=(char) Integer.parseInt(st2.nextToken());
			break;
		case ';':
		case '0':
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
			inCommand=true;
			
			break;
		}

		/** Check boundaries */
		if(currentCol>=COLS)  {
			currentCol=COLS;
			currentCol--;
		}
		
		if(currentCol<0) 
			currentCol=0;
		
		if(currentLine>=LINES) {
			currentLine=LINES;
			currentLine--;
		}
		
		if(currentLine<0) 
			currentLine=0;
	}
	
	/** 
	 * Parse commands like backspace, newline
	 * and carriage return.
	 * @param c the parsing character
	 * @return true if command was parsed
	 */
	private boolean parseCommand(char c) {
		if(inCommand) {
			currentCommand+=c;
			parseSpecialCommand(currentCommand);
			return true;
		}
			
		
		switch(c) {
		case 8: /** Backspace */
			if(currentCol>0)
				currentCol--;
			return true;
		case 27: 
			inCommand=true;
			currentCommand="";
			return true;
		case '\n':
			currentLine++;
		case '\r':
			currentCol=0;
			return true;
		}
		return false;
	}
	
	/**
	 * Parse a string into the terminal
	 * @param str string to parse
	 */
	public void parseString(String str) {
		for(int i=0;i<str.length();i++) {
			char c=str.charAt(i);
			
			parseChar(c);
		}
	}
	
	/**
	 * Parse a character into the terminal
	 * @param c character to parse  
	 */
	private void parseChar(char c) {
		if(!parseCommand(c)) {
			characters[currentLine][currentCol]=c;
			foreColor[currentLine][currentCol]=currentFore;
			backColor[currentLine][currentCol]=currentBack;
			
			currentCol++;
		}
		
		if(currentCol==COLS) {
			currentCol=0;
			currentLine++;
		}
		
		/** Check if we need to scroll */
		if(currentLine==LINES) {
			scrollBuffer();
		}				
	}
	
	/**
	 * Get column where cursor is currently positioned. 
	 * @return the cursor column
	 */
	public int getCursorColumn() { return currentCol; }

	/**
	 * Get line where cursor is currently positioned. 
	 * @return the cursor line
	 */
	public int getCursorLine() { return currentLine; }
	
	public int getColumns() { return COLS; }
	
	public int getLines() { return LINES; }

}
