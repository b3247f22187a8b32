package com.renlara.sdk.offerwalllibrary.core2;

/**
 * 接口请求：子类生成数据包（T为数据体类型），结果交给设置的回调
 */
public abstract class ApiTask<T> {

    private ResultCallback<?> callback;

    abstract Packet createPacket();

    public void setCallback(ResultCallback<?> callback) {
        this.callback = callback;
    }

    /**
     * 生成新的数据包并在后台发送
     * 
     * @return 请求标识
     */
    public String execute() {
        // createPacket runs on every call, so each send gets a new packet.
        return ApiRequestTask.send(createPacket(), callback);
    }
}
