/*
 * Holds one leave-transient-room reply and converts it to and from the protobuf wire format. The
 * reply carries a repeated warning list, a status flag, an error code, an error message and a room
 * id. The constructor runs clear, so every field starts at its default. writeTo and
 * computeSerializedSize both skip fields still at their default, and they must test the same
 * fields under the same field numbers so that the cached size matches the bytes written. mergeFrom
 * reads tags until the input ends, and both parseFrom helpers run it on a new instance.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * On Leave Transient Room
 *
 */
public interface FIZZPOnLeaveTransientRoom {

    final class FIZZOnLeaveTransientRoomP extends MessageNano {

        /**
         * A single zero-length array shared by all callers. It is created on first request, and
         * the volatile modifier lets later reads see it without taking the lock.
         */
        private static volatile FIZZOnLeaveTransientRoomP[] _emptyArray;

        public static FIZZOnLeaveTransientRoomP[] emptyArray() {
            // Double-checked locking keeps the usual path lock-free. The second check inside the
            // lock stops two threads that both saw null from each building an array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZOnLeaveTransientRoomP[0];
                    }
                }
            }
            return _emptyArray;
        }
        /**
         * Warnings attached to this response
         */
        public FIZZPWarning.FIZZWarningP[] warning;
        /**
         * Status of the request
         */
        public boolean status;
        /**
         * Error code of the request
         */
        public int errorCode;
        /**
         * Error message of the request
         */
        public String errorMsg;
        /**
         * The id of the room
         */
        public String id;

        /**
         * Calls clear so the strings start empty rather than null. writeTo and
         * computeSerializedSize call equals on errorMsg and id, so both must stay non-null.
         */
        public FIZZOnLeaveTransientRoomP() {
            clear();
        }

        /**
         * Resets each field to its protobuf default and returns this so calls can be chained.
         * Setting cachedSize to -1 marks the stored size as stale, so the library recomputes it
         * before using it.
         */
        public FIZZOnLeaveTransientRoomP clear() {
            warning = FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            id = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each non-null warning is written as its own field 1 entry and null slots are
            // skipped. For example, a three-slot array holding one null produces two entries.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Fields at their default (false, 0 or the empty string) are left out. A field missing
            // on input therefore decodes back to that same default.
            if (this.status != false) {
                output.writeBool(2, this.status);
            }
            if (this.errorCode != 0) {
                output.writeInt32(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(4, this.errorMsg);
            }
            if (!this.id.equals("")) {
                output.writeString(5, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must count exactly the fields writeTo emits, under the same conditions. Otherwise
            // the cached size would disagree with the bytes actually written.
            int size = super.computeSerializedSize();
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (this.status != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.status);
            }
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.errorMsg);
            }
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.id);
            }
            return size;
        }

        @Override
        public FIZZOnLeaveTransientRoomP mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag packs the field number and wire type as number*8 + type. So 10 is field 1
                // length-delimited, 16 is field 2 varint, 24 is field 3 varint, 34 is field 4 and
                // 42 is field 5, both length-delimited. A tag of 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the run of consecutive field 1 entries so the array grows only
                        // once, keeping existing warnings and appending the new ones. For example,
                        // 2 warnings already held plus 3 incoming give a length-5 array filled at
                        // indexes 2 to 4.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZWarningP[] newArray = new FIZZWarningP[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }
                        // Every element but the last consumes the tag that follows it, which is
                        // the next entry of the run. The last element is read without consuming a
                        // tag, so the outer readTag sees whatever comes after the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FIZZWarningP();
                        input.readMessage(newArray[i]);
                        this.warning = newArray;
                        break;
                    }
                    case 16: {
                        this.status = input.readBool();
                        break;
                    }
                    case 24: {
                        // Only values in the listed set are stored. Any other number is read and
                        // dropped, leaving errorCode as it was before, which is 0 after clear.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 100:
                            case 101:
                            case 102:
                            case 103:
                            case 104:
                            case 200:
                            case 201:
                            case 202:
                            case 203:
                            case 204:
                            case 205:
                            case 206:
                            case 207:
                            case 208:
                            case 209:
                            case 210:
                            case 211:
                            case 212:
                            case 213:
                            case 214:
                            case 215:
                            case 216:
                            case 217:
                            case 218:
                            case 219:
                            case 220:
                            case 221:
                            case 222:
                            case 223:
                            case 224:
                            case 225:
                            case 226:
                            case 300:
                            case 301:
                            case 302:
                            case 303:
                            case 304:
                            case 400:
                            case 500:
                            case 600:
                            case 700:
                            case 701:
                            case 702:
                            case 703:
                            case 704:
                            case 705:
                            case 800:
                            case 801:
                            case 802:
                            case 803:
                            case 804:
                            case 805:
                            case 806:
                            case 807:
                            case 808:
                            case 809:
                            case 810:
                            case 811:
                            case 812:
                            case 813:
                            case 814:
                            case 815:
                            case 816:
                            case 817:
                            case 819:
                            case 900:
                            case 901:
                            case 1000:
                            case 1001:
                                this.errorCode = value;
                                break;
                        }
                        break;
                    }
                    case 34: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    case 42: {
                        this.id = input.readString();
                        break;
                    }
                    default: {
                        // Unrecognised fields are skipped. When the library reports it cannot go
                        // on, as at an end-group tag, parsing stops and the fields read so far are
                        // kept.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Fills a new instance from the whole byte array. Malformed bytes are reported as
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZOnLeaveTransientRoomP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZOnLeaveTransientRoomP(), data);
        }

        /**
         * Reads from the stream's current position into a new instance, so nothing from an earlier
         * message is merged in.
         */
        public static FIZZOnLeaveTransientRoomP parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new FIZZOnLeaveTransientRoomP().mergeFrom(input);
        }
    }
}
