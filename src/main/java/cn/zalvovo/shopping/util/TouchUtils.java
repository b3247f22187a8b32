/*
 * Tests whether a point lies strictly inside a circle: radius 5 and offset (3, 4) gives distance
 * 5, so false.
 */
package cn.zalvovo.shopping.util;

public class TouchUtils {

    public static boolean isWithinRadius(float x, float y, float radius, float originX, float originY) {
	return Math.sqrt((x - originX) * (x - originX) + (y - originY) * (y - originY)) < radius;

    }
}
