/*
 * Carries one room membership or room record as a protobuf-nano message with nineteen fields,
 * converting it to and from the protobuf wire format. computeSerializedSize and writeTo walk the
 * fields in the same order and under the same default checks, so the size MessageNano caches
 * matches what is written. mergeFrom reads tag by tag until the input ends, assigning known fields
 * and skipping others. All String fields must be non-null before serializing, since each is
 * compared with equals; construction and clear leave them empty rather than null.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface FIZZPUserRoom {

    public static final class FIZZUserRoomP extends
            MessageNano {

        /**
         * Shared zero-length array, created once; volatile so the published reference is seen
         * fully built by other threads.
         */
        private static volatile FIZZUserRoomP[] _emptyArray;

        /**
         * Double-checked locking on the common nano lock means concurrent first calls still create
         * only one array.
         */
        public static FIZZUserRoomP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZUserRoomP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; roomId and id (field 18) are separate fields, each written and read
         * independently.
         */
        public String roomId;
        public String name;
        public String settings;
        public String roles;
        public String options;

        /**
         * Written as int32; mergeFrom stores only 0, 1, 2 and 4 through 10.
         */
        public int status;
        public boolean ismute;
        public String appUserId;

        /**
         * Sent as uint32, so a negative int set here is written as its unsigned 32-bit value in
         * five varint bytes rather than ten.
         */
        public int type;

        public boolean isDeleted;
        public String avatar;

        /**
         * Also uint32 on the wire, with the same five-byte encoding for negative values as type.
         */
        public int userlimit;
        public String ownerUserAppId;

        public String clientUpdatedTimestamp;
        public String invitedById;

        public String created;
        public String updated;

        /**
         * Field 18; its key takes two varint bytes, as do all fields from 16 up.
         */
        public String id;
        public String roomMetaId;

        /**
         * Runs clear so every String field starts empty and non-null.
         */
        public FIZZUserRoomP() {
            clear();
        }

        public FIZZUserRoomP clear() {
            roomId = "";
            name = "";
            settings = "";
            roles = "";
            options = "";
            status = 0;
            ismute = false;
            appUserId = "";
            type = 0;
            isDeleted = false;
            avatar = "";
            userlimit = 0;
            ownerUserAppId = "";
            clientUpdatedTimestamp = "";
            invitedById = "";
            created = "";
            updated = "";
            id = "";
            roomMetaId = "";
            // Resets the cached size so it is recomputed after the fields change.
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields 1 to 19 in order, skipping each one still at its default, so a freshly
         * cleared room serializes to zero bytes of its own.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.roomId.equals("")) {
                output.writeString(1, this.roomId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.settings.equals("")) {
                output.writeString(3, this.settings);
            }
            if (!this.roles.equals("")) {
                output.writeString(4, this.roles);
            }
            if (!this.options.equals("")) {
                output.writeString(5, this.options);
            }
            // status uses int32 here while type and userlimit use uint32; the write and size calls
            // for each field must use the same encoding.
            if (this.status != 0) {
                output.writeInt32(6, this.status);
            }
            if (this.ismute != false) {
                output.writeBool(7, this.ismute);
            }
            if (!this.appUserId.equals("")) {
                output.writeString(8, this.appUserId);
            }
            // A type of 0 is never sent, so the reader cannot tell 0 from absent.
            if (this.type != 0) {
                output.writeUInt32(9, this.type);
            }
            if (this.isDeleted != false) {
                output.writeBool(10, this.isDeleted);
            }
            if (!this.avatar.equals("")) {
                output.writeString(11, this.avatar);
            }
            if (this.userlimit != 0) {
                output.writeUInt32(12, this.userlimit);
            }
            if (!this.ownerUserAppId.equals("")) {
                output.writeString(13, this.ownerUserAppId);
            }
            if (!this.clientUpdatedTimestamp.equals("")) {
                output.writeString(14, this.clientUpdatedTimestamp);
            }
            if (!this.invitedById.equals("")) {
                output.writeString(15, this.invitedById);
            }
            // From field 16 on the key is two bytes: created has key 130 (16 << 3 | 2), so created
            // = "abc" costs 2 + 1 + 3 = 6 bytes.
            if (!this.created.equals("")) {
                output.writeString(16, this.created);
            }
            if (!this.updated.equals("")) {
                output.writeString(17, this.updated);
            }
            if (!this.id.equals("")) {
                output.writeString(18, this.id);
            }
            if (!this.roomMetaId.equals("")) {
                output.writeString(19, this.roomMetaId);
            }
            // Called after the known fields so any base-class output follows them.
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition by condition; for example ismute = true alone gives 1 key byte
         * plus 1 value byte, 2 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.roomId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.settings.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.settings);
            }
            if (!this.roles.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.roles);
            }
            if (!this.options.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.options);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.status);
            }
            if (this.ismute != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.ismute);
            }
            if (!this.appUserId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.appUserId);
            }
            // computeUInt32Size treats the int as unsigned, so type = -1 counts 1 + 5 = 6 bytes,
            // matching writeUInt32.
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.type);
            }
            if (this.isDeleted != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.isDeleted);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.avatar);
            }
            if (this.userlimit != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.userlimit);
            }
            if (!this.ownerUserAppId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.ownerUserAppId);
            }
            if (!this.clientUpdatedTimestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.clientUpdatedTimestamp);
            }
            if (!this.invitedById.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.invitedById);
            }
            if (!this.created.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.created);
            }
            if (!this.updated.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.updated);
            }
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.id);
            }
            if (!this.roomMetaId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.roomMetaId);
            }
            return size;
        }

        /**
         * Merges into the current object without clearing, so unspecified fields keep their values
         * and repeated fields end with the last occurrence.
         */
        @Override
        public FIZZUserRoomP mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 signals end of input and returns the merged object.
                    case 0:
                        return this;
                    // Unrecognized tags are skipped; parsing stops early only if parseUnknownField
                    // returns false.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.roomId = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.settings = input.readString();
                        break;
                    }
                    case 34: {
                        this.roles = input.readString();
                        break;
                    }
                    case 42: {
                        this.options = input.readString();
                        break;
                    }
                    // Tag 48 is field 6 as a varint; the value is filtered before being stored.
                    case 48: {
                        int value = input.readInt32();
                        // Accepted values are 0, 1, 2 and 4 through 10; 3 and anything outside
                        // that range are consumed and ignored, so a 3 leaves status unchanged.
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
                                this.status = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 56: {
                        this.ismute = input.readBool();
                        break;
                    }
                    case 66: {
                        this.appUserId = input.readString();
                        break;
                    }
                    // Tag 72 is field 9 as a varint, read back as uint32 to pair with writeUInt32.
                    case 72: {
                        this.type = input.readUInt32();
                        break;
                    }
                    case 80: {
                        this.isDeleted = input.readBool();
                        break;
                    }
                    case 90: {
                        this.avatar = input.readString();
                        break;
                    }
                    case 96: {
                        this.userlimit = input.readUInt32();
                        break;
                    }
                    case 106: {
                        this.ownerUserAppId = input.readString();
                        break;
                    }
                    case 114: {
                        this.clientUpdatedTimestamp = input.readString();
                        break;
                    }
                    case 122: {
                        this.invitedById = input.readString();
                        break;
                    }
                    // Tag 130 is field 16, length-delimited; from here on tags exceed 127 and take
                    // two bytes on the wire.
                    case 130: {
                        this.created = input.readString();
                        break;
                    }
                    case 138: {
                        this.updated = input.readString();
                        break;
                    }
                    case 146: {
                        this.id = input.readString();
                        break;
                    }
                    case 154: {
                        this.roomMetaId = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new room; malformed data raises
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZUserRoomP
                parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZUserRoomP(), data);
        }

        /**
         * Reads from an already open stream into a new instance.
         */
        public static FIZZUserRoomP parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new FIZZUserRoomP().mergeFrom(input);
        }
    }
}
