package unnamed;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * A label used to display animation images. These can either be static image or a sequence of
 * images that are displayed rapidly to give the illusion of animation.
 */
public final class AnimationLabel
{
	private ImageIcon staticIcon;
	final List frames;
	private final JLabel label;
	private final Timer timer;
	/** Index of the animation frame currently shown. */
	int frameIndex;

	/**
	 * The delayMs argument is ignored; frames always advance every 80 ms.
	 */
	public AnimationLabel(int delayMs)
	{
		this.frames = new ArrayList();
		this.label = new JLabel();
		this.label.setName("animationLabel");
		this.timer = new Timer(80, new CyclingActionListener(this));
		this.timer.setRepeats(true);
	}

	public final void setStaticImage(Image image)
	{
		this.staticIcon = new ImageIcon(image);
		this.updateIcon();
	}

	public final void addFrame(Image image)
	{
		this.frames.add(new ImageIcon(image));
		this.updateIcon();
	}

	/**
	 * Calling start while running does nothing; with no frames it throws instead of starting.
	 */
	public final void start()
	{
		if(this.timer.isRunning())
		{
			return;
		}
		else if(this.frames.isEmpty())
		{
			throw new IllegalStateException("No animation images added");
		}
		else
		{
			this.timer.start();
			this.updateIcon();
			return;
		}
	}

	/**
	 * Stopping always resets to the first frame and shows the static image again.
	 */
	public final void stop()
	{
		this.timer.stop();
		this.frameIndex = 0;
		this.updateIcon();
	}

	/**
	 * A stopped timer shows the static icon, which is null until setStaticImage is called.
	 */
	final void updateIcon()
	{
		if(!this.timer.isRunning())
		{
			this.label.setIcon(this.staticIcon);
		}
		else
		{
			this.label.setIcon((Icon)this.frames.get(this.frameIndex));
		}
	}

	public final JComponent getComponent()
	{
		return(this.label);
	}
}
