/*
 * Holds a warning as a protobuf-nano message of two fields, an int32 code (field 1) and a string
 * message (field 2). writeTo and computeSerializedSize both skip a zero code and an empty message,
 * and mergeFrom reads the same two tags back, skipping unknown fields until the input ends. msg
 * must be non-null before serializing because it is compared with equals.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface FIZZPWarning {

    public static final class FIZZWarningP extends
            MessageNano {

        /**
         * Shared zero-length array, created once and published through a volatile field.
         */
        private static volatile FIZZWarningP[] _emptyArray;

        /**
         * Double-checked locking returns one cached empty array for all callers.
         */
        public static FIZZWarningP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZWarningP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // <warning code>
        public int code;
        // <warning message>
        public String msg;

        public FIZZWarningP() {
            clear();
        }

        /**
         * Resets both fields and marks the cached size as not yet computed.
         */
        public FIZZWarningP clear() {
            code = 0;
            msg = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A negative code is written as int32 and takes ten bytes; zero is not written at all.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For code = 5 and msg = "hi": 1 + 1 for the code plus 1 + 1 + 2 for the message, 6 in
            // all.
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
            }
            return size;
        }

        /**
         * Merges without clearing; a repeated tag leaves the last value read.
         */
        @Override
        public FIZZWarningP mergeFrom(
                CodedInputByteBufferNano input)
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
                    // Tag 8 is field 1 as a varint; tag 18 is field 2, length-delimited.
                    case 8: {
                        this.code = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.msg = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new warning, raising InvalidProtocolBufferNanoException
         * on malformed data.
         */
        public static FIZZWarningP
                parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZWarningP(), data);
        }

        public static FIZZWarningP parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new FIZZWarningP().mergeFrom(input);
        }
    }
}
