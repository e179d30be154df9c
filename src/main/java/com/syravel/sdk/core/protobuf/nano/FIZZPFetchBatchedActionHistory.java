/*
 * Defines protobuf-nano wire messages for fetching action history in batches: a request that
 * carries a token, a page size and a list of per-room parameter messages, and a response that
 * carries warnings, a status flag, an error code and an error message. Each message encodes itself
 * with writeTo, reports its encoded length through computeSerializedSize, and decodes with
 * mergeFrom, so both methods must test the same fields under the same conditions. The request
 * nests FIZZActionHistoryParamsP messages under field 3. The response nests
 * FIZZPWarning.FIZZWarningP messages under field 1. Constructors call clear, so a new message
 * holds defaults, and fields at their default are never written.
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
 * The interface has no members of its own; it only groups the three message classes.
 */
public interface FIZZPFetchBatchedActionHistory {

    /**
     * Request message: field 1 token (string), field 2 pageSize (uint32) and field 3 p (repeated
     * params message).
     */
    final class FIZZFetchBatchedActionHistoryRequestP extends MessageNano {

        /**
         * A zero-length array cannot be changed, so one instance can be shared by every caller of
         * emptyArray.
         */
        private static volatile FIZZFetchBatchedActionHistoryRequestP[] _emptyArray;
        /**
         * Starts as the shared empty array; mergeFrom replaces it with a larger array instead of
         * writing into the existing one.
         */
        public FIZZActionHistoryParamsP[] p;
        public String token;
        /**
         * Encoded as uint32; readUInt32 returns the raw 32 bits, so an incoming value above
         * 2147483647 shows up as a negative Java int.
         */
        public int pageSize;

        /**
         * Double-checked locking on the library's shared lock; the volatile field makes the array
         * visible to other threads once it is assigned.
         */
        public static FIZZFetchBatchedActionHistoryRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchBatchedActionHistoryRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZFetchBatchedActionHistoryRequestP() {
            clear();
        }

        /**
         * Resets every field to its proto default and returns this, so calls can be chained, for
         * example new message().clear() before reuse.
         */
        public FIZZFetchBatchedActionHistoryRequestP clear() {
            token = "";
            pageSize = 0;
            p = FIZZActionHistoryParamsP.emptyArray();
            // -1 means the size has not been computed yet; getSerializedSize recomputes it and
            // stores the result after a reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields equal to their default ("" or 0) are left out of the output, and a reader
            // that leaves them unset sees the same values after clear.
            if (!token.equals("")) {
                output.writeString(1, token);
            }
            if (pageSize != 0) {
                output.writeUInt32(2, pageSize);
            }
            // Null slots in the array are skipped, so an array with two of its three slots set
            // writes two field-3 entries.
            if (p != null && p.length > 0) {
                for (int i = 0; i < p.length; i++) {
                    FIZZActionHistoryParamsP element = p[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            // Lets the base class add its own bytes after the known fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each condition here must match the one in writeTo; otherwise the cached size would
            // not match the bytes actually written.
            int size = super.computeSerializedSize();
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, token);
            }
            if (pageSize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, pageSize);
            }
            if (p != null && p.length > 0) {
                for (int i = 0; i < p.length; i++) {
                    FIZZActionHistoryParamsP element = p[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FIZZFetchBatchedActionHistoryRequestP mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // A tag is the field number shifted left by 3, combined with the wire type; 0
                // means the input ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised fields are skipped; a false result, as for an end-group
                        // tag, ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 = field 1 with wire type 2 (length-delimited), 16 = field 2 as a varint,
                    // 26 = field 3 length-delimited.
                    case 10: {
                        token = input.readString();
                        break;
                    }
                    case 16: {
                        pageSize = input.readUInt32();
                        break;
                    }
                    case 26: {
                        // Counts how many field-3 entries follow back to back, starting at the
                        // current one, without consuming any input, so the array can be grown just
                        // once.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // Existing elements are kept and the new ones are appended, so merging two
                        // inputs concatenates their lists.
                        int i = p == null ? 0 : p.length;
                        FIZZActionHistoryParamsP[] newArray =
                                new FIZZActionHistoryParamsP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(p, 0, newArray, 0, i);
                        }
                        // Example: p holds 2 elements and 3 entries follow, so newArray has length
                        // 5; the loop reads slots 2 and 3, each followed by readTag to consume the
                        // next entry's tag, and slot 4 is read after the loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZActionHistoryParamsP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming a tag, because the outer
                        // loop's readTag reads whatever comes next.
                        newArray[i] = new FIZZActionHistoryParamsP();
                        input.readMessage(newArray[i]);
                        p = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new, cleared message; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZFetchBatchedActionHistoryRequestP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZFetchBatchedActionHistoryRequestP(), data);
        }

        /**
         * Reads from the stream until tag 0 or an end-group tag stops mergeFrom.
         */
        public static FIZZFetchBatchedActionHistoryRequestP parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new FIZZFetchBatchedActionHistoryRequestP().mergeFrom(input);
        }
    }

    /**
     * Response message: field 1 warning (repeated message), field 2 status (bool), field 3
     * errorCode (int32) and field 4 errorMsg (string).
     */
    final class FIZZFetchBatchedActionHistoryResponseP extends MessageNano {

        private static volatile FIZZFetchBatchedActionHistoryResponseP[] _emptyArray;
        /**
         * Filled by appending in mergeFrom, in the same way as p in the request.
         */
        public FIZZPWarning.FIZZWarningP[] warning;
        public boolean status;
        /**
         * After parsing, this holds 0 or a value from the list accepted in mergeFrom.
         */
        public int errorCode;
        public String errorMsg;

        public static FIZZFetchBatchedActionHistoryResponseP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchBatchedActionHistoryResponseP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZFetchBatchedActionHistoryResponseP() {
            clear();
        }

        public FIZZFetchBatchedActionHistoryResponseP clear() {
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order: warnings first, then status, code and
            // message.
            if (warning != null && warning.length > 0) {
                for (int i = 0; i < warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = warning[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (status != false) {
                output.writeBool(2, status);
            }
            if (errorCode != 0) {
                // writeInt32 sign-extends a negative value into a ten-byte varint;
                // computeInt32Size accounts for the same length.
                output.writeInt32(3, errorCode);
            }
            if (!errorMsg.equals("")) {
                output.writeString(4, errorMsg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (warning != null && warning.length > 0) {
                for (int i = 0; i < warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = warning[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (status != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, status);
            }
            if (errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, errorCode);
            }
            if (!errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, errorMsg);
            }
            return size;
        }

        @Override
        public FIZZFetchBatchedActionHistoryResponseP mergeFrom(CodedInputByteBufferNano input)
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
                    case 10: {
                        // Same batched append as the request's field 3, keyed on tag 10 here; for
                        // example, 1 existing warning plus 2 incoming gives an array of 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = warning == null ? 0 : warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray =
                                new FIZZPWarning.FIZZWarningP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(warning, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        warning = newArray;
                        break;
                    }
                    case 16: {
                        status = input.readBool();
                        break;
                    }
                    case 24: {
                        // The varint is always consumed, even when its value is rejected, so
                        // parsing stays aligned with the next tag.
                        int value = input.readInt32();
                        // Only known error codes are taken; others are ignored.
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
                                // Example: 817 and 819 are stored, but 818 is absent from the
                                // list, so it is not stored.
                                errorCode = value;
                                break;
                            // A rejected value leaves errorCode unchanged, so it stays 0 after
                            // clear or keeps an earlier accepted value when merging.
                            default:
                        }
                        break;
                    }
                    case 34: {
                        errorMsg = input.readString();
                        break;
                    }
                }
            }
        }

        public static FIZZFetchBatchedActionHistoryResponseP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new FIZZFetchBatchedActionHistoryResponseP(), data);
        }

        public static FIZZFetchBatchedActionHistoryResponseP parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new FIZZFetchBatchedActionHistoryResponseP().mergeFrom(input);
        }
    }

    /**
     * Parameter message for one room: field 1 roomId, field 2 lastFetchedActionId (both strings)
     * and field 3 fetchNew (bool).
     */
    final class FIZZActionHistoryParamsP extends MessageNano {

        private static volatile FIZZActionHistoryParamsP[] _emptyArray;
        public String roomId;
        public String lastFetchedActionId;
        /**
         * Only true is written; false is the default and is omitted.
         */
        public boolean fetchNew;

        public static FIZZActionHistoryParamsP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZActionHistoryParamsP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZActionHistoryParamsP() {
            clear();
        }

        public FIZZActionHistoryParamsP clear() {
            roomId = "";
            lastFetchedActionId = "";
            fetchNew = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty roomId or lastFetchedActionId is not encoded, so the reader sees "" for it.
            if (!roomId.equals("")) {
                output.writeString(1, roomId);
            }
            if (!lastFetchedActionId.equals("")) {
                output.writeString(2, lastFetchedActionId);
            }
            if (fetchNew != false) {
                output.writeBool(3, fetchNew);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, roomId);
            }
            if (!lastFetchedActionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, lastFetchedActionId);
            }
            if (fetchNew != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, fetchNew);
            }
            return size;
        }

        @Override
        public FIZZActionHistoryParamsP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10 and 18 are fields 1 and 2 length-delimited; 24 is field 3 as a varint.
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
                    case 10: {
                        roomId = input.readString();
                        break;
                    }
                    case 18: {
                        lastFetchedActionId = input.readString();
                        break;
                    }
                    case 24: {
                        fetchNew = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new, cleared message, in the same way as the other
         * parseFrom(byte[]) methods.
         */
        public static FIZZActionHistoryParamsP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZActionHistoryParamsP(), data);
        }

        public static FIZZActionHistoryParamsP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FIZZActionHistoryParamsP().mergeFrom(input);
        }
    }
}
