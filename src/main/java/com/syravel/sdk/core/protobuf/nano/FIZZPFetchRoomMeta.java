/*
 * Holds the two protobuf-nano messages for fetching room metadata: a request carrying a token and
 * an id, and an acknowledgement carrying status, error details, warnings, room metadata, a member
 * list and a user entry. Each message resets to proto3-style defaults in clear, writes only the
 * fields that differ from those defaults in writeTo, and must count exactly those same fields in
 * computeSerializedSize, because the nano runtime sizes its output buffer from that count. Reading
 * runs through mergeFrom, which switches on the wire tag, appends repeated entries and merges into
 * existing sub-messages. The static parseFrom helpers start that merge from a fresh, cleared
 * instance.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPFetchRoomMeta {
    final class FIZZFetchRoomMetaAckP extends MessageNano {
        /**
         * Shared zero-length array built on first use; it is volatile so the double-checked
         * initialisation in emptyArray hands the finished array to other threads.
         */
        private static volatile FIZZFetchRoomMetaAckP[] _emptyArray;
        public FIZZPWarning.FIZZWarningP[] warning;
        public boolean status;
        public int errorCode;
        public String errorMsg;
        public FIZZPRoomMeta.FIZZRoomMetaP meta;
        public FIZZPRoomMembersList.FIZZRoomMembersP[] members;
        public FIZZPRoomMembersList.FIZZRoomMembersP user;

        /**
         * Checks once without locking, then again under the runtime's shared lock, so the array is
         * created at most once and later calls cost one volatile read. Callers can use the result
         * as an empty default for a repeated field of this type without allocating.
         */
        public static FIZZFetchRoomMetaAckP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchRoomMetaAckP[0];
                    }
                }
            }

            return _emptyArray;
        }

        /**
         * Starts from cleared defaults, so a new instance can be written at once without null
         * checks on its string fields.
         */
        public FIZZFetchRoomMetaAckP() {
            this.clear();
        }

        /**
         * Sets each field to the value writeTo treats as absent, so a cleared ack writes no bytes.
         * A cachedSize of -1 marks any cached size as stale, so the next size query recomputes it.
         * Returns this for chaining, and a mergeFrom after clear behaves like a fresh parse.
         */
        public FIZZFetchRoomMetaAckP clear() {
            this.warning = FIZZPWarning.FIZZWarningP.emptyArray();
            this.status = false;
            this.errorCode = 0;
            this.errorMsg = "";
            this.meta = null;
            this.members = FIZZPRoomMembersList.FIZZRoomMembersP.emptyArray();
            this.user = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field number, with each repeated entry under its own tag
         * rather than in a packed block. Null entries inside warning or members are skipped, and
         * errorMsg must not be null because equals is called on it.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            if (this.warning != null && this.warning.length > 0) {
                for(i = 0; i < this.warning.length; ++i) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            // Only true is written; a reader that finds no field 2 keeps the default false, so
            // both cases encode the same value.
            if (this.status) {
                output.writeBool(2, this.status);
            }

            if (this.errorCode != 0) {
                output.writeInt32(3, this.errorCode);
            }

            if (!this.errorMsg.equals("")) {
                output.writeString(4, this.errorMsg);
            }

            if (this.meta != null) {
                output.writeMessage(5, this.meta);
            }

            if (this.members != null && this.members.length > 0) {
                for(i = 0; i < this.members.length; ++i) {
                    FIZZPRoomMembersList.FIZZRoomMembersP element = this.members[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }

            if (this.user != null) {
                output.writeMessage(7, this.user);
            }

            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo, because the runtime allocates the
         * output buffer from this total; a mismatch leaves the buffer too small or with unused
         * bytes. Worked example: status true adds 2 bytes (a tag byte and a value byte). errorCode
         * 200 adds 3 (the tag plus a two-byte varint, since 200 exceeds 127). errorMsg "ab" adds 4
         * (tag, length and two bytes). That gives 9 bytes in all.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i;
            if (this.warning != null && this.warning.length > 0) {
                for(i = 0; i < this.warning.length; ++i) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            if (this.status) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.status);
            }

            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.errorCode);
            }

            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.errorMsg);
            }

            if (this.meta != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.meta);
            }

            if (this.members != null && this.members.length > 0) {
                for(i = 0; i < this.members.length; ++i) {
                    FIZZPRoomMembersList.FIZZRoomMembersP element = this.members[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }

            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.user);
            }

            return size;
        }

        /**
         * Loops over tags until readTag returns 0 at the end of input. A tag is the field number
         * shifted left three bits plus the wire type, so 10 is field 1 length-delimited, 16 and 24
         * are fields 2 and 3 as varints, and 34, 42, 50 and 58 are fields 4 to 7 length-delimited.
         * Scalars overwrite, repeated fields append to what is already held, and meta and user
         * merge into any existing instance.
         */
        public FIZZFetchRoomMetaAckP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                case 0:
                    return this;
                case 10: {
                    // The run length counts this tag and each identical tag directly after it,
                    // then rewinds, so the array grows once per run instead of once per entry.
                    // Each entry but the last is followed by readTag to step over the next entry's
                    // tag; the last one is not, so the outer loop reads whatever follows. Example:
                    // with 2 warnings held and a run of 3, newArray has 5 slots. Slots 0 and 1 are
                    // copied, 2 and 3 are read with a trailing readTag, and 4 is read last.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.warning == null ? 0 : this.warning.length;
                    FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.warning, 0, newArray, 0, i);
                    }

                    for(; i < newArray.length - 1; ++i) {
                        newArray[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }

                    newArray[i] = new FIZZPWarning.FIZZWarningP();
                    input.readMessage(newArray[i]);
                    this.warning = newArray;
                    break;
                }
                case 16:
                    this.status = input.readBool();
                    break;
                case 24:
                    // The value is stored only if it appears in the list below. Any other value,
                    // such as 818, is consumed and dropped, leaving errorCode as it was (0 after
                    // clear). writeTo makes no such check.
                    int value = input.readInt32();
                    switch(value) {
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
                    }
                    break;
                case 34:
                    this.errorMsg = input.readString();
                    break;
                case 42:
                    // Reusing an existing meta means a repeated field 5 merges into the first one
                    // instead of replacing it.
                    if (this.meta == null) {
                        this.meta = new FIZZPRoomMeta.FIZZRoomMetaP();
                    }

                    input.readMessage(this.meta);
                    break;
                case 50: {
                    // Same run-counting append as for warning, applied to field 6.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i = this.members == null ? 0 : this.members.length;
                    FIZZPRoomMembersList.FIZZRoomMembersP[] newArray = new FIZZPRoomMembersList.FIZZRoomMembersP[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, newArray, 0, i);
                    }

                    for(; i < newArray.length - 1; ++i) {
                        newArray[i] = new FIZZPRoomMembersList.FIZZRoomMembersP();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }

                    newArray[i] = new FIZZPRoomMembersList.FIZZRoomMembersP();
                    input.readMessage(newArray[i]);
                    this.members = newArray;
                    break;
                }
                case 58:
                    // As with meta, a second field 7 merges into the existing user.
                    if (this.user == null) {
                        this.user = new FIZZPRoomMembersList.FIZZRoomMembersP();
                    }

                    input.readMessage(this.user);
                    break;
                default:
                    // Unknown tags are skipped according to their wire type; parseUnknownField
                    // returns false on an end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance; malformed or truncated bytes surface
         * as InvalidProtocolBufferNanoException.
         */
        public static FIZZFetchRoomMetaAckP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZFetchRoomMetaAckP(), data);
        }

        /**
         * Reads from the stream's current position until its end or current limit, so the caller
         * must set a limit when the message sits inside a larger buffer.
         */
        public static FIZZFetchRoomMetaAckP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZFetchRoomMetaAckP()).mergeFrom(input);
        }
    }

    /**
     * Request with token as field 1 and id as field 2. Each is written only when non-empty and
     * must not be null when writeTo or computeSerializedSize runs.
     */
    final class FIZZFetchRoomMetaRequestP extends MessageNano {
        private static volatile FIZZFetchRoomMetaRequestP[] _emptyArray;
        public String token;
        public String id;

        public static FIZZFetchRoomMetaRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchRoomMetaRequestP[0];
                    }
                }
            }

            return _emptyArray;
        }

        public FIZZFetchRoomMetaRequestP() {
            this.clear();
        }

        public FIZZFetchRoomMetaRequestP clear() {
            this.token = "";
            this.id = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }

            if (!this.id.equals("")) {
                output.writeString(2, this.id);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
            }

            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.id);
            }

            return size;
        }

        /**
         * Tags 10 and 18 are fields 1 and 2 with the length-delimited wire type; if a field
         * repeats, the later string overwrites the earlier one.
         */
        public FIZZFetchRoomMetaRequestP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                case 0:
                    return this;
                case 10:
                    this.token = input.readString();
                    break;
                case 18:
                    this.id = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        public static FIZZFetchRoomMetaRequestP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZFetchRoomMetaRequestP(), data);
        }

        public static FIZZFetchRoomMetaRequestP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZFetchRoomMetaRequestP()).mergeFrom(input);
        }
    }
}
