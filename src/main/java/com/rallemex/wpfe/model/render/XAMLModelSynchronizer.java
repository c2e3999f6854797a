/*
 * Turns the XML document of a model into a tree of UIElement objects (Canvas and XShape) and
 * tracks whether the model changed since the last build. setModel registers this object as the
 * model's listener, and modelChanged raises the shared changed flag. build clears the flag,
 * fetches buffer, document and root, and hands the root to create. create picks an element kind by
 * tag id, or applies a dotted property element to its parent, and build(element, ui) reads
 * attributes, recurses into child elements and derives shape geometry; each stage stops early once
 * changed turns true again.
 */
package com.rallemex.wpfe.model.render;

import com.rallemex.as.internal.compiler.util.HashtableOfInt;
import com.rallemex.buffer.IBuffer;
import com.rallemex.util.StringUtils;
import com.rallemex.wpfe.model.WPFEConstants;
import com.rallemex.wpfe.model.WPFEHelper;
import com.rallemex.xml.IModelChangedListener;
import com.rallemex.xml.ModelChangedEvent;
import com.rallemex.xml.XMLAttr;
import com.rallemex.xml.XMLDocument;
import com.rallemex.xml.XMLElement;
import com.rallemex.xml.XMLModel;
import com.rallemex.xml.XMLNode;
import com.rallemex.xml.XMLUtils;

import java.awt.BasicStroke;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import org.w3c.dom.Node;

/**
 * The <code>XAMLModelSynchronizer</code> is responsible for converting XAML
 * fragment model into <code>UIElement</code> instance model synchronizing
 * the instance after model changes.
 */
public class XAMLModelSynchronizer implements IModelChangedListener
{
	private XMLModel fModel;
	private IBuffer fBuffer;
	/**
	 * One parser serves both Data attribute strings and Data property elements.
	 */
	private PathParser pathParser;
	/**
	 * Set by setModel and modelChanged and cleared by build; volatile so a write from another
	 * thread is seen by the loops in build and create, which stop as soon as it turns true.
	 */
	private volatile boolean changed;

	public XAMLModelSynchronizer()
	{
		pathParser = new PathParser();
		changed = false;
	}

	/**
	 * Sets the model and adds itself as model changed listener.
	 *
	 * @param model the new model for XAML building
	 */
	public void setModel( XMLModel model )
	{
		// Setting the same model again keeps the listener registration and leaves the changed flag
		// as it is.
		if( fModel == model ) return;
		if( fModel != null ) fModel.removeModelChangedListener( this );
		fModel = model;
		if( fModel != null ) fModel.addModelChangedListener( this );
		// Marks a rebuild as needed even when the new model is null.
		changed = true;
	}

	/**
	 * Disposes the synchronizer removing the listener if any.
	 */
	public void dispose()
	{
		if( fModel != null )
		{
			fModel.removeModelChangedListener( this );
			fModel = null;
		}
		// build fetches the buffer again from the model each time, so clearing it here only drops
		// the reference.
		fBuffer = null;
	}

	/**
	 * Implementation of the <code>IModelChangedListener</code> interface.
	 *
	 * @param event the model change event
	 * @see IModelChangedListener
	 */
	public void modelChanged( ModelChangedEvent event )
	{
		synchronized( this )
		{
			changed = true;
		}
	}

	/**
	 * Builds the UI element tree from the model.
	 *
	 * @return the root of the UI element tree
	 */
	public UIElement build()
	{
		// The flag is cleared before reading the model; a modelChanged arriving after this point
		// raises it again, and the check before create then returns null instead of a tree built
		// from a half-updated model.
		if( changed )
		{
			synchronized( this )
			{
				changed = false;
			}
		}

		if( fModel == null ) return null;
		fBuffer = fModel.getBuffer();
		if( fBuffer == null ) return null;

		XMLDocument xmlDocument = fModel.getXMLDocument();
		if( xmlDocument == null ) return null;

		XMLElement root = xmlDocument.getDocumentElement();
		if( root == null ) return null;

		// The root is created as a canvas child, so a Canvas or shape root gives an element and
		// any other root tag gives null.
		if( !changed ) return create( root, null, true );
		return null;
	}

	/**
	 * @return <code>true</code> if the XML model or the UI element model
	 *      is synchronized, or <code>false</code> if not
	 */
	public boolean isSynchronized()
	{
		return !changed;
	}

	/**
	 * canvasChild is true only for the root and for children of a Canvas, so tags nested under a
	 * shape never become elements but may still set properties on that shape; property elements
	 * always return null.
	 */
	protected UIElement create( XMLElement e, UIElement parent, boolean canvasChild )
	{
		UIElement ret = null;
		String name = e.getLocalName();
		switch( WPFEHelper.getTagId( name ) )
		{
			case WPFEConstants.T_Canvas:
				if( canvasChild ) ret = new Canvas();
				break;

			case WPFEConstants.T_Ellipse:
			case WPFEConstants.T_Rectangle:
				// Ellipse and Rectangle start with Stretch_Fill and the other shapes with
				// Stretch_None. A Stretch attribute read later overrides this.
				if( canvasChild ) ret = new XShape( WPFEConstants.Stretch_Fill );
				break;

			case WPFEConstants.T_Line:
			case WPFEConstants.T_Path:
			case WPFEConstants.T_Polygon:
			case WPFEConstants.T_Polyline:
				if( canvasChild ) ret = new XShape( WPFEConstants.Stretch_None );
				break;

			// For example, a Canvas.Background element under a Canvas has its dot at index 6,
			// giving attrName Background, and the parsed brush becomes the parent's background.
			default: // property element: <object.property>
				if( parent != null )
				{
					// check for <object.attrName> level 1 complex attribute
					int dot = name.indexOf( '.' );
					// A dot at index 0 or no dot at all means no property name, so such elements
					// are ignored.
					if( dot > 0 )
					{
						String attrName = name.substring( dot + 1 );
						// <obj.property><obj.property2>...</obj.property2></obj.property>
						switch( WPFEHelper.getAttrId( attrName ) )
						{
							case WPFEConstants.P_Background: // Canvas.Background
								if( parent instanceof Canvas )
								{
									Paint paint = BrushHandler.handle( e );
									if( paint != null ) ( ( Canvas )parent ).setBackground( paint );
								}
								break;
							case WPFEConstants.P_Data: // Shape.Data (SVG path)
								if( parent instanceof XShape )
								{
									Shape shape = pathParser.parse( e, false );
									if( shape != null ) ( (XShape)parent ).setShape( shape );
								}
								break;
							case WPFEConstants.P_Fill: // Shape.Fill
								if( parent instanceof XShape )
								{
									Paint paint = BrushHandler.handle( e );
									if( paint != null ) ( ( XShape )parent ).setBackground( paint );
								}
								break;
							case WPFEConstants.P_Stroke: // Shape.Stroke
								if( parent instanceof XShape )
								{
									Paint paint = BrushHandler.handle( e );
									if( paint != null ) ( ( XShape )parent ).setForeground( paint );
								}
								break;
							case WPFEConstants.P_RenderTransform: // UIElement.RenderTransform
								AffineTransform transform = TransformHandler.handle( e );
								if( transform != null ) parent.setRenderTransform( transform );
								break;
						}
					}
				}
				break;
		}

		// If a change arrived meanwhile, the new element is returned bare, without attributes or
		// children.
		if( !changed && ret != null ) build( e, ret );
		
		return ret;
	}

	/**
	 * Attributes are applied first, then child elements, then geometry, so a property element such
	 * as Path.Fill overrides a Fill attribute, and the Ellipse and Rectangle geometry sees the
	 * final Width and Height.
	 */
	protected void build( XMLElement element, UIElement ui )
	{
		XShape shape = null;
		if( element.getAttrCount() > 0 )
		{
			// shape stays null for an XShape with no attributes, which also skips the geometry
			// step at the end.
			if( ui instanceof XShape ) shape = ( XShape )ui;
		}

		// Keeps the raw strings of stroke thickness, corner radii and line endpoints by attribute
		// id until Width, Height and the shape are known; created lazily, so it stays null when
		// none of them appear.
		HashtableOfInt h = null;
		int i, n = element.getAttrCount();
		if( n > 0 )
		{
			XMLAttr attrNode;
			XMLAttr[] attrs = element.getAttrs();
		
			for( i = 0; i < n; i++ )
			{
				attrNode = attrs[ i ];
				int attrId = WPFEHelper.getAttrId( attrNode.getName() );
				switch( attrId )
				{
					case WPFEConstants.P_Background: // Canvas.Background
						if( ui instanceof Canvas ) ( ( Canvas )ui ).setBackground( XAMLHandler.toColor( attrNode ) );
						break;
					case WPFEConstants.P_Data: // Shape.Data (SVG data like in <path>)
						if( shape != null ) shape.setShape( pathParser.parse( getValue( attrNode ) ) );
						break;
					case WPFEConstants.P_Fill: // Shape.Fill
						if( shape != null ) shape.setBackground( XAMLHandler.toColor( attrNode ) );
						break;
					case WPFEConstants.P_RenderTransform: // UIElement.RenderTransform
						ui.setRenderTransform( TransformHandler.toTransform( attrNode ) );
						break;
					case WPFEConstants.P_Stroke: // Shape.Stroke
						if( shape != null ) shape.setForeground( XAMLHandler.toColor( attrNode ) );
						break;
					case WPFEConstants.P_StrokeThickness: // Shape.StrokeThickness
					case WPFEConstants.P_RadiusX:
					case WPFEConstants.P_RadiusY:
					case WPFEConstants.P_X1:
					case WPFEConstants.P_X2:
					case WPFEConstants.P_Y1:
					case WPFEConstants.P_Y2:
						if( shape != null )
						{
							String value = getValue( attrNode );
							if( value != null )
							{
								if( h == null ) h = new HashtableOfInt( 5 );
								h.put( attrId, value );
							}
						}
						break;
					case WPFEConstants.P_Points: // Points of Polygon, Polyline
						if( shape != null )
						{
							double[] v = XAMLHandler.toPoints( attrNode );
							if( v != null )
							{
								// For Points "0,0 10,0 10,10", v is {0,0,10,0,10,10}: moveTo(0,0),
								// lineTo(10,0), lineTo(10,10).
								GeneralPath path = new GeneralPath( GeneralPath.WIND_NON_ZERO, v.length + 2 );
								path.moveTo( ( float )v[ 0 ], ( float )v[ 1 ] );
								for( int j = 2; j < v.length; j += 2 )
								{
									path.lineTo( ( float )v[ j ], ( float )v[ j + 1 ] );
								}
								String tag = element.getLocalName();
								// Only the literal local name Polygon closes the path back to the
								// first point; Polyline stays open.
								if( "Polygon".equals( tag ) ) path.closePath();
								shape.setShape( path );
							}
						}

						break;
					case WPFEConstants.P_Stretch: // Shape.Stretch
						if( shape != null ) shape.setStretch( XAMLHandler.toStretch( attrNode ) );
						break;
					case WPFEConstants.P_RenderTransformOrigin: // UIElement.TransformOrigin
						ui.setTransformOrigin( XAMLHandler.toPoint( attrNode ) );
						break;
					case WPFEConstants.P_Visibility: // UIElement.Visibility
						ui.setVisible( toBoolean( attrNode ) );
						break;
					case WPFEConstants.P_Opacity: // UIElement.Opacity
						ui.setOpacity( toFloat( attrNode ) );
						break;
					case WPFEConstants.P_Width: // UIElement.Width
						ui.setWidth( toDouble( attrNode ) );
						break;
					case WPFEConstants.P_Height: // UIElement.Height
						ui.setHeight( toDouble( attrNode ) );
						break;
					case WPFEConstants.P_Canvas_Left: // UIElement.X
						ui.setX( toDouble( attrNode ) );
						break;
					case WPFEConstants.P_Canvas_Top: // UIElement.Y
						ui.setY( toDouble( attrNode ) );
						break;
					case WPFEConstants.P_Canvas_ZIndex: // UIElement.ZIndex
						ui.setZIndex( toInt( attrNode ) );
						break;
				}
			}
		}

		// A change during attribute reading abandons children and geometry.
		if( changed ) return;
		
		Canvas canvas = null;
		// canvas is non-null only for a Canvas, so children of a shape are created with
		// canvasChild false.
		if( ui instanceof Canvas ) canvas = ( Canvas )ui;

		n = element.getChildrenCount();
		if( n > 0 )
		{
			XMLNode child;
			XMLNode[] children = element.getChildren();

			for( i = 0; !changed && i < n; i++ )
			{
				child = children[ i ];
				if( Node.ELEMENT_NODE == child.getNodeType() )
				{
					UIElement kid = create( ( XMLElement )child, ui, canvas != null );
					// Created children are attached only under a Canvas.
					if( kid != null && canvas != null ) canvas.addChild( kid );
				}
			}
		}

		// complete and pass attribute values to the shape/fillable object
		if( !changed && shape != null )
		{
			double width = shape.getWidth();
			double height = shape.getHeight();

			double x1, x2, y1, y2, x, y;
			// x and y stay at 0: geometry is in the element's own coordinates, while Canvas.Left
			// and Canvas.Top go through setX and setY.
			x1 = x2 = y1 = y2 = x = y = 0.0D; 

			switch( WPFEHelper.getTagId( element.getLocalName() ) )
			{
				case WPFEConstants.T_Ellipse:
					// Without a positive Width and Height the ellipse keeps any earlier shape,
					// possibly none, and a null shape then also skips the stroke thickness below.
					if( width > 0 && height > 0 )
					{
						shape.setShape( new Ellipse2D.Double( x, y, width, height ) );
					}
					break;
				case WPFEConstants.T_Line:
					// A Line gets its geometry only if at least one deferred attribute was read
					// into h.
					if( h != null )
					{
						x = 0.0D;
						y = 0.0D;
						x1 = StringUtils.toDouble( ( String )h.get( WPFEConstants.P_X1 ) );
						x2 = StringUtils.toDouble( ( String )h.get( WPFEConstants.P_X2 ) );
						y1 = StringUtils.toDouble( ( String )h.get( WPFEConstants.P_Y1 ) );
						y2 = StringUtils.toDouble( ( String )h.get( WPFEConstants.P_Y2 ) );
						shape.setShape( new Line2D.Double( x1, y1, x2, y2 ) );
					}
					break;
				case WPFEConstants.T_Rectangle:
					if( width > 0 && height > 0 )
					{
						x = y = 0.0D;
						double rx = 0.0D;
						double ry = 0.0D;
						// corners <Rectangle RadiusX="5" RadiusY="5">
						if( h != null )
						{
							rx = StringUtils.toDouble( ( String )h.get( WPFEConstants.P_RadiusX ) );
							ry = StringUtils.toDouble( ( String )h.get( WPFEConstants.P_RadiusY ) );
						} 

						// Rounded corners need both radii nonzero; RadiusX="5" RadiusY="5" gives
						// arcs of 10 by 10, since RoundRectangle2D takes arc diameters.
						if( ( rx == 0.0D || ry == 0.0D ) )
						{
							shape.setShape( new Rectangle2D.Double( x, y, width, height ) );
						}
						else
						{
							shape.setShape( new RoundRectangle2D.Double( x, y, shape.getWidth(), shape.getHeight(), rx * 2.0D, ry * 2.0D ) );
						}
					}
					break;
			}

			// set this attribute only if shape is set (not some degenerated)
			if( h != null && shape.getShape() != null )
			{
				String s = ( String )h.get( WPFEConstants.P_StrokeThickness );
				if( s != null )
				{
					// Unparsable text falls back to 1.0; 1.0 or a non-positive value leaves the
					// stroke unset, so XShape sees a line width of 0. StrokeThickness="4" gives a
					// 4-wide BasicStroke with butt caps and miter joins.
					float f = StringUtils.toFloat( s, 1.0f );
					if( f > 0.0f && f != 1.0f )
					{
						shape.setStroke( new BasicStroke( f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER ) );
					}
				}
			}
		}
	}

	/**
	 * These helpers read the attribute text through getValue and leave parsing to StringUtils.
	 */
	protected int toInt( XMLAttr node )
	{
		String value = getValue( node );
		return StringUtils.toInt( value );
	}

	protected boolean toBoolean( XMLAttr node )
	{
		String value = getValue( node );
		return StringUtils.toBoolean( value );
	}

	protected double toDouble( XMLAttr node )
	{
		String value = getValue( node );
		return StringUtils.toDouble( value );
	}

	protected float toFloat( XMLAttr node )
	{
		String value = getValue( node );
		return StringUtils.toFloat( value );
	}
	
	/**
	 * Used by the conversion helpers, Data attributes and deferred attributes, so overriding it
	 * changes how each of them reads text.
	 */
	protected String getValue( XMLAttr node )
	{
		return XMLUtils.getValue( node );
	}
}
