package com.rallemex.wpfe.model.render;

import com.rallemex.util.StringUtils;
import com.rallemex.xml.XMLElement;
import com.rallemex.xml.XMLNode;
import com.rallemex.xml.XMLUtils;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import org.w3c.dom.Node;

/**
 * Turns XAML geometries into Java2D shapes.
 * <p>
 * {@link #parse(String)} reads the path markup of a <code>Data="..."</code> attribute, for
 * example "F1 M 0,0 L 10,0 10,10 Z". {@link #parse(XMLElement, boolean)} reads geometry elements
 * (PathGeometry, EllipseGeometry, RectangleGeometry, LineGeometry, GeometryGroup): with
 * <code>isGeometry</code> true the element itself is a geometry element; with false it is a
 * property element such as <code>&lt;Path.Data&gt;</code> whose child elements are the
 * geometries, and the first child that gives a shape is returned.
 * <p>
 * Missing or bad numbers and points take the defaults of StringUtils (0, or the point 0,0)
 * instead of throwing. An instance keeps the reading state of the markup, so it is not safe to
 * share between threads.
 */
public class PathParser {
	
	/** The path markup being read and the reading position in it. */
	private String data;
	/**
	 * pos is the next character to read; len is the length of data.
	 */
	private int pos;
	private int len;
	
	/**
	 * Parses path markup. Returns null for null or empty text or text that is bad from the start
	 * (it must begin with an optional F0/F1 and then M or m); text that goes bad half way keeps
	 * the figures read up to the error.
	 */
	public Shape parse(String data) {
		// The fill rule is even-odd unless the markup starts with F1.
		Path2D.Double path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
		return parseData(data, path) ? path : null;
	}
	
	/**
	 * Parses geometry elements.
	 * 
	 * @param element the element to read
	 * @param isGeometry true when the element is itself a geometry element, false when it is a
	 *      property element (like <code>&lt;Path.Data&gt;</code>) whose child elements are
	 *      geometries; then the shape of the first child giving one is returned
	 * @return the shape, or null when none could be made
	 */
	public Shape parse(XMLElement element, boolean isGeometry) {
		if(element == null) {
			return null;
		}
		
		if(isGeometry) {
			return createGeometry(element);
		}
		
		int n = element.getChildrenCount();
		if(n > 0) {
			XMLNode[] children = element.getChildren();
			for (int i = 0; i < n; i++) {
				// Non-element children are passed over, and a child that gives no shape does not
				// stop the search.
				if(Node.ELEMENT_NODE == children[i].getNodeType()) {
					Shape shape = createGeometry((XMLElement) children[i]);
					if(shape != null) {
						return shape;
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Creates the shape of a geometry element and applies its <code>&lt;X.Transform&gt;</code>
	 * property element if any; null for an unknown element.
	 */
	protected Shape createGeometry(XMLElement e) {
		String name = e.getLocalName();
		Shape shape = null;
		
		if("PathGeometry".equals(name)) {
			// Without a recognised FillRule attribute, the path starts even-odd.
			Path2D.Double path = new Path2D.Double(toWindingRule(XMLUtils.getAttrValue(e, "FillRule"), Path2D.WIND_EVEN_ODD));
			String figures = XMLUtils.getAttrValue(e, "Figures");
			if(figures != null) {
				// Kept because parseData changes the rule when the markup has an F0/F1 prefix.
				int rule = path.getWindingRule();
				parseData(figures, path);
				// An explicit FillRule wins over an F0/F1 prefix in the markup.
				if(XMLUtils.getAttrValue(e, "FillRule") != null) {
					path.setWindingRule(rule);
				}
			}
			// Figures from the attribute and from child elements go into the same path, attribute
			// first.
			addFigures(e, path);
			// getCurrentPoint is null until something is drawn, so a geometry with no figures
			// gives no shape.
			shape = path.getCurrentPoint() != null ? path : null;
		}
		else if("EllipseGeometry".equals(name)) {
			Point2D c = toPoint(e, "Center");
			double rx = toDouble(e, "RadiusX");
			double ry = toDouble(e, "RadiusY");
			// A missing Center puts the ellipse at the origin; missing radii give an ellipse of
			// zero size.
			shape = new Ellipse2D.Double(c.getX() - rx, c.getY() - ry, rx * 2, ry * 2);
		}
		else if("RectangleGeometry".equals(name)) {
			// Rect must hold exactly four numbers (x, y, width and height); otherwise there is no
			// shape.
			double[] r = XAMLHandler.toPoints(XMLUtils.getAttrValue(e, "Rect"));
			if(r != null && r.length == 4) {
				double rx = toDouble(e, "RadiusX");
				double ry = toDouble(e, "RadiusY");
				// Both radii must be positive for rounded corners; a single zero radius gives a
				// plain rectangle.
				if(rx > 0 && ry > 0) {
					// RoundRectangle2D takes arc diameters.
					shape = new RoundRectangle2D.Double(r[0], r[1], r[2], r[3], rx * 2, ry * 2);
				}
				else {
					shape = new Rectangle2D.Double(r[0], r[1], r[2], r[3]);
				}
			}
		}
		else if("LineGeometry".equals(name)) {
			shape = new Line2D.Double(toPoint(e, "StartPoint"), toPoint(e, "EndPoint"));
		}
		else if("GeometryGroup".equals(name)) {
			Path2D.Double path = new Path2D.Double(toWindingRule(XMLUtils.getAttrValue(e, "FillRule"), Path2D.WIND_EVEN_ODD));
			addGeometries(e, path);
			shape = path.getCurrentPoint() != null ? path : null;
		}
		
		if(shape != null) {
			// Always a general path: XShape sizes plain rectangles and ellipses by Width and Height.
			AffineTransform transform = getTransform(e);
			shape = transform != null ? transform.createTransformedShape(shape) : new Path2D.Double(shape);
		}
		
		return shape;
	}
	
	/**
	 * Appends the child geometries of a GeometryGroup, given directly or inside
	 * <code>GeometryGroup.Children</code> / <code>GeometryCollection</code>.
	 */
	protected void addGeometries(XMLElement e, Path2D path) {
		int n = e.getChildrenCount();
		XMLNode[] children = e.getChildren();
		for (int i = 0; i < n; i++) {
			if(Node.ELEMENT_NODE == children[i].getNodeType()) {
				XMLElement child = (XMLElement) children[i];
				String name = child.getLocalName();
				if("GeometryGroup.Children".equals(name) || "GeometryCollection".equals(name)) {
					addGeometries(child, path);
				}
				else {
					Shape shape = createGeometry(child);
					if(shape != null) {
						// Not connected, so each child geometry begins its own subpath.
						path.append(shape, false);
					}
				}
			}
		}
	}
	
	/**
	 * Appends the PathFigure children, given directly or inside <code>PathGeometry.Figures</code>
	 * / <code>PathFigureCollection</code>.
	 */
	protected void addFigures(XMLElement e, Path2D path) {
		int n = e.getChildrenCount();
		XMLNode[] children = e.getChildren();
		for (int i = 0; i < n; i++) {
			if(Node.ELEMENT_NODE == children[i].getNodeType()) {
				XMLElement child = (XMLElement) children[i];
				String name = child.getLocalName();
				if("PathFigure".equals(name)) {
					Point2D start = toPoint(child, "StartPoint");
					// A missing StartPoint begins the figure at (0,0).
					path.moveTo(start.getX(), start.getY());
					addSegments(child, path);
					if(StringUtils.toBoolean(XMLUtils.getAttrValue(child, "IsClosed"))) {
						path.closePath();
					}
				}
				else if("PathGeometry.Figures".equals(name) || "PathFigureCollection".equals(name)) {
					addFigures(child, path);
				}
			}
		}
	}
	
	/**
	 * Appends the segments of a PathFigure, given directly or inside
	 * <code>PathFigure.Segments</code> / <code>PathSegmentCollection</code>.
	 */
	protected void addSegments(XMLElement e, Path2D path) {
		int n = e.getChildrenCount();
		XMLNode[] children = e.getChildren();
		for (int i = 0; i < n; i++) {
			if(Node.ELEMENT_NODE != children[i].getNodeType()) {
				continue;
			}
			XMLElement s = (XMLElement) children[i];
			String name = s.getLocalName();
			
			if("PathFigure.Segments".equals(name) || "PathSegmentCollection".equals(name)) {
				addSegments(s, path);
			}
			else if("LineSegment".equals(name)) {
				Point2D p = toPoint(s, "Point");
				path.lineTo(p.getX(), p.getY());
			}
			else if("BezierSegment".equals(name)) {
				Point2D p1 = toPoint(s, "Point1");
				Point2D p2 = toPoint(s, "Point2");
				Point2D p3 = toPoint(s, "Point3");
				path.curveTo(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY());
			}
			else if("QuadraticBezierSegment".equals(name)) {
				Point2D p1 = toPoint(s, "Point1");
				Point2D p2 = toPoint(s, "Point2");
				path.quadTo(p1.getX(), p1.getY(), p2.getX(), p2.getY());
			}
			else if("ArcSegment".equals(name)) {
				Point2D p = toPoint(s, "Point");
				Point2D size = toPoint(s, "Size");
				// The arc starts where the previous segment ended.
				Point2D c = path.getCurrentPoint();
				// SweepDirection "Clockwise", in any case, gives sweep true. Anything else,
				// including no value, draws the other way.
				arcTo(path, c.getX(), c.getY(), size.getX(), size.getY(), toDouble(s, "RotationAngle"),
					StringUtils.toBoolean(XMLUtils.getAttrValue(s, "IsLargeArc")),
					"Clockwise".equalsIgnoreCase(XMLUtils.getAttrValue(s, "SweepDirection")),
					p.getX(), p.getY());
			}
			else {
				// Poly segments: Points hold the coordinates in groups of one, three or two points.
				int step = "PolyLineSegment".equals(name) ? 2
					: "PolyBezierSegment".equals(name) ? 6
					: "PolyQuadraticBezierSegment".equals(name) ? 4 : 0;
				double[] v = step > 0 ? XAMLHandler.toPoints(XMLUtils.getAttrValue(s, "Points")) : null;
				if(v != null) {
					// Leftover coordinates short of a full group are dropped: a PolyLineSegment
					// with five numbers draws two lines.
					for (int j = 0; j + step <= v.length; j += step) {
						if(step == 2) {
							path.lineTo(v[j], v[j + 1]);
						}
						else if(step == 6) {
							path.curveTo(v[j], v[j + 1], v[j + 2], v[j + 3], v[j + 4], v[j + 5]);
						}
						else {
							path.quadTo(v[j], v[j + 1], v[j + 2], v[j + 3]);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns the transform of the first <code>&lt;X.Transform&gt;</code> child property element,
	 * or null when there is none or it is the identity.
	 */
	protected AffineTransform getTransform(XMLElement e) {
		int n = e.getChildrenCount();
		XMLNode[] children = e.getChildren();
		for (int i = 0; i < n; i++) {
			if(Node.ELEMENT_NODE == children[i].getNodeType()) {
				String name = children[i].getLocalName();
				// The name needs a type before the dot, as in "PathGeometry.Transform", and only
				// the first such child is used.
				if(name.indexOf('.') > 0 && name.endsWith(".Transform")) {
					return TransformHandler.handle((XMLElement) children[i]);
				}
			}
		}
		return null;
	}
	
	/**
	 * Maps "Nonzero" to WIND_NON_ZERO and "EvenOdd" to WIND_EVEN_ODD; anything else gives the
	 * default.
	 */
	protected static int toWindingRule(String value, int defaultRule) {
		// Matching trims and ignores case, so " nonzero " counts.
		value = value != null ? value.trim() : "";
		if("Nonzero".equalsIgnoreCase(value)) {
			return Path2D.WIND_NON_ZERO;
		}
		return "EvenOdd".equalsIgnoreCase(value) ? Path2D.WIND_EVEN_ODD : defaultRule;
	}
	
	/** The attribute as a point, (0,0) when it is missing or bad. */
	private static Point2D toPoint(XMLElement e, String name) {
		Point2D p = XAMLHandler.toPoint(XMLUtils.getAttrValue(e, name));
		return p != null ? p : new Point2D.Double();
	}
	
	private static double toDouble(XMLElement e, String name) {
		return StringUtils.toDouble(XMLUtils.getAttrValue(e, name));
	}
	
	/**
	 * Reads path markup into the path, setting its winding rule when the markup starts with
	 * F0/F1. Returns true when the path holds a figure afterwards.
	 */
	protected boolean parseData(String data, Path2D path) {
		if(data == null || data.length() == 0) {
			// For empty text the result only reports whether the path already held a figure.
			return path.getCurrentPoint() != null;
		}
		// Reading state lives in fields, so one instance must not run two parses at once.
		this.data = data;
		this.pos = 0;
		this.len = data.length();
		try {
			skipSpace();
			// F1 means non-zero and F0 even-odd. F followed by anything else ends reading with
			// nothing drawn.
			if(pos < len && (data.charAt(pos) == 'F' || data.charAt(pos) == 'f')) {
				pos++;
				skipSpace();
				char ch = pos < len ? data.charAt(pos) : 0;
				if(ch != '0' && ch != '1') {
					return path.getCurrentPoint() != null;
				}
				pos++;
				path.setWindingRule(ch == '1' ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD);
				skipSpace();
			}
			// The first command must be a move.
			if(pos >= len || (data.charAt(pos) != 'M' && data.charAt(pos) != 'm')) {
				return path.getCurrentPoint() != null;
			}
			double x = 0, y = 0;       // current point
			double sx = 0, sy = 0;     // start of the figure
			double cx = 0, cy = 0;     // last control point, for S and T
			// S and T reflect a control point only when the previous command was a curve of the
			// same kind.
			char last = 0;             // previous command, upper case
			while (skipSpace()) {
				// A number where a command is expected, such as right after Z, reaches the default
				// case and ends reading.
				char cmd = data.charAt(pos++);
				char op = Character.toUpperCase(cmd);
				// A lower-case letter makes the coordinates relative to the current point.
				boolean rel = cmd != op;
				if(op == 'Z') {
					path.closePath();
					x = sx;
					y = sy;
					last = op;
					continue;
				}
				// A command reads its arguments once and again while numbers follow.
				boolean first = true;
				do {
					// Taken again on each repeat, so relative pairs chain: "l 10,0 0,10" from
					// (0,0) reaches (10,0), then (10,10).
					double ox = rel ? x : 0;
					double oy = rel ? y : 0;
					switch(op) {
					case 'M':
						if(first) {
							// The move also sets the figure start that Z returns to.
							x = sx = ox + number();
							y = sy = oy + number();
							path.moveTo(x, y);
							break;
						}
						// further pairs are lines
					case 'L':
						x = ox + number();
						y = oy + number();
						path.lineTo(x, y);
						break;
					case 'H':
						x = ox + number();
						path.lineTo(x, y);
						break;
					case 'V':
						y = oy + number();
						path.lineTo(x, y);
						break;
					case 'C':
					case 'S': {
						double x1, y1;
						if(op == 'C') {
							x1 = ox + number();
							y1 = oy + number();
						}
						else if(last == 'C' || last == 'S') {
							// The first control point mirrors the previous second one about the
							// current point: control (4,0) and current point (5,0) give (6,0).
							x1 = 2 * x - cx;
							y1 = 2 * y - cy;
						}
						else {
							// Without such a curve before, the first control point is the current
							// point.
							x1 = x;
							y1 = y;
						}
						cx = ox + number();
						cy = oy + number();
						x = ox + number();
						y = oy + number();
						path.curveTo(x1, y1, cx, cy, x, y);
						break;
					}
					case 'Q':
					case 'T':
						if(op == 'Q') {
							cx = ox + number();
							cy = oy + number();
						}
						else if(last == 'Q' || last == 'T') {
							// cx, cy keep the reflected point, so a chain of T commands goes on
							// reflecting.
							cx = 2 * x - cx;
							cy = 2 * y - cy;
						}
						else {
							cx = x;
							cy = y;
						}
						x = ox + number();
						y = oy + number();
						path.quadTo(cx, cy, x, y);
						break;
					case 'A': {
						// Radii, angle and flags are never offset; only the end point is relative.
						// A flag is any number, and nonzero means true.
						double rx = number();
						double ry = number();
						double angle = number();
						boolean large = number() != 0;
						boolean sweep = number() != 0;
						double ex = ox + number();
						double ey = oy + number();
						arcTo(path, x, y, rx, ry, angle, large, sweep, ex, ey);
						x = ex;
						y = ey;
						break;
					}
					default:
						// not a command
						return path.getCurrentPoint() != null;
					}
					last = op;
					first = false;
				}
				while (isNumberNext());
			}
		}
		catch(NumberFormatException e) {
			// bad text half way: keep what was read
		}
		finally {
			// pos and len are set again by the next call.
			this.data = null;
		}
		return path.getCurrentPoint() != null;
	}
	
	/**
	 * Skips blanks and commas; returns true when more text follows.
	 */
	private boolean skipSpace() {
		while (pos < len) {
			char ch = data.charAt(pos);
			if(ch != ',' && !Character.isWhitespace(ch)) {
				return true;
			}
			pos++;
		}
		return false;
	}
	
	private boolean isNumberNext() {
		if(!skipSpace()) {
			return false;
		}
		char ch = data.charAt(pos);
		// There is no 'e' here; an exponent is read only inside number().
		return (ch >= '0' && ch <= '9') || ch == '-' || ch == '+' || ch == '.';
	}
	
	/**
	 * Reads the next number: sign, digits, fraction and exponent, so "-1-2" and ".5.5" each give
	 * two numbers.
	 * 
	 * @throws NumberFormatException when there is no number
	 */
	private double number() {
		skipSpace();
		int start = pos;
		if(pos < len && (data.charAt(pos) == '-' || data.charAt(pos) == '+')) {
			pos++;
		}
		int digits = skipDigits();
		if(pos < len && data.charAt(pos) == '.') {
			pos++;
			digits += skipDigits();
		}
		// A lone sign or point, as in "+" or ".", is not a number, and the position is restored
		// before throwing.
		if(digits == 0) {
			pos = start;
			throw new NumberFormatException("number expected at " + start);
		}
		if(pos < len && (data.charAt(pos) == 'e' || data.charAt(pos) == 'E')) {
			// only an exponent with digits is taken
			int mark = pos++;
			if(pos < len && (data.charAt(pos) == '-' || data.charAt(pos) == '+')) {
				pos++;
			}
			if(skipDigits() == 0) {
				pos = mark;
			}
		}
		return Double.parseDouble(data.substring(start, pos));
	}
	
	private int skipDigits() {
		int start = pos;
		while (pos < len && data.charAt(pos) >= '0' && data.charAt(pos) <= '9') {
			pos++;
		}
		return pos - start;
	}
	
	/**
	 * Appends an elliptic arc from (x1,y1) to (x2,y2) as cubic curves of at most 90 degrees each.
	 * The angle is in degrees; sweep true is the positive-angle direction, that is clockwise on
	 * the y-down screen. Radii too small to reach the end point are scaled up; a zero radius gives
	 * a straight line and equal end points give nothing.
	 */
	protected static void arcTo(Path2D path, double x1, double y1, double rx, double ry, double angle,
		boolean large, boolean sweep, double x2, double y2) {
		if(x1 == x2 && y1 == y2) {
			return;
		}
		rx = Math.abs(rx);
		ry = Math.abs(ry);
		if(rx == 0 || ry == 0) {
			path.lineTo(x2, y2);
			return;
		}
		// Angles beyond a full turn wrap, so 450 and 90 give the same ellipse.
		double phi = Math.toRadians(angle % 360);
		double cos = Math.cos(phi);
		double sin = Math.sin(phi);
		// end points in the frame of the ellipse axes, relative to the chord's middle
		double dx = (x1 - x2) / 2;
		double dy = (y1 - y2) / 2;
		// Rotates the half-chord by minus the angle into the ellipse's own axes.
		double px = cos * dx + sin * dy;
		double py = -sin * dx + cos * dy;
		double lambda = (px * px) / (rx * rx) + (py * py) / (ry * ry);
		// Radii too small to span the chord are scaled until the ellipse just reaches. From (0,0)
		// to (10,0) with radius 1, lambda is 25 and both radii become 5.
		if(lambda > 1) {
			lambda = Math.sqrt(lambda);
			rx *= lambda;
			ry *= lambda;
		}
		// centre of the ellipse
		double rxry = rx * rx * ry * ry;
		double den = rx * rx * py * py + ry * ry * px * px;
		// After scaling, the difference can come out just below zero by rounding; clamping then
		// puts the centre on the chord.
		double coef = Math.sqrt(Math.max(0, (rxry - den) / den));
		// Of the two possible centres, this picks the one that gives the requested large and sweep
		// combination.
		if(large == sweep) {
			coef = -coef;
		}
		double qx = coef * rx * py / ry;
		double qy = -coef * ry * px / rx;
		double cx = cos * qx - sin * qy + (x1 + x2) / 2;
		double cy = sin * qx + cos * qy + (y1 + y2) / 2;
		// start angle and extent
		double theta = Math.atan2((py - qy) / ry, (px - qx) / rx);
		// The extent is adjusted below so its sign follows the sweep, adding or removing a full
		// turn as needed.
		double extent = Math.atan2((-py - qy) / ry, (-px - qx) / rx) - theta;
		if(sweep && extent < 0) {
			extent += 2 * Math.PI;
		}
		else if(!sweep && extent > 0) {
			extent -= 2 * Math.PI;
		}
		// One cubic per quarter turn or less, so a half turn gives two. The small tolerance keeps
		// an extent of exactly 90 degrees from rounding up to two pieces.
		int n = Math.max(1, (int) Math.ceil(Math.abs(extent) / (Math.PI / 2) - 1e-7));
		double step = extent / n;
		// This is the control point distance per unit radius: for a quarter turn, k =
		// 4/3·tan(22.5°) ≈ 0.5523.
		double k = 4.0 / 3.0 * Math.tan(step / 4);
		// each piece runs from a to b, its control points along the ellipse's tangents there
		double ax = x1, ay = y1;
		double ct = Math.cos(theta), st = Math.sin(theta);
		for (int i = 1; i <= n; i++) {
			double c1x = ax - k * (rx * cos * st + ry * sin * ct);
			double c1y = ay - k * (rx * sin * st - ry * cos * ct);
			ct = Math.cos(theta + step * i);
			st = Math.sin(theta + step * i);
			// The last piece ends exactly at the given end point, so rounding leaves no gap to the
			// next segment.
			double bx = i == n ? x2 : cx + rx * cos * ct - ry * sin * st;
			double by = i == n ? y2 : cy + rx * sin * ct + ry * cos * st;
			path.curveTo(c1x, c1y, bx + k * (rx * cos * st + ry * sin * ct), by + k * (rx * sin * st - ry * cos * ct), bx, by);
			ax = bx;
			ay = by;
		}
	}
	
}
