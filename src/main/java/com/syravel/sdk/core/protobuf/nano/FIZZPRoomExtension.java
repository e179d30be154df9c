/*
 * Defines two nano protobuf message classes. FIZZRoomExtensionP holds an int32 id, five strings
 * and, as field 2, a nested FIZZRoomExtFieldsP. That inner message holds plain strings,
 * wrapper-typed optional values, an int32 status and two repeated lists of user entries. Each
 * class follows the same cycle: the constructor calls clear() to set defaults, and writeTo and
 * computeSerializedSize visit fields in ascending field number and skip any still at its default.
 * mergeFrom reads tags until readTag returns 0 and routes each tag to its field. The outer message
 * reaches the inner one through writeMessage, computeMessageSize and readMessage, creating the
 * inner instance only when a field-2 record arrives.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPRoomExtension {
    /**
     * Twenty fields, numbered 1 to 20 in declaration order. An empty string or an empty array is
     * never written, so a receiver cannot tell it from an absent field. The wrapper and profile
     * fields are null when absent, so a wrapper whose own value is empty still counts as present
     * on the wire.
     */
    final class FIZZRoomExtFieldsP extends MessageNano {
        /**
         * Volatile, so that once emptyArray() has assigned it under the lock, other threads see
         * the finished zero-length array rather than a stale null.
         */
        private static volatile FIZZRoomExtFieldsP[] _emptyArray;
        public String msg;
        public String userLang;
        public String userRole;
        /**
         * Repeated string field 4. It is non-null after clear(), and mergeFrom replaces it with a
         * longer array rather than filling it in place.
         */
        public String[] ids;
        public String fileUrl;
        public String id;
        public String nick;
        /**
         * Optional values boxed in wrapper messages; null means the field is absent, and a null
         * field contributes no bytes.
         */
        public FIZZPWrapper.StringValueP setting;
        public FIZZPWrapper.Int32ValueP userLimit;
        public FIZZPWrapper.StringValueP password;
        public FIZZPWrapper.StringValueP name;
        public int status;
        public FIZZPUserProfile.FIZZUserProfileP userProfile;
        public FIZZPWrapper.StringValueP avatar;
        public String data;
        /**
         * Repeated nested messages written as fields 16 and 17. Both lists use the same element
         * type and start as that type's shared empty array.
         */
        public FIZZPAddedUserData.FIZZAddedUserDataP[] addUsers;
        public FIZZPAddedUserData.FIZZAddedUserDataP[] removedUsers;
        public String packId;
        public String stickerId;
        public String topicId;

        /**
         * Builds the shared array at most once. The second null check inside the lock stops two
         * threads that both saw null from each building their own.
         */
        public static FIZZRoomExtFieldsP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZRoomExtFieldsP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear() here makes every string field non-null, which writeTo,
         * computeSerializedSize and mergeFrom depend on because they call equals on those strings
         * without a null check.
         */
        public FIZZRoomExtFieldsP() {
            clear();
        }

        /**
         * Restores every field to its default and returns this for chaining. Setting cachedSize to
         * -1 marks any previously computed size as stale, so getCachedSize computes it again
         * instead of returning a size for old contents.
         */
        public FIZZRoomExtFieldsP clear() {
            msg = "";
            userLang = "";
            userRole = "";
            // These defaults are shared zero-length constants, so no element is ever written into
            // them. mergeFrom swaps in a new array rather than growing them.
            ids = WireFormatNano.EMPTY_STRING_ARRAY;
            fileUrl = "";
            id = "";
            nick = "";
            setting = null;
            userLimit = null;
            password = null;
            name = null;
            status = 0;
            userProfile = null;
            avatar = null;
            data = "";
            addUsers = FIZZPAddedUserData.FIZZAddedUserDataP.emptyArray();
            removedUsers = FIZZPAddedUserData.FIZZAddedUserDataP.emptyArray();
            packId = "";
            stickerId = "";
            topicId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Each condition here must match the one in computeSerializedSize. When this message is
         * nested, its parent writes the length taken from that computation before these bytes, and
         * a mismatch would corrupt the framing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.msg.equals("")) {
                output.writeString(1, this.msg);
            }
            if (!this.userLang.equals("")) {
                output.writeString(2, this.userLang);
            }
            if (!this.userRole.equals("")) {
                output.writeString(3, this.userRole);
            }
            // Each non-null element becomes its own field-4 record with its own tag. Null entries
            // are skipped rather than written as empty strings, so {"a", null} comes back from a
            // round trip as {"a"}.
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    String element = this.ids[i];
                    if (element != null) {
                        output.writeString(4, element);
                    }
                }
            }
            if (!this.fileUrl.equals("")) {
                output.writeString(5, this.fileUrl);
            }
            if (!this.id.equals("")) {
                output.writeString(6, this.id);
            }
            if (!this.nick.equals("")) {
                output.writeString(7, this.nick);
            }
            // A non-null wrapper is written even when its inner value is empty, as a tag plus a
            // zero length. This is what keeps "present but empty" distinct from null after
            // parsing.
            if (this.setting != null) {
                output.writeMessage(8, this.setting);
            }
            if (this.userLimit != null) {
                output.writeMessage(9, this.userLimit);
            }
            if (this.password != null) {
                output.writeMessage(10, this.password);
            }
            if (this.name != null) {
                output.writeMessage(11, this.name);
            }
            // Written as a varint, so a small positive status such as 3 costs one byte after the
            // tag, while writeInt32 sign-extends a negative value to ten bytes.
            if (this.status != 0) {
                output.writeInt32(12, this.status);
            }
            if (this.userProfile != null) {
                output.writeMessage(13, this.userProfile);
            }
            if (this.avatar != null) {
                output.writeMessage(14, this.avatar);
            }
            if (!this.data.equals("")) {
                output.writeString(15, this.data);
            }
            // Every non-null entry is written as a separate length-delimited record. Field 16
            // gives tag 130, which needs two varint bytes.
            if (this.addUsers != null && this.addUsers.length > 0) {
                for (int i2 = 0; i2 < this.addUsers.length; i2++) {
                    FIZZPAddedUserData.FIZZAddedUserDataP element2 = this.addUsers[i2];
                    if (element2 != null) {
                        output.writeMessage(16, element2);
                    }
                }
            }
            if (this.removedUsers != null && this.removedUsers.length > 0) {
                for (int i3 = 0; i3 < this.removedUsers.length; i3++) {
                    FIZZPAddedUserData.FIZZAddedUserDataP element3 = this.removedUsers[i3];
                    if (element3 != null) {
                        output.writeMessage(17, element3);
                    }
                }
            }
            if (!this.packId.equals("")) {
                output.writeString(18, this.packId);
            }
            if (!this.stickerId.equals("")) {
                output.writeString(19, this.stickerId);
            }
            if (!this.topicId.equals("")) {
                output.writeString(20, this.topicId);
            }
            super.writeTo(output);
        }

        /**
         * Returns exactly how many bytes writeTo will emit. For each non-default field it adds the
         * tag plus the payload, using the same conditions that writeTo uses to skip fields.
         */
        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.msg);
            }
            if (!this.userLang.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.userLang);
            }
            if (!this.userRole.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.userRole);
            }
            if (this.ids != null && this.ids.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.ids.length; i++) {
                    String element = this.ids[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // Field 4 with wire type 2 has tag 34, which fits in one varint byte, so each
                // present element adds one tag byte. For example, ids {"ab", null, "c"} gives
                // dataSize (1+2)+(1+1)=5 and dataCount 2, adding 7 bytes.
                size = size + dataSize + (dataCount * 1);
            }
            if (!this.fileUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.fileUrl);
            }
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.id);
            }
            if (!this.nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.nick);
            }
            if (this.setting != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.setting);
            }
            if (this.userLimit != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.userLimit);
            }
            if (this.password != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.password);
            }
            if (this.name != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.name);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.status);
            }
            if (this.userProfile != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.userProfile);
            }
            if (this.avatar != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, this.avatar);
            }
            if (!this.data.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.data);
            }
            if (this.addUsers != null && this.addUsers.length > 0) {
                for (int i2 = 0; i2 < this.addUsers.length; i2++) {
                    FIZZPAddedUserData.FIZZAddedUserDataP element2 = this.addUsers[i2];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(16, element2);
                    }
                }
            }
            if (this.removedUsers != null && this.removedUsers.length > 0) {
                for (int i3 = 0; i3 < this.removedUsers.length; i3++) {
                    FIZZPAddedUserData.FIZZAddedUserDataP element3 = this.removedUsers[i3];
                    if (element3 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(17, element3);
                    }
                }
            }
            if (!this.packId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.packId);
            }
            if (!this.stickerId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.stickerId);
            }
            // The last field adds and returns in one step; the result is the same as adding first
            // and then falling through to return size.
            if (!this.topicId.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(20, this.topicId);
            }
            return size;
        }

        /**
         * Strings and scalars take the last value read. Nested messages are merged into an
         * existing instance, and repeated fields append after elements already held. Tags it does
         * not know are skipped, and it stops when readTag returns 0 or parseUnknownField returns
         * false, which happens on an end-group tag.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public FIZZRoomExtFieldsP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // A tag is the field number shifted left three bits, ORed with the wire type.
                    // So 10 is field 1 with wire type 2 (length-delimited), and 96 is field 12
                    // with wire type 0 (varint).
                    if (tag == 10) {
                        this.msg = input.readString();
                    } else if (tag == 18) {
                        this.userLang = input.readString();
                    } else if (tag == 26) {
                        this.userRole = input.readString();
                    } else if (tag == 34) {
                        // getRepeatedFieldArrayLength counts the consecutive tag-34 records
                        // starting with the one whose tag was just read, then rewinds. That lets
                        // the array be sized once. For example, 2 existing ids and 3 consecutive
                        // records give a new array of 5, with slots 2 to 4 filled here.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.ids == null ? 0 : this.ids.length;
                        String[] newArray = new String[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by a readTag that consumes the
                        // next tag-34 tag, which was already counted. The last element is read
                        // without one, so the outer loop's readTag sees the next different tag.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        this.ids = newArray;
                    } else if (tag == 42) {
                        this.fileUrl = input.readString();
                    } else if (tag == 50) {
                        this.id = input.readString();
                    } else if (tag == 58) {
                        this.nick = input.readString();
                    } else if (tag == 66) {
                        // Creating the wrapper only when it is null means a repeated field-8
                        // record merges into the same instance instead of replacing it. The same
                        // pattern applies to the other nested fields below.
                        if (this.setting == null) {
                            this.setting = new FIZZPWrapper.StringValueP();
                        }
                        input.readMessage(this.setting);
                    } else if (tag == 74) {
                        if (this.userLimit == null) {
                            this.userLimit = new FIZZPWrapper.Int32ValueP();
                        }
                        input.readMessage(this.userLimit);
                    } else if (tag == 82) {
                        if (this.password == null) {
                            this.password = new FIZZPWrapper.StringValueP();
                        }
                        input.readMessage(this.password);
                    } else if (tag == 90) {
                        if (this.name == null) {
                            this.name = new FIZZPWrapper.StringValueP();
                        }
                        input.readMessage(this.name);
                    } else if (tag == 96) {
                        this.status = input.readInt32();
                    } else if (tag == 106) {
                        if (this.userProfile == null) {
                            this.userProfile = new FIZZPUserProfile.FIZZUserProfileP();
                        }
                        input.readMessage(this.userProfile);
                    } else if (tag == 114) {
                        if (this.avatar == null) {
                            this.avatar = new FIZZPWrapper.StringValueP();
                        }
                        input.readMessage(this.avatar);
                    } else if (tag == 122) {
                        this.data = input.readString();
                    } else if (tag == 130) {
                        // Tag 130 is field 16 with wire type 2. The append works as for ids,
                        // except that each new slot gets a fresh message that readMessage fills
                        // within its length limit.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        int i2 = this.addUsers == null ? 0 : this.addUsers.length;
                        FIZZPAddedUserData.FIZZAddedUserDataP[] newArray2 = new FIZZPAddedUserData.FIZZAddedUserDataP[(arrayLength2 + i2)];
                        if (i2 != 0) {
                            System.arraycopy(this.addUsers, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = new FIZZPAddedUserData.FIZZAddedUserDataP();
                            input.readMessage(newArray2[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = new FIZZPAddedUserData.FIZZAddedUserDataP();
                        input.readMessage(newArray2[i2]);
                        this.addUsers = newArray2;
                    } else if (tag == 138) {
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
                        int i3 = this.removedUsers == null ? 0 : this.removedUsers.length;
                        FIZZPAddedUserData.FIZZAddedUserDataP[] newArray3 = new FIZZPAddedUserData.FIZZAddedUserDataP[(arrayLength3 + i3)];
                        if (i3 != 0) {
                            System.arraycopy(this.removedUsers, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = new FIZZPAddedUserData.FIZZAddedUserDataP();
                            input.readMessage(newArray3[i3]);
                            input.readTag();
                            i3++;
                        }
                        newArray3[i3] = new FIZZPAddedUserData.FIZZAddedUserDataP();
                        input.readMessage(newArray3[i3]);
                        this.removedUsers = newArray3;
                    } else if (tag == 146) {
                        this.packId = input.readString();
                    } else if (tag == 154) {
                        this.stickerId = input.readString();
                    } else if (tag == 162) {
                        this.topicId = input.readString();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Parses one complete byte array into a fresh instance. Malformed input is reported as
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZRoomExtFieldsP parseFrom(byte[] data2) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZRoomExtFieldsP(), data2);
        }

        /**
         * Reads until the stream ends or hits an end-group tag. A caller with more data after this
         * message must set a limit on the stream first.
         */
        public static FIZZRoomExtFieldsP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FIZZRoomExtFieldsP().mergeFrom(input);
        }
    }

    /**
     * Seven fields: int32 id as field 1, the nested FIZZRoomExtFieldsP as field 2, and actionDate,
     * actionBy, actionId, clientActionId and roomID as string fields 3 to 7.
     */
    final class FIZZRoomExtensionP extends MessageNano {
        private static volatile FIZZRoomExtensionP[] _emptyArray;
        public int id;
        public String actionBy;
        public String actionId;
        /**
         * Null until it is assigned or a field-2 record is parsed. While it is null, it is left
         * out of the output.
         */
        public FIZZRoomExtFieldsP fields;
        public String actionDate;
        public String clientActionId;
        public String roomID;

        public static FIZZRoomExtensionP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZRoomExtensionP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZRoomExtensionP() {
            clear();
        }

        /**
         * Resets fields in a different order from their declarations, but covers all seven. The
         * order does not matter, because nothing reads them in between.
         */
        public FIZZRoomExtensionP clear() {
            id = 0;
            fields = null;
            actionDate = "";
            actionBy = "";
            actionId = "";
            clientActionId = "";
            roomID = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Output follows field numbers 1 to 7, not the declaration order, and matches
         * computeSerializedSize condition for condition.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0) {
                output.writeInt32(1, id);
            }
            if (fields != null) {
                output.writeMessage(2, fields);
            }
            if (!actionDate.equals("")) {
                output.writeString(3, actionDate);
            }
            if (!actionBy.equals("")) {
                output.writeString(4, actionBy);
            }
            if (!actionId.equals("")) {
                output.writeString(5, actionId);
            }
            if (!clientActionId.equals("")) {
                output.writeString(6, clientActionId);
            }
            if (!roomID.equals("")) {
                output.writeString(7, roomID);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, id);
            }
            if (fields != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, fields);
            }
            if (!actionDate.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, actionDate);
            }
            if (!actionBy.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, actionBy);
            }
            if (!actionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, actionId);
            }
            if (!clientActionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, clientActionId);
            }
            if (!roomID.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(7, roomID);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public FIZZRoomExtensionP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        id = input.readInt32();
                    } else if (tag == 18) {
                        // Repeated field-2 records merge into one FIZZRoomExtFieldsP. A later
                        // record's strings overwrite earlier ones, and its repeated entries are
                        // appended.
                        if (fields == null) {
                            fields = new FIZZRoomExtFieldsP();
                        }
                        input.readMessage(fields);
                    } else if (tag == 26) {
                        actionDate = input.readString();
                    } else if (tag == 34) {
                        actionBy = input.readString();
                    } else if (tag == 42) {
                        actionId = input.readString();
                    } else if (tag == 50) {
                        clientActionId = input.readString();
                    } else if (tag == 58) {
                        roomID = input.readString();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Returns a fully parsed instance, or throws on malformed bytes.
         */
        public static FIZZRoomExtensionP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZRoomExtensionP(), data);
        }

        public static FIZZRoomExtensionP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FIZZRoomExtensionP().mergeFrom(input);
        }
    }
}
