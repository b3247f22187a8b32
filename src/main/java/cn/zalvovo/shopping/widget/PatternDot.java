/*
 * Holds one grid point's centre, row-major index and state. LocusPassWordView also wraps a raw
 * finger position in one to draw the trailing line.
 */
package cn.zalvovo.shopping.widget;

public class PatternDot {
    // 正常
    public static int STATE_NORMAL = 0;
    // 选中
    public static int STATE_CHECKED = 1;
    // 错误
    public static int STATE_ERROR = 2;
    // 当前点的状态
    public int state = STATE_NORMAL;
    // 点的编号
    public int index = 0;
    // x-y坐标系
    public float x;
    // x-y坐标系
    public float y;

    public PatternDot() {

    }

    // 构造函数
    public PatternDot(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
