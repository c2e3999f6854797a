/*
 * Paints a Batik radial gradient whose centre, focus and radii can be fractions of the shape's
 * user bounds, and whose radii can differ on x and y. The constructor stores centre, focus and the
 * x radius in an inner Batik paint, with the y radius kept beside it. The setters choose relative
 * geometry and a gradient transform. createContext then either hands the stored values straight to
 * Batik, or resolves them against the user bounds and builds a device matrix that stretches a
 * circle into the ellipse.
 */
package com.rallemex.wpfe.model.render;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

import org.apache.batik.ext.awt.MultipleGradientPaint;
import org.apache.batik.ext.awt.RadialGradientPaint;

/**
 * 支持相对位置的 BATIK RadialGradientPaint
 */
public class RelativeRadialGradientPaint extends MultipleGradientPaint implements IRelativeBrush {
	
	/**
	 * Batik's RadialGradientPaint is final: it keeps centre, radius and focus and makes the contexts.
	 */
	private final RadialGradientPaint paint;
	
	/**
	 * Batik accepts one radius, so the inner paint holds only radiusX and radiusY is kept here;
	 * with relative set, both are fractions of the user bounds' width and height.
	 */
	private float radiusX;
	private float radiusY;
	
	private boolean relative;
	/**
	 * Passed to RelativeLinearGradientPaint.getUserTransform together with gradientTransform and
	 * the user bounds when the matrix is built.
	 */
	private boolean relativeTransform;
	
	public RelativeRadialGradientPaint(Point2D center, float radiusX, float radiusY, Point2D focus, float[] fractions, Color[] colors, MultipleGradientPaint.CycleMethodEnum cycleMethod, MultipleGradientPaint.ColorSpaceEnum colorSpace) {
		super(fractions, colors, cycleMethod, colorSpace, new AffineTransform());
		paint = new RadialGradientPaint(center, radiusX, focus, fractions, colors, cycleMethod, colorSpace);
		
		this.radiusX = radiusX;
		this.radiusY = radiusY;
	}
	
	public void setRelative(boolean relative) {
		this.relative = relative;
	}
	
	public void setTransform(AffineTransform transform, boolean relative) {
		// Assigns the inherited gradientTransform field, replacing the identity given to the super
		// constructor.
		this.gradientTransform = transform;
		this.relativeTransform = relative;
	}

	@Override
	public PaintContext createContext(ColorModel model, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
		// Fast path: absolute geometry, no relative transform to resolve and a circular shape, so
		// Batik can apply gradientTransform itself.
		if(!relative && (!relativeTransform || gradientTransform == null) && radiusX == radiusY) {
			return new RadialGradientPaint(paint.getCenterPoint(), paint.getRadius(), paint.getFocusPoint(), fractions, colors,
					cycleMethod, colorSpace, gradientTransform).createContext(model, deviceBounds, userBounds, xform, hints);
		}
		
		Point2D center = paint.getCenterPoint();
		Point2D focus = paint.getFocusPoint();
		
		float rx = radiusX;
		float ry = radiusY;
		
		// Example: bounds x=10, y=20, w=100, h=40 with centre (0.5, 0.5) and radii 0.5 give centre
		// (60, 40), rx=50 and ry=20.
		if(relative) {
			rx *= userBounds.getWidth();
			ry *= userBounds.getHeight();
			
			center.setLocation(userBounds.getX() + userBounds.getWidth() * center.getX(), userBounds.getY() + userBounds.getHeight() * center.getY());
			
			if(focus != center) {
				focus.setLocation(userBounds.getX() + userBounds.getWidth() * focus.getX(), userBounds.getY() + userBounds.getHeight() * focus.getY());
			}
		}
		
		// xform comes first, so gradient space is mapped by the user transform before the device
		// transform.
		AffineTransform matrix = new AffineTransform(xform);
		matrix.concatenate(RelativeLinearGradientPaint.getUserTransform(gradientTransform, relativeTransform, userBounds));
		
		float radius;
		// An elliptical gradient is drawn as a circle of the smaller radius, stretched around the
		// gradient center; for example, rx=10 and ry=40 gives radius 10 and a y-scale of 4.
		if(rx != ry && !(Math.abs(rx - ry) < 0.001)) {
			matrix.translate(center.getX(), center.getY());
			if(rx < ry) {
				radius = rx;
				matrix.scale(1, ry / rx);
			}
			else {
				radius = ry;
				matrix.scale(rx / ry, 1);
			}
			
			matrix.translate(-center.getX(), -center.getY());
		}
		else {
			// Radii within 0.001 of each other count as a circle of radius rx.
			radius = rx;
		}

		// Batik must invert the matrix, so a singular xform or a zero radius ratio surfaces as an
		// IllegalArgumentException.
		return new RadialGradientPaint(center, radius, focus, fractions, colors, cycleMethod, colorSpace,
				new AffineTransform()).createContext(model, deviceBounds, userBounds, matrix, hints);
	}

}
