package com.rallemex.wpfe.model.render;

import com.rallemex.util.Debug;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

import org.apache.batik.ext.awt.LinearGradientPaint;
import org.apache.batik.ext.awt.LinearGradientPaintContext;
import org.apache.batik.ext.awt.MultipleGradientPaint;

public class RelativeLinearGradientPaint
	extends LinearGradientPaint
	implements IRelativeBrush {

	private boolean relative;

	private boolean relativeTransform;

	/**
	 * Constructs an LinearGradientPaint with previously defined stops.
	 */
	public RelativeLinearGradientPaint(
		final Point2D start,
		final Point2D end,
		final float[] stops,
		final Color[] cs,
		final MultipleGradientPaint.CycleMethodEnum method,
		final MultipleGradientPaint.ColorSpaceEnum linear) {
		super(start, end, stops, cs, method, linear);
	}

	public void setRelative(boolean value) {
		relative = value;
	}

	/**
	 * The transform is stored in the inherited gradientTransform field.
	 */
	public void setTransform(AffineTransform value, boolean relative) {
		gradientTransform = value;
		relativeTransform = relative;
	}

	/**
	 * Creates the LinearGradientPaintContext. The super implementation is used when the points are
	 * absolute and no relative transform is set; otherwise relative points are mapped into the user
	 * bounds first.
	 */
	public PaintContext createContext(
		ColorModel cm,
		Rectangle deviceBounds,
		Rectangle2D userBounds,
		AffineTransform xform,
		RenderingHints hints) {
		if (!relative && !(relativeTransform && gradientTransform != null)) {
			return super.createContext(cm, deviceBounds, userBounds, xform, hints);
		}
		// The results of getStartPoint and getEndPoint are changed in place, so they must be
		// copies, or the stored points would drift on each paint.
		Point2D systart = this.getStartPoint();
		Point2D sysend = this.getEndPoint();
		if (relative) {
			systart.setLocation(
				systart.getX() * userBounds.getWidth() + userBounds.getX(),
				systart.getY() * userBounds.getHeight() + userBounds.getY());
			sysend.setLocation(
				sysend.getX() * userBounds.getWidth() + userBounds.getX(),
				sysend.getY() * userBounds.getHeight() + userBounds.getY());
		}
		try {
			return new LinearGradientPaintContext(
				cm,
				deviceBounds,
				userBounds,
				xform,
				hints,
				systart,
				sysend,
				fractions,
				getColors(),
				cycleMethod,
				colorSpace);
		} catch (NoninvertibleTransformException x) {
			Debug.debug(x);
			throw new IllegalArgumentException("transform should be" + "invertible");
		}
	}
}
