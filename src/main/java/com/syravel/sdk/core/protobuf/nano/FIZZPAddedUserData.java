/*
 * Defines a protobuf nano message holding three optional strings, with serialize, size and parse
 * methods. writeTo and computeSerializedSize test the same conditions so that the precomputed size
 * matches the bytes written. mergeFrom reads tagged fields until the input ends and is reached
 * through the two static parseFrom entry points. Empty strings are treated as absent and never
 * written, so an unset field and an empty one read back the same.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPAddedUserData {

    public final static class FIZZAddedUserDataP extends
            MessageNano {

        /**
         * Shared zero-length array, created on first use under the library's lazy-init lock. The
         * volatile field and the second null check let later calls skip the lock while still
         * seeing a fully built array.
         */
        private static volatile FIZZAddedUserDataP[] _emptyArray;
        public static FIZZAddedUserDataP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZPAddedUserData.FIZZAddedUserDataP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string nick = 1;
        public String nick;

        // optional string id = 2;
        public String id;

        // optional string fizz_user_id = 3;
        public String fizzUserId;

        public FIZZAddedUserDataP() {
            clear();
        }

        /**
         * Resets every field to its default and sets cachedSize to -1, marking the size as not yet
         * computed, so a later size query recomputes instead of reusing a stale value. Returns
         * this for chaining.
         */
        public FIZZAddedUserDataP clear() {
            nick = "";
            id = "";
            fizzUserId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Every field must be non-null here, since equals is called on each; a field holding the
         * empty string is skipped.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.nick.equals("")) {
                output.writeString(1, this.nick);
            }
            if (!this.id.equals("")) {
                output.writeString(2, this.id);
            }
            if (!this.fizzUserId.equals("")) {
                output.writeString(3, this.fizzUserId);
            }
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo field by field; if one side writes a field the other skips, the
         * output buffer is sized wrongly.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.nick.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.nick);
            }
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.id);
            }
            if (!this.fizzUserId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.fizzUserId);
            }
            return size;
        }

        /**
         * Each tag packs the field number and wire type as (field << 3) | type, so 10, 18 and 26
         * are fields 1, 2 and 3 as length-delimited strings. Tag 0 marks the end of input. Unknown
         * tags are skipped, and parsing stops if the skip reports an end-group tag. A field seen
         * twice keeps the later value.
         */
        @Override
        public FIZZAddedUserDataP mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.nick = input.readString();
                        break;
                    }
                    case 18: {
                        this.id = input.readString();
                        break;
                    }
                    case 26: {
                        this.fizzUserId = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh message; malformed input raises the checked
         * protobuf exception.
         */
        public static FIZZAddedUserDataP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZAddedUserDataP(), data);
        }

        public static FIZZAddedUserDataP parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new FIZZAddedUserDataP().mergeFrom(input);
        }
    }

}
