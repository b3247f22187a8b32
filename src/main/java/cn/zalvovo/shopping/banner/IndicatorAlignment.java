/*
 * Three indicator placements that Banner.layoutIndicator turns into RelativeLayout rules.
 */
package cn.zalvovo.shopping.banner;

public enum IndicatorAlignment {
    LEFT, RIGHT, CENTER
}
