/*
 * Defines the wire messages for fetching room metadata in bulk. A request carries a token and a
 * list of room ids. An acknowledgement carries warnings, an overall status, an error code and
 * message, and one entry per room. Each per-room entry has its own status, error fields, nested
 * FIZZPRoomMeta message and id. In all three classes, clear() sets defaults, writeTo() and
 * computeSerializedSize() skip fields holding those defaults and must agree byte for byte, and
 * mergeFrom() reads tags until input ends, appending repeated fields onto existing arrays. The ack
 * nests the per-room entry, which nests the room meta message.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * <p>
 * 获取批量的房间meta数据
 */
public interface FIZZPFetchBatchedRoomMeta {

    /**
     * <p>
     * 获取批量的房间meta数据 请求
     */
    public final static class FIZZFetchBatchedRoomMetaRequestP extends
            MessageNano {

        /**
         * One zero-length array shared by all callers; volatile so a thread that sees it non-null
         * also sees a fully constructed array.
         */
        private static volatile FIZZFetchBatchedRoomMetaRequestP[] _emptyArray;

        /**
         * token
         */
        public java.lang.String token;

        /**
         * 要请求的房间id
         */
        public java.lang.String[] ids;

        /**
         * Double-checked lazy creation: the unsynchronized test avoids taking the shared nano lock
         * once the array exists, and the second test inside the lock stops two racing threads from
         * each creating one.
         */
        public static FIZZFetchBatchedRoomMetaRequestP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchBatchedRoomMetaRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starting from clear() means a new request has a non-null token and ids, which writeTo()
         * and computeSerializedSize() rely on.
         */
        public FIZZFetchBatchedRoomMetaRequestP() {
            clear();
        }

        /**
         * Resets every field to the value that is never written on the wire, so a cleared request
         * serializes to zero bytes of its own. It returns this so calls can be chained.
         */
        public FIZZFetchBatchedRoomMetaRequestP clear() {
            token = "";
            ids = WireFormatNano.EMPTY_STRING_ARRAY;
            // Minus one marks the cached size as unknown, so the next size query recomputes it
            // rather than reusing a length from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Token must be non-null here, or equals throws; an empty token is treated as absent
            // and not written, matching the default clear() sets.
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            // A null or empty ids array writes nothing. Each non-null id is written as its own
            // field-2 string, so order is kept and null slots are silently dropped.
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    java.lang.String element = this.ids[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from whatever the base class contributes, so the total covers everything
            // writeTo() emits, including the trailing super.writeTo call.
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.token);
            }
            // Must skip exactly the same null entries as writeTo(), or the cached size would
            // disagree with the bytes actually written.
            if (this.ids != null && this.ids.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.ids.length; i++) {
                    java.lang.String element = this.ids[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Every field-2 string tag (wire value 18) fits in one varint byte, so one byte is
                // added per written id. For ids {"a","bc"}, the bodies with length prefixes are 2
                // and 3 bytes, plus 2 tag bytes, giving 7.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public FIZZFetchBatchedRoomMetaRequestP mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Reads tag by tag until the input is exhausted; fields already set are overwritten
            // for scalars and extended for repeated ids, which gives merge semantics when called
            // on a populated object.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A zero tag is what readTag returns at end of input, ending the message
                    // normally.
                    case 0:
                        return this;
                    default: {
                        // Unrecognised fields are skipped so newer senders can add fields. A false
                        // result (such as an end-group tag) stops parsing and returns what has
                        // been read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with length-delimited wire type, the token string; a later
                    // occurrence replaces an earlier one.
                    case 10: {
                        this.token = input.readString();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. The helper counts how many consecutive
                    // field-2 tags follow, starting with the one just read, so the array is grown
                    // once for the whole run.
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        // Existing ids are kept and new ones appended. With 2 ids already present
                        // and a run of 3 tags, newArray has 5 slots, indices 0 and 1 are copied
                        // and 2 to 4 are read.
                        int i = this.ids == null ? 0 : this.ids.length;
                        java.lang.String[] newArray =
                                new java.lang.String[i + arrayLength];
                        if (i != 0) {
                            java.lang.System
                                    .arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        // Between elements the next identical tag is consumed here. The last
                        // element is read without it, so the loop's own readTag sees the following
                        // field's tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        this.ids = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh request; malformed data raises
         * InvalidProtocolBufferNanoException instead of returning a partial object.
         */
        public static FIZZFetchBatchedRoomMetaRequestP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new FIZZFetchBatchedRoomMetaRequestP(), data);
        }

        /**
         * Reads from an existing stream into a new request, stopping at end of input or at a tag
         * parseUnknownField refuses.
         */
        public static FIZZFetchBatchedRoomMetaRequestP parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new FIZZFetchBatchedRoomMetaRequestP().mergeFrom(input);
        }
    }

    /**
     * <p>
     * 获取批量的room meta数据　返回结果
     */
    public final static class FIZZFetchBatchedRoomMetaAckP extends
            MessageNano {

        /**
         * Shared zero-length ack array, created lazily in the same double-checked way as the
         * request's.
         */
        private static volatile FIZZFetchBatchedRoomMetaAckP[] _emptyArray;

        /**
         * warning
         */
        public com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP[] warning;

        /**
         * 请求是否成功
         */
        public boolean status;

        /**
         * 错误码
         */
        public int errorCode;
        /**
         * 错误信息
         */
        public java.lang.String errorMsg;

        /**
         * 房间meta信息
         */
        public FIZZBatchedRoomMetaP[] metas;

        public static FIZZFetchBatchedRoomMetaAckP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchBatchedRoomMetaAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZFetchBatchedRoomMetaAckP() {
            clear();
        }

        /**
         * Repeated message fields default to the shared empty arrays from each element class
         * rather than null, and errorMsg to an empty string, which writeTo() needs non-null.
         */
        public FIZZFetchBatchedRoomMetaAckP clear() {
            warning = com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            metas = FIZZBatchedRoomMetaP.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each non-null warning is written as a separate length-delimited field-1 message; a
            // null array or null entries produce no bytes.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP element
                            = this.warning[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // A false status and zero error code are the defaults and are omitted; a reader then
            // gets them back from clear().
            if (this.status != false) {
                output.writeBool(2, this.status);
            }
            if (this.errorCode != 0) {
                output.writeInt32(3, this.errorCode);
            }
            // errorMsg must be non-null; an empty message is treated as absent.
            if (!this.errorMsg.equals("")) {
                output.writeString(4, this.errorMsg);
            }
            if (this.metas != null && this.metas.length > 0) {
                for (int i = 0; i < this.metas.length; i++) {
                    FIZZBatchedRoomMetaP element = this.metas[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each computeMessageSize term includes the tag, the length prefix and the nested
            // message's own size, so nested messages are sized recursively before this total is
            // known.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP element
                            = this.warning[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (this.status != false) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(2, this.status);
            }
            // For example, errorCode 200 costs 3 bytes: one tag byte and two varint bytes, because
            // 200 exceeds 127. A negative code would take 10 varint bytes.
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.errorMsg);
            }
            if (this.metas != null && this.metas.length > 0) {
                for (int i = 0; i < this.metas.length; i++) {
                    FIZZBatchedRoomMetaP element = this.metas[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FIZZFetchBatchedRoomMetaAckP mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is a run of field-1 warning messages. Each element is freshly
                    // constructed and filled by readMessage, which reads its length prefix and
                    // limits parsing to those bytes.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP[] newArray
                                = new com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP[i
                                + arrayLength];
                        if (i != 0) {
                            java.lang.System
                                    .arraycopy(this.warning, 0, newArray, 0, i);
                        }
                        // Same run-reading pattern as the ids field: consume the repeated tag
                        // between elements but not after the last one.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i]
                                    = new com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i]
                                = new com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        this.warning = newArray;
                        break;
                    }
                    // Tag 16 is field 2 as a varint, the status flag.
                    case 16: {
                        this.status = input.readBool();
                        break;
                    }
                    // Tag 24 is field 3 as a varint. The value is always consumed from the stream,
                    // but only stored when it is in the accepted list below.
                    case 24: {
                        int value = input.readInt32();
                        // Any value not listed falls out of the switch without assignment, so
                        // errorCode keeps whatever it held before, usually 0 from clear().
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
                    // Tag 34 is field 4, length-delimited, the error message string.
                    case 34: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    // Tag 42 is a run of field-5 per-room entries, appended to any already present
                    // in metas.
                    case 42: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 42);
                        int i = this.metas == null ? 0 : this.metas.length;
                        FIZZBatchedRoomMetaP[] newArray
                                = new FIZZBatchedRoomMetaP[i + arrayLength];
                        if (i != 0) {
                            java.lang.System
                                    .arraycopy(this.metas, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZBatchedRoomMetaP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZBatchedRoomMetaP();
                        input.readMessage(newArray[i]);
                        this.metas = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh ack from a whole byte buffer; each nested per-room entry and warning is
         * parsed by its own mergeFrom during readMessage.
         */
        public static FIZZFetchBatchedRoomMetaAckP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new FIZZFetchBatchedRoomMetaAckP(), data);
        }

        /**
         * Stream variant of parseFrom, returning a new ack filled until end of input.
         */
        public static FIZZFetchBatchedRoomMetaAckP parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new FIZZFetchBatchedRoomMetaAckP().mergeFrom(input);
        }
    }

    /**
     * <p>
     * FIZZBatchedRoomMeta
     */
    public final static class FIZZBatchedRoomMetaP extends MessageNano {

        /**
         * Shared zero-length array of per-room entries; the ack's clear() uses it as the default
         * for metas.
         */
        private static volatile FIZZBatchedRoomMetaP[] _emptyArray;

        /**
         * 请求是否成功
         */
        public boolean status;

        /**
         * 错误码
         */
        public int errorCode;
        /**
         * 错误信息
         */
        public java.lang.String errorMsg;

        /**
         * 房间meta信息
         */
        public FIZZPRoomMeta.FIZZRoomMetaP meta;

        /**
         * room id
         */
        public java.lang.String id;

        public static FIZZBatchedRoomMetaP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZBatchedRoomMetaP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZBatchedRoomMetaP() {
            clear();
        }

        /**
         * Unlike the arrays in the other two classes, meta defaults to null, which writeTo() and
         * computeSerializedSize() read as absent.
         */
        public FIZZBatchedRoomMetaP clear() {
            status = false;
            errorCode = 0;
            errorMsg = "";
            meta = null;
            id = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Field numbering here differs from the ack: status is field 1, errorCode 2, errorMsg
            // 3, meta 4 and id 5, so the two classes' tags must not be mixed up.
            if (this.status != false) {
                output.writeBool(1, this.status);
            }
            if (this.errorCode != 0) {
                output.writeInt32(2, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(3, this.errorMsg);
            }
            // The nested meta is written only when set; an empty but non-null meta still emits a
            // tag and a zero length prefix.
            if (this.meta != null) {
                output.writeMessage(4, this.meta);
            }
            if (!this.id.equals("")) {
                output.writeString(5, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.status != false) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(1, this.status);
            }
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.errorMsg);
            }
            // Must mirror the null test in writeTo() so the size and the written bytes stay equal.
            if (this.meta != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(4, this.meta);
            }
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.id);
            }
            return size;
        }

        /**
         * Same tag loop as the other two classes, with this class's field numbers: 8, 16, 26, 34
         * and 42 are fields 1 to 5.
         */
        @Override
        public FIZZBatchedRoomMetaP mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                    // Tag 8 is field 1 as a varint, the per-room status flag.
                    case 8: {
                        this.status = input.readBool();
                        break;
                    }
                    // Tag 16 here is the error code, filtered through the same accepted list as
                    // the ack's; an unlisted value is consumed and dropped.
                    case 16: {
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
                    // Tag 26 is field 3, length-delimited, the per-room error message.
                    case 26: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    case 34: {
                        // An existing meta is reused rather than replaced, so repeated field-4
                        // occurrences merge into one object instead of the last one winning
                        // outright.
                        if (this.meta == null) {
                            this.meta = new FIZZPRoomMeta.FIZZRoomMetaP();
                        }
                        input.readMessage(this.meta);
                        break;
                    }
                    // Tag 42 is field 5, the room id this entry answers; a later occurrence
                    // overwrites an earlier one.
                    case 42: {
                        this.id = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses one standalone per-room entry from bytes, outside of any ack.
         */
        public static FIZZBatchedRoomMetaP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZBatchedRoomMetaP(), data);
        }

        /**
         * Stream variant that fills a new entry until end of input.
         */
        public static FIZZBatchedRoomMetaP parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new FIZZBatchedRoomMetaP().mergeFrom(input);
        }
    }
}
