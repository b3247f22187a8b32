/*
 * Eagerly created singleton holding one AdListener; setListener replaces any earlier one, and
 * getListener returns null until something is set.
 */
package cn.zalvovo.shopping.util;

public class ListenerHolder {
private static ListenerHolder INSTANCE = new ListenerHolder();
private AdListener listener;

    public  static ListenerHolder getInstance(){
        return INSTANCE;
    }

    public void setListener(AdListener listener){
        this.listener = listener;
    }
    public AdListener getListener(){
        return listener;
    }
}
