/*
 * Defines two nano protobuf messages. The outer one has a string at field 1 and a repeated field 2
 * of inner messages, and each inner message carries a string name and a byte payload. Each class
 * turns fields into wire bytes through writeTo and computeSerializedSize, and turns bytes back
 * into fields through mergeFrom and the static parseFrom helpers. The outer class delegates each
 * nested element to the inner class's own methods. Fields equal to their cleared default are never
 * written, so a reader that finds a field absent keeps the default that clear() set.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Nested classes in an interface are implicitly public and static, so the interface only groups
 * the two message types under one name.
 */
public interface FIZZPOnBatchEvents {


    final class FIZZOnBatchEventsP extends
            MessageNano {

        /**
         * Volatile, so a thread that passes the unlocked null check sees a fully built array.
         */
        private static volatile FIZZOnBatchEventsP[] _emptyArray;

        /**
         * Uses double-checked locking on the library's shared lock. The outer check avoids locking
         * once the array exists, and the inner check stops two racing threads from each assigning
         * one. One shared instance is enough because a zero-length array has no slots to change.
         */
        public static FIZZOnBatchEventsP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZOnBatchEventsP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string pubTimestamp = 1;
        public String pubTimestamp;

        /**
         * Repeated field 2. clear() points it at the shared empty array instead of null, and
         * writeTo skips null elements.
         */
        public FIZZBatchEventP[] event;

        public FIZZOnBatchEventsP() {
            clear();
        }

        /**
         * Sets every field to the value that writeTo omits, so a freshly cleared message
         * serializes to zero bytes. A cachedSize of -1 forces the next size query to recompute.
         */
        public FIZZOnBatchEventsP clear() {
            pubTimestamp = "";
            event = FIZZBatchEventP.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // An empty string is not written, so a parser leaves this field at "".
            if (!this.pubTimestamp.equals("")) {
                output.writeString(1, this.pubTimestamp);
            }
            if (this.event != null && this.event.length > 0) {
                for (int i = 0; i < this.event.length; i++) {
                    FIZZBatchEventP element = this.event[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must count exactly the fields that writeTo emits, under the same conditions. When
            // this message is nested, this size becomes its length prefix, and a mismatch would
            // misalign every byte that follows in the enclosing stream.
            int size = super.computeSerializedSize();
            if (!this.pubTimestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.pubTimestamp);
            }
            if (this.event != null && this.event.length > 0) {
                for (int i = 0; i < this.event.length; i++) {
                    FIZZBatchEventP element = this.event[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FIZZOnBatchEventsP mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // Each tag packs field number and wire type as (field << 3) | type. A tag of 0
                // means the input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = (1 << 3) | 2, field 1 length-delimited. A later occurrence overwrites
                    // an earlier one.
                    case 10: {
                        this.pubTimestamp = input.readString();
                        break;
                    }
                    case 18: {
                        // 18 = field 2 length-delimited. The library counts the run of consecutive
                        // entries with this tag, starting at the current one, so the array grows
                        // only once. Example: event holds 2 entries and 3 arrive in a row.
                        // arrayLength is 3 and newArray has 5 slots. Slots 2 and 3 are each read
                        // and followed by readTag to consume the next 18, then slot 4 is read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.event == null ? 0 : this.event.length;
                        FIZZBatchEventP[] newArray = new FIZZBatchEventP[i + arrayLength];
                        if (i != 0) {
                            // Old entries are copied first, so merging appends to the repeated
                            // field instead of replacing it.
                            System.arraycopy(this.event, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZBatchEventP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZBatchEventP();
                        input.readMessage(newArray[i]);
                        this.event = newArray;
                        break;
                    }
                    default: {
                        // Unknown fields are skipped so that parsing continues. A false result,
                        // returned for an end-group tag, stops this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FIZZOnBatchEventsP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Starts from a cleared instance and parses the whole array. Malformed bytes surface
            // as InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new FIZZOnBatchEventsP(), data);
        }

        public static FIZZOnBatchEventsP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads from the stream's current position until tag 0 or an end-group tag.
            return new FIZZOnBatchEventsP().mergeFrom(input);
        }
    }

    /**
     * Holds name at field 1 and bytes at field 2, using the same default-omission and parsing
     * scheme as the outer message.
     */
    final class FIZZBatchEventP extends
            MessageNano {

        private static volatile FIZZBatchEventP[] _emptyArray;

        public static FIZZBatchEventP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZBatchEventP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string name = 1;
        public String name;

        // optional bytes data = 2;
        public byte[] data;

        public FIZZBatchEventP() {
            clear();
        }

        public FIZZBatchEventP clear() {
            name = "";
            data = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            // Arrays.equals compares contents, so any zero-length array counts as the default and
            // is omitted, not only the shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
            }
            return size;
        }

        @Override
        public FIZZBatchEventP mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        // Here 18 is a single bytes field, not a repeated message, so a second
                        // occurrence replaces the first.
                        this.data = input.readBytes();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FIZZBatchEventP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZBatchEventP(), data);
        }

        public static FIZZBatchEventP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZBatchEventP().mergeFrom(input);
        }
    }
}
