/*
 * Queues, sends and resends analytics events. addEvent appends to the pending queue, and when the
 * event needs a uid or the network is up, flushPending sends a snapshot of the queue in one
 * EventReportRequest. Failed batches come back through EventUploadCallback into savedEvents, which
 * is persisted under a fixed key. loadSavedEvents restores that list and schedules FlushEventsTask
 * to resend it.
 */
package com.renlara.sdk.offerwalllibrary.core;

import com.renlara.sdk.offerwalllibrary.core2.EventReportRequest;
import com.renlara.sdk.offerwalllibrary.common.ListStore;
import com.renlara.sdk.offerwalllibrary.common.NetworkUtils;
import com.renlara.sdk.offerwalllibrary.core2.SettingsStore;
import com.renlara.sdk.offerwalllibrary.common.TaskScheduler;
import com.renlara.sdk.offerwalllibrary.model.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * 统计服务，该类主要对事件进行管理和提交
 *
 */
public class EventReporter {

    private static EventReporter instance;

    /**
     * Holds events whose upload failed. saveEvents and FlushEventsTask both lock on this list
     * while changing it.
     */
    List<Event> savedEvents = new ArrayList<Event>();
    private Vector<Event> pendingEvents = new Vector<Event>();

    private ListStore store = new ListStore();

    // 事件分发器
    List<ReportListener> listeners = Collections
            .synchronizedList(new ArrayList<ReportListener>());

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        if (instance == null)
            instance = new EventReporter();
        return instance;
    }

    /**
     * 保存待发送的广告事件
     */
    void saveEvents(List<Event> evts) {
        synchronized (savedEvents) {
            // Events already present by equals are skipped. The list is written to storage inside
            // the same lock, so the stored copy matches memory.
            for (int i = evts.size() - 1; i >= 0; i--) {
                Event evt = evts.get(i);
                if (!savedEvents.contains(evt)) {
                    savedEvents.add(evt);
                }
            }
            persistSavedEvents();
        }
    }

    /**
     * 启动恢复未发送事件的模式
     */
    private synchronized void scheduleResume() {
        TaskScheduler.getInstance().schedule("resumeReportEvents",
                new FlushEventsTask(this));
    }

    /**
     * 将待重发的事件保存到本地
     */
    final synchronized void persistSavedEvents() {
        store.saveList(SettingsStore.getInstance().getContext(),
                "com.renlara.offerwall.r", savedEvents);
    }

    /**
     * 添加事件，事件需要uid或网络可用时立即发送
     * 
     * @param evt 事件
     */
    public void addEvent(Event evt) {
        // The event is queued even when offline, and it stays pending until a later flushPending
        // call.
        pendingEvents.add(evt);
        if (evt.requiresUid()
                || NetworkUtils.isConnected(SettingsStore.getInstance()
                        .getContext())) {
            flushPending();
        }
        for (ReportListener l : listeners) {
            l.onEvent(evt);
        }
    }

    public void addListener(ReportListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    /**
     * 发送新产生的事件
     */
    public synchronized void flushPending() {
        if (pendingEvents.size() > 0) {
            EventReportRequest r = new EventReportRequest();
            // The callback gets its own copy taken before the queue is cleared, so a failed upload
            // can save exactly these events.
            r.setCallback(new EventUploadCallback(this, new ArrayList<Event>(
                    pendingEvents)));
            pendingEvents.clear();
            r.execute();
        }
    }

    public void removeListener(ReportListener listener) {
        listeners.remove(listener);
    }

    /**
     * 读取本地缓存的事件，如果存在未提交的事件，则自动启动事件提交
     */
    synchronized void loadSavedEvents() {
        // Replaces the in-memory list with the stored one, discarding anything saved earlier in
        // this process. A non-empty result schedules a resend.
        savedEvents = store
                .loadList(SettingsStore.getInstance().getContext(),
                        "com.renlara.offerwall.r", Event.class);
        // 如果存在未发送完成的事件，则将其发送
        if (savedEvents.size() > 0) {
            scheduleResume();
        }
    }

    /**
     * 提交当前事件队列中的所有事件
     */
    void runPending() {
        for (Event e : pendingEvents) {
            e.dispatch();
        }
    }

}
