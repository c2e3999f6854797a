/*
 * Converts XAML attribute strings into Java values: colours from hex or named forms, points and
 * number lists split on commas or whitespace, attribute tables keyed by WPFE ids, stretch
 * constants and opacity-scaled colours. Each parser returns null for empty or malformed input, so
 * callers test for null instead of catching exceptions. toPoints is the shared number scanner
 * behind toPoint and behind the matrix parsing in TransformHandler.
 */
package com.rallemex.wpfe.model.render;

import com.rallemex.as.internal.compiler.util.HashtableOfInt;
import com.rallemex.widget.Colors;
import com.rallemex.wpfe.model.WPFEConstants;
import com.rallemex.wpfe.model.WPFEHelper;
import com.rallemex.xml.XMLAttr;
import com.rallemex.xml.XMLElement;
import com.rallemex.xml.XMLUtils;

import java.awt.Color;
import java.awt.geom.Point2D;

public class XAMLHandler {
	
	public static Color toColor(XMLAttr attr) {
		return toColor(XMLUtils.getValue(attr));
	}
	
	public static Color toColor(String colorString) {
		if(colorString == null || colorString.length() == 0) {
			return null;
		}
		
		if(colorString.charAt(0) == '#') {
			int argb;
			// rgb parsing
			try {
				switch (colorString.length())
				{
				// Each hex digit is doubled into one byte: "#f80" gives ff, 88, 00 and, with alpha
				// added, 0xffff8800; "#8f80" keeps 88 as its alpha.
				case 4: // #rgb
				case 5: // #argb
					argb = 0;
					for (int i = 1; i < colorString.length(); ++i) {
						int nibble = Character.digit(colorString.charAt(i), 16);
						if (nibble < 0) {
							return null;
						}
						argb = (argb << 8) | (nibble << 4) | nibble;
					}
					
					if (colorString.length() == 4) {
						// fill in alpha.  presumably fully opaque.
						argb |= 0xff000000;
					}
					break;
				case 7: // #rrggbb
					argb = Integer.parseInt(colorString.substring(1), 16);
					// opaque
					argb |= 0xff000000;
					break;
				case 9: // #aarrggbb
					// Long.parseLong accepts values above 0x7fffffff such as ff000000, and the
					// cast keeps the low 32 bits, alpha included.
					argb = (int)Long.parseLong(colorString.substring(1), 16);
					break;
				default:
					return null;
				}
			}
			catch(NumberFormatException e2) {
				// A bad digit in the six- or eight-digit form, such as "#gg0000", yields null.
				return null;
			}
			
			// With hasalpha true, the top byte of argb becomes the alpha.
			return new Color(argb, true);
		}
		else if(!"Transparent".equalsIgnoreCase(colorString)) {
			// Named colours are matched in lower case; -1 marks an unknown name, and a match is
			// opaque.
			int rgb = Colors.rgb(colorString.toLowerCase());
			
			if(rgb != -1) {
				return new Color(rgb, false);
			}
		}
		
		//未知、未命名 Color 或者是保留含义的 [Transparent] 都不定义任何色值
		return null;
	}
	
	/**
	 * Returns null when no attribute has a known id and a non-empty value. The Name attribute is
	 * skipped. Duplicate ids keep the last value.
	 */
	public static HashtableOfInt getAttributes(XMLElement e) {
		HashtableOfInt target = null;
		
		int n = e.getAttrCount();
		if(n > 0) {
			XMLAttr[] attributes = e.getAttrs();
			
			for (int i = 0; i < n; i++) {
				XMLAttr attr = attributes[i];
				int aid = WPFEHelper.getAttrId(attr.getName());
				
				if(aid != WPFEConstants.UNKNOWN && aid != WPFEConstants.P_Name) {
					String value = XMLUtils.getValue(attr);
					if(value != null && value.length() > 0) {
						if(target == null) {
							// Created lazily, with a capacity equal to the attribute count, so an
							// element with no usable attribute gives null.
							target = new HashtableOfInt(n);
						}
						
						// Values are stored as raw strings; callers cast them to String and parse
						// them.
						target.put(aid, value);
					}
				}
			}
		}
		
		return target;
	}
	
	public static Point2D toPoint(XMLAttr attr) {
		return toPoint(XMLUtils.getValue(attr));
	}
	
	public static Point2D toPoint(String data) {
		double[] pos = toPoints(data);
		
		// Exactly two numbers make a point; any other even count gives null.
		if(pos != null && pos.length == 2) {
			return new Point2D.Double(pos[0], pos[1]);
		}
		
		return null;
	}
	
	public static double[] toPoints(XMLAttr attr) {
		return toPoints(XMLUtils.getValue(attr));
	}
	
	public static double[] toPoints(String data) {
		if(data == null || data.length() == 0) {
			return null;
		}
		
		//按平均每 12 个字符一对数值预估初始容量
		int len = data.length();
		
		// Initial room for one pair per 12 characters, doubled as it fills; 30 characters start
		// with 6 slots.
		double[] points = new double[(len / 12 + 1) * 2];
		
		try {
			int countX2 = 0;
			int start = 0;
			int end = 0;
			char ch;
			boolean flag = false;
			//数值以逗号或空白分隔
			for (int i = 0; i < len; i++) {
				ch = data.charAt(i);
				if(ch == ',' || Character.isWhitespace(ch)) {
					if(end > start) {
						//以空白结束的数值后允许再跟一个逗号
						flag = ch != ',';
						
						double value = Double.parseDouble(data.substring(start, end));
						
						//追加新数值到末尾
						if(countX2 >= points.length) {
							double[] temp = new double[points.length * 2];
							System.arraycopy(points, 0, temp, 0, points.length);
							points = temp;
						}
						
						points[countX2++] = value;
					}
					else if(ch == ',') {
						if(!flag) {
							//两个以上连续分隔符错误
							return null;
						}
						flag = false;
					}
					
					start = i + 1;
					// end is reset to 0 so the next non-separator character restarts the token at
					// start.
					end = 0;
				}
				else {
					if(end < start) {
						end = start;
					}
					
					end++;
				}
			}
			
			if(end > start) {
				double value = Double.parseDouble(data.substring(start, end));
				
				//追加新数值到末尾
				if(countX2 >= points.length) {
					double[] temp = new double[points.length * 2];
					System.arraycopy(points, 0, temp, 0, points.length);
					points = temp;
				}
				
				points[countX2++] = value;
			}
			
			// No numbers or an odd count give null, so every result holds whole x,y pairs.
			if(countX2 <= 0 || (countX2 % 2) != 0) {
				return null;
			}
			
			// Trimmed so that length equals the count of parsed values, which toPoint and
			// toTransform check.
			if(countX2 != points.length) {
				double[] temp = new double[countX2];
				System.arraycopy(points, 0, temp, 0, countX2);
				points = temp;
			}
			
			return points;
		}
		catch(NumberFormatException e) {
			return null;
		}
	}
	
	public static Color opacity(Color fill, float opacity) {
		if(opacity >= 1) {
			return fill;
		}
		else if(opacity > 0) {
			//透明度小于 1 的情况可能导致 alpha 消隐
			int alpha = (int) (fill.getAlpha() * opacity + 0.5);
			
			//Alpha 为 0 时返回 null
			if(alpha > 0) {
				return new Color(fill.getRed(), fill.getGreen(), fill.getBlue(), alpha);
			}
		}
		
		// Reached for opacity 0 or below, or when the scaled alpha rounds to 0.
		return null;
	}
	
	/**
	 * Maps None, Uniform and UniformToFill to their Stretch constants; every other value,
	 * including null, gives Stretch_Fill.
	 */
	public static short toStretch(XMLAttr attr) {
		String value = XMLUtils.getValue(attr);
		
		if(value != null) {
			// Matching ignores case, so "uniform" and "Uniform" give the same constant.
			if("None".equalsIgnoreCase(value)) {
				return WPFEConstants.Stretch_None;
			}
			else if("Uniform".equalsIgnoreCase(value)) {
				return WPFEConstants.Stretch_Uniform;
			}
			else if("UniformToFill".equalsIgnoreCase(value)) {
				return WPFEConstants.Stretch_UniformToFill;
			}
		}
		
		return WPFEConstants.Stretch_Fill;
	}
	
}
