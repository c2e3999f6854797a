/*
 * Checks the renderer's element tree by building it from XAML text and painting it with Java 2D.
 * paint wraps the elements in a 100 x 100 Canvas and binds a model to a buffer over that text. It
 * builds the root through the synchronizer, requires it to report synchronized, and paints it over
 * a white RGB image of the same size. assertColor compares a pixel within a tolerance, so blended
 * or antialiased points near the expected colour still pass. Most tests sample points well inside
 * or outside a shape. One test builds shapes directly to check that changes made after a paint
 * show on the next paint.
 */
package com.rallemex.wpfe.model.render;

import static org.junit.jupiter.api.Assertions.*;

import com.rallemex.buffer.Buffer;
import com.rallemex.wpfe.model.WPFEConstants;
import com.rallemex.wpfe.model.XAMLModel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.Document;
import org.junit.jupiter.api.Test;

/**
 * Pages built from XAML text by the synchronizer, as the design view builds them, painted into an
 * image whose pixels are read back.
 */
class XAMLModelSynchronizerTest {

	/**
	 * Colours as 24-bit RGB ints, as Color's int constructor reads them.
	 */
	private static final int WHITE = 0xFFFFFF, RED = 0xFF0000, BLUE = 0x0000FF, YELLOW = 0xFFFF00;

	/**
	 * Yellow at the start to blue at the end, shared by the gradient tests.
	 */
	private static final String STOPS = "<GradientStop Color='Yellow' Offset='0'/><GradientStop Color='Blue' Offset='1'/>";

	/**
	 * Paints a 100 x 100 canvas holding the given elements on white.
	 */
	static BufferedImage paint(String elements) {
		XAMLModel model = new XAMLModel();
		model.setInput(new Path("/page.xaml"), new Buffer(new Document(
				"<Canvas xmlns='http://schemas.microsoft.com/client/2007' Width='100' Height='100'>" + elements + "</Canvas>")));
		XAMLModelSynchronizer synchronizer = new XAMLModelSynchronizer();
		synchronizer.setModel(model);
		UIElement root = synchronizer.build();
		assertTrue(synchronizer.isSynchronized());
		return paint(root);
	}

	static BufferedImage paint(UIElement root) {
		// TYPE_INT_RGB has no alpha, so translucent paint blends with the white fill.
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 100, 100);
		root.paint(g);
		g.dispose();
		return image;
	}

	static void assertColor(int expected, BufferedImage image, int x, int y) {
		// The distance is the sum of absolute channel differences and must stay under 24; for
		// example 0x7F7FFF against 0x8080FF differs by 2.
		Color e = new Color(expected), a = new Color(image.getRGB(x, y));
		assertTrue(Math.abs(e.getRed() - a.getRed()) + Math.abs(e.getGreen() - a.getGreen()) + Math.abs(e.getBlue() - a.getBlue()) < 24,
				"at " + x + "," + y + " expected " + e + " but was " + a);
	}

	@Test
	void shapesPaintWhereTheirMarkupPutsThem() {
		BufferedImage image = paint("<Rectangle Canvas.Left='10' Canvas.Top='10' Width='30' Height='20' Fill='Red'/>"
				+ "<Ellipse Canvas.Left='50' Canvas.Top='10' Width='40' Height='20' Fill='#00F'/>"
				+ "<Line X1='0' Y1='50' X2='100' Y2='50' Stroke='Lime' StrokeThickness='4'/>"
				+ "<Polygon Points='10,60 40,60 10,90' Fill='Red'/>"
				+ "<Polyline Points='60,60 90,60 90,90' Stroke='#FF0000FF' StrokeThickness='4'/>");
		// The rectangle spans 10 to 40 by 10 to 30. 52,12 lies inside the ellipse's box but
		// outside its curve, since (18/20)² + (8/10)² = 1.45. 35,85 is beyond the polygon's edge x
		// + y = 100. 75,75 sits in the polyline's open corner, which is stroked but not filled.
		assertColor(RED, image, 25, 20);
		assertColor(WHITE, image, 45, 20);
		assertColor(BLUE, image, 70, 20);
		assertColor(WHITE, image, 52, 12);
		assertColor(0x00FF00, image, 5, 50);
		assertColor(RED, image, 15, 65);
		assertColor(WHITE, image, 35, 85);
		assertColor(BLUE, image, 75, 60);
		assertColor(BLUE, image, 90, 75);
		assertColor(WHITE, image, 75, 75);
	}

	@Test
	void brushesFillWithTheirColoursAndGradients() {
		BufferedImage image = paint("<Canvas.Background><SolidColorBrush Color='Blue' Opacity='0.5'/></Canvas.Background>"
				+ "<Rectangle Width='100' Height='40'><Rectangle.Fill><LinearGradientBrush>"
				+ "<GradientStop Color='Yellow' Offset='0'/><GradientStop Color='Red' Offset='1'/>"
				+ "</LinearGradientBrush></Rectangle.Fill></Rectangle>"
				+ "<Ellipse Canvas.Top='50' Width='100' Height='50'><Ellipse.Fill><RadialGradientBrush>"
				+ "<RadialGradientBrush.GradientStops><GradientStop Color='White' Offset='0'/><GradientStop Color='Red' Offset='1'/></RadialGradientBrush.GradientStops>"
				+ "</RadialGradientBrush></Ellipse.Fill></Ellipse>");
		// 2,45 falls in the gap between rectangle and ellipse, where half-opaque blue over white
		// gives about 0x8080FF.
		assertColor(0x8080FF, image, 2, 45);
		// the default relative gradient runs from the top left to the bottom right corner
		assertColor(YELLOW, image, 1, 1);
		// 50,20 projects to exactly half of the 100 x 40 diagonal, (50*100 + 20*40) / (100² + 40²)
		// = 0.5, so the colour is midway from yellow to red.
		assertColor(0xFF8000, image, 50, 20);
		assertColor(RED, image, 98, 38);
		// The radial gradient is white at the ellipse's centre 50,75 and red at its edge; 75,75 is
		// half the 50 radius out, giving 0xFF8080.
		assertColor(WHITE, image, 50, 75);
		assertColor(0xFF8080, image, 75, 75);
	}

	@Test
	void transformsMoveRotateAndScaleElements() {
		BufferedImage image = paint("<Rectangle Width='10' Height='10' Fill='Red' RenderTransform='1 0 0 1 80 0'/>"
				+ "<Rectangle Width='10' Height='10' Fill='Blue'><Rectangle.RenderTransform><TransformGroup>"
				+ "<ScaleTransform ScaleX='2' ScaleY='2'/><TranslateTransform X='0' Y='40'/>"
				+ "</TransformGroup></Rectangle.RenderTransform></Rectangle>"
				+ "<Rectangle Canvas.Left='50' Canvas.Top='80' Width='20' Height='4' Fill='Red'>"
				+ "<Rectangle.RenderTransform><RotateTransform Angle='-90'/></Rectangle.RenderTransform></Rectangle>");
		// The matrix moves the first square to 80,0. The group scales the second square to 20 x 20
		// and then moves it down 40, to 0-20 by 40-60. The -90 degree turn about the bar's own
		// origin stands the 20 x 4 bar up as 4 x 20 above 50,80, covering 50-54 by 60-80.
		assertColor(RED, image, 85, 5);
		assertColor(WHITE, image, 5, 5);
		assertColor(BLUE, image, 18, 58);
		assertColor(WHITE, image, 22, 62);
		assertColor(RED, image, 52, 65);
		assertColor(WHITE, image, 65, 82);
	}

	@Test
	void pathDataDrawsItsFigures() {
		BufferedImage image = paint("<Path Fill='Red' Data='M 10,10 h 30 v 30 H 10 z M 60 10 l 30 0 0 30 z'/>"
				+ "<Path Fill='Blue' Data='F1 M 10,60 C 10,90 40,90 40,60 Z M 60,80 A 15,15 0 1 1 90,80 Z'/>");
		// Lower-case commands are relative and extra coordinates repeat the command, so l 30 0 0
		// 30 draws 60,10 to 90,10 to 90,40; 65,35 lies outside that triangle.
		assertColor(RED, image, 25, 25);
		assertColor(RED, image, 85, 15);
		assertColor(WHITE, image, 65, 35);
		assertColor(BLUE, image, 25, 70);
		// The arc from 60,80 to 90,80 with radius 15 is the upper half circle about 75,80, so
		// 75,70 is inside and 75,90 below it.
		assertColor(BLUE, image, 75, 70);
		assertColor(WHITE, image, 75, 90);
	}

	@Test
	void gradientPointsAreRelativeToTheBoundsUnlessAbsolute() {
		BufferedImage image = paint("<Rectangle Canvas.Left='50' Width='50' Height='10'><Rectangle.Fill>"
				+ "<LinearGradientBrush StartPoint='0,0' EndPoint='1,0'>" + STOPS + "</LinearGradientBrush></Rectangle.Fill></Rectangle>"
				+ "<Rectangle Canvas.Left='50' Canvas.Top='20' Width='50' Height='10'><Rectangle.Fill>"
				+ "<LinearGradientBrush StartPoint='0,0' EndPoint='10,0' MappingMode='Absolute'>" + STOPS + "</LinearGradientBrush></Rectangle.Fill></Rectangle>");
		assertColor(YELLOW, image, 50, 5);
		assertColor(BLUE, image, 99, 5);
		// In absolute mode the end point is 10 pixels rather than a fraction, so the gradient ends
		// well before 70,25 and blue fills the rest.
		assertColor(BLUE, image, 70, 25);
	}

	@Test
	void brushTransformsApplyInAbsoluteOrRelativeSpace() {
		BufferedImage image = paint("<Rectangle Width='40' Height='40'><Rectangle.Fill><LinearGradientBrush StartPoint='0,0' EndPoint='1,0'>"
				+ "<LinearGradientBrush.RelativeTransform><RotateTransform Angle='90' CenterX='0.5' CenterY='0.5'/></LinearGradientBrush.RelativeTransform>"
				+ STOPS + "</LinearGradientBrush></Rectangle.Fill></Rectangle>"
				+ "<Rectangle Canvas.Left='50' Width='40' Height='40'><Rectangle.Fill><LinearGradientBrush StartPoint='0,0' EndPoint='1,0'>"
				+ "<LinearGradientBrush.Transform><ScaleTransform ScaleX='0.5'/></LinearGradientBrush.Transform>"
				+ STOPS + "</LinearGradientBrush></Rectangle.Fill></Rectangle>");
		// RelativeTransform turns the unit box a quarter turn about its centre, so the gradient
		// runs down the first square from yellow at the top to blue at the bottom.
		assertColor(YELLOW, image, 38, 1);
		assertColor(BLUE, image, 1, 39);
		// Transform scales in the element's own pixels, halving the 40-wide gradient to 20, so the
		// second square is yellow at its left edge and blue by 72.
		assertColor(YELLOW, image, 50, 20);
		assertColor(BLUE, image, 72, 20);
	}

	@Test
	void anEllipticalRadialGradientKeepsItsCentreAndTransform() {
		BufferedImage image = paint("<Rectangle Width='100' Height='40'><Rectangle.Fill>"
				+ "<RadialGradientBrush Center='0.2,0.5' RadiusX='0.2' RadiusY='0.25'>" + STOPS
				+ "<RadialGradientBrush.Transform><TranslateTransform X='40'/></RadialGradientBrush.Transform>"
				+ "</RadialGradientBrush></Rectangle.Fill></Rectangle>");
		// the centre at 20,20 moved by the transform; the 20 x 10 radii stretch around it
		assertColor(YELLOW, image, 60, 20);
		// 20,20 is 40 left of the moved centre, beyond the 20 x radius, and 60,32 is 12 below it,
		// beyond the 10 y radius, so both take the last stop.
		assertColor(BLUE, image, 20, 20);
		assertColor(BLUE, image, 60, 32);
	}

	@Test
	void shapesRepaintWithTheGeometryStrokeOrStretchSetAfterAPaint() {
		Canvas canvas = new Canvas();
		// Three 30 x 30 red shapes at x 0, 33 and 66 are painted once, then each gets one change,
		// to geometry, stroke or stretch, before the second paint.
		XShape[] shapes = new XShape[3];
		for (int i = 0; i < shapes.length; i++) {
			shapes[i] = new XShape(WPFEConstants.Stretch_Fill);
			shapes[i].setX(i * 33);
			shapes[i].setWidth(30);
			shapes[i].setHeight(30);
			shapes[i].setBackground(Color.red);
			canvas.addChild(shapes[i]);
		}
		shapes[0].setShape(new Rectangle2D.Double(0, 0, 30, 30));
		shapes[1].setShape(new Rectangle2D.Double(0, 0, 30, 30));
		shapes[2].setShape(new GeneralPath(new Rectangle2D.Double(0, 0, 10, 10)));
		paint(canvas);
		shapes[0].setShape(new Ellipse2D.Double(0, 0, 30, 30));
		shapes[1].setStroke(new BasicStroke(20));
		shapes[2].setStretch(WPFEConstants.Stretch_None);
		BufferedImage image = paint(canvas);
		// The ellipse that replaced the square leaves the corner at 1,1 white.
		assertColor(WHITE, image, 1, 1);
		// a 20 wide stroke insets the fill by 10 on each side
		assertColor(WHITE, image, 33 + 5, 15);
		assertColor(RED, image, 33 + 15, 15);
		// unstretched, the path keeps its own 10 x 10
		assertColor(RED, image, 66 + 5, 5);
		// 20,20 lies inside the 30 x 30 box the path filled when stretched, so white here shows
		// the stretch was dropped.
		assertColor(WHITE, image, 66 + 20, 20);
	}

	@Test
	void roundCornersLeaveTheCornerUnpainted() {
		BufferedImage image = paint("<Rectangle Width='40' Height='40' RadiusX='10' RadiusY='10' Fill='Red'/>"
				+ "<Rectangle Canvas.Left='50' Width='40' Height='40' RadiusX='10' Fill='Red'/>");
		// Radii of 10 cut the corner at 1,1 but not 20,1 on the top edge; with RadiusY left unset
		// the second square's corner 51,1 stays red.
		assertColor(WHITE, image, 1, 1);
		assertColor(RED, image, 20, 1);
		assertColor(RED, image, 51, 1);
	}

	@Test
	void collapsedElementsAreNotPaintedAndOpacityFades() {
		BufferedImage image = paint("<Rectangle Width='40' Height='40' Fill='Red' Visibility='Collapsed'/>"
				+ "<Rectangle Canvas.Left='50' Width='40' Height='40' Fill='Red' Visibility='Visible'/>"
				+ "<Canvas Canvas.Top='50' Opacity='0.5'><Rectangle Width='40' Height='40' Fill='Red' Opacity='0.5'/></Canvas>");
		// Collapsed hides the first square. The nested opacities multiply to 0.25, so red over
		// white gives 255 - 0.25 x 255 ≈ 191, 0xBF, in green and blue.
		assertColor(WHITE, image, 20, 20);
		assertColor(RED, image, 70, 20);
		assertColor(0xFFBFBF, image, 20, 70);
	}

	@Test
	void badColoursAndNumbersFallBackInsteadOfFailing() {
		BufferedImage image = paint("<Rectangle Width='40' Height='40' Fill='NoSuchColour' Stroke='#12'/>"
				+ "<Rectangle Canvas.Left='50' Width='abc' Height='40' Fill='Red'/>"
				+ "<Rectangle Canvas.Top='50' Width='40' Height='40' Fill='Blue' StrokeThickness='x' Opacity='1' Canvas.Left='z'/>");
		// An unknown fill name leaves the first square unfilled, and a width that is no number
		// leaves the second unpainted; the third still fills blue where its Canvas.Left would put
		// it at 0.
		assertColor(WHITE, image, 20, 20);
		assertColor(WHITE, image, 70, 20);
		assertColor(BLUE, image, 20, 70);
	}

	@Test
	void pathDataElementsGiveTheirGeometries() {
		BufferedImage image = paint("<Path Fill='Red'><Path.Data><EllipseGeometry Center='20,20' RadiusX='15' RadiusY='15'/></Path.Data></Path>"
				+ "<Path Fill='Blue'><Path.Data><GeometryGroup><RectangleGeometry Rect='50,10,40,10'/>"
				+ "<PathGeometry><PathFigure StartPoint='50,50' IsClosed='True'><PathFigure.Segments>"
				+ "<LineSegment Point='90,50'/><PolyLineSegment Points='90,90 50,90'/></PathFigure.Segments></PathFigure></PathGeometry>"
				+ "</GeometryGroup></Path.Data></Path>");
		assertColor(RED, image, 20, 20);
		// The circle is centred at 20,20 with radius 15, so 7,7 is about 18.4 away and outside it.
		assertColor(WHITE, image, 7, 7);
		assertColor(BLUE, image, 70, 15);
		assertColor(BLUE, image, 70, 70);
		// The group joins a 40 x 10 rectangle at 50,10 with a closed figure through 50,50, 90,50,
		// 90,90 and 50,90; 70,30 lies between the two.
		assertColor(WHITE, image, 70, 30);
	}
}
