package com.rallemex.wpfe.model.render;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

import org.apache.batik.ext.awt.LinearGradientPaint;
import org.apache.batik.ext.awt.MultipleGradientPaint;

public class RelativeLinearGradientPaint
	extends MultipleGradientPaint
	implements IRelativeBrush {

	/**
	 * Batik's LinearGradientPaint is final: it keeps the points and makes the contexts.
	 */
	private final LinearGradientPaint paint;

	private boolean relative;

	private boolean relativeTransform;

	/**
	 * Constructs an LinearGradientPaint with previously defined stops.
	 */
	public RelativeLinearGradientPaint(
		final Point2D start,
		final Point2D end,
		final float[] fractions,
		final Color[] colors,
		final MultipleGradientPaint.CycleMethodEnum cycleMethod,
		final MultipleGradientPaint.ColorSpaceEnum colorSpace) {
		super(fractions, colors, cycleMethod, colorSpace, new AffineTransform());
		paint = new LinearGradientPaint(start, end, fractions, colors, cycleMethod, colorSpace);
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
			return new LinearGradientPaint(paint.getStartPoint(), paint.getEndPoint(), fractions, getColors(),
				cycleMethod, colorSpace, gradientTransform).createContext(cm, deviceBounds, userBounds, xform, hints);
		}
		// The results of getStartPoint and getEndPoint are changed in place, so they must be
		// copies, or the stored points would drift on each paint.
		Point2D start = paint.getStartPoint();
		Point2D end = paint.getEndPoint();
		if (relative) {
			start.setLocation(
				start.getX() * userBounds.getWidth() + userBounds.getX(),
				start.getY() * userBounds.getHeight() + userBounds.getY());
			end.setLocation(
				end.getX() * userBounds.getWidth() + userBounds.getX(),
				end.getY() * userBounds.getHeight() + userBounds.getY());
		}
		return new LinearGradientPaint(
			start,
			end,
			fractions,
			getColors(),
			cycleMethod,
			colorSpace,
			getUserTransform(gradientTransform, relativeTransform, userBounds)).createContext(cm, deviceBounds, userBounds, xform, hints);
	}

	/**
	 * The brush transform in user space; a relative one applies in the space of the bounds.
	 */
	static AffineTransform getUserTransform(AffineTransform transform, boolean relative, Rectangle2D bounds) {
		AffineTransform result = new AffineTransform();
		if (transform != null) {
			if (relative) {
				result.translate(bounds.getX(), bounds.getY());
				result.scale(bounds.getWidth(), bounds.getHeight());
			}
			result.concatenate(transform);
			if (relative) {
				result.scale(1 / bounds.getWidth(), 1 / bounds.getHeight());
				result.translate(-bounds.getX(), -bounds.getY());
			}
		}
		return result;
	}
}
