/*
 * Defines two protocol-buffer nano messages, nested in an interface that serves only as a
 * namespace: a request-like message holding one string in field 1, and a reply holding a boolean,
 * an int code, a string and a repeated field 4 of FIZZPWarning.FIZZWarningP messages. Each class
 * follows the same cycle: the constructor calls clear to set defaults, writeTo and
 * computeSerializedSize handle only non-default fields in field-number order, and mergeFrom reads
 * tags until the input ends. The parseFrom helpers wrap mergeFrom on a fresh instance. The only
 * state shared between instances is the lazily built static empty array of each class.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPProfileFetched {

    /**
     * Message with a single string field numbered 1; an empty string is treated as unset and is
     * not put on the wire.
     */
    final class FIZZProfileFetchedP extends MessageNano {
        /**
         * Volatile so the double-checked locking in emptyArray publishes a fully built array to
         * other threads.
         */
        private static volatile FIZZProfileFetchedP[] _emptyArray;
        /**
         * Returns one shared zero-length array, used as the default value wherever this type is a
         * repeated field, so no new array is allocated per instance.
         */
        public static FIZZProfileFetchedP[] emptyArray() {
            if (_emptyArray == null) {
                // Locks on the library-wide lazy-init lock rather than the class, and checks again
                // inside because another thread may have created the array while this one waited.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZProfileFetchedP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must not be null when serializing, because writeTo and computeSerializedSize call equals
         * on it.
         */
        public String token;

        public FIZZProfileFetchedP() {
            clear();
        }

        /**
         * Returns this so that reset and reuse can be chained, for example new
         * FIZZProfileFetchedP().clear().
         */
        public FIZZProfileFetchedP clear() {
            token = "";
            // A value of -1 marks the cached serialized size as stale, so the next size query
            // recomputes it instead of using a value from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Default values are skipped, so a message with an empty token serializes to zero
            // bytes.
            if (!token.equals("")) {
                output.writeString(1, token);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must use exactly the same condition as writeTo, or the reported size will not match
            // the bytes actually written.
            if (!token.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, token);
            }
            return size;
        }

        @Override
        public FIZZProfileFetchedP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (fieldNumber << 3) | wireType, and 0 means the input ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips the bytes of a field this class does not know; a false result
                        // means an end-group tag was reached, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 = field 1 << 3 | wire type 2 (length-delimited). A repeated occurrence
                    // overwrites the earlier value, so the last one wins.
                    case 10: {
                        token = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException if the bytes are malformed or parsing stops
         * before the end of the array.
         */
        public static FIZZProfileFetchedP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZProfileFetchedP(), data);
        }

        /**
         * Reads until end of input or an end-group tag; the caller owns the stream's position and
         * limits.
         */
        public static FIZZProfileFetchedP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZProfileFetchedP().mergeFrom(input);
        }
    }

    // message FIZZProfileFetchedAckP
    final class FIZZProfileFetchedAckP extends MessageNano {
        private static volatile FIZZProfileFetchedAckP[] _emptyArray;
        public static FIZZProfileFetchedAckP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZProfileFetchedAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; false is the default and is never written.
         */
        public boolean status;
        /**
         * Field 2; when parsing, only codes in the accepted list in mergeFrom are stored.
         */
        public int errorCode;
        public String errorMsg;
        /**
         * Repeated field 4. It may be null or contain null entries; both serialization methods
         * skip them.
         */
        public FIZZPWarning.FIZZWarningP[] warning;

        public FIZZProfileFetchedAckP() {
            clear();
        }

        /**
         * Sets warning to the shared empty array rather than null, so callers can read
         * warning.length without a null check.
         */
        public FIZZProfileFetchedAckP clear() {
            status = false;
            errorCode = 0;
            errorMsg = "";
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status) {
                output.writeBool(1, status);
            }
            if (errorCode != 0) {
                output.writeInt32(2, errorCode);
            }
            if (!errorMsg.equals("")) {
                output.writeString(3, errorMsg);
            }
            // Each element is written as its own length-delimited record with tag 34, so this is
            // an unpacked repeated field.
            if (warning != null && warning.length > 0) {
                for (int i = 0; i < warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = warning[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.
                        computeBoolSize(1, status);
            }
            if (errorCode != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.
                        computeInt32Size(2, errorCode);
            }
            if (!errorMsg.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.
                        computeStringSize(3, errorMsg);
            }
            // Mirrors the loop in writeTo, including the null checks; any change to one must be
            // made in the other.
            if (warning != null && warning.length > 0) {
                for (int i = 0; i < warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = warning[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano.
                                computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FIZZProfileFetchedAckP mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 8 = field 1 << 3 | wire type 0 (varint).
                    case 8: {
                        status = input.readBool();
                        break;
                    }
                    // 16 = field 2 << 3 | varint. The value is read first and then filtered.
                    case 16: {
                        int value = input.readInt32();
                        // Only the listed values are kept. Any other value, for example 5, is read
                        // and discarded, and errorCode keeps whatever it held before.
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
                                errorCode = value;
                                break;
                        }
                        break;
                    }
                    case 26: {
                        errorMsg = input.readString();
                        break;
                    }
                    // 34 = field 4 << 3 | length-delimited. Parsed elements are appended to any
                    // already held, so merging twice accumulates warnings.
                    case 34: {
                        // Counts how many consecutive tag-34 records start here, including the one
                        // whose tag was just read, then rewinds the input so the records can be
                        // read below.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        // Example: with 2 existing warnings and 3 incoming records, i = 2 and
                        // newArray has 5 slots; slots 2 and 3 are filled in the loop and slot 4
                        // after it.
                        int i = warning == null ? 0 : warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray =
                                new FIZZPWarning.FIZZWarningP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(warning, 0, newArray, 0, i);
                        }
                        // Every record except the last is followed by its own tag 34, which must
                        // be consumed before the next readMessage.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last record is read without a following readTag, so the outer loop
                        // reads the next tag itself.
                        newArray[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        warning = newArray;
                        break;
                    }
                }
            }
        }

        public static FIZZProfileFetchedAckP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZProfileFetchedAckP(), data);
        }

        /**
         * Reads until end of input or an end-group tag; the caller owns the stream's position and
         * limits.
         */
        public static FIZZProfileFetchedAckP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZProfileFetchedAckP().mergeFrom(input);
        }
    }
}
