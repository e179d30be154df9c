/*
 * Holds one user profile record as a protobuf-nano message and converts it to and from the
 * protobuf wire format. Callers fill the public fields, then MessageNano drives serialization:
 * computeSerializedSize sizes the output and writeTo emits fields in ascending field-number order,
 * skipping any field still at its default. Parsing runs the other way through mergeFrom, which
 * reads tags until the input ends and assigns each known field. Every String field must stay
 * non-null, because both writeTo and computeSerializedSize call equals on it; the constructor and
 * clear set them all to empty strings.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface FIZZPUserProfile {

    public static final class FIZZUserProfileP extends
            MessageNano {

        /**
         * Lazily created shared zero-length array; volatile so a thread that sees it non-null also
         * sees the finished array.
         */
        private static volatile FIZZUserProfileP[] _emptyArray;

        /**
         * Returns the same zero-length array on every call, creating it once with double-checked
         * locking on the lock shared by nano messages, so callers can use it as an empty repeated
         * value without allocating.
         */
        public static FIZZUserProfileP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZUserProfileP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // <userId>
        public String id;
        // <lastTimeUpdated>
        public String updated;
        //   <avatar>
        public String avatar;
        //   <nick>
        public String nick;
        //   <status>
        public String status;
        // <presence enum value, only 0..4 accepted when parsing>
        public int presence;
        // <user role>
        public String role;
        /**
         * Field 8; like every String here it is left off the wire when empty, so an empty value
         * and an absent one parse back the same.
         */
        public String fizzUserId;

        public String privacySettings;
        // <client modified user profile timestamp>
        public String clientUpdatedTimestamp;
        public String appInternalId;

        // <user created timestamp>
        public String created;
        //   <is user blocked or not>
        public boolean isBanned;
        public String bannedBy;

        // <is anonymous user>
        public boolean isAnonymous;
        /**
         * Field 16, whose key (16 << 3 | 0 = 128) needs two varint bytes, so a true value costs 3
         * bytes and false costs none.
         */
        public boolean isPrivileged;

        /**
         * Starts from clear so no String field is null when writeTo or computeSerializedSize
         * compares it with the empty string.
         */
        public FIZZUserProfileP() {
            clear();
        }

        public FIZZUserProfileP clear() {
            id = "";
            updated = "";
            avatar = "";
            nick = "";
            status = "";
            presence = 0;
            role = "";
            fizzUserId = "";
            privacySettings = "";
            clientUpdatedTimestamp = "";
            appInternalId = "";
            created = "";
            isBanned = false;
            bannedBy = "";
            isAnonymous = false;
            isPrivileged = false;
            // A cachedSize of -1 marks the size as not yet computed, so after a reset the next
            // getSerializedSize recomputes instead of reusing a stale count.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only non-default fields, under exactly the conditions computeSerializedSize uses;
         * the two must stay in step or the computed size will not match the bytes written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (!this.updated.equals("")) {
                output.writeString(2, this.updated);
            }
            if (!this.avatar.equals("")) {
                output.writeString(3, this.avatar);
            }
            if (!this.nick.equals("")) {
                output.writeString(4, this.nick);
            }
            if (!this.status.equals("")) {
                output.writeString(5, this.status);
            }
            // presence goes out as int32, so a negative value set by a caller would take ten
            // bytes; mergeFrom only ever stores 0 to 4.
            if (this.presence != 0) {
                output.writeInt32(6, this.presence);
            }
            if (!this.role.equals("")) {
                output.writeString(7, this.role);
            }
            if (!this.fizzUserId.equals("")) {
                output.writeString(8, this.fizzUserId);
            }
            if (!this.privacySettings.equals("")) {
                output.writeString(9, this.privacySettings);
            }
            if (!this.clientUpdatedTimestamp.equals("")) {
                output.writeString(10, this.clientUpdatedTimestamp);
            }
            if (!this.appInternalId.equals("")) {
                output.writeString(11, this.appInternalId);
            }
            if (!this.created.equals("")) {
                output.writeString(12, this.created);
            }
            if (this.isBanned != false) {
                output.writeBool(13, this.isBanned);
            }
            if (!this.bannedBy.equals("")) {
                output.writeString(14, this.bannedBy);
            }
            if (this.isAnonymous != false) {
                output.writeBool(15, this.isAnonymous);
            }
            if (this.isPrivileged != false) {
                output.writeBool(16, this.isPrivileged);
            }
            // Called last so any output from the base class follows the known fields.
            super.writeTo(output);
        }

        /**
         * Adds, for each field writeTo would emit, its key and value size; for example id = "abc"
         * adds 1 key byte, 1 length byte and 3 data bytes, 5 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (!this.updated.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.updated);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.avatar);
            }
            if (!this.nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.nick);
            }
            if (!this.status.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.status);
            }
            if (this.presence != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.presence);
            }
            if (!this.role.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.role);
            }
            if (!this.fizzUserId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.fizzUserId);
            }
            if (!this.privacySettings.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.privacySettings);
            }
            if (!this.clientUpdatedTimestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.clientUpdatedTimestamp);
            }
            if (!this.appInternalId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.appInternalId);
            }
            if (!this.created.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.created);
            }
            if (this.isBanned != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, this.isBanned);
            }
            if (!this.bannedBy.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.bannedBy);
            }
            if (this.isAnonymous != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, this.isAnonymous);
            }
            if (this.isPrivileged != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, this.isPrivileged);
            }
            return size;
        }

        /**
         * Reads fields into this object without clearing it first, so fields absent from the input
         * keep their current values, and a field that appears twice ends with the later value.
         */
        @Override
        public FIZZUserProfileP mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // Each tag is the field number shifted left three bits plus the wire type: 10 is
                // field 1 with type 2 (length-delimited), 48 is field 6 with type 0 (varint).
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input is exhausted, ending the message.
                    case 0:
                        return this;
                    // Unknown fields are skipped by parseUnknownField; when it returns false,
                    // reading stops and the fields parsed so far are kept.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.id = input.readString();
                        break;
                    }
                    case 18: {
                        this.updated = input.readString();
                        break;
                    }
                    case 26: {
                        this.avatar = input.readString();
                        break;
                    }
                    case 34: {
                        this.nick = input.readString();
                        break;
                    }
                    case 42: {
                        this.status = input.readString();
                        break;
                    }
                    // Only 0 to 4 are stored; any other number is consumed and dropped, leaving
                    // the earlier value, so a 7 on a fresh object leaves presence at 0.
                    case 48: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.presence = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 58: {
                        this.role = input.readString();
                        break;
                    }
                    case 66: {
                        this.fizzUserId = input.readString();
                        break;
                    }
                    case 74: {
                        this.privacySettings = input.readString();
                        break;
                    }
                    case 82: {
                        this.clientUpdatedTimestamp = input.readString();
                        break;
                    }
                    case 90: {
                        this.appInternalId = input.readString();
                        break;
                    }
                    case 98: {
                        this.created = input.readString();
                        break;
                    }
                    case 104: {
                        this.isBanned = input.readBool();
                        break;
                    }
                    case 114: {
                        this.bannedBy = input.readString();
                        break;
                    }
                    case 120: {
                        this.isAnonymous = input.readBool();
                        break;
                    }
                    case 128: {
                        this.isPrivileged = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh profile from a complete byte array; malformed or truncated data surfaces
         * as InvalidProtocolBufferNanoException.
         */
        public static FIZZUserProfileP
                parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZUserProfileP(), data);
        }

        /**
         * Reads from an existing stream into a new instance, so nothing carries over from another
         * object.
         */
        public static FIZZUserProfileP parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new FIZZUserProfileP().mergeFrom(input);
        }
    }
}
