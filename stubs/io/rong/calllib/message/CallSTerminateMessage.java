// Stand-in for RongCloud CallLib's io.rong.calllib.message.CallSTerminateMessage (call service not
// available here): the message a call leaves in its conversation when it ends.
package io.rong.calllib.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class CallSTerminateMessage extends MessageContent {

    @Override
    public String getObjectName() {
        return "RC:VCSummary";
    }

    @Override
    public String getPreview() {
        return "[通话结束]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CallSTerminateMessage> CREATOR = new Creator<CallSTerminateMessage>() {
        @Override
        public CallSTerminateMessage createFromParcel(Parcel source) {
            return new CallSTerminateMessage();
        }

        @Override
        public CallSTerminateMessage[] newArray(int size) {
            return new CallSTerminateMessage[size];
        }
    };
}
