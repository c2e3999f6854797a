/*
 * A UIElement that holds a java.awt Shape with a fill paint (background), an outline paint
 * (foreground), an optional stroke and a stretch mode, and paints it. getTransformedShape lazily
 * fits the shape into the inherited width and height according to the stretch mode and caches it
 * in transformedShape; setShape, setStroke and setStretch clear that cache so the next call
 * recomputes it. getOriginBounds and getPrimitiveBounds report the unstretched box and the fitted
 * extent, treating Double.NEGATIVE_INFINITY as a dimension that is not set. paint skips elements
 * without a shape or paint, and primitivePaint fills and then outlines the fitted shape.
 */
package com.rallemex.wpfe.model.render;

import com.rallemex.wpfe.model.WPFEConstants;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

/**
 * The <code>XShape</code> implements shape/fillable object.
 */
public class XShape extends UIElement
{
	protected static final BasicStroke STRETCH_STROKE = new BasicStroke( 1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND );

	protected Shape shape;
	/**
	 * Cache for getTransformedShape; null means it must be recomputed.
	 */
	protected Shape transformedShape;
	protected Stroke stroke;
	protected Paint foreground;
	protected Paint background;
	/**
	 * One of the WPFEConstants Stretch values; Stretch_None keeps arbitrary shapes untransformed.
	 */
	protected short stretch;

	public XShape( short stretch )
	{
		super();		
		this.stretch = stretch;
	}

	public Paint getBackground()
	{
		return background;
	}

	public void setBackground( Paint background )
	{
		this.background = background;
	}

	public Paint getForeground()
	{
		return foreground;
	}

	public void setForeground( Paint foreground )
	{
		this.foreground = foreground;
	}

	public Shape getShape()
	{
		return shape;
	}

	public void setShape( Shape shape )
	{
		this.shape = shape;
		transformedShape = null;
		// Also clears the inherited transform field, which setStretch leaves untouched.
		transform = null;
	}

	public Stroke getStroke()
	{
		return stroke;
	}

	public void setStroke( Stroke stroke )
	{
		this.stroke = stroke;
		transformedShape = null;
		transform = null;
	}

	public short getStretch()
	{
		return this.stretch;
	}

	public void setStretch( short stretch )
	{
		this.stretch = stretch;
		transformedShape = null;
	}

	/**
	 * @return the original non-transformed rectangle to clip for the offscreen buffer
	 */
	public Rectangle2D getOriginBounds()
	{
		if( shape == null )
		{
			return EMPTY_RECT;
		}

		// zero or negative width or height gives EMPTY_RECT
		if( ( width <= 0 && width != Double.NEGATIVE_INFINITY ) ||
			( height <= 0 && height != Double.NEGATIVE_INFINITY ) )
		{
			return EMPTY_RECT;
		}
		
		// Rectangles and ellipses are sized by width and height alone; an unset dimension becomes
		// 0, so width unset and height 20 gives a 0 by 20 box.
		if( shape instanceof Rectangle2D || shape instanceof Ellipse2D )
		{
			if( width == Double.NEGATIVE_INFINITY )
			{
				if( height == Double.NEGATIVE_INFINITY )
				{
					return EMPTY_RECT;
				}
				else
				{
					return new Rectangle2D.Double( 0.0d, 0.0d, 0.0d, height );
				}
			}

			if( height == Double.NEGATIVE_INFINITY )
			{
				return new Rectangle2D.Double( 0.0d, 0.0d, width, 0.0d );
			}
			
			return new Rectangle2D.Double( 0.0d, 0.0d, width, height );
		}

		Rectangle2D bounds = null;
		double w = this.width;
		double h = this.height;
		double lineWidth = getLineWidth();
		
		// An unset width is taken from the shape: with Stretch_None the box reaches from 0 to the
		// right edge, so a path spanning x 10 to 50 gives 50; other modes use the span, 40; a
		// positive result grows by the line width, 40 + 4 = 44.
		if( this.width == Double.NEGATIVE_INFINITY )
		{
			if( bounds == null ) bounds = shape.getBounds2D();

			if( stretch == WPFEConstants.Stretch_None )
			{
				w = bounds.getMaxX();
			}
			else
			{
				w = bounds.getWidth();
			}

			if( w > 0.0d ) w += lineWidth;
		}

		if( this.height == Double.NEGATIVE_INFINITY )
		{
			if( bounds == null ) bounds = shape.getBounds2D();
			
			if( stretch == WPFEConstants.Stretch_None )
			{
				h = bounds.getMaxY();
			}
			else
			{
				h = bounds.getHeight();
			}

			if( h > 0.0d ) h += lineWidth;
		}

		// A degenerate shape, such as a vertical path with zero width, still gives EMPTY_RECT
		// here.
		if( w > 0.0d && h > 0.0d )
		{
			return new Rectangle2D.Double( 0.0d, 0.0d, w, h );
		}
		
		return EMPTY_RECT;
	}

	/**
	 * @return the bounding rectangle of the stretched transformed primitive; for an
	 *      unstretched shape with a stroke, the outline stroke based bounding rectangle
	 */
	public Rectangle2D getPrimitiveBounds()
	{
		if( shape != null )
		{
			if( ( width <= 0 && width != Double.NEGATIVE_INFINITY ) ||
				( height <= 0 && height != Double.NEGATIVE_INFINITY ) )
			{
				return null;
			}

			// An unstretched shape is measured in its own coordinates, widened by the stroke
			// outline when a stroke is set.
			if( stretch == WPFEConstants.Stretch_None )
			{
				return ( stroke == null )? shape.getBounds2D() : stroke.createStrokedShape( shape ).getBounds2D();
			}

			Shape calculated = getTransformedShape();
			if( stroke != null ) stroke.createStrokedShape( calculated ).getBounds2D();

			return calculated.getBounds2D();
		}

		return null;
	}

	public void paint( Graphics2D g )
	{
		if( shape == null ) return;
		if( background == null && foreground == null ) return;

		super.paint( g );
	}

	public void primitivePaint( Graphics2D g )
	{
		Paint fg = null;
		Graphics2D g2 = null;
		Shape clip = getTransformedShape();
		// EMPTY_RECT is the marker getTransformedShape returns when scaling collapses the shape,
		// so nothing is painted.
		if( clip == null || clip == EMPTY_RECT ) return;

		// Stretch_None keeps original coordinates and UniformToFill scales to the larger ratio, so
		// both can spill past the width and height box; when painting directly with at least one
		// dimension set, drawing is clipped to getOriginBounds.
		if( ( stretch == WPFEConstants.Stretch_None ) || ( stretch == WPFEConstants.Stretch_UniformToFill ) )
		{
			if( !isOffscreenBufferNeeded() &&
				( width != Double.NEGATIVE_INFINITY || height != Double.NEGATIVE_INFINITY ) )
			{
				// painting directly, so clip to the origin bounds
				g2 = g;
				// Clipping a copy keeps the clip off the caller's graphics; the copy is disposed
				// at the end instead of restoring paint.
				g = ( Graphics2D )g2.create();
				g.clip( getOriginBounds() );
			}
		}

		if( background != null )
		{
			// The caller's paint is saved once, before the first change, and restored at the end.
			fg = g.getPaint();
			g.setPaint( background );
			g.fill( clip );
		}
		
		if( foreground != null )
		{
			Stroke s = null;
			if( stroke != null )
			{
				s = g.getStroke();
				// The stroke is swapped only around draw; fill always covers the shape's interior.
				g.setStroke( stroke );
			}

			if( fg == null ) fg = g.getPaint();
			g.setPaint( foreground );
			g.draw( clip );
			
			if( s != null ) g.setStroke( s );
		}
		
		if( g2 != null )
		{
			g.dispose();
		}
		else if( fg != null )
		{
			g.setPaint( fg );
		}
	}

	/**
	 * Gets the transformed stretched shape/fillable object.
	 *
	 * @return the transformed shape, or empty/null if not applicable
	 */
	protected Shape getTransformedShape()
	{
		if( transformedShape == null )
		{
			transformedShape = shape;
			
			if( shape instanceof Rectangle2D )
			{
				// Under Stretch_None, or without a positive width and height, a rectangle fits
				// into a 0 by 0 box and shows nothing.
				if( !( width > 0.0D && height > 0.0D ) || stretch == WPFEConstants.Stretch_None )
				{
					transformedShape = new Rectangle2D.Double( 0.0d, 0.0d, 0.0d, 0.0d );
				}
				else
				{
					float lineWidth = getLineWidth();

					double x = 0.0d;
					double y = 0.0d;
					double w = width;
					double h = height;

					// Thick strokes inset the box by half the line width so the outline stays
					// inside: width 100, height 50, thickness 4 give x = y = 2, w = 96, h = 46.
					if( lineWidth > 1.0D )
					{
						x = lineWidth / 2.0f;
						y = lineWidth / 2.0f;

						w = ( width < lineWidth )? 0.0D : ( width - lineWidth );
						h = ( height < lineWidth )? 0.0D : ( height - lineWidth );
					}

					// With that example, Uniform gives 46 by 46 (width is not below height),
					// UniformToFill 96 by 96, and any other mode 96 by 46.
					switch( stretch )
					{
						case WPFEConstants.Stretch_Uniform:
							// proportional for the smallest preserving the ratio
							if( width < height )
							{
								transformedShape = new Rectangle2D.Double( x, y, w, w );
							}
							else
							{
								transformedShape = new Rectangle2D.Double( x, y, h, h );
							}
							break;
						case WPFEConstants.Stretch_UniformToFill:
							// proportional for the greatest preserving the ratio
							if( width < height )
							{
								transformedShape = new Rectangle2D.Double( x, y, h, h );
							}
							else
							{
								transformedShape = new Rectangle2D.Double( x, y, w, w );
							}
							break;
						default:
							transformedShape = new Rectangle2D.Double( x, y, w, h );
					}
				}
			}
			else if( shape instanceof Ellipse2D )
			{
				if( !( width > 0.0D && height > 0.0D ) || stretch == WPFEConstants.Stretch_None )
				{
					transformedShape = new Ellipse2D.Double( 0.0d, 0.0d, 0.0d, 0.0d );
				}
				else
				{
					float lineWidth = getLineWidth();

					double x = 0.0d;
					double y = 0.0d;
					double w = width;
					double h = height;

					if( lineWidth > 1.0D )
					{
						x = lineWidth / 2.0f;
						y = lineWidth / 2.0f;

						w = ( width < lineWidth )? 0.0D : ( width - lineWidth );
						h = ( height < lineWidth )? 0.0D : ( height - lineWidth );
					}

					// Unlike the rectangle, the choice compares the inset sizes w and h; for 96 by
					// 46, Uniform gives a 46 by 46 circle.
					switch( stretch )
					{
						case WPFEConstants.Stretch_Uniform:
							// proportional for the smallest preserving the ratio
							if( w < h )
							{
								transformedShape = new Ellipse2D.Double( x, y, w, w );
							}
							else
							{
								transformedShape = new Ellipse2D.Double( x, y, h, h );
							}
							break;
						case WPFEConstants.Stretch_UniformToFill:
							// proportional for the greatest preserving the ratio
							if( w < h )
							{
								transformedShape = new Ellipse2D.Double( x, y, h, h );
							}
							else
							{
								transformedShape = new Ellipse2D.Double( x, y, w, w );
							}
							break;
						default:
							transformedShape = new Ellipse2D.Double( x, y, w, h );
					}
				}
			}
			else // not dedicated shape
			{
				// keep the default transformation
				if( stretch == WPFEConstants.Stretch_None ) return transformedShape;

				double shapeScaleX = 1.0d;
				double shapeScaleY = 1.0d;

				float lineWidth = getLineWidth();
				
				// include line width
				Rectangle2D bounds = STRETCH_STROKE.createStrokedShape( shape ).getBounds2D();

				// Scale maps the stroked bounds onto the box, less the line width when it exceeds
				// 1; an unset or non-positive dimension keeps scale 1.
				if( lineWidth > 1.0D )
				{
					// decrease target width/height by line width
					if( this.width > 0 ) shapeScaleX = ( width - lineWidth ) / bounds.getWidth();
					if( this.height > 0 ) shapeScaleY = ( height - lineWidth ) / bounds.getHeight();
				}
				else
				{
					if( this.width > 0 ) shapeScaleX = width / bounds.getWidth();
					if( this.height > 0 ) shapeScaleY = height / bounds.getHeight();
				}

				double targetX;
				double targetY;
				
				// The target is the centre of the box; an unset dimension centres on half the
				// measured span plus half a thick line.
				if( this.width > 0 )
				{
					targetX = width / 2.0d;
				}
				else
				{
					targetX = bounds.getWidth() / 2.0d;
					if( lineWidth > 1.0D ) targetX += ( lineWidth / 2.0f );
				}
				
				if( this.height > 0 )
				{
					targetY = height / 2.0d;
				}
				else
				{
					targetY = bounds.getHeight() / 2.0d;
					if( lineWidth > 1.0D ) targetY += ( lineWidth / 2.0f );
				}

				// Scales this small produce EMPTY_RECT, which primitivePaint skips.
				if( shapeScaleX <= 0.001 || shapeScaleY <= 0.001 )
				{
					// scale is too small: the primitive is not populated
					// rather than producing an almost invisible outline
					transformedShape = EMPTY_RECT;
				}
				else
				{
					// Built as translate to target, then scale, then move the bounds centre to the
					// origin: a line from (0,0) to (100,0) in a 200 by 50 box with Uniform has
					// scales 2 and 50, uses 2, and becomes a line from (0,25) to (200,25).
					AffineTransform transform = AffineTransform.getTranslateInstance(
						targetX,
						targetY
					);

					if( shapeScaleX != 1.0d || shapeScaleY != 1.0d )
					{
						switch( stretch )
						{
							case WPFEConstants.Stretch_Uniform:
								// use the smallest scale to preserve ratio, so set the bigger to the smaller
								if( shapeScaleX > shapeScaleY )
								{
									shapeScaleX = shapeScaleY;
								}
								else if( shapeScaleX < shapeScaleY )
								{
									shapeScaleY = shapeScaleX;
								}
								break;
							case WPFEConstants.Stretch_UniformToFill:
								// use the greatest scale to preserve ratio, so set the smaller to the greater
								if( shapeScaleX < shapeScaleY )
								{
									shapeScaleX = shapeScaleY;
								}
								else if( shapeScaleX > shapeScaleY )
								{
									shapeScaleY = shapeScaleX;
								}
							break;
						}

						transform.scale( shapeScaleX, shapeScaleY );
					}

					transform.translate(
						-bounds.getCenterX(),
						-bounds.getCenterY()
					);

					// An identity transform leaves the cached shape as the original object.
					if( !transform.isIdentity() )
					{
						transformedShape = transform.createTransformedShape( shape );
					}
				}
			}
		}

		return transformedShape;
	}

	/**
	 * Only a BasicStroke reports a width; no stroke or another Stroke type gives 0, so the insets
	 * for lines wider than 1 never apply then.
	 */
	protected float getLineWidth()
	{
		if( stroke instanceof BasicStroke )
		{
			return ( ( BasicStroke )stroke ).getLineWidth();
		}

		return 0.0f;
	}
}
