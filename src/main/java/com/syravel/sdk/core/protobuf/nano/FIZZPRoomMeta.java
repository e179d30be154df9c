/*
 * Holds one room's metadata as a nano protobuf message and converts it to and from the wire
 * format. clear resets every field to its default, and writeTo and computeSerializedSize emit or
 * measure only non-default fields in field-number order. mergeFrom reads tagged fields back until
 * the input ends. The static parseFrom methods build a fresh instance and run mergeFrom on it,
 * turning bytes into a populated object in one call.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPRoomMeta {
    final class FIZZRoomMetaP extends MessageNano {
        /**
         * Zero-length array shared by every caller of emptyArray; volatile so that other threads
         * see the fully built array once it is published.
         */
        private static volatile FIZZRoomMetaP[] _emptyArray;
        public String avatar;
        public String id;
        public boolean isDeleted;
        public String name;
        public String ownerUserAppId;
        public String roles;
        public String settings;
        public int type;
        public int userlimit;

        public static FIZZRoomMetaP[] emptyArray() {
            // The outer test skips the lock once the array exists; the inner test stops two
            // threads that both saw null from each creating an array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZRoomMetaP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZRoomMetaP() {
            // Building through clear gives every string field the empty string rather than null,
            // which the equals checks in writeTo and computeSerializedSize rely on.
            clear();
        }

        public FIZZRoomMetaP clear() {
            this.id = "";
            this.name = "";
            this.userlimit = 0;
            this.settings = "";
            this.roles = "";
            this.type = 0;
            this.isDeleted = false;
            this.ownerUserAppId = "";
            this.avatar = "";
            // -1 marks the cached serialized size as unknown, so the next size query recomputes it
            // after the fields change.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A field is written only when it differs from its default (empty string, 0 or false),
            // so defaults cost no bytes and read back as defaults on parse.
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.userlimit != 0) {
                output.writeUInt32(3, this.userlimit);
            }
            if (!this.settings.equals("")) {
                output.writeString(4, this.settings);
            }
            if (!this.roles.equals("")) {
                output.writeString(5, this.roles);
            }
            if (this.type != 0) {
                output.writeUInt32(6, this.type);
            }
            if (this.isDeleted) {
                output.writeBool(7, this.isDeleted);
            }
            if (!this.ownerUserAppId.equals("")) {
                output.writeString(8, this.ownerUserAppId);
            }
            if (!this.avatar.equals("")) {
                output.writeString(9, this.avatar);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // This must test the same conditions as writeTo, field by field; otherwise the length
            // prefix computed when this message is nested disagrees with the bytes actually
            // written.
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.userlimit != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.userlimit);
            }
            if (!this.settings.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.settings);
            }
            if (!this.roles.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.roles);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.type);
            }
            if (this.isDeleted) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.isDeleted);
            }
            if (!this.ownerUserAppId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.ownerUserAppId);
            }
            if (this.avatar.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(9, this.avatar);
        }

        public FIZZRoomMetaP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Each tag is the field number shifted left by three, OR'd with the wire type: 10
                // = 1<<3|2 for the string id, 24 = 3<<3|0 for the varint userlimit, 74 = 9<<3|2
                // for avatar.
                switch (tag) {
                    // Tag 0 means the input is exhausted; break leaves the switch and reaches
                    // return this.
                    case 0:
                        break;
                    case 10:
                        // A field that appears more than once overwrites its earlier value, so the
                        // last one in the input wins; fields absent from the input keep whatever
                        // this object already held.
                        this.id = input.readString();
                        continue;
                    case 18:
                        this.name = input.readString();
                        continue;
                    case 24:
                        this.userlimit = input.readUInt32();
                        continue;
                    case 34:
                        this.settings = input.readString();
                        continue;
                    case 42:
                        this.roles = input.readString();
                        continue;
                    case 48:
                        this.type = input.readUInt32();
                        continue;
                    case 56:
                        this.isDeleted = input.readBool();
                        continue;
                    case 66:
                        this.ownerUserAppId = input.readString();
                        continue;
                    case 74:
                        this.avatar = input.readString();
                        continue;
                    default:
                        // Unrecognised tags are skipped; parseUnknownField returns false for a
                        // group-end tag, which also stops parsing here.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Unlike a direct mergeFrom call, this starts from a cleared instance, so no earlier state
         * carries over; malformed bytes surface as InvalidProtocolBufferNanoException.
         */
        public static FIZZRoomMetaP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZRoomMetaP(), data);
        }

        public static FIZZRoomMetaP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FIZZRoomMetaP().mergeFrom(input);
        }
    }
}
