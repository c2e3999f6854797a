/*
 * Maps a fixed set of XAML element and attribute names to positive integer ids and back, and can
 * preload a Xerces SymbolTable with them. Each id is the name's array position plus one. The
 * static block fills tagMap and attrMap once at class load. After that, lookups by name go through
 * the maps and lookups by id index the arrays directly. Tag ids and attribute ids are separate
 * numberings: id 1 is "ArcSegment" as a tag but "Actions" as an attribute.
 */
package com.rallemex.wpfe.model;

import java.util.HashMap;
import java.util.Map;

import org.apache.xerces.util.SymbolTable;

public class WPFEHelper implements WPFEConstants {
    /**
     * Array order defines the tag ids: the name at index i gets id i + 1. Inserting or removing an
     * entry therefore shifts the id of every later name, and any id stored elsewhere would then
     * name a different element.
     */
    private static final String[] tags = {"ArcSegment", "BeginStoryboard", "BeginStoryboard.Storyboard", "BezierSegment", "Canvas", "Canvas.Background", "Canvas.Children", "Canvas.Clip", "Canvas.OpacityMask", "Canvas.RenderTransform", "Canvas.Resources", "Canvas.Triggers", "ColorAnimation", "ColorAnimationUsingKeyFrames", "ColorAnimationUsingKeyFrames.KeyFrames", "DiscreteColorKeyFrame", "DiscreteDoubleKeyFrame", "DiscretePointKeyFrame", "DoubleAnimation", "DoubleAnimationUsingKeyFrames", "DoubleAnimationUsingKeyFrames.KeyFrames", "Downloader", "DrawingAttributes", "Ellipse", "Ellipse.Clip", "Ellipse.Fill", "Ellipse.OpacityMask", "Ellipse.RenderTransform", "Ellipse.Resources", "Ellipse.Stroke", "Ellipse.Triggers", "EllipseGeometry", "EllipseGeometry.Transform", "ErrorEventArgs", "EventArgs", "EventTrigger", "EventTrigger.Actions", "FontFamily", "GeometryCollection", "GeometryGroup", "GeometryGroup.Children", "GeometryGroup.Transform", "Glyphs", "Glyphs.Clip", "Glyphs.Fill", "Glyphs.OpacityMask", "Glyphs.RenderTransform", "Glyphs.Resources", "Glyphs.Triggers", "GradientStop", "GradientStopCollection", "Image", "Image.Clip", "Image.OpacityMask", "Image.RenderTransform", "Image.Resources", "Image.Triggers", "ImageBrush", "ImageBrush.RelativeTransform", "ImageBrush.Transform", "InkPresenter", "InkPresenter.Background", "InkPresenter.Children", "InkPresenter.Clip", "InkPresenter.OpacityMask", "InkPresenter.RenderTransform", "InkPresenter.Resources", "InkPresenter.Strokes", "InkPresenter.Triggers", "Inlines", "KeyFrameCollection", "KeySpline", "KeyTime", "KeyboardEventArgs", "Line", "Line.Clip", "Line.Fill", "Line.OpacityMask", "Line.RenderTransform", "Line.Resources", "Line.Stroke", "Line.Triggers", "LineBreak", "LineBreak.FontFamily", "LineBreak.Foreground", "LineGeometry", "LineGeometry.Transform", "LineSegment", "LinearColorKeyFrame", "LinearDoubleKeyFrame", "LinearGradientBrush", "LinearGradientBrush.GradientStops", "LinearGradientBrush.RelativeTransform", "LinearGradientBrush.Transform", "LinearPointKeyFrame", "Matrix", "MatrixTransform", "MatrixTransform.Matrix", "MediaElement", "MediaElement.Attributes", "MediaElement.Clip", "MediaElement.Markers", "MediaElement.OpacityMask", "MediaElement.RenderTransform", "MediaElement.Resources", "MediaElement.Triggers", "MouseEventArgs", "ParserErrorEventArgs", "Path", "Path.Clip", "Path.Data", "Path.Fill", "Path.OpacityMask", "Path.RenderTransform", "Path.Resources", "Path.Stroke", "Path.Triggers", "PathFigure", "PathFigure.Segments", "PathFigureCollection", "PathGeometry", "PathGeometry.Figures", "PathGeometry.Transform", "PathSegmentCollection", "PointAnimation", "PointAnimationUsingKeyFrames", "PointAnimationUsingKeyFrames.KeyFrames", "PolyBezierSegment", "PolyLineSegment", "PolyQuadraticBezierSegment", "Polygon", "Polygon.Clip", "Polygon.Fill", "Polygon.OpacityMask", "Polygon.RenderTransform", "Polygon.Resources", "Polygon.Stroke", "Polygon.Triggers", "Polyline", "Polyline.Clip", "Polyline.Fill", "Polyline.OpacityMask", "Polyline.RenderTransform", "Polyline.Resources", "Polyline.Stroke", "Polyline.Triggers", "QuadraticBezierSegment", "RadialGradientBrush", "RadialGradientBrush.GradientStops", "RadialGradientBrush.RelativeTransform", "RadialGradientBrush.Transform", "Rectangle", "Rectangle.Clip", "Rectangle.Fill", "Rectangle.OpacityMask", "Rectangle.RenderTransform", "Rectangle.Resources", "Rectangle.Stroke", "Rectangle.Triggers", "RectangleGeometry", "RectangleGeometry.Transform", "ResourceCollection", "RotateTransform", "Run", "Run.FontFamily", "Run.Foreground", "RuntimeErrorEventArgs", "ScaleTransform", "SkewTransform", "SolidColorBrush", "SolidColorBrush.RelativeTransform", "SolidColorBrush.Transform", "SplineColorKeyFrame", "SplineColorKeyFrame.KeySpline", "SplineDoubleKeyFrame", "SplineDoubleKeyFrame.KeySpline", "SplinePointKeyFrame", "SplinePointKeyFrame.KeySpline", "Storyboard", "Storyboard.Children", "Stroke", "Stroke.DrawingAttributes", "Stroke.StylusPoints", "StrokeCollection", "StylusInfo", "StylusPoint", "StylusPointCollection", "TextBlock", "TextBlock.Clip", "TextBlock.FontFamily", "TextBlock.Foreground", "TextBlock.Inlines", "TextBlock.OpacityMask", "TextBlock.RenderTransform", "TextBlock.Resources", "TextBlock.Triggers", "TimelineCollection", "TimelineMarker", "TimelineMarkerCollection", "TimelineMarkerEventArgs", "TimelineMarkerEventArgs.Marker", "TransformCollection", "TransformGroup", "TransformGroup.Children", "TranslateTransform", "TriggerActionCollection", "TriggerCollection", "VideoBrush", "VideoBrush.RelativeTransform", "VideoBrush.Transform", "VisualCollection"};
    /**
     * Follows the same position rule as tags, in its own number space; for example "Actions" is
     * attribute id 1 and the last entry, "Y2", is id attrs.length.
     */
    private static final String[] attrs = {"Actions", "AlignmentX", "AlignmentY", "Angle", "AngleX", "AngleY", "Attributes", "AutoPlay", "AutoReverse", "Background", "Balance", "BeginTime", "BufferingProgressChanged", "BufferingTime", "By", "Canvas.Left", "Canvas.Top", "Canvas.ZIndex", "Center", "CenterX", "CenterY", "CharPosition", "Children", "Clip", "Color", "ColorInterpolationMode", "Completed", "Count", "Ctrl", "CurrentStateChanged", "Cursor", "Data", "DeviceType", "DownloadFailed", "DownloadProgress", "DownloadProgressChanged", "DrawingAttributes", "Duration", "EndPoint", "ErrorCode", "ErrorMessage", "ErrorType", "Figures", "Fill", "FillBehavior", "FillRule", "FontFamily", "FontRenderingEmSize", "FontSize", "FontStretch", "FontStyle", "FontUri", "FontWeight", "Foreground", "From", "GotFocus", "GradientOrigin", "GradientStops", "Height", "ImageFailed", "ImageSource", "Indices", "Inlines", "IsClosed", "IsFilled", "IsHitTestable", "IsInverted", "IsLargeArc", "IsMuted", "Key", "KeyDown", "KeyFrames", "KeySpline", "KeyTime", "KeyUp", "LineNumber", "Loaded", "LostFocus", "M11", "M12", "M21", "M22", "MappingMode", "Marker", "MarkerReached", "Markers", "Matrix", "MediaEnded", "MediaFailed", "MediaOpened", "MethodName", "MouseEnter", "MouseLeave", "MouseLeftButtonDown", "MouseLeftButtonUp", "MouseMove", "Name", "Offset", "OffsetX", "OffsetY", "Opacity", "OpacityMask", "OriginX", "OriginY", "OutlineColor", "PlatformKeyCode", "Point", "Point1", "Point2", "Point3", "Points", "Position", "PressureFactor", "RadiusX", "RadiusY", "Rect", "RelativeTransform", "RenderTransform", "RenderTransformOrigin", "RepeatBehavior", "Resources", "ResponseText", "RotationAngle", "RoutedEvent", "ScaleX", "ScaleY", "Seconds", "Segments", "Shift", "Size", "Source", "SourceName", "SpeedRatio", "SpreadMethod", "StartPoint", "Status", "StatusText", "Storyboard", "Storyboard.TargetName", "Storyboard.TargetProperty", "Stretch", "Stroke", "StrokeDashArray", "StrokeDashCap", "StrokeDashOffset", "StrokeEndLineCap", "StrokeLineJoin", "StrokeMiterLimit", "StrokeStartLineCap", "StrokeThickness", "Strokes", "StyleSimulations", "StylusPoints", "SweepDirection", "Text", "TextDecorations", "TextWrapping", "Time", "To", "Transform", "Triggers", "Type", "URI", "UnicodeString", "Value", "Visibility", "Volume", "Width", "X", "X1", "X2", "XamlFile", "XmlAttribute", "XmlElement", "Y", "Y1", "Y2"};
    /**
     * These maps must stay declared after the arrays, because static fields initialize in text
     * order and moving them above would read tags.length while tags is still null. They are
     * written only in the static block and only read afterwards.
     */
    private static Map tagMap = new HashMap(tags.length);
    private static Map attrMap = new HashMap(attrs.length);

    static {
        // Storing i + 1 keeps 0 and negative values out of the id range, which lets getTagName and
        // getAttrName reject them with a plain bounds check.
        for (int i = 0; i < tags.length; i++) {
            tagMap.put(tags[i], new Integer(i + 1));
        }
        // Attribute ids are built the same way but independently, so an attribute and a tag can
        // share an id number or even a name, such as "Storyboard".
        for (int i = 0; i < attrs.length; i++) {
            attrMap.put(attrs[i], new Integer(i + 1));
        }
    }

    /**
     * Returns the boxed id, or null for a null or unlisted name; matching is case-sensitive, so
     * "canvas" does not find "Canvas".
     */
    public static Integer getTagID(String name) {
        if (name == null) {
            return null;
        }
        // Dotted names such as "Canvas.Background" are looked up as whole strings, with no
        // splitting at the dot.
        return (Integer) tagMap.get(name);
    }

    /**
     * UNKNOWN means "unknown name" to callers. It can never collide with a real id,
     * since real ids are always positive.
     */
    public static int getTagId(String name) {
        // Delegates to getTagID, so the null-name and unknown-name cases share one path and only
        // the return type differs.
        Integer id = getTagID(name);
        if (id == null) {
            return UNKNOWN;
        }
        return id.intValue();
    }

    /**
     * This is the inverse of getTagId. Any id outside 1..tags.length gives null, including the
     * UNKNOWN sentinel and 0. For example, getTagName(1) returns "ArcSegment".
     */
    public static String getTagName(int tagId) {
        if (tagId <= 0 || tagId > tags.length) {
            return null;
        }
        // Shifts the 1-based id back to an array index; with the bounds check above, tagId equal
        // to tags.length returns the last entry, "VisualCollection".
        return tags[tagId - 1];
    }

    /**
     * Attribute counterpart of getTagID: a null or unlisted name gives null, otherwise the name's
     * 1-based position in attrs.
     */
    public static Integer getAttrID(String name) {
        if (name == null) {
            return null;
        }
        return (Integer) attrMap.get(name);
    }

    /**
     * UNKNOWN marks an unknown or null attribute name, which keeps it apart from the
     * positive ids.
     */
    public static int getAttrId(String name) {
        // Uses the same unboxing path as getTagId, over attribute ids.
        Integer id = getAttrID(name);
        if (id == null) {
            return UNKNOWN;
        }
        return id.intValue();
    }

    /**
     * Inverse of getAttrId: for example getAttrName(1) is "Actions", while 0, negatives and
     * anything above attrs.length give null.
     */
    public static String getAttrName(int attrId) {
        if (attrId <= 0 || attrId > attrs.length) {
            return null;
        }
        return attrs[attrId - 1];
    }

    /**
     * Preloads the given Xerces table with the WPFEConstants names NS_XAML, NS_WPFE, PRE_XAML and
     * xName, then with every tag and every attribute name. Names that appear in both arrays are
     * added twice, but addSymbol returns the existing symbol for an equal string, so repeats add
     * no second entry.
     */
    public static void initSymbolTable(SymbolTable table) {
        table.addSymbol(NS_XAML);
        table.addSymbol(NS_WPFE);
        table.addSymbol(PRE_XAML);
        table.addSymbol(xName);
        for (int i = 0; i < tags.length; i++) {
            table.addSymbol(tags[i]);
        }
        for (int i = 0; i < attrs.length; i++) {
            table.addSymbol(attrs[i]);
        }
    }
}
