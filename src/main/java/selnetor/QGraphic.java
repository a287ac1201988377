/*
 * Draws a queue as a run of 15 boxes, putting a blue ball in each of the first getQLength() boxes.
 * The orientation passed to the constructor is the pixel step from one box to the next. paint
 * reads the count again on each call. Any error is handed to Output.reportError instead of
 * propagating.
 */
package selnetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public abstract class QGraphic {
	public static final int QW = 15;
	public static final int QH = 25;
	/**
	 * Each constant is a step per box: LEFT moves 15 px right, RIGHT 15 px left, TOP 25 px down
	 * and BOTTOM 25 px up.
	 */
	public static final Dimension LEFT = new Dimension(QW, 0);
	public static final Dimension RIGHT = new Dimension(-QW, 0);
	public static final Dimension TOP = new Dimension(0, QH);
	public static final Dimension BOTTOM = new Dimension(0, -QH);
	private int qsize;
	private int jqlength;
	private int xBase;
	private int yBase;
	private int xIncrement;
	private int yIncrement;

	public QGraphic(int xBase,
	                int yBase,
	                Dimension qorientation)
	{
		this.xBase = xBase;
		this.yBase = yBase;
		qsize = QW;
		xIncrement = qorientation.width;
		yIncrement = qorientation.height;
	}

	protected abstract int getQLength();

	public void paint(Graphics g) {
		try {
			int xpos = xBase;
			int ypos = yBase;
			jqlength = getQLength();
			for (int i = 0; i < qsize; i++) {
				g.setColor(Color.black);
				g.drawRect(xpos, ypos, QW, QH);
				if (i < jqlength) {
					g.setColor(Color.blue);
					// Centres the ball in the box: half the box height less half the ball.
					g.fillOval(xpos, ypos + QH / 2 - QW / 2, QW, QW);
				}
				xpos += xIncrement;
				ypos += yIncrement;
			}
			g.setColor(Color.black);
			g.drawLine(xpos, ypos, xpos + Math.abs(xIncrement), ypos + Math.abs(yIncrement));
			// The two lines extend the run's edges one box past its end. With a horizontal step
			// the second line is shifted down by QH, giving top and bottom edges. With a vertical
			// step it is shifted right by QW.
			int xadjust = (xIncrement == 0 ? QW : 0);
			int yadjust = (yIncrement == 0 ? QH : 0);
			g.drawLine(xpos + xadjust, ypos + yadjust, xpos + xadjust + Math.abs(xIncrement), ypos + yadjust + Math.abs(yIncrement));
		} catch (Throwable t) {
			Output.reportError(t);
		}

	}
}
