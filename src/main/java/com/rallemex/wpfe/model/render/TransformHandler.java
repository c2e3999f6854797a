/*
 * Builds an AffineTransform from XAML transform elements and from six-number matrix strings.
 * handle walks the element children of a transform property and passes each to setTransform, which
 * looks up the tag id, reads its attributes through XAMLHandler.getAttributes and pre-concatenates
 * the resulting skew, scale, rotate, matrix or translate onto one shared target. TransformGroup
 * recurses into the same target, so nested children join one flat sequence in document order.
 * Unknown tags match no case and add nothing.
 */
package com.rallemex.wpfe.model.render;

import com.rallemex.as.internal.compiler.util.HashtableOfInt;
import com.rallemex.util.StringUtils;
import com.rallemex.wpfe.model.WPFEConstants;
import com.rallemex.wpfe.model.WPFEHelper;
import com.rallemex.xml.XMLAttr;
import com.rallemex.xml.XMLElement;
import com.rallemex.xml.XMLNode;
import com.rallemex.xml.XMLUtils;

import java.awt.geom.AffineTransform;

import org.w3c.dom.Node;

public class TransformHandler {
	
	public static AffineTransform toTransform(XMLAttr attr) {
		return toTransform(XMLUtils.getValue(attr));
	}
	
	/**
	 * The six numbers go to AffineTransform(double[]) in the order m00, m10, m01, m11, m02, m12;
	 * any other count, or an unparsable string, gives null.
	 */
	public static AffineTransform toTransform(String value) {
		double[] matrix = XAMLHandler.toPoints(value);
		
		if(matrix != null && matrix.length == 6) {
			return new AffineTransform(matrix);
		}
		
		return null;
	}
	
	/**
	 * Only element children count; the result is null when there are none or when everything
	 * composes to the identity, so callers can skip the transform entirely.
	 */
	public static AffineTransform handle(XMLElement e) {
		int n = e.getChildrenCount();
		
		if(n > 0) {
			final AffineTransform target = new AffineTransform();
			
			XMLNode[] children = e.getChildren();
			for (int i = 0; i < n; i++) {
				XMLNode node = children[i];
				if(Node.ELEMENT_NODE == node.getNodeType()) {
					setTransform((XMLElement) node, target);
				}
			}
			
			return target.isIdentity() ? null : target;
		}
		
		return null;
	}
	
	/**
	 * Each child is pre-concatenated, so a later child is applied after the earlier ones.
	 */
	protected static void setTransform(XMLElement e, AffineTransform target) {
		int tid = WPFEHelper.getTagId(e.getLocalName());
		
		switch(tid) {
		case WPFEConstants.T_SkewTransform: {
				HashtableOfInt attributes = XAMLHandler.getAttributes(e);
				if(attributes != null) {
					// Angles are in degrees and default to 0; each becomes a shear factor
					// tan(angle), so AngleX 45 gives 1 and moves x by one unit per unit of y.
					double ax = StringUtils.toDouble((String) attributes.get(WPFEConstants.P_AngleX), 0);
					double ay = StringUtils.toDouble((String) attributes.get(WPFEConstants.P_AngleY), 0);
					
					if (ax != 0 || ay != 0) {
						if (ax != 0) {
							ax = Math.tan(Math.toRadians(ax));
						}
						
						if (ay != 0) {
							ay = Math.tan(Math.toRadians(ay));
						}
					}
					
					double cx = StringUtils.toDouble((String) attributes.get(WPFEConstants.P_CenterX), 0);
					double cy = StringUtils.toDouble((String) attributes.get(WPFEConstants.P_CenterY), 0);
					
					if(cx == 0 && cy == 0) {
						target.preConcatenate(AffineTransform.getShearInstance(ax, ay));
					}
					else {
						// Translate, shear, translate back: the shear is taken about (cx, cy),
						// which stays fixed.
						AffineTransform obj = AffineTransform.getTranslateInstance(cx, cy);
						obj.shear(ax, ay);
						obj.translate(-cx, -cy);
						target.preConcatenate(obj);
					}
				}
			}
			break;
		case WPFEConstants.T_ScaleTransform: {
				HashtableOfInt attributes = XAMLHandler.getAttributes(e);
				if(attributes != null) {
					double sx = StringUtils.toDouble((String) attributes.get(WPFEConstants.P_ScaleX), 1);
					double sy = StringUtils.toDouble((String) attributes.get(WPFEConstants.P_ScaleY), 1);
					
					// An identity scale is skipped before the centre is even read.
					if(sx == 1 && sy == 1) {
						break;
					}
					
					double cx = StringUtils.toDouble((String) attributes.get(WPFEConstants.P_CenterX), 0);
					double cy = StringUtils.toDouble((String) attributes.get(WPFEConstants.P_CenterY), 0);
					
					if(cx == 0 && cy == 0) {
						target.preConcatenate(AffineTransform.getScaleInstance(sx, sy));
					}
					else {
						// Example: ScaleX 2 with CenterX 10 maps x to 2(x-10)+10, so x=10 stays
						// put and x=15 goes to 20.
						AffineTransform obj = AffineTransform.getTranslateInstance(cx, cy);
						obj.scale(sx, sy);
						obj.translate(-cx, -cy);
						target.preConcatenate(obj);
					}
				}
			}
			break;
		case WPFEConstants.T_RotateTransform: {
				HashtableOfInt attributes = XAMLHandler.getAttributes(e);
				if(attributes != null) {
					double angle = StringUtils.toDouble((String) attributes.get(WPFEConstants.P_Angle));
					
					if(angle != 0) {
						double cx = StringUtils.toDouble((String) attributes.get(WPFEConstants.P_CenterX), 0);
						double cy = StringUtils.toDouble((String) attributes.get(WPFEConstants.P_CenterY), 0);
						// The three-argument rotate instance turns about (cx, cy), with the angle
						// converted from degrees to radians.
						target.preConcatenate(AffineTransform.getRotateInstance(Math.toRadians(angle), cx, cy));
					}
				}
			}
			break;
		case WPFEConstants.T_TransformGroup: {
				int n = e.getChildrenCount();
				
				if(n > 0) {
					XMLNode[] children = e.getChildren();
					for (int i = 0; i < n; i++) {
						XMLNode node = children[i];
						if(Node.ELEMENT_NODE == node.getNodeType()) {
							// Recursing with the same target makes the group's children compose in
							// order with their siblings outside the group.
							setTransform((XMLElement) node, target);
						}
					}
				}
			}
			break;
		case WPFEConstants.T_MatrixTransform: {
				// Matrix is read by its literal name rather than through the attribute id table.
				AffineTransform matrix = toTransform(XMLUtils.getAttrValue(e, "Matrix"));
				if(matrix != null) {
					target.preConcatenate(matrix);
				}
			}
			break;
		case WPFEConstants.T_TranslateTransform: {
				HashtableOfInt attributes = XAMLHandler.getAttributes(e);
				if(attributes != null) {
					double x = StringUtils.toDouble((String) attributes.get(WPFEConstants.P_X));
					double y = StringUtils.toDouble((String) attributes.get(WPFEConstants.P_Y));
					
					// A zero offset adds nothing, so it is skipped.
					if(x != 0 || y != 0) {
						target.preConcatenate(AffineTransform.getTranslateInstance(x, y));
					}
				}
			}
			break;
		}
	}
	
}
