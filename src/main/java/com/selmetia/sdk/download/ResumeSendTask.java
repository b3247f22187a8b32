/*
 * Background task that resends the stored failed events as one batch.
 */
package com.selmetia.sdk.download;

import java.util.ArrayList;
import java.util.List;

class ResumeSendTask extends AsyncWorker {

    final EventQueue queue;

    ResumeSendTask(EventQueue queue) {
        this.queue = queue;
    }

    @Override
    public Object doInBackground(Object... args) {

        // While holding the events lock, the list is copied, cleared and saved empty before
        // sending. A failed send merges the batch back through EventUploadTask.
        synchronized (queue.events) {

            List<Event> batch = new ArrayList<Event>(queue.events);
            queue.events.clear();
            queue.persistEvents();

            if (batch.size() > 0) {
                PopupPacket client = new PopupPacket();
                EventUploadTask task = new EventUploadTask(queue, batch);
                client.setCallback(task);

                client.send();
            }

            return null;
        }
    }
}
