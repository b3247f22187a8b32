/*
 * Angle and distance helpers for points in the plane.
 */
package cn.zalvovo.shopping.util;

public class GeometryUtils {
    public static double angleDegrees(double x, double y) {
        // atan2 gets x first, so the angle runs from the y axis toward x: (1, 0) gives 90 and (0,
        // 1) gives 0.
        double angleRadians = Math.atan2(x, y);
        return Math.toDegrees(angleRadians);
    }
    public static double distance(double x1, double y1, double x2, double y2){
        return Math.sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2) + Math.abs(y1-y2) * Math.abs(y1 - y2));

    }
}
