// Stand-in for RongCloud IMKit's io.rong.imkit.model.Event (chat service not available here): the
// event posted on io.rong.eventbus while a file message downloads.
package io.rong.imkit.model;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class Event {

    /**
     * Only the file-download event is defined in this stub, unlike IMKit's Event, which holds many
     * more nested event classes posted on its event bus.
     */
    public static class FileMessageEvent {
        public static final int CALLBACK_SUCCESS = 100;
        public static final int CALLBACK_PROGRESS = 101;
        public static final int CALLBACK_CANCEL = 102;
        public static final int CALLBACK_ERROR = 103;

        private final Message message;
        private final int callBackType;
        private final int progress;
        private final RongIMClient.ErrorCode errorCode;

        public FileMessageEvent(Message message, int callBackType, int progress, RongIMClient.ErrorCode errorCode) {
            this.message = message;
            this.callBackType = callBackType;
            this.progress = progress;
            this.errorCode = errorCode;
        }

        public Message getMessage() {
            return message;
        }

        public int getCallBackType() {
            return callBackType;
        }

        public int getProgress() {
            return progress;
        }

        public RongIMClient.ErrorCode getErrorCode() {
            return errorCode;
        }
    }
}
