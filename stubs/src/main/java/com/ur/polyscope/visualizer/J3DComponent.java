/*
 * Stand-in for the 3D renderer: a component the move tab can show in place of a 3D view.
 */
package com.ur.polyscope.visualizer;

import javax.swing.JComponent;

public class J3DComponent extends JComponent {
}
