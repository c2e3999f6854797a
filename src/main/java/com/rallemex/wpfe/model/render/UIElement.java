/*
 * Holds the placement state of one drawable XAML element, meaning position, size, opacity,
 * z-order, transform origin and render transform, on top of Widget. getTransform builds the
 * element's transform lazily and caches it, and each setter that changes position, size, origin or
 * render transform clears that cache. paint applies the transform to the Graphics2D, tests the
 * element bounds against the clip, scales the alpha by the opacity, calls primitivePaint and then
 * restores the graphics state. Subclasses supply the bounds through getOriginBounds and
 * getPrimitiveBounds.
 */
package com.rallemex.wpfe.model.render;

import com.rallemex.lw.Widget;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * 用于 WPF XAML 渲染的最小单元，对原始 Widget 的绘制功能进行二次扩充
 */
public abstract class UIElement extends Widget {
	
	protected static final AffineTransform IDENTITY = new AffineTransform();
	protected static final Rectangle2D EMPTY_RECT = new Rectangle2D.Double(0, 0, 0, 0); 
	
	/**
	 * 元素透明度，仅当透明度不低于 0.001 时绘制，默认透明度 = 1（不透明）
	 */
	protected float opacity = 1;
	
	/**
	 * 元素 Z 序
	 */
	protected int zIndex;
	
	/**
	 * 元素在其父对象中的 X 坐标
	 */
	protected double x;
	
	/**
	 * 元素在其父对象中的 Y 坐标
	 */
	protected double y;
	
	/**
	 * 元素绝对宽度
	 */
	protected double width = Double.NEGATIVE_INFINITY;
	
	/**
	 * 元素绝对高度
	 */
	protected double height = Double.NEGATIVE_INFINITY;
	
	/**
	 * Filled from getPrimitiveBounds on the first getBounds call; the setters here do not clear
	 * it, whereas getTransformedBounds asks getPrimitiveBounds afresh on every call.
	 */
	private Rectangle2D bounds;
	
	/**
	 * 相对变换的基础点坐标，如果该属性不为空则所有相对变换都会先转移坐标系到该坐标，等变换结束再恢复
	 */
	protected Point2D transformOrigin;
	
	/**
	 * 副本机制的坐标系变换副本，当变换属性有更新时副本需要被清空重新生成
	 */
	protected AffineTransform transform;
	
	/**
	 * 用于图形绘制的坐标变换
	 */
	protected AffineTransform renderTransform;
	
	public double getX() {
		return x;
	}

	public void setX(double x) {
		// An unchanged value returns early and keeps the cached transform; any change nulls it so
		// the next getTransform rebuilds it.
		if(this.x == x) {
			return;
		}
		
		this.x = x;
		this.transform = null;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		if(this.y == y) {
			return;
		}
		
		this.y = y;
		this.transform = null;
	}

	public int getZIndex() {
		return zIndex;
	}

	public void setZIndex(int zIndex) {
		// The z-order is not part of the transform, so the cache is left alone.
		this.zIndex = zIndex;
	}

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		if(this.width == width) {
			return;
		}
		
		this.width = width;
		this.transform = null;
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		if(this.height == height) {
			return;
		}
		
		this.height = height;
		this.transform = null;
	}

	public void setRenderTransform(AffineTransform renderTransform) {
		// Compared by reference: changing the same AffineTransform object in place does not clear
		// the cache.
		if(this.renderTransform == renderTransform) {
			return;
		}
		
		this.renderTransform = renderTransform;
		this.transform = null;
	}
	
	public Point2D getTransformOrigin() {
		return transformOrigin;
	}
	
	public void setTransformOrigin(Point2D transformOrigin) {
		if(transformOrigin == this.transformOrigin) {
			return;
		}
		
		this.transformOrigin = transformOrigin;
		this.transform = null;
	}
	
	public Rectangle2D getBounds() {
		if(bounds == null) {
			bounds = getPrimitiveBounds();
		}
		
		return bounds;
	}
	
	/**
	 * The element transform is applied to the bounds first and base second; the result is the
	 * axis-aligned box of the transformed rectangle, e.g. (0,0,10,20) turned 90 degrees gives
	 * (-20,0,20,10).
	 */
	public Rectangle2D getTransformedBounds(AffineTransform base) {
		Rectangle2D bounds = getPrimitiveBounds();
		if(bounds == null) {
			return null;
		}
		else {
			AffineTransform transform = base;
			AffineTransform elementTransform = getTransform();
			if(elementTransform != null) {
				if(base == null || base.isIdentity()) {
					transform = new AffineTransform(elementTransform);
				}
				else {
					transform = new AffineTransform(base);
					transform.concatenate(elementTransform);
				}
			}
			
			return transform == null || transform.isIdentity() ? bounds : transform.createTransformedShape(bounds).getBounds2D();
		}
	}
	
	public abstract Rectangle2D getOriginBounds();
	
	public abstract Rectangle2D getPrimitiveBounds();

	public float getOpacity() {
		return opacity;
	}

	public void setOpacity(float opacity) {
		this.opacity = opacity;
	}
	
	public void paint(Graphics2D g) {
		if(!isVisible()) {
			return;
		}
		
		//透明度低于阈值的对象不予绘制
		if(opacity < 0.001) {
			return;
		}
		
		Rectangle2D bounds = getBounds();
		if(bounds == null) {
			//没有渲染边界的对象不绘制
			return;
		}
		
		//记录画布原有的变换，绘制结束后恢复
		AffineTransform pretransform = null;
		
		// The transform is applied before the clip test, so getClip returns the clip in element
		// space, the same space as the bounds.
		AffineTransform transform = getTransform();
		if(transform != null) {
			pretransform = g.getTransform();
			g.transform(transform);
		}
		
		boolean redraw = true;
		Shape clip = g.getClip();
		if(clip != null) {
			Rectangle2D clipBounds = clip.getBounds2D();
			
			redraw = bounds.intersects(clipBounds.getX(), clipBounds.getY(), clipBounds.getWidth(), clipBounds.getHeight());
		}
		
		// When an offscreen buffer is needed, nothing is drawn here and a subclass handles the
		// drawing.
		if(redraw && !isOffscreenBufferNeeded()) {
			// The opacity multiplies the alpha that the enclosing elements set.
			Composite composite = g.getComposite();
			// Only an AlphaComposite is scaled: an alpha of 0.5 with opacity 0.4 becomes 0.2;
			// other composites draw without the opacity.
			if(opacity < 1 && composite instanceof AlphaComposite) {
				g.setComposite(((AlphaComposite) composite).derive(((AlphaComposite) composite).getAlpha() * opacity));
			}
			primitivePaint(g);
			// The composite is put back after each draw, so sibling elements do not inherit the
			// reduced alpha.
			g.setComposite(composite);
		}
		 
		if(pretransform != null) {
			g.setTransform(pretransform);
		}
	}
	
	/**
	 * Order: translate to (x, y), move to the origin offset, apply renderTransform, move back, so
	 * the render transform pivots about the origin; null when none of these applies.
	 */
	public AffineTransform getTransform() {
		if(transform == null) {
			double ox = 0;
			double oy = 0;
			
			if(x != 0 || y != 0) {
				transform = AffineTransform.getTranslateInstance(x, y);
			}
			
			//transformOrigin 为相对宽高的比例，这里换算为实际偏移
			if(transformOrigin != null) {
				// Example: origin (0.5, 0.5), width 100 and height unset with origin bounds
				// reaching maxY 40 give offsets (50, 20).
				ox = transformOrigin.getX();
				oy = transformOrigin.getY();
				
				if(ox != 0 || oy != 0) {
					double ow = -1;
					double oh = -1;
					
					if(width == Double.NEGATIVE_INFINITY) {
						//未锁定宽度，根据 Origin Bounds 计算偏移值
						ow = 0;
						
						Rectangle2D b = getOriginBounds();
						if(b == null) {
							//大小为 0 直接清除偏移值
							oh = 0;
						}
						else {
							ow = b.getMaxX();
							oh = b.getMaxY();
							
							if(ow < 0) {
								ow = 0;
							}
							if(oh < 0) {
								oh = 0;
							}
						}
						
						ox *= ow;
					}
					else if(width > 0) {
						//有正数宽度，直接用预设值乘以系数
						ox *= width;
					}
					else {
						//非正数偏移值基础为 0
						ox = 0;
					}
					
					if(height == Double.NEGATIVE_INFINITY) {
						//未锁定高度，根据 Origin Bounds 计算偏移值
						if(oh < 0) {
							Rectangle2D b = getOriginBounds();
							if(b == null) {
								//大小为 0 直接清除偏移值
								oh = 0;
							}
							else {
								oh = b.getMaxY();
								
								if(oh < 0) {
									oh = 0;
								}
							}
						}
						
						oy *= oh;
					}
					else if(height > 0) {
						//有正数高度，直接用预设值乘以系数
						oy *= height;
					}
					else {
						//非正数偏移值基础为 0
						oy = 0;
					}
				}
			}
			
			if(ox != 0 || oy != 0) {
				if(transform == null) {
					transform = AffineTransform.getTranslateInstance(ox, oy);
				}
				else {
					transform.translate(ox, oy);
				}
			}
			
			if(renderTransform != null) {
				if(transform == null) {
					transform = new AffineTransform(renderTransform);
				}
				else {
					transform.concatenate(renderTransform);
				}
			}
			
			// Both offsets being non-zero-tested means transform was created at the offset step,
			// so it is non-null here.
			if(ox != 0 || oy != 0) {
				transform.translate(-ox, -oy);
			}
		}
		
		return transform;
	}
	
	/**
	 * Defaults to false, so paint draws directly; a subclass returning true takes the drawing out
	 * of paint.
	 */
	protected boolean isOffscreenBufferNeeded() {
		return false;
	}
	
}
