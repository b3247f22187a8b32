/*
 * Maps each response code to a readable message. It covers protocol errors (0–13), server-side
 * states (800–999), client-side network and data failures (10000s), key and platform errors
 * (101xx), event reporting (103xx) and point operations (106xx, 107xx). fromCode scans in
 * declaration order and returns UNKNOWN (10099) when nothing matches.
 */
package com.selmetia.sdk.download;

/**
 * 服务端返回的响应码
 */
public enum ErrorCode {
    SUCCESS(0, "成功"),
    HEADER_ERROR(1, "数据包头错误"),
    INVALID_CLIENT_ID(2, "ClientID失效"),
    INVALID_ACTION(3, "无效的接口编号"),
    DATA_DECRYPT_FAILURE(4, "数据解密失败"),
    PARAMETER_ERROR(5, "参数错误"),
    PARAMETER_VALUE_FAILURE(6, "参数值非法"),
    DATA_ENCRYPT_FAILURE(7, "数据加密失败"),
    DATA_CHECKCODE_FAILURE(8, "数据校验码校验失败"),
    INVALID_PROTOCOL_VERSION(9, "无效的协议版本号"),
    INVALID_ENCRYPT_MODE(10, "无效的加密方式"),
    NET_STREAM_ERROR(11, "数据流或者通信出错"),
    DB_OPERATION_ERROR(12, "数据库操作错误"),
    REQUEST_LENGTH_TOO_LONG(13, "发送的请求数据太长"),
    SERVER_ERROR(800, "系统错误"),
    INTERFACE_DEACTIVATED(801, "接口已经停用"),
    SERVER_MAINTENANCE(802, "服务器维护升级中"),
    UNKNOWN_SERVER_ERROR(999, "未知服务器错误"),

    /**
     * Codes from 10000 upward are also used for failures produced on the device, for example
     * NET_ERROR and DATA_ERROR from the HTTP and task code.
     */
    NET_ERROR(10000, "网络异常，请检查网络连接"),
    SERVER_CONNECTION_ERROR(10001, "连接服务器异常"),
    DATA_ERROR(10002, "网络数据异常"),
    AD_SWITCH_CLOSE(10003, "已在开发者后台关闭积分墙展示。"),
    UNKNOWN(10099, "未知错误"),

    INVALID_PUBLIC_KEY(10101, "公钥无效"),
    INVALID_SECRET_KEY(10102, "密钥无效"),
    WEAK_SECRET_KEY(10103, "密钥太简单"),
    INVALID_PLATFORM_ID(10104, "该用户未授权接入(PLATFORM ID无效)"),
    INVALID_PACKAGE_NAME(10105, "PLATFORM ID与包名匹配错误"),
    DEVICE_SAVE_FAILED(10106, "设备信息保存错误"),
    CLIENT_SAVE_FAILED(10107, "Client信息保存失败"),

    EVENT_REPORT_ERROR(10301, "事件汇报错误"),
    UNKNOWN_EVENT_TYPE(10302, "未知的事件"),
    TOKEN_NOT_EXIST(10303, "Token不存在"),

    POINT_LACK_ERROR(10601, "积分不足"),
    /**
     * 10602 and 10701 share the same message but stay distinct codes, so callers must compare
     * constants, not messages.
     */
    USE_POINT_OPERATION_ERROR(10602, "操作失败"),

    ADD_POINT_OPERATION_ERROR(10701, "操作失败");

    public int code;
    public String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }


    public static ErrorCode fromCode(int code) {
        for (ErrorCode type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
