/*
 * Stand-in for org.aurora.library.image.core.assist.TaskQueueType (in-house library, not served):
 * names universal-image-loader's QueueProcessingType.
 */
package org.aurora.library.image.core.assist;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum TaskQueueType {
    FIFO(QueueProcessingType.FIFO);

    public final QueueProcessingType type;

    TaskQueueType(QueueProcessingType type) {
        this.type = type;
    }
}
