/*
 * Collects events and uploads them in batches. addEvent puts an event in the pending list and
 * flushes when the event is triggered or the network is up. flush hands a copy of the pending list
 * to an EventUploadTask and clears it. Failed batches are merged into a stored list, which
 * loadEvents reads back and resends through ResumeSendTask.
 */
package com.selmetia.sdk.download;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class EventQueue {

    private static EventQueue instance;

    /**
     * Events not yet handed to an upload.
     */
    private Vector<Event> pendingEvents = new Vector<Event>();
    /**
     * Failed batches waiting to be resent; this list is also the lock shared with ResumeSendTask.
     */
    List<Event> events = new ArrayList<Event>();
    List<EventListener> listeners = Collections.synchronizedList(new ArrayList<EventListener>());

    private SharedPrefsDataStore storage;

    private EventQueue() {
        storage = new SharedPrefsDataStore();
    }

    public static synchronized EventQueue getInstance() {
        if (instance == null) {
            instance = new EventQueue();
        }

        return instance;
    }

    void mergeEvents(List<Event> batch) {
        synchronized (this.events) {
            for (int i = batch.size() - 1; i >= 0; i--) {
                Event event = batch.get(i);
                // Events already stored are skipped, so a batch that fails twice is not stored
                // twice.
                if (this.events.contains(event)) {
                    continue;
                }

                this.events.add(event);
            }

            this.persistEvents();
        }
    }

    private synchronized void scheduleResume() {
        new ResumeSendTask(this).execute("resumeReportEvents");
    }

    final synchronized void persistEvents() {
        this.storage.save(SdkSettings.getInstance().getContext(), "com.selmetia.sdk.custom.r", events);
    }

    public void addListener(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addEvent(Event event) {
        this.pendingEvents.add(event);

        // With no trigger and no network, the event stays pending until a later addEvent flushes
        // it.
        if (event.isTriggered() || NetworkUtil.isNetworkAvailable(SdkSettings.getInstance().getContext())) {
            this.flush();
        }

        for (EventListener listener : listeners) {
            listener.onEventAdded(event);
        }
    }

    public synchronized void flush() {
        if (this.pendingEvents.size() > 0) {
            PopupPacket client = new PopupPacket();
            // The task gets its own copy, so clearing the pending list does not empty the batch
            // being sent.
            EventUploadTask task = new EventUploadTask(this, new ArrayList<Event>(pendingEvents));
            client.setCallback(task);

            pendingEvents.clear();
            client.send();
        }
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    synchronized void loadEvents() {
        this.events = storage.load(SdkSettings.getInstance().getContext(), "com.selmetia.sdk.custom.r", Event.class);
        if (events.size() > 0) {
            this.scheduleResume();
        }
    }

    void discardPending() {
        // Calls refresh on each pending event but does not remove any of them.
        for (Event item : this.pendingEvents) {
            item.refresh();
        }
    }
}
