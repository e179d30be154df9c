/*
 * Defines three protocol-buffer nano messages nested in an interface that serves only as a
 * namespace. FIZZRelationshipsP is a container with two repeated message fields: field 1 holds
 * FIZZListP entries with six string fields, and field 2 holds FIZZListDetailsP entries with three
 * string fields. Serializing the container calls writeTo on each non-null element, and parsing it
 * reads each nested record into a new element through readMessage, so data flows down the same
 * tree in both directions. Every class resets itself in clear, omits empty strings from the wire,
 * and shares a lazily created static empty array used as the default for repeated fields.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPRelationships {

    /**
     * Root message of this namespace. It holds no scalars, only the two repeated message arrays.
     */
    final class FIZZRelationshipsP extends MessageNano {
        private static volatile FIZZRelationshipsP[] _emptyArray;

        /**
         * Same double-checked lazy init as the other message classes: a volatile field, a shared
         * library lock and a second check under the lock.
         */
        public static FIZZRelationshipsP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZRelationshipsP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1. Null or null elements are tolerated on write; parsing always produces
         * an array with no null entries.
         */
        public FIZZListP[] lists;
        /**
         * Repeated field 2, handled the same way as lists but under its own field number.
         */
        public FIZZListDetailsP[] details;

        public FIZZRelationshipsP() {
            clear();
        }

        /**
         * Both arrays are reset to shared empty arrays, not null, and cachedSize is set to -1 so
         * that a stale size is not reused.
         */
        public FIZZRelationshipsP clear() {
            lists = FIZZListP.emptyArray();
            details = FIZZListDetailsP.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The lists records are written before the details records because of field-number
            // order. Readers accept any order, but the size calculation relies on the same records
            // being emitted.
            if (lists != null && lists.length > 0) {
                for (int i = 0; i < lists.length; i++) {
                    FIZZListP element = lists[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (details != null && details.length > 0) {
                for (int i = 0; i < details.length; i++) {
                    FIZZListDetailsP element = details[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must include exactly the elements writeTo emits, skipping the same nulls, or the
            // reported size will differ from the written bytes.
            if (lists != null && lists.length > 0) {
                for (int i = 0; i < lists.length; i++) {
                    FIZZListP element = lists[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (details != null && details.length > 0) {
                for (int i = 0; i < details.length; i++) {
                    FIZZListDetailsP element = details[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FIZZRelationshipsP mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 10 = field 1 << 3 | length-delimited. Parsed elements are appended after any
                    // existing ones rather than replacing them.
                    case 10: {
                        // Returns the run length of consecutive tag-10 records starting with the
                        // current one, then rewinds. For example, 4 adjacent list records give 4,
                        // so the array is grown once for the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = lists == null ? 0 : lists.length;
                        FIZZListP[] newArray = new FIZZListP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(lists, 0, newArray, 0, i);
                        }
                        // Between records, readTag consumes the repeated tag 10. The last record
                        // is read after the loop without it, leaving the next different tag for
                        // the outer switch.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZListP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FIZZListP();
                        input.readMessage(newArray[i]);
                        lists = newArray;
                        break;
                    }
                    // 18 = field 2 << 3 | length-delimited. It uses the same grow-and-append
                    // pattern as field 1.
                    case 18: {
                        // If list and details records are interleaved on the wire, each run is
                        // counted separately and the array grows once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = details == null ? 0 : details.length;
                        FIZZListDetailsP[] newArray = new FIZZListDetailsP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(details, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZListDetailsP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FIZZListDetailsP();
                        input.readMessage(newArray[i]);
                        details = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes or if parsing stops before
         * the end of the array.
         */
        public static FIZZRelationshipsP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZRelationshipsP(), data);
        }

        /**
         * Reads until end of input or an end-group tag, leaving the stream positioned after the
         * last consumed record.
         */
        public static FIZZRelationshipsP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZRelationshipsP().mergeFrom(input);
        }
    }

    /**
     * Element type of the container's field 2, with three optional strings numbered 1 to 3.
     */
    final class FIZZListDetailsP extends MessageNano {
        private static volatile FIZZListDetailsP[] _emptyArray;

        public static FIZZListDetailsP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZListDetailsP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * None of the three strings may be null at serialization time, because both writeTo and
         * computeSerializedSize call equals on them.
         */
        public String listId;
        public String appUserId2;
        public String updated;

        public FIZZListDetailsP() {
            clear();
        }

        public FIZZListDetailsP clear() {
            listId = "";
            appUserId2 = "";
            updated = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty string is treated as absent, so a fully default instance writes zero bytes
            // and is emitted by the parent as a record of length 0.
            if (!listId.equals("")) {
                output.writeString(1, listId);
            }
            if (!appUserId2.equals("")) {
                output.writeString(2, appUserId2);
            }
            if (!updated.equals("")) {
                output.writeString(3, updated);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each check matches one in writeTo; adding a field requires a change in both methods
            // and in mergeFrom.
            if (!listId.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.
                        computeStringSize(1, listId);
            }
            if (!appUserId2.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.
                        computeStringSize(2, appUserId2);
            }
            if (!updated.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.
                        computeStringSize(3, updated);
            }
            return size;
        }

        @Override
        public FIZZListDetailsP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 10, 18 and 26 are fields 1, 2 and 3, each with wire type 2. A field seen
                // twice keeps its last value.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and not retained, so a parse followed by a
                        // serialize drops them.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        listId = input.readString();
                        break;
                    }
                    case 18: {
                        appUserId2 = input.readString();
                        break;
                    }
                    case 26: {
                        updated = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a standalone byte array; a nested record is instead read through the parent's
         * readMessage.
         */
        public static FIZZListDetailsP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZListDetailsP(), data);
        }

        /**
         * Reads until end of input or an end-group tag, leaving the stream positioned after the
         * last consumed record.
         */
        public static FIZZListDetailsP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZListDetailsP().mergeFrom(input);
        }
    }

    /**
     * Element type of the container's field 1, with six optional strings numbered 1 to 6, in the
     * order the fields are declared.
     */
    final class FIZZListP extends MessageNano {
        private static volatile FIZZListP[] _emptyArray;

        public static FIZZListP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZListP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Every string field starts as an empty string after clear and must stay non-null for
         * serialization.
         */
        public String appUserId;
        public String listId;
        public String name;
        public String update;
        public String updated;
        public String created;

        public FIZZListP() {
            clear();
        }

        /**
         * Resets all six strings and the cached size; the constructor relies on this, so a new
         * field needs a default here.
         */
        public FIZZListP clear() {
            appUserId = "";
            listId = "";
            name = "";
            update = "";
            updated = "";
            created = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending number order, from 1 for appUserId to 6 for created;
            // empty values are omitted.
            if (!appUserId.equals("")) {
                output.writeString(1, appUserId);
            }
            if (!listId.equals("")) {
                output.writeString(2, listId);
            }
            if (!name.equals("")) {
                output.writeString(3, name);
            }
            if (!update.equals("")) {
                output.writeString(4, update);
            }
            if (!updated.equals("")) {
                output.writeString(5, updated);
            }
            if (!created.equals("")) {
                output.writeString(6, created);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each added size is computeStringSize, which covers the tag, the length prefix and
            // the UTF-8 bytes of the value.
            int size = super.computeSerializedSize();
            if (!appUserId.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.
                        computeStringSize(1, appUserId);
            }
            if (!listId.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.
                        computeStringSize(2, listId);
            }
            if (!name.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.
                        computeStringSize(3, name);
            }
            if (!update.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.
                        computeStringSize(4, update);
            }
            if (!updated.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.
                        computeStringSize(5, updated);
            }
            if (!created.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.
                        computeStringSize(6, created);
            }
            return size;
        }

        @Override
        public FIZZListP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags go up in steps of 8 because the field number sits above the 3 wire-type
                // bits: 10, 18, 26, 34, 42 and 50 are fields 1 to 6, all length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // A false result marks an end-group tag, which ends this message without
                        // error.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        appUserId = input.readString();
                        break;
                    }
                    case 18: {
                        listId = input.readString();
                        break;
                    }
                    case 26: {
                        name = input.readString();
                        break;
                    }
                    case 34: {
                        update = input.readString();
                        break;
                    }
                    // 42 = 5 << 3 | 2, the updated field, distinct from update at 34 = 4 << 3 | 2.
                    case 42: {
                        updated = input.readString();
                        break;
                    }
                    // 50 = 6 << 3 | 2, the created field.
                    case 50: {
                        created = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes or if parsing stops before
         * the end of the array.
         */
        public static FIZZListP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZListP(), data);
        }

        /**
         * Reads until end of input or an end-group tag, leaving the stream positioned after the
         * last consumed record.
         */
        public static FIZZListP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZListP().mergeFrom(input);
        }
    }
}
