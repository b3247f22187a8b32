package cn.zalvovo.shopping.widget;

/**
 * 手势密码绘制完成的回调
 */
public interface OnLocusCompleteListener {

    /**
     * 密码生成的回调接口
     * @param pwd
     */
    public void onPasswordComplete(String pwd);
}
