/*
 * Defines three protocol-buffer messages for a search exchange, built on the protobuf nano
 * library. The first is a request carrying a name, a type and paging fields. The second is an
 * acknowledgement that returns lists of rooms, user profiles and warnings, together with an error
 * code and paging fields. The third is the room record nested in that acknowledgement. Each
 * message follows the same cycle: clear() resets fields to their defaults, writeTo() and
 * computeSerializedSize() emit or measure only non-default fields in field-number order, and
 * mergeFrom() reads tags until the end of input, overwriting scalars and appending repeated
 * entries.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.syravel.sdk.core.protobuf.nano.FIZZPUserProfile.FIZZUserProfileP;
import com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Members of an interface are implicitly public and static, so each message class is used as
 * FIZZPSearch.FIZZRoomComponentP and so on, with no outer instance.
 */
public interface FIZZPSearch {
 
    /**
     * Room record with thirteen scalar fields numbered 1 to 13; FIZZSearchAckP uses it as the
     * element type of roomList, writing each entry as a length-delimited sub-message.
     */
    final class FIZZRoomComponentP extends MessageNano {
        /**
         * Volatile so that the double-checked initialisation in emptyArray publishes the fully
         * constructed array to other threads.
         */
        private static volatile FIZZRoomComponentP[] _emptyArray;
        /**
         * Returns one shared empty array for this class. The second null check inside the lock
         * stops two threads that both saw null from each creating an instance. Zero-length arrays
         * cannot be changed, so handing the same instance to every caller is harmless.
         */
        public static FIZZRoomComponentP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZRoomComponentP[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public String avatar;
    
        public String id;
    
        public String name;
    
        public int type;
    
        public int userlimit;
    
        public int userCount;
    
        public String settings;
    
        public String roles;
    
        public String created;
    
        public String updated;
    
        public String ownerUserAppId;
    
        public boolean isDeleted;
    
        public String clientUpdatedTimestamp;
    
        /**
         * Delegates to clear() so a new instance and a reused one start from identical defaults.
         */
        public FIZZRoomComponentP() {
            clear();
        }
    
        /**
         * Resets every field to the default that writeTo() omits, so a cleared message serialises
         * to zero bytes; returns this for chaining.
         */
        public FIZZRoomComponentP clear() {
            avatar = "";
            id = "";
            name = "";
            type = 0;
            userlimit = 0;
            userCount = 0;
            settings = "";
            roles = "";
            created = "";
            updated = "";
            ownerUserAppId = "";
            isDeleted = false;
            clientUpdatedTimestamp = "";
            // Setting cachedSize to -1 discards any size MessageNano cached from an earlier
            // getSerializedSize(), since the field values that size was based on have just
            // changed.
            cachedSize = -1;
            return this;
        }
    
        /**
         * Writes each field as tag then value, only when it differs from its default. The set of
         * conditions must match computeSerializedSize(), because an enclosing message writes this
         * message's length prefix from that computed size before these bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.avatar.equals("")) {
                output.writeString(1, this.avatar);
            }
            if (!this.id.equals("")) {
                output.writeString(2, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            // type uses signed int32 encoding, where a negative value is sign-extended and takes
            // ten bytes, whereas userlimit and userCount below use uint32, where the same negative
            // int takes five.
            if (this.type != 0) {
                output.writeInt32(4, this.type);
            }
            if (this.userlimit != 0) {
                output.writeUInt32(5, this.userlimit);
            }
            if (this.userCount != 0) {
                output.writeUInt32(6, this.userCount);
            }
            if (!this.settings.equals("")) {
                output.writeString(7, this.settings);
            }
            if (!this.roles.equals("")) {
                output.writeString(8, this.roles);
            }
            if (!this.created.equals("")) {
                output.writeString(9, this.created);
            }
            if (!this.updated.equals("")) {
                output.writeString(10, this.updated);
            }
            if (!this.ownerUserAppId.equals("")) {
                output.writeString(11, this.ownerUserAppId);
            }
            if (this.isDeleted != false) {
                output.writeBool(12, this.isDeleted);
            }
            if (!this.clientUpdatedTimestamp.equals("")) {
                output.writeString(13, this.clientUpdatedTimestamp);
            }
            super.writeTo(output);
        }
    
        /**
         * Sums the encoded size of exactly the fields writeTo() emits, using the same default
         * checks. Example: with only id = "r1" set, the size is 1 tag byte + 1 length byte + 2
         * data bytes = 4.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.avatar);
            }
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
            }
            if (this.userlimit != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.userlimit);
            }
            if (this.userCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.userCount);
            }
            if (!this.settings.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.settings);
            }
            if (!this.roles.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.roles);
            }
            if (!this.created.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.created);
            }
            if (!this.updated.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.updated);
            }
            if (!this.ownerUserAppId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.ownerUserAppId);
            }
            if (this.isDeleted != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.isDeleted);
            }
            if (!this.clientUpdatedTimestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.clientUpdatedTimestamp);
            }
            return size;
        }
    
        /**
         * Each tag is the field number shifted left three bits ORed with the wire type, so 10 is
         * field 1 length-delimited (1<<3|2), 32 is field 4 varint (4<<3|0) and 106 is field 13
         * length-delimited (13<<3|2). A field seen twice keeps its last value. Fields absent from
         * the input keep what they held before, so a caller wanting a fresh result calls clear()
         * first.
         */
        @Override
        public FIZZRoomComponentP mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // readTag() returns 0 at the end of the input, which ends the message.
                case 0:
                    return this;
                // Unknown fields, and known fields arriving with an unexpected wire type, land
                // here. parseUnknownField skips their value and returns false only for an
                // end-group tag, which also ends this message.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.avatar = input.readString();
                    break;
                }
                case 18: {
                    this.id = input.readString();
                    break;
                }
                case 26: {
                    this.name = input.readString();
                    break;
                }
                case 32: {
                    this.type = input.readInt32();
                    break;
                }
                case 40: {
                    this.userlimit = input.readUInt32();
                    break;
                }
                case 48: {
                    this.userCount = input.readUInt32();
                    break;
                }
                case 58: {
                    this.settings = input.readString();
                    break;
                }
                case 66: {
                    this.roles = input.readString();
                    break;
                }
                case 74: {
                    this.created = input.readString();
                    break;
                }
                case 82: {
                    this.updated = input.readString();
                    break;
                }
                case 90: {
                    this.ownerUserAppId = input.readString();
                    break;
                }
                // Tag 96 is field 12 as a varint (12<<3|0); readBool treats any non-zero varint as
                // true.
                case 96: {
                    this.isDeleted = input.readBool();
                    break;
                }
                case 106: {
                    this.clientUpdatedTimestamp = input.readString();
                    break;
                }
                }
            }
        }
    
        /**
         * Builds a new message and fills it from the whole array; malformed bytes raise
         * InvalidProtocolBufferNanoException instead of returning a partial object.
         */
        public static FIZZRoomComponentP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZRoomComponentP(), data);
        }
    
        /**
         * Reads from a stream already positioned at this message's fields and stops at end of
         * input or at an end-group tag; for an embedded message the stream must be limited to its
         * length, as readMessage does.
         */
        public static FIZZRoomComponentP parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZRoomComponentP().mergeFrom(input);
        }
    }
 
    /**
     * Search response with a status flag, three repeated sub-message lists (rooms in field 2, user
     * profiles in field 3, warnings in field 9), an error code filtered on read, an error text and
     * paging fields 6 to 8.
     */
    final class FIZZSearchAckP extends MessageNano {
        private static volatile FIZZSearchAckP[] _emptyArray;
        public static FIZZSearchAckP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZSearchAckP[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public boolean status;
    
        /**
         * Never null after clear(). Because the field is public, callers may store null elements
         * here, and writeTo() and computeSerializedSize() skip them.
         */
        public FIZZRoomComponentP[] roomList;
    
        public FIZZUserProfileP[] userList;
    
        public int errorCode;
    
        public String errorMsg;
    
        public int pageSize;
    
        public String lastFetchedName;
    
        public String lastFetchedId;
    
        public FIZZWarningP[] warning;
    
        public FIZZSearchAckP() {
            clear();
        }
    
        /**
         * Repeated fields reset to the shared empty arrays instead of null, so readers can iterate
         * without null checks and mergeFrom() starts appending at index 0.
         */
        public FIZZSearchAckP clear() {
            status = false;
            roomList = FIZZRoomComponentP.emptyArray();
            userList = FIZZUserProfileP.emptyArray();
            errorCode = 0;
            errorMsg = "";
            pageSize = 0;
            lastFetchedName = "";
            lastFetchedId = "";
            warning = FIZZWarningP.emptyArray();
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.status != false) {
                output.writeBool(1, this.status);
            }
            // Repeated message fields are written as one tag-plus-length entry per element, not
            // packed. Null arrays and null elements are skipped, so {roomA, null, roomB} goes out
            // as two entries and reads back as an array of length 2.
            if (this.roomList != null && this.roomList.length > 0) {
                for (int i = 0; i < this.roomList.length; i++) {
                    FIZZRoomComponentP element = this.roomList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.userList != null && this.userList.length > 0) {
                for (int i = 0; i < this.userList.length; i++) {
                    FIZZUserProfileP element = this.userList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.errorCode != 0) {
                output.writeInt32(4, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(5, this.errorMsg);
            }
            if (this.pageSize != 0) {
                output.writeUInt32(6, this.pageSize);
            }
            if (!this.lastFetchedName.equals("")) {
                output.writeString(7, this.lastFetchedName);
            }
            if (!this.lastFetchedId.equals("")) {
                output.writeString(8, this.lastFetchedId);
            }
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            super.writeTo(output);
        }
    
        /**
         * Mirrors writeTo(): each non-null list element adds its tag, its length prefix and its
         * own serialized size via computeMessageSize, which also caches that element's size for
         * the write that follows.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.status != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.status);
            }
            if (this.roomList != null && this.roomList.length > 0) {
                for (int i = 0; i < this.roomList.length; i++) {
                    FIZZRoomComponentP element = this.roomList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.userList != null && this.userList.length > 0) {
                for (int i = 0; i < this.userList.length; i++) {
                    FIZZUserProfileP element = this.userList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.errorMsg);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.pageSize);
            }
            if (!this.lastFetchedName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.lastFetchedName);
            }
            if (!this.lastFetchedId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.lastFetchedId);
            }
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            return size;
        }
    
        /**
         * As in the room record, tags pack field number and wire type: 8 is field 1 varint, 18 and
         * 26 are fields 2 and 3 length-delimited, 32 is field 4 varint, and 42, 58, 66 and 74 are
         * fields 5, 7, 8 and 9 length-delimited.
         */
        @Override
        public FIZZSearchAckP mergeFrom(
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
                case 8: {
                    this.status = input.readBool();
                    break;
                }
                // getRepeatedFieldArrayLength counts how many consecutive entries with tag 18
                // start here, then rewinds the input, so the whole run is read into one resized
                // array. New entries are appended after those already held: with 2 rooms held and
                // a run of 3, newArray has length 5 and indices 2 to 4 are filled.
                case 18: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    // A null array, possible because the field is public, counts as empty, so
                    // nothing is copied.
                    int i = this.roomList == null ? 0 : this.roomList.length;
                    FIZZRoomComponentP[] newArray = new FIZZRoomComponentP[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.roomList, 0, newArray, 0, i);
                    }
                    // Inside the loop, readTag consumes the tag of the next entry in the run,
                    // which is known to be 18. The last entry skips this so the outer loop reads
                    // whatever tag follows the run. In the example, indices 2 and 3 are read here
                    // and index 4 after the loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new FIZZRoomComponentP();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new FIZZRoomComponentP();
                    input.readMessage(newArray[i]);
                    this.roomList = newArray;
                    break;
                }
                // Same run-and-append scheme as field 2, for user profiles under tag 26.
                case 26: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 26);
                    int i = this.userList == null ? 0 : this.userList.length;
                    FIZZUserProfileP[] newArray = new FIZZUserProfileP[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.userList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new FIZZUserProfileP();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new FIZZUserProfileP();
                    input.readMessage(newArray[i]);
                    this.userList = newArray;
                    break;
                }
                // Only the values listed below are stored; any other code is read and dropped,
                // leaving errorCode at its previous value, which is 0 after clear(). A value such
                // as 818 is not listed, so it reads back as 0 on a fresh message. writeTo()
                // applies no such filter.
                case 32: {
                    int value = input.readInt32();
                    switch (value) {
                    default:
                        // ignore unknown int value
                        break;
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
                    case 1001: {
                        this.errorCode = value;
                        break;
                    }
                    }
                    break;
                }
                case 42: {
                    this.errorMsg = input.readString();
                    break;
                }
                // pageSize is read and written as uint32 here, while FIZZSearchRequestP encodes
                // its pageSize as int32; both give the same bytes for non-negative values.
                case 48: {
                    this.pageSize = input.readUInt32();
                    break;
                }
                case 58: {
                    this.lastFetchedName = input.readString();
                    break;
                }
                case 66: {
                    this.lastFetchedId = input.readString();
                    break;
                }
                // Warnings use the same run-and-append scheme under tag 74, field 9,
                // length-delimited.
                case 74: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 74);
                    int i = this.warning == null ? 0 : this.warning.length;
                    FIZZWarningP[] newArray = new FIZZWarningP[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.warning, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new FIZZWarningP();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new FIZZWarningP();
                    input.readMessage(newArray[i]);
                    this.warning = newArray;
                    break;
                }
                }
            }
        }
    
        /**
         * Same entry point as the room record's, returning a fully merged acknowledgement or
         * throwing on malformed bytes.
         */
        public static FIZZSearchAckP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZSearchAckP(), data);
        }
    
        public static FIZZSearchAckP parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZSearchAckP().mergeFrom(input);
        }
    }
 
    /**
     * Search request with six scalar fields and no nested messages; its type field keeps only 0, 1
     * or 2 when read.
     */
    final class FIZZSearchRequestP extends MessageNano {
        private static volatile FIZZSearchRequestP[] _emptyArray;
        public static FIZZSearchRequestP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZSearchRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public String token;
    
        public String name;
    
        public int type;
    
        public String lastFetchedName;
    
        public String lastFetchedId;
    
        public int pageSize;
    
        public FIZZSearchRequestP() {
            clear();
        }
    
        /**
         * Resets to the defaults that writeTo() omits, and invalidates the cached size for the
         * same reason as the room record.
         */
        public FIZZSearchRequestP clear() {
            token = "";
            name = "";
            type = 0;
            lastFetchedName = "";
            lastFetchedId = "";
            pageSize = 0;
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            if (!this.lastFetchedName.equals("")) {
                output.writeString(4, this.lastFetchedName);
            }
            if (!this.lastFetchedId.equals("")) {
                output.writeString(5, this.lastFetchedId);
            }
            // Unlike the acknowledgement, pageSize is encoded as signed int32, so a negative value
            // costs ten bytes; computeSerializedSize() uses the matching computeInt32Size.
            if (this.pageSize != 0) {
                output.writeInt32(6, this.pageSize);
            }
            super.writeTo(output);
        }
    
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            if (!this.lastFetchedName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.lastFetchedName);
            }
            if (!this.lastFetchedId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.lastFetchedId);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.pageSize);
            }
            return size;
        }
    
        /**
         * Tags here: 10 and 18 are fields 1 and 2 length-delimited, 24 is field 3 varint, 34 and
         * 42 are fields 4 and 5 length-delimited, and 48 is field 6 varint.
         */
        @Override
        public FIZZSearchRequestP mergeFrom(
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
                    this.token = input.readString();
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    break;
                }
                // type keeps only 0, 1 or 2. A 5 on the wire is consumed and ignored, so type
                // stays at its prior value, while a 5 set locally is still sent by writeTo().
                case 24: {
                    int value = input.readInt32();
                    switch (value) {
                    default:
                        // ignore unknown int value
                        break;
                    case 0:
                    case 1:
                    case 2: {
                        this.type = value;
                        break;
                    }
                    }
                    break;
                }
                case 34: {
                    this.lastFetchedName = input.readString();
                    break;
                }
                case 42: {
                    this.lastFetchedId = input.readString();
                    break;
                }
                case 48: {
                    this.pageSize = input.readInt32();
                    break;
                }
                }
            }
        }
    
        /**
         * Parses a complete request from a byte array, throwing InvalidProtocolBufferNanoException
         * on malformed input.
         */
        public static FIZZSearchRequestP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZSearchRequestP(), data);
        }
    
        /**
         * Reads a request from an already positioned stream until end of input or an end-group
         * tag.
         */
        public static FIZZSearchRequestP parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZSearchRequestP().mergeFrom(input);
        }
    }
}
