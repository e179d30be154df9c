/*
 * Defines a member-list message that pairs a string id (field 1) with repeated FIZZRoomMembersP
 * entries (field 2); each entry holds an id, an options string and an int32 status. Both classes
 * follow the nano pattern: the constructor calls clear(), and writeTo and computeSerializedSize
 * skip values still at their defaults. The list writes each entry as a length-delimited nested
 * message, and when parsing it appends new entries after any it already holds. Parsing an entry's
 * status keeps only values from a fixed set, so some integers never reach the field from the wire.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPRoomMembersList {
    /**
     * Holds an id string and the entry array m. Both are non-null after clear(), which writeTo and
     * computeSerializedSize need.
     */
    final class FIZZRoomMembersListP extends MessageNano {
        private static volatile FIZZRoomMembersListP[] _emptyArray;
        public String id;
        /**
         * Repeated field 2. Null elements are allowed in the array but are left out when written,
         * so they do not survive a round trip.
         */
        public FIZZRoomMembersP[] m;

        public static FIZZRoomMembersListP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZRoomMembersListP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZRoomMembersListP() {
            clear();
        }

        public FIZZRoomMembersListP clear() {
            id = "";
            m = FIZZRoomMembersP.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!id.equals("")) {
                output.writeString(1, id);
            }
            // Each entry is framed with its own tag 18 and a length taken from that entry's
            // computed size.
            if (m != null && m.length > 0) {
                for (int i = 0; i < m.length; i++) {
                    FIZZRoomMembersP element = m[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (this.m != null && this.m.length > 0) {
                for (int i = 0; i < this.m.length; i++) {
                    FIZZRoomMembersP element = this.m[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads until readTag returns 0 or parseUnknownField returns false on an end-group tag. id
         * takes the last value seen, and entries accumulate.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public FIZZRoomMembersListP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        id = input.readString();
                    } else if (tag == 18) {
                        // Counts the run of consecutive tag-18 records and rewinds, then copies
                        // the existing entries ahead of the new ones. For example, 1 held entry
                        // and 2 incoming ones give an array of 3, with the new entries at indexes
                        // 1 and 2.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = m == null ? 0 : m.length;
                        FIZZRoomMembersP[] newArray = new FIZZRoomMembersP[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(m, 0, newArray, 0, i);
                        }
                        // The readTag after each entry except the last consumes the
                        // already-counted next tag 18. The final readMessage leaves the following
                        // tag for the outer loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZRoomMembersP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new FIZZRoomMembersP();
                        input.readMessage(newArray[i]);
                        m = newArray;
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        public static FIZZRoomMembersListP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZRoomMembersListP(), data);
        }

        public static FIZZRoomMembersListP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FIZZRoomMembersListP().mergeFrom(input);
        }
    }

    /**
     * Member entry: id (field 1), options (field 2) and status (field 3, varint). Empty strings
     * and a zero status are omitted when written.
     */
    final class FIZZRoomMembersP extends MessageNano {
        private static volatile FIZZRoomMembersP[] _emptyArray;
        public String id;
        public String options;
        public int status;

        public static FIZZRoomMembersP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZRoomMembersP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZRoomMembersP() {
            clear();
        }

        public FIZZRoomMembersP clear() {
            id = "";
            options = "";
            status = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!id.equals("")) {
                output.writeString(1, id);
            }
            if (!options.equals("")) {
                output.writeString(2, options);
            }
            if (status != 0) {
                output.writeInt32(3, status);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, id);
            }
            if (!options.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, options);
            }
            // The last field adds its size and returns in one step; the total matches writeTo.
            if (status != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, status);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public FIZZRoomMembersP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        id = input.readString();
                    } else if (tag == 18) {
                        options = input.readString();
                    } else if (tag == 24) {
                        // readInt32 always consumes the varint before the check, so the stream
                        // stays aligned even when the value is discarded. Only 0–2 and 4–10 are
                        // stored; 3 or 11, for example, leave status at its prior value, which is
                        // 0 after clear().
                        int value = input.readInt32();
                        // Unknown status values are ignored
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                                status = value;
                                break;
                        }
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh entry, applying the same status filtering as
         * mergeFrom.
         */
        public static FIZZRoomMembersP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZRoomMembersP(), data);
        }

        /**
         * Reads from an existing stream until it ends or hits an end-group tag. A caller must set
         * a limit first if other data follows.
         */
        public static FIZZRoomMembersP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FIZZRoomMembersP().mergeFrom(input);
        }
    }
}
