/*
 * Defines two protocol-buffer nano messages: a request holding a token and a list of room ids, and
 * its reply holding warnings, a status flag, an error code, an error message and a list of room
 * metadata. Each class sets its defaults through clear when built. writeTo emits only non-default
 * fields in field-number order, and computeSerializedSize totals the same fields so the sizes
 * agree. mergeFrom reads tags until the input ends, appending runs of repeated entries to the
 * existing arrays. The static parseFrom methods wrap construction and merging into one call.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The interface only groups the two message classes; it declares no methods of its own.
 */
public interface FIZZPFetchRoomChangeSet {

    /**
     * Request message with field 1 as a string and field 2 as a repeated string.
     */
    final class FIZZFetchRoomChangeSetP extends MessageNano {
        private static volatile FIZZFetchRoomChangeSetP[] _emptyArray;

        /**
         * Double-checked lazy creation on the volatile field yields one shared zero-length array,
         * reused wherever an empty array of this type is needed.
         */
        public static FIZZFetchRoomChangeSetP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchRoomChangeSetP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; the empty string is the default and is never written.
         */
        public String token;

        /**
         * Room ids
         */
        public String[] roomIds;

        public FIZZFetchRoomChangeSetP() {
            // Running clear here means a new instance starts with an empty token and a non-null
            // empty array rather than nulls.
            clear();
        }

        public FIZZFetchRoomChangeSetP clear() {
            token = "";
            roomIds = WireFormatNano.EMPTY_STRING_ARRAY;
            // A value of -1 marks the cached size as unknown, so the next size request recomputes
            // it after the fields are reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // An empty token is skipped, so a decoder sees an absent field and keeps its own empty
            // default; the result matches either way.
            if (!token.equals("")) {
                output.writeString(1, token);
            }
            // Null array slots are skipped, so a decoded copy of an array with holes has fewer
            // entries, all in the original order.
            if (roomIds != null && roomIds.length > 0) {
                for (int i = 0; i < roomIds.length; i++) {
                    String element = roomIds[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class size and adds each field that writeTo would emit, checked
            // under the same conditions.
            int size = super.computeSerializedSize();
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, token);
            }
            if (roomIds != null && roomIds.length > 0) {
                // Only non-null elements are counted, matching the elements writeTo actually
                // writes.
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < roomIds.length; i++) {
                    String element = roomIds[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tag 18 is below 128, so each element's tag takes one varint byte; for ids "ab"
                // and "c", the untagged sizes are 3 and 2, giving 5 + 2 = 7.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public FIZZFetchRoomChangeSetP mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // A tag combines the field number shifted left by three with the wire type, so 10
                // is field 1 and 18 is field 2, both length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer, which ends the merge normally.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and not stored, so they are lost if the
                        // message is written again; a false result, as for an end-group tag, stops
                        // parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A later occurrence of field 1 replaces the earlier token.
                        token = input.readString();
                        break;
                    }
                    case 18: {
                        // Counts the run of consecutive tag-18 entries starting at the current
                        // one, then rewinds, so the whole run can be read into a single array
                        // allocation.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = roomIds == null ? 0 : roomIds.length;
                        // A new array is built and assigned instead of changing the old one in
                        // place, so an array reference already held elsewhere keeps its contents.
                        java.lang.String[] newArray = new java.lang.String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(roomIds, 0, newArray, 0, i);
                        }
                        // Each readTag consumes the tag of the next entry in the counted run; with
                        // two ids already present and three arriving, the new array has length 5,
                        // slots 2 and 3 are filled here, and slot 4 is filled below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        roomIds = newArray;
                        break;
                    }
                }
            }
        }

        public static FIZZFetchRoomChangeSetP parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a complete byte array; malformed data surfaces as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new FIZZFetchRoomChangeSetP(), data);
        }

        public static FIZZFetchRoomChangeSetP parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Reads until the input reports tag 0 or an end-group tag, so the caller must bound
            // the input to exactly this message.
            return new FIZZFetchRoomChangeSetP().mergeFrom(input);
        }
    }

    /**
     * Reply message with repeated field 1, bool field 2, int32 field 3, string field 4 and
     * repeated message field 5.
     */
    final class FIZZFetchRoomChangeSetAckP extends MessageNano {
        private static volatile FIZZFetchRoomChangeSetAckP[] _emptyArray;

        public static FIZZFetchRoomChangeSetAckP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchRoomChangeSetAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Warning
         */
        public FIZZPWarning.FIZZWarningP[] warning;

        /**
         * Fetch status
         */
        public boolean status;

        /**
         * Error code
         */
        public int errorCode;

        /**
         * Error message
         */
        public String errorMsg;

        /**
         * Room meta list
         */
        public FIZZPRoomMeta.FIZZRoomMetaP[] meta;

        /**
         * As with the request, clear supplies shared empty arrays and zero or empty values, so no
         * field starts as null.
         */
        public FIZZFetchRoomChangeSetAckP() {
            clear();
        }

        public FIZZFetchRoomChangeSetAckP clear() {
            // The default is the nested type's shared empty array, so clearing allocates nothing.
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            meta = FIZZPRoomMeta.FIZZRoomMetaP.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (warning != null && warning.length > 0) {
                for (int i = 0; i < warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = warning[i];
                    if (element != null) {
                        // Each element is written with its tag and a length prefix and then its
                        // body; the length comes from the element's cached size, which the size
                        // pass fills in first when the whole message is serialized.
                        output.writeMessage(1, element);
                    }
                }
            }
            // Only true is written, since false is the default.
            if (status != false) {
                output.writeBool(2, status);
            }
            // Zero is the default code and is omitted.
            if (errorCode != 0) {
                output.writeInt32(3, errorCode);
            }
            if (!errorMsg.equals("")) {
                output.writeString(4, errorMsg);
            }
            if (meta != null && meta.length > 0) {
                for (int i = 0; i < meta.length; i++) {
                    FIZZPRoomMeta.FIZZRoomMetaP element = meta[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Field checks run in the same order and under the same conditions as writeTo, so the
            // total equals the bytes written.
            int size = super.computeSerializedSize();
            if (warning != null && warning.length > 0) {
                for (int i = 0; i < warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = warning[i];
                    if (element != null) {
                        // computeMessageSize includes the tag, the length prefix and the element's
                        // serialized size, and it caches that size on the element.
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (status != false) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(2, status);
            }
            if (errorCode != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, errorCode);
            }
            if (!errorMsg.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, errorMsg);
            }
            if (meta != null && meta.length > 0) {
                for (int i = 0; i < meta.length; i++) {
                    FIZZPRoomMeta.FIZZRoomMetaP element = meta[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FIZZFetchRoomChangeSetAckP mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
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
                    // Tag 10 is field 1 with length-delimited wire type; warnings in a run are
                    // appended after any already held.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = warning == null ? 0 : warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(warning, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // A fresh instance per slot receives the nested bytes, and readMessage
                            // confines reading to that element's length prefix.
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        warning = newArray;
                        break;
                    }
                    case 16: {
                        // Any non-zero varint decodes as true.
                        status = input.readBool();
                        break;
                    }
                    case 24: {
                        int value = input.readInt32();
                        // Only the listed codes are stored; an unlisted value such as 999 is read
                        // and dropped, leaving errorCode at whatever it held before, 0 after
                        // clear.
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
                            default:
                                // Ignore invalid enum values.
                                break;
                        }
                        break;
                    }
                    case 34: {
                        // Tag 34 is field 4; a repeated occurrence overwrites the earlier message.
                        errorMsg = input.readString();
                        break;
                    }
                    case 42: {
                        // Tag 42 is field 5, handled with the same count, copy and append steps as
                        // the warnings.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 42);
                        int i = meta == null ? 0 : meta.length;
                        FIZZPRoomMeta.FIZZRoomMetaP[] newArray = new FIZZPRoomMeta.FIZZRoomMetaP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(meta, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZPRoomMeta.FIZZRoomMetaP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZPRoomMeta.FIZZRoomMetaP();
                        // The final entry of the run is read without consuming the following tag.
                        input.readMessage(newArray[i]);
                        meta = newArray;
                        break;
                    }
                }
            }
        }

        public static FIZZFetchRoomChangeSetAckP parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Builds a cleared reply and fills it from the whole byte array.
            return MessageNano.mergeFrom(new FIZZFetchRoomChangeSetAckP(), data);
        }

        public static FIZZFetchRoomChangeSetAckP parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Reads until the end of the input or an end-group tag, so a shared stream must
            // already be limited to this message.
            return new FIZZFetchRoomChangeSetAckP().mergeFrom(input);
        }
    }
}
