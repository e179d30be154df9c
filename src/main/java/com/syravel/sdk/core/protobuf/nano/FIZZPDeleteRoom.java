/*
 * Two protocol buffer nano message classes are nested in this interface. One is a request holding
 * two strings. The other is an acknowledgement holding a repeated warning message, a status flag,
 * an int error code and an error string. Each class follows the same cycle: the constructor calls
 * clear() to set defaults, writeTo() emits only non-default fields in ascending field-number
 * order, computeSerializedSize() sums the bytes those same writes take, and mergeFrom() reads tag
 * after tag until the input ends. The static parseFrom() helpers build a fresh instance and merge
 * bytes into it, and emptyArray() hands out one shared zero-length array per class.
 */
package com.syravel.sdk.core.protobuf.nano;

public interface FIZZPDeleteRoom {
    /**
     * Acknowledgement message whose fields 1 to 4 on the wire are warning, status, errorCode and
     * errorMsg.
     */
    final class FIZZDeleteRoomAckP extends com.google.protobuf.nano.MessageNano {

        /**
         * Declared volatile so that the double-checked lock in emptyArray() publishes a fully
         * built array to other threads.
         */
        private static volatile FIZZDeleteRoomAckP[] _emptyArray;
        /**
         * Lazily creates one zero-length array under the library's lazy-init lock and returns that
         * same instance to every caller. The second null check stops two threads that both passed
         * the first check from each building an array.
         */
        public static FIZZDeleteRoomAckP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZDeleteRoomAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1. clear() sets it to the shared empty array rather than null, and null
         * slots are skipped when writing and sizing.
         */
        public FIZZPWarning.FIZZWarningP[] warning;
        public boolean status;
        /**
         * On parse, only values in the accepted set in mergeFrom() are stored here. Any other
         * number read from the wire leaves this field as it was.
         */
        public int errorCode;
        public String errorMsg;

        public FIZZDeleteRoomAckP() {
            clear();
        }

        /**
         * Restores every field to its default and returns this so calls can be chained. Clear a
         * reused message before parsing into it, because mergeFrom() appends to warning rather
         * than replacing it.
         */
        public FIZZDeleteRoomAckP clear() {
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            // Marks the cached serialized size as unknown so the next size query recomputes it for
            // the new field values.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each non-null warning is written as its own length-delimited field 1 entry; an empty
            // or null array writes nothing.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Default values (false, 0, empty string) are left off the wire, so a reader that
            // starts from clear() ends up with the same value either way.
            if (this.status != false) {
                output.writeBool(2, this.status);
            }
            if (this.errorCode != 0) {
                output.writeInt32(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(4, this.errorMsg);
            }
            // Appends whatever the base class writes after the declared fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test exactly the same conditions as writeTo(), field by field, or the computed
            // size will not match the bytes actually written.
            int size = super.computeSerializedSize();
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (this.status != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(2, this.status);
            }
            if (this.errorCode != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(4, this.errorMsg);
            }
            return size;
        }

        @Override
        public FIZZDeleteRoomAckP mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Loops over tags until readTag() returns 0, which signals the end of the input or of
            // the current length-limited message.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unrecognized tags are skipped by the library. A false return, which it gives
                    // for an end-group tag, stops parsing and returns what was read so far.
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
                    // warning message.
                    case 10: {
                        // Counts how many consecutive field 1 entries lie ahead without consuming
                        // them, so the array grows once for the whole run. With three back-to-back
                        // warnings this gives 3.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // New entries are appended after any warnings already present, so repeated
                        // mergeFrom() calls accumulate. With 2 existing and 3 incoming, the new
                        // array has 5 slots and reading starts at index 2.
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.warning, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            // Consumes the tag that precedes the next entry in the run; after the
                            // final entry, the outer loop reads the following tag itself.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        this.warning = newArray;
                        break;
                    }
                    // Tag 16 is field 2 as a varint (2 << 3 | 0).
                    case 16: {
                        this.status = input.readBool();
                        break;
                    }
                    // Tag 24 is field 3 as a varint; the value is read first and filtered below.
                    case 24: {
                        int value = input.readInt32();
                        // Only listed codes are stored. For example, 819 is kept while 818 is
                        // silently dropped, and errorCode keeps its previous value.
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
                    // Tag 34 is field 4 (4 << 3 | 2), a length-delimited string.
                    case 34: {
                        this.errorMsg = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a new instance and merges the whole byte array into it; read errors surface as
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZDeleteRoomAckP parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new FIZZDeleteRoomAckP(), data);
        }

        /**
         * Parses from a stream positioned at the message start, reading until the input or its
         * current limit ends.
         */
        public static FIZZDeleteRoomAckP parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new FIZZDeleteRoomAckP().mergeFrom(input);
        }
    }

    /**
     * Request message with token as string field 1 and roomID as string field 2.
     */
    final class FIZZDeleteRoomRequestP extends com.google.protobuf.nano.MessageNano {

        private static volatile FIZZDeleteRoomRequestP[] _emptyArray;
        public static FIZZDeleteRoomRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZDeleteRoomRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String token;
        public String roomID;

        public FIZZDeleteRoomRequestP() {
            clear();
        }

        /**
         * Both strings default to empty, which writeTo() treats as absent.
         */
        public FIZZDeleteRoomRequestP clear() {
            token = "";
            roomID = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // An empty token is not written, so a token left cleared by the sender parses back as
            // empty.
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            if (!this.roomID.equals("")) {
                output.writeString(2, this.roomID);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, this.token);
            }
            if (!this.roomID.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, this.roomID);
            }
            return size;
        }

        @Override
        public FIZZDeleteRoomRequestP mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Uses the same tag loop as the acknowledgement: tag 10 is field 1 and tag 18 is field
            // 2 (2 << 3 | 2), both length-delimited strings.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // A later occurrence of the same field overwrites the earlier value.
                    case 10: {
                        this.token = input.readString();
                        break;
                    }
                    case 18: {
                        this.roomID = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a request from a complete byte array, throwing InvalidProtocolBufferNanoException
         * on malformed input.
         */
        public static FIZZDeleteRoomRequestP parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new FIZZDeleteRoomRequestP(), data);
        }

        public static FIZZDeleteRoomRequestP parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new FIZZDeleteRoomRequestP().mergeFrom(input);
        }
    }
}
