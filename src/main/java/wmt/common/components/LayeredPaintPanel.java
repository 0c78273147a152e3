/*
 * Paints a stack of ComponentView painters in three passes: backgrounds and overlays are drawn
 * directly on every paint, while foreground layers are rendered once into a cached ARGB image and
 * reused. shiftImage scrolls that cache sideways, repainting only the exposed strip into a second
 * buffer and swapping the two, and invalidate drops both buffers so the next paint rebuilds them
 * at the current size.
 */
package wmt.common.components;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import wmt.common.gui.utilities.ComponentUtils;

/** multi-layered graphics */
public final class LayeredPaintPanel extends JPanel
{
	private List painters = new ArrayList();

	private BufferedImage frontImage;
	private BufferedImage backImage;

	public LayeredPaintPanel()
	{
		// Not double buffered and transparent, so the parent shows through wherever painters leave
		// pixels untouched; 180 pixels is both the minimum and preferred width.
		super(false);
		setOpaque(false);
		setMinimumSize(new Dimension(180,0));
		setPreferredSize(new Dimension(180,0));
	}

	public void addPainter(ComponentView painter)
	{
		painters.add(painter);
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		if(!isEnabled()) return;
		// background
		LayeredPaintPanel self = this;
		Graphics backBufferGraphics1 = g;
		Iterator i = painters.iterator();
		while(i.hasNext()){
			ComponentView painter = (ComponentView) i.next();
			// Each painter gets its own Graphics copy, disposed in finally, so clip or transform
			// changes don't leak into the next painter, and an exception from one painter is
			// printed without stopping the rest.
			Graphics2D g2 = (Graphics2D) backBufferGraphics1.create();
			try{
				painter.paintBackground(g2,getSize());
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				g2.dispose();
			}
		}

		// cached layers
		backBufferGraphics1 = g;
		self = this;
		if(frontImage == null){
			self.frontImage = new BufferedImage(self.getWidth(),self.getHeight(),BufferedImage.TYPE_INT_ARGB);
			Graphics backBufferGraphics = frontImage.getGraphics();
			backBufferGraphics.setClip(0,0,frontImage.getWidth(),frontImage.getHeight());
			paintLayers(backBufferGraphics);
			backBufferGraphics.dispose();
		}
		backBufferGraphics1.drawImage(frontImage,0,0,null);

		// overlays
		paintOverlays(g);
	}

	private void paintLayers(Graphics g)
	{
		Iterator i = painters.iterator();
		while(i.hasNext()){
			ComponentView painter = (ComponentView) i.next();
			Graphics2D g2 = (Graphics2D) g.create();
			try{
				painter.paintForeground(g2,this.getSize());
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				g2.dispose();
			}
		}
	}

	private void paintOverlays(Graphics g)
	{
		Iterator i = painters.iterator();
		while(i.hasNext()){
			ComponentView painter = (ComponentView) i.next();
			Graphics2D g2 = (Graphics2D) g.create();
			try{
				painter.paintOverlay(g2,this.getSize());
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				g2.dispose();
			}
		}
	}

	public void shiftImage(int dx,int exposedWidth)
	{
		if(frontImage == null){
			repaint();
			return;
		}
		if(backImage == null){
			backImage = new BufferedImage(getWidth(),getHeight(),BufferedImage.TYPE_INT_ARGB);
		}
		Graphics2D g2d = (Graphics2D) backImage.getGraphics();
		ComponentUtils.clearArea(g2d,new Dimension(backImage.getWidth(),backImage.getHeight()));
		g2d.drawImage(frontImage,dx,0,null);
		// only the strip uncovered by the shift is painted again
		if(dx > 0){
			Rectangle clip = new Rectangle(0,0,exposedWidth,this.getHeight());
			g2d.setClip(clip);
		}
		else{
			// Here exposedWidth is negated to get a positive strip width: with -10 on a 200-wide
			// panel the clip covers x 190 to 199.
			int width = -exposedWidth;
			Rectangle clip = new Rectangle(this.getWidth()-width,0,width,this.getHeight());
			g2d.setClip(clip);
		}
		paintLayers(g2d);
		g2d.dispose();
		// Swapping keeps both buffers allocated, so repeated shifts reuse them instead of
		// allocating a new image each time.
		BufferedImage tmp = this.frontImage;
		frontImage = backImage;
		backImage = tmp;
		repaint();
	}

	public void invalidate()
	{
		clearImages();
		super.invalidate();
	}

	public void clearImages()
	{
		backImage = null;
		frontImage = null;
	}
}
