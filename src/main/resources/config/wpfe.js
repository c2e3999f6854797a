// XAML object model (client/2007 namespace); private to completion on the global object.
use namespace wpfe;

template class Collection {
	var Count : Number;
	function Add(value : []) : Number;
	function Insert(index : Number, value : []);
	function Remove(value : []) : Boolean;
	function RemoveAt(index : Number) : [];
	function Clear();
	function GetItem(index : Number) : [];
}

// Collections
Collection(Geometry);
Collection(GradientStop);
Collection(KeyFrame);
Collection(PathFigure);
Collection(PathSegment);
Collection(DependencyObject, Resource);
Collection(Stroke);
Collection(StylusPoint);
Collection(Timeline);
Collection(TimelineMarker);
Collection(Transform);
Collection(TriggerAction);
Collection(EventTrigger, Trigger);
Collection(UIElement, Visual);
Collection(MediaAttribute);

// Enumerations
AlignmentX = ["Left", "Center", "Right"];
AlignmentY = ["Top", "Center", "Bottom"];
BrushMappingMode = ["Absolute", "RelativeToBoundingBox"];
ColorInterpolationMode = ["ScRgbLinearInterpolation", "SRgbLinearInterpolation"];
Cursor = ["Default", "Arrow", "Hand", "Wait", "IBeam", "None"];
FillBehavior = ["HoldEnd", "Stop"];
FillRule = ["EvenOdd", "Nonzero"];
FontStretch = ["UltraCondensed", "ExtraCondensed", "Condensed", "SemiCondensed", "Normal", "Medium", "SemiExpanded", "Expanded", "ExtraExpanded", "UltraExpanded"];
FontStyle = ["Normal", "Italic"];
FontWeight = ["Thin", "ExtraLight", "Light", "Normal", "Medium", "SemiBold", "Bold", "ExtraBold", "Black", "ExtraBlack"];
GradientSpreadMethod = ["Pad", "Reflect", "Repeat"];
PenLineCap = ["Flat", "Square", "Round", "Triangle"];
PenLineJoin = ["Miter", "Bevel", "Round"];
Stretch = ["None", "Fill", "Uniform", "UniformToFill"];
StyleSimulations = ["None", "BoldSimulation", "ItalicSimulation", "BoldItalicSimulation"];
SweepDirection = ["Counterclockwise", "Clockwise"];
TextDecorations = ["None", "Underline"];
TextWrapping = ["Wrap", "NoWrap", "WrapWithOverflow"];
Visibility = ["Visible", "Collapsed"];

// Value types
class Color extends String {}
class FontFamily extends String {}
class Point { var X : Number; var Y : Number; }
class Size { var Width : Number; var Height : Number; }
class Rect { var X : Number; var Y : Number; var Width : Number; var Height : Number; }
class TimeSpan { var Seconds : Number; }
class Duration extends TimeSpan {}
class KeyTime extends TimeSpan {}

// Host
class Host {
	var content : Content;
	var settings : Settings;
	var source : String;
	var initParams : String;
	var isLoaded : Boolean;
	function createObject(objectType : String) : Downloader;
}
class Content {
	var root : Canvas;
	var actualWidth : Number;
	var actualHeight : Number;
	var fullScreen : Boolean;
	var onResize : Function;
	var onFullScreenChange : Function;
	function findName(name : String) : DependencyObject;
	function createFromXaml(xaml : String, createNameScope : Boolean = false) : DependencyObject;
}
class Settings {
	var background : String;
	var enableFramerateCounter : Boolean;
	var enableRedrawRegions : Boolean;
	var maxFrameRate : Number;
	var windowless : Boolean;
}

// Base types
class DependencyObject {
	var Name : String;
	function findName(name : String) : DependencyObject;
	function getHost() : Host;
	function GetValue(property : String) : Object;
	function SetValue(property : String, value : Object);
	function getParent() : DependencyObject;
	function addEventListener(eventName : String, handler : Object) : Number;
	function removeEventListener(eventName : String, token : Number);
	function equals(o : DependencyObject) : Boolean;
}
class UIElement extends DependencyObject {
	var Opacity : Number;
	var OpacityMask : Brush;
	var Clip : Geometry;
	var RenderTransform : Transform;
	var RenderTransformOrigin : Point;
	var Visibility : Visibility;
	var IsHitTestable : Boolean;
	var Cursor : Cursor;
	var Canvas$Left : Number;
	var Canvas$Top : Number;
	var Canvas$ZIndex : Number;
	var Resources : ResourceCollection;
	var Triggers : TriggerCollection;
	var Loaded : Function;
	var MouseEnter : Function;
	var MouseLeave : Function;
	var MouseLeftButtonDown : Function;
	var MouseLeftButtonUp : Function;
	var MouseMove : Function;
	function captureMouse() : Boolean;
	function releaseMouseCapture();
}
class FrameworkElement extends UIElement {
	var Width : Number;
	var Height : Number;
}

// Panels
class Canvas extends FrameworkElement {
	var Background : Brush;
	var Children : VisualCollection;
	var GotFocus : Function;
	var LostFocus : Function;
	var KeyDown : Function;
	var KeyUp : Function;
}
class InkPresenter extends Canvas {
	var Strokes : StrokeCollection;
}

// Shapes
class Shape extends FrameworkElement {
	var Fill : Brush;
	var Stroke : Brush;
	var StrokeThickness : Number;
	var StrokeDashArray : String;
	var StrokeDashCap : PenLineCap;
	var StrokeDashOffset : Number;
	var StrokeEndLineCap : PenLineCap;
	var StrokeLineJoin : PenLineJoin;
	var StrokeMiterLimit : Number;
	var StrokeStartLineCap : PenLineCap;
	var Stretch : Stretch;
}
class Ellipse extends Shape {}
class Rectangle extends Shape { var RadiusX : Number; var RadiusY : Number; }
class Line extends Shape { var X1 : Number; var Y1 : Number; var X2 : Number; var Y2 : Number; }
class Path extends Shape { var Data : Geometry; }
class Polygon extends Shape { var FillRule : FillRule; var Points : String; }
class Polyline extends Shape { var FillRule : FillRule; var Points : String; }

// Media, images, text
class Image extends FrameworkElement {
	var Source : String;
	var Stretch : Stretch;
	var DownloadProgress : Number;
	var DownloadProgressChanged : Function;
	var ImageFailed : Function;
}
class MediaAttribute extends DependencyObject { var Value : String; }
class MediaElement extends FrameworkElement {
	var Source : String;
	var Stretch : Stretch;
	var AutoPlay : Boolean;
	var Balance : Number;
	var Volume : Number;
	var IsMuted : Boolean;
	var Position : TimeSpan;
	var BufferingTime : TimeSpan;
	var CurrentState : String;
	var DownloadProgress : Number;
	var Markers : TimelineMarkerCollection;
	var Attributes : MediaAttributeCollection;
	var MediaOpened : Function;
	var MediaEnded : Function;
	var MediaFailed : Function;
	var MarkerReached : Function;
	var CurrentStateChanged : Function;
	var BufferingProgressChanged : Function;
	var DownloadProgressChanged : Function;
	function Play();
	function Pause();
	function Stop();
}
class TextBlock extends FrameworkElement {
	var Text : String;
	var FontFamily : FontFamily;
	var FontSize : Number;
	var FontStretch : FontStretch;
	var FontStyle : FontStyle;
	var FontWeight : FontWeight;
	var Foreground : Brush;
	var TextDecorations : TextDecorations;
	var TextWrapping : TextWrapping;
	var Inlines : Inlines;
}
class Glyphs extends FrameworkElement {
	var Fill : Brush;
	var FontRenderingEmSize : Number;
	var FontUri : String;
	var Indices : String;
	var OriginX : Number;
	var OriginY : Number;
	var StyleSimulations : StyleSimulations;
	var UnicodeString : String;
}
class Inline extends DependencyObject {
	var FontFamily : FontFamily;
	var FontSize : Number;
	var FontStretch : FontStretch;
	var FontStyle : FontStyle;
	var FontWeight : FontWeight;
	var Foreground : Brush;
	var TextDecorations : TextDecorations;
}
class Run extends Inline { var Text : String; }
class LineBreak extends Inline {}
class Inlines {
	var Count : Number;
	function Add(value : Inline) : Number;
	function Insert(index : Number, value : Inline);
	function Remove(value : Inline) : Boolean;
	function RemoveAt(index : Number) : Inline;
	function Clear();
	function GetItem(index : Number) : Inline;
}

// Brushes
class Brush extends DependencyObject {
	var Opacity : Number;
	var Transform : Transform;
	var RelativeTransform : Transform;
}
class SolidColorBrush extends Brush { var Color : Color; }
class GradientStop extends DependencyObject { var Color : Color; var Offset : Number; }
class GradientBrush extends Brush {
	var GradientStops : GradientStopCollection;
	var MappingMode : BrushMappingMode;
	var SpreadMethod : GradientSpreadMethod;
	var ColorInterpolationMode : ColorInterpolationMode;
}
class LinearGradientBrush extends GradientBrush { var StartPoint : Point; var EndPoint : Point; }
class RadialGradientBrush extends GradientBrush {
	var Center : Point;
	var GradientOrigin : Point;
	var RadiusX : Number;
	var RadiusY : Number;
}
class TileBrush extends Brush {
	var AlignmentX : AlignmentX;
	var AlignmentY : AlignmentY;
	var Stretch : Stretch;
}
class ImageBrush extends TileBrush {
	var ImageSource : String;
	var DownloadProgress : Number;
	var DownloadProgressChanged : Function;
	var ImageFailed : Function;
}
class VideoBrush extends TileBrush { var SourceName : String; }

// Geometries
class Geometry extends DependencyObject { var Transform : Transform; }
class EllipseGeometry extends Geometry { var Center : Point; var RadiusX : Number; var RadiusY : Number; }
class LineGeometry extends Geometry { var StartPoint : Point; var EndPoint : Point; }
class RectangleGeometry extends Geometry { var Rect : Rect; var RadiusX : Number; var RadiusY : Number; }
class PathGeometry extends Geometry { var Figures : PathFigureCollection; var FillRule : FillRule; }
class GeometryGroup extends Geometry { var Children : GeometryCollection; var FillRule : FillRule; }
class PathFigure extends DependencyObject {
	var IsClosed : Boolean;
	var IsFilled : Boolean;
	var Segments : PathSegmentCollection;
	var StartPoint : Point;
}
class PathSegment extends DependencyObject {}
class ArcSegment extends PathSegment {
	var IsLargeArc : Boolean;
	var Point : Point;
	var RotationAngle : Number;
	var Size : Size;
	var SweepDirection : SweepDirection;
}
class BezierSegment extends PathSegment { var Point1 : Point; var Point2 : Point; var Point3 : Point; }
class LineSegment extends PathSegment { var Point : Point; }
class QuadraticBezierSegment extends PathSegment { var Point1 : Point; var Point2 : Point; }
class PolyBezierSegment extends PathSegment { var Points : String; }
class PolyLineSegment extends PathSegment { var Points : String; }
class PolyQuadraticBezierSegment extends PathSegment { var Points : String; }

// Transforms
class Transform extends DependencyObject {}
class RotateTransform extends Transform { var Angle : Number; var CenterX : Number; var CenterY : Number; }
class ScaleTransform extends Transform { var ScaleX : Number; var ScaleY : Number; var CenterX : Number; var CenterY : Number; }
class SkewTransform extends Transform { var AngleX : Number; var AngleY : Number; var CenterX : Number; var CenterY : Number; }
class TranslateTransform extends Transform { var X : Number; var Y : Number; }
class MatrixTransform extends Transform { var Matrix : Matrix; }
class TransformGroup extends Transform { var Children : TransformCollection; }
class Matrix extends DependencyObject {
	var M11 : Number;
	var M12 : Number;
	var M21 : Number;
	var M22 : Number;
	var OffsetX : Number;
	var OffsetY : Number;
}

// Animation
class Timeline extends DependencyObject {
	var AutoReverse : Boolean;
	var BeginTime : TimeSpan;
	var Duration : Duration;
	var FillBehavior : FillBehavior;
	var RepeatBehavior : String;
	var SpeedRatio : Number;
	var Storyboard$TargetName : String;
	var Storyboard$TargetProperty : String;
}
class Storyboard extends Timeline {
	var Children : TimelineCollection;
	var Completed : Function;
	function Begin();
	function Stop();
	function Pause();
	function Resume();
	function Seek(offset : String);
}
class DoubleAnimation extends Timeline { var From : Number; var To : Number; var By : Number; }
class ColorAnimation extends Timeline { var From : Color; var To : Color; var By : Color; }
class PointAnimation extends Timeline { var From : Point; var To : Point; var By : Point; }
class DoubleAnimationUsingKeyFrames extends Timeline { var KeyFrames : KeyFrameCollection; }
class ColorAnimationUsingKeyFrames extends Timeline { var KeyFrames : KeyFrameCollection; }
class PointAnimationUsingKeyFrames extends Timeline { var KeyFrames : KeyFrameCollection; }
class KeySpline extends DependencyObject {}
class KeyFrame extends DependencyObject { var KeyTime : KeyTime; }
class DoubleKeyFrame extends KeyFrame { var Value : Number; }
class ColorKeyFrame extends KeyFrame { var Value : Color; }
class PointKeyFrame extends KeyFrame { var Value : Point; }
class DiscreteDoubleKeyFrame extends DoubleKeyFrame {}
class LinearDoubleKeyFrame extends DoubleKeyFrame {}
class SplineDoubleKeyFrame extends DoubleKeyFrame { var KeySpline : KeySpline; }
class DiscreteColorKeyFrame extends ColorKeyFrame {}
class LinearColorKeyFrame extends ColorKeyFrame {}
class SplineColorKeyFrame extends ColorKeyFrame { var KeySpline : KeySpline; }
class DiscretePointKeyFrame extends PointKeyFrame {}
class LinearPointKeyFrame extends PointKeyFrame {}
class SplinePointKeyFrame extends PointKeyFrame { var KeySpline : KeySpline; }
class TimelineMarker extends DependencyObject { var Text : String; var Time : TimeSpan; var Type : String; }

// Triggers
class EventTrigger extends DependencyObject { var RoutedEvent : String; var Actions : TriggerActionCollection; }
class TriggerAction extends DependencyObject {}
class BeginStoryboard extends TriggerAction { var Storyboard : Storyboard; }

// Ink
class Stroke extends DependencyObject { var DrawingAttributes : DrawingAttributes; var StylusPoints : StylusPointCollection; }
class DrawingAttributes extends DependencyObject {
	var Color : Color;
	var OutlineColor : Color;
	var Width : Number;
	var Height : Number;
}
class StylusPoint extends DependencyObject { var X : Number; var Y : Number; var PressureFactor : Number; }
class StylusInfo extends DependencyObject { var DeviceType : String; var IsInverted : Boolean; }

// Downloader
class Downloader extends DependencyObject {
	var URI : String;
	var DownloadProgress : Number;
	var ResponseText : String;
	var Status : Number;
	var StatusText : String;
	var Completed : Function;
	var DownloadProgressChanged : Function;
	var DownloadFailed : Function;
	function open(verb : String, uri : String);
	function send();
	function abort();
	function getResponseText(part : String = "") : String;
}

// Event arguments
class EventArgs {}
class ErrorEventArgs extends EventArgs { var ErrorCode : Number; var ErrorType : String; var ErrorMessage : String; }
class ParserErrorEventArgs extends ErrorEventArgs {
	var LineNumber : Number;
	var CharPosition : Number;
	var XamlFile : String;
	var XmlAttribute : String;
	var XmlElement : String;
}
class RuntimeErrorEventArgs extends ErrorEventArgs { var LineNumber : Number; var CharPosition : Number; var MethodName : String; }
class MouseEventArgs extends EventArgs {
	var Shift : Boolean;
	var Ctrl : Boolean;
	function getPosition(element : UIElement) : Point;
	function getStylusInfo() : StylusInfo;
	function getStylusPoints(element : UIElement) : StylusPointCollection;
}
class KeyboardEventArgs extends EventArgs { var Key : Number; var PlatformKeyCode : Number; var Shift : Boolean; var Ctrl : Boolean; }
class TimelineMarkerEventArgs extends EventArgs { var Marker : TimelineMarker; }
