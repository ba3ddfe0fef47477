package com.ur.swing;

import com.ur.util.Optional;

import java.awt.Frame;

import javax.inject.Provider;
import javax.swing.JFrame;

/**
 * Provides the application's frame: the one showing, else the first one made.
 */
public class ApplicationFrameProvider implements Provider<JFrame> {

	@Override
	public JFrame get() {
		Optional<JFrame> showing = JFrameUtils.getParentFrame();
		if (showing.isPresent()) {
			return showing.get();
		}
		for (Frame each : Frame.getFrames()) {
			if (each instanceof JFrame) {
				return (JFrame) each;
			}
		}
		throw new IllegalStateException("The application has no frame yet");
	}
}
