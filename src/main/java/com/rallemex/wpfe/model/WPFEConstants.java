/*
 * Defines the shared constants for reading and writing markup in the WPFE vocabulary: a sentinel
 * for an unknown code, two namespace names, the prefixed x:Name attribute, the four Stretch
 * values, and two pairs of parallel tables. Element-type codes T_ run from 1 to 211 and match the
 * element-name strings TS_ one for one. Property codes P_ run from 1 to 177 and match the
 * property-name strings PS_. Each table is sorted by name in character-code order and numbered
 * consecutively. A code is tied to its string only by the shared suffix, so the paired lists must
 * change together.
 */
package com.rallemex.wpfe.model;

/**
 * Fields of an interface are implicitly public, static and final, so a class that implements this
 * interface can use every name below without qualifying it. All of them are compile-time
 * constants, and their values are copied into the code that reads them. After a value changes,
 * every user must be rebuilt, or it keeps the old value.
 */
public interface WPFEConstants {

	/**
	 * Integer.MIN_VALUE is -2147483648, far below every code defined here (Stretch 0 to 3, element
	 * types 1 to 211, properties 1 to 177), so it can mark a missing or unrecognised code without
	 * clashing with a real one. Compare it with ==; arithmetic on it overflows, for example
	 * -UNKNOWN equals UNKNOWN.
	 */
	int UNKNOWN = Integer.MIN_VALUE;
	
	/**
	 * Namespace name for the element vocabulary tabulated below. XML compares namespace names as
	 * exact strings, so any change of case or of a single character makes it a different
	 * namespace.
	 */
	String NS_WPFE = "http://schemas.microsoft.com/client/2007";
	/**
	 * Second namespace name, kept beside PRE_XAML, the prefix that xName uses; like NS_WPFE, it is
	 * matched as an exact string.
	 */
	String NS_XAML = "http://schemas.microsoft.com/winfx/2006/xaml";
	/**
	 * Holds the prefix only, without the colon; xName adds the colon itself, so storing "x:" here
	 * would yield "x::Name".
	 */
	String PRE_XAML = "x";
	/**
	 * Evaluates to "x:Name" ("x" + ":" + "Name"). PS_Name is declared further down, and an
	 * interface field initialiser may not use the simple name of a field declared later, so the
	 * reference is qualified with the interface name. Because every part is a constant, xName is a
	 * constant too and follows any change to PRE_XAML or PS_Name.
	 */
	String xName = PRE_XAML+":"+WPFEConstants.PS_Name;


	// Stretches
	short Stretch_None = 0;
	/**
	 * Stretch modes are shorts numbered 0 to 3, starting at Stretch_None = 0 on the line above. A
	 * short field that is never assigned defaults to 0 and therefore reads as Stretch_None. A
	 * value v is one of these modes exactly when 0 <= v <= 3.
	 */
	short Stretch_Fill = 1;
	short Stretch_Uniform = 2;
	/**
	 * Stretch_UniformToFill is the largest mode, 3, so an array indexed directly by these modes
	 * needs four slots.
	 */
	short Stretch_UniformToFill = 3;
	
	
	// Element Types

	int T_ArcSegment =	1; 
	/**
	 * Element-type codes start at 1 with T_ArcSegment and rise by exactly one per line, in
	 * character-code order of the names. A name of the form Owner_Property is a property element
	 * of Owner and sits right after Owner: T_BeginStoryboard is 2 and T_BeginStoryboard_Storyboard
	 * is 3.
	 */
	int T_BeginStoryboard =	2; 
	int T_BeginStoryboard_Storyboard =	3; 
	int T_BezierSegment =	4; 
	/**
	 * T_Canvas is 5 and its seven property elements take 6 to 12, so T_ColorAnimation lands on 13.
	 * Adding or removing one Canvas property element would shift every later code by one.
	 */
	int T_Canvas =	5; 
	int T_Canvas_Background =	6; 
	int T_Canvas_Children =	7; 
	int T_Canvas_Clip =	8; 
	int T_Canvas_OpacityMask =	9; 
	int T_Canvas_RenderTransform =	10; 
	int T_Canvas_Resources =	11; 
	int T_Canvas_Triggers =	12; 
	int T_ColorAnimation =	13; 
	int T_ColorAnimationUsingKeyFrames =	14; 
	int T_ColorAnimationUsingKeyFrames_KeyFrames =	15; 
	int T_DiscreteColorKeyFrame =	16; 
	int T_DiscreteDoubleKeyFrame =	17; 
	int T_DiscretePointKeyFrame =	18; 
	int T_DoubleAnimation =	19; 
	int T_DoubleAnimationUsingKeyFrames =	20; 
	int T_DoubleAnimationUsingKeyFrames_KeyFrames =	21; 
	/**
	 * The codes are not limited to drawable elements: non-visual types such as T_Downloader (22)
	 * and event-argument types such as T_ErrorEventArgs (34) and T_MouseEventArgs (107) get codes
	 * in the same sequence.
	 */
	int T_Downloader =	22; 
	int T_DrawingAttributes =	23; 
	int T_Ellipse =	24; 
	int T_Ellipse_Clip =	25; 
	int T_Ellipse_Fill =	26; 
	int T_Ellipse_OpacityMask =	27; 
	int T_Ellipse_RenderTransform =	28; 
	int T_Ellipse_Resources =	29; 
	int T_Ellipse_Stroke =	30; 
	int T_Ellipse_Triggers =	31; 
	int T_EllipseGeometry =	32; 
	int T_EllipseGeometry_Transform =	33; 
	int T_ErrorEventArgs =	34; 
	int T_EventArgs =	35; 
	int T_EventTrigger =	36; 
	int T_EventTrigger_Actions =	37; 
	int T_FontFamily =	38; 
	int T_GeometryCollection =	39; 
	int T_GeometryGroup =	40; 
	int T_GeometryGroup_Children =	41; 
	int T_GeometryGroup_Transform =	42; 
	int T_Glyphs =	43; 
	int T_Glyphs_Clip =	44; 
	int T_Glyphs_Fill =	45; 
	int T_Glyphs_OpacityMask =	46; 
	int T_Glyphs_RenderTransform =	47; 
	int T_Glyphs_Resources =	48; 
	int T_Glyphs_Triggers =	49; 
	int T_GradientStop =	50; 
	int T_GradientStopCollection =	51; 
	int T_Image =	52; 
	int T_Image_Clip =	53; 
	int T_Image_OpacityMask =	54; 
	int T_Image_RenderTransform =	55; 
	int T_Image_Resources =	56; 
	int T_Image_Triggers =	57; 
	/**
	 * T_ImageBrush is 58. It comes after T_Image (52) and its five property elements (53 to 57)
	 * because, in the matching strings, "." in "Image.Clip" sorts before "B" in "ImageBrush".
	 */
	int T_ImageBrush =	58; 
	int T_ImageBrush_RelativeTransform =	59; 
	int T_ImageBrush_Transform =	60; 
	int T_InkPresenter =	61; 
	int T_InkPresenter_Background =	62; 
	int T_InkPresenter_Children =	63; 
	int T_InkPresenter_Clip =	64; 
	int T_InkPresenter_OpacityMask =	65; 
	int T_InkPresenter_RenderTransform =	66; 
	int T_InkPresenter_Resources =	67; 
	int T_InkPresenter_Strokes =	68; 
	int T_InkPresenter_Triggers =	69; 
	/**
	 * T_Inlines (70) is a type code of its own, separate from T_TextBlock_Inlines (192), which is
	 * the property element of TextBlock.
	 */
	int T_Inlines =	70; 
	int T_KeyFrameCollection =	71; 
	int T_KeySpline =	72; 
	int T_KeyTime =	73; 
	/**
	 * T_KeyTime (73) precedes T_KeyboardEventArgs (74) because character-code order puts uppercase
	 * T before lowercase b. The same rule places T_KeyFrameCollection (71) and T_KeySpline (72)
	 * ahead of it.
	 */
	int T_KeyboardEventArgs =	74; 
	int T_Line =	75; 
	int T_Line_Clip =	76; 
	int T_Line_Fill =	77; 
	int T_Line_OpacityMask =	78; 
	int T_Line_RenderTransform =	79; 
	int T_Line_Resources =	80; 
	int T_Line_Stroke =	81; 
	int T_Line_Triggers =	82; 
	int T_LineBreak =	83; 
	int T_LineBreak_FontFamily =	84; 
	int T_LineBreak_Foreground =	85; 
	int T_LineGeometry =	86; 
	int T_LineGeometry_Transform =	87; 
	int T_LineSegment =	88; 
	/**
	 * T_LinearColorKeyFrame (89) follows T_LineSegment (88) for the same reason: after the shared
	 * "Line", uppercase S sorts before lowercase a.
	 */
	int T_LinearColorKeyFrame =	89; 
	int T_LinearDoubleKeyFrame =	90; 
	int T_LinearGradientBrush =	91; 
	int T_LinearGradientBrush_GradientStops =	92; 
	int T_LinearGradientBrush_RelativeTransform =	93; 
	int T_LinearGradientBrush_Transform =	94; 
	int T_LinearPointKeyFrame =	95; 
	int T_Matrix =	96; 
	int T_MatrixTransform =	97; 
	int T_MatrixTransform_Matrix =	98; 
	int T_MediaElement =	99; 
	int T_MediaElement_Attributes =	100; 
	int T_MediaElement_Clip =	101; 
	int T_MediaElement_Markers =	102; 
	int T_MediaElement_OpacityMask =	103; 
	int T_MediaElement_RenderTransform =	104; 
	int T_MediaElement_Resources =	105; 
	int T_MediaElement_Triggers =	106; 
	int T_MouseEventArgs =	107; 
	int T_ParserErrorEventArgs =	108; 
	int T_Path =	109; 
	int T_Path_Clip =	110; 
	int T_Path_Data =	111; 
	int T_Path_Fill =	112; 
	int T_Path_OpacityMask =	113; 
	int T_Path_RenderTransform =	114; 
	int T_Path_Resources =	115; 
	int T_Path_Stroke =	116; 
	int T_Path_Triggers =	117; 
	int T_PathFigure =	118; 
	int T_PathFigure_Segments =	119; 
	int T_PathFigureCollection =	120; 
	int T_PathGeometry =	121; 
	int T_PathGeometry_Figures =	122; 
	int T_PathGeometry_Transform =	123; 
	int T_PathSegmentCollection =	124; 
	int T_PointAnimation =	125; 
	int T_PointAnimationUsingKeyFrames =	126; 
	int T_PointAnimationUsingKeyFrames_KeyFrames =	127; 
	int T_PolyBezierSegment =	128; 
	int T_PolyLineSegment =	129; 
	int T_PolyQuadraticBezierSegment =	130; 
	/**
	 * T_Polygon (131) comes after the Poly*Segment types (128 to 130) because their uppercase B, L
	 * and Q sort before lowercase g.
	 */
	int T_Polygon =	131; 
	int T_Polygon_Clip =	132; 
	int T_Polygon_Fill =	133; 
	int T_Polygon_OpacityMask =	134; 
	int T_Polygon_RenderTransform =	135; 
	int T_Polygon_Resources =	136; 
	int T_Polygon_Stroke =	137; 
	int T_Polygon_Triggers =	138; 
	int T_Polyline =	139; 
	int T_Polyline_Clip =	140; 
	int T_Polyline_Fill =	141; 
	int T_Polyline_OpacityMask =	142; 
	int T_Polyline_RenderTransform =	143; 
	int T_Polyline_Resources =	144; 
	int T_Polyline_Stroke =	145; 
	int T_Polyline_Triggers =	146; 
	int T_QuadraticBezierSegment =	147; 
	int T_RadialGradientBrush =	148; 
	int T_RadialGradientBrush_GradientStops =	149; 
	int T_RadialGradientBrush_RelativeTransform =	150; 
	int T_RadialGradientBrush_Transform =	151; 
	int T_Rectangle =	152; 
	int T_Rectangle_Clip =	153; 
	int T_Rectangle_Fill =	154; 
	int T_Rectangle_OpacityMask =	155; 
	int T_Rectangle_RenderTransform =	156; 
	int T_Rectangle_Resources =	157; 
	int T_Rectangle_Stroke =	158; 
	int T_Rectangle_Triggers =	159; 
	int T_RectangleGeometry =	160; 
	int T_RectangleGeometry_Transform =	161; 
	int T_ResourceCollection =	162; 
	int T_RotateTransform =	163; 
	int T_Run =	164; 
	int T_Run_FontFamily =	165; 
	int T_Run_Foreground =	166; 
	int T_RuntimeErrorEventArgs =	167; 
	int T_ScaleTransform =	168; 
	int T_SkewTransform =	169; 
	int T_SolidColorBrush =	170; 
	int T_SolidColorBrush_RelativeTransform =	171; 
	int T_SolidColorBrush_Transform =	172; 
	int T_SplineColorKeyFrame =	173; 
	int T_SplineColorKeyFrame_KeySpline =	174; 
	int T_SplineDoubleKeyFrame =	175; 
	int T_SplineDoubleKeyFrame_KeySpline =	176; 
	int T_SplinePointKeyFrame =	177; 
	int T_SplinePointKeyFrame_KeySpline =	178; 
	int T_Storyboard =	179; 
	int T_Storyboard_Children =	180; 
	/**
	 * T_Stroke (181) is an element-type code, while P_Stroke (142) and P_Strokes (151) are
	 * property codes. The same word in the two tables gets unrelated numbers.
	 */
	int T_Stroke =	181; 
	int T_Stroke_DrawingAttributes =	182; 
	int T_Stroke_StylusPoints =	183; 
	int T_StrokeCollection =	184; 
	int T_StylusInfo =	185; 
	int T_StylusPoint =	186; 
	int T_StylusPointCollection =	187; 
	int T_TextBlock =	188; 
	int T_TextBlock_Clip =	189; 
	int T_TextBlock_FontFamily =	190; 
	int T_TextBlock_Foreground =	191; 
	int T_TextBlock_Inlines =	192; 
	int T_TextBlock_OpacityMask =	193; 
	int T_TextBlock_RenderTransform =	194; 
	int T_TextBlock_Resources =	195; 
	int T_TextBlock_Triggers =	196; 
	int T_TimelineCollection =	197; 
	int T_TimelineMarker =	198; 
	int T_TimelineMarkerCollection =	199; 
	int T_TimelineMarkerEventArgs =	200; 
	int T_TimelineMarkerEventArgs_Marker =	201; 
	int T_TransformCollection =	202; 
	int T_TransformGroup =	203; 
	int T_TransformGroup_Children =	204; 
	int T_TranslateTransform =	205; 
	int T_TriggerActionCollection =	206; 
	int T_TriggerCollection =	207; 
	int T_VideoBrush =	208; 
	int T_VideoBrush_RelativeTransform =	209; 
	int T_VideoBrush_Transform =	210; 
	/**
	 * T_VisualCollection is the highest type code, 211, so an array indexed directly by type code
	 * needs 212 slots, with slot 0 unused. Codes follow sort position, so inserting a type in its
	 * sorted place renumbers every type after it.
	 */
	int T_VisualCollection =	211; 


	// Element Names

	String TS_ArcSegment =	"ArcSegment";
	/**
	 * Element names, one per T_ code: TS_X holds the text of X with its underscore turned into a
	 * dot, so T_Canvas_Background (6) pairs with "Canvas.Background". Nothing in the code links a
	 * string to its number except the shared suffix, so a new type needs an entry in both lists.
	 */
	String TS_BeginStoryboard =	"BeginStoryboard";
	/**
	 * Dotted names are property-element tags. The part before the dot is the owning element and
	 * the part after it is the property, here the Storyboard of a BeginStoryboard.
	 */
	String TS_BeginStoryboard_Storyboard =	"BeginStoryboard.Storyboard";
	String TS_BezierSegment =	"BezierSegment";
	String TS_Canvas =	"Canvas";
	String TS_Canvas_Background =	"Canvas.Background";
	String TS_Canvas_Children =	"Canvas.Children";
	String TS_Canvas_Clip =	"Canvas.Clip";
	String TS_Canvas_OpacityMask =	"Canvas.OpacityMask";
	String TS_Canvas_RenderTransform =	"Canvas.RenderTransform";
	String TS_Canvas_Resources =	"Canvas.Resources";
	String TS_Canvas_Triggers =	"Canvas.Triggers";
	String TS_ColorAnimation =	"ColorAnimation";
	String TS_ColorAnimationUsingKeyFrames =	"ColorAnimationUsingKeyFrames";
	String TS_ColorAnimationUsingKeyFrames_KeyFrames =	"ColorAnimationUsingKeyFrames.KeyFrames";
	String TS_DiscreteColorKeyFrame =	"DiscreteColorKeyFrame";
	String TS_DiscreteDoubleKeyFrame =	"DiscreteDoubleKeyFrame";
	String TS_DiscretePointKeyFrame =	"DiscretePointKeyFrame";
	String TS_DoubleAnimation =	"DoubleAnimation";
	String TS_DoubleAnimationUsingKeyFrames =	"DoubleAnimationUsingKeyFrames";
	String TS_DoubleAnimationUsingKeyFrames_KeyFrames =	"DoubleAnimationUsingKeyFrames.KeyFrames";
	String TS_Downloader =	"Downloader";
	String TS_DrawingAttributes =	"DrawingAttributes";
	String TS_Ellipse =	"Ellipse";
	String TS_Ellipse_Clip =	"Ellipse.Clip";
	String TS_Ellipse_Fill =	"Ellipse.Fill";
	String TS_Ellipse_OpacityMask =	"Ellipse.OpacityMask";
	String TS_Ellipse_RenderTransform =	"Ellipse.RenderTransform";
	String TS_Ellipse_Resources =	"Ellipse.Resources";
	String TS_Ellipse_Stroke =	"Ellipse.Stroke";
	String TS_Ellipse_Triggers =	"Ellipse.Triggers";
	String TS_EllipseGeometry =	"EllipseGeometry";
	String TS_EllipseGeometry_Transform =	"EllipseGeometry.Transform";
	String TS_ErrorEventArgs =	"ErrorEventArgs";
	String TS_EventArgs =	"EventArgs";
	String TS_EventTrigger =	"EventTrigger";
	String TS_EventTrigger_Actions =	"EventTrigger.Actions";
	String TS_FontFamily =	"FontFamily";
	String TS_GeometryCollection =	"GeometryCollection";
	String TS_GeometryGroup =	"GeometryGroup";
	String TS_GeometryGroup_Children =	"GeometryGroup.Children";
	String TS_GeometryGroup_Transform =	"GeometryGroup.Transform";
	String TS_Glyphs =	"Glyphs";
	String TS_Glyphs_Clip =	"Glyphs.Clip";
	String TS_Glyphs_Fill =	"Glyphs.Fill";
	String TS_Glyphs_OpacityMask =	"Glyphs.OpacityMask";
	String TS_Glyphs_RenderTransform =	"Glyphs.RenderTransform";
	String TS_Glyphs_Resources =	"Glyphs.Resources";
	String TS_Glyphs_Triggers =	"Glyphs.Triggers";
	String TS_GradientStop =	"GradientStop";
	String TS_GradientStopCollection =	"GradientStopCollection";
	/**
	 * XML element names are case-sensitive, so "Image" and "image" are different tags; these
	 * strings must keep their exact capitalisation.
	 */
	String TS_Image =	"Image";
	String TS_Image_Clip =	"Image.Clip";
	String TS_Image_OpacityMask =	"Image.OpacityMask";
	String TS_Image_RenderTransform =	"Image.RenderTransform";
	String TS_Image_Resources =	"Image.Resources";
	String TS_Image_Triggers =	"Image.Triggers";
	String TS_ImageBrush =	"ImageBrush";
	String TS_ImageBrush_RelativeTransform =	"ImageBrush.RelativeTransform";
	String TS_ImageBrush_Transform =	"ImageBrush.Transform";
	String TS_InkPresenter =	"InkPresenter";
	String TS_InkPresenter_Background =	"InkPresenter.Background";
	String TS_InkPresenter_Children =	"InkPresenter.Children";
	String TS_InkPresenter_Clip =	"InkPresenter.Clip";
	String TS_InkPresenter_OpacityMask =	"InkPresenter.OpacityMask";
	String TS_InkPresenter_RenderTransform =	"InkPresenter.RenderTransform";
	String TS_InkPresenter_Resources =	"InkPresenter.Resources";
	String TS_InkPresenter_Strokes =	"InkPresenter.Strokes";
	String TS_InkPresenter_Triggers =	"InkPresenter.Triggers";
	String TS_Inlines =	"Inlines";
	String TS_KeyFrameCollection =	"KeyFrameCollection";
	String TS_KeySpline =	"KeySpline";
	String TS_KeyTime =	"KeyTime";
	String TS_KeyboardEventArgs =	"KeyboardEventArgs";
	String TS_Line =	"Line";
	String TS_Line_Clip =	"Line.Clip";
	String TS_Line_Fill =	"Line.Fill";
	String TS_Line_OpacityMask =	"Line.OpacityMask";
	String TS_Line_RenderTransform =	"Line.RenderTransform";
	String TS_Line_Resources =	"Line.Resources";
	String TS_Line_Stroke =	"Line.Stroke";
	String TS_Line_Triggers =	"Line.Triggers";
	String TS_LineBreak =	"LineBreak";
	String TS_LineBreak_FontFamily =	"LineBreak.FontFamily";
	String TS_LineBreak_Foreground =	"LineBreak.Foreground";
	String TS_LineGeometry =	"LineGeometry";
	String TS_LineGeometry_Transform =	"LineGeometry.Transform";
	String TS_LineSegment =	"LineSegment";
	String TS_LinearColorKeyFrame =	"LinearColorKeyFrame";
	String TS_LinearDoubleKeyFrame =	"LinearDoubleKeyFrame";
	String TS_LinearGradientBrush =	"LinearGradientBrush";
	String TS_LinearGradientBrush_GradientStops =	"LinearGradientBrush.GradientStops";
	String TS_LinearGradientBrush_RelativeTransform =	"LinearGradientBrush.RelativeTransform";
	String TS_LinearGradientBrush_Transform =	"LinearGradientBrush.Transform";
	String TS_LinearPointKeyFrame =	"LinearPointKeyFrame";
	String TS_Matrix =	"Matrix";
	String TS_MatrixTransform =	"MatrixTransform";
	String TS_MatrixTransform_Matrix =	"MatrixTransform.Matrix";
	String TS_MediaElement =	"MediaElement";
	String TS_MediaElement_Attributes =	"MediaElement.Attributes";
	String TS_MediaElement_Clip =	"MediaElement.Clip";
	String TS_MediaElement_Markers =	"MediaElement.Markers";
	String TS_MediaElement_OpacityMask =	"MediaElement.OpacityMask";
	String TS_MediaElement_RenderTransform =	"MediaElement.RenderTransform";
	String TS_MediaElement_Resources =	"MediaElement.Resources";
	String TS_MediaElement_Triggers =	"MediaElement.Triggers";
	String TS_MouseEventArgs =	"MouseEventArgs";
	String TS_ParserErrorEventArgs =	"ParserErrorEventArgs";
	String TS_Path =	"Path";
	String TS_Path_Clip =	"Path.Clip";
	String TS_Path_Data =	"Path.Data";
	String TS_Path_Fill =	"Path.Fill";
	String TS_Path_OpacityMask =	"Path.OpacityMask";
	String TS_Path_RenderTransform =	"Path.RenderTransform";
	String TS_Path_Resources =	"Path.Resources";
	String TS_Path_Stroke =	"Path.Stroke";
	String TS_Path_Triggers =	"Path.Triggers";
	String TS_PathFigure =	"PathFigure";
	String TS_PathFigure_Segments =	"PathFigure.Segments";
	String TS_PathFigureCollection =	"PathFigureCollection";
	String TS_PathGeometry =	"PathGeometry";
	String TS_PathGeometry_Figures =	"PathGeometry.Figures";
	String TS_PathGeometry_Transform =	"PathGeometry.Transform";
	String TS_PathSegmentCollection =	"PathSegmentCollection";
	String TS_PointAnimation =	"PointAnimation";
	String TS_PointAnimationUsingKeyFrames =	"PointAnimationUsingKeyFrames";
	String TS_PointAnimationUsingKeyFrames_KeyFrames =	"PointAnimationUsingKeyFrames.KeyFrames";
	String TS_PolyBezierSegment =	"PolyBezierSegment";
	String TS_PolyLineSegment =	"PolyLineSegment";
	String TS_PolyQuadraticBezierSegment =	"PolyQuadraticBezierSegment";
	String TS_Polygon =	"Polygon";
	String TS_Polygon_Clip =	"Polygon.Clip";
	String TS_Polygon_Fill =	"Polygon.Fill";
	String TS_Polygon_OpacityMask =	"Polygon.OpacityMask";
	String TS_Polygon_RenderTransform =	"Polygon.RenderTransform";
	String TS_Polygon_Resources =	"Polygon.Resources";
	String TS_Polygon_Stroke =	"Polygon.Stroke";
	String TS_Polygon_Triggers =	"Polygon.Triggers";
	String TS_Polyline =	"Polyline";
	String TS_Polyline_Clip =	"Polyline.Clip";
	String TS_Polyline_Fill =	"Polyline.Fill";
	String TS_Polyline_OpacityMask =	"Polyline.OpacityMask";
	String TS_Polyline_RenderTransform =	"Polyline.RenderTransform";
	String TS_Polyline_Resources =	"Polyline.Resources";
	String TS_Polyline_Stroke =	"Polyline.Stroke";
	String TS_Polyline_Triggers =	"Polyline.Triggers";
	String TS_QuadraticBezierSegment =	"QuadraticBezierSegment";
	String TS_RadialGradientBrush =	"RadialGradientBrush";
	String TS_RadialGradientBrush_GradientStops =	"RadialGradientBrush.GradientStops";
	String TS_RadialGradientBrush_RelativeTransform =	"RadialGradientBrush.RelativeTransform";
	String TS_RadialGradientBrush_Transform =	"RadialGradientBrush.Transform";
	String TS_Rectangle =	"Rectangle";
	String TS_Rectangle_Clip =	"Rectangle.Clip";
	String TS_Rectangle_Fill =	"Rectangle.Fill";
	String TS_Rectangle_OpacityMask =	"Rectangle.OpacityMask";
	String TS_Rectangle_RenderTransform =	"Rectangle.RenderTransform";
	String TS_Rectangle_Resources =	"Rectangle.Resources";
	String TS_Rectangle_Stroke =	"Rectangle.Stroke";
	String TS_Rectangle_Triggers =	"Rectangle.Triggers";
	String TS_RectangleGeometry =	"RectangleGeometry";
	String TS_RectangleGeometry_Transform =	"RectangleGeometry.Transform";
	String TS_ResourceCollection =	"ResourceCollection";
	String TS_RotateTransform =	"RotateTransform";
	String TS_Run =	"Run";
	String TS_Run_FontFamily =	"Run.FontFamily";
	String TS_Run_Foreground =	"Run.Foreground";
	String TS_RuntimeErrorEventArgs =	"RuntimeErrorEventArgs";
	String TS_ScaleTransform =	"ScaleTransform";
	String TS_SkewTransform =	"SkewTransform";
	String TS_SolidColorBrush =	"SolidColorBrush";
	String TS_SolidColorBrush_RelativeTransform =	"SolidColorBrush.RelativeTransform";
	String TS_SolidColorBrush_Transform =	"SolidColorBrush.Transform";
	String TS_SplineColorKeyFrame =	"SplineColorKeyFrame";
	String TS_SplineColorKeyFrame_KeySpline =	"SplineColorKeyFrame.KeySpline";
	String TS_SplineDoubleKeyFrame =	"SplineDoubleKeyFrame";
	String TS_SplineDoubleKeyFrame_KeySpline =	"SplineDoubleKeyFrame.KeySpline";
	String TS_SplinePointKeyFrame =	"SplinePointKeyFrame";
	String TS_SplinePointKeyFrame_KeySpline =	"SplinePointKeyFrame.KeySpline";
	String TS_Storyboard =	"Storyboard";
	String TS_Storyboard_Children =	"Storyboard.Children";
	String TS_Stroke =	"Stroke";
	String TS_Stroke_DrawingAttributes =	"Stroke.DrawingAttributes";
	String TS_Stroke_StylusPoints =	"Stroke.StylusPoints";
	String TS_StrokeCollection =	"StrokeCollection";
	String TS_StylusInfo =	"StylusInfo";
	String TS_StylusPoint =	"StylusPoint";
	String TS_StylusPointCollection =	"StylusPointCollection";
	String TS_TextBlock =	"TextBlock";
	String TS_TextBlock_Clip =	"TextBlock.Clip";
	String TS_TextBlock_FontFamily =	"TextBlock.FontFamily";
	String TS_TextBlock_Foreground =	"TextBlock.Foreground";
	String TS_TextBlock_Inlines =	"TextBlock.Inlines";
	String TS_TextBlock_OpacityMask =	"TextBlock.OpacityMask";
	String TS_TextBlock_RenderTransform =	"TextBlock.RenderTransform";
	String TS_TextBlock_Resources =	"TextBlock.Resources";
	String TS_TextBlock_Triggers =	"TextBlock.Triggers";
	String TS_TimelineCollection =	"TimelineCollection";
	String TS_TimelineMarker =	"TimelineMarker";
	String TS_TimelineMarkerCollection =	"TimelineMarkerCollection";
	String TS_TimelineMarkerEventArgs =	"TimelineMarkerEventArgs";
	String TS_TimelineMarkerEventArgs_Marker =	"TimelineMarkerEventArgs.Marker";
	String TS_TransformCollection =	"TransformCollection";
	String TS_TransformGroup =	"TransformGroup";
	String TS_TransformGroup_Children =	"TransformGroup.Children";
	String TS_TranslateTransform =	"TranslateTransform";
	String TS_TriggerActionCollection =	"TriggerActionCollection";
	String TS_TriggerCollection =	"TriggerCollection";
	String TS_VideoBrush =	"VideoBrush";
	String TS_VideoBrush_RelativeTransform =	"VideoBrush.RelativeTransform";
	String TS_VideoBrush_Transform =	"VideoBrush.Transform";
	/**
	 * Last element name, paired with T_VisualCollection (211); both element lists hold 211
	 * entries.
	 */
	String TS_VisualCollection =	"VisualCollection";

	// Property Codes
	
	int P_Actions =	1; 
	/**
	 * Property codes restart at 1 with P_Actions on the line above and rise by one to 177, in the
	 * same character-code order as the type codes. Type and property codes therefore overlap: the
	 * value 1 is both T_ArcSegment and P_Actions, so an int alone does not tell which table it
	 * belongs to.
	 */
	int P_AlignmentX =	2; 
	int P_AlignmentY =	3; 
	int P_Angle =	4; 
	int P_AngleX =	5; 
	int P_AngleY =	6; 
	int P_Attributes =	7; 
	int P_AutoPlay =	8; 
	int P_AutoReverse =	9; 
	int P_Background =	10; 
	int P_Balance =	11; 
	int P_BeginTime =	12; 
	int P_BufferingProgressChanged =	13; 
	int P_BufferingTime =	14; 
	int P_By =	15; 
	/**
	 * P_Canvas_Left (16) pairs with "Canvas.Left", a dotted attribute name owned by Canvas. It is
	 * unrelated to the element code T_Canvas (5) despite the shared prefix.
	 */
	int P_Canvas_Left =	16; 
	int P_Canvas_Top =	17; 
	int P_Canvas_ZIndex =	18; 
	int P_Center =	19; 
	int P_CenterX =	20; 
	int P_CenterY =	21; 
	int P_CharPosition =	22; 
	int P_Children =	23; 
	int P_Clip =	24; 
	int P_Color =	25; 
	int P_ColorInterpolationMode =	26; 
	int P_Completed =	27; 
	int P_Count =	28; 
	int P_Ctrl =	29; 
	int P_CurrentStateChanged =	30; 
	int P_Cursor =	31; 
	int P_Data =	32; 
	int P_DeviceType =	33; 
	int P_DownloadFailed =	34; 
	int P_DownloadProgress =	35; 
	int P_DownloadProgressChanged =	36; 
	int P_DrawingAttributes =	37; 
	int P_Duration =	38; 
	int P_EndPoint =	39; 
	int P_ErrorCode =	40; 
	int P_ErrorMessage =	41; 
	int P_ErrorType =	42; 
	int P_Figures =	43; 
	int P_Fill =	44; 
	int P_FillBehavior =	45; 
	int P_FillRule =	46; 
	int P_FontFamily =	47; 
	int P_FontRenderingEmSize =	48; 
	int P_FontSize =	49; 
	int P_FontStretch =	50; 
	int P_FontStyle =	51; 
	int P_FontUri =	52; 
	int P_FontWeight =	53; 
	int P_Foreground =	54; 
	int P_From =	55; 
	int P_GotFocus =	56; 
	int P_GradientOrigin =	57; 
	int P_GradientStops =	58; 
	int P_Height =	59; 
	int P_ImageFailed =	60; 
	int P_ImageSource =	61; 
	int P_Indices =	62; 
	int P_Inlines =	63; 
	int P_IsClosed =	64; 
	int P_IsFilled =	65; 
	int P_IsHitTestable =	66; 
	int P_IsInverted =	67; 
	int P_IsLargeArc =	68; 
	int P_IsMuted =	69; 
	int P_Key =	70; 
	int P_KeyDown =	71; 
	int P_KeyFrames =	72; 
	int P_KeySpline =	73; 
	int P_KeyTime =	74; 
	int P_KeyUp =	75; 
	int P_LineNumber =	76; 
	int P_Loaded =	77; 
	int P_LostFocus =	78; 
	/**
	 * M11 to M22 take 79 to 82 and precede P_MappingMode (83) because digits sort before letters.
	 */
	int P_M11 =	79; 
	int P_M12 =	80; 
	int P_M21 =	81; 
	int P_M22 =	82; 
	int P_MappingMode =	83; 
	int P_Marker =	84; 
	int P_MarkerReached =	85; 
	int P_Markers =	86; 
	int P_Matrix =	87; 
	int P_MediaEnded =	88; 
	int P_MediaFailed =	89; 
	int P_MediaOpened =	90; 
	int P_MethodName =	91; 
	int P_MouseEnter =	92; 
	int P_MouseLeave =	93; 
	int P_MouseLeftButtonDown =	94; 
	int P_MouseLeftButtonUp =	95; 
	int P_MouseMove =	96; 
	int P_Name =	97; 
	int P_Offset =	98; 
	int P_OffsetX =	99; 
	int P_OffsetY =	100; 
	int P_Opacity =	101; 
	int P_OpacityMask =	102; 
	int P_OriginX =	103; 
	int P_OriginY =	104; 
	int P_OutlineColor =	105; 
	int P_PlatformKeyCode =	106; 
	int P_Point =	107; 
	/**
	 * P_Point (107) comes first, then P_Point1 to P_Point3 (108 to 110), then P_Points (111). A
	 * longer name with the same start sorts after the shorter one, and digits sort before
	 * lowercase s.
	 */
	int P_Point1 =	108; 
	int P_Point2 =	109; 
	int P_Point3 =	110; 
	int P_Points =	111; 
	int P_Position =	112; 
	int P_PressureFactor =	113; 
	int P_RadiusX =	114; 
	int P_RadiusY =	115; 
	int P_Rect =	116; 
	int P_RelativeTransform =	117; 
	int P_RenderTransform =	118; 
	int P_RenderTransformOrigin =	119; 
	int P_RepeatBehavior =	120; 
	int P_Resources =	121; 
	int P_ResponseText =	122; 
	int P_RotationAngle =	123; 
	int P_RoutedEvent =	124; 
	int P_ScaleX =	125; 
	int P_ScaleY =	126; 
	int P_Seconds =	127; 
	int P_Segments =	128; 
	int P_Shift =	129; 
	int P_Size =	130; 
	int P_Source =	131; 
	int P_SourceName =	132; 
	int P_SpeedRatio =	133; 
	int P_SpreadMethod =	134; 
	int P_StartPoint =	135; 
	int P_Status =	136; 
	int P_StatusText =	137; 
	int P_Storyboard =	138; 
	/**
	 * P_Storyboard_TargetName (139) and P_Storyboard_TargetProperty (140) follow P_Storyboard
	 * (138) and pair with dotted names. They precede P_Stretch (141) because "Sto" sorts before
	 * "Str".
	 */
	int P_Storyboard_TargetName =	139; 
	int P_Storyboard_TargetProperty =	140; 
	int P_Stretch =	141; 
	int P_Stroke =	142; 
	int P_StrokeDashArray =	143; 
	int P_StrokeDashCap =	144; 
	int P_StrokeDashOffset =	145; 
	int P_StrokeEndLineCap =	146; 
	int P_StrokeLineJoin =	147; 
	int P_StrokeMiterLimit =	148; 
	int P_StrokeStartLineCap =	149; 
	int P_StrokeThickness =	150; 
	int P_Strokes =	151; 
	int P_StyleSimulations =	152; 
	int P_StylusPoints =	153; 
	int P_SweepDirection =	154; 
	int P_Text =	155; 
	int P_TextDecorations =	156; 
	int P_TextWrapping =	157; 
	int P_Time =	158; 
	int P_To =	159; 
	int P_Transform =	160; 
	int P_Triggers =	161; 
	int P_Type =	162; 
	/**
	 * P_URI (163) sorts ahead of P_UnicodeString (164) because uppercase R precedes lowercase n.
	 */
	int P_URI =	163; 
	int P_UnicodeString =	164; 
	int P_Value =	165; 
	int P_Visibility =	166; 
	int P_Volume =	167; 
	int P_Width =	168; 
	int P_X =	169; 
	int P_X1 =	170; 
	int P_X2 =	171; 
	int P_XamlFile =	172; 
	int P_XmlAttribute =	173; 
	int P_XmlElement =	174; 
	int P_Y =	175; 
	int P_Y1 =	176; 
	/**
	 * P_Y2 is the highest property code, 177, so an array indexed directly by property code needs
	 * 178 slots, with slot 0 unused.
	 */
	int P_Y2 =	177; 

	  
	// Property Names
	
 	String PS_Actions =	"Actions";
 	/**
 	 * Property names, one per P_ code, linked only by the shared suffix; an underscore in the
 	 * constant stands for a dot in the string. This entry and PS_Actions above it correspond to
 	 * codes 2 and 1.
 	 */
 	String PS_AlignmentX =	"AlignmentX";
 	String PS_AlignmentY =	"AlignmentY";
 	String PS_Angle =	"Angle";
 	String PS_AngleX =	"AngleX";
 	String PS_AngleY =	"AngleY";
 	String PS_Attributes =	"Attributes";
 	String PS_AutoPlay =	"AutoPlay";
 	String PS_AutoReverse =	"AutoReverse";
 	String PS_Background =	"Background";
 	String PS_Balance =	"Balance";
 	String PS_BeginTime =	"BeginTime";
 	String PS_BufferingProgressChanged =	"BufferingProgressChanged";
 	String PS_BufferingTime =	"BufferingTime";
 	String PS_By =	"By";
 	/**
 	 * Attribute names containing a dot, such as this one and PS_Storyboard_TargetName, are whole
 	 * strings and must be matched with the dot included.
 	 */
 	String PS_Canvas_Left =	"Canvas.Left";
 	String PS_Canvas_Top =	"Canvas.Top";
 	String PS_Canvas_ZIndex =	"Canvas.ZIndex";
 	String PS_Center =	"Center";
 	String PS_CenterX =	"CenterX";
 	String PS_CenterY =	"CenterY";
 	String PS_CharPosition =	"CharPosition";
 	String PS_Children =	"Children";
 	String PS_Clip =	"Clip";
 	String PS_Color =	"Color";
 	String PS_ColorInterpolationMode =	"ColorInterpolationMode";
 	String PS_Completed =	"Completed";
 	String PS_Count =	"Count";
 	String PS_Ctrl =	"Ctrl";
 	String PS_CurrentStateChanged =	"CurrentStateChanged";
 	String PS_Cursor =	"Cursor";
 	String PS_Data =	"Data";
 	String PS_DeviceType =	"DeviceType";
 	String PS_DownloadFailed =	"DownloadFailed";
 	String PS_DownloadProgress =	"DownloadProgress";
 	String PS_DownloadProgressChanged =	"DownloadProgressChanged";
 	String PS_DrawingAttributes =	"DrawingAttributes";
 	String PS_Duration =	"Duration";
 	String PS_EndPoint =	"EndPoint";
 	String PS_ErrorCode =	"ErrorCode";
 	String PS_ErrorMessage =	"ErrorMessage";
 	String PS_ErrorType =	"ErrorType";
 	String PS_Figures =	"Figures";
 	String PS_Fill =	"Fill";
 	String PS_FillBehavior =	"FillBehavior";
 	String PS_FillRule =	"FillRule";
 	String PS_FontFamily =	"FontFamily";
 	String PS_FontRenderingEmSize =	"FontRenderingEmSize";
 	String PS_FontSize =	"FontSize";
 	String PS_FontStretch =	"FontStretch";
 	String PS_FontStyle =	"FontStyle";
 	String PS_FontUri =	"FontUri";
 	String PS_FontWeight =	"FontWeight";
 	String PS_Foreground =	"Foreground";
 	String PS_From =	"From";
 	String PS_GotFocus =	"GotFocus";
 	String PS_GradientOrigin =	"GradientOrigin";
 	String PS_GradientStops =	"GradientStops";
 	String PS_Height =	"Height";
 	String PS_ImageFailed =	"ImageFailed";
 	String PS_ImageSource =	"ImageSource";
 	String PS_Indices =	"Indices";
 	String PS_Inlines =	"Inlines";
 	String PS_IsClosed =	"IsClosed";
 	String PS_IsFilled =	"IsFilled";
 	String PS_IsHitTestable =	"IsHitTestable";
 	String PS_IsInverted =	"IsInverted";
 	String PS_IsLargeArc =	"IsLargeArc";
 	String PS_IsMuted =	"IsMuted";
 	String PS_Key =	"Key";
 	String PS_KeyDown =	"KeyDown";
 	String PS_KeyFrames =	"KeyFrames";
 	String PS_KeySpline =	"KeySpline";
 	String PS_KeyTime =	"KeyTime";
 	String PS_KeyUp =	"KeyUp";
 	String PS_LineNumber =	"LineNumber";
 	String PS_Loaded =	"Loaded";
 	String PS_LostFocus =	"LostFocus";
 	String PS_M11 =	"M11";
 	String PS_M12 =	"M12";
 	String PS_M21 =	"M21";
 	String PS_M22 =	"M22";
 	String PS_MappingMode =	"MappingMode";
 	String PS_Marker =	"Marker";
 	String PS_MarkerReached =	"MarkerReached";
 	String PS_Markers =	"Markers";
 	String PS_Matrix =	"Matrix";
 	String PS_MediaEnded =	"MediaEnded";
 	String PS_MediaFailed =	"MediaFailed";
 	String PS_MediaOpened =	"MediaOpened";
 	String PS_MethodName =	"MethodName";
 	String PS_MouseEnter =	"MouseEnter";
 	String PS_MouseLeave =	"MouseLeave";
 	String PS_MouseLeftButtonDown =	"MouseLeftButtonDown";
 	String PS_MouseLeftButtonUp =	"MouseLeftButtonUp";
 	String PS_MouseMove =	"MouseMove";
 	/**
 	 * PS_Name supplies the "Name" part of xName, so changing it also changes xName from "x:Name".
 	 */
 	String PS_Name =	"Name";
 	String PS_Offset =	"Offset";
 	String PS_OffsetX =	"OffsetX";
 	String PS_OffsetY =	"OffsetY";
 	String PS_Opacity =	"Opacity";
 	String PS_OpacityMask =	"OpacityMask";
 	String PS_OriginX =	"OriginX";
 	String PS_OriginY =	"OriginY";
 	String PS_OutlineColor =	"OutlineColor";
 	String PS_PlatformKeyCode =	"PlatformKeyCode";
 	String PS_Point =	"Point";
 	String PS_Point1 =	"Point1";
 	String PS_Point2 =	"Point2";
 	String PS_Point3 =	"Point3";
 	String PS_Points =	"Points";
 	String PS_Position =	"Position";
 	String PS_PressureFactor =	"PressureFactor";
 	String PS_RadiusX =	"RadiusX";
 	String PS_RadiusY =	"RadiusY";
 	String PS_Rect =	"Rect";
 	String PS_RelativeTransform =	"RelativeTransform";
 	String PS_RenderTransform =	"RenderTransform";
 	String PS_RenderTransformOrigin =	"RenderTransformOrigin";
 	String PS_RepeatBehavior =	"RepeatBehavior";
 	String PS_Resources =	"Resources";
 	String PS_ResponseText =	"ResponseText";
 	String PS_RotationAngle =	"RotationAngle";
 	String PS_RoutedEvent =	"RoutedEvent";
 	String PS_ScaleX =	"ScaleX";
 	String PS_ScaleY =	"ScaleY";
 	String PS_Seconds =	"Seconds";
 	String PS_Segments =	"Segments";
 	String PS_Shift =	"Shift";
 	String PS_Size =	"Size";
 	String PS_Source =	"Source";
 	String PS_SourceName =	"SourceName";
 	String PS_SpeedRatio =	"SpeedRatio";
 	String PS_SpreadMethod =	"SpreadMethod";
 	String PS_StartPoint =	"StartPoint";
 	String PS_Status =	"Status";
 	String PS_StatusText =	"StatusText";
 	String PS_Storyboard =	"Storyboard";
 	String PS_Storyboard_TargetName =	"Storyboard.TargetName";
 	String PS_Storyboard_TargetProperty =	"Storyboard.TargetProperty";
 	String PS_Stretch =	"Stretch";
 	String PS_Stroke =	"Stroke";
 	String PS_StrokeDashArray =	"StrokeDashArray";
 	String PS_StrokeDashCap =	"StrokeDashCap";
 	String PS_StrokeDashOffset =	"StrokeDashOffset";
 	String PS_StrokeEndLineCap =	"StrokeEndLineCap";
 	String PS_StrokeLineJoin =	"StrokeLineJoin";
 	String PS_StrokeMiterLimit =	"StrokeMiterLimit";
 	String PS_StrokeStartLineCap =	"StrokeStartLineCap";
 	String PS_StrokeThickness =	"StrokeThickness";
 	String PS_Strokes =	"Strokes";
 	String PS_StyleSimulations =	"StyleSimulations";
 	String PS_StylusPoints =	"StylusPoints";
 	String PS_SweepDirection =	"SweepDirection";
 	String PS_Text =	"Text";
 	String PS_TextDecorations =	"TextDecorations";
 	String PS_TextWrapping =	"TextWrapping";
 	String PS_Time =	"Time";
 	String PS_To =	"To";
 	String PS_Transform =	"Transform";
 	String PS_Triggers =	"Triggers";
 	String PS_Type =	"Type";
 	String PS_URI =	"URI";
 	String PS_UnicodeString =	"UnicodeString";
 	String PS_Value =	"Value";
 	String PS_Visibility =	"Visibility";
 	String PS_Volume =	"Volume";
 	String PS_Width =	"Width";
 	String PS_X =	"X";
 	String PS_X1 =	"X1";
 	String PS_X2 =	"X2";
 	String PS_XamlFile =	"XamlFile";
 	String PS_XmlAttribute =	"XmlAttribute";
 	String PS_XmlElement =	"XmlElement";
 	String PS_Y =	"Y";
 	String PS_Y1 =	"Y1";
 	/**
 	 * Last property name, paired with P_Y2 (177); both property lists hold 177 entries.
 	 */
 	String PS_Y2 =	"Y2";

	  
 
}
