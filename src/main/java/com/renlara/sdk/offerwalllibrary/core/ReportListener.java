package com.renlara.sdk.offerwalllibrary.core;

import com.renlara.sdk.offerwalllibrary.model.Event;

import java.util.List;

/**
 * 用于被事件管理器调用
 */
public interface ReportListener {

    /**
     * 当事件上报成功时调用
     */
    void onEventsSaved(List<Event> evts);

    /**
     * 每次添加新事件并准备发送时调用
     */
    void onEvent(Event evt);
    
    /**
     * 事件上报失败并保存等待重发时调用
     */
    void onEventsSent(List<Event> evts);

}
