/*
 * Gradient paints that accept bounds-relative coordinates and a brush transform.
 */
package com.rallemex.wpfe.model.render;

import java.awt.geom.AffineTransform;

public interface IRelativeBrush {

	void setRelative(boolean value);

	void setTransform(AffineTransform value, boolean relative);
}
