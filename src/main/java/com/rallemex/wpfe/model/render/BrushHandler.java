/*
 * Turns XAML brush elements into java.awt.Paint objects. handle picks the first brush child, and a
 * solid brush becomes a Color passed through XAMLHandler.opacity. Linear and radial gradient
 * brushes become RelativeLinearGradientPaint and RelativeRadialGradientPaint. Gradient creation
 * reads attributes through XAMLHandler.getAttributes, collects stops with parseStops and
 * createColorStop, scales stop alpha by the brush opacity, and maps MappingMode, SpreadMethod and
 * ColorInterpolationMode to Batik values. setTransform then attaches a Transform or
 * RelativeTransform.
 */
package com.rallemex.wpfe.model.render;

import com.rallemex.as.internal.compiler.util.HashtableOfInt;
import com.rallemex.util.Debug;
import com.rallemex.util.StringUtils;
import com.rallemex.wpfe.model.WPFEConstants;
import com.rallemex.wpfe.model.WPFEHelper;
import com.rallemex.xml.XMLAttr;
import com.rallemex.xml.XMLElement;
import com.rallemex.xml.XMLNode;
import com.rallemex.xml.XMLUtils;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import org.apache.batik.ext.awt.MultipleGradientPaint;
import org.w3c.dom.Node;

public class BrushHandler {

	/**
	 * Returns the paint of the first child element whose tag is SolidColorBrush,
	 * LinearGradientBrush or RadialGradientBrush. That child decides the result even when it
	 * yields null, and later children are not examined. The result is null when no such child
	 * exists.
	 */
	public static Paint handle(XMLElement element) {
		int cc = element.getChildrenCount();
		if (cc > 0) {
			XMLNode[] children = element.getChildren();
			for (int i = 0; i < cc; i++) {
				XMLNode child = children[i];
				if (Node.ELEMENT_NODE == child.getNodeType()) {
					String localName = child.getLocalName();
					switch (WPFEHelper.getTagId(localName)) {
						case WPFEConstants.T_SolidColorBrush :
							return createSolidBrush((XMLElement) child);

						case WPFEConstants.T_LinearGradientBrush :
							return createLinearGradientBrush((XMLElement) child);

						case WPFEConstants.T_RadialGradientBrush :
							return createRadialGradientBrush((XMLElement) child);

						default :
					}
				}
			}
		}
		return null;
	}

	/**
	 * Needs at least one attribute and a Color that XAMLHandler.toColor can read. Opacity falls
	 * back to the 1F given to StringUtils.toFloat and is not clamped here.
	 */
	public static Paint createSolidBrush(XMLElement element) {
		int ac = element.getAttrCount();
		if (ac > 0) {
			HashtableOfInt attributes = XAMLHandler.getAttributes(element);
			if (attributes != null) {
				String str = (String) attributes.get(WPFEConstants.P_Color);
				if (str != null) {
					Color color = XAMLHandler.toColor(str);
					if (color != null) {
						str = (String) attributes.get(WPFEConstants.P_Opacity);
						float opacity = StringUtils.toFloat(str, 1F);
						return XAMLHandler.opacity(color, opacity);
					}
				}
			}
		}
		return null;
	}

	protected static void setTransform(
		IRelativeBrush brush,
		XMLElement element,
		HashtableOfInt attributes) {
		// Starts as relative. A Transform attribute wins over RelativeTransform and marks the
		// transform absolute. Property-element children are examined only when neither attribute
		// produced a transform.
		boolean relativeTransform = true;
		AffineTransform affineTransform = null;
		if (attributes != null) {
			//tag attribute
			affineTransform =
				TransformHandler.toTransform((String) attributes.get(WPFEConstants.P_Transform));
			if (affineTransform == null) {
				affineTransform =
					TransformHandler.toTransform((String) attributes.get(WPFEConstants.P_RelativeTransform));
			} else {
				relativeTransform = false;
			}
		}
		if (affineTransform == null) {
			//tag element
			int cc = element.getChildrenCount();
			if (cc > 0) {
				XMLNode[] children = element.getChildren();
				int length = element.getLocalName().length();
				for (int i = 0; i < cc; i++) {
					XMLNode child = children[i];
					String s;
					if (Node.ELEMENT_NODE == child.getNodeType()) {
						String localName = child.getLocalName();
						// Matches property elements named after this element. For
						// "LinearGradientBrush" (length 19), the child
						// "LinearGradientBrush.Transform" has '.' at index 19 and suffix
						// "Transform". At least one character must follow the dot, and the first
						// match ends the search.
						if (localName.length() > length + 1 && localName.charAt(length) == '.') {
							s = localName.substring(length + 1);
							if ("Transform".equals(s)) {
								relativeTransform = false;
								affineTransform = TransformHandler.handle((XMLElement) child);
								break;
							} else if ("RelativeTransform".equals(s)) {
								affineTransform = TransformHandler.handle((XMLElement) child);
								break;
							}
						}
					}
				}
			}
		}
		// Null and identity transforms are not passed on, so the brush keeps the transform and
		// flag it already has.
		if (affineTransform != null && !affineTransform.isIdentity()) {
			brush.setTransform(affineTransform, relativeTransform);
		}
	}

	/**
	 * Creates the paint of a LinearGradientBrush element. Returns null when the brush is nearly
	 * transparent, has fewer than two gradient stops, or its start and end points coincide.
	 */
	public static Paint createLinearGradientBrush(XMLElement element) {
		HashtableOfInt attributes = XAMLHandler.getAttributes(element);
		float opacity = 1F;
		if (attributes != null) {
			opacity = StringUtils.toFloat((String) attributes.get(WPFEConstants.P_Opacity), 1F);
			// Opacity is clamped above at 1. Values below 0.002, including negatives, give no
			// paint at all: 0.001 returns null, 0.5 is kept.
			if (opacity > 1F) {
				opacity = 1F;
			} else if (opacity < 0.002) {
				return null;
			}
		}
		ColorStop[] stops = parseStops(element);
		// A gradient needs at least two usable stops.
		if (stops == null || stops.length <= 1) {
			return null;
		}
		Point2D start = null, end = null;
		boolean relative = getRelative(attributes);
		if (attributes != null) {
			start =
				XAMLHandler.toPoint((String) attributes.get(WPFEConstants.P_StartPoint));
			end =
				XAMLHandler.toPoint((String) attributes.get(WPFEConstants.P_EndPoint));
		}
		// Without points, a relative brush runs from (0,0) to (1,1) across its bounds. An absolute
		// brush gets (0,0) for both points and is rejected just below unless StartPoint or
		// EndPoint is given.
		if (start == null) {
			start = new Point2D.Double(0, 0); //local coordinates
		}
		if (end == null) {
			if (relative) {
				end = new Point2D.Double(1, 1);
			} else {
				end = new Point2D.Double(0, 0);
			}
		}
		if (start.equals(end)) {
			return null;
		}
		Color[] colors = new Color[stops.length];
		float[] fractions = new float[stops.length];
		int alpha;
		if (opacity < 1F) {
			for (int i = 0; i < stops.length; i++) {
				Color color = stops[i].color;
				// Scales each stop's alpha with rounding: alpha 255 at opacity 0.5 gives
				// (int)(127.5 + 0.5) = 128.
				alpha = (int) (color.getAlpha() * opacity + 0.5);
				colors[i] =
					new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
				fractions[i] = stops[i].offset;
			}
		} else {
			for (int i = 0; i < stops.length; i++) {
				colors[i] = stops[i].color;
				fractions[i] = stops[i].offset;
			}
		}
		RelativeLinearGradientPaint paint;
		// A RuntimeException from the paint constructor is logged through Debug and turns into a
		// null paint.
		try {
			paint =
				new RelativeLinearGradientPaint(
					start,
					end,
					fractions,
					colors,
					getCycleMethod(attributes),
					getColorSpace(attributes));
		} catch (RuntimeException x) {
			Debug.debug(x);
			return null;
		}
		paint.setRelative(relative);
		setTransform(paint, element, attributes);
		return paint;
	}

	protected static MultipleGradientPaint.ColorSpaceEnum getColorSpace(HashtableOfInt attributes) {
		if (attributes != null) {
			String str = (String) attributes.get(WPFEConstants.P_ColorInterpolationMode);
			// Only ScRgbLinearInterpolation, in any letter case, selects linear RGB interpolation;
			// anything else or nothing gives sRGB.
			if (str != null && "ScRgbLinearInterpolation".equalsIgnoreCase(str)) {
				return MultipleGradientPaint.LINEAR_RGB;
			}
		}
		return MultipleGradientPaint.SRGB;
	}

	protected static boolean getRelative(HashtableOfInt attributes) {
		boolean relative = true;
		if (attributes != null) {
			String str = (String) attributes.get(WPFEConstants.P_MappingMode);
			if (str != null) {
				// Only "Absolute", in any letter case, makes the mapping absolute; every other
				// value, and a missing attribute, keeps it relative.
				relative = !"Absolute".equalsIgnoreCase(str);
			}
		}
		return relative;
	}

	protected static MultipleGradientPaint.CycleMethodEnum getCycleMethod(HashtableOfInt attributes) {
		if (attributes != null) {
			String str = (String) attributes.get(WPFEConstants.P_SpreadMethod);
			if (str != null) {
				// "Reflect" must match exactly, while "Repeat" matches in any letter case; other
				// values give NO_CYCLE.
				if ("Reflect".equals(str)) {
					return MultipleGradientPaint.REFLECT;
				} else if ("Repeat".equalsIgnoreCase(str)) {
					return MultipleGradientPaint.REPEAT;
				}
			}
		}
		return MultipleGradientPaint.NO_CYCLE;
	}

	/**
	 * Creates the paint of a RadialGradientBrush element. Returns null when the brush is nearly
	 * transparent, has fewer than two gradient stops, or a radius is not positive. Center and radii
	 * default to 0.5 in relative mapping mode.
	 */
	public static Paint createRadialGradientBrush(XMLElement element) {
		HashtableOfInt attributes = XAMLHandler.getAttributes(element);
		float opacity = 1F;
		if (attributes != null) {
			opacity = StringUtils.toFloat((String) attributes.get(WPFEConstants.P_Opacity), 1F);
			if (opacity > 1F) {
				opacity = 1F;
			} else if (opacity < 0.002) {
				return null;
			}
		}
		ColorStop[] stops = parseStops(element);
		if (stops == null || stops.length <= 1) {
			return null;
		}
		boolean relative = getRelative(attributes);
		// Defaults are 0.5 for relative mapping and 0 for absolute. An absolute brush without
		// RadiusX and RadiusY therefore ends with radius 0 and is rejected below.
		float radius = relative ? 0.5F : 0F;
		float radiusX, radiusY;
		radiusX = radiusY = radius;
		Point2D center = null;
		Point2D focus = null;
		if (attributes != null) {
			center =
				XAMLHandler.toPoint((String) attributes.get(WPFEConstants.P_Center));
			focus = XAMLHandler.toPoint((String) attributes.get(WPFEConstants.P_GradientOrigin));
			radiusX = StringUtils.toFloat((String) attributes.get(WPFEConstants.P_RadiusX), radius);
			radiusY = StringUtils.toFloat((String) attributes.get(WPFEConstants.P_RadiusY), radius);
		}
		if (center == null) {
			if (relative) {
				// The relative default center is (0.5, 0.5), the middle of the bounds. The focus
				// follows the center unless GradientOrigin is given.
				center = new Point2D.Double(radius, radius);
			} else {
				center = new Point2D.Double(0, 0);
			}
		}
		if (focus == null) {
			focus = center;
		}
		// Written as a negated conjunction, so NaN radii are rejected as well as zero or negative
		// ones.
		if (!(radiusX > 0 && radiusY > 0)) {
			return null;
		}
		Color[] colors = new Color[stops.length];
		float[] fractions = new float[stops.length];
		int alpha;
		if (opacity < 1F) {
			for (int i = 0; i < stops.length; i++) {
				Color color = stops[i].color;
				alpha = (int) (color.getAlpha() * opacity + 0.5);
				colors[i] =
					new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
				fractions[i] = stops[i].offset;
			}
		} else {
			for (int i = 0; i < stops.length; i++) {
				colors[i] = stops[i].color;
				fractions[i] = stops[i].offset;
			}
		}
		RelativeRadialGradientPaint paint;
		try {
			paint =
				new RelativeRadialGradientPaint(
					center,
					radiusX,
					radiusY,
					focus,
					fractions,
					colors,
					getCycleMethod(attributes),
					getColorSpace(attributes));
		} catch (RuntimeException x) {
			Debug.debug(x);
			return null;
		}
		paint.setRelative(relative);
		setTransform(paint, element, attributes);
		return paint;
	}

	public static Paint createImageBrush(XMLElement element) {
		return null;
	}

	public static Paint createVideoBrush(XMLElement element) {
		return null;
	}

	/**
	 * The array is sized by the child count and trimmed to the stops found. Three children holding
	 * two valid GradientStops and one text node give c = 2 and a copied array of length 2. The
	 * result is null when no stop is found.
	 */
	protected static ColorStop[] parseStops(XMLElement element) {
		int cc = element.getChildrenCount();
		if (cc > 0) {
			int c = 0;
			XMLNode[] children = element.getChildren();
			ColorStop[] stops = new ColorStop[cc];
			for (int i = 0; i < cc; i++) {
				XMLNode child = children[i];
				if (Node.ELEMENT_NODE == child.getNodeType()) {
					String s = child.getLocalName();
					if ("GradientStop".equals(s)) {
						ColorStop stop = createColorStop((XMLElement) child);
						if (stop != null) {
							stops[c++] = stop;
						}
					} else if ("GradientStopCollection".equals(s)) {
						// A GradientStopCollection child, or a property element ending in
						// ".GradientStops", returns that child's stops at once. Stops gathered
						// before it are dropped and later siblings are not read.
						return parseStops((XMLElement) child);
					} else {
						int pos = s.indexOf('.');
						// pos > 0 requires a non-empty prefix before the dot.
						if (pos > 0
							&& "GradientStops".equals(s.substring(pos + 1))) {
							return parseStops((XMLElement) child);
						}
					}
				}
			}
			if (c == stops.length) {
				return stops;
			} else if (c > 0) {
				ColorStop[] nstops = new ColorStop[c];
				System.arraycopy(stops, 0, nstops, 0, c);
				return nstops;
			}
		}
		return null;
	}

	/**
	 * An unreadable Color rejects the whole stop immediately. A stop without a Color attribute
	 * also yields null. The offset defaults to 0 and is clamped into [0,1]: -0.2 becomes 0 and 1.5
	 * becomes 1.
	 */
	protected static ColorStop createColorStop(XMLElement element) {
		int ac = element.getAttrCount();
		if (ac > 0) {
			float offset = 0F;
			Color color = null;
			XMLAttr[] attrs = element.getAttrs();
			for (int i = 0; i < ac; i++) {
				XMLAttr attr = attrs[i];
				String s = attr.getName();
				if ("Color".equals(s)) {
					color = XAMLHandler.toColor(attr);
					if (color == null) {
						return null;
					}
				} else if ("Offset".equals(s)) {
					offset = StringUtils.toFloat(XMLUtils.getValue(attr));
				}
			}
			if (color != null) {
				ColorStop stop = new ColorStop();
				stop.color = color;
				if (offset < 0) {
					stop.offset = 0;
				} else if (offset > 1) {
					stop.offset = 1;
				} else {
					stop.offset = offset;
				}
				return stop;
			}
		}
		return null;
	}

	private static class ColorStop {

		public float offset;

		public Color color;
	}
}
