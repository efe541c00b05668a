package scene;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import visu.OrganSceneRendererNew;

/**
 * Stand-in for the OpenGL canvas of the plant viewer, which is not part of this project: a window
 * showing what the renderer draws.
 */
public class GlViewPlantCanvas extends Frame {

	public GlViewPlantCanvas(final OrganSceneRendererNew renderer) {
		super("plant");
		add(new Canvas() {
			public void paint(Graphics g) {
				renderer.paint(g, getWidth(), getHeight());
			}
		});
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		setSize(600, 600);
		setVisible(true);
	}
}
