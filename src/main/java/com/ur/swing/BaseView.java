package com.ur.swing;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A view of a header, a content and a footer, from top to bottom. Setting a part replaces the one
 * set before.
 */
public class BaseView extends JPanel {

	private JComponent header;

	private JComponent content;

	private JComponent footer;

	public BaseView() {
		super(new BorderLayout());
	}

	public void setHeader(JComponent header) {
		this.header = replace(this.header, header, BorderLayout.NORTH);
	}

	public void setContent(JComponent content) {
		this.content = replace(this.content, content, BorderLayout.CENTER);
	}

	public void setFooter(JComponent footer) {
		this.footer = replace(this.footer, footer, BorderLayout.SOUTH);
	}

	private JComponent replace(Component old, JComponent replacement, String position) {
		if (old != null) {
			remove(old);
		}
		if (replacement != null) {
			add(replacement, position);
		}
		revalidate();
		repaint();
		return replacement;
	}
}
