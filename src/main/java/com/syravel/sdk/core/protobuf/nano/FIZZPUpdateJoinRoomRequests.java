/*
 * Defines two protobuf nano messages for updating join-room requests: a request that holds a token
 * and a list of user-room entries, and an acknowledgement that holds a status flag, per-entry
 * results, an error code, an error message and warnings. Both messages follow one cycle. The
 * constructor calls clear() to set defaults, writeTo emits only fields that differ from those
 * defaults, computeSerializedSize sums the same fields so length prefixes stay correct, and
 * mergeFrom reads tagged fields until the input ends. Repeated fields grow in mergeFrom by
 * counting consecutive entries with the same tag and copying the old elements into a larger array.
 * The parseFrom helpers build a fresh message and merge into it.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface FIZZPUpdateJoinRoomRequests {
    /**
     * Update Join Room Request
     */
    public static final class FIZZUpdateJoinRoomRequestP
            extends MessageNano {

        /**
         * Lazily created zero-length array shared by every caller of emptyArray(); volatile so the
         * unlocked read in emptyArray sees a fully built array.
         */
        private static volatile FIZZUpdateJoinRoomRequestP[] _emptyArray;
        /**
         * Token
         */
        public String token;
        /**
         * List of user room requests
         */
        public FIZZPUserRoom.FIZZUserRoomP[] requests;

        /**
         * Double-checked locking on the library's shared lock: the outer check avoids locking
         * after the first call, and the inner check stops a second array from being made when two
         * threads race.
         */
        public static FIZZUpdateJoinRoomRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZUpdateJoinRoomRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZUpdateJoinRoomRequestP() {
            clear();
        }

        public FIZZUpdateJoinRoomRequestP clear() {
            token = "";
            // Starts as the shared empty array, so an untouched request writes no field-2 entries
            // and mergeFrom can append from length 0.
            requests = FIZZPUserRoom.FIZZUserRoomP.emptyArray();
            // -1 forces the next serialized-size query to recompute after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // An empty token is omitted from the output; token must be non-null here because
            // equals is called on it.
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            // Each non-null entry becomes a separate field-2 record; a null or empty array writes
            // nothing, and null slots are skipped.
            if (this.requests != null && this.requests.length > 0) {
                for (int i = 0; i < this.requests.length; i++) {
                    FIZZPUserRoom.FIZZUserRoomP element = this.requests[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo exactly, with the same skip of empty token and null entries, so the
            // size matches the emitted bytes.
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.token);
            }
            if (this.requests != null && this.requests.length > 0) {
                for (int i = 0; i < this.requests.length; i++) {
                    FIZZPUserRoom.FIZZUserRoomP element = this.requests[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FIZZUpdateJoinRoomRequestP mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // Tag 10 is field 1 length-delimited (token), 18 is field 2 length-delimited
                // (requests), and 0 signals end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognized tags are skipped and parsing continues; a false result, as
                        // for an end-group tag, stops this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.token = input.readString();
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        // Existing entries are kept and incoming ones are appended, so merging
                        // into a filled message extends the list.
                        int i = this.requests == null ? 0 : this.requests.length;
                        FIZZPUserRoom.FIZZUserRoomP[] newArray =
                                new FIZZPUserRoom.FIZZUserRoomP
                                        [i + arrayLength];
                        if (i != 0) {
                            System.arraycopy
                                    (this.requests,
                                            0, newArray, 0, i);
                        }
                        // Between elements, readTag consumes the next field-2 tag already counted;
                        // with 0 existing and 1 incoming entry the loop body never runs because 0
                        // < 0 is false.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new FIZZPUserRoom.FIZZUserRoomP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        // The final entry is read without touching the following tag, leaving it
                        // for the outer loop's readTag.
                        newArray[i] = new FIZZPUserRoom.FIZZUserRoomP();
                        input.readMessage(newArray[i]);
                        this.requests = newArray;
                        break;
                    }
                }
            }
        }

        public static FIZZUpdateJoinRoomRequestP parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException on truncated or malformed bytes.
            return MessageNano.mergeFrom(new FIZZUpdateJoinRoomRequestP(), data);
        }

        public static FIZZUpdateJoinRoomRequestP parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Consumes the stream until it ends or hits an end-group tag, so the input should be
            // limited to this message.
            return new FIZZUpdateJoinRoomRequestP().mergeFrom(input);
        }
    }

    /**
     * Update Join Room Ack
     */
    public static final class FIZZUpdateJoinRoomAckP
            extends MessageNano {

        /**
         * Zero-length array shared across callers and built once under
         * InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile FIZZUpdateJoinRoomAckP[] _emptyArray;
        /**
         * Status of the request
         */
        public boolean status;
        /**
         * Statuses of the user join room requests
         */
        public FIZZPRoomRequestStatus.FIZZRoomRequestStatusP[] result;
        /**
         * Error code
         */
        public int errorCode;
        /**
         * Error message
         */
        public String errorMsg;
        /**
         * List of warning
         */
        public FIZZPWarning.FIZZWarningP[] warning;

        public static FIZZUpdateJoinRoomAckP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZUpdateJoinRoomAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZUpdateJoinRoomAckP() {
            clear();
        }

        public FIZZUpdateJoinRoomAckP clear() {
            status = false;
            // Both repeated fields, result and warning, default to shared empty arrays rather than
            // null, so the append logic in mergeFrom starts from length 0.
            result = FIZZPRoomRequestStatus.FIZZRoomRequestStatusP.emptyArray();
            errorCode = 0;
            errorMsg = "";
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A false status is omitted, so a reader cannot tell an explicit false from an absent
            // field.
            if (this.status != false) {
                output.writeBool(1, this.status);
            }
            // Each non-null result becomes a field-2 record in array order; null slots are left
            // out.
            if (this.result != null && this.result.length > 0) {
                for (int i = 0; i < this.result.length; i++) {
                    FIZZPRoomRequestStatus.FIZZRoomRequestStatusP element
                            = this.result[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // A zero error code is omitted, so a missing field-3 record reads back as 0.
            if (this.errorCode != 0) {
                output.writeInt32(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(4, this.errorMsg);
            }
            // Warnings go last as field-5 records, so output follows field-number order; null
            // entries are skipped as elsewhere.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Repeats writeTo's conditions for all five fields; any change to one method must be
            // made in the other too.
            int size = super.computeSerializedSize();
            if (this.status != false) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(1, this.status);
            }
            if (this.result != null && this.result.length > 0) {
                for (int i = 0; i < this.result.length; i++) {
                    FIZZPRoomRequestStatus.FIZZRoomRequestStatusP element
                            = this.result[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.errorMsg);
            }
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FIZZUpdateJoinRoomAckP mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // Tag 8 is field 1 varint (status), 18 field 2 and 34 field 4 are
                // length-delimited, 24 is field 3 varint, and 42 field 5 is length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.status = input.readBool();
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        // Appends to any results already held, so merging two acknowledgements
                        // concatenates their result lists.
                        int i = this.result == null ? 0 : this.result.length;
                        FIZZPRoomRequestStatus.FIZZRoomRequestStatusP[]
                                newArray =
                                new FIZZPRoomRequestStatus
                                        .FIZZRoomRequestStatusP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy
                                    (this.result,
                                            0, newArray, 0, i);
                        }
                        // For 1 existing and 2 incoming results the array has length 3; slot 1 is
                        // read and then the next tag is consumed, and slot 2 is read by the line
                        // after the loop.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new FIZZPRoomRequestStatus.FIZZRoomRequestStatusP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        // The last result is read without reading a tag, so the next field's tag
                        // stays for the outer loop.
                        newArray[i] = new FIZZPRoomRequestStatus.FIZZRoomRequestStatusP();
                        input.readMessage(newArray[i]);
                        this.result = newArray;
                        break;
                    }
                    case 24: {
                        int value = input.readInt32();
                        // Only codes in this list are stored; an unlisted value, such as 150, is
                        // consumed and ignored, so errorCode keeps its earlier value.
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
                            case 1001: {
                                this.errorCode = value;
                                break;
                            }
                        }
                        break;
                    }
                    case 34: {
                        // A later field-4 record replaces an earlier one.
                        this.errorMsg = input.readString();
                        break;
                    }
                    case 42: {
                        // Same grow-and-append pattern as the result field, keyed on tag 42, so
                        // warnings from repeated merges accumulate.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 42);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray =
                                new FIZZPWarning.FIZZWarningP
                                        [i + arrayLength];
                        if (i != 0) {
                            System.arraycopy
                                    (this.warning,
                                            0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        // Reads the last counted warning and leaves the next tag unread for the
                        // outer loop.
                        newArray[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        this.warning = newArray;
                        break;
                    }
                }
            }
        }

        public static FIZZUpdateJoinRoomAckP parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a complete byte array into a new acknowledgement and throws
            // InvalidProtocolBufferNanoException on malformed input.
            return MessageNano.mergeFrom(new FIZZUpdateJoinRoomAckP(), data);
        }

        public static FIZZUpdateJoinRoomAckP parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads from the current stream position into a new instance until the input ends or
            // hits an end-group tag.
            return new FIZZUpdateJoinRoomAckP().mergeFrom(input);
        }
    }
}
